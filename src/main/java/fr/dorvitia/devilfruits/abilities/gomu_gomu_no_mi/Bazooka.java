/*
 * Implements a charged Gomu punch whose wind-up, damage, reach and energy cost depend on which
 * gear ability is on and on sneaking (func_225608_bj_). canStart turns off the other passive Gomu
 * abilities, and onStart sets where loadTimer starts. onLoad then calls performAbility at most
 * once per use, when loadTimer reaches a mode-specific trigger; the alreadyHit flag in the stack's
 * tag enforces this, and onResolve clears it. performAbility raises attack damage with a temporary
 * modifier, strikes either every entity in a short beam (Gear 4, and Gear 3 with an explosion) or
 * the single looked-at entity, then removes the modifier and the wasSneak flag.
 */
package fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IVariantAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.PacketDistributor;

public class Bazooka extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IVariantAbility
{

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		// A player tagged shrinking_effect is refused before the passive shutdown below, so their
		// passives stay on.
		if (utilisateur.func_184216_O().contains("shrinking_effect")) return false;
		
		// Turn off the passive Gomu abilities, except the gears
		AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.ability_list.stream().filter(abilityItem -> (AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityFruit() == AllDevilFruits.GOMU_GOMU_NO_MI && IPassiveAbility.class.isAssignableFrom(AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityClass())) && (AllAbilities.getAbilityEnum(abilityItem.func_190903_i()) != AllAbilities.GEAR_2 && AllAbilities.getAbilityEnum(abilityItem.func_190903_i()) != AllAbilities.GEAR_3 && AllAbilities.getAbilityEnum(abilityItem.func_190903_i()) != AllAbilities.GEAR_4_BOUNDMAN)).collect(Collectors.toList()), abilityStack);
		
		// Writes to the stack's existing tag with func_77978_p rather than the creating call used
		// for wasSneak, so the tag must already be present when this runs.
		abilityStack.func_77978_p().func_74774_a("already_started", (byte)0);
		
		return true;
	}

	@Override
	public int getVariantIndex(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		// Tests run from highest gear down, so Gear 4 wins when several gears are on. The index is
		// 1 for Gear 4, 2 for Gear 3, 3 for Gear 2 while sneaking, 4 for Gear 2, 5 for sneaking
		// alone and -1 otherwise.
		if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) return 1;
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3)) return 2;
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2) && utilisateur.func_225608_bj_()) return 3;
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2)) return 4;
		else if (utilisateur.func_225608_bj_()) return 5;
		else return -1;
	}
	
	@Override
	public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		super.onStart(utilisateur, abilityStack);
		
		// Start values pair with the triggers in onLoad: Gear 4 starts at 21 and fires at 5, Gear
		// 3 at 26 and 0, plain at 21 and 10, Gear 2 at 10 and 5.
		if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) loadTimer = 21;
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3)) loadTimer = 26;
		else if (utilisateur.func_225608_bj_()) 
		{
			if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2)) loadTimer = 5;
			else loadTimer = 11;
			
			
			// wasSneak records the sneak at start, so performAbility can use the sneak damage and
			// range even if the player has stopped sneaking by then.
			abilityStack.func_196082_o().func_74757_a("wasSneak", true);
		}
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2)) loadTimer = 10;
		else loadTimer = 21;
	}
	
	@Override
	public void onLoad(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		super.onLoad(utilisateur, abilityStack);
		
		int trigger = 0;
		
		// Unlike onStart, sneaking is tested before Gear 2 and is read live on every call, so both
		// sneak variants fire at 4. Releasing sneak during the charge moves the trigger to 5 or
		// 10.
		if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) trigger = 5;
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3)) trigger = 0;
		else if (utilisateur.func_225608_bj_()) trigger = 4;
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2)) trigger = 5;
		else trigger = 10;
		
		// Without the alreadyHit guard, every call after the timer passes the trigger would strike
		// again; onResolve removes the flag so the next use can strike.
		if (!abilityStack.func_77978_p().func_74764_b("alreadyHit") && loadTimer <= trigger) 
		{
			abilityStack.func_77978_p().func_74757_a("alreadyHit", true);
			
			performAbility(utilisateur,abilityStack);
		}
	}
	
	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		super.onResolve(utilisateur, abilityStack);
		
		abilityStack.func_77978_p().func_82580_o("alreadyHit");
	}
	
	public void performAbility(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		// Gear 4 is checked after wasSneak, so a sneaking Gear 4 user still gets 2.0. Gear 3, Gear
		// 2 and plain use 1.0, or 0.1 when the charge began while sneaking.
		double multiplierAttackDamageModifier = 1.0;
		
		if (abilityStack.func_77978_p().func_74764_b("wasSneak")) multiplierAttackDamageModifier = 0.1F;
		
		if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) multiplierAttackDamageModifier = 2.0;
		
		modifyAttribute(utilisateur, abilityStack, "attack_uuid", "Attack Modifier - Bazooka", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackDamageModifier);
		
		if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) 
		{
			// Gear 4 hits every entity along a 4-block line from the eyes instead of a single
			// target.
			double max_dist = 4.0;
			
			// The look vector is added to the eye position, so the beam starts one look-length
			// ahead of the eyes; vec_max is the eye position plus the look vector scaled by
			// max_dist.
			Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
			Vector3d vec_max = utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist).func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
			
			
			// Block ray trace with outline shapes and fluids ignored; its hit point is the first
			// block struck, or vec_max if none is, so walls shorten the beam.
			BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, utilisateur));
			
			// The box spans from the beam start to the hit point, grown by 0.2 on each side to
			// catch entities touching the line.
			AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e()).func_186662_g(0.20000000298023224D);
			
			// The user is excluded as the owner, and ender dragons are filtered out, so they take
			// neither the hit nor the knockback.
			List<Entity> list = utilisateur.field_70170_p.func_175674_a(utilisateur, collide, entity -> !(entity instanceof EnderDragonEntity));
			
			for (Entity target : list) 
			{
				// Reset the swing timer so every hit lands with a full attack
				ObfuscationReflectionHelper.setPrivateValue(LivingEntity.class, (LivingEntity)utilisateur, 100, "field_184617_aD");
				utilisateur.func_71059_n(target);
				
				if (target instanceof LivingEntity) 
				{
					// Knockback of 6 to 8 from MathsHelper is halved to 3 to 4. Its direction
					// comes from the user's yaw, converted from degrees to radians, as sin(yaw)
					// and -cos(yaw).
					float knockback = MathsHelper.Random_float(6, 8);
					
					((LivingEntity) target).func_233627_a_(knockback * 0.5f, MathHelper.func_76126_a(utilisateur.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(utilisateur.field_70177_z * 0.017453292F));
				}
				
			}
			
			// The shockwave particle appears only when at least one entity was in the box.
			if (!list.isEmpty()) 
			{
				AbilityHelper.spawnParticleWhereEntityIsLookingAt(utilisateur, ParticlesInit.shockwave.get());
			}
			
		}
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3)) 
		{
			// Gear 3 uses the same beam targeting over 3 blocks, adds an explosion, and spawns no
			// shockwave particle.
			double max_dist = 3.0;
			
			Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
			Vector3d vec_max = utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist).func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
			
			
			BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, utilisateur));
			
			AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e()).func_186662_g(0.20000000298023224D);
			
			List<Entity> list = utilisateur.field_70170_p.func_175674_a(utilisateur, collide, entity -> !(entity instanceof EnderDragonEntity));
			
			for (Entity target : list) 
			{
				ObfuscationReflectionHelper.setPrivateValue(LivingEntity.class, (LivingEntity)utilisateur, 100, "field_184617_aD");
				utilisateur.func_71059_n(target);
				
				if (target instanceof LivingEntity) 
				{
					float knockback = MathsHelper.Random_float(6, 8);
					
					((LivingEntity) target).func_233627_a_(knockback * 0.5f, MathHelper.func_76126_a(utilisateur.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(utilisateur.field_70177_z * 0.017453292F));
				}
				
			}
			
			Vector3d vec = raytracecontext.func_216347_e();
			
			// Blocks are broken only if the Forge mob-griefing event allows it for this user;
			// otherwise Mode.NONE still damages entities without breaking blocks.
			boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(utilisateur.field_70170_p,utilisateur);
			
			// The explosion of strength 2.0 goes off at the ray hit point even when no entity was
			// hit.
			utilisateur.field_70170_p.func_217385_a(utilisateur, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c, 2.0f, mobGriefing ? Explosion.Mode.BREAK : Explosion.Mode.NONE);
		}
		else 
		{
			// Without Gear 4 or 3, only the single looked-at entity is struck, within 3 blocks, or
			// 5 if the charge started while sneaking.
			float distance = 3.0f;
			
			if (abilityStack.func_77978_p().func_74764_b("wasSneak")) distance = 5.0f;
			
			Entity viewEntity = AbilityHelper.getLookedEntity(utilisateur, distance);
			
			// A null result or an ender dragon means no attack, knockback or particle, though the
			// packet and modifier reset below still run.
			if (!(viewEntity instanceof EnderDragonEntity) && viewEntity != null)
			{
				ObfuscationReflectionHelper.setPrivateValue(LivingEntity.class, (LivingEntity)utilisateur, 100, "field_184617_aD");
				utilisateur.func_71059_n(viewEntity);
				
				if (viewEntity instanceof LivingEntity) 
				{
					// Knockback scales with the damage multiplier clamped to 0 to 25 and divided
					// by 25. At 1.0 it is 10 × 0.04 = 0.4, applied as 0.2; at 0.1 (sneak) it is
					// 0.04, applied as 0.02.
					float knockback = (float) (10 * (MathHelper.func_151237_a(multiplierAttackDamageModifier, 0.0D, 25.0D) / 25.0D));
					
					((LivingEntity)viewEntity).func_233627_a_(knockback * 0.5f, MathHelper.func_76126_a(utilisateur.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(utilisateur.field_70177_z * 0.017453292F));
				}
				
				AbilityHelper.spawnParticleWhereEntityIsLookingAt(utilisateur, ParticlesInit.shockwave.get());
			}
		}
		
		// Sent to every client on each strike, whether or not anything was hit.
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "bazooka_last_blow", false));
		
		abilityStack.func_77978_p().func_82580_o("wasSneak");
		
		// The attack modifier exists only while the attacks above run; resetting it here keeps
		// normal hits after the punch unboosted.
		resetAttributeModifier(utilisateur, abilityStack, "attack_uuid", Attributes.field_233823_f_);
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
	{
		// Costs follow the variant tiers: 200, 50, 15 for Gear 2 with sneak, and 10 for Gear 2.
		// Sneaking alone and plain both cost 5.
		if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_4_BOUNDMAN)) return 200;
		else if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_3)) return 50;
		else if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_2) && user.func_225608_bj_()) return 15;
		else if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_2)) return 10;
		else if (user.func_225608_bj_()) return 5;

		return 5;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.GOMU_GOMU_NO_MI;
	}


}
