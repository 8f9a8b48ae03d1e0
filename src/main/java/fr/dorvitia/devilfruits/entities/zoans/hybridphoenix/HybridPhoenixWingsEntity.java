/*
 * Drives the animations of a phoenix-wings zoan model that is bound to a player. Seven GeckoLib
 * controllers each run their own predicate on every animation evaluation. Each predicate reads the
 * player's tag set, ability states and field_70733_aJ to pick the clip for one part of the model.
 * The "zoan_transformation_2" tag works as a shared lock: predicateTransformation starts the
 * one-shot transformation clip when it sees the tag and then passes the tag to func_184197_b.
 * While the tag is present, the other predicates skip their selection branch. Every predicate
 * returns CONTINUE, and a predicate that leaves its chosen name empty keeps whatever clip is
 * already running.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ShieldItem;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

/**
 * Declares no fields of its own; the player and controllers members used below come from
 * ZoanEntity.
 */
public class HybridPhoenixWingsEntity extends ZoanEntity {

    /**
     * Leaves player unassigned, and every predicate guards on player being non-null. While player
     * stays null, each controller is only seeded with no_animation.
     */
    public HybridPhoenixWingsEntity(EntityType<? extends ZoanEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Binds the model to its owning player, whose tags and abilities feed the predicates.
     */
    public HybridPhoenixWingsEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player) {
        super(type, worldIn);
        this.player = player;
    }

    @Override
    public void firstPersonRotations(MatrixStack matrixStack){

    }

    /**
     * Ignores packedLightIn and always returns the same constant, so the result does not depend on
     * the light passed in.
     */
    @Override
    public int getRenderingLight(int packedLightIn) {
        return 0xD000F0;
    }


    /**
     * Plays the transformation clip once when the owner carries the "zoan_transformation_2" tag,
     * then returns to no_animation after that clip stops.
     */
    private <E extends IAnimatable> PlayState predicateTransformation(AnimationEvent<ZoanEntity> event) {
        // On the first evaluation the controller has no current animation, so it is seeded with
        // the non-looping no_animation clip. The name lookups in the branch below would otherwise
        // read from a null animation; every predicate opens with this same step.
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_wings.no_animation", false));
        }
        else if (player != null){
            AnimationState animationState = event.getController().getAnimationState();
            String animationName = event.getController().getCurrentAnimation().animationName;

            // The animationName check keeps a transformation clip that is already playing from
            // being restarted if the tag is still seen on a later evaluation.
            if(player.func_184216_O().contains("zoan_transformation_2") && !animationName.equals("animation.hybrid_phoenix_wings.transformation"))
            {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_wings.transformation", false));
                // The tag is handed to func_184197_b right after the clip starts. The other six
                // predicates resume their own selection only when the tag is absent from the
                // player's set.
                player.func_184197_b("zoan_transformation_2");
            }
            else if(animationName.equals("animation.hybrid_phoenix_wings.transformation") && (animationState == AnimationState.Stopped))
            {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_wings.no_animation", false));
            }

        }
        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicateBody(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_wings.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation_2")){

            AnimationController<?> controller = event.getController();
            String previousAnimationName = controller.getCurrentAnimation().animationName;
            AnimationState animState = controller.getAnimationState();
            String newAnimationName = "";
            boolean isLooping = false;

            boolean abilityIsOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_RIPTIDE_DASH);
            boolean isFlying = player.func_184216_O().contains("fly");

