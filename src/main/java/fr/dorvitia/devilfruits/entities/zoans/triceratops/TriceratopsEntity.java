/*
 * Drives the GeckoLib animations of a zoan body bound to a player through two controllers that
 * both read the inherited player field. The first controller (predicate) picks one-shot attack
 * clips, a looping "SprintHead" clip or "Idle" from the player's state. The second (predicate2)
 * loops "Walk" or "Sprint" while the player moves and stops itself once the player is still. Both
 * predicates do nothing but return CONTINUE while player is null, which the two-argument
 * constructor leaves unset. The renderer reads the first controller's clip name, so
 * registerControllers must keep the attack controller first.
 */
package fr.dorvitia.devilfruits.entities.zoans.triceratops;

import com.mojang.blaze3d.matrix.MatrixStack;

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

public class TriceratopsEntity extends ZoanEntity
{
    /**
     * Leaves player unassigned, so until it is set both predicates return CONTINUE without
     * choosing any clip.
     */
    public TriceratopsEntity(EntityType<? extends ZoanEntity> type, World worldIn)
    {
        super(type, worldIn);
    }

    /**
     * Binds the player whose state every predicate and the renderer read on each frame.
     */
    public TriceratopsEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player)
    {
        super(type, worldIn);
        this.player = player;
    }

    /**
     * Applies no extra first-person transform to the stack for this zoan.
     */
    @Override
    public void firstPersonRotations(MatrixStack matrixStack) {}

    /**
     * A positive player.field_70733_aJ picks a non-looping attack clip: "Basic Attack" when
     * player.func_184614_ca().func_190926_b() is true, "Sword Swing" otherwise. A setAnimation
     * call is made on every frame in which the value stays positive.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<ZoanEntity> event)
    {
        if(player != null)
        {
            if(player.field_70733_aJ > 0)
            {
                if(isAnimationNonNull(0))
                {
                    if(event.getController().getCurrentAnimation().animationName.equals("SprintHead"))
                    {

                    }
                }
                if(player.func_184614_ca().func_190926_b())
                {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Basic Attack", false));
                }
                else
                {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Sword Swing", false));
                }
            }
            else
            {
                // In this branch field_70733_aJ is at most zero, so the == 0 test also rules out
                // negative values before "SprintHead" is looped.
                if(player.func_70051_ag() && player.field_70733_aJ == 0)
                {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("SprintHead", true));
                }
                else if(isAnimationNonNull(0) && (event.getController().getAnimationState() == AnimationState.Stopped || event.getController().getCurrentAnimation().animationName.equals("SprintHead")))
                {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
                }
            }

            // Guarantees the controller holds a clip after the branches above: if
            // isAnimationNonNull(0) is false, "Idle" is set.
            if(!isAnimationNonNull(0))
            {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * Counts the player as still when field_191988_bg and field_70702_br are both 0, field_70169_q
     * equals func_226277_ct_() and field_70166_s equals func_226281_cx_(). Any other case loops
     * "Sprint" or "Walk".
     */
    private <E extends IAnimatable> PlayState predicate2(AnimationEvent<ZoanEntity> event)
    {
        if(player != null)
        {
            if(player.field_191988_bg == 0 && player.field_70702_br == 0 && player.field_70169_q == player.func_226277_ct_() && player.field_70166_s == player.func_226281_cx_())
            {
                if(((player.field_191988_bg == 0 && player.field_70702_br == 0) || (player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_())) && event.getAnimatable().isAnimationNonNull(1) && (event.getController().getCurrentAnimation().animationName.equals("Walk") || event.getController().getCurrentAnimation().animationName.equals("Sprint")))
                {
                    // Clearing the cache and returning STOP ends a running "Walk" or "Sprint" loop
                    // once the player is still. Other clips on this controller are left as they
                    // are.
                    event.getController().clearAnimationCache();
                    return PlayState.STOP;
                }
            }
            else
            {
                // Uses the same func_70051_ag() test as the "SprintHead" choice in predicate, so
                // the head and body clips switch to sprinting together.
                if(player.func_70051_ag())
                {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Sprint", true));
                }
                else
                {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("Walk", true));
                }
            }
        }


        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data)
    {

        // The third argument is the GeckoLib transition length in ticks: 2 for the attack and head
        // controller, 5 for the walking controller. get(0) and get(1) rely on this add order.
        controllers.add(new AnimationController(this, "controller", 2, this::predicate));
        controllers.add(new AnimationController(this, "controller2", 5, this::predicate2));
        data.addAnimationController(controllers.get(0));
        data.addAnimationController(controllers.get(1));
    }

    @Override
    public float getShadowSize()
    {
        return 1.5F;
    }

}
