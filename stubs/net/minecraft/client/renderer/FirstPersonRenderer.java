// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class FirstPersonRenderer {
    /** renderItemSide: passes the stack to the item renderer. */
    public void func_228397_a_(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType type, boolean leftHand, MatrixStack ms, IRenderTypeBuffer buffers, int light) {
        if (!stack.func_190926_b())
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(entity, stack, type, leftHand, ms, buffers, entity.field_70170_p, light, 655360);
    }
}
