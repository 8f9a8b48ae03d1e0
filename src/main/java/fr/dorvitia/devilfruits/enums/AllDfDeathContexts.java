/*
 * Maps a damage source to a death context that states how much devil fruit experience is lost on
 * death. A damage type name with a matching constant gives that constant's fixed loss. Otherwise,
 * when a living entity is behind the source, the loss is scaled by the ratio of the killed
 * entity's power factor to the killer's and stored on ENTITY_ATTACK. The power factor sums bonuses
 * and penalties from active effects, tiered items, armor materials, shields and enchantments. Any
 * other death falls back to DEFAULT.
 */
package fr.dorvitia.devilfruits.enums;

import fr.dorvitia.devilfruits.helpers.NBTHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;

import java.util.Collection;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTier;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TieredItem;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;

public enum AllDfDeathContexts
{
	/**
	 * The first argument must equal a damage source's type name for getDeathContext to pick the
	 * constant, and the second is the experience lost.
	 */
	DEFAULT("default", 10),
	OUT_OF_WORLD("outOfWorld", 0),
	IN_FIRE("inFire", 120),
	LIGHTNING_BOLT("lightningBolt", 70),
	ON_FIRE("onFire", 55),
	LAVA("lava", 45),
	HOT_FLOOR("hotFloor", 90),
	IN_WALL("inWall", 80),
	CRAMMING("cramming", 150),
	DROWN("drown", 25),
	STARVE("starve", 135),
	CACTUS("cactus", 75),
	FALL("fall", 50),
	FLY_INTO_WALL("flyIntoWall", 125),
	MAGIC("magic", 50),
	WITHER("wither", 40),
	ANVIL("anvil", 70),
	FALLING_BLOCK("fallingBlock", 80),
	DRAGON_BREATH("dragonBreath", 70),
	SWEET_BERRY_BUSH("sweetBerryBush", 135),
	EXPLOSION("explosion", 60),
	STING("sting", 65),
	ARROW("arrow", 70),
	TRIDENT("trident", 75),
	FIREWORKS("fireworks", 135),
	WITHER_SKULL("witherSkull", 70),
	THROWN("thrown", 135),
	INDIRECT_MAGIC("indirectMagic", 30),
	THORNS("thorns", 45),
	BAD_RESPAWN_POINT("badRespawnPoint", 150),
	FALLING_HEAVY_PLAYER("damage_source_heavy_fall", 65),
	FROZEN_TO_DEATH("frozen_to_death", 95),
	HEART_CRUSH("heart_crush", 55),
	THRUST_PLAYER("damage_source_thrust", 105),
	LIGHT_BEAM("damage_source_light_beam", 60),
	GAMMA_KNIFE("damage_source_gamma_knife", 100),
	LIGHTNING("damage_source_lightning", 70),
	ENTITY_ATTACK("entity_attack", 0);

	private static final String PLAYER_TYPE = "player";

	public int getLostExp()
	{
		return lost_exp;
	}

	private String name;
	/**
	 * Not final: getDeathContext overwrites it on ENTITY_ATTACK, so that constant's value is
	 * whatever the last entity-caused death computed.
	 */
	private int lost_exp;

	AllDfDeathContexts(String name, int lost_exp)
	{
		this.name = name;
		this.lost_exp = lost_exp;
	}

	public String getName()
	{

		return this.name;
	}

	public static AllDfDeathContexts getDeathContext(DamageSource source, LivingEntity killed_entity)
	{
		// Return death context
		AllDfDeathContexts[] contexts = AllDfDeathContexts.values();
		// Name matching runs first, so a source whose type name has its own constant never reaches
		// the power comparison, even when an entity caused it.
		for (int i = 0; i < contexts.length; i++)
		{
			if (contexts[i].getName().equals(source.field_76373_n))
			{
				return contexts[i];
			}
		}

		if (source.func_76346_g() != null && source.func_76346_g() instanceof LivingEntity)
		{
			float killed_entity_factor = getPowerFactor(killed_entity);
			float killer_factor = getPowerFactor((LivingEntity) source.func_76346_g());

			// Example: a victim with no effects or gear has factor 1, and a killer with a diamond
			// sword has 1 + 7.5 = 8.5. That gives a ratio of 1/8.5 ≈ 0.118 and a base loss of
			// (int)(10 * 0.118) = 1.
			float final_factor = killed_entity_factor / killer_factor;

			// Set base xp loss for devil fruit
			int base_lost = 10;
			// Deaths whose type name is "player" start from half the base loss.
			if (source.field_76373_n.equals(PLAYER_TYPE))
			{
				base_lost = 5;
			}

			base_lost = (int) ((float) base_lost * final_factor);

			AllDfDeathContexts context = ENTITY_ATTACK;

			// The clamp keeps the loss in 0..255. A victim wearing four netherite armor pieces
			// (factor 41) against a bare killer gives 41 * 10 = 410, capped at 255, and a negative
			// ratio gives 0.
			context.lost_exp = MathHelper.func_76125_a(base_lost, 0, 255);

			return context;
		}

		// Return default death context
		return DEFAULT;
	}

