package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.kira_kira_no_mi.DiamondFullCoating;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IBlockInteractionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

	// FORGE EVENTS
	@SubscribeEvent
	public static void onRightClickBlockEvent(final PlayerInteractEvent.RightClickBlock event) {
		// Runs only on the logical server so ability effects are not applied twice.
		if (event.getSide() == LogicalSide.SERVER) {
			PlayerEntity player = event.getPlayer();
			IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
			// Every ability slot is scanned. A passive ability in the "on" state that handles
			// block interaction gets the click.
			for (int i = 0; i < 18; i++) {
				if (ability_list.isAbility(i)) {
					ItemStack ability_stack = ability_list.getAbilityStack(i);
					if (AllAbilities.isAbilityOn(ability_stack)) {
						AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
						AbstractAbility ability_instance = ability.getAbilityInstance();

						if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE)
								&& IBlockInteractionAbility.class.isAssignableFrom(ability.getAbilityClass())) {
							((IBlockInteractionAbility) ability_instance).onBlockInteraction(player, ability_stack, event.getPos(),
									event.getFace());
						}
					}
				}
			}
		}
	}

	@SubscribeEvent
	public static void onLivingDamageEvent(final LivingDamageEvent event) {
		LivingEntity targetedEntity = event.getEntityLiving();
		if (targetedEntity instanceof PlayerEntity) {
			PlayerEntity player = (PlayerEntity) targetedEntity;

			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			CompoundNBT additionalData = userPowers.getAdditionalData();

			// Coating absorb part
			if (AbilityHelper.canHakiBlockDamageSource(event.getSource())) {

				boolean fullConquerorCoating = AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING);
				boolean fullAuraCoating = AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING);
				boolean fullCoating = AbilityHelper.isAbilityOn(player, AllAbilities.FULL_COATING_HARDENING)
						|| AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_4_BOUNDMAN);

				// get max levels
				double maxArmamentLevel = AllHakiCategories.ARMAMENT.getMaxLevel();
				double maxEmissionLevel = AllHakiCategories.EMISSION.getMaxLevel();
				double maxAmbitionLevel = AllHakiCategories.AMBITION.getMaxLevel();
				double maxControlLevel = AllHakiCategories.CONTROL.getMaxLevel();

				// get player levels
				int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);
				int coatingLevel = userPowers.getHakiLevel(AllHakiCategories.COATING);
				int emissionLevel = userPowers.getHakiLevel(AllHakiCategories.EMISSION);
				int ambitionLevel = userPowers.getHakiLevel(AllHakiCategories.AMBITION);
				int controlLevel = userPowers.getHakiLevel(AllHakiCategories.CONTROL);

				double modifierThreshold = 0;
				double ambitionFactor = 0;
				double controlFactor = 0;
				double armamentFactor = 0;
				double emissionFactor = 0;
				double attackModifierValue = 0;

				float targetedEntityDamage = event.getAmount();
				float maxAbsorbedDamage = 0;
				float minAbsorbedDamage = 0;
				float absorbtionFactor = 0;

				// Only one coating applies per hit, in this order of priority: conqueror, then
				// emission aura, then plain full coating or Gear 4 Boundman.
				if (fullConquerorCoating) {
					switch (controlLevel) {
						case 1:
							absorbtionFactor = 0.35f;
							modifierThreshold = 240;
							ambitionFactor = 0.5;
							controlFactor = 0.5;
							break;
						case 2:
							absorbtionFactor = 0.45f;
							modifierThreshold = 240;
							ambitionFactor = 0.5;
							controlFactor = 0.5;
							break;
						case 3:
							absorbtionFactor = 0.55f;
							modifierThreshold = 400;
							ambitionFactor = 0.5;
							controlFactor = 0.5;
							break;
						case 4:
							absorbtionFactor = 0.65f;
							modifierThreshold = 400;
							ambitionFactor = 0.5;
							controlFactor = 0.5;
							break;
						case 5:
							absorbtionFactor = 0.8f;
							modifierThreshold = 640;
							ambitionFactor = 0.55;
							controlFactor = 0.45;
							break;
						case 6:
							absorbtionFactor = 0.85f;
							modifierThreshold = 800;
							ambitionFactor = 0.60;
							controlFactor = 0.40;
							break;
						case 7:
							absorbtionFactor = 0.90f;
							modifierThreshold = 800;
							ambitionFactor = 0.65;
							controlFactor = 0.35;
							break;
						case 8:
							absorbtionFactor = 0.95f;
							modifierThreshold = 800;
							ambitionFactor = 0.70;
							controlFactor = 0.30;
							break;
						case 9:
							absorbtionFactor = 0.97f;
							modifierThreshold = 1200;
							ambitionFactor = 0.80;
							controlFactor = 0.20;
							break;
						case 10:
							absorbtionFactor = 1.0f;
							modifierThreshold = 1200;
							ambitionFactor = 0.90;
							controlFactor = 0.10;
							break;
						// Control levels outside 1 to 10 zero every factor. The ratio below then
						// divides 0 by 0 and gives NaN, which the clamp afterwards does not
						// remove.
						default:
							absorbtionFactor = 0;
							modifierThreshold = 0;
							ambitionFactor = 0;
							controlFactor = 0;
							break;
					}
					// The weighted sum of the player's ambition and control levels is divided by
					// the same sum at max levels, then scaled by modifierThreshold. With both at
					// max the result equals the threshold.
					attackModifierValue = (double) (ambitionLevel * ambitionFactor + controlLevel * controlFactor)
							/ (double) (maxAmbitionLevel * ambitionFactor + maxControlLevel * controlFactor) * modifierThreshold;
					// At max ambition the cap is a flat 7200. Below it, a quartic in the ambition
					// level is truncated to int. At level 1 it gives about 51.
					maxAbsorbedDamage = ambitionLevel == AllHakiCategories.AMBITION.getMaxLevel() ? 7200
							: (int) (-0.00430000014603138 * Math.pow(ambitionLevel, 4) + 0.3012000024318695 * Math.pow(ambitionLevel, 3)
									- 0.7732999920845032 * Math.pow(ambitionLevel, 2) + 43.558f * ambitionLevel + 8.1836996078491210);
					// The floor is attackModifierValue clamped into the range from 90% of itself
					// up to maxAbsorbedDamage. It only drops below attackModifierValue when the
					// cap is lower.
					minAbsorbedDamage = (float) MathHelper.func_151237_a((float) (attackModifierValue * 0.9f), attackModifierValue,
							maxAbsorbedDamage);
				} else if (fullAuraCoating) {
					switch (emissionLevel) {
						case 1:
							absorbtionFactor = 0.20f;
							modifierThreshold = 30;
							armamentFactor = 0.5;
							emissionFactor = 0.5;
							break;
						case 2:
							absorbtionFactor = 0.20f;
							modifierThreshold = 30;
							armamentFactor = 0.5;
							emissionFactor = 0.5;
							break;
						case 3:
							absorbtionFactor = 0.25f;
							modifierThreshold = 50;
							armamentFactor = 0.5;
							emissionFactor = 0.5;
							break;
						case 4:
							modifierThreshold = 50;
							armamentFactor = 0.5;
							emissionFactor = 0.5;
							absorbtionFactor = 0.35f;
							break;
						case 5:
							absorbtionFactor = 0.50f;
							modifierThreshold = 80;
							armamentFactor = 0.55;
							emissionFactor = 0.45;
							break;
						case 6:
							absorbtionFactor = 0.60f;
							modifierThreshold = 100;
							armamentFactor = 0.60;
							emissionFactor = 0.40;
							break;
						case 7:
							absorbtionFactor = 0.70f;
							modifierThreshold = 100;
							armamentFactor = 0.65;
							emissionFactor = 0.35;
							break;
						case 8:
							absorbtionFactor = 0.80f;
							modifierThreshold = 100;
							armamentFactor = 0.70;
							emissionFactor = 0.30;
							break;
						case 9:
							absorbtionFactor = 0.90f;
							modifierThreshold = 150;
							armamentFactor = 0.70;
							emissionFactor = 0.30;
							break;
						case 10:
							absorbtionFactor = 0.95f;
							modifierThreshold = 150;
							armamentFactor = 0.70;
							emissionFactor = 0.30;
							break;
						default:
							absorbtionFactor = 0;
							modifierThreshold = 0;
							armamentFactor = 0;
							emissionFactor = 0;
							break;
					}
					attackModifierValue = (double) (armamentLevel * armamentFactor + emissionLevel * emissionFactor)
							/ (double) (maxArmamentLevel * armamentFactor + maxEmissionLevel * emissionFactor) * modifierThreshold;
					// At max armament the cap is a flat 1750. Otherwise a cubic in the armament
					// level is truncated to int, giving about 8 at level 1.
					maxAbsorbedDamage = armamentLevel == AllHakiCategories.ARMAMENT.getMaxLevel() ? 1750
							: (int) (0.01080000028014183 * Math.pow(armamentLevel, 3) + 1.0140000581741333 * Math.pow(armamentLevel, 2)
									+ 2.1324f * armamentLevel + 4.340000152587890);
					minAbsorbedDamage = (float) MathHelper.func_151237_a((float) (attackModifierValue * 0.9f), attackModifierValue,
							maxAbsorbedDamage);
				} else if (fullCoating) {
					// The absorbed fraction grows linearly with the coating level, about 0.083 per
					// level, so level 12 absorbs close to all damage.
					absorbtionFactor = (float) (0.0833f * coatingLevel - 3e-16);
					maxAbsorbedDamage = armamentLevel == AllHakiCategories.ARMAMENT.getMaxLevel() ? 720
							: (int) (0.8180000185966492 * Math.pow(armamentLevel, 2) - 6.3316f * armamentLevel + 32.65299987792969);
					// The floor is the absolute value of a cubic in the armament level, truncated
					// to int. The abs keeps low levels, where the cubic dips below zero, from
					// giving a negative minimum.
					minAbsorbedDamage = (int) Math.abs(0.014600000344216824 * Math.pow(armamentLevel, 3)
							- 0.25189998745918274 * Math.pow(armamentLevel, 2) + 1.253f * armamentLevel - 1.5125000476837158);
				}

				// The absorption step applies only if one of the coatings above matched. Otherwise
				// every factor stays 0 and the damage is left unchanged.
				if (fullConquerorCoating || fullAuraCoating || fullCoating) {
					// Critical hit override
					if (event.getSource().func_76346_g() != null) {
						// The critical hit tag on the attacker raises the floor by half. It is
						// removed here so it counts for only one hit.
						if (event.getSource().func_76346_g().func_184216_O().contains("critical_hit")) {
							minAbsorbedDamage *= 1.5f;
							event.getSource().func_76346_g().func_184197_b("critical_hit");
						}
					}
					float potentialReducedDamage = targetedEntityDamage * absorbtionFactor;
					float targetedEntityDamageWithReduction = (float) (MathHelper.func_76131_a(
							targetedEntityDamage - (Math.min(Math.max(potentialReducedDamage, minAbsorbedDamage), maxAbsorbedDamage)),
							(float) 0, (float) Integer.MAX_VALUE));
					event.setAmount(targetedEntityDamageWithReduction);
				}
			}

			// Diamond
			if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)
					|| AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_PARTIAL_COATING)) {
				// Any hit while a diamond coating is on resets the durability repair counter to
				// its max.
				additionalData.func_74768_a(DiamondFullCoating.TICK_COUNTER_FOR_DURABILITY_FIXING_KEY,
						DiamondFullCoating.MAX_TICK_COUNTER_FOR_DURABILITY_FIXING);
			}

			// Diamond blocks damage only when the source can be stood, the player is neither iced
			// nor frozen, a diamond coating is on, and a durability value is stored.
			if (AbilityHelper.canDiamondStandDamageSource(player, event.getSource()) && !player.func_70644_a(EffectsInit.iced_effect.get())
					&& !player.func_70644_a(EffectsInit.frozen_effect.get()) && (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)
							|| AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_PARTIAL_COATING))
					&& additionalData.func_74764_b(DiamondFullCoating.DIAMOND_DURABILITY_KEY)) {

				// On retire event.getAmount() de la durabilité de DIAMOND_FULL_COATING
				int diamondDurability = additionalData.func_74762_e(DiamondFullCoating.DIAMOND_DURABILITY_KEY);
				int newDiamondDurability = 0;

				// Partial coating fails 20% of the time and falls to the full-block branch.
				// Otherwise it soaks 80% of the hit and lets 20% through.
				if (!AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)
						&& !(MathsHelper.Random_double(0, 100) <= 20)) {
					newDiamondDurability = (int) (MathHelper.func_76131_a(diamondDurability - (event.getAmount() * 0.80f), (float) 0,
							(float) DiamondFullCoating.MAX_DIAMOND_DURABILITY));
					if (newDiamondDurability > 0) {
						event.setAmount(event.getAmount() * 0.20f);
						// At full health, a hit that would kill is cut to half the current health,
						// so a full-health player cannot be one-shot through partial coating.
						if (player.func_110143_aJ() >= player.func_110138_aP() && event.getAmount() >= player.func_110143_aJ()) {
							event.setAmount(player.func_110143_aJ() / 2.0f);
						}
					} else {
						// When durability runs out, only the part of the hit above the old
						// durability passes through.
						event.setAmount(event.getAmount() - diamondDurability);
					}
				} else {
					newDiamondDurability = (int) (MathHelper.func_76131_a(diamondDurability - event.getAmount(), (float) 0,
							(float) DiamondFullCoating.MAX_DIAMOND_DURABILITY));
					if (newDiamondDurability > 0) {
						event.setAmount(0);
					} else {
						event.setAmount(event.getAmount() - diamondDurability);
					}
				}

				additionalData.func_74768_a(DiamondFullCoating.DIAMOND_DURABILITY_KEY, newDiamondDurability);

				// Break sounds play only on the hit that takes durability from nonzero to 0. The
				// other branches play one crack sound as durability crosses its thresholds, else a
				// plain hit sound.
				if (newDiamondDurability == 0 && diamondDurability != 0) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187929_hc, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187602_cF, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else if (newDiamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.4f
						&& diamondDurability > DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else if (newDiamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.6f
						&& diamondDurability > DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else if (newDiamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f
						&& diamondDurability > DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else if (newDiamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.5f
						&& diamondDurability > DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.5) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187692_g, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				}
			}

			// Zoan Damage reduction
			AllAbilities transformationAbility = AbilityHelper.getTransformedAbility(player);
			// Zoan reduction uses the same clamp-and-subtract formula as coating. It runs after
			// coating and diamond, so it reduces the damage they left.
			if (transformationAbility != null && transformationAbility.getAbilityFruit().isZoan()
					&& IZoanTransformation.class.isAssignableFrom(transformationAbility.getAbilityClass())) {
				IZoanTransformation abilityInstance = (IZoanTransformation) transformationAbility.getAbilityInstance();
				float targetedEntityDamage = event.getAmount();
				float maxAbsorbedDamage = abilityInstance.getMaxAbsorbedDamages(player);
				float minAbsorbedDamage = abilityInstance.getMinAbsorbedDamages(player);
				float absorbtionFactor = abilityInstance.getAbsorbtionFactor(player);

				float potentialReducedDamage = targetedEntityDamage * absorbtionFactor;
				float targetedEntityDamageWithReduction = (float) (MathHelper.func_76131_a(
						targetedEntityDamage - (Math.min(Math.max(potentialReducedDamage, minAbsorbedDamage), maxAbsorbedDamage)), (float) 0,
						(float) Integer.MAX_VALUE));
				event.setAmount(targetedEntityDamageWithReduction);
			}

			/*
			 * Reset zoan regeneration timeout
			 * This must be done after every damage fuction in this method
			 */
			if (!event.isCanceled() && event.getAmount() > 0) {
				// reset regeneration
				CompoundNBT ancientZoanRegenerationData = additionalData.func_74764_b("ancient_zoan_regeneration")
						? additionalData.func_74775_l("ancient_zoan_regeneration") : new CompoundNBT();
				// When no compound is stored, the timer is written to a new one that is never put
				// back into additionalData.
				ancientZoanRegenerationData.func_74768_a("recovering_timer", 6000);
			}

		} else {
			// For non-players, lightning from this mod, matched by instance or by damage type
			// name, is cancelled on entities immune to electricity.
			if (event.getSource() == AbilityHelper.LIGHTNING || event.getSource().field_76373_n.equals(AbilityHelper.LIGHTNING.field_76373_n)) {
				if (AbilityHelper.isEntityImmuneToElectricity(event.getEntity())) {
					event.setCanceled(true);
				}
			}
		}
	}

}
