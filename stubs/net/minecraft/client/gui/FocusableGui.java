// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui;

import java.util.List;

/** A GUI holding child listeners; mouse events go to the first child under the mouse that accepts them. */
public abstract class FocusableGui extends AbstractGui implements IGuiEventListener {
    /**
     * Key presses are not passed to the focused child here, unlike Minecraft's nested GUI handler.
     */
    private IGuiEventListener listener;
    private boolean dragging;

    public abstract List<? extends IGuiEventListener> func_231039_at__();

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (IGuiEventListener child : func_231039_at__()) {
            if (child.func_231044_a_(mouseX, mouseY, button)) {
                listener = child;
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        dragging = false;
        return listener != null && listener.func_231048_c_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return listener != null && dragging && button == 0 && listener.func_231045_a_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
        for (IGuiEventListener child : func_231039_at__())
            if (child.func_231047_b_(mouseX, mouseY) && child.func_231043_a_(mouseX, mouseY, delta)) return true;
        return false;
    }
}
