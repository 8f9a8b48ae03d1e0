// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ImageButton extends Button {
    private final ResourceLocation resourceLocation;
    private final int xTexStart, yTexStart, yDiffText, textureWidth, textureHeight;

    public ImageButton(int x, int y, int w, int h, int xTexStart, int yTexStart, int yDiffText, ResourceLocation texture, IPressable onPress) {
        this(x, y, w, h, xTexStart, yTexStart, yDiffText, texture, 256, 256, onPress);
    }
    public ImageButton(int x, int y, int w, int h, int xTexStart, int yTexStart, int yDiffText, ResourceLocation texture, int texW, int texH, IPressable onPress) {
        this(x, y, w, h, xTexStart, yTexStart, yDiffText, texture, texW, texH, onPress, StringTextComponent.field_240750_d_);
    }
    public ImageButton(int x, int y, int w, int h, int xTexStart, int yTexStart, int yDiffText, ResourceLocation texture, int texW, int texH, IPressable onPress, ITextComponent title) {
        this(x, y, w, h, xTexStart, yTexStart, yDiffText, texture, texW, texH, onPress, field_238486_s_, title);
    }
    public ImageButton(int x, int y, int w, int h, int xTexStart, int yTexStart, int yDiffText, ResourceLocation texture, int texW, int texH, IPressable onPress, ITooltip onTooltip, ITextComponent title) {
        super(x, y, w, h, title, onPress, onTooltip);
        this.resourceLocation = texture; this.xTexStart = xTexStart; this.yTexStart = yTexStart; this.yDiffText = yDiffText;
        this.textureWidth = texW; this.textureHeight = texH;
    }

    @Override
    public void func_230431_b_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(resourceLocation);
        func_238463_a_(ms, field_230690_l_, field_230691_m_, xTexStart, yTexStart + (func_230449_g_() ? yDiffText : 0), field_230688_j_, field_230689_k_, textureWidth, textureHeight);
        super.func_230431_b_(ms, mouseX, mouseY, partialTicks);
    }
}
