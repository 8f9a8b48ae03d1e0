/*
 * Drives the animations of a zoan form bound to a player through two GeckoLib controllers. The
 * transformation controller plays a one-shot transformation whenever the player carries the
 * zoan_transformation tag, then falls back to an idle animation. The arms controller picks a
 * punch, run, walk or idle animation each tick from the player's swing, movement and sprint state.
 * isTransforming and the renderer find these controllers by their index in controllers, so the
 * order they are registered in is significant.
 */
package fr.dorvitia.devilfruits.entities.misc.lightning_god;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

public class LightningGodEntity extends ZoanEntity
{
    /**
     * Every animation name is this prefix plus a suffix, so the full names must match the keys in
     * the animation file the model loads.
     */
    private static String animPrefix = "animation.lightning_god.";

    public LightningGodEntity(EntityType<? extends ZoanEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Both predicates skip all state logic while player is null, so an entity built with the
     * two-argument constructor only ever gets no_animation.
     */
    public LightningGodEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player) {
        super(type, worldIn);
        this.player = player;
    }

    @Override
    public boolean isTransforming() {
        // Index 0 is the transformation controller because registerControllers adds it first.
        if(isAnimationNonNull(0) && controllers.get(0).getCurrentAnimation().animationName.equals(LightningGodEntity.animPrefix + "transformation")) {
            return true;
        }

        return super.isTransforming();
    }

    private PlayState predicateTransformation(AnimationEvent<ZoanEntity> event) {
        // On the first tick a controller has no current animation, so it is seeded with a
        // non-looping no_animation and later ticks can read a name safely.
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation(animPrefix + "no_animation", false));
        } else if (player != null) {
            AnimationState animationState = event.getController().getAnimationState();
            String animationName = event.getController().getCurrentAnimation().animationName;

            // The name check stops the transformation from restarting while it plays, and removing
            // the tag right after starting it means one tag gives exactly one run.
            if (hasTag("zoan_transformation") && !animationName.equals(animPrefix + "transformation")) {
                setAnimation(event, animPrefix + "transformation", false);
                player.func_184197_b("zoan_transformation");
            } else if (animationName.equals(animPrefix + "transformation") && animationState == AnimationState.Stopped) {
                setAnimation(event, animPrefix + "no_animation", false);
            }
        }

        return PlayState.CONTINUE;
    }

    private PlayState predicateArms(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation(animPrefix + "no_animation", false));
        } else if (player != null) {
            AnimationState animationState = event.getController().getAnimationState();
            String animationName = event.getController().getCurrentAnimation().animationName;
            // An empty name means no branch chose anything, and the current animation is left as
            // it is.
            String newAnimationName = "";
            boolean shouldLoop = false;

            boolean isAttacking = player.field_70733_aJ > 0.0F;
            boolean isMoving = player.field_70721_aZ > 0.1F;
            boolean isSpriting = isMoving && player.func_70051_ag();

            // A running punch stops walk and run from replacing it, but a new swing can still
            // restart a punch because the attack branch does not check this flag.
            boolean isAttackAnimationRunning = animationName.contains("punch") && animationState == AnimationState.Running;

            // Branches are checked in priority order: attack, then sprint, then walk, then idle.
            // For example, a swing while func_184591_cq returns LEFT selects
            // animation.lightning_god.punch.left.
            if(isAttacking) {
                newAnimationName = animPrefix + "punch.";

                if (func_184591_cq() == HandSide.RIGHT) {
                    newAnimationName += "right";
                } else {
                    newAnimationName += "left";
                }
            } else if(isSpriting && !isAttackAnimationRunning) {
                newAnimationName = animPrefix + "arms.run";
                shouldLoop = true;
            } else if(isMoving && !isAttackAnimationRunning) {
                newAnimationName = animPrefix + "arms.walk";
                shouldLoop = true;
            } else if(animationState == AnimationState.Stopped || (animationName.contains("run") && !isSpriting) || (animationName.contains("walk") && !isMoving)) {
                newAnimationName = animPrefix + "no_animation";
            }

            if(!newAnimationName.equals("")) {
                setAnimation(event, newAnimationName, shouldLoop);
            }
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Both controllers use a transition length of 0, so animation switches are immediate.
        controllers.add(new AnimationController<>(this, "transformationController", 0, this::predicateTransformation));
        controllers.add(new AnimationController<>(this, "armsController", 0, this::predicateArms));

        data.addAnimationController(controllers.get(0));
        data.addAnimationController(controllers.get(1));
    }

    @Override
    public float getShadowSize() {
        return 0.0F;
    }
}
