// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import org.lwjgl.glfw.GLFW;

/** Options: mouse sensitivity and the vanilla key bindings the mod reads, plus the registered mod keys. */
public class GameSettings {
    public double field_74341_c = 0.5D;
    public final KeyBinding field_74351_w = new KeyBinding("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyBinding field_74370_x = new KeyBinding("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyBinding field_74368_y = new KeyBinding("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyBinding field_74366_z = new KeyBinding("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyBinding field_74314_A = new KeyBinding("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyBinding field_228046_af_ = new KeyBinding("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyBinding field_151444_V = new KeyBinding("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public final KeyBinding field_151445_Q = new KeyBinding("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", InputMappings.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final KeyBinding field_74313_G = new KeyBinding("key.use", InputMappings.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public final KeyBinding field_74322_I = new KeyBinding("key.pickItem", InputMappings.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, "key.categories.gameplay");
    public final KeyBinding field_74316_C = new KeyBinding("key.drop", GLFW.GLFW_KEY_Q, "key.categories.inventory");
    public final KeyBinding field_151457_aa = new KeyBinding("key.togglePerspective", GLFW.GLFW_KEY_F5, "key.categories.misc");
    public final KeyBinding[] field_151456_ac = new KeyBinding[9];
    /**
     * A growable list here, where vanilla keeps an array that Forge's ClientRegistry replaces with
     * a longer copy; it also holds fewer bindings than vanilla's, in another order.
     */
    public final List<KeyBinding> field_74324_K = new ArrayList<>();

    /**
     * Sets defaults only; vanilla's constructor also reads the saved options file.
     */
    public GameSettings() {
        for (int i = 0; i < 9; i++) field_151456_ac[i] = new KeyBinding("key.hotbar." + (i + 1), GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
        field_74324_K.add(field_74351_w); field_74324_K.add(field_74370_x); field_74324_K.add(field_74368_y); field_74324_K.add(field_74366_z);
        field_74324_K.add(field_74314_A); field_74324_K.add(field_228046_af_); field_74324_K.add(field_151444_V); field_74324_K.add(field_151445_Q);
        field_74324_K.add(field_74312_F); field_74324_K.add(field_74313_G); field_74324_K.add(field_74322_I); field_74324_K.add(field_74316_C); field_74324_K.add(field_151457_aa);
        for (KeyBinding k : field_151456_ac) field_74324_K.add(k);
    }

    /** Forge's ClientRegistry.registerKeyBinding appends to the key list. */
    public void addKeyBinding(KeyBinding key) { field_74324_K.add(key); }
}
