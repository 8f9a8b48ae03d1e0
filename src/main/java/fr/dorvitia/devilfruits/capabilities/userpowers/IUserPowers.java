/*
 * Declares the per-player powers contract that UserPowersProvider attaches and UserPowersStorage
 * persists. It covers eaten devil fruits and their experience, haki experience per category, sneak
 * and flying state, conqueror haki, willpower and an energy pool, plus writeData and readData for
 * NBT. Many mutators take the PlayerEntity alongside the value. The interface also fixes the
 * numeric limits as shared constants.
 */
package fr.dorvitia.devilfruits.capabilities.userpowers;

import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllHakiVariants;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.DamageSource;

/**
 * Callers obtain an instance with UserPowersProvider.getUserPowers, which returns an unattached
 * DefaultUserPowers when the capability is missing.
 */
public interface IUserPowers
{
    //
    // Public final static ---------------------------------------------------------------------------------------------
    //
    int MAX_HAKI_LEVEL = 40;
    /**
     * Unlike its neighbours, this is not a compile-time constant. It is read from Config.COMMON
     * once, when the interface is initialized, and keeps that value afterwards even if the config
     * changes.
     */
    int MAX_FRUITS = Config.COMMON.maxCreativeFruits.get();
    /**
     * This and the other literal limits are compile-time constants that javac inlines into the
     * classes using them. Changing one means recompiling every class that reads it.
     */
    int MAX_OVERUSE_COUNTER = 10;
    int MAX_SURVIVED_BLOWS = 50;
    int MAX_RECOVERING_TIMER = 900;
    int RECOVERING_TICK_INTERVAL = 20;
    int MAX_ENERGY_LEVEL = 1000;
    int MAX_WILLPOWER = 100000;
    // ---------------------------------------------------------------------------------------------------------------
    //
    // Common Method ---------------------------------------------------------------------------------------------------
    //
    // Getter
    AllDevilFruits getEatenFruit(int index);

    // Devil fruits -------------------------------------------------------------------------------------
    // Add / remove devil fruit
    boolean addDevilFruit(AllDevilFruits fruit, boolean usable);

    boolean removeDevilFruit(AllDevilFruits fruit);

    // Return true if the player has at least one devil eaten fruit
    boolean hasDevilFruit();

    boolean hasLogiaFruit();

    // Return true if the player has eaten the given devil fruit
    boolean hasDevilFruit(AllDevilFruits fruit);

    // Return true if the player can consume more fruits
    boolean canUseFruit();

    // Return true if the player has at least one usable devil fruit
    boolean canUsePowers();

    // Set a fruit usable
    void setFruitUsable(boolean usable);

    // Fruits level
    int getDevilFruitLevel(PlayerEntity player, AllDevilFruits fruit);

    int getDevilFruitExperience(PlayerEntity player, AllDevilFruits fruit);

    void setDevilFruitExperience(PlayerEntity player, AllDevilFruits fruit, int experience);

    void increaseDevilFruitExperience(PlayerEntity player, AllDevilFruits fruit, int amount);

    void decreaseDevilFruitExperience(PlayerEntity player, AllDevilFruits fruit, int amount);

    void manageDevilFruitsAtUserDeath(PlayerEntity player, DamageSource source);

    List<AllDevilFruits> getEatenDevilFruits();
    // --------------------------------------------------------------------------------------------------


    // Haki ---------------------------------------------------------------------------------------------
    void increaseHakiExp(PlayerEntity player, int amount, AllHakiCategories category);

    void deacreaseHakiExp(PlayerEntity player, int amount, AllHakiCategories category);

    void setHakiExp(PlayerEntity player, int exp, AllHakiCategories category);

    int getHakiLevel(AllHakiCategories category);

    int getHakiExp(AllHakiCategories category);
    // --------------------------------------------------------------------------------------------------


    // Misc / New System --------------------------------------------------------------------------------
    int getDevilFruitExperienceBarFilling(PlayerEntity player, AllDevilFruits fruit);

    int getXpPercentage(AllHakiCategories category);

    void setOverUseCounter(int counter);

    int getOverUseCounter();

    void setTickCount(int tickCount);

    int getTickCount();

    void setFlyingSpeed(float speed);

    float getFlyingSpeed();

    boolean isSneakKeyDown();

    void setSneakKeyDown(boolean sneakKeyDown);

    boolean shouldSneakAnimationStart();

    void setSneakAnimationStart(boolean start, int index);

    int getSneakCooldown();

    void setSneakCooldown(int cooldown);

    int getSneakAnimationIndex();

    AllHakiVariants getArmamentHakiVariant();

    void setArmamentHakiVariant(AllHakiVariants variant);

    boolean hasAdvancedArmamentHaki();

    // --------------------------------------------------------------------------------------------------
    // Getters

    CompoundNBT getAdditionalData();

    // Conqueror haki ------------------------------------------------
    boolean hasConquerorHaki();

    void setHasConquerorHaki(boolean hasConquerorHaki);

    // Willpower
    int getWillpower();

    int getMaxWillpower();

    void increaseWillpower(int amount);

    void decreaseWillpower(int amount);

    void setWillpower(int willpower);

    void increaseAdditionalMaxWillpower(int amount);

    void decreaseAdditionalMaxWillpower(int amount);

    void setAdditionalMaxWillpower(int additionalMaxWillpower);

    void recoverWillpower(PlayerEntity player);

    // Energy system ---------------------------------------------------------------------------------------------------
    void increaseEnergyExp(int amount);

    void setEnergyExp(int exp);

    void setEnergyLevel(int level);

    int getEnergyExp();

    int getEnergyLevel();

    void setEnergyRecoveringTimer(int timer);

    int getEnergyRecoveringTimer();

    void decreaseEnergyAmount(int amount);

    void increaseEnergyAmount(int amount);

    int getEnergyAmount();

    void setEnergyAmount(int amount);

    int getEnergyMaxAmount();

    int getEnergyRecoveryRate();
    // ----------------------------------------------------------------------------------------------------


    // Data saver
    INBT writeData();

    /**
     * readData receives whatever UserPowersStorage finds under its "data" key, which is the value
     * writeData produced. The two formats must therefore change together.
     */
    void readData(INBT nbt);

    // -----------------------------------------------------------------------------------------------------------------
}
