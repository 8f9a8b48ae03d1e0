package fr.dorvitia.devilfruits.entities.projectiles.beam;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws the light beam from the entity (its start) to the point where it collides, as two crossed
 * full-bright quads; the weakened beam is thinner.
 */
@OnlyIn(Dist.CLIENT)
public class BeamRenderer extends EntityRenderer<BeamEntity> {

    public static final ResourceLocation LIGHT_BEAM_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/beam/light_beam.png");

    public BeamRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }

    @Override
    public ResourceLocation func_110775_a(BeamEntity entity) {
        return LIGHT_BEAM_TEXTURE;
    }

    @Override
    public void func_225623_a_(BeamEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        // The end point, eased between the last two collisions, relative to the entity.
        float dx = (float) (MathHelper.func_219803_d(partialTicks, entityIn.prevCollidePosX, entityIn.collidePosX) - entityIn.func_226277_ct_());
        float dy = (float) (MathHelper.func_219803_d(partialTicks, entityIn.prevCollidePosY, entityIn.collidePosY) - entityIn.func_226278_cu_());
        float dz = (float) (MathHelper.func_219803_d(partialTicks, entityIn.prevCollidePosZ, entityIn.collidePosZ) - entityIn.func_226281_cx_());
        // A zero length, with the collision at the entity, draws nothing, but super still runs.
        float length = MathHelper.func_76129_c(dx * dx + dy * dy + dz * dz);
        if (length > 0.0F) {
            // The weakened beam is half as wide: 0.15 instead of 0.3.
            float radius = BeamEntity.weakened_light_beam.equals(entityIn.getBeamType()) ? 0.15F : 0.3F;
            // Two unit vectors square to the beam: one horizontal (the beam crossed with up), one
            // from the beam crossed with that. A vertical beam takes the X axis as its horizontal.
            float hx = -dz, hz = dx;
            float h = MathHelper.func_76129_c(hx * hx + hz * hz);
            // A beam straight up or down gives h near 0, so a fixed X axis stands in.
            if (h < 1.0E-4F) { hx = 1.0F; hz = 0.0F; h = 1.0F; }
            hx /= h; hz /= h;
            // Since h is a unit vector square to the beam, dividing by length makes v a unit
            // vector. Example: a beam of 10 along +X gives h = (0, 0, 1) and v = (0, -1, 0).
            float vx = dy * hz / length, vy = (dz * hx - dx * hz) / length, vz = -dy * hx / length;

            IVertexBuilder builder = bufferIn.getBuffer(RenderType.func_228658_l_(this.func_110775_a(entityIn)));
            Matrix4f matrix = matrixStackIn.func_227866_c_().func_227870_a_();
            // Two quads at right angles, so the beam keeps width from any view.
            quad(builder, matrix, dx, dy, dz, hx * radius, 0.0F, hz * radius, length);
            quad(builder, matrix, dx, dy, dz, vx * radius, vy * radius, vz * radius, length);
        }
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    /**
     * One quad from the start to the end, widened by the offset (ox, oy, oz) on both sides; the
     * texture repeats once per block of length.
     */
    private void quad(IVertexBuilder builder, Matrix4f matrix, float dx, float dy, float dz, float ox, float oy, float oz, float length) {
        // The vertices go start -o, start +o, end +o, end -o, making one loop. 0xF000F0 is packed
        // full block and sky light, which makes the beam full-bright.
        builder.func_227888_a_(matrix, -ox, -oy, -oz).func_225586_a_(255, 255, 255, 255).func_225583_a_(0.0F, 0.0F).func_227886_a_(0xF000F0).func_181675_d();
        builder.func_227888_a_(matrix, ox, oy, oz).func_225586_a_(255, 255, 255, 255).func_225583_a_(1.0F, 0.0F).func_227886_a_(0xF000F0).func_181675_d();
        builder.func_227888_a_(matrix, dx + ox, dy + oy, dz + oz).func_225586_a_(255, 255, 255, 255).func_225583_a_(1.0F, length).func_227886_a_(0xF000F0).func_181675_d();
        builder.func_227888_a_(matrix, dx - ox, dy - oy, dz - oz).func_225586_a_(255, 255, 255, 255).func_225583_a_(0.0F, length).func_227886_a_(0xF000F0).func_181675_d();
    }
}
