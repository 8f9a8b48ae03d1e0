/*
 * Lists every devil fruit with its registry name, fruit kind and maximum mastery level, and
 * converts between mastery experience and level at a fixed 500 experience per level. Name lookup
 * and random picks fall back to NONE, and the static fruit list leaves out the ALL and NONE
 * entries. Ability unlocking reads the player's mastery level for the fruit from the user-powers
 * capability. It then adds each ability item the player qualifies for to the ability-list
 * capability, and does this only for a server-side player.
 */
package fr.dorvitia.devilfruits.enums;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.interfaces.ability.ISpecialUnlockingConditionAbility;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.registries.ForgeRegistries;

public enum AllDevilFruits
{
   ALL("all", DevilFruitTypes.NONE, 0),

   NONE("none", DevilFruitTypes.NONE, 0),

   /**
    * The third argument is the maximum mastery level; at 500 experience per level, a cap of 30
    * means at most 14500 experience and a cap of 10 at most 4500.
    */
   OPE_OPE_NO_MI("ope_ope_no_mi", DevilFruitTypes.PARAMECIA, 30),
   BOMU_BOMU_NO_MI("bomu_bomu_no_mi", DevilFruitTypes.PARAMECIA, 10),
   KILO_KILO_NO_MI("kilo_kilo_no_mi", DevilFruitTypes.PARAMECIA, 10),
   SUKE_SUKE_NO_MI("suke_suke_no_mi", DevilFruitTypes.PARAMECIA, 10),
   KIRA_KIRA_NO_MI("kira_kira_no_mi", DevilFruitTypes.PARAMECIA, 10),
   GOMU_GOMU_NO_MI("gomu_gomu_no_mi", DevilFruitTypes.PARAMECIA, 30),

   TORI_TORI_NO_MI_PHOENIX("tori_tori_no_mi_phoenix", DevilFruitTypes.MYTHICAL_ZOAN, 30),
   RYU_RYU_NO_MI_TRICERATOPS("ryu_ryu_no_mi_triceratops", DevilFruitTypes.ANCIENT_ZOAN, 20),
   
   INU_INU_NO_MI_WOLF("inu_inu_no_mi_wolf", DevilFruitTypes.ZOAN, 10),
   ZO_ZO_NO_MI_ELEPHANT("zo_zo_no_mi_elephant", DevilFruitTypes.ZOAN, 10),
   
   HIE_HIE_NO_MI("hie_hie_no_mi", DevilFruitTypes.LOGIA, 30),
   MERA_MERA_NO_MI("mera_mera_no_mi", DevilFruitTypes.LOGIA, 30),
   PIKA_PIKA_NO_MI("pika_pika_no_mi", DevilFruitTypes.LOGIA, 30),
   GORO_GORO_NO_MI("goro_goro_no_mi", DevilFruitTypes.LOGIA, 30);


   // Reference all df types
   public enum DevilFruitTypes
   {
      NONE("none"),
      PARAMECIA("paramecia"),
      ZOAN("zoan"),
      ANCIENT_ZOAN("ancient_zoan"),
      MYTHICAL_ZOAN("mythical_zoan"),
      LOGIA("logia");

      String type_name;

      DevilFruitTypes(String type_name_in)
      {

         type_name = type_name_in;
      }

      /**
       * All three zoan kinds count as zoan, so callers testing isZoan do not need to name the
       * ancient or mythical variants.
       */
      public boolean isZoan()
      {

         return this == ZOAN || this == ANCIENT_ZOAN || this == MYTHICAL_ZOAN;
      }

      public boolean isParamecia()
      {

         return this == PARAMECIA;
      }

      public boolean isLogia()
      {

         return this == LOGIA;
      }
   }

   // Private members of AllDevilFruits instances
   private String registry_name;
   private DevilFruitTypes fruitType;
   private int maxLevel;

   // Constructor

   AllDevilFruits(String registry_name, DevilFruitTypes fruitTypeIn, int maxLevel)
   {

      this.registry_name = registry_name;
      this.fruitType = fruitTypeIn;
      this.maxLevel = maxLevel;
   }

   // Getters
   public String getRegistryName()
   {

      return this.registry_name;
   }

   public DevilFruitTypes getFruitType()
   {

      return this.fruitType;
   }

   public int getFruitMaxLevel()
   {

      return this.maxLevel;
   }

   /*
    * Get Level From Experience : O zero -> First Level
    * Start level is 1 : 0 xp -> level 1, OK!
    * 
    */

   // Level is [1;max_level]
   public int getFruitLevel(int expIn)
   {

      // Integer division gives one level per full 500 experience, offset so that 0 experience is
      // level 1, and the result is then clamped to the fruit's cap. For example, 1200 experience
      // gives 1200/500 + 1 = 3, and 10000 on a cap-10 fruit gives 21, clamped to 10.
      return MathHelper.func_76125_a(expIn / 500 + 1, 0, this.getFruitMaxLevel());
   }

