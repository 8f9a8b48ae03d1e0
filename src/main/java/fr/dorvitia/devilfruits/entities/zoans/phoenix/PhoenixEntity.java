/*
 * Drives the phoenix zoan's GeckoLib animations from the state of the player it is tied to.
 * registerControllers sets up seven controllers, and each one's predicate picks one animation for
 * a single region (wings, legs, each foot, transformation, body, head) whenever GeckoLib evaluates
 * it. Every predicate first puts "animation.phoenix.no_animation" in place when nothing is
 * playing, so later reads of the current animation's name never meet null. While the player's
 * func_184216_O set holds "zoan_transformation", only the transformation predicate acts; the other
 * six skip their logic. Every predicate returns CONTINUE, so no controller is ever halted from
 * here.
 */
package fr.dorvitia.devilfruits.entities.zoans.phoenix;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

/**
 * Relies on the inherited player field: while it is null, each predicate only does its
 * null-seeding step.
 */
public class PhoenixEntity extends ZoanEntity
{

    /**
     * Leaves player unset, so this instance's animations stay at no_animation.
     */
    public PhoenixEntity(EntityType<? extends ZoanEntity> type, World worldIn)
    {
        super(type, worldIn);
    }

    /**
     * Binds the player whose tags, abilities and movement fields every predicate reads.
     */
    public PhoenixEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player)
    {
        super(type, worldIn);
        this.player = player;
    }

    /**
     * Leaves the matrix stack untouched.
     */
    @Override
    public void firstPersonRotations(MatrixStack matrixStack)
    {
    }

    /**
     * Ignores packedLightIn and returns the same packed value on every call.
     */
    @Override
    public int getRenderingLight(int packedLightIn) {
        return 0xD000F0;
    }

    /**
     * Runs on controller5, the only controller registered with a transition length of 5 instead of
     * 0.
     */
    private <E extends IAnimatable> PlayState predicateTransformation(AnimationEvent<ZoanEntity> event)
    {
        if (event.getController().getCurrentAnimation() == null)
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.phoenix.no_animation", false));
        }
        else if (player != null)
        {
            AnimationState animationState = event.getController().getAnimationState();
            String animationName = event.getController().getCurrentAnimation().animationName;
            // The name check stops a still-present tag from restarting the transformation while it
            // is already the current animation; func_184197_b is then called with the same tag.
            if (player.func_184216_O().contains("zoan_transformation") && !animationName.equals("animation.phoenix.transformation"))
            {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.phoenix.transformation", false));
                player.func_184197_b("zoan_transformation");
            }
            else if (animationName.equals("animation.phoenix.transformation") && animationState == AnimationState.Stopped)
            {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.phoenix.no_animation", false));
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Picks one whole-body animation in priority order: riptide dash, then flying or hovering,
     * then no_animation.
     */
    private <E extends IAnimatable> PlayState predicateBody(AnimationEvent<ZoanEntity> event)
    {
        if (event.getController().getCurrentAnimation() == null)
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.phoenix.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation"))
        {
            AnimationController<?> controller = event.getController();
            controller.getCurrentAnimation();
            controller.getAnimationState();
            String newAnimationName = "";
            boolean shouldLoop = false;

            // Checked before flight, so an active riptide dash wins even while the "fly" tag is
            // set.
            boolean riptideDashOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_RIPTIDE_DASH);
            // Here flight is only the "fly" tag; the wings, legs and head predicates also require
            // func_233570_aj_() to be false.
            boolean isFlying = player.func_184216_O().contains("fly");

            if (riptideDashOn)
            {
                newAnimationName = "animation.phoenix.riptide_dash";
            }
            else if (isFlying)
            {
                // func_70051_ag() picks flying_body over hovering_body; both loop.
                if (player.func_70051_ag())
                {
                    newAnimationName = "animation.phoenix.flying_body";
                }
                else
                {
                    newAnimationName = "animation.phoenix.hovering_body";
                }
                shouldLoop = true;
            }
            else
            {
                newAnimationName = "animation.phoenix.no_animation";
            }

            // Each branch above sets a non-empty name, so this call always sets an animation.
            if (!newAnimationName.equals(""))
            {
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Chooses the wing animation by priority: bluebird, flight, wing attack, brand, then
     * walking_wings, leaving a running bluebird or wing attack alone when nothing outranks it.
     */
    private <E extends IAnimatable> PlayState predicateWings(AnimationEvent<ZoanEntity> event)
    {
        if (event.getController().getCurrentAnimation() == null)
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.phoenix.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation"))
        {
            AnimationController<?> controller = event.getController();
            Animation currentAnimation = controller.getCurrentAnimation();
            String animationName = currentAnimation.animationName;
            AnimationState animState = controller.getAnimationState();
            String newAnimationName = "";
            boolean shouldLoop = false;
            // The bluebird pose only counts while func_70051_ag() is false.
            boolean bluebirdOn = AbilityHelper.isAbilityOn(player, AllAbilities.BLUEBIRD) && !player.func_70051_ag();
            boolean phoenixBrandOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_BRAND);
            // Flight here needs both the "fly" tag and func_233570_aj_() returning false.
            boolean isFlying = player.func_184216_O().contains("fly") && !player.func_233570_aj_();
            boolean isAttacking = player.field_70733_aJ > 0;
            // Hand side comes from this entity, not from the player.
            boolean isRightHanded = func_184591_cq() == HandSide.RIGHT;
            // These Running/Stopped flags let a one-shot animation finish before a lower-priority
            // choice replaces it.
            boolean isBluebirdAnimationRunning = animationName.equals("animation.phoenix.bluebird") && animState == AnimationState.Running;
            boolean isWingAttackAnimationRunning = (animationName.equals("animation.phoenix.right_wing_attack") || animationName.equals("animation.phoenix.left_wing_attack")) && animState == AnimationState.Running;
            boolean isWingAttackAnimationStopped = (animationName.equals("animation.phoenix.right_wing_attack") || animationName.equals("animation.phoenix.left_wing_attack")) && animState == AnimationState.Stopped;

            // Example: flying and attacking with neither bluebird nor brand on picks flying or
            // hovering wings, so a wing attack is never chosen in the air.
            if (bluebirdOn)
            {
                newAnimationName = "animation.phoenix.bluebird";
            }
            else if (isFlying && !isBluebirdAnimationRunning && !phoenixBrandOn)
            {
                if (player.func_70051_ag())
                {
                    newAnimationName = "animation.phoenix.flying_wings";
                }
                else
                {
                    newAnimationName = "animation.phoenix.hovering_wings";
                }
                shouldLoop = true;
            }
            else if (isAttacking && (!isBluebirdAnimationRunning) & (!isWingAttackAnimationStopped))
            {
                if (isRightHanded)
                {
                    newAnimationName = "animation.phoenix.right_wing_attack";
                }
                else
                {
                    newAnimationName = "animation.phoenix.left_wing_attack";
                }
            }
            else if (phoenixBrandOn)
            {
                newAnimationName = "animation.phoenix.no_animation";
            }
            else if (!isBluebirdAnimationRunning && !isWingAttackAnimationRunning)
            {
                newAnimationName = "animation.phoenix.walking_wings";
            }

            if (!newAnimationName.equals(""))
            {
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Chooses the leg animation by priority: sneak-triggered kick barrage, brand, airborne kick,
     * walking, then no_animation unless a kick or barrage is still running.
     */
    private <E extends IAnimatable> PlayState predicateLegs(AnimationEvent<ZoanEntity> event)
    {
        if (event.getController().getCurrentAnimation() == null)
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.phoenix.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation"))
        {
            // The user-powers capability carries the one-shot sneak-animation flag read below.
            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            AnimationController<?> controller = event.getController();
            String animationName = controller.getCurrentAnimation().animationName;
            AnimationState animState = controller.getAnimationState();
            String newAnimationName = "";
            boolean shouldLoop = false;
            boolean phoenixBrandOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_BRAND);
            boolean isFlying = player.func_184216_O().contains("fly") && !player.func_233570_aj_();
            // Movement counts if either of the two player fields is non-zero or
            // field_70169_q/field_70166_s differ from the values of
            // func_226277_ct_()/func_226281_cx_().
            boolean isMoving = player.field_70702_br != 0 || player.field_191988_bg != 0 || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_();
            boolean isAttacking = player.field_70733_aJ > 0;
            boolean isRightHanded = func_184591_cq() == HandSide.RIGHT;
            boolean isKickAnimationRunning = (animationName.equals("animation.phoenix.right_kick_attack") || animationName.equals("animation.phoenix.left_kick_attack")) && animState == AnimationState.Running;
            boolean isBarrageAnimationRunning = animationName.equals("animation.phoenix.kick_barrage_attack") && animState == AnimationState.Running;

            // The flag is cleared at once, keeping its index, so each request starts the barrage
            // on only one call; being first, it beats brand and every other case.
            if (userPowers.shouldSneakAnimationStart())
            {
                userPowers.setSneakAnimationStart(false, userPowers.getSneakAnimationIndex());
                newAnimationName = "animation.phoenix.kick_barrage_attack";
            }
            else if (phoenixBrandOn)
            {
                newAnimationName = "animation.phoenix.brand";
                shouldLoop = true;
            }
            else if (isFlying && isAttacking && !player.func_70051_ag())
            {
                if (isRightHanded)
                {
                    newAnimationName = "animation.phoenix.right_kick_attack";
                }
                else
                {
                    newAnimationName = "animation.phoenix.left_kick_attack";
                }
            }
            else if (isMoving && !isFlying)
            {
                newAnimationName = "animation.phoenix.walking_legs";
                shouldLoop = true;
            }
            else if (!isKickAnimationRunning && !isBarrageAnimationRunning)
            {
                newAnimationName = "animation.phoenix.no_animation";
            }

            if (!newAnimationName.equals(""))
            {
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Plays a peck only for a flying attack with func_70051_ag() true, the complement of the legs'
     * kick case.
     */
    private <E extends IAnimatable> PlayState predicateHead(AnimationEvent<ZoanEntity> event)
    {
        if (event.getController().getCurrentAnimation() == null)
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.phoenix.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation"))
        {
            AnimationController<?> controller = event.getController();
            String animationName = controller.getCurrentAnimation().animationName;
            AnimationState animState = controller.getAnimationState();
            String newAnimationName = "";
            boolean shouldLoop = false;
            boolean isFlying = player.func_184216_O().contains("fly") && !player.func_233570_aj_();
            boolean isAttacking = player.field_70733_aJ > 0;
            boolean isPeckAttackAnimationRunning = animationName.equals("animation.phoenix.peck_attack") && animState == AnimationState.Running;

            if (isFlying && isAttacking && player.func_70051_ag())
            {
                newAnimationName = "animation.phoenix.peck_attack";
            }
            else if (!isPeckAttackAnimationRunning)
            {
                newAnimationName = "animation.phoenix.no_animation";
            }

            if (!newAnimationName.equals(""))
            {
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Poses the right foot as holding an item when this entity's main-hand stack reports false
     * from func_190926_b.
     */
    private <E extends IAnimatable> PlayState predicateRightLeg(AnimationEvent<ZoanEntity> event)
    {
        if (event.getController().getCurrentAnimation() == null)
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.phoenix.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation"))
        {
            AnimationController<?> controller = event.getController();
            controller.getCurrentAnimation();
            controller.getAnimationState();
            String newAnimationName = "";
            boolean shouldLoop = false;

            if (!func_184582_a(EquipmentSlotType.MAINHAND).func_190926_b())
            {
                newAnimationName = "animation.phoenix.holding_item_right_foot";
            }
            else
            {
                newAnimationName = "animation.phoenix.no_animation";
            }

            if (!newAnimationName.equals(""))
            {
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * The offhand mirror of the right-foot predicate, posing the left foot.
     */
    private <E extends IAnimatable> PlayState predicateLeftLeg(AnimationEvent<ZoanEntity> event)
    {
        if (event.getController().getCurrentAnimation() == null)
        {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.phoenix.no_animation", false));
        }
        else if (player != null && !player.func_184216_O().contains("zoan_transformation"))
        {
            AnimationController<?> controller = event.getController();
            controller.getCurrentAnimation();
            controller.getAnimationState();
            String newAnimationName = "";
            boolean shouldLoop = false;

            if (!func_184582_a(EquipmentSlotType.OFFHAND).func_190926_b())
            {
                newAnimationName = "animation.phoenix.holding_item_left_foot";
            }
            else
            {
                newAnimationName = "animation.phoenix.no_animation";
            }

            if (!newAnimationName.equals(""))
            {
                controller.setAnimation(new AnimationBuilder().addAnimation(newAnimationName, shouldLoop));
            }
        }

        return PlayState.CONTINUE;
    }

    /**
     * Indexes 0 to 6 assume the inherited controllers list held nothing before these seven adds;
     * the same order then reaches AnimationData.
     */
    public void registerControllers(AnimationData data)
    {
        controllers.add(new AnimationController(this, "controller", 0, this::predicateWings));
        controllers.add(new AnimationController(this, "controller2", 0, this::predicateLegs));
        controllers.add(new AnimationController(this, "controller3", 0, this::predicateRightLeg));
        controllers.add(new AnimationController(this, "controller4", 0, this::predicateLeftLeg));
        // The transition length of 5 ticks, where every other controller uses 0, blends the start
        // and end of the transformation.
        controllers.add(new AnimationController(this, "controller5", 5, this::predicateTransformation));
        controllers.add(new AnimationController(this, "controller6", 0, this::predicateBody));
        controllers.add(new AnimationController(this, "controller7", 0, this::predicateHead));

        data.addAnimationController(controllers.get(0));
        data.addAnimationController(controllers.get(1));
        data.addAnimationController(controllers.get(2));
        data.addAnimationController(controllers.get(3));
        data.addAnimationController(controllers.get(4));
        data.addAnimationController(controllers.get(5));
        data.addAnimationController(controllers.get(6));
    }

    /**
     * Fixed shadow size, independent of entity state.
     */
    @Override
    public float getShadowSize()
    {
        return 0.5F;
    }

}
