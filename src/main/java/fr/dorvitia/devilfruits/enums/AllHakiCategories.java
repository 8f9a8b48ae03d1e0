/*
 * Defines the three main haki categories and their seven sub-categories, each with a display name,
 * a level cap and an index pair that ties a sub-category to its main category (first index 0, 1 or
 * 2). Experience turns into a level through a square root scaled by 0.04 for main categories or
 * 0.035 for sub-categories, and getMinExp inverts that curve. unlockHakiAbilities reads the
 * player's level in each category from the user powers capability and collects the ability items
 * whose thresholds are met. It grants them on the server, then reruns each eaten fruit's unlock.
 */
package fr.dorvitia.devilfruits.enums;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.inits.ItemsInit;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;

public enum AllHakiCategories
{
    ARMAMENT("armament", 30, 0), OBSERVATION("observation", 30, 1), CONQUEROR("conqueror", 30, 2),

    COATING("coating", 10, 0, 0), IMBUEMENT("imbuement", 10, 0, 1), EMISSION("emission", 10, 0, 2), PERCEPTION("perception", 10, 1, 0), PRECOGNITION("precognition", 10, 1, 1), CONTROL("control", 15, 2, 0), AMBITION("ambition", 15, 2, 1);

    /**
     * These are static values on the sub-category curve: 30 / 0.035 is about 857.14, which squared
     * and truncated gives 734693. getMaxExp below works per constant from max_level instead.
     */
    public static int MAX_LEVEL = 30;
    public static int MAX_EXP = (int) ((MAX_LEVEL / 0.035) * (MAX_LEVEL / 0.035));

    private String name;
    /**
     * Main categories keep second_index at -1. Sub-categories carry the first index of their main
     * category, so COATING (0, 0) sits under ARMAMENT (0).
     */
    private int first_index;
    private int second_index;
    private int max_level;

    AllHakiCategories(String name, int max_level, int index)
    {
	this.name = name;
	this.max_level = max_level;
	this.first_index = index;
	this.second_index = -1;
    }

    AllHakiCategories(String name, int max_level, int first_index, int second_index)
    {
	this.name = name;
	this.max_level = max_level;
	this.first_index = first_index;
	this.second_index = second_index;
    }

    /**
     * Worked for COATING (cap 10): getMinExp(10) is 81632 + 2 = 81634, so this returns 81633,
     * which getLevel still maps to 10.
     */
    public int getMaxExp()
    {
	return this.getMinExp(this.getMaxLevel()) - 1;
    }

    public int getMaxLevel()
    {
	return max_level;
    }

    public boolean isSubCategorie()
    {
	return second_index != -1;
    }

    public int getFirstIndex()
    {
	return this.first_index;
    }

    public int getSecondIndex()
    {
	return this.isSubCategorie() ? this.second_index : this.first_index;
    }

    public String getName()
    {
	return this.name;
    }

