/*
 * Two fixed tiers, ICE and LIGHT, whose item-tier getters return the values given to the
 * constructor unchanged. The repair ingredient is the empty ingredient.
 */
package fr.dorvitia.devilfruits.enums;

import net.minecraft.item.IItemTier;
import net.minecraft.item.crafting.Ingredient;

/**
 * Tiers of the weapons made by the fruits; nothing repairs them.
 */
public enum DevilFruitItemTier implements IItemTier
{
	/**
	 * The arguments follow the constructor order: harvest level, max uses, efficiency, attack
	 * damage, enchantability. For example, ICE breaks after 25 uses, mines at harvest level 2 and
	 * cannot be enchanted.
	 */
	ICE(2, 25, 6.0F, 2.0F, 0), LIGHT(3, 1561, 8.0F, 3.0F, 0);

	private final int harvestLevel;
	private final int maxUses;
	private final float efficiency;
	private final float attackDamage;
	private final int enchantability;

	DevilFruitItemTier(int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability)
	{
		this.harvestLevel = harvestLevel;
		this.maxUses = maxUses;
		this.efficiency = efficiency;
		this.attackDamage = attackDamage;
		this.enchantability = enchantability;
	}

	/**
	 * Each getter returns its stored final field, so a tier cannot change after the enum is built.
	 */
	public int func_200926_a()
	{
		return this.maxUses;
	}

	public float func_200928_b()
	{
		return this.efficiency;
	}

	public float func_200929_c()
	{
		return this.attackDamage;
	}

	public int func_200925_d()
	{
		return this.harvestLevel;
	}

	public int func_200927_e()
	{
		return this.enchantability;
	}

	public Ingredient func_200924_f()
	{
		return Ingredient.field_193370_a;
	}
}
