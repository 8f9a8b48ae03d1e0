/*
 * Draws the items a zoan entity holds, on top of the stock held-item layer. The render entry works
 * out which stack goes on each side from the entity's handedness. When the model's field_217114_e
 * flag is set it shrinks and lifts both stacks, then passes each one to renderItem. renderItem
 * applies the model's transform for that side and a fixed rotation and offset. It then calls
 * translateItemForZoan before giving the stack to the item renderer. translateItemForZoan adds
 * adjustments by species, which differ for the stack in active use, a charged crossbow, and
 * anything else.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.misc.lightning_god.LightningGodEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanModelBiped;
import fr.dorvitia.devilfruits.entities.zoans.hybridelephant.HybridElephantEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridtriceratops.HybridTriceratopsEntity;
import fr.dorvitia.devilfruits.init.ItemsInit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;

public class ZoanHeldItemLayer extends HeldItemLayer<ZoanEntity, ZoanModelBiped> {

    public ZoanHeldItemLayer(IEntityRenderer<ZoanEntity, ZoanModelBiped> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, ZoanEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // When right-handed, the func_184614_ca stack is drawn on the right and the func_184592_cb
        // stack on the left. Any other handedness swaps them.
        boolean is_right_handed = entitylivingbaseIn.func_184591_cq() == HandSide.RIGHT;
        ItemStack left_stack = is_right_handed ? entitylivingbaseIn.func_184592_cb() : entitylivingbaseIn.func_184614_ca();
        ItemStack right_stack = is_right_handed ? entitylivingbaseIn.func_184614_ca() : entitylivingbaseIn.func_184592_cb();
        // Nothing is pushed or drawn unless at least one stack fails the func_190926_b check.
        if (!left_stack.func_190926_b() || !right_stack.func_190926_b()) {
            matrixStackIn.func_227860_a_();
            // This runs inside the outer push, so the half scale and the 0.75 lift apply to both
            // hands and the final pop undoes them.
            if (this.func_215332_c().field_217114_e) {
                matrixStackIn.func_227861_a_(0.0D, (double) 0.75F, 0.0D);
                matrixStackIn.func_227862_a_(0.5F, 0.5F, 0.5F);
            }
            // Each renderItem call pushes and pops its own matrix, so transforms for one hand
            // never reach the other.
            this.renderItem(entitylivingbaseIn, right_stack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, HandSide.RIGHT, matrixStackIn, bufferIn, packedLightIn);
            this.renderItem(entitylivingbaseIn, left_stack, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, HandSide.LEFT, matrixStackIn, bufferIn, packedLightIn);
            matrixStackIn.func_227865_b_();
        }
    }

    private void renderItem(ZoanEntity zoan_entity, ItemStack item_stack, ItemCameraTransforms.TransformType transform_type, HandSide hand_side, MatrixStack matrixstack, IRenderTypeBuffer buffer, int light) {
        if (!item_stack.func_190926_b()) {
            matrixstack.func_227860_a_();
            // The model supplies the transform for this side, and the rotations and offset that
            // follow place the item relative to it.
            this.func_215332_c().func_225599_a_(hand_side, matrixstack);
            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
            matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
            boolean is_left_hand = hand_side == HandSide.LEFT;
            // The x offset is 1/16 with the sign of the side: -0.0625 on the left, 0.0625 on the
            // right. Both sides get 0.125 on y and -0.625 on z.
            matrixstack.func_227861_a_((double) ((float) (is_left_hand ? -1 : 1) / 16.0F), 0.125D, -0.625D);
            // The species adjustments come after the shared offset, so they act in the frame where
            // the item has already been placed.
            translateItemForZoan(zoan_entity, item_stack, matrixstack);
            Minecraft.func_71410_x().func_175597_ag().func_228397_a_(zoan_entity, item_stack, transform_type, is_left_hand, matrixstack, buffer, light);
            matrixstack.func_227865_b_();
        }
    }

    /**
     * Any stack that matches no branch keeps the placement renderItem gave it.
     */
    private void translateItemForZoan(ZoanEntity zoan_entity, ItemStack stack, MatrixStack matrixstack) {
        // The check uses equals against the func_184607_cu stack, so only the item in active use
        // takes this branch.
        if (zoan_entity.func_184607_cu().equals(stack)) {
            Item item = stack.func_77973_b();

            //Active item in the main hand of a right-handed entity
            boolean right_hand = zoan_entity.func_184591_cq() == HandSide.RIGHT && zoan_entity.func_184600_cs() == Hand.MAIN_HAND;

            // Tridents, including the mod's ice trident, use the entity's throwing pose for every
            // species.
            if (item instanceof TridentItem || item == ItemsInit.ice_trident_item.get()) {
                zoan_entity.translateThrowingTrident(matrixstack, right_hand);
            } else {
                // An in-use crossbow gets the charging pose only while func_220012_d is false. A
                // charged crossbow that is not in use goes to the later branch.
                if (item instanceof CrossbowItem && !CrossbowItem.func_220012_d(stack)) {
                    zoan_entity.translateChargingCrossbow(matrixstack, right_hand);
                } else if (item instanceof ShieldItem) {
                    zoan_entity.translateBlockingShield(matrixstack, right_hand);
                } else if (item instanceof BowItem) {
                    // Only the three species tested below have bow offsets. Any other zoan keeps
                    // the shared placement.
                    if (zoan_entity instanceof HybridTriceratopsEntity) {
                        // This is true when the active hand is on the entity's right: the main
                        // hand when right-handed, or the off hand when left-handed.
                        if ((zoan_entity.func_184600_cs() == Hand.MAIN_HAND
                                && zoan_entity.func_184591_cq() == HandSide.RIGHT)
                                || (zoan_entity.func_184600_cs() == Hand.OFF_HAND
                                && zoan_entity.func_184591_cq() == HandSide.LEFT)) {
                            // On the right side: a shift of 0.1 on x and 0.15 on y, then turns of
                            // -5 and 15. The left side mirrors the first turn and uses a smaller
                            // -0.07 shift.
                            matrixstack.func_227861_a_(0.1F, 0.15F, 0.00D);
                            matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-5F));
                            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(15F));
                        } else {
                            matrixstack.func_227861_a_(-0.07F, 0.15F, 0.00D);
                            matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(5F));
                            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(15F));
                        }
                    } else if (zoan_entity instanceof HybridElephantEntity) {
                        if ((zoan_entity.func_184600_cs() == Hand.MAIN_HAND
                                && zoan_entity.func_184591_cq() == HandSide.RIGHT)
                                || (zoan_entity.func_184600_cs() == Hand.OFF_HAND
                                && zoan_entity.func_184591_cq() == HandSide.LEFT)) {
                            // Elephant bows move further: an offset of 0.15 and 0.35 with a -45
                            // turn on the right, and -0.25 and 0.05 with a 40 turn on the left.
                            matrixstack.func_227861_a_(0.15F, 0.35F, 0.00D);
                            matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(15F));
                            matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-45F));
                            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(5F));
                        } else {
                            matrixstack.func_227861_a_(-0.25D, 0.05F, 0.00D);
                            matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(20F));
                            matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(40F));
                            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(25F));
                        }
                    } else if (zoan_entity instanceof LightningGodEntity) {
                        // For this entity only the left-side bow moves, by 0.35 on y and -0.3 on
                        // z.
                        if (!((zoan_entity.func_184600_cs() == Hand.MAIN_HAND
                                && zoan_entity.func_184591_cq() == HandSide.RIGHT)
                                || (zoan_entity.func_184600_cs() == Hand.OFF_HAND
                                && zoan_entity.func_184591_cq() == HandSide.LEFT))) {
                            matrixstack.func_227861_a_(0.00D, 0.35F, -0.3F);
                        }
                    }
                }
            }
        } else if (stack.func_77973_b() instanceof CrossbowItem && CrossbowItem.func_220012_d(stack)) {
            // is_holding is true for a stack on the right side. It compares the hand stacks by
            // identity, not with equals.
            boolean is_holding = zoan_entity.func_184614_ca() == stack && zoan_entity.func_184591_cq() == HandSide.RIGHT || zoan_entity.func_184592_cb() == stack && zoan_entity.func_184591_cq() == HandSide.LEFT;
            zoan_entity.translateHeldCrossbow(matrixstack, is_holding);
        } else {
            boolean is_holding = zoan_entity.func_184614_ca() == stack && zoan_entity.func_184591_cq() == HandSide.RIGHT || zoan_entity.func_184592_cb() == stack && zoan_entity.func_184591_cq() == HandSide.LEFT;
            // The rotations run before the translation, so the 0.25 and 0.2 shift follows the
            // rotated axes. The side sets the sign of the 55 turn.
            if (zoan_entity instanceof HybridElephantEntity) { // Elephant items
                if (is_holding) {
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(10F));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-55F));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(20F));
                    matrixstack.func_227861_a_(0.00D, 0.25D, 0.2F);
                    // Shields get an extra shift: 0.2 on x on the right side, and -0.2 on x with
                    // -0.1 on y on the left.
                    if (stack.func_77973_b() instanceof ShieldItem) {
                        matrixstack.func_227861_a_(0.2F, 0D, 0D);
                    }
                } else {
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(10F));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(55F));
                    matrixstack.func_227861_a_(0.00D, 0.25D, 0.2F);
                    if (stack.func_77973_b() instanceof ShieldItem) {
                        matrixstack.func_227861_a_(-0.2F, -0.1F, 0D);
                    }
                }
            } else if (zoan_entity instanceof HybridTriceratopsEntity) {
                // Only crossbows move here. Charged ones took the earlier branch, so these are
                // uncharged crossbows not in use. All get the 25 tilt, and the side picks a turn
                // of 15 or -15.
                if (stack.func_77973_b() instanceof CrossbowItem) {
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(25F));

                    if ((zoan_entity.func_184614_ca() == stack && zoan_entity.func_184591_cq() == HandSide.RIGHT)
                            || (zoan_entity.func_184592_cb() == stack && zoan_entity.func_184591_cq() == HandSide.LEFT)) {
                        matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(15F));
                    } else {
                        matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-15F));
                    }
                }
            } else if (zoan_entity instanceof LightningGodEntity) { // Lightning God items
                // Lightning God shields only shift on x: 0.2 on the right side and -0.2 on the
                // left.
                if (stack.func_77973_b() instanceof ShieldItem) {
                    if((zoan_entity.func_184614_ca() == stack && zoan_entity.func_184591_cq() == HandSide.RIGHT)
                            || (zoan_entity.func_184592_cb() == stack && zoan_entity.func_184591_cq() == HandSide.LEFT)) {
                        matrixstack.func_227861_a_(0.2F, 0D, 0D);
                    } else {
                        matrixstack.func_227861_a_(-0.2F, 0D, 0D);
                    }
                }
            }
        }
    }
}
