/*
 * Drives the animations of one zoan form through four GeckoLib controllers, added in the order
 * arms, legs, body, extra, so index 0 of the shared list is the arms controller. The arms
 * predicate is the main state machine: it plays the transformation clip when the player has the
 * zoan_transformation tag and otherwise picks punch, charge and idle clips from which abilities
 * AbilityHelper reports as on, the player's field_70733_aJ value, a sneak flag kept in
 * IUserPowers, and the clip currently playing. The legs, body and extra predicates hold back while
 * the arms controller has no animation or is playing the transformation, and the extra predicate
 * follows the arms clip. Every predicate returns CONTINUE.
 */
package fr.dorvitia.devilfruits.entities.zoans.boundman;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

public class BoundmanEntity extends ZoanEntity {

    /**
     * Leaves player null, so each predicate below only seeds "No Animation" and then does nothing
     * further.
     */
    public BoundmanEntity(EntityType<? extends ZoanEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Calls the two-argument super and assigns player itself, which has the same effect as the
     * three-argument parent constructor.
     */
    public BoundmanEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player) {
        super(type, worldIn);
        this.player = player;
    }

    // For zoan that are unsuitable for first person, empty the firstPersonRotations
    // method.
    @Override
    public void firstPersonRotations(MatrixStack matrixStack) {
    }

