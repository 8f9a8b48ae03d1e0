/*
 * Drives a player-bound hybrid triceratops model with two GeckoLib controllers. Controller 0 runs
 * predicate for arm and upper-body clips, and controller 1 runs predicate2 for leg clips.
 * registerControllers must add them in that order, because isAnimationNonNull(0) and (1) and
 * firstPersonRotations read them by position. On each call both predicates read the linked
 * player's items, hand side, movement values and power state and choose a clip by name. The second
 * constructor stores that player; with the first one player stays null, so neither predicate sets
 * a clip and both return CONTINUE.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridtriceratops;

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

public class HybridTriceratopsEntity extends ZoanEntity
{
	public HybridTriceratopsEntity(EntityType<? extends HybridTriceratopsEntity> type, World worldIn)
	{
		super(type, worldIn);
	}

	/**
	 * Binds the entity to a player; the per-frame methods below read this player for every
	 * decision.
	 */
	public HybridTriceratopsEntity(EntityType<? extends HybridTriceratopsEntity> type, World worldIn, PlayerEntity player)
	{
		super(type, worldIn);
		this.player = player;
	}

	@Override
	public void func_70071_h_() 
	{
		super.func_70071_h_();
		
		// After the superclass update, the player's values are copied into the entity's own fields
		// on each call so the model follows the player; when player is null nothing is copied.
		if (player != null)
		{
			field_70760_ar = player.field_70760_ar;
	        // field_70761_aq is taken from the player's field_70760_ar, the same source as the
	        // line above, not from the player's field_70761_aq.
	        field_70761_aq = player.field_70760_ar;
    		field_70126_B = player.field_70126_B;
    		field_70177_z = player.field_70177_z;
		}
	}
	
	/**
	 * While controller 0 plays a "Ground Slam" that has not reached Stopped, the model is shifted
	 * by -7.5 on y and -0.4 on z and turned with argument -45 about Vector3f.field_229179_b_.
	 * Otherwise it is scaled to 0.3 and mirrored by player.func_184591_cq(): RIGHT gives x +0.5
	 * and +35 about field_229181_d_, any other value gives x -0.5 and -35, and both sides get -75
	 * about field_229179_b_. The else branch reads player with no null check, so it expects a
	 * player-bound entity.
	 */
	@Override
	public void firstPersonRotations(MatrixStack matrixStack)
	{
		if (this.isAnimationNonNull(0) && getControllerList().get(0).getCurrentAnimation().animationName.equals("Ground Slam") && getControllerList().get(0).getAnimationState() != AnimationState.Stopped)
		{
			matrixStack.func_227861_a_(0, -7.5, -0.4f);
			matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
		}
		else
		{
			if (player.func_184591_cq() == HandSide.RIGHT)
			{
				matrixStack.func_227861_a_(0.5, -2.2f, 1.3f);
				matrixStack.func_227862_a_(0.3f, 0.3f, 0.3f);
				matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(35));
				matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-75));
			}
			else
			{
				matrixStack.func_227861_a_(-0.5, -2.2f, 1.3f);
				matrixStack.func_227862_a_(0.3f, 0.3f, 0.3f);
				matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-35));
				matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-75));
			}
		}
	}

	/**
	 * Branch order sets priority: active bow, a crossbow from func_184614_ca, one from
	 * func_184592_cb, active shield, trident, punches, then movement or idle, and only the first
	 * match runs. Each item branch is a two-step machine: if the current clip is neither the
	 * side's intro nor its "- Stay" clip, the intro plays once; when the intro reaches Stopped the
	 * looping "- Stay" clip replaces it, after which neither test matches and it keeps looping.
	 * Example: a right-side bow with "Idle" current sets "Right Shoot Bow", and once that stops,
	 * "Right Shoot Bow - Stay" loops.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<ZoanEntity> event) 
	{
		if (player != null)
		{
			if (player.func_184607_cu().func_77973_b() instanceof BowItem)
			{
				// If getActiveHandSide returns neither RIGHT nor LEFT, this branch sets no clip.
				HandSide active_side = this.getActiveHandSide();

				if (active_side == HandSide.RIGHT)
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow") && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow - Stay", true));
			        }
				}
				else if (active_side == HandSide.LEFT)
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow") && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow - Stay", true));
			        }
				}
			}
			else if (player.field_70733_aJ == 0 && player.func_184614_ca().func_77973_b() instanceof CrossbowItem && CrossbowItem.func_220012_d(player.func_184614_ca()))
			{
				if (player.func_184591_cq() == HandSide.RIGHT)
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow") && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow - Stay", true));
			        }
				}
				else
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow") && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow - Stay", true));
			        }
				}
			}
			else if (player.field_70733_aJ == 0 && player.func_184592_cb().func_77973_b() instanceof CrossbowItem && CrossbowItem.func_220012_d(player.func_184592_cb()))
			{
				// Mirrors the branch above: the same func_184591_cq() result picks the opposite
				// side here, so RIGHT plays the "Left Shoot Bow" pair.
				if (player.func_184591_cq() == HandSide.RIGHT)
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow") && !event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Left Shoot Bow") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shoot Bow - Stay", true));
			        }
				}
				else
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow") && !event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Right Shoot Bow") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shoot Bow - Stay", true));
			        }
				}
			}
			else if (player.func_184607_cu().func_77973_b() instanceof ShieldItem)
			{
				HandSide active_side = this.getActiveHandSide();

				if (active_side == HandSide.RIGHT)
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Right Shield") && !event.getController().getCurrentAnimation().animationName.equals("Right Shield - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shield", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Right Shield") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Shield - Stay", true));
			        }
				}
				else if (active_side == HandSide.LEFT)
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Left Shield") && !event.getController().getCurrentAnimation().animationName.equals("Left Shield - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shield", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Left Shield") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Shield - Stay", true));
			        }
				}
			}
			else if (player.func_184607_cu().func_77973_b() instanceof TridentItem)
			{
				HandSide active_side = this.getActiveHandSide();

				if (active_side == HandSide.RIGHT)
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Right Trident") && !event.getController().getCurrentAnimation().animationName.equals("Right Trident - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Trident", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Right Trident") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Right Trident - Stay", true));
			        }
				}
				else if (active_side == HandSide.LEFT)
				{
			        if (this.isAnimationNonNull(0) && !event.getController().getCurrentAnimation().animationName.equals("Left Trident") && !event.getController().getCurrentAnimation().animationName.equals("Left Trident - Stay"))
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Trident", false));
			        }
			        else if (this.isAnimationNonNull(0) && event.getController().getCurrentAnimation().animationName.equals("Left Trident") && event.getController().getAnimationState() == AnimationState.Stopped)
			        {
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Left Trident - Stay", true));
			        }
				}
			}
			else if (player.field_70733_aJ > 0)
			{
				// Reached when field_70733_aJ is positive and no item branch matched; a pending
				// ground slam from the user's powers takes precedence over a punch.
				IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
				
				if (userPowers.shouldSneakAnimationStart())
				{
					// Clearing the start flag, while keeping the current sneak animation index,
					// stops the next call from restarting the slam; the punch test below then
					// waits for the slam to reach Stopped.
					userPowers.setSneakAnimationStart(false, userPowers.getSneakAnimationIndex());
		        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Ground Slam", false));
				} // Punch unless a ground slam is still playing
				else if (this.isAnimationNonNull(0) && (!event.getController().getCurrentAnimation().animationName.equals("Ground Slam") || 
						(event.getController().getCurrentAnimation().animationName.equals("Ground Slam") && event.getController().getAnimationState() == AnimationState.Stopped)))
				{
					// RIGHT picks "RPunch" and any other side "LPunch", each set to play once.
					if (player.func_184591_cq() == HandSide.RIGHT)
					{
		        		event.getController().setAnimation(new AnimationBuilder().addAnimation("RPunch", false));
					}
					else
					{
		        		event.getController().setAnimation(new AnimationBuilder().addAnimation("LPunch", false));
					}
				}
			}
	        else if (event.getController().getCurrentAnimation() != null && !event.getController().getCurrentAnimation().animationName.equals("RPunch") && !event.getController().getCurrentAnimation().animationName.equals("LPunch") && !event.getController().getCurrentAnimation().animationName.equals("Ground Slam"))
	        {
	        	// The player counts as still when field_70702_br and field_191988_bg are zero and
	        	// both previous coordinates equal the current ones; a stopped clip then gives way
	        	// to looping "Idle".
	        	if (player.field_70702_br == 0 && player.field_191988_bg == 0 && player.field_70169_q == player.func_226277_ct_() && player.field_70166_s == player.func_226281_cx_())
	        	{
		        	if (player.field_70702_br == 0 || player.field_191988_bg == 0 || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_())
					{
		        		if (event.getController().getAnimationState() == AnimationState.Stopped)
		        		{
				        	if (isAnimationNonNull(0) && event.getController().getAnimationState() == AnimationState.Stopped)
				        	{
					        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
				        	}
		        		}
		        		else if (!event.getController().getCurrentAnimation().animationName.equals("Idle"))
		        		{
		        			// Stopping here lets a clip that is still running keep its last pose
		        			// instead of being forced into Idle; a running Idle keeps looping.
		        			return PlayState.STOP;
		        		}
					}	        
	        	}
	        	else
	        	{
		        	// Moving player: "Sprint - Arms" loops when player.func_70051_ag() is true and
		        	// the view is not first person, otherwise "Walk - Arms" loops.
		        	if (player.func_70051_ag() && !isRenderingFirstPerson())
		        	{
			        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Sprint - Arms", true));
		        	}
		        	else
		        	{
		        		event.getController().setAnimation(new AnimationBuilder().addAnimation("Walk - Arms", true));
		        	}
	        	}
	        }
	        else if (isAnimationNonNull(0) && event.getController().getAnimationState() == AnimationState.Stopped)
	        {
	        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
	        }
	        
	        // Fallback for when controller 0 has no current animation, so that later name
	        // comparisons guarded by isAnimationNonNull(0) have a clip to check.
	        if (!isAnimationNonNull(0))
	        {
	        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Idle", true));
	        }
		}

		return PlayState.CONTINUE;
	}
	
	/**
	 * Leg controller: uses the same stillness test as predicate but also treats first-person
	 * rendering as still. While still, a current "Walk - Legs" or "Sprint - Legs" clip is dropped
	 * by clearing the cache and returning STOP, and in first person the legs are stopped that way
	 * every time. When moving in third person, "Sprint - Legs" loops if player.func_70051_ag() is
	 * true, otherwise "Walk - Legs"; a still third-person player with another clip current gets no
	 * change.
	 */
	private <E extends IAnimatable> PlayState predicate2(AnimationEvent<ZoanEntity> event)
	{
		if (player != null)
		{
        	if (player.field_70702_br == 0 && player.field_191988_bg == 0 && player.field_70169_q == player.func_226277_ct_() && player.field_70166_s == player.func_226281_cx_() 
        			|| ((ZoanEntity) event.getAnimatable()).isRenderingFirstPerson())
        	{
	        	if ((player.field_70702_br == 0 && player.field_191988_bg == 0 || player.field_70169_q != player.func_226277_ct_() || player.field_70166_s != player.func_226281_cx_())
	        			&& ((ZoanEntity) event.getAnimatable()).isAnimationNonNull(1) && (event.getController().getCurrentAnimation().animationName.equals("Walk - Legs") || event.getController().getCurrentAnimation().animationName.equals("Sprint - Legs")))
				{
	    			event.getController().clearAnimationCache();
	    			return PlayState.STOP;
				}
	        	
	        	if (((ZoanEntity) event.getAnimatable()).isRenderingFirstPerson())
	        	{
	    			event.getController().clearAnimationCache();
	    			return PlayState.STOP;
	        	}
        	}
        	else if (player.func_70051_ag())
        	{
	        	event.getController().setAnimation(new AnimationBuilder().addAnimation("Sprint - Legs", true));
        	}
        	else
        	{
        		event.getController().setAnimation(new AnimationBuilder().addAnimation("Walk - Legs", true));
        	}
		}
		
		return PlayState.CONTINUE;
	}

	/**
	 * "controller" (transition length 2 ticks, predicate) must be added before "controller2" (5
	 * ticks, predicate2), because the other methods address them as index 0 and 1 of
	 * this.controllers.
	 */
	public void registerControllers(AnimationData data) 
	{
		this.controllers.add(new AnimationController(this, "controller", 2, this::predicate));
		this.controllers.add(new AnimationController(this, "controller2", 5, this::predicate2));
		data.addAnimationController(this.controllers.get(0));
		data.addAnimationController(this.controllers.get(1));
	}

	@Override
	public float getShadowSize()
	{
		return 1.35f;
	}
}
