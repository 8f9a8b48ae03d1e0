/*
 * Drives the hybrid elephant form's animations through three GeckoLib controllers: the first plays
 * arm and upper-body clips chosen from what the player is using, the second plays leg walk and run
 * loops, and the third plays one-shot trunk actions when certain strings appear in the player's
 * func_184216_O collection. All three predicates read the inherited player field and do nothing
 * while it is null. The first controller's current clip also steers firstPersonRotations, which
 * picks a Belly Slam pose or a side-dependent arm pose. Controller order in registerControllers
 * fixes the indexes that isAnimationNonNull and getControllerList rely on.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridelephant;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ShieldItem;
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

public class HybridElephantEntity extends ZoanEntity {

    /**
     * Leaves player as ZoanEntity sets it; the three predicates check it for null before use.
     */
    public HybridElephantEntity(EntityType<? extends ZoanEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Binds the player whose state and held items drive all three predicates.
     */
    public HybridElephantEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player) {
        super(type, worldIn);
        this.player = player;
    }

    @Override
    public void firstPersonRotations(MatrixStack matrixStack) {
        // The Belly Slam pose applies only while that clip is controller 0's current animation and
        // its state is not Stopped; once it finishes, the side pose returns.
        if (isAnimationNonNull(0)
                && getControllerList().get(0).getCurrentAnimation().animationName.equals("Belly Slam")
                && getControllerList().get(0).getAnimationState() != AnimationState.Stopped) {
            matrixStack.func_227861_a_(0, -7.5, -0.4f);
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
        } else {
            // The two side poses differ only in sign: the first offset is -0.3 or 0.3 and the
            // field_229181_d_ rotation is 35 or -35, mirroring the arm, while the 0.3 scale and
            // the -75 rotation are shared. This path reads player without a null check, so player
            // must be set before this is called.
            if (player.func_184591_cq() == HandSide.RIGHT) {
                matrixStack.func_227861_a_(-0.3f, -2.1f, 0.8f);
                matrixStack.func_227862_a_(0.3f, 0.3f, 0.3f);
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(35));
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-75));
            } else {
                matrixStack.func_227861_a_(0.3f, -2.1f, 0.8f);
                matrixStack.func_227862_a_(0.3f, 0.3f, 0.3f);
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-35));
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-75));
            }
        }

    }

    /**
     * Chooses controller 0's clip each frame by testing, in order, a bow from func_184607_cu, a
     * crossbow in func_184614_ca, a crossbow in func_184592_cb, a shield, a trident,
     * field_70733_aJ above zero, and then the movement fields; the first test that passes decides,
     * so for instance a bow shadows every later case. It returns CONTINUE except in the one idle
     * handoff that returns STOP.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<ZoanEntity> event) {
        if (player != null) {
            if (player.func_184607_cu().func_77973_b() instanceof BowItem) {
                // The bow, shield and trident cases take the side from getActiveHandSide; if it
                // returns neither RIGHT nor LEFT, no clip is set in that branch.
                HandSide active_side = getActiveHandSide();

                if (active_side == HandSide.RIGHT) {
                    // Two-step pattern shared by every raised-hand clip: play the non-looping
                    // intro unless the intro or its Stay loop is already current, then switch to
                    // the looping Stay once the intro has Stopped. From Idle this sets "Right
                    // Shoot Bow"; while it runs neither test matches; when it stops, "Right Shoot
                    // Bow - Stay" starts and is then left looping.
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow")
                            && !event.getController()
                                    .getCurrentAnimation().animationName.equals("Right Shoot Bow - Stay")) {
                        event.getController()
                                .setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(
                                        new AnimationBuilder().addAnimation("Right Shoot Bow - Stay", true));
                    }
                } else if (active_side == HandSide.LEFT) {
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow")
                            && !event.getController()
                                    .getCurrentAnimation().animationName.equals("Left Shoot Bow - Stay")) {
                        event.getController()
                                .setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(
                                        new AnimationBuilder().addAnimation("Left Shoot Bow - Stay", true));
                    }
                }
            } else if (player.field_70733_aJ == 0.0F && player.func_184614_ca().func_77973_b() instanceof CrossbowItem
                    && CrossbowItem.func_220012_d(player.func_184614_ca())) {
                // Crossbow cases require field_70733_aJ to be exactly zero and
                // CrossbowItem.func_220012_d to be true; this one, for func_184614_ca, uses the
                // side equal to func_184591_cq and reuses the bow clip names.
                if (player.func_184591_cq() == HandSide.RIGHT) {
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow")
                            && !event.getController()
                                    .getCurrentAnimation().animationName.equals("Right Shoot Bow - Stay")) {
                        event.getController()
                                .setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(
                                        new AnimationBuilder().addAnimation("Right Shoot Bow - Stay", true));
                    }
                } else {
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow")
                            && !event.getController()
                                    .getCurrentAnimation().animationName.equals("Left Shoot Bow - Stay")) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(
                                        new AnimationBuilder().addAnimation("Left Shoot Bow - Stay", true));
                    }
                }
            } else if (player.field_70733_aJ == 0.0F && player.func_184592_cb().func_77973_b() instanceof CrossbowItem
                    && CrossbowItem.func_220012_d(player.func_184592_cb())) {
                // For the crossbow in func_184592_cb the sides are swapped: a RIGHT value from
                // func_184591_cq plays the Left clips and any other value plays the Right clips.
                if (player.func_184591_cq() == HandSide.RIGHT) {
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow")
                            && !event.getController()
                                    .getCurrentAnimation().animationName.equals("Left Shoot Bow - Stay")) {
                        event.getController()
                                .setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(
                                        new AnimationBuilder().addAnimation("Left Shoot Bow - Stay", true));
                    }
                } else {
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow")
                            && !event.getController()
                                    .getCurrentAnimation().animationName.equals("Right Shoot Bow - Stay")) {
                        event.getController()
                                .setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(
                                        new AnimationBuilder().addAnimation("Right Shoot Bow - Stay", true));
                    }
                }
            } else if (player.func_184607_cu().func_77973_b() instanceof ShieldItem) {
                // Same two-step intro and Stay pattern as the bow, with the Shield clip names.
                HandSide active_side = getActiveHandSide();

                if (active_side == HandSide.RIGHT) {
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Right Shield") &&
                            !event.getController().getCurrentAnimation().animationName
                                    .equals("Right Shield - Stay")) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shield", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Right Shield")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(new AnimationBuilder().addAnimation("Right Shield - Stay", true));
                    }
                } else if (active_side == HandSide.LEFT) {
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Left Shield") &&
                            !event.getController().getCurrentAnimation().animationName
                                    .equals("Left Shield - Stay")) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shield", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Left Shield")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(new AnimationBuilder().addAnimation("Left Shield - Stay", true));
                    }
                }
            } else if (player.func_184607_cu().func_77973_b() instanceof TridentItem) {
                // Trident follows the same pattern; an item that is none of these falls through to
                // the field_70733_aJ and movement tests.
                HandSide active_side = getActiveHandSide();

                if (active_side == HandSide.RIGHT) {
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Right Trident") &&
                            !event.getController().getCurrentAnimation().animationName
                                    .equals("Right Trident - Stay")) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Trident", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Right Trident")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(new AnimationBuilder().addAnimation("Right Trident - Stay", true));
                    }
                } else if (active_side == HandSide.LEFT) {
                    if (isAnimationNonNull(0)
                            && !event.getController().getCurrentAnimation().animationName.equals("Left Trident") &&
                            !event.getController().getCurrentAnimation().animationName
                                    .equals("Left Trident - Stay")) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Trident", false));
                    } else if (isAnimationNonNull(0)
                            && event.getController().getCurrentAnimation().animationName.equals("Left Trident")
                            && event.getController().getAnimationState() == AnimationState.Stopped) {
                        event.getController()
                                .setAnimation(new AnimationBuilder().addAnimation("Left Trident - Stay", true));
                    }
                }
            } else if (player.field_70733_aJ > 0.f) {
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
                // A pending sneak request is cleared first, passing its index back unchanged, so
                // each request starts Belly Slam only once.
                if (userPowers.shouldSneakAnimationStart()) {
                    userPowers.setSneakAnimationStart(false, userPowers.getSneakAnimationIndex());
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Belly Slam", false));
                } else if (isAnimationNonNull(0)
                        && (!event.getController().getCurrentAnimation().animationName.equals("Belly Slam") ||
                                (event.getController().getCurrentAnimation().animationName.equals("Belly Slam")
                                        && event.getController().getAnimationState() == AnimationState.Stopped))) {
                    // Punches start only when Belly Slam is not current or has Stopped, so a
                    // running slam is not replaced; the side follows func_184591_cq, with RIGHT
                    // giving Right Punch and anything else Left Punch.
                    if (player.func_184591_cq() == HandSide.RIGHT) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Punch", false));
                    } else {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Punch", false));
                    }
                }
            } else if (event.getController().getCurrentAnimation() != null
                    && (!event.getController().getCurrentAnimation().animationName.equals("Right Swing") &&
                            !event.getController().getCurrentAnimation().animationName.equals("Left Swing") &&
                            !event.getController().getCurrentAnimation().animationName.equals("Right Punch") &&
                            !event.getController().getCurrentAnimation().animationName.equals("Left Punch") &&
                            !event.getController().getCurrentAnimation().animationName.equals("Belly Slam"))) {
                // Reached only when a clip is current and it is none of the swing, punch or Belly
                // Slam one-shots, so movement clips never replace them. This test holds when
                // field_70702_br and field_191988_bg are both zero and each of the two field and
                // method pairs is equal; otherwise an arm walk or run loop plays.
                if (player.field_70702_br == 0.0F && player.field_191988_bg == 0.0F
                        && player.field_70169_q == player.func_226277_ct_()
                        && player.field_70166_s == player.func_226281_cx_()) {
                    if (player.field_70702_br == 0.0F || player.field_191988_bg == 0.0F
                            || player.field_70169_q != player.func_226277_ct_()
                            || player.field_70166_s != player.func_226281_cx_()) {
                        // A running clip other than Idle is halted by returning STOP, and Idle is
                        // set only once the controller reports Stopped, so a Walk - Arms loop, for
                        // example, ends before Idle begins.
                        if (event.getController().getAnimationState() != AnimationState.Stopped
                                && !event.getController().getCurrentAnimation().animationName.equals("Idle")) {
                            return PlayState.STOP;
                        } else {
                            if (isAnimationNonNull(0)
                                    && event.getController().getAnimationState() == AnimationState.Stopped) {
                                event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
                            }
                        }
                    }
                } else {
                    // Run - Arms needs func_70051_ag() to be true and a view that is not first
                    // person; in first person the walk clip is always used.
                    if (player.func_70051_ag() && !isRenderingFirstPerson()) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Run - Arms", true));
                    } else {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Walk - Arms", true));
                    }
                }
            } else if (isAnimationNonNull(0)
                    && event.getController().getAnimationState() == AnimationState.Stopped) {
                // Reached when no clip is current or the current one is a swing, punch or Belly
                // Slam; Idle replaces it only after the controller has Stopped, letting the
                // one-shot finish.
                event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
            }

            // Runs after every branch above, so a frame that ends with isAnimationNonNull(0) false
            // still requests the looping Idle.
            if (!isAnimationNonNull(0)) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Drives controller 1's leg loops from the same movement fields as the arm predicate. When
     * either field is non-zero or either field and method pair differs, and the view is not first
     * person, it picks Run - Legs or Walk - Legs by func_70051_ag(). Otherwise it clears the
     * controller's animation cache and returns STOP, either when a leg loop is current under the
     * second test or when rendering in first person.
     */
    private <E extends IAnimatable> PlayState predicate2(AnimationEvent<ZoanEntity> event) {
        if (player != null) {
            if ((player.field_70702_br != 0.0F || player.field_191988_bg != 0.0F
                    || player.field_70169_q != player.func_226277_ct_()
                    || player.field_70166_s != player.func_226281_cx_()) && !((ZoanEntity) event.getAnimatable()).isRenderingFirstPerson()) {
                if (player.func_70051_ag()) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Run - Legs", true));
                } else {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Walk - Legs", true));
                }
            } else if ((player.field_70702_br == 0.0F && player.field_191988_bg == 0.0F
                    || player.field_70169_q != player.func_226277_ct_()
                    || player.field_70166_s != player.func_226281_cx_())
                    && ((ZoanEntity) event.getAnimatable()).isAnimationNonNull(1)
                    && (event.getController().getCurrentAnimation().animationName.equals("Walk - Legs")
                            || event.getController().getCurrentAnimation().animationName.equals("Run - Legs"))) {
                // Java binds && tighter than ||, so the test above is (both fields zero) or either
                // pair differs, combined with controller 1 having a current animation named Walk -
                // Legs or Run - Legs.
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            } else if (((ZoanEntity) event.getAnimatable()).isRenderingFirstPerson()) {
                // First-person view stops the leg controller outright, matching the first branch,
                // which never starts legs in that view.
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Plays controller 2's one-shot trunk actions. With no current animation it only sets
     * "no_animation", so a trunk action can start only on a later call that finds a current clip.
     * It then looks for "pull_water" and "shoot_water" in player.func_184216_O(), passes each
     * found string to func_184197_b, and plays the matching clip once without looping.
     */
    private <E extends IAnimatable> PlayState predicate3(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("no_animation", false));
        } else {
            if (player != null) {
                AnimationController<?> controller = event.getController();

                String newAnimationName = "";

                boolean shouldLoop = false;

                if (player.func_184216_O().contains("pull_water")) {
                    newAnimationName = "Drink Water";
                    player.func_184197_b("pull_water");
                }
                // Checked after pull_water, so when both strings are present Trunk Shot overwrites
                // Drink Water, though both strings are still passed to func_184197_b.
                if (player.func_184216_O().contains("shoot_water")) {
                    newAnimationName = "Trunk Shot";
                    player.func_184197_b("shoot_water");
                }

                // An empty name means neither string was found, so the current clip on controller
                // 2 is left as it is.
                if (!newAnimationName.equals("")) {
                    controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
                }
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Registration order fixes the indexes: 0 is the arm controller with a transition length of
     * 2.0, 1 the legs and 2 the trunk, both at 5. isAnimationNonNull(0), isAnimationNonNull(1) and
     * getControllerList().get(0) depend on this order, and the get calls assume the inherited list
     * starts empty.
     */
    @Override
    public void registerControllers(AnimationData data) {
        controllers.add(new AnimationController<ZoanEntity>(this, "controller", 2.0f, this::predicate));
        controllers.add(new AnimationController<ZoanEntity>(this, "controller2", 5f, this::predicate2));
        controllers.add(new AnimationController<ZoanEntity>(this, "controller3", 5f, this::predicate3));
        data.addAnimationController(controllers.get(0));
        data.addAnimationController(controllers.get(1));
        data.addAnimationController(controllers.get(2));
    }

    @Override
    public float getShadowSize() {
        return 1.5F;
    }

}