    /**
     * Arms state machine: an empty newAnimationName means the controller is left alone, and later
     * blocks in the method may overwrite earlier choices.
     */
    private <E extends IAnimatable> PlayState armsPredicate(AnimationEvent<ZoanEntity> event) {
        // On the first call there is no clip yet, so a non-looping "No Animation" is seeded; every
        // other branch needs a current clip to read its name.
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation", false));
        } else if (this.player != null) {
            // Handles the change between humanoid and zoan
            if (this.player.func_184216_O().contains("zoan_transformation")) {
                // Runs whenever the player has the zoan_transformation tag, ahead of every ability
                // branch; after starting the clip it calls func_184197_b with that same tag.
                event.getController()
                        .setAnimation(new AnimationBuilder().addAnimation("Transformation Animation", false));
                this.player.func_184197_b("zoan_transformation");
            } else if (event.getController().getCurrentAnimation().animationName.equals("Transformation Animation")
                    && event.getController().getAnimationState() == AnimationState.Stopped) {
                // Once the transformation has stopped, resetting to "No Animation" lets the next
                // call reach the ability branch, which excludes a running transformation clip.
                event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation", false));
            } else if (!event.getController().getCurrentAnimation().animationName.equals("Transformation Animation")) {

                // These four flags are tested in a fixed priority: GEAR_3, then STRETCHABLE_ARMS,
                // then BAZOOKA, then GATLING; only the first one that is on picks a clip.
                boolean kongGunOn = AbilityHelper.isAbilityOn(this.player, AllAbilities.STRETCHABLE_ARMS);
                boolean leoBazookaOn = AbilityHelper.isAbilityOn(this.player, AllAbilities.BAZOOKA);
                boolean kongOrganOn = AbilityHelper.isAbilityOn(this.player, AllAbilities.GATLING);
                boolean kingKongGunOn = AbilityHelper.isAbilityOn(this.player, AllAbilities.GEAR_3);

                String animationName = event.getController().getCurrentAnimation().animationName;
                AnimationState animState = event.getController().getAnimationState();
                AnimationController<?> controller = event.getController();
                String newAnimationName = "";
                boolean shouldLoop = false;
                IUserPowers userPowers = UserPowersProvider.getUserPowers(this.player);

                // While a KingKongGun Punch is playing nothing is chosen, so the punch runs to its
                // end; otherwise a positive field_70733_aJ starts a punch on the func_184591_cq
                // side.
                if (kingKongGunOn) {
                    if (!animationName.contains("KingKongGun Punch")) {
                        if (this.player.field_70733_aJ > 0) {
                            if (this.func_184591_cq() == HandSide.RIGHT) {
                                newAnimationName = "Right KingKongGun Punch";
                            } else {
                                newAnimationName = "Left KingKongGun Punch";
                            }
                        } else {
                            // Sprint Arms is only taken from idle, sprint or "No Animation", so it
                            // never cuts into other clips; it needs the fly tag and func_70051_ag.
                            if (this.player.func_184216_O().contains("fly") && this.player.func_70051_ag() && (animationName.equals("Idle Arms Bounce") || animationName.equals("Sprint Arms") || animationName.equals("No Animation"))) {
                                newAnimationName = "Sprint Arms";
                            } else {
                                newAnimationName = "Idle Arms Bounce";
                                shouldLoop = true;
                            }
                        }
                    }
                } else if (kongGunOn) {
                    // Punches only start once a KongGun Active clip is holding; a pending sneak
                    // flag turns the punch into a Culverin punch and is cleared while its index is
                    // kept.
                    if (this.player.field_70733_aJ > 0 && animationName.contains("KongGun Active")) {
                        if (userPowers.shouldSneakAnimationStart()) {
                            userPowers.setSneakAnimationStart(false, userPowers.getSneakAnimationIndex());
                            if (this.func_184591_cq() == HandSide.RIGHT) {
                                newAnimationName = "Right Culverin Punch";
                            } else {
                                newAnimationName = "Left Culverin Punch";
                            }
                        } else {
                            // An ordinary KongGun punch is not allowed to interrupt a Culverin
                            // punch.
                            if (!animationName.contains("Culverin Punch")) {
                                if (this.func_184591_cq() == HandSide.RIGHT) {
                                    newAnimationName = "Right KongGun Punch";
                                } else {
                                    newAnimationName = "Left KongGun Punch";
                                }
                            }
                        }
                    } else {
                        // The activate clip starts only when none of the KongGun or Culverin clips
                        // is running, so it plays once per activation.
                        if (!animationName.contains("KongGun Activate") && !animationName.contains("KongGun Active") && !animationName.contains("KongGun Punch") && !animationName.contains("Culverin Punch")) {
                            if (this.func_184591_cq() == HandSide.RIGHT) {
                                newAnimationName = "Right KongGun Activate";
                            } else {
                                newAnimationName = "Left KongGun Activate";
                            }
                        }
                    }
                } else if (leoBazookaOn) {
                    // Only the activate clip is chosen here; the punch follows through the Stopped
                    // block once activate ends.
                    if (!animationName.equals("Leo Bazooka Activate") && !animationName.equals("Leo Bazooka Punch")) {
                        newAnimationName = "Leo Bazooka Activate";
                    }
                } else if (kongOrganOn) {
                    if (!animationName.equals("Organ Barrage Activate") && !animationName.equals("Organ Barrage Punch")) {
                        newAnimationName = "Organ Barrage Activate";
                    }
                } else if (this.player.field_70733_aJ > 0 && userPowers.shouldSneakAnimationStart()) {
                    userPowers.setSneakAnimationStart(false, userPowers.getSneakAnimationIndex());
                    if (this.func_184591_cq() == HandSide.RIGHT) {
                        newAnimationName = "Right Monkey Punch";
                    } else {
                        newAnimationName = "Left Monkey Punch";
                    }
                } else if (this.player.field_70733_aJ > 0 && !animationName.contains("Monkey Punch")) {
                    if (this.func_184591_cq() == HandSide.RIGHT) {
                        newAnimationName = "Right Punch";
                    } else {
                        newAnimationName = "Left Punch";
                    }
                } else if (this.player.func_184216_O().contains("fly") && this.player.func_70051_ag() && (animationName.equals("Idle Arms Bounce") || animationName.equals("Sprint Arms") || animationName.equals("No Animation"))) {
                    newAnimationName = "Sprint Arms";
                } else if (animationName.equals("Sprint Arms")) {
                    newAnimationName = "No Animation";
                } else if (animationName.equals("No Animation")) {
                    newAnimationName = "Idle Arms Bounce";
                    shouldLoop = true;
                }

                // A stopped clip chains to the next one and overrides the choice above: Leo
                // Bazooka Activate leads to its punch, Organ Barrage Punch restarts while GATLING
                // stays on, and any KongGun or Culverin clip leads to KongGun Active on the
                // func_184591_cq side.
                if (animState == AnimationState.Stopped) {
                    if (!animationName.contains("KongGun Punch") && !animationName.contains("KongGun Activate") && !animationName.contains("KongGun Active") && !animationName.contains("Culverin Punch")) {
                        if (animationName.equals("Leo Bazooka Activate")) {
                            newAnimationName = "Leo Bazooka Punch";
                        } else if (animationName.equals("Organ Barrage Activate")) {
                            newAnimationName = "Organ Barrage Punch";
                        } else if (animationName.equals("Organ Barrage Punch")) {
                            if (kongOrganOn) {
                                // Only these two same-name restarts clear the controller's cache
                                // before setting the clip again.
                                event.getController().clearAnimationCache();
                                newAnimationName = "Organ Barrage Punch";
                            } else {
                                newAnimationName = "No Animation";
                            }
                        } else if (this.player.func_184216_O().contains("fly") && this.player.func_70051_ag()) {
                            event.getController().clearAnimationCache();
                            newAnimationName = "Sprint Arms";
                        } else {
                            newAnimationName = "No Animation";
                            shouldLoop = false;
                        }
                    } else {
                        if (this.func_184591_cq() == HandSide.RIGHT) {
                            newAnimationName = "Right KongGun Active";
                        } else {
                            newAnimationName = "Left KongGun Active";
                        }
                    }
                }

                // These checks come last, so they override every choice above, including the
                // chaining: turning BAZOOKA off during Leo Bazooka Punch, for example, drops
                // straight to "No Animation".
                if (!kongGunOn && (animationName.contains("KongGun Active") || animationName.contains("KongGun Activate") || animationName.equals("Right KongGun Punch") || animationName.equals("Left KongGun Punch"))) {
                    newAnimationName = "No Animation";
                }
                if (!leoBazookaOn && (animationName.equals("Leo Bazooka Punch") || animationName.equals("Leo Bazooka Activate"))) {
                    newAnimationName = "No Animation";
                }
                if (!kongOrganOn && (animationName.equals("Organ Barrage Activate") || animationName.equals("Organ Barrage Punch"))) {
                    newAnimationName = "No Animation";
                }

                if (!newAnimationName.equals("")) {
                    controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
                }
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * Waits on the arms controller at index 0 and does nothing while it lacks a clip or plays the
     * transformation.
     */
    private <E extends IAnimatable> PlayState legsPredicate(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation", false));
        } else if (this.player != null && this.isAnimationNonNull(0)
                && !this.getControllerList().get(0).getCurrentAnimation().animationName.equals("Transformation Animation")) {

            boolean rhinoSchneiderOn = AbilityHelper.isAbilityOn(this.player, AllAbilities.AXE);

            String animationName = event.getController().getCurrentAnimation().animationName;
            AnimationState animState = event.getController().getAnimationState();
            AnimationController<?> controller = event.getController();
            String newAnimationName = "";
            boolean shouldLoop = false;

            // Including the current name keeps a started Rhino Schneider playing even if AXE turns
            // off before it ends.
            if (rhinoSchneiderOn || animationName.contains("Rhino Schneider")) {
                // The side is chosen only at the start, so a running Rhino Schneider is never
                // restarted.
                if (!animationName.contains("Rhino Schneider")) {
                    if (this.func_184591_cq() == HandSide.RIGHT) {
                        newAnimationName = "Right Rhino Schneider";
                    } else {
                        newAnimationName = "Left Rhino Schneider";
                    }
                }
            } else {
                // The looping clip is picked from the fly tag alone, with no sprint check, unlike
                // the arms and body.
                if (this.player.func_184216_O().contains("fly")) {
                    newAnimationName = "Jet Legs";
                    shouldLoop = true;
                } else {
                    newAnimationName = "Idle Legs Bounce";
                    shouldLoop = true;
                }
            }

            // Any clip that stops goes through "No Animation" for one call before the next choice
            // is made.
            if (animState == AnimationState.Stopped) {
                newAnimationName = "No Animation";
                shouldLoop = false;
            }

            if (!newAnimationName.equals("")) {
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * Same gating on the arms controller as the legs; both outcomes loop, so the Stopped reset
     * below only fires if a clip ends anyway.
     */
    private <E extends IAnimatable> PlayState bodyPredicate(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation", false));
        } else if (this.player != null && this.isAnimationNonNull(0)
                && !this.getControllerList().get(0).getCurrentAnimation().animationName.equals("Transformation Animation")) {

            AnimationState animState = event.getController().getAnimationState();
            AnimationController<?> controller = event.getController();
            String newAnimationName = "";
            boolean shouldLoop = false;

            if (this.player.func_184216_O().contains("fly") && this.player.func_70051_ag()) {
                newAnimationName = "Sprint Body";
                shouldLoop = true;
            } else {
                newAnimationName = "Idle Bounce";
                shouldLoop = true;
            }

            if (animState == AnimationState.Stopped) {
                newAnimationName = "No Animation";
                shouldLoop = false;
            }

            if (!newAnimationName.equals("")) {
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * Follows the arms controller: the extra fist loops only while the arms play Organ Barrage
     * Punch and is replaced by "No Animation" otherwise.
     */
    private <E extends IAnimatable> PlayState extraPredicate(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation", false));
        } else if (this.player != null && this.isAnimationNonNull(0)
                && !this.getControllerList().get(0).getCurrentAnimation().animationName.equals("Transformation Animation")) {

            // The gate above has already checked controller 0 and its clip, so armsAnim always
            // holds the arms clip's name here.
            String armsAnim = this.getControllerList().get(0) != null && this.getControllerList().get(0).getCurrentAnimation() != null
                    ? this.getControllerList().get(0).getCurrentAnimation().animationName : "";

            AnimationState animState = event.getController().getAnimationState();
            AnimationController<?> controller = event.getController();
            String newAnimationName = "";
            boolean shouldLoop = false;

            if (armsAnim.equals("Organ Barrage Punch")) {
                newAnimationName = "Organ Extra Fist";
                shouldLoop = true;
            } else {
                newAnimationName = "No Animation";
            }

            if (animState == AnimationState.Stopped) {
                newAnimationName = "No Animation";
                shouldLoop = false;
            }

            if (!newAnimationName.equals("")) {
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * The add order sets the indexes the predicates rely on, with arms first at 0; each controller
     * is created with a value of 0 and then registered with GeckoLib in the same order.
     */
    @Override
    public void registerControllers(AnimationData data) {
        this.controllers.add(new AnimationController<ZoanEntity>(this, "armsController", 0, this::armsPredicate));
        this.controllers.add(new AnimationController<ZoanEntity>(this, "legsController", 0, this::legsPredicate));
        this.controllers.add(new AnimationController<ZoanEntity>(this, "bodyController", 0, this::bodyPredicate));
        this.controllers.add(new AnimationController<ZoanEntity>(this, "extraController", 0, this::extraPredicate));

        // You want to change this depending on how many controllers you added
        data.addAnimationController(this.controllers.get(0));
        data.addAnimationController(this.controllers.get(1));
        data.addAnimationController(this.controllers.get(2));
        data.addAnimationController(this.controllers.get(3));
    }

    /**
     * Fixed shadow size supplied for the abstract parent method.
     */
    @Override
    public float getShadowSize() {
        return 0.8F;
    }
}
