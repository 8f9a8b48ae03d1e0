// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.List;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

public class GuiUtils {
    /** Tooltip text drawn last (for tests); nothing is drawn. */
    public static List<? extends ITextComponent> lastTooltip;

    public static void drawHoveringText(MatrixStack ms, List<? extends ITextComponent> textLines, int mouseX, int mouseY, int screenWidth, int screenHeight, int maxTextWidth, FontRenderer font) {
        lastTooltip = textLines;
    }
}
