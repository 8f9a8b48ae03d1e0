// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity.model;

import com.google.common.collect.ImmutableList;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class VillagerModel<T extends Entity> extends AgeableModel<T> implements IHeadToggle {
    protected final ModelRenderer head, hat, body;

    public VillagerModel(float scale) {
        head = new ModelRenderer(this, 0, 0); head.func_228301_a_(-4, -10, -4, 8, 10, 8, scale);
        hat = new ModelRenderer(this, 32, 0); hat.func_228301_a_(-4, -10, -4, 8, 10, 8, scale + 0.5F); head.func_78792_a(hat);
        body = new ModelRenderer(this, 16, 20); body.func_228301_a_(-4, 0, -3, 8, 12, 6, scale);
    }

    @Override
    protected Iterable<ModelRenderer> func_225602_a_() { return ImmutableList.of(head); }
    @Override
    protected Iterable<ModelRenderer> func_225600_b_() { return ImmutableList.of(body); }
    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The game also shakes an unhappy villager's head and swings the legs here; this stub only
        // turns the head.
        head.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);
        head.field_78795_f = headPitch * ((float) Math.PI / 180F);
    }
    public ModelRenderer func_205072_a() { return head; }
    @Override
    public void func_217146_a(boolean visible) { head.field_78806_j = visible; hat.field_78806_j = visible; }
}
