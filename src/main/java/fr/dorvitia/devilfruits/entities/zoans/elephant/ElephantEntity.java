/*
 * Drives the elephant form's animations through two GeckoLib controllers that are registered
 * together. The first controller picks action clips from the linked player's state: Ground Stomp,
 * Trunk Slap, Item Swing, the water clips, Run - Trunk, Idle and ItemHold. The second plays Walk
 * or Run - Others while the player moves and stops otherwise. Both predicates read the player
 * field and do nothing until it is set, which only the three-argument constructor does.
 */
package fr.dorvitia.devilfruits.entities.zoans.elephant;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

public class ElephantEntity extends ZoanEntity {
    /**
     * Leaves player unset, so both predicates skip all their work for an entity built this way and
     * just return CONTINUE.
     */
    public ElephantEntity(EntityType<? extends ZoanEntity> entity, World world) {
        super(entity, world);
    }

    public ElephantEntity(EntityType<? extends ZoanEntity> entity, World world, PlayerEntity player) {
        super(entity, world);
        this.player = player;
    }

    @Override
    public float getShadowSize() {
        return 1.8f;
    }

    @Override
    public void firstPersonRotations(MatrixStack matrixStackIn) {

    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<ZoanEntity> event) {
        if (player != null) {

            // Both flags are read before the string triggers below, so a water clip started by a
            // trigger in this same call does not yet count as running for the checks that follow.
            boolean isWaterShootingRunning = event.getController().getCurrentAnimation() != null && event.getController().getCurrentAnimation().animationName.equals("Shoot Water") && event.getController().getAnimationState() == AnimationState.Running;
            boolean isWaterPullingRunning = event.getController().getCurrentAnimation() != null && event.getController().getCurrentAnimation().animationName.equals("Drink Water") && event.getController().getAnimationState() == AnimationState.Running;

            // A string found in the collection from func_184216_O starts its clip without looping,
            // and the same string is then passed to func_184197_b.
            if (player.func_184216_O().contains("pull_water")) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("Drink Water", false));
                player.func_184197_b("pull_water");
            }
            if (player.func_184216_O().contains("shoot_water")) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("Shoot Water", false));
                player.func_184197_b("shoot_water");
            }

            // This is the action branch: it runs while field_70733_aJ is above zero and no water
            // clip is running. A pending sneak request takes priority over the trunk or item
            // clips.
            if (player.field_70733_aJ > 0.0f && !isWaterPullingRunning && !isWaterShootingRunning) {
                IUserPowers data = UserPowersProvider.getUserPowers(player);

                if (data.shouldSneakAnimationStart()) {
                    // Only the start flag changes, because the current index from
                    // getSneakAnimationIndex is passed back unchanged.
                    data.setSneakAnimationStart(false, data.getSneakAnimationIndex());
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Ground Stomp", false));
                } else if (isAnimationNonNull(0)
                        && (!event.getController().getCurrentAnimation().animationName.equals("Ground Stomp")
                        || event.getController().getCurrentAnimation().animationName.equals("Ground Stomp") && event.getController().getAnimationState() == AnimationState.Stopped)) {

                    // The guard above lets this run only when the current clip is not Ground Stomp
                    // or a Ground Stomp has stopped, so a stomp in progress is not cut short.
                    // Trunk Slap is chosen when func_184614_ca().func_190926_b() is true, Item
                    // Swing otherwise.
                    if (player.func_184614_ca().func_190926_b()) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Trunk Slap", false));
                    } else {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Item Swing", false));
                    }
                }
            } else if (player.func_184614_ca().func_190926_b() && (player.func_184592_cb().func_190926_b() || isWaterPullingRunning || isWaterShootingRunning)) {
                // Run - Trunk needs func_70051_ag() true, field_70733_aJ exactly zero and no water
                // clip running.
                if (player.func_70051_ag() && player.field_70733_aJ == 0.0f && !isWaterPullingRunning && !isWaterShootingRunning) {
                    // Because && binds tighter than ||, this reads as non-null and (neither Trunk
                    // Slap nor Item Swing, or stopped), so an unfinished slap or swing is not
                    // replaced by the run loop.
                    if (isAnimationNonNull(0) && (!event.getController().getCurrentAnimation().animationName.equals("Trunk Slap") && !event.getController().getCurrentAnimation().animationName.equals("Item Swing") || event.getController().getAnimationState() == AnimationState.Stopped)) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("Run - Trunk", true));
                    }
                } else if (isAnimationNonNull(0) && (event.getController().getAnimationState() == AnimationState.Stopped || event.getController().getCurrentAnimation().animationName.equals("Run - Trunk") || event.getController().getCurrentAnimation().animationName.equals("ItemHold"))) {
                    // Idle loops only after a stopped clip, Run - Trunk or ItemHold, so a water
                    // clip still playing here is left to finish.
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
                }
            } else {
                // Every other hand state lands here, so ItemHold is set on each pass through this
                // branch.
                event.getController().setAnimation(new AnimationBuilder().addAnimation("ItemHold", false));
            }

            // This final fallback runs after all branches, so the controller is given looping Idle
            // whenever isAnimationNonNull(0) is false.
            if (!isAnimationNonNull(0))
                event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
        }
        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicate2(AnimationEvent<ZoanEntity> event) {
        if (player != null) {

            // The player counts as moving when field_70702_br or field_191988_bg is non-zero, or
            // when field_70169_q or field_70166_s differs from func_226277_ct_() or
            // func_226281_cx_().
            if (player.field_70702_br != 0.0f || player.field_191988_bg != 0.0f || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_()) {


                if (player.func_70051_ag()) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Run - Others", true));
                } else {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Walk", true));
                }
            } else if ((player.field_70702_br == 0.0f && player.field_191988_bg == 0.0f && player.field_70169_q == player.func_226277_ct_() && player.field_70166_s == player.func_226281_cx_() || player.field_70702_br != 0.0f || player.field_191988_bg != 0.0f || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_()) && ((ZoanEntity) event.getAnimatable()).isAnimationNonNull(1) && (event.getController().getCurrentAnimation().animationName.equals("Walk") || event.getController().getCurrentAnimation().animationName.equals("Run - Others"))) {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The third argument is the transition length in ticks: 2 for the action controller and 5
        // for movement. Adding them in this order puts them at positions 0 and 1, which the get
        // calls below use and which match the indices the predicates pass to isAnimationNonNull.
        this.controllers.add(new AnimationController(this, "controller", 2, this::predicate));
        this.controllers.add(new AnimationController(this, "controller2", 5, this::predicate2));

        data.addAnimationController(this.controllers.get(0));
        data.addAnimationController(this.controllers.get(1));
    }
}
