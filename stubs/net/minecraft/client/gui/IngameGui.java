// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.Random;
import net.minecraft.client.Minecraft;

/** The HUD: keeps the vanilla health-blink state and tick counter; draws nothing. */
public class IngameGui extends AbstractGui {
    public final Random field_73842_c = new Random();
    protected final Minecraft field_73839_d;
    protected int field_73837_f;
    public int field_175194_C;
    public int field_175189_D;
    public long field_175190_E;
    public long field_175191_F;
    public int field_194811_H;
    public int field_194812_I;

    public IngameGui(Minecraft mc) { this.field_73839_d = mc; }

    /** renderIngameGui */
    public void func_238445_a_(MatrixStack ms, float partialTicks) {
        field_194811_H = field_73839_d.func_228018_at_().func_198107_o();
        field_194812_I = field_73839_d.func_228018_at_().func_198087_p();
    }

    /**
     * Only counts ticks; Minecraft also counts down titles and overlay messages.
     */
    public void func_73831_a() { field_73837_f++; }

    public int func_73834_c() { return field_73837_f; }
}
