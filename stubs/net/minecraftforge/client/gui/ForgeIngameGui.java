// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IngameGui;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;

/** Forge HUD: fires RenderGameOverlayEvent Pre/Post for ALL and each element (the stand-in draws nothing between). */
public class ForgeIngameGui extends IngameGui {
    public static int left_height = 39;
    public static int right_height = 39;
    private static final ElementType[] ELEMENTS = {
        ElementType.VIGNETTE, ElementType.HELMET, ElementType.PORTAL, ElementType.HOTBAR, ElementType.CROSSHAIRS, ElementType.BOSSINFO,
        ElementType.ARMOR, ElementType.HEALTH, ElementType.FOOD, ElementType.AIR, ElementType.HEALTHMOUNT, ElementType.EXPERIENCE,
        ElementType.POTION_ICONS, ElementType.SUBTITLES, ElementType.TEXT, ElementType.CHAT, ElementType.PLAYER_LIST };
    private RenderGameOverlayEvent eventParent;

    public ForgeIngameGui(Minecraft mc) { super(mc); }

    @Override
    public void func_238445_a_(MatrixStack ms, float partialTicks) {
        // Vanilla draws the whole HUD here before any event fires, and nothing is drawn between
        // Pre and Post, so cancelling a Pre hides nothing, unlike Forge, which skips a cancelled
        // element.
        super.func_238445_a_(ms, partialTicks);
        eventParent = new RenderGameOverlayEvent(ms, partialTicks, field_73839_d.func_228018_at_(), ElementType.ALL);
        left_height = 39;
        right_height = 39;
        if (pre(ElementType.ALL, ms)) return;
        for (ElementType type : ELEMENTS) {
            if (pre(type, ms)) continue;
            post(type, ms);
        }
        post(ElementType.ALL, ms);
    }

    private boolean pre(ElementType type, MatrixStack ms) {
        return MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(ms, eventParent, type));
    }

    private void post(ElementType type, MatrixStack ms) {
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(ms, eventParent, type));
    }
}
