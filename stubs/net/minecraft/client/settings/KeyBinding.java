// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.util.InputMappings;

/** A key binding: held state and a press counter, looked up by description or by input. */
public class KeyBinding {
    private static final Map<String, KeyBinding> KEYBIND_ARRAY = new HashMap<>();
    private static final Map<InputMappings.Input, KeyBinding> HASH = new HashMap<>();
    private final String keyDescription;
    private final InputMappings.Input keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) { this(description, InputMappings.Type.KEYSYM, keyCode, category); }

    public KeyBinding(String description, InputMappings.Type type, int code, String category) {
        this.keyDescription = description;
        this.keyCode = type.func_197944_a(code);
        KEYBIND_ARRAY.put(description, this);
        HASH.put(this.keyCode, this);
    }

    /** onTick: a press of this input counts once for isPressed. */
    public static void func_197980_a(InputMappings.Input key) { KeyBinding k = HASH.get(key); if (k != null) ++k.pressTime; }
    /** setKeyBindState */
    public static void func_197981_a(InputMappings.Input key, boolean held) { KeyBinding k = HASH.get(key); if (k != null) k.func_225593_a_(held); }

    /** unPressAllKeys: done when a screen opens. */
    public static void func_74506_a() { for (KeyBinding k : KEYBIND_ARRAY.values()) { k.pressed = false; k.pressTime = 0; } }

    /** isPressed: consumes one counted press. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        --pressTime;
        return true;
    }

    public boolean func_151470_d() { return pressed; }
    public void func_225593_a_(boolean value) { pressed = value; }
    public InputMappings.Input getKey() { return keyCode; }

    /** Example-host lookup by description, e.g. "key.jump", "key.hotbar.1". */
    public static KeyBinding byName(String description) { return KEYBIND_ARRAY.get(description); }

    @Override
    public String toString() { return keyDescription + "=" + keyCode + (pressed ? " (down)" : ""); }
}
