// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui.screen;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FocusableGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.IRenderable;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import org.lwjgl.glfw.GLFW;

/** Screen life cycle: init (from Minecraft.displayGuiScreen), render, mouse events, onClose. Draws nothing. */
public abstract class Screen extends FocusableGui implements IRenderable {
    protected final ITextComponent field_230704_d_;
    protected final List<IGuiEventListener> field_230705_e_ = Lists.newArrayList();
    protected Minecraft field_230706_i_;
    protected ItemRenderer field_230707_j_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected final List<Widget> field_230710_m_ = Lists.newArrayList();
    protected FontRenderer field_230712_o_;
    /** The tooltip lines drawn over this screen in the last frame (nothing is drawn; the example host prints them). */
    public final List<String> tooltip = Lists.newArrayList();

    protected Screen(ITextComponent title) { this.field_230704_d_ = title; }

    /** init(Minecraft, width, height): sets the screen up and calls init(). */
    public void func_231158_b_(Minecraft mc, int width, int height) {
        field_230706_i_ = mc;
        field_230707_j_ = mc.func_175599_af();
        field_230712_o_ = mc.field_71466_p;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230710_m_.clear();
        field_230705_e_.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {}


    @Override
    public List<? extends IGuiEventListener> func_231039_at__() { return field_230705_e_; }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        for (Widget w : field_230710_m_) w.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }

    /** renderTooltip: the lines drawn at the mouse, one under the other. */
    public void func_243308_b(MatrixStack ms, List<ITextComponent> lines, int mouseX, int mouseY) {
        for (ITextComponent line : lines) {
            field_230712_o_.func_243248_b(ms, line, mouseX + 12, mouseY - 12 + 10 * tooltip.size(), 0xFFFFFF);
            tooltip.add(line.getString());
        }
    }

    /**
     * A flat fill even without a world; Minecraft uses a gradient, or dirt when no world is
     * loaded.
     */
    public void func_230446_a_(MatrixStack ms) { func_238467_a_(ms, 0, 0, field_230708_k_, field_230709_l_, 0xC0101010); }

    public void func_231023_e_() {}

    public void func_231175_as__() { field_230706_i_.func_147108_a(null); }

    /** removed(): called by Minecraft when the screen is replaced. */
    public void func_231164_f_() {}

    public boolean func_231177_au__() { return true; }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // Esc always closes here; Minecraft first checks shouldCloseOnEsc and also moves focus on
        // Tab.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { func_231175_as__(); return true; }
        return false;
    }

    public static boolean func_231173_s_() {
        long w = Minecraft.func_71410_x().func_228018_at_().func_198092_i();
        return InputMappings.func_216506_a(w, GLFW.GLFW_KEY_LEFT_SHIFT) || InputMappings.func_216506_a(w, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }
}
