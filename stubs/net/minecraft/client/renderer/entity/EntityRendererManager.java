// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.layers.BipedArmorLayer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.util.ResourceLocation;

/** Renderers per entity type, player renderers per skin type; renderEntityStatic positions and runs a renderer. */
public class EntityRendererManager {
    public final Map<EntityType<?>, EntityRenderer<?>> field_78729_o = new HashMap<>();
    private final Map<String, PlayerRenderer> skinMap;
    private final PlayerRenderer playerRenderer;
    private boolean field_178638_s = true;

    public EntityRendererManager() {
        this.playerRenderer = new PlayerRenderer(this);
        this.skinMap = ImmutableMap.of("default", playerRenderer, "slim", new PlayerRenderer(this, true));
    }

    /** The vanilla renderers the stand-in has (for the vanilla types it registers): humanoid mobs and arrows. */
    public void registerVanillaRenderers() {
        // Only three types get renderers here, and endermen reuse this zombie-style biped
        // renderer; vanilla registers one for every type and gives endermen their own renderer.
        field_78729_o.put(EntityType.field_200725_aD, new BipedMobRenderer(this, new ResourceLocation("textures/entity/zombie/zombie.png")));
        field_78729_o.put(EntityType.field_200803_q, new BipedMobRenderer(this, new ResourceLocation("textures/entity/enderman/enderman.png")));
        field_78729_o.put(EntityType.field_200790_d, new TippedArrowRenderer(this));
    }

    /** A humanoid mob renderer (biped model, armour and held-item layers), as for zombies. */
    static final class BipedMobRenderer extends LivingRenderer<MobEntity, BipedModel<MobEntity>> {
        private final ResourceLocation texture;
        BipedMobRenderer(EntityRendererManager manager, ResourceLocation texture) {
            super(manager, new BipedModel<>(0.0F), 0.5F);
            this.texture = texture;
            func_177094_a(new BipedArmorLayer<>(this, new BipedModel<>(0.5F), new BipedModel<>(1.0F)));
            func_177094_a(new HeldItemLayer<>(this));
        }
        @Override public ResourceLocation func_110775_a(MobEntity entity) { return texture; }
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> func_78713_a(T entity) {
        if (entity instanceof AbstractClientPlayerEntity) {
            PlayerRenderer r = skinMap.get(((AbstractClientPlayerEntity) entity).func_175154_l());
            return (EntityRenderer<? super T>) (r != null ? r : playerRenderer);
        }
        return (EntityRenderer<? super T>) field_78729_o.get(entity.func_200600_R());
    }

    public Map<String, PlayerRenderer> getSkinMap() { return skinMap; }

    /**
     * The flag is stored but never read here; vanilla uses it to decide whether to draw entity
     * shadows.
     */
    public void func_178629_b(boolean renderShadow) { field_178638_s = renderShadow; }

    /** renderEntityStatic: translate to (x, y, z) and run the entity's renderer. */
    public <E extends Entity> void func_229084_a_(E entity, double x, double y, double z, float rotationYaw, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffers, int light) {
        EntityRenderer<? super E> renderer = func_78713_a(entity);
        // Entities with no renderer are skipped silently; vanilla would fail here with a crash
        // report.
        if (renderer == null) return;
        ms.func_227860_a_();
        // Vanilla also adds the renderer's own offset and draws shadow and fire; this stub only
        // translates.
        ms.func_227861_a_(x, y, z);
        renderer.func_225623_a_(entity, rotationYaw, partialTicks, ms, buffers, light);
        ms.func_227865_b_();
    }

    /** renderDebugBoundingBox: draws nothing. */
    public void func_229093_a_(MatrixStack ms, IVertexBuilder buffer, Entity entity, float partialTicks) {}

}