   // Experience is [0 ; levels max_level-1] Ex: if max_level == 30 ; experience is
   // [0, 29]*500]
   public int getFruitExperience(int levelIn)
   {

      // Inverse of getFruitLevel, returning the experience at which a level starts: level 3 gives
      // (3 - 1) * 500 = 1000, and level 0 or below gives 0 after the clamp.
      return MathHelper.func_76125_a((levelIn - 1) * 500, 0, this.getFruitMaxExperience());
   }

   // Maximum experience for level is xp for level at [level_max - 1]
   public int getFruitMaxExperience()
   {

      // For a cap of 30 this is 29 * 500 = 14500, the least experience that getFruitLevel maps to
      // the top level.
      return (this.getFruitMaxLevel() - 1) * 500;
   }

   // Return AllDevilFruits instance with namespace
   public static AllDevilFruits getFruitByName(String registryName)
   {

      AllDevilFruits value;
      try
      {
         // Constant names are the registry names in upper case, so "gomu_gomu_no_mi" resolves to
         // GOMU_GOMU_NO_MI; a fixed locale keeps the upper-casing independent of the default
         // locale.
         value = valueOf(registryName.toUpperCase(Locale.FRANCE));
      }
      catch (IllegalArgumentException e)
      {
         value = null;
      }

      // Unknown names give NONE instead of null, so callers can call methods on the result without
      // a null check.
      return (value != null) ? value : NONE;
   }

   public static AllDevilFruits getRandomFruit(List<AllDevilFruits> list)
   {
      // An empty list yields NONE rather than an index error.
      if (list.isEmpty()) 
         return NONE;   
      
      int i = MathsHelper.Random_int(0, list.size() - 1);
      return list.get(i);
   }

   // Check if fruit is Logia , Paramecia or Zoan
   public boolean isLogia()
   {

      return this.getFruitType().isLogia();
   }

   public boolean isParamecia()
   {

      return this.getFruitType().isParamecia();
   }

   public boolean isZoan()
   {

      return this.getFruitType().isZoan();
   }

   /**
    * Built once from values() in declaration order, leaving out ALL and NONE; getAllFruits returns
    * this same list instance on every call.
    */
   private static final List<AllDevilFruits> allFruits = Arrays.asList(values()).stream().filter(fruit -> (fruit != NONE && fruit !=ALL)).collect(Collectors.toList());

   public static List<AllDevilFruits> getAllFruits(){

      return allFruits;
   }

   public void unlockFruitAbility(PlayerEntity user, int currentLevel)
   {

      // Capabilities are read and changed only for a server-side player; for any other player the
      // call does nothing.
      if (user instanceof ServerPlayerEntity)
      {
         IUserPowers userPowers = UserPowersProvider.getUserPowers(user);
         IAbilityList abilityList = AbilityListProvider.getAbilityList(user);
         List<AllAbilities> fruitAbilities = AllAbilities.getFruitAbilities(this);
         // The mastery level comes from the stored user powers, not from the currentLevel
         // argument.
         int fruitMasteryLevel = userPowers.getDevilFruitLevel(user, this);

         for (AllAbilities fruitAbility : fruitAbilities)
         {
            // For level conditions
            if (fruitMasteryLevel >= fruitAbility.getLevelRequirement())
            {

               // If ability has special conditions for unlocking
               if (ISpecialUnlockingConditionAbility.class.isAssignableFrom(fruitAbility.getAbilityClass()))
               {

                  // Abilities whose class implements the special-condition interface also need
                  // their own canAbilityBeUnlocked check to pass for this player, on top of the
                  // level requirement.
                  ISpecialUnlockingConditionAbility abilityInstance = (ISpecialUnlockingConditionAbility) fruitAbility.getAbilityInstance();

                  // If their counditions are met, we unlock the ability
                  if (abilityInstance.canAbilityBeUnlocked(user))
                  {
                     // The item is looked up in the devilfruits namespace under the ability's
                     // registry name. Only an AbilityItem result is added, so a missing or
                     // differently typed registry entry is skipped.
                     Item abilityItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("devilfruits", fruitAbility.getRegistryName()));
                     if (abilityItem instanceof AbilityItem)
                     {
                        abilityList.addAbility(abilityItem.func_190903_i(), (ServerPlayerEntity) user);
                     }
                  }
               }
               // If ability has no special conditions for unlocking
               else
               {
                  Item abilityItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("devilfruits", fruitAbility.getRegistryName()));
                  if (abilityItem instanceof AbilityItem)
                  {
                     abilityList.addAbility(abilityItem.func_190903_i(), (ServerPlayerEntity) user);
                  }
               }
            }
         }
      }
   }

   /**
    * Unlike unlockFruitAbility, this adds every ability whose fruit registry name matches. It
    * applies no level requirement, special condition or item type check.
    */
   public static void addFruitAbilities(IAbilityList ability_list, AllDevilFruits fruit, ServerPlayerEntity player)
   {

      AllAbilities[] all_abilities = AllAbilities.values();
      for (int i = 0; i < all_abilities.length; i++)
      {
         if (all_abilities[i].getFruitRegistryName().equals(fruit.getRegistryName()))
         {
            Item ability = ForgeRegistries.ITEMS.getValue(new ResourceLocation("devilfruits", all_abilities[i].getRegistryName()));
            ability_list.addAbility(ability.func_190903_i(), player);
         }
      }
   }
}
