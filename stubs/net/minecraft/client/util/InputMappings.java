// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InputMappings {
    /** Raw keys currently held, per window handle (the stand-in has one window). */
    private static final Set<Integer> HELD = new HashSet<>();

    /**
     * The scan code is ignored; Minecraft uses it when the key code is -1.
     */
    public static Input func_197954_a(int keyCode, int scanCode) { return Type.KEYSYM.func_197944_a(keyCode); }

    /** isKeyDown(window, key) */
    public static boolean func_216506_a(long window, int key) { return HELD.contains(key); }

    /** Example-host hook: marks a raw key held or released (Minecraft.keyEvent does this). */
    public static void setHeld(int key, boolean down) { if (down) HELD.add(key); else HELD.remove(key); }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Input> inputs = new HashMap<>();

        public Input func_197944_a(int code) { return inputs.computeIfAbsent(code, c -> new Input(this, c)); }
    }

    public static final class Input {
        private final Type type;
        private final int keyCode;

        private Input(Type type, int keyCode) { this.type = type; this.keyCode = keyCode; }

        public Type func_197938_b() { return type; }
        public int func_197937_c() { return keyCode; }
        @Override public String toString() { return type + ":" + keyCode; }
    }
}
