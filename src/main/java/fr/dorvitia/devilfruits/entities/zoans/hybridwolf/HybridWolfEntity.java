/*
 * Drives the animations of the hybrid wolf form from the state of its player through two
 * controllers. predicate, on controller 0, picks an arm animation in priority order: bow or
 * loaded-crossbow aim, trident hold, attack swing, walking arms, and Idle as the fallback.
 * predicate2, on controller 1, loops leg animations while the player moves in third person and
 * stops them otherwise. Both read the player field and do nothing while it is null;
 * firstPersonRotations places the model in first person according to the player's main hand side.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridwolf;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

public class HybridWolfEntity extends ZoanEntity {

    public HybridWolfEntity(EntityType<? extends ZoanEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Only this constructor sets player; an entity made with the two-argument form leaves it
     * unset, and both predicates then only return CONTINUE.
     */
    public HybridWolfEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player) {
        super(type, worldIn);

        this.player = player;
    }

    @Override
    public void firstPersonRotations(MatrixStack matrixStack) {
        if (player.func_184591_cq() == HandSide.RIGHT) {
            matrixStack.func_227861_a_(-0.3f, -1.45f, -0.27f);
            matrixStack.func_227862_a_(0.3f, 0.3f, 0.3f);
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(35f));
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-75.0f));
        } else {
            matrixStack.func_227861_a_(0.3f, -1.45f, -0.27f);
            matrixStack.func_227862_a_(0.3f, 0.3f, 0.3f);
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-35f));
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-75.0f));
        }
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<ZoanEntity> event) {
        if (player != null) {
            boolean areClawsOut = AbilityHelper.isAbilityOn(player, AllAbilities.WOLF_CLAWS);

            // Aim applies when the player is using a BowItem, or when a hand slot holds a
            // CrossbowItem for which CrossbowItem.func_220012_d is true for the player's item in
            // that slot.
            if ((player.func_184607_cu().func_77973_b() instanceof BowItem) || (func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b() instanceof CrossbowItem && CrossbowItem.func_220012_d(player.func_184582_a(EquipmentSlotType.MAINHAND))) || (func_184582_a(EquipmentSlotType.OFFHAND).func_77973_b() instanceof CrossbowItem && CrossbowItem.func_220012_d(player.func_184582_a(EquipmentSlotType.OFFHAND)))) {
                // A bow takes getActiveHandSide(); otherwise a qualifying main-hand crossbow gives
                // RIGHT and anything else gives LEFT, so a crossbow that qualifies only in the off
                // hand yields LEFT.
                HandSide active_side = player.func_184607_cu().func_77973_b() instanceof BowItem ? getActiveHandSide() : func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b() instanceof CrossbowItem && CrossbowItem.func_220012_d(player.func_184582_a(EquipmentSlotType.MAINHAND)) ? HandSide.RIGHT : HandSide.LEFT;

                if (active_side == HandSide.RIGHT) {
                    // Aim runs in two stages: the non-looping Shoot Bow starts unless it or its
                    // Stay variant is already current, and once it reports Stopped the looping
                    // Stay variant takes over and remains until another branch replaces it.
                    if (isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow") && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow - Stay")) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow", false));
                    } else if (isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow") && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow - Stay", true));
                    }
                } else if (active_side == HandSide.LEFT) {
                    if (isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow") && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow - Stay")) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow", false));
                    } else if (isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow") && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow - Stay", true));
                    }
                }
            } else if (player.func_184607_cu().func_77973_b() instanceof TridentItem) {
                HandSide active_side = getActiveHandSide();

                if (active_side == HandSide.RIGHT) {
                    if (isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Right Trident") && !event.getController().getCurrentAnimation().animationName.equals("Right Trident - Stay")) {
                        // Trident holds loop at once, and the Stay names in the guard keep a
                        // matching animation from being restarted.
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Trident", true));
                    }
                } else if (active_side == HandSide.LEFT) {
                    if (isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Left Trident") && !event.getController().getCurrentAnimation().animationName.equals("Left Trident - Stay")) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Trident", true));
                    }
                }
            } else if (player.field_70733_aJ > 0) {
                // An attack animation starts only while player.field_70733_aJ is positive and
                // shouldSneakAnimationStart() is false, and replaces sneakAnim only after it has
                // stopped.
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);

                if (!userPowers.shouldSneakAnimationStart()) {
                    if (isAnimationNonNull(0) && (!event.getController().getCurrentAnimation().animationName.equals("sneakAnim") || (event.getController().getCurrentAnimation().animationName.equals("sneakAnim") && event.getController().getAnimationState() == AnimationState.Stopped))) {
                        // When player.func_70051_ag() is true the attack is always Bite; otherwise
                        // the side from func_184591_cq() and whether WOLF_CLAWS is on choose
                        // between Scratch and Item Swing.
                        if (player.func_70051_ag()) {
                            event.getController().setAnimation(new AnimationBuilder().addAnimation("Bite", false));
                        } else if (player.func_184591_cq() == HandSide.RIGHT) {
                            if (areClawsOut) {
                                event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Scratch", false));
                            } else {
                                event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Item Swing", false));
                            }
                        } else {
                            if (areClawsOut) {
                                event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Scratch", false));
                            } else {
                                event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Item Swing", false));
                            }
                        }
                    }
                }
            } else if (event.getController().getCurrentAnimation() != null && !event.getController().getCurrentAnimation().animationName.equals("Right Item Swing") && !event.getController().getCurrentAnimation().animationName.equals("Left Item Swing") && !event.getController().getCurrentAnimation().animationName.equals("Right Scratch") && !event.getController().getCurrentAnimation().animationName.equals("Left Scratch") && !event.getController().getCurrentAnimation().animationName.equals("sneakAnim")) {
                // This branch is reached only when the current animation is not a swing, scratch
                // or sneakAnim, so those finish before walking or idle can replace them; Walk -
                // Arms loops only in third person, when func_70051_ag() is false, and when the
                // strafe or forward value is non-zero or either previous coordinate differs from
                // the current one.
                if (!isRenderingFirstPerson() && !player.func_70051_ag() && (player.field_70702_br != 0.0f || player.field_191988_bg != 0.0f || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_())) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Walk - Arms", true));
                } else if (isRenderingFirstPerson() || player.field_70702_br == 0.0f || player.field_191988_bg == 0.0f || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_()) {
                    // A running animation other than Idle is stopped first, and idle starts only
                    // on a later pass once the controller reports Stopped.
                    if (event.getController().getAnimationState() != AnimationState.Stopped && !event.getController().getCurrentAnimation().animationName.equals("Idle")) {
                        return PlayState.STOP;
                    } else if (isAnimationNonNull(0) && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
                    }
                }
            } else if ((isAnimationNonNull(0) && event.getController().getAnimationState() == AnimationState.Stopped)) {
                // Reached when the current animation is null or is a swing, scratch or sneakAnim;
                // once that has stopped, the arms go back to looping Idle.
                event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
            }

            // Runs after every branch, so a pass with a player always restores Idle when
            // controller 0 has no animation.
            if (!isAnimationNonNull(0)) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
            }
        }

        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicate2(AnimationEvent<ZoanEntity> event) {
        if (player != null) {
            // Legs loop Sprint while func_70051_ag() is true and Walk - Legs otherwise, but only
            // outside first person.
            if ((player.field_70702_br != 0.0f || player.field_191988_bg != 0.0f || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_()) && !event.getAnimatable().isRenderingFirstPerson()) {
                if (player.func_70051_ag()) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Sprint", true));
                } else {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Walk - Legs", true));
                }
            } else if (((player.field_70702_br == 0.0f && player.field_191988_bg == 0.0f) || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_()) && event.getAnimatable().isAnimationNonNull(1) && (event.getController().getCurrentAnimation().animationName.equals("Walk - Legs") || event.getController().getCurrentAnimation().animationName.equals("Sprint"))) {
                event.getController().clearAnimationCache();

                return PlayState.STOP;
            } else if (event.getAnimatable().isRenderingFirstPerson()) {
                event.getController().clearAnimationCache();

                return PlayState.STOP;
            }
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        controllers.add(new AnimationController<ZoanEntity>(this, "controller", 2, this::predicate));
        // The order of this list fixes the indices: 0 is the arm controller, read by
        // isAnimationNonNull(0), and 1 is the leg controller, read by isAnimationNonNull(1). Each
        // controller has a transition length of 2 ticks.
        controllers.add(new AnimationController<ZoanEntity>(this, "controller2", 2, this::predicate2));
        data.addAnimationController(controllers.get(0));
        data.addAnimationController(controllers.get(1));
    }

    @Override
    public float getShadowSize() {
        return 0.5f;
    }
}