	private static float getPowerFactor(LivingEntity entity)
	{
		// The factor starts at 1, so an entity with no effects or gear contributes a neutral value
		// to the ratio.
		float factor = 1;

		if (entity instanceof LivingEntity)
		{
			LivingEntity living_entity = (LivingEntity) entity;

			Collection<EffectInstance> effect_instances = living_entity.func_70651_bq();

			for (EffectInstance effectInstance : effect_instances)
			{
				int amplifier = (effectInstance.func_76458_c() > 0 ? effectInstance.func_76458_c() : 1);
				Effect effect = effectInstance.func_188419_a();

				if (effect == Effects.field_76420_g)
				{
					// increase if effect strength
					factor += (1.5F * amplifier);
				}
				else if (effect == Effects.field_76429_m)
				{
					// increase if effect resistance
					factor += (1.7F * amplifier);
				}
				else if (effect == Effects.field_76428_l)
				{
					// increase if effect regeneration
					factor += (2 * amplifier);
				}
				else if (effect == Effects.field_76437_t)
				{
					// decrease if effect weakness
					factor -= (1.5F * amplifier);
				}
				else if (effect == Effects.field_76440_q)
				{
					// decrease if effect blindness
					factor -= (0.7F * amplifier);
				}
				else if (effect == Effects.field_76431_k)
				{
					// decrease if effect nausea
					factor -= (0.4F * amplifier);
				}
				else if (effect == Effects.field_76436_u)
				{
					// decrease if effect poison
					factor -= (2 * amplifier);
				}
				else if (effect == Effects.field_82731_v)
				{
					// decrease if effect wither
					factor -= (2 * amplifier);
				}
				else if (effect == Effects.field_76444_x)
				{
					// increase if effect absorption
					factor += (1.3F * amplifier);
				}
				else if (effect == Effects.field_180152_w)
				{
					// increase if effect health_boost
					factor += (2.1F * amplifier);
				}
				else if (effect == EffectsInit.zoan_absorption_effect.get())
				{
					// increase if effect zoan_absorption
					factor += (1.3F * amplifier);
				}
			}
		}

		// Each equipment stack is scored; empty stacks match none of the item checks and carry no
		// enchantments, so they add nothing.
		Iterable<ItemStack> equipements = entity.func_184209_aF();

		for (ItemStack itemStack : equipements)
		{
			Item item = itemStack.func_77973_b();

			// Tools and weapons are scored by tier, and this is checked before armor, so each item
			// scores under at most one of tier, armor material or shield.
			if (item instanceof TieredItem && ((TieredItem) item).func_200891_e() instanceof ItemTier)
			{
				ItemTier tier = (ItemTier) ((TieredItem) item).func_200891_e();
				switch (tier)
				{
					case NETHERITE:
						factor += 10;
						break;
					case DIAMOND:
						factor += 7.5;
						break;
					case GOLD:
						factor += 5;
						break;
					case IRON:
						factor += 3.5;
						break;
					case STONE:
						factor += 1;
						break;
					case WOOD:
						factor += 0.4;
						break;
					default:
						break;
				}
			}
			else if (item instanceof ArmorItem && ((ArmorItem) item).func_200880_d() instanceof ArmorMaterial)
			{

				ArmorMaterial material = (ArmorMaterial) ((ArmorItem) item).func_200880_d();
				switch (material)
				{
					case NETHERITE:
						factor += 10;
						break;
					case DIAMOND:
						factor += 7.5;
						break;
					case TURTLE:
						factor += 6;
						break;
					case GOLD:
						factor += 5;
						break;
					case IRON:
						// falls through: iron adds the chain bonus on top
						factor += 3.5;
					case CHAIN:
						factor += 3.5;
						break;
					case LEATHER:
						factor += 0.4;
						break;
					default:
						break;
				}
			}
			else if (item instanceof ShieldItem)
			{

				factor += 2;
			}

			// Enchantments add on top of the item's own score, with each entry's level passed
			// through getEnchantFactor.
			if (itemStack.func_77948_v())
			{
				Map<Enchantment, Integer> map = NBTHelper.deserializeEnchantments(itemStack.func_77986_q());

				for (Map.Entry<Enchantment, Integer> entry : map.entrySet())
				{
					Enchantment enchantment = (Enchantment) entry.getKey();
					Integer lvl = (Integer) entry.getValue();

					factor += getEnchantFactor(enchantment, lvl);
				}
			}
		}

		return factor;
	}

	private static float getEnchantFactor(Enchantment enchantment, int lvl)
	{
		// Enchantments not listed here add 0; for example, Sharpness V adds 5 and Protection IV
		// adds 1.3 * 4 = 5.2.
		float factor = 0;

		if (enchantment == Enchantments.field_185302_k)
		{
			// Sharpness
			factor = 1 * lvl;
		}
		else if (enchantment == Enchantments.field_77334_n)
		{
			// Fire Aspect
			factor = (float) (1.5) * lvl;
		}
		else if (enchantment == Enchantments.field_180310_c)
		{
			// Protection
			factor = (float) (1.3) * lvl;
		}
		else if (enchantment == Enchantments.field_92091_k)
		{
			// Thorns
			factor = 1 * lvl;
		}

		return factor;
	}
}
