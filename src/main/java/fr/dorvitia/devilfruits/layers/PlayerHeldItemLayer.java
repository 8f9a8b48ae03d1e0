package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.IHasArm;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Held item layer of a player with the rubber model. It takes the place of the vanilla one while a
 * rubber animation plays: an item is drawn in a hand only while the vanilla arm is shown, since a
 * hidden arm is replaced by a rubber bone that holds the item itself (RubberRenderer).
 */
public class PlayerHeldItemLayer<T extends LivingEntity, M extends EntityModel<T> & IHasArm> extends LayerRenderer<T, M> {

    public PlayerHeldItemLayer(IEntityRenderer<T, M> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Main and off hand are mapped to sides, so a left-handed player holds the main item left.
        boolean is_right_handed = entitylivingbaseIn.func_184591_cq() == HandSide.RIGHT;
        ItemStack left_stack = is_right_handed ? entitylivingbaseIn.func_184592_cb() : entitylivingbaseIn.func_184614_ca();
        ItemStack right_stack = is_right_handed ? entitylivingbaseIn.func_184614_ca() : entitylivingbaseIn.func_184592_cb();
        // When both hands are empty, nothing is pushed or drawn.
        if (!left_stack.func_190926_b() || !right_stack.func_190926_b()) {
            matrixStackIn.func_227860_a_();
            // Both items start from the same pushed matrix, and each renderItem call pops what it
            // pushes, so the left item never inherits the right arm's transform.
            this.renderItem(entitylivingbaseIn, right_stack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, HandSide.RIGHT, matrixStackIn, bufferIn, packedLightIn);
            this.renderItem(entitylivingbaseIn, left_stack, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, HandSide.LEFT, matrixStackIn, bufferIn, packedLightIn);
            matrixStackIn.func_227865_b_();
        }
    }

    private boolean isArmShown(HandSide hand_side) {
        M model = this.func_215332_c();
        // A model that is not a biped has no arm parts to check, so items are always drawn on it.
        if (!(model instanceof BipedModel)) {
            return true;
        }
        BipedModel<?> biped = (BipedModel<?>) model;
        return (hand_side == HandSide.RIGHT ? biped.field_178723_h : biped.field_178724_i).field_78806_j;
    }

    private void renderItem(T entity, ItemStack item_stack, ItemCameraTransforms.TransformType transform_type, HandSide hand_side, MatrixStack matrixstack, IRenderTypeBuffer buffer, int light) {
        if (!item_stack.func_190926_b() && this.isArmShown(hand_side)) {
            matrixstack.func_227860_a_();
            // This moves to the arm's current pose first; the rotations and offset below are
            // relative to it.
            this.func_215332_c().func_225599_a_(hand_side, matrixstack);
            // From the arm's downward axis to pointing forward, then one sixteenth of a block
            // outward and into the palm.
            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
            matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
            boolean is_left_hand = hand_side == HandSide.LEFT;
            // Right hand: (0.0625, 0.125, -0.625). Left hand: (-0.0625, 0.125, -0.625). Only the
            // sideways offset flips.
            matrixstack.func_227861_a_((double) ((float) (is_left_hand ? -1 : 1) / 16.0F), 0.125D, -0.625D);
            // The left-hand flag lets the item renderer mirror the item for that side.
            Minecraft.func_71410_x().func_175597_ag().func_228397_a_(entity, item_stack, transform_type, is_left_hand, matrixstack, buffer, light);
            matrixstack.func_227865_b_();
        }
    }
}
