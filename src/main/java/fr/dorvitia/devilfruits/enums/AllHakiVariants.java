/*
 * Lists the armament haki colour variants, each tied to a colour name, with helpers that read a
 * player's current variant and draw a random one.
 */
package fr.dorvitia.devilfruits.enums;

import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;

public enum AllHakiVariants
{
    NO_VARIANT("black"), BASE("black"), BLUE("blue"), GREEN("green"), PURPLE("purple"), RED("red"), SILVER("silver"), TURQUOISE("turquoise"), GOLDEN("golden");

    private String color;

    AllHakiVariants(String colorIn)
    {
	this.color = colorIn;
    }

    public String getColor()
    {
	return this.color;
    }

    /**
     * Returns NO_VARIANT unless the player is using advanced armament haki, so the stored variant
     * shows only while that is active.
     */
    public static AllHakiVariants getColor(PlayerEntity player)
    {
	boolean isUsingAdvancedArmamentHaki = AbilityHelper.isAdvancedUsingArmamentHaki(player);
	return isUsingAdvancedArmamentHaki ? UserPowersProvider.getUserPowers(player).getArmamentHakiVariant() : NO_VARIANT;
    }

    public static AllHakiVariants getRandomVariant()
    {
	// Copied into a LinkedList because the Arrays.asList view cannot remove elements. NO_VARIANT
	// and BASE are then dropped, leaving seven candidates at indices 0 to 6.
	List<AllHakiVariants> variants = new LinkedList<AllHakiVariants>(Arrays.asList(AllHakiVariants.values()));
	variants.remove(NO_VARIANT);
	variants.remove(BASE);

	int randomIndex = MathsHelper.Random_int(0, variants.size() - 1);
	return variants.get(randomIndex);
    }
}
