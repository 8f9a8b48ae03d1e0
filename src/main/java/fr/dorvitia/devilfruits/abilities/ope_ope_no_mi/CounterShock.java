/*
 * Form ability with three duties. While active, it spawns lightning particles beside the user
 * whenever field_70173_aa is a multiple of 5. On an entity hit, it deals lightning damage, may add
 * an electric shock effect, and writes 0 under AllAbilities.stop_ability in the ability stack's
 * tag. It can start only when func_184614_ca().func_190926_b() holds and the user is in an active
 * room. Damage, particle spread and shock length come from one of two tiers, chosen by comparing
 * the user's Ope Ope no Mi level with 70% of the fruit's maximum level. The cooldown shrinks
 * slightly as that level rises.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.potion.Effect;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.server.ServerWorld;

public class CounterShock extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IFormAbility {

	@Override
	public boolean canStart(PlayerEntity userIn, ItemStack abilityStackIn) {
		return (userIn.func_184614_ca().func_190926_b()) && (AbilityHelper.isInActiveRoom(userIn, userIn));
	}

	@Override
	public void onPassive(PlayerEntity userIn, ItemStack abilityStackIn) {
		IFormAbility.super.onPassive(userIn, abilityStackIn);
		if (userIn.field_70173_aa % 5 == 0) {
			// Degrees-to-radians factor for the sin and cos calls below.
			double rapport = Math.PI / 180.0F;
			double yaw = userIn.field_70761_aq + (90.0F - 10.0F); // offset from the body yaw towards the main hand side
			// When func_184591_cq reports HandSide.LEFT, half a turn is added so the point lands
			// on the opposite side of the body.
			if (userIn.func_184591_cq() == HandSide.LEFT) {
				yaw += 180.0D;
			}
			// Point on a circle of radius 0.4 around the user. With a body yaw of 0 plus the
			// 80-degree offset, x = 0.4 * sin(-80°) ≈ -0.394 and z = 0.4 * cos(-80°) ≈ 0.069.
			double r = 0.4F;
			double x = r * Math.sin(-yaw * rapport);
			double y = 0.8F;
			double z = r * Math.cos(-yaw * rapport);
			for (int i = 0; i < 4; i++) {
				// y grows cumulatively, so from a start of 0.8 the four particles sit at 0.8, 0.9,
				// 1.1 and 1.4 above the user.
				y += (i / 10.0F);
				((ServerWorld)userIn.field_70170_p).func_195598_a((IParticleData)ParticlesInit.lightning_particle.get(), userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0.0D, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	@Override
	public void onHitEntity(PlayerEntity userIn, ItemStack abilityStackIn, Entity hitEntityIn) {
		IFormAbility.super.onHitEntity(userIn, abilityStackIn, hitEntityIn);
		// Damage, particles and effects run only when field_72995_K is false, and the ServerWorld
		// casts inside this block rely on that.
		if (!userIn.field_70170_p.field_72995_K) {
			IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
			int fruitMasteryLevel = userPowers.getDevilFruitLevel(userIn, AllDevilFruits.OPE_OPE_NO_MI);
			float damages = 0.0F;
			// Tier threshold is 70% of the maximum. With a maximum of 100, levels 0 to 69 get the
			// 15-damage tier, and 70 upward get the 45-damage tier.
			if (fruitMasteryLevel < (AllDevilFruits.OPE_OPE_NO_MI.getFruitMaxLevel() * 0.70F)) {
				damages = 15.0F;
				// Thirty particles are scattered within ±0.5 horizontally around the hit entity,
				// and from 0 up to func_213302_cg above its func_226278_cu_ value.
				for (int i = 0; i < 30; i++) {
					double x = MathsHelper.Random_double(-0.5D, 0.5D);
					double y = MathsHelper.Random_double(0.0D, hitEntityIn.func_213302_cg());
					double z = MathsHelper.Random_double(-0.5D, 0.5D);
					((ServerWorld)userIn.field_70170_p).func_195598_a((IParticleData)ParticlesInit.lightning_particle.get(), hitEntityIn.func_226277_ct_() + x, hitEntityIn.func_226278_cu_() + y, hitEntityIn.func_226281_cx_() + z, 0, 0.0D, 0.0D, 0.0D, 0.0D);
				}
				// Only LivingEntity targets receive the shock effect, but the damage below applies
				// to any entity.
				if (hitEntityIn instanceof LivingEntity) {
					// Duration is 20 times the Random_int(2, 5) roll, so a roll of 3 gives 60.
					AbilityHelper.addPlayerEffect((LivingEntity)hitEntityIn, (Effect)EffectsInit.electric_shock_effect.get(), 20 * MathsHelper.Random_int(2, 5), 1);
				}
			} else {
				// Stronger tier: 50 particles spread wider, within ±0.9, and a shock of 20 times
				// Random_int(3, 7).
				damages = 45.0F;
				for (int i = 0; i < 50; i++) {
					double x = MathsHelper.Random_double(-0.9D, 0.9D);
					double y = MathsHelper.Random_double(0.0D, hitEntityIn.func_213302_cg());
					double z = MathsHelper.Random_double(-0.9D, 0.9D);
					((ServerWorld)userIn.field_70170_p).func_195598_a((IParticleData)ParticlesInit.lightning_particle.get(), hitEntityIn.func_226277_ct_() + x, hitEntityIn.func_226278_cu_() + y, hitEntityIn.func_226281_cx_() + z, 0, 0.0D, 0.0D, 0.0D, 0.0D);
				}
				if (hitEntityIn instanceof LivingEntity) {
					AbilityHelper.addPlayerEffect((LivingEntity)hitEntityIn, (Effect)EffectsInit.electric_shock_effect.get(), 20 * MathsHelper.Random_int(3, 7), 1);
				}
			}
			// Varies the damage by up to ±10%: a 45 base becomes 40.5 with a roll of -0.1 and 49.5
			// with a roll of 0.1.
			damages += damages * MathsHelper.Random_float(-0.1F, 0.1F);
			hitEntityIn.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.LIGHTNING, userIn), damages);
			// One impact particle is placed a unit from the user. Yaw and pitch are shifted by 90
			// degrees and turned into radians; x and z follow the yaw on a unit circle, and y adds
			// cos of the shifted pitch to func_70047_e. With a pitch of 0, cos(90°) is 0, so y
			// equals func_70047_e.
			float yaw = (float)((userIn.field_70759_as + 90.0F) * (Math.PI / 180.0D));

			float pitch = (float)((userIn.field_70125_A + 90.0F) * (Math.PI / 180.0D));
			float x = (float)(1.0D * Math.cos(yaw));
			float y = (float)(1.0D * Math.cos(pitch) + userIn.func_70047_e());
			float z = (float)(1.0D * Math.sin(yaw));
			((ServerWorld)userIn.field_70170_p).func_195598_a((IParticleData)ParticlesInit.lightning_impact_particle.get(), userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0.0D, 0.0D, 0.0D, 0.0D);
		}
		// Sits outside the field_72995_K check, so this tag write runs on every call on either
		// side.
		abilityStackIn.func_77978_p().func_74774_a(AllAbilities.stop_ability, (byte)0);
	}

	@Override
	public int getEnergyCost(PlayerEntity userIn, ItemStack abilityStackIn) {
		return 20;
	}

	@Override
	public int getCooldown(PlayerEntity userIn, ItemStack abilityStackIn) {
		IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
		int fruitMasteryLevel = userPowers.getDevilFruitLevel(userIn, AllDevilFruits.OPE_OPE_NO_MI);
		int maxFruitMastery = AllDevilFruits.OPE_OPE_NO_MI.getFruitMaxLevel();
		// Cooldown falls linearly from 1200 to 1170 as the level reaches 55% of the maximum, and
		// stays at 1170 beyond that, with func_76131_a holding the ratio between 0 and 1. With a
		// maximum of 100 and level 22, the ratio is 22/55 = 0.4, giving 1200 - 12 = 1188.
		return (int)(1200.0F - 30.0F * MathHelper.func_76131_a(fruitMasteryLevel / (maxFruitMastery * 0.55F), 0.0F, 1.0F));
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.OPE_OPE_NO_MI;
	}
}