    public void unlockHakiAbilities(PlayerEntity userIn)
    {
	IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
	IAbilityList abilityList = AbilityListProvider.getAbilityList(userIn);

	// Items are collected first and granted in one pass below. Main-category levels gate whole
	// groups, while sub-category levels pick the items inside them.
	List<Item> hakiAbilities = NonNullList.func_191196_a();
	int armamentLevel = userPowers.getHakiLevel(ARMAMENT);
	int coatingLevel = userPowers.getHakiLevel(COATING);
	int imbuementLevel = userPowers.getHakiLevel(IMBUEMENT);
	int emissionLevel = userPowers.getHakiLevel(EMISSION);
	int observationLevel = userPowers.getHakiLevel(OBSERVATION);
	int perceptionLevel = userPowers.getHakiLevel(PERCEPTION);
	int precognitionLevel = userPowers.getHakiLevel(PRECOGNITION);
	int ambitionLevel = userPowers.getHakiLevel(AMBITION);
	int controlLevel = userPowers.getHakiLevel(CONTROL);

	if (armamentLevel >= 1)
	{
	    if (coatingLevel >= 1) { hakiAbilities.add(ItemsInit.coating_hardening.get()); }
	    if (imbuementLevel >= 1) { hakiAbilities.add(ItemsInit.imbuement_hardening.get()); }
	}

	if (armamentLevel >= 5)
	{
	    if (coatingLevel >= 6) { hakiAbilities.add(ItemsInit.emission_aura_coating.get()); }
	    if (imbuementLevel >= 6) { hakiAbilities.add(ItemsInit.emission_aura_projection.get()); }
	}

	if (armamentLevel >= 10)
	{
	    if (coatingLevel >= 8) { hakiAbilities.add(ItemsInit.full_coating_hardening.get()); }
	    if (coatingLevel >= 10 && emissionLevel >= 10) { hakiAbilities.add(ItemsInit.internal_destruction_aura_coating.get()); }
	    if (imbuementLevel >= 10 && emissionLevel >= 10) { hakiAbilities.add(ItemsInit.internal_destruction_aura_projection.get()); }
	}

	if (armamentLevel >= 15)
	{
	    if (coatingLevel >= 8 && emissionLevel >= 8) { hakiAbilities.add(ItemsInit.emission_aura_full_coating.get()); }
	}

	if (observationLevel >= 1)
	{
	    if (perceptionLevel >= 1) { hakiAbilities.add(ItemsInit.auras_perception.get()); }
	    if (precognitionLevel >= 1) { hakiAbilities.add(ItemsInit.intent_sensing.get()); }
	}

	if (observationLevel >= 10)
	{
	    // Only the sum counts, so 7 + 7 and 10 + 4 both unlock future vision.
	    if (perceptionLevel + precognitionLevel >= 14) { hakiAbilities.add(ItemsInit.future_vision.get()); }
	}
	
	if (controlLevel >= 1)
	{
	    if (ambitionLevel >= 5) { hakiAbilities.add(ItemsInit.conqueror_neutralisation.get()); }
	}	

	if (controlLevel >= 4)
	{
	    if (ambitionLevel >= 5) { hakiAbilities.add(ItemsInit.conqueror_full_discharge.get()); }
	}
	
	if (controlLevel >= 6)
	{
	    if (ambitionLevel >= 5) { hakiAbilities.add(ItemsInit.conqueror_domination.get()); }
	}
	
	if (controlLevel >= 10)
	{
	    // The conqueror aura abilities also need an armament sub-level (coating or imbuement), but
	    // not the armament level itself.
	    if (ambitionLevel >= 5 && coatingLevel >= 6)
		hakiAbilities.add(ItemsInit.conqueror_aura_coating.get());
	    if (ambitionLevel >= 5 && imbuementLevel >= 6)
		hakiAbilities.add(ItemsInit.conqueror_aura_projection.get());
	}
	
	if (controlLevel >= 15)
	{
	    if (ambitionLevel >= 5 && coatingLevel >= 10)
		hakiAbilities.add(ItemsInit.conqueror_aura_full_coating.get());
	}

	// The ability list is changed only for a server player; otherwise the collected list goes
	// unused, while the fruit loop below still runs.
	if (userIn instanceof ServerPlayerEntity)
	{
	    for (Item item : hakiAbilities)
	    {
		abilityList.addAbility(item.func_190903_i(), (ServerPlayerEntity) userIn);
	    }
	}

	// Each eaten fruit's unlock runs after the haki grants, at that fruit's current level.
	for (AllDevilFruits eatenDevilFruits : userPowers.getEatenDevilFruits())
	{
	    eatenDevilFruits.unlockFruitAbility(userIn, userPowers.getDevilFruitLevel(userIn, eatenDevilFruits));
	}
    }

    /**
     * Example: 10000 exp gives a square root of 100, so level 3 (3.5 truncated) for a sub-category
     * and 4 for a main one. Negative exp yields NaN, which the int cast turns into 0.
     */
    public int getLevel(int exp)
    {
	int level = 0;

	if (this.isSubCategorie())
	{
	    level = (int) (Math.sqrt(exp) * 0.035);
	} else
	{
	    level = (int) (Math.sqrt(exp) * 0.04);
	}

	level = MathHelper.func_76125_a(level, 0, this.getMaxLevel());

	return level;
    }

    /**
     * This is the inverse of getLevel. For a sub-category at level 3, (3 / 0.035) squared is
     * 7346.9, truncated to 7346, and the +2 returns 7348, which getLevel maps back to 3. Negative
     * levels are raised to 0, giving 2.
     */
    public int getMinExp(int levelIn)
    {
	int level = MathHelper.func_76125_a(levelIn, 0, Integer.MAX_VALUE);
	int expMin = 0;

	if (isSubCategorie())
	{
	    expMin = (int) ((level / 0.035) * (level / 0.035));
	} else
	{
	    expMin = (int) ((level / 0.04) * (level / 0.04));
	}

	return expMin + 2;
    }

    /**
     * Decided by identity, not by index: CONTROL and AMBITION, the sub-categories outside the
     * armament and observation checks, fall through to CONQUEROR.
     */
    public AllHakiCategories getGreatCategorie()
    {
	if (!this.isSubCategorie()) return this;
	if (this == COATING || this == EMISSION || this == AllHakiCategories.IMBUEMENT) return AllHakiCategories.ARMAMENT;
	if (this == PERCEPTION || this == PRECOGNITION) return AllHakiCategories.OBSERVATION;
	return AllHakiCategories.CONQUEROR;
    }
}
