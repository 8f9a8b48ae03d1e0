// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.IRenderable;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui implements IRenderable, IGuiEventListener {
    public int field_230688_j_, field_230689_k_, field_230690_l_, field_230691_m_;
    protected boolean field_230692_n_;
    public boolean field_230693_o_ = true;
    public boolean field_230694_p_ = true;

    public Widget(int x, int y, int width, int height, ITextComponent title) {
        field_230690_l_ = x; field_230691_m_ = y; field_230688_j_ = width; field_230689_k_ = height;
    }

    public boolean func_230449_g_() { return field_230692_n_; }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        if (!field_230694_p_) return;
        // Hover here also needs the widget to be active, unlike Minecraft, which sets it from the
        // bounds alone.
        field_230692_n_ = func_231047_b_(mouseX, mouseY);
        func_230431_b_(ms, mouseX, mouseY, partialTicks);
    }

    public void func_230431_b_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        // This stub draws only the tooltip, unlike Minecraft, which first draws the button
        // background and label.
        if (field_230692_n_) func_230443_a_(ms, mouseX, mouseY);
    }

    public void func_230443_a_(MatrixStack ms, int mouseX, int mouseY) {}

    @Override
    public boolean func_231047_b_(double mouseX, double mouseY) {
        return field_230693_o_ && field_230694_p_ && mouseX >= field_230690_l_ && mouseY >= field_230691_m_ && mouseX < field_230690_l_ + field_230688_j_ && mouseY < field_230691_m_ + field_230689_k_;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (button != 0 || !func_231047_b_(mouseX, mouseY)) return false;
        func_230982_a_(mouseX, mouseY);
        return true;
    }

    public void func_230982_a_(double mouseX, double mouseY) {}
}