            if(!newAnimationName.equals(""))
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, isLooping));
        }
        return PlayState.CONTINUE;
    }


    /**
     * Chooses the wing clip by a fixed priority where the first match wins: brand, then riptide
     * dash, then full-speed flight, then hovering, otherwise no_animation. Every clip except
     * no_animation loops.
     */
    private <E extends IAnimatable> PlayState predicateWings(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_wings.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation_2"))
        {
            AnimationController<?> controller = event.getController();
            String previousAnimationName = controller.getCurrentAnimation().animationName;
            AnimationState animState = controller.getAnimationState();
            String newAnimationName = "";
            boolean isLooping = false;

            boolean bluebirdDashIsOn = AbilityHelper.isAbilityOn(player, AllAbilities.BLUEBIRD) && !player.func_70051_ag();
            boolean riptideDashIsOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_RIPTIDE_DASH);
            boolean brandIsOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_BRAND);

            // isFlying needs both the "fly" tag and func_233570_aj_ returning false. A player with
            // the tag for whom that call returns true falls through to no_animation.
            boolean isFlying = player.func_184216_O().contains("fly") && !player.func_233570_aj_();
            boolean fullspeedFlying =isFlying && player.func_70051_ag(); //isSprinting() method inherited from Entity class
            boolean playerIsAttacking = (player.field_70733_aJ > 0);
            boolean playerIsRightHanded = (func_184591_cq() == HandSide.RIGHT);

            // Example: the player has the "fly" tag, passes the airborne test, is sprinting, has
            // PHOENIX_RIPTIDE_DASH on and PHOENIX_BRAND off. The result is riptide_dash rather
            // than flying, because the riptide test comes first.
            if(brandIsOn)
            {
                newAnimationName = "animation.hybrid_phoenix_wings.brand";
                isLooping = true;
            }
            else if(riptideDashIsOn)
            {
                newAnimationName = "animation.hybrid_phoenix_wings.riptide_dash";
                isLooping = true;
            }
            else if(fullspeedFlying)
            {
                newAnimationName = "animation.hybrid_phoenix_wings.flying";
                isLooping = true;
            }
            else if(isFlying)
            {
                newAnimationName = "animation.hybrid_phoenix_wings.hovering";
                isLooping = true;
            }
            else
            {
                newAnimationName = "animation.hybrid_phoenix_wings.no_animation";
                isLooping = false;
            }

            // Every branch above assigns a name, so this predicate calls setAnimation on every
            // evaluation.
            if(!newAnimationName.equals(""))
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, isLooping));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Controls the legs in this order: the tagged combat moves from HybridPhoenixBodyEntity come
     * first, then a hovering kick, then a guard that lets a running attack clip finish, otherwise
     * no_animation.
     */
    private <E extends IAnimatable> PlayState predicateLegs(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_wings.no_animation", false));
        }
        else if(player != null && !player.func_184216_O().contains("zoan_transformation_2"))
        {
            AnimationController<?> controller = event.getController();
            String previousAnimationName = controller.getCurrentAnimation().animationName;
            AnimationState animState = controller.getAnimationState();
            String newAnimationName = "";
            boolean isLooping = false;

            boolean isFlying = player.func_184216_O().contains("fly") && !player.func_233570_aj_();
            boolean playerIsMoving = (player.field_70702_br != 0 || player.field_191988_bg != 0 || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_()); //field_70702_br --> moveStrafing --> sideways movement | field_191988_bg --> moveForwards --> forwards and backwards movement
            boolean playerIsAttacking = (player.field_70733_aJ > 0);

            boolean playerIsRightHanded = (func_184591_cq() == HandSide.RIGHT); //Main arm of this entity

            // The three tag names come from HybridPhoenixBodyEntity constants and are read from
            // the same player tag set as the "fly" test.
            boolean crashKickIsOn = player.func_184216_O().contains(HybridPhoenixBodyEntity.TAG_CRASH_KICK);
            boolean crashPunchIsOn = player.func_184216_O().contains(HybridPhoenixBodyEntity.TAG_CRASH_PUNCH);
            boolean barrageIsOn = player.func_184216_O().contains(HybridPhoenixBodyEntity.TAG_BARRAGE);

            // These four flags describe the clip already on this controller, not the player. They
            // are what lets an attack animation keep playing after its tag has gone.
            boolean playerIsKicking = (previousAnimationName.equals("animation.hybrid_phoenix_wings.hovering.right_kick") || previousAnimationName.equals("animation.hybrid_phoenix_wings.hovering.left_kick")) && (animState == AnimationState.Running);
            boolean crashKickingIsActive = previousAnimationName.equals("animation.hybrid_phoenix_wings.crash_kick") && (animState == AnimationState.Running);
            boolean crashPunchingIsActive = previousAnimationName.equals("animation.hybrid_phoenix_wings.crash_punch") && (animState == AnimationState.Running);
            boolean barrageIsActive = previousAnimationName.equals("animation.hybrid_phoenix_wings.barrage") && (animState == AnimationState.Running);

            // Tag priority is barrage over crash punch over crash kick. Each clip is non-looping
            // and is requested again on every evaluation while its tag remains.
            if(barrageIsOn)
            {
                newAnimationName = "animation.hybrid_phoenix_wings.barrage";
                isLooping = false;
            }
            else if(crashPunchIsOn)
            {
                newAnimationName = "animation.hybrid_phoenix_wings.crash_punch";
                isLooping = false;
            }
            else if(crashKickIsOn)
            {
                newAnimationName = "animation.hybrid_phoenix_wings.crash_kick";
                isLooping = false;
            }
            else if(isFlying && playerIsAttacking && !barrageIsActive)
            {
                // The kick side follows this entity's main arm from func_184591_cq, not the
                // player's. isLooping keeps its initial false.
                if(playerIsRightHanded)
                    newAnimationName = "animation.hybrid_phoenix_wings.hovering.right_kick";
                else
                    newAnimationName = "animation.hybrid_phoenix_wings.hovering.left_kick";
            }
            else if(playerIsKicking || crashKickingIsActive || crashPunchingIsActive || barrageIsActive) //Lets a running attack animation play to its end
            {
                // newAnimationName stays empty here, so the setAnimation call below is skipped and
                // the running clip is not interrupted. Once that clip reaches Stopped, these flags
                // turn false and a later evaluation picks a new clip.
                isLooping = false;
            }
            else
            {
                newAnimationName = "animation.hybrid_phoenix_wings.no_animation";
                isLooping = false;
            }

            if(!newAnimationName.equals(""))
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, isLooping));
        }
        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicateHead(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_wings.no_animation", false));
        }
        else if(player != null && !player.func_184216_O().contains("zoan_transformation_2"))
        {
            AnimationController<?> controller = event.getController();
            String previousAnimationName = controller.getCurrentAnimation().animationName;
            AnimationState animState = controller.getAnimationState();
            String newAnimationName = "";
            boolean isLooping = false;


            boolean isFlying = player.func_184216_O().contains("fly") && !player.func_233570_aj_();
            boolean playerIsAttacking = (player.field_70733_aJ > 0);


            if(!newAnimationName.equals(""))
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, isLooping));
        }

        return PlayState.CONTINUE;
    }

    /**
     * Loops the right-foot holding clip whenever the item from this entity's MAINHAND slot is not
     * a ShieldItem. A shield in that slot gives no_animation instead.
     */
    private <E extends IAnimatable> PlayState predicateRightLeg(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_wings.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation_2")){

            AnimationController<?> controller = event.getController();
            String previousAnimationName = controller.getCurrentAnimation().animationName;
            AnimationState animState = controller.getAnimationState();
            String newAnimationName = "";
            boolean isLooping = false;

            boolean isHoldingItem = !(func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b() instanceof ShieldItem);

            if(isHoldingItem)
            {
                newAnimationName = "animation.hybrid_phoenix_wings.holding_item_right_foot";
                isLooping = true;
            }
            else
            {
                newAnimationName = "animation.hybrid_phoenix_wings.no_animation";
                isLooping = false;
            }

            if(!newAnimationName.equals(""))
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, isLooping));
        }
        return PlayState.CONTINUE;
    }


    /**
     * Mirrors predicateRightLeg for the left foot, testing this entity's OFFHAND slot instead.
     */
    private <E extends IAnimatable> PlayState predicateLeftLeg(AnimationEvent<ZoanEntity> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.hybrid_phoenix_wings.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation_2")){

            AnimationController<?> controller = event.getController();
            String previousAnimationName = controller.getCurrentAnimation().animationName;
            AnimationState animState = controller.getAnimationState();
            String newAnimationName = "";
            boolean isLooping = false;

            boolean isHoldingItem = !(func_184582_a(EquipmentSlotType.OFFHAND).func_77973_b() instanceof ShieldItem);

            if(isHoldingItem)
            {
                newAnimationName = "animation.hybrid_phoenix_wings.holding_item_left_foot";
                isLooping = true;
            }
            else
            {
                newAnimationName = "animation.hybrid_phoenix_wings.no_animation";
                isLooping = false;
            }

            if(!newAnimationName.equals(""))
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, isLooping));
        }
        return PlayState.CONTINUE;
    }


    @Override
    public void registerControllers(AnimationData data) {

        // Each controller gets a distinct name and drives one predicate. Their positions in
        // controllers follow this add order: wings, legs, right leg, left leg, transformation,
        // body, head.
        controllers.add(new AnimationController(this, "controller", 0, this::predicateWings));
        controllers.add(new AnimationController(this, "controller2", 0, this::predicateLegs));
        controllers.add(new AnimationController(this, "controller3", 0, this::predicateRightLeg));
        controllers.add(new AnimationController(this, "controller4", 0, this::predicateLeftLeg));
        // Only the transformation controller has a non-zero transition length (5); the other six
        // switch clips with 0.
        controllers.add(new AnimationController(this, "controller5", 5, this::predicateTransformation));
        controllers.add(new AnimationController(this, "controller6", 0, this::predicateBody));
        controllers.add(new AnimationController(this, "controller7", 0, this::predicateHead));

        // The indices 0 to 6 assume the seven adds above sit at the start of controllers. Adding
        // or reordering a controller requires keeping these calls in step with that order.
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
        return 0.5F;
    }

}
