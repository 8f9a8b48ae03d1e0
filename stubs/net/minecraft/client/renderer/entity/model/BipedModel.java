// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity.model;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;

public class BipedModel<T extends LivingEntity> extends AgeableModel<T> implements IHasArm {
    public ModelRenderer field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k;
    public ArmPose field_187075_l = ArmPose.EMPTY;
    public ArmPose field_187076_m = ArmPose.EMPTY;
    public boolean field_228270_o_;
    /**
     * Stays zero: vanilla fills it with the swim amount before posing, and this stub never sets
     * it.
     */
    public float field_205061_a;

    public BipedModel(float modelSize) { this(RenderType::func_228640_c_, modelSize, 0F, 64, 32); }
    protected BipedModel(float modelSize, float yOffset, int texW, int texH) { this(RenderType::func_228640_c_, modelSize, yOffset, texW, texH); }
    public BipedModel(Function<ResourceLocation, RenderType> renderType, float modelSize, float yOffset, int texW, int texH) {
        super();
        field_78090_t = texW; field_78089_u = texH;
        field_78116_c = part(0, 0, -4, -8, -4, 8, 8, 8, modelSize, 0, yOffset, 0);
        field_178720_f = part(32, 0, -4, -8, -4, 8, 8, 8, modelSize + 0.5F, 0, yOffset, 0);
        field_78115_e = part(16, 16, -4, 0, -2, 8, 12, 4, modelSize, 0, yOffset, 0);
        field_178723_h = part(40, 16, -3, -2, -2, 4, 12, 4, modelSize, -5, 2 + yOffset, 0);
        field_178724_i = part(40, 16, -1, -2, -2, 4, 12, 4, modelSize, 5, 2 + yOffset, 0);
        field_178724_i.field_78809_i = true;
        field_178721_j = part(0, 16, -2, 0, -2, 4, 12, 4, modelSize, -1.9F, 12 + yOffset, 0);
        field_178722_k = part(0, 16, -2, 0, -2, 4, 12, 4, modelSize, 1.9F, 12 + yOffset, 0);
        field_178722_k.field_78809_i = true;
    }

    protected ModelRenderer part(int u, int v, float x, float y, float z, float w, float h, float d, float delta, float px, float py, float pz) {
        ModelRenderer r = new ModelRenderer(this, u, v);
        r.func_228301_a_(x, y, z, w, h, d, delta);
        r.func_78793_a(px, py, pz);
        return r;
    }

    @Override
    protected Iterable<ModelRenderer> func_225602_a_() { return ImmutableList.of(field_78116_c); }
    @Override
    protected Iterable<ModelRenderer> func_225600_b_() { return ImmutableList.of(field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k, field_178720_f); }

    /** Head follows the look angles; arm poses are set from the fields; nothing else is animated. */
    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        field_78116_c.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);
        field_78116_c.field_78795_f = headPitch * ((float) Math.PI / 180F);
        field_178720_f.func_217177_a(field_78116_c);
        func_241654_b_(entity);
        func_241655_c_(entity);
    }

    /**
     * Every non-empty pose raises the arm straight forward by -π/2; vanilla gives each pose its
     * own angles, such as a half-lowered arm for ITEM and both arms aimed along the look for
     * BOW_AND_ARROW.
     */
    private void func_241654_b_(T entity) { if (field_187076_m != ArmPose.EMPTY) field_178723_h.field_78795_f = -(float) Math.PI / 2F; }
    private void func_241655_c_(T entity) { if (field_187075_l != ArmPose.EMPTY) field_178724_i.field_78795_f = -(float) Math.PI / 2F; }

    protected float func_205060_a(float progress, float from, float to) {
        float d = (to - from) % ((float) Math.PI * 2F);
        if (d < -(float) Math.PI) d += (float) Math.PI * 2F;
        if (d >= (float) Math.PI) d -= (float) Math.PI * 2F;
        return from + progress * d;
    }

    public void func_178719_a(boolean visible) {
        field_78116_c.field_78806_j = visible; field_178720_f.field_78806_j = visible; field_78115_e.field_78806_j = visible;
        field_178723_h.field_78806_j = visible; field_178724_i.field_78806_j = visible; field_178721_j.field_78806_j = visible; field_178722_k.field_78806_j = visible;
    }

    public ModelRenderer func_205072_a() { return field_78116_c; }
    protected ModelRenderer func_187074_a(HandSide side) { return side == HandSide.LEFT ? field_178724_i : field_178723_h; }
    /**
     * Always the primary hand; vanilla gives the opposite side while the entity is swinging its
     * off hand.
     */
    protected HandSide func_217147_a(T entity) {
        return entity.func_184591_cq();
    }

    @Override
    public void func_225599_a_(HandSide side, MatrixStack ms) { func_187074_a(side).func_228307_a_(ms); }

    public enum ArmPose {
        EMPTY(false), ITEM(false), BLOCK(false), BOW_AND_ARROW(true), THROW_SPEAR(false), CROSSBOW_CHARGE(true), CROSSBOW_HOLD(true);

        private final boolean twoHanded;
        ArmPose(boolean twoHanded) { this.twoHanded = twoHanded; }
        public boolean func_241657_a_() { return twoHanded; }
    }
}
