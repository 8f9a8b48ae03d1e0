// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.layers.BipedArmorLayer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/** Player renderer with the vanilla armour and held-item layers; fires RenderPlayerEvent Pre/Post. */
public class PlayerRenderer extends LivingRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {
    public PlayerRenderer(EntityRendererManager manager) { this(manager, false); }

    public PlayerRenderer(EntityRendererManager manager, boolean smallArms) {
        super(manager, new PlayerModel<>(0.0F, smallArms), 0.5F);
        // Vanilla also adds cape, elytra, head and other layers here.
        func_177094_a(new BipedArmorLayer<>(this, new BipedModel<>(0.5F), new BipedModel<>(1.0F)));
        func_177094_a(new HeldItemLayer<>(this));
    }

    @Override
    public void func_225623_a_(AbstractClientPlayerEntity entity, float entityYaw, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity, this, partialTicks, ms, buffers, light))) return;
        // Vanilla first sets the model's part visibility and arm poses from the player; the stub
        // leaves them as they were.
        super.func_225623_a_(entity, entityYaw, partialTicks, ms, buffers, light);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, this, partialTicks, ms, buffers, light));
    }

    @Override
    public ResourceLocation func_110775_a(AbstractClientPlayerEntity entity) { return entity.func_110306_p(); }
}
