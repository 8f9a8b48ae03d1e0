// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.IHasContainer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;

/**
 * Container screen: places slots at guiLeft/guiTop, maps a mouse click to the slot under it and sends the
 * click as Minecraft.windowClick does (client container first, then the server player's open container).
 */
public abstract class ContainerScreen<T extends Container> extends Screen implements IHasContainer<T> {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected final T field_147002_h;
    protected final PlayerInventory field_213127_e;
    protected int field_147003_i;
    protected int field_147009_r;
    protected int field_238742_p_ = 8;
    protected int field_238743_q_ = 6;
    protected int field_238744_r_ = 8;
    protected int field_238745_s_;
    protected Slot field_147006_u;

    public ContainerScreen(T container, PlayerInventory inv, ITextComponent title) {
        super(title);
        this.field_147002_h = container;
        this.field_213127_e = inv;
        this.field_238745_s_ = field_147000_g - 94;
    }

    @Override
    public T func_212873_a_() { return field_147002_h; }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        field_147003_i = (field_230708_k_ - field_146999_f) / 2;
        field_147009_r = (field_230709_l_ - field_147000_g) / 2;
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_230450_a_(ms, partialTicks, mouseX, mouseY);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
        ms.func_227860_a_();
        ms.func_227861_a_(field_147003_i, field_147009_r, 0.0D);
        field_147006_u = null;
        // Unlike vanilla, disabled slots are not skipped, and no hover highlight or carried stack
        // is drawn.
        for (Slot slot : field_147002_h.field_75151_b) {
            if (slot.func_75216_d()) field_230707_j_.func_175042_a(slot.func_75211_c(), slot.field_75223_e, slot.field_75221_f);
            if (isOver(slot, mouseX, mouseY)) field_147006_u = slot;
        }
        func_230451_b_(ms, mouseX, mouseY);
        ms.func_227865_b_();
    }

    protected abstract void func_230450_a_(MatrixStack ms, float partialTicks, int mouseX, int mouseY);

    protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
        // Only the container title is drawn; vanilla also draws the player inventory title at its
        // own position.
        field_230712_o_.func_243248_b(ms, field_230704_d_, field_238742_p_, field_238743_q_, 4210752);
    }

    /** renderHoveredTooltip: with nothing carried, the hovered stack's tooltip (ItemTooltipEvent fires there) drawn at the mouse. */
    protected void func_230459_a_(MatrixStack ms, int mouseX, int mouseY) {
        // The tooltip flag is fixed as non-advanced here, whereas vanilla follows the
        // advanced-tooltips setting.
        if (field_147002_h.getCarried().func_190926_b() && field_147006_u != null && field_147006_u.func_75216_d())
            func_243308_b(ms, field_147006_u.func_75211_c().func_82840_a(field_230706_i_.field_71439_g, () -> false), mouseX, mouseY);
    }

    private boolean isOver(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - field_147003_i, y = mouseY - field_147009_r;
        return x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 17 && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 17;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (super.func_231044_a_(mouseX, mouseY, button)) return true;
        Slot slot = null;
        // Vanilla also handles drag splitting, double-clicks and middle-click cloning; here a slot
        // click is sent at once.
        for (Slot s : field_147002_h.field_75151_b) if (isOver(s, mouseX, mouseY)) { slot = s; break; }
        boolean outside = mouseX < field_147003_i || mouseY < field_147009_r || mouseX >= field_147003_i + field_146999_f || mouseY >= field_147009_r + field_147000_g;
        if (slot != null) func_184098_a(slot, slot.field_75222_d, button, func_231173_s_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        else if (outside) func_184098_a(null, -999, button, ClickType.PICKUP);
        return true;
    }

    /** handleMouseClick */
    protected void func_184098_a(Slot slot, int slotId, int button, ClickType type) {
        if (slot != null) slotId = slot.field_75222_d;
        field_230706_i_.windowClick(field_147002_h.field_75152_c, slotId, button, type);
    }

    /** Example-host helper: clicks the container slot with this index, as a mouse click on it would; the mouse is left over the slot. */
    public void clickSlot(int slotId, int button, boolean shift) {
        Slot slot = field_147002_h.func_75139_a(slotId);
        field_230706_i_.mouseX = field_147003_i + slot.field_75223_e + 8;
        field_230706_i_.mouseY = field_147009_r + slot.field_75221_f + 8;
        func_184098_a(slot, slotId, button, shift ? ClickType.QUICK_MOVE : ClickType.PICKUP);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (super.func_231046_a_(keyCode, scanCode, modifiers)) return true;
        // Vanilla also swaps hovered stacks with hotbar number keys and drops them with the drop
        // key; here only the inventory key does anything.
        if (field_230706_i_.field_71474_y.field_151445_Q.getKey().func_197937_c() == keyCode) { func_231175_as__(); return true; }   // closes through onClose, as Esc does
        return false;
    }

    @Override
    public void func_231164_f_() {
        if (field_230706_i_.field_71439_g != null) field_147002_h.func_75134_a(field_230706_i_.field_71439_g);
    }

    /** onClose: the player closes the container (server side too), which removes this screen. */
    @Override
    public void func_231175_as__() { field_230706_i_.field_71439_g.func_71053_j(); }

    @Override
    public boolean func_231177_au__() { return false; }
}
