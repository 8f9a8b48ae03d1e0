/*
 * Drives the animations of the hybrid phoenix body model that follows a player, using GeckoLib
 * controllers. registerControllers binds seven controllers to separate predicates, each run per
 * animation tick and reading the owning player's state, its abilities and the strings in its
 * func_184216_O collection. The "zoan_transformation" string gates everything:
 * predicateTransformation plays the transformation clip while the others stay idle. predicateLegs
 * also starts the barrage and crash clips from a pending sneak request in the player's IUserPowers
 * capability. It passes a matching TAG_ constant to func_184211_a on start and to func_184197_b
 * once the clip stops.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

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

public class HybridPhoenixBodyEntity extends ZoanEntity {

    /**
     * Public, static and non-final strings shared with other code; predicateLegs passes them to
     * func_184211_a and func_184197_b, and predicateBody checks TAG_CRASH_PUNCH, so all three must
     * keep the same spelling everywhere.
     */
    public static String TAG_CRASH_KICK = "phoenix_crash_kick";
    public static String TAG_CRASH_PUNCH = "phoenix_crash_punch";
    public static String TAG_BARRAGE = "phoenix_barrage";

    /**
     * Does not set player here, so while it stays null every predicate skips its player-dependent
     * branch and controllers only ever receive no_animation.
     */
    public HybridPhoenixBodyEntity(EntityType<? extends ZoanEntity> EntityType, World world) {
        super(EntityType, world);
    }

    /**
     * Stores the owning player that every predicate reads movement, abilities and strings from.
     */
    public HybridPhoenixBodyEntity(EntityType<? extends ZoanEntity> EntityType, World world, PlayerEntity player) {
        super(EntityType, world);

        this.player = player;
    }

    /**
     * Applies no transform to the matrix, so first-person rendering uses the stack as passed in.
     */
    @Override
    public void firstPersonRotations(MatrixStack matrix) {
    }

    /*Animations*/

    private <E extends IAnimatable> PlayState predicateTransformation(AnimationEvent<ZoanEntity> event) {

        // On the first tick the controller has no animation, so no_animation is set to give later
        // ticks an animationName to compare against.
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_body.no_animation", false));
        }else{
            if(player != null){

                AnimationState animationState = event.getController().getAnimationState();
                String animationName = event.getController().getCurrentAnimation().animationName;

                // The name check keeps the clip from restarting each tick; once it starts,
                // "zoan_transformation" goes to func_184197_b, and the other controllers only act
                // while that string is absent from the player's collection.
                if(player.func_184216_O().contains("zoan_transformation") && !animationName.equals("animation.hybrid_phoenix_body.transformation")){
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_body.transformation", false));
                    player.func_184197_b("zoan_transformation");
                }
                else if(animationName.equals("animation.hybrid_phoenix_body.transformation")){
                    // The transformation clip does not loop, so once it reports Stopped the
                    // controller falls back to no_animation instead of holding its last frame.
                    if (animationState == AnimationState.Stopped) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_body.no_animation", false));
                    }
                }
            }
        }

        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicateBody(AnimationEvent<ZoanEntity> event) {

        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_body.no_animation", false));
        } else {
            // Skipped during transformation, like the other body-part predicates, so the
            // transformation controller has the model to itself.
            if (player != null && !player.func_184216_O().contains("zoan_transformation")) {

                AnimationController<?> controller = event.getController();
                String newAnimationName = "";
                boolean shouldLoop = false;

                /*ABILITIES BOOLEANS*/

                boolean riptideDashOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_RIPTIDE_DASH);
                boolean phoenixBrandOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_BRAND);

                boolean crashPunchOn = player.func_184216_O().contains(TAG_CRASH_PUNCH);
                boolean flying = player.func_184216_O().contains("fly");
                boolean sneaking = player.func_225608_bj_();


                // Resets to no_animation when flying, not sneaking, or during a crash punch; only
                // a grounded sneak with no crash punch leaves the name empty, which keeps whatever
                // clip the controller already holds.
                if(flying || !sneaking || crashPunchOn){
                    newAnimationName = "animation.hybrid_phoenix_body.no_animation";
                }

                // An empty name means "leave the current animation alone", not "clear it".
                if (!newAnimationName.equals("")) {
                    controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
                }
            }
        }

        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicateWings(AnimationEvent<ZoanEntity> event) {

        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_body.no_animation", false));
        } else {
            if (player != null && !player.func_184216_O().contains("zoan_transformation")) {

                AnimationController<?> controller = event.getController();
                String oldAnimationName = controller.getCurrentAnimation().animationName;
                AnimationState animState = controller.getAnimationState();
                String newAnimationName = "";
                boolean shouldLoop = false;

                /*ABILITIES BOOLEANS*/

                boolean bluebirdOn = AbilityHelper.isAbilityOn(player, AllAbilities.BLUEBIRD) && !player.func_70051_ag();
                boolean riptideDashOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_RIPTIDE_DASH);
                boolean phoenixBrandOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_BRAND);


                // Counts as flying only when "fly" is in the player's collection and
                // func_233570_aj_() is false; flyingFast additionally needs func_70051_ag().
                boolean flying = player.func_184216_O().contains("fly") && !player.func_233570_aj_();
                boolean flyingFast = flying && player.func_70051_ag();
                boolean isAttacking = player.field_70733_aJ > 0;
                boolean rightHanded = this.func_184591_cq() == HandSide.RIGHT;

                // Priority is brand (looping), then riptide dash (plays once), then fast flight,
                // then hover, then no_animation. For example, brand on while flying fast gives
                // brand, and riptide dash on while hovering gives riptide_dash.
                if(phoenixBrandOn){
                    newAnimationName = "animation.hybrid_phoenix_body.brand";
                    shouldLoop = true;
                }
                else if(riptideDashOn) {
                    newAnimationName = "animation.hybrid_phoenix_body.riptide_dash";
                }
                else if(flyingFast){
                    newAnimationName = "animation.hybrid_phoenix_body.flying";
                    shouldLoop = true;
                }
                else if(flying){
                    newAnimationName = "animation.hybrid_phoenix_body.hovering";
                    shouldLoop = true;
                }else{
                    newAnimationName = "animation.hybrid_phoenix_body.no_animation";
                }
                
                if (!newAnimationName.equals("")) {
                    controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
                }

            }
        }

        return PlayState.CONTINUE;
    }


    private <E extends IAnimatable> PlayState predicateLegs(AnimationEvent<ZoanEntity> event) {

        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_body.no_animation", false));
        } else {
            if (this.player != null && !player.func_184216_O().contains("zoan_transformation")) {

                // The capability holds the pending sneak-animation request: a start flag plus an
                // index, 0 for barrage or crash kick, 1 for crash punch.
                IUserPowers cap = UserPowersProvider.getUserPowers(player);

                AnimationController<?> controller = event.getController();
                String oldAnimationName = controller.getCurrentAnimation().animationName;
                AnimationState animState = controller.getAnimationState();
                String newAnimationName = "";
                boolean shouldLoop = false;

                /*ABILITIES BOOLEANS*/

                boolean phoenixBrandOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_BRAND);

                boolean flying = player.func_184216_O().contains("fly") && !player.func_233570_aj_();
                boolean moving = player.field_70702_br != 0 || player.field_191988_bg != 0 || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_();
                boolean isAttacking = player.field_70733_aJ > 0;
                boolean rightHanded = this.func_184591_cq() == HandSide.RIGHT;

                // Each flag is true only while its named clip is the current one and still
                // Running; the branches below use them to avoid cutting a special attack short.
                boolean kickAnimationRunning = (oldAnimationName.equals("animation.hybrid_phoenix_body.hovering.right_kick") || oldAnimationName.equals("animation.hybrid_phoenix_body.hovering.left_kick")) && animState == AnimationState.Running;
                boolean crashKickAnimationRunning = oldAnimationName.equals("animation.hybrid_phoenix_body.crash_kick") && animState == AnimationState.Running;
                boolean crashPunchAnimationRunning = oldAnimationName.equals("animation.hybrid_phoenix_body.crash_punch") && animState == AnimationState.Running;
                boolean barrageAnimationRunning = oldAnimationName.equals("animation.hybrid_phoenix_body.barrage") && animState == AnimationState.Running;

                // An airborne attack, with no barrage or crash clip running, picks barrage if a
                // sneak request with index 0 is pending. Otherwise it picks a kick on the side
                // given by this entity's func_184591_cq().
                if(flying && isAttacking && !barrageAnimationRunning && !crashKickAnimationRunning && !crashPunchAnimationRunning){
                    if(cap.shouldSneakAnimationStart() && cap.getSneakAnimationIndex() == 0){
                        // Clears the start flag so the request is used once; the index passed back
                        // is unchanged.
                        cap.setSneakAnimationStart(false, cap.getSneakAnimationIndex());
                        newAnimationName = "animation.hybrid_phoenix_body.barrage";
                        player.func_184211_a(TAG_BARRAGE);
                    }
                    else if(rightHanded){
                        newAnimationName = "animation.hybrid_phoenix_body.hovering.right_kick";
                    }else{
                        newAnimationName = "animation.hybrid_phoenix_body.hovering.left_kick";
                    }
                }
                else if(!flying && isAttacking && cap.shouldSneakAnimationStart() && cap.getSneakAnimationIndex() == 0){
                    cap.setSneakAnimationStart(false, cap.getSneakAnimationIndex());
                    newAnimationName = "animation.hybrid_phoenix_body.crash_kick";
                    player.func_184211_a(TAG_CRASH_KICK);
                }
                else if(!flying && cap.shouldSneakAnimationStart() && cap.getSneakAnimationIndex() == 1){
                    cap.setSneakAnimationStart(false, cap.getSneakAnimationIndex());
                    newAnimationName = "animation.hybrid_phoenix_body.crash_punch";
                    player.func_184211_a(TAG_CRASH_PUNCH);
                    player.func_226284_e_(false);
                }
                else if(!kickAnimationRunning && !crashKickAnimationRunning && !crashPunchAnimationRunning && !barrageAnimationRunning){
                    newAnimationName = "animation.hybrid_phoenix_body.no_animation";
                }


                // Uses the clip name read before this tick's change. For example, when crash_kick
                // has stopped, the branch above sets no_animation and TAG_CRASH_KICK goes to
                // func_184197_b, pairing with the func_184211_a call made when it started.
                if(animState == AnimationState.Stopped){
                    if (oldAnimationName.equals("animation.hybrid_phoenix_body.crash_kick")) {
                        player.func_184197_b(TAG_CRASH_KICK);
                    }
                    else if (oldAnimationName.equals("animation.hybrid_phoenix_body.crash_punch")){
                        player.func_184197_b(TAG_CRASH_PUNCH);
                    }
                    else if (oldAnimationName.equals("animation.hybrid_phoenix_body.barrage")){
                        player.func_184197_b(TAG_BARRAGE);
                    }
                }

                if (!newAnimationName.equals("")) {
                    controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
                }
            }
        }
        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicateHead(AnimationEvent<ZoanEntity> event) {

        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_body.no_animation", false));
        } else {
            if (this.player != null && !player.func_184216_O().contains("zoan_transformation")) {

                AnimationController<?> controller = event.getController();
                String oldAnimationName = controller.getCurrentAnimation().animationName;
                AnimationState animState = controller.getAnimationState();
                String newAnimationName = "";
                boolean shouldLoop = false;

                /*ABILITIES BOOLEANS*/

                boolean flying = player.func_184216_O().contains("fly") && !player.func_233570_aj_();
                boolean isAttacking = player.field_70733_aJ > 0;

                // newAnimationName is never assigned in this predicate, so after the first tick
                // this controller keeps no_animation; the right and left leg predicates below
                // behave the same way.
                if (!newAnimationName.equals("")) {
                    controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
                }
            }
        }
        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicateRightLeg(AnimationEvent<ZoanEntity> event) {

        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_body.no_animation", false));
        }else{
            if(player != null && !player.func_184216_O().contains("zoan_transformation")){

                AnimationController<?> controller = event.getController();
                String oldAnimationName = controller.getCurrentAnimation().animationName;
                AnimationState animState = controller.getAnimationState();
                String newAnimationName = "";
                boolean shouldLoop = false;

                if(!newAnimationName.equals("")) {
                    controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
                }

            }
        }

        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicateLeftLeg(AnimationEvent<ZoanEntity> event) {

        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_body.no_animation", false));
        }else{
            if(player != null && !player.func_184216_O().contains("zoan_transformation")){

                AnimationController<?> controller = event.getController();
                String oldAnimationName = controller.getCurrentAnimation().animationName;
                AnimationState animState = controller.getAnimationState();
                String newAnimationName = "";
                boolean shouldLoop = false;

                if(!newAnimationName.equals("")) {
                    controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
                }

            }
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Each controller runs one predicate. All use a transition length of 0 except the
        // transformation controller, which uses 5 so the change into and out of the transformation
        // clip is blended.
        this.controllers.add(new AnimationController(this, "controller", 0, this::predicateWings));
        this.controllers.add(new AnimationController(this, "controller2", 0, this::predicateLegs));
        this.controllers.add(new AnimationController(this, "controller3", 0, this::predicateRightLeg));
        this.controllers.add(new AnimationController(this, "controller4", 0, this::predicateLeftLeg));
        this.controllers.add(new AnimationController(this, "controller5", 5, this::predicateTransformation));
        this.controllers.add(new AnimationController(this, "controller6", 0, this::predicateBody));
        this.controllers.add(new AnimationController(this, "controller7", 0, this::predicateHead));

        // Registers the controllers by their position in the list, so these indices depend on the
        // order of the add calls above.
        data.addAnimationController(controllers.get(0));
        data.addAnimationController(controllers.get(1));
        data.addAnimationController(controllers.get(2));
        data.addAnimationController(controllers.get(3));
        data.addAnimationController(controllers.get(4));
        data.addAnimationController(controllers.get(5));
        data.addAnimationController(controllers.get(6));
    }

    @Override
    public float getShadowSize() {
        // Fixed shadow radius of 0.5 regardless of player or state.
        return 0.5f;
    }




}
