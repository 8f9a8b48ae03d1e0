// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.IHasArm;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;

/** Held items: positions each hand's stack and passes it to the item renderer (which draws nothing). */
public class HeldItemLayer<T extends LivingEntity, M extends EntityModel<T> & IHasArm> extends LayerRenderer<T, M> {
    public HeldItemLayer(IEntityRenderer<T, M> renderer) { super(renderer); }

    @Override
    public void func_225628_a_(MatrixStack ms, IRenderTypeBuffer buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Vanilla halves held items for child models; this stub does not.
        boolean right = entity.func_184591_cq() == HandSide.RIGHT;
        ItemStack main = entity.func_184614_ca(), off = entity.func_184592_cb();
        func_229135_a_(entity, right ? main : off, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, HandSide.RIGHT, ms, buffers, light);
        func_229135_a_(entity, right ? off : main, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, HandSide.LEFT, ms, buffers, light);
    }

    private void func_229135_a_(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType type, HandSide side, MatrixStack ms, IRenderTypeBuffer buffers, int light) {
        if (stack.func_190926_b()) return;
        ms.func_227860_a_();
        // Vanilla then rotates and shifts the stack into the palm; here only the arm's transform
        // applies.
        func_215332_c().func_225599_a_(side, ms);
        Minecraft.func_71410_x().func_175599_af().func_229109_a_(entity, stack, type, side == HandSide.LEFT, ms, buffers, entity.field_70170_p, light, 655360);
        ms.func_227865_b_();
    }
}
