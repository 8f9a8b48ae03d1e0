// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity.model;

import com.google.common.collect.Iterables;
import com.google.common.collect.ImmutableList;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends BipedModel<T> {
    public ModelRenderer field_178734_a, field_178732_b, field_178733_c, field_178731_d, field_178730_v, field_178729_w;
    private final boolean smallArms;

    public PlayerModel(float modelSize, boolean smallArms) {
        super(RenderType::func_228644_e_, modelSize, 0F, 64, 64);
        this.smallArms = smallArms;
        float armW = smallArms ? 3 : 4;
        field_178734_a = part(48, 48, -1, -2, -2, armW, 12, 4, modelSize + 0.25F, 5, 2, 0);
        field_178732_b = part(40, 32, -3, -2, -2, armW, 12, 4, modelSize + 0.25F, -5, 2, 0);
        field_178733_c = part(0, 48, -2, 0, -2, 4, 12, 4, modelSize + 0.25F, 1.9F, 12, 0);
        field_178731_d = part(0, 32, -2, 0, -2, 4, 12, 4, modelSize + 0.25F, -1.9F, 12, 0);
        field_178730_v = part(16, 32, -4, 0, -2, 8, 12, 4, modelSize + 0.25F, 0, 0, 0);
        field_178729_w = part(0, 0, -5, 0, -1, 10, 16, 1, modelSize, 0, 0, 0);
    }

    @Override
    protected Iterable<ModelRenderer> func_225600_b_() {
        return Iterables.concat(super.func_225600_b_(), ImmutableList.of(field_178733_c, field_178731_d, field_178734_a, field_178732_b, field_178730_v));
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The game also moves the cape when the entity crouches with nothing in the chest slot;
        // this stub only copies the wear layers' angles.
        super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        field_178733_c.func_217177_a(field_178722_k); field_178731_d.func_217177_a(field_178721_j);
        field_178734_a.func_217177_a(field_178724_i); field_178732_b.func_217177_a(field_178723_h);
        field_178730_v.func_217177_a(field_78115_e);
    }

}
