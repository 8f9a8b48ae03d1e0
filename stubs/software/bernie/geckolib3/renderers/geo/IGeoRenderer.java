// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

/** Renders a GeoModel bone by bone: renderEarly, renderLate, then renderRecursively for each top-level bone (no cubes drawn). */
public interface IGeoRenderer<T> {
    GeoModelProvider getGeoModelProvider();
    ResourceLocation getTextureLocation(T instance);

    default void render(GeoModel model, T animatable, float partialTicks, RenderType type, MatrixStack ms, IRenderTypeBuffer rtb, IVertexBuilder vb, int light, int overlay, float red, float green, float blue, float alpha) {
        renderEarly(animatable, ms, partialTicks, rtb, vb, light, overlay, red, green, blue, alpha);
        if (rtb != null) vb = rtb.getBuffer(type);
        renderLate(animatable, ms, partialTicks, rtb, vb, light, overlay, red, green, blue, alpha);
        for (GeoBone bone : model.topLevelBones) renderRecursively(bone, ms, vb, light, overlay, red, green, blue, alpha);
    }

    default void renderRecursively(GeoBone bone, MatrixStack ms, IVertexBuilder vb, int light, int overlay, float red, float green, float blue, float alpha) {
        ms.func_227860_a_();
        ms.func_227861_a_((bone.rotationPointX + bone.getPositionX()) / 16.0F, (bone.rotationPointY + bone.getPositionY()) / 16.0F, (bone.rotationPointZ + bone.getPositionZ()) / 16.0F);
        if (bone.getRotationZ() != 0) ms.func_227863_a_(Vector3f.field_229183_f_.func_229193_c_(bone.getRotationZ()));
        if (bone.getRotationY() != 0) ms.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(bone.getRotationY()));
        if (bone.getRotationX() != 0) ms.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(bone.getRotationX()));
        ms.func_227862_a_(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
        ms.func_227861_a_(-bone.rotationPointX / 16.0F, -bone.rotationPointY / 16.0F, -bone.rotationPointZ / 16.0F);
        // GeckoLib also draws each cube of a visible bone before recursing into its children; here
        // only the push, transforms and pop take effect, so a caller sees matrix changes but no
        // geometry.
        if (!bone.isHidden()) for (GeoBone child : bone.childBones) renderRecursively(child, ms, vb, light, overlay, red, green, blue, alpha);
        ms.func_227865_b_();
    }

    default void renderEarly(T animatable, MatrixStack ms, float ticks, IRenderTypeBuffer rtb, IVertexBuilder vb, int light, int overlay, float red, float green, float blue, float partialTicks) {}

    default void renderLate(T animatable, MatrixStack ms, float ticks, IRenderTypeBuffer rtb, IVertexBuilder vb, int light, int overlay, float red, float green, float blue, float partialTicks) {}

    default RenderType getRenderType(T animatable, float partialTicks, MatrixStack ms, IRenderTypeBuffer rtb, IVertexBuilder vb, int light, ResourceLocation texture) {
        return RenderType.func_228640_c_(texture);
    }

    default Integer getUniqueID(T animatable) { return animatable.hashCode(); }
}
