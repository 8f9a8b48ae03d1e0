// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public class Button extends Widget {
    public static final ITooltip field_238486_s_ = (button, ms, mouseX, mouseY) -> {};
    protected final IPressable field_230697_t_;
    protected final ITooltip field_238487_u_;

    public Button(int x, int y, int width, int height, ITextComponent title, IPressable onPress) { this(x, y, width, height, title, onPress, field_238486_s_); }
    public Button(int x, int y, int width, int height, ITextComponent title, IPressable onPress, ITooltip onTooltip) {
        super(x, y, width, height, title);
        field_230697_t_ = onPress; field_238487_u_ = onTooltip;
    }

    public void func_230930_b_() { field_230697_t_.onPress(this); }

    @Override
    public void func_230982_a_(double mouseX, double mouseY) { func_230930_b_(); }

    @Override
    public void func_230443_a_(MatrixStack ms, int mouseX, int mouseY) { field_238487_u_.onTooltip(this, ms, mouseX, mouseY); }

    public interface IPressable { void onPress(Button button); }
    public interface ITooltip { void onTooltip(Button button, MatrixStack ms, int mouseX, int mouseY); }
}
