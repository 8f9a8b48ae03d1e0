// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.ITextComponent;

/** Font: a fixed 6-pixel advance per character; drawing returns the end x and draws nothing. */
public class FontRenderer {
    /** Last string "drawn" (for tests). */
    public String lastDrawn;

    public int func_78256_a(String text) { return text == null ? 0 : text.length() * 6; }
    public int func_238421_b_(MatrixStack ms, String text, float x, float y, int color) { lastDrawn = text; return (int) x + func_78256_a(text); }
    public int func_243248_b(MatrixStack ms, ITextComponent text, float x, float y, int color) { return func_238421_b_(ms, text.getString(), x, y, color); }
}
