/*
 * Holds the catalogue of player actions that grant energy or Haki experience, and the static
 * routines that grant it. Each constant carries a name, a percent cap, a unique flag and a tick
 * timer. addEnergyExp and addHakiExp read and write nested CompoundNBT progress data in the user's
 * additional data. That data records how much experience each action has already given toward the
 * next level, so repeating one action stops paying once its share of the level gap is used up.
 * addHakiExp also calls itself to pass part of a gain up to the parent Haki category.
 */
package fr.dorvitia.devilfruits.enums;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.helpers.MathsHelper;

import java.util.Locale;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.MathHelper;

public enum AllActions {

	/**
	 * Fallback returned by getAction for unknown names; its 0 percent cap makes the per-action
	 * limit 0, so passing it to either add method grants no experience.
	 */
	NO_ACTION("no_action", 0.0f, false),
	
	/*User activity actions*/
	USING_HAKI("using_haki", 100.0f, false),
	
	/**
	 * Unique constants (true third argument) skip both the bonus multipliers and the per-action
	 * cap in the add methods.
	 */
	USING_DEVIL_FRUIT("using_devil_fruit",100.0f, true),
	BREAKING_A_BLOCK("breaking_a_block", 30.0f, false),
	PLACING_A_BLOCK("placing_a_block", 20.0f, false),
	SPRINTING("sprinting", 10.0f, false),
	JUMPING("jumping", 10.0f, false),
	JUMPING_WHILE_SPRINTING("jumping_while_sprinting", 10.0f, false),
	SWIMING_AT_FULL_SPEED("swiming_at_full_speed", 10.0f, false),
	HITTING_AN_ENTITY("hitting_an_entity", 10.0f, false),
	TAKING_DAMAGES("taking_damages", 10.0f, false),
	/**
	 * The fourth argument replaces the default tick timer of 20 set by the three-argument
	 * constructor.
	 */
	HAVING_HUNGER_EFFECT_FOR_10_SECONDS_IN_A_ROW("having_hunger_effect_for_10_seconds_in_a_row", 20.0f, false, 200),
	RECOVERING_ENERGY_AT_YOUR_DEFAULT_RECOVERY_RATE("recovering_energy_at_your_default_recovery_rate", 20.0f, false),
	HEALING_1_POINT_OF_HEALTH_WITH_VANILLA_PASSIVE_REGENERATION("healing_1_point_of_health_with_vanilla_passive_regeneration", 10.0f, false),
	CONSUMING_ENERGY("consuming_energy", 50.0f, false),
	BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER("being_affected_by_sea_stone_for_3_minutes_as_a_devil_fruit_user", 100.0f, false, 3600),
	
	/*General Haki growth actions*/
	INCREASING_HAKI_SUB_CATEGORY("increasing_haki_sub_category", 100.0f, false),
	INCREASING_HAKI_GREAT_CATEGORY("increasing_haki_great_category", 100.0f, false),
	KILLING_A_HAKI_USER_WHOSE_HAKI_CATEGORY_LEVEL_IS_AROUND_ONESELF("killing_a_haki_user_whose_haki_category_level_is_around_oneself", 25.0f, false),
	KILLING_A_LOGIA_USER("killing_a_logia_user", 25.0f, false),
	COMPLETING_AN_ADVANCEMENT("completing_an_advancement", 35.0f, true),
	KILLING_A_MONSTER_BARE_HANDED_WITHOUT_HAKI("killing_a_monster_bare_handed_without_haki", 100.0f, false),
	GETTING_HIT_100_TIMES_ALMOST_NAKED_WITHOUT_HAKI("getting_hit_100_times_almost_naked_without_haki", 50.0f, false),
	
	/*Coating hardening actions*/
	HITTING_100_TIMES_WITH_COATING_HARDENING("hitting_100_times_with_coating_hardening", 45.0f, false),
	KILLING_AN_ENTITY_WITH_COATING_HARDENING("killing_an_entity_with_coating_hardening", 35.0f, false),
	HITTING_500_TIMES_WITH_COATING_HARDENING_WITHOUT_DYING_ONCE("hitting_500_times_with_coating_hardening_without_dying_once", 40.0f, false),
	KILLING_10_HOSTILE_ENTITIES_WITH_COATING_HARDENING_IN_2_MINUTES("killing_10_hostile_entities_with_coating_hardening_in_2_minutes", 30.0f, false, 2400),
	BREAKING_A_BLOCK_BARE_HANDED_WITH_COATING_HARDENING("breaking_a_block_bare_handed_with_coating_hardening", 35.0f, false),
	USING_COATING_HADENING_WITH_A_COMPATIBLE_DEVIL_FRUIT_ABILITY("using_coating_hadening_with_a_compatible_devil_fruit_ability", 50.0f, false),
	GETTING_HIT_100_TIMES_WITH_FULL_COATING_HARDENING("getting_hit_100_times_with_full_coating_hardening", 15.0f, false),
	
	/*Imbuement hardening actions*/
	KILLING_AN_ENTITY_WITH_A_WEAPON_WITHOUT_HAKI("killing_an_entity_with_a_weapon_without_haki", 100.0f, false),
	KILLING_AN_ENTITY_WITH_A_NON_WEAPON_ITEM_WITHOUT_HAKI("killing_an_entity_with_a_non_weapon_item_without_haki", 100.0f, false),
	HITTING_100_TIMES_WITH_IMBUEMENT_HARDENING_ON_A_WEAPON("hitting_100_times_with_imbuement_hardening_on_a_weapon", 45.0f, false),
	KILLING_AN_ENTITY_WITH_IMBUEMENT_HARDENING_ON_A_WEAPON("killing_an_entity_with_imbuement_hardening_on_a_weapon", 35.0f, false),
	HITTING_100_TIMES_WITH_IMBUEMENT_HARDENING_ON_A_NON_WEAPON_ITEM("hitting_100_times_with_imbuement_hardening_on_a_non_weapon_item", 45.0f, false),
	KILLING_AN_ENTITY_WITH_IMBUEMENT_HARDENING_ON_A_NON_WEAPON_ITEM("killing_an_entity_with_imbuement_hardening_on_a_non_weapon_item", 35.0f, false),
	HITTING_500_TIMES_WITH_IMBUEMENT_HARDENING_WITHOUT_DYING_ONCE("hitting_500_times_with_imbuement_hardening_without_dying_once", 40.0f, false),
	KILLING_10_HOSTILE_ENTITIES_IMBUEMENT_HARDENING_IN_30_SECONDS("killing_10_hostile_entities_imbuement_hardening_in_30_seconds", 30.0f, false, 600),
	BREAKING_A_BLOCK_WITH_IMBUEMENT_HARDENING_ON_A_TOOL("breaking_a_block_with_imbuement_hardening_on_a_tool", 35.0f, false),
	BLOCKING_10_BLOWS_IN_A_ROW_WITH_IMBUEMENT_HARDENING_ON_A_SHIELD("blocking_10_blows_in_a_row_with_imbuement_hardening_on_a_shield", 30.0f, false),
	SUCCESSFULLY_SHOOTING_50_ARROWS_WITH_IMBUEMENT_HARDENING("successfully_shooting_50_arrows_with_imbuement_hardening", 20.0f, false),
	SUCCESSFULLY_SHOOTING_20_TRIDENTS_WITH_IMBUEMENT_HARDENING("successfully_shooting_20_tridents_with_imbuement_hardening", 20.0f, false),
	
	/*Aura coating/projection actions*/
	HITTING_100_TIMES_WITH_AURA_COATING("hitting_100_times_with_aura_coating", 25.0f, false),
	HITTING_100_TIMES_WITH_AURA_PROJECTION_ON_A_WEAPON("hitting_100_times_with_aura_projection_on_a_weapon", 25.0f, false),
	HITTING_100_TIMES_WITH_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM("hitting_100_times_with_aura_projection_on_a_non_weapon_item", 25.0f, false),
	KILLING_AN_ENTITY_WITH_AURA_COATING("killing_an_entity_with_aura_coating", 10.0f, false),
	KILLING_AN_ENTITY_WITH_AURA_PROJECTION_ON_A_WEAPON("killing_an_entity_with_aura_projection_on_a_weapon", 10.0f, false),
	KILLING_AN_ENTITY_WITH_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM("killing_an_entity_with_aura_projection_on_a_non_weapon_item", 10.0f, false),
	HITTING_500_TIMES_WITH_AURA_COATING_WITHOUT_DYING_ONCE("hitting_500_times_with_aura_coating_without_dying_once", 20.0f, false),
	HITTING_500_TIMES_WITH_AURA_PROJECTION_WITHOUT_DYING_ONCE("hitting_500_times_with_aura_projection_without_dying_once", 20.0f, false),
	KILLING_20_HOSTILE_ENTITIES_WITH_AURA_COATING_IN_1_MINUTES("killing_20_hostile_entities_with_aura_coating_in_1_minutes", 10.0f, false, 1200),
	KILLING_20_HOSTILE_ENTITIES_WITH_AURA_PROJECTION_IN_30_SECONDS("killing_20_hostile_entities_with_aura_projection_in_30_seconds", 10.0f, false, 600),
	BREAKING_A_BLOCK_WITH_AURA_COATING_OR_AURA_PROJECTION("breaking_a_block_with_aura_coating_or_aura_projection", 40.0f, false),
	USING_AURA_COATING_WITH_A_COMPATIBLE_DEVIL_FRUIT_ABILITY("using_aura_coating_with_a_compatible_devil_fruit_ability", 45.0f, false),
	GETTING_HIT_100_TIMES_WITH_FULL_AURA_COATING("getting_hit_100_times_with_full_aura_coating", 10.0f, false),
	
	/*Armament Haki growth actions*/
	USING_COATING_HAKI("using_coating_haki", 100.0f, false),
	USING_IMBUEMENT_HAKI("using_imbuement_haki", 100.0f, false),
	USING_EMISSION_HAKI("using_emission_haki", 100.0f, false),
	
	/*Observation Haki growth actions*/
	DOING_CRITICAL_HIT_WITH_A_BOW_WITHOUT_OBSERVATION_HAKI("doing_critical_hit_with_a_bow_without_observation_haki", 100.0f, false),
	
	BREEDING_ANIMALS("breeding_animals", 5.0f, false),
	FISHING_SOMETHING_VALUABLE("fishing_something_valuable", 5.0f, false),
	DISCOVERING_NEW_BIOMES_DIMENSIONS_OR_STRUCTURES_FOR_THE_FIRST_TIME("discovering_new_biomes_dimensions_or_structures_for_the_first_time", 50.0f, true),
	OPENING_A_NEVER_LOOTED_CHEST("opening_a_never_looted_chest", 45.0f, false),
	
	/*Perception Haki actions*/
	AFTER_BEING_BLIND_FOR_3_MINUTES_KILLING_30_ENTITIES_USING_AURA_PERCEPTION("after_being_blind_for_3_minutes_killing_30_entities_using_aura_perception", 40.0f, false),
	AFTER_BEING_BLIND_FOR_3_MINUTES_SUCCESSFULLY_SHOOTING_AN_ENTITY_WITH_A_BOW_USING_AURA_PERCEPTION("after_being_blind_for_3_minutes_successfully_shooting_an_entity_with_a_bow_using_aura_perception", 25.0f, false),
	AFTER_BEING_BLIND_FOR_3_MINUTES_KILLING_AN_INVISIBLE_HOSTILE_ENTITY("after_being_blind_for_3_minutes_killing_an_invisible_hostile_entity", 10.0f, false),
	DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI("doing_10_critical_hits_without_observation_haki", 80.0f, false),
	SURVIVING_100_HITS_WITHOUT_DYING_ONCE_AND_WITHOUT_PERCEPTION_HAKI("surviving_100_hits_without_dying_once_and_without_perception_haki", 50.0f, false),
	
	/*Precognition Haki actions*/
	DOING_A_CRITICAL_HIT_WITH_A_BOW_WITHOUT_OBSERVATION_HAKI("doing_a_critical_hit_with_a_bow_without_observation_haki", 60.0f, false),
	DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION("doing_50_critical_hits_in_a_row_with_intent_sensing_or_future_vision", 40.0f, false),
	DODGING_10_PROJECTILES_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION("dodging_10_projectiles_in_a_row_with_intent_sensing_or_future_vision", 20.0f, false),
	DOING_5_CRITICAL_HITS_WITH_INTENT_SENSING("doing_5_critical_hits_with_intent_sensing", 30.0f, false),
	DODGING_5_ATTACKS_WITH_INTENT_SENSING("dodging_5_attacks_with_intent_sensing", 30.0f, false),
	TRYING_TO_DODGE_5_ATTACKS_WITH_INTENT_SENSING("trying_to_dodge_5_attacks_with_intent_sensing", 10.0f, false),
	DOING_10_CRITICAL_HITS_WITH_FUTURE_VISION("doing_10_critical_hits_with_future_vision", 30.0f, false),
	DODGING_10_ATTACKS_WITH_FUTURE_VISION("dodging_10_attacks_with_future_vision", 30.0f, false),
	TRYING_TO_DODGE_10_ATTACKS_WITH_FUTURE_VISION("trying_to_dodge_10_attacks_with_future_vision", 10.0f, false),
	DODGING_AN_ATTACK_WITH_FUTURE_VISION_WITH_A_LOGIA_LIKE_BODY_FRUIT("dodging_an_attack_with_future_vision_with_a_logia_like_body_fruit", 25.0f, false),

	/*Great Category Haki actions*/
	USING_PERCEPTION_HAKI("using_perception_haki", 100.0f, false),
	USING_PRECOGNITION_HAKI("using_precognition_haki", 100.0f, false),

	/*Sub Category Haki actions*/
	INCREASING_ARMAMENT_HAKI("increasing_armament_haki", 35.0f, false),
	INCREASING_OBSERVATION_HAKI("increasing_observation_haki", 35.0f, false),
	
	/*Conqueror Haki actions*/
	AFFECTING_1_TARGET_WITH_CONQUEROR_NEUTRALISATION("affecting_1_target_with_conqueror_neutralisation", 50.0f, false),
	AFFECTING_1_TARGET_WITH_CONQUEROR_DOMINATION("affecting_1_target_with_conqueror_domination", 50.0f, false),
	HITTING_200_TIMES_WITH_CONQUEROR_AURA_COATING("hitting_200_times_with_conqueror_aura_coating", 25.0f, false),
	HITTING_200_TIMES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_WEAPON("hitting_200_times_with_conqueror_aura_projection_on_a_weapon", 25.0f, false),
	HITTING_200_TIMES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM("hitting_200_times_with_conqueror_aura_projection_on_a_non_weapon_item", 25.0f, false),
	KILLING_100_ENTITIES_WITH_CONQUEROR_AURA_COATING("killing_100_entities_with_conqueror_aura_coating", 10.0f, false),
	KILLING_100_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_WEAPON("killing_100_entities_with_conqueror_aura_projection_on_a_weapon", 10.0f, false),
	KILLING_100_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM("killing_100_entities_with_conqueror_aura_projection_on_a_non_weapon_item", 10.0f, false),
	HITTING_1000_TIMES_WITH_CONQUEROR_AURA_COATING_WITHOUT_DYING_ONCE("hitting_1000_times_with_conqueror_aura_coating_without_dying_once", 20.0f, false),
	HITTING_1000_TIMES_WITH_CONQUEROR_AURA_PROJECTION_WITHOUT_DYING_ONCE("hitting_1000_times_with_conqueror_aura_projection_without_dying_once", 20.0f, false),
	KILLING_100_HOSTILE_ENTITIES_WITH_CONQUEROR_AURA_COATING_IN_1_MINUTES("killing_100_hostile_entities_with_conqueror_aura_coating_in_1_minutes", 10.0f, false, 1200),
	KILLING_100_HOSTILE_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_IN_1_MINUTES("killing_100_hostile_entities_with_conqueror_aura_projection_in_1_minutes", 10.0f, false, 1200),
	USING_CONQUEROR_AURA_COATING_WITH_A_COMPATIBLE_DEVIL_FRUIT_ABILITY("using_conqueror_aura_coating_with_a_compatible_devil_fruit_ability", 20.0f, false),
	GETTING_HIT_100_TIMES_WITH_CONQUEROR_FULL_AURA_COATING("getting_hit_100_times_with_conqueror_full_aura_coating", 10.0f, false),
	
	/*Other actions*/
	KILLING_AN_ENDER_DRAGON("killing_an_ender_dragon", 30.0f, false),
	KILLING_A_WITHER("killing_a_wither", 30.0f, false),
	KILLING_AN_ENTITY_WITH_10_TIMES_MORE_HEALTH_THAN_YOU("killing_an_entity_with_10_times_more_health_than_you", 25.0f, false),
	KILLING_A_PLAYER("killing_a_player", 15.0f, false),
	COMPLETTING_EVERY_ADVANCEMENT("completting_every_advancement", 100.0f, true),
	DOING_A_TOTAL_OF_1000_POINTS_OF_DAMAGE("doing_a_total_of_1000_points_of_damage", 25.0f, false),
	USING_CONTROL_HAKI("using_control_haki", 100.0f, false),
	TAMING_10_ANIMALS("taming_10_animals", 10.0f, false),
	KILLING_300_HOSTILE_ENTITIES("killing_300_hostile_entities", 25.0f, false);
	
	/**
	 * Lowercase identifier used as the NBT key for this action's progress entry and matched by
	 * getAction.
	 */
	private String name;
	/**
	 * Share of one level's experience gap, from 0 to 100, that this action may grant before its
	 * progress entry is reset by a level-up.
	 */
	private float percentLimit;
	private boolean unique;
	/**
	 * Number of ticks exposed through getTickTimer; it is 20 unless the constant passes its own
	 * value.
	 */
	private int tickTimer;
	
	/**
	 * NBT keys read from or written to the user's additional data; the underwater and blind timers
	 * are only read here and gate the training bonuses.
	 */
	public static String HAKI_GROWTH_UNDERWATER_TIMER_KEY = "haki_growth_underwater_timer";
	public static String HAKI_GROWTH_BLIND_TIMER_KEY = "haki_growth_blind_timer";
	public static String HAKI_GROWTH_PROGRESSION_DATA_KEY = "haki_growth_progression_data";
	public static String ENERGY_GROWTH_PROGRESSION_DATA_KEY = "energy_growth_progression_data";
	/**
	 * Key, inside each per-action compound, for the running total of experience that action has
	 * already granted.
	 */
	public static String ACTION_ALREADY_EARNT_EXP_KEY = "action_current_percent";
	
	/**
	 * Clamps the percent limit, so 150 is stored as 100 and -5 as 0.
	 */
	AllActions(String nameIn, float percentLimitIn, boolean uniqueIn)
	{
		this.name = nameIn;
		this.percentLimit = MathHelper.func_76131_a(percentLimitIn, 0, 100f);
		this.unique = uniqueIn;
		this.tickTimer = 20;
	}
	
	/**
	 * Same as the three-argument constructor, except that the tick timer is supplied, as with the
	 * 200, 600, 1200, 2400 and 3600 values above.
	 */
	AllActions(String nameIn, float percentLimitIn, boolean uniqueIn, int tickTimerIn)
	{
		this.name = nameIn;
		this.percentLimit = MathHelper.func_76131_a(percentLimitIn, 0, 100f);
		this.unique = uniqueIn;
		this.tickTimer = tickTimerIn;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Derived key, for example SPRINTING gives "sprinting_key".
	 */
	public String getKey()
	{
		return this.name + "_key";
	}
	
	/**
	 * Derived key with a suffix, for example SPRINTING with "x" gives "sprinting_key_x".
	 */
	public String getKey(String keyIn)
	{
		return this.name + "_key_" + keyIn;
	}
	
	public int getTickTimer()
	{
		return this.tickTimer;
	}
	
	public float getPercentLimit()
	{
		return this.percentLimit;
	}
	
	public boolean isUniqueAction()
	{
		return this.unique;
	}
	
	/**
	 * Lowercases the input and scans every constant linearly; a name with no match gives NO_ACTION
	 * rather than null, while a null input throws from toLowerCase.
	 */
	public static AllActions getAction(String nameIn)
	{
		nameIn = nameIn.toLowerCase(Locale.FRANCE);
			
		for(AllActions action : AllActions.values())
		{
			if(action.getName().equals(nameIn))
			{
				return action;
			}
		}
		
		return AllActions.NO_ACTION;
	}
	
	/**
	 * Total exp required to reach a certain energy level
	 */
	public static int getMinEnergyExp(int levelIn)
	{
		int minExp = levelIn * 500;
		
		return minExp;
	}

	/**
	 * Energy level reached with a certain amount of exp
	 */
	public static int getEnergyLevel(int expIn)
	{
		// Integer division rounds down, so 1250 exp gives level 2, the inverse of
		// getMinEnergyExp's flat 500 per level.
		int level = expIn / 500;
		
		return level;
	}
	
	/**
	 * Grants energy experience for one action, limited to the action's percent of a fixed
	 * 500-point level gap, then records the running total for that action. Example: SPRINTING caps
	 * at 500 * 10 / 100 = 50; with 45 already earned, a user with a devil fruit earning 10 gets 14
	 * after the bonus, clamped to 5.
	 */
	public static void addEnergyExp(PlayerEntity userIn, AllActions actionIn, EarntExp earntExpIn, float expFactorIn)
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
		CompoundNBT additionalData = userPowers.getAdditionalData();
		CompoundNBT energyGrowthProgressionData;
		
		// A missing compound is created empty here and only attached to additionalData by the
		// final put.
		if(additionalData.func_74764_b(ENERGY_GROWTH_PROGRESSION_DATA_KEY))
		{
			energyGrowthProgressionData = additionalData.func_74775_l(ENERGY_GROWTH_PROGRESSION_DATA_KEY);
		}
		else
		{
			energyGrowthProgressionData = new CompoundNBT();
		}
		
		CompoundNBT specificActionData;
		
		if(energyGrowthProgressionData.func_74764_b(actionIn.getName()))
		{
			specificActionData = energyGrowthProgressionData.func_74775_l(actionIn.getName());
		}
		else
		{
			specificActionData = new CompoundNBT();
		}
		
		//Getting exp required to obtain current level and following level 
		int neededExpBetweenCurrentAndNextLevels = 500;

		//Calculating the "goal" (limit total) of exp accumulation to complete the "action progress bar"
		int maxEarnableExpForAction = (int) (neededExpBetweenCurrentAndNextLevels * (actionIn.getPercentLimit() / 100));
		
		//How much exp has already been earnt for the checked action
		int alreadyEarntExpByAction;
		
		// A first-time action starts at 0 earned experience.
		if(specificActionData.func_74764_b(AllActions.ACTION_ALREADY_EARNT_EXP_KEY))
		{
			alreadyEarntExpByAction = specificActionData.func_74762_e(AllActions.ACTION_ALREADY_EARNT_EXP_KEY);
		}
		else
		{
			alreadyEarntExpByAction = 0;
		}
		
		float experienceFactor = expFactorIn;
		
		// Doubles the gain once the underwater timer reaches 300; below that, or with no timer
		// stored, there is no bonus.
		boolean isPracticingUnderwater = additionalData.func_74764_b(AllActions.HAKI_GROWTH_UNDERWATER_TIMER_KEY)
				&& additionalData.func_74762_e(AllActions.HAKI_GROWTH_UNDERWATER_TIMER_KEY) >= 300;
		
		if(isPracticingUnderwater)
		{
			experienceFactor *= 2.0f;
		}
		
		// Devil fruit users gain energy faster here, the opposite of the 0.6 factor in addHakiExp.
		if(userPowers.hasDevilFruit())
		{
			experienceFactor *= 1.4f;
		}
		
		// Set last so that it overrides expFactorIn and both bonuses for unique actions.
		if(actionIn.isUniqueAction())
		{
			experienceFactor = 1.0f;
		}
		
		// Room left under this action's cap before the level-up reset.
		int earnableExperience = maxEarnableExpForAction - alreadyEarntExpByAction;
		
		// getEarntExp rolls its bonus chance on each call, so it is called only once per grant.
		float tempExpToAdd = earntExpIn.getEarntExp() * experienceFactor;
		
		// Any positive fractional gain rounds up to at least 1, for example 0.3 becomes 1, while
		// zero or negative gains become 0.
		int expToAdd = tempExpToAdd > 0? (int) MathHelper.func_76131_a(tempExpToAdd, 1, 2.147483647E9F) : 0;
		
		// Unique actions are never capped, so they can exceed the percent limit.
		if(!actionIn.isUniqueAction())
		{
			expToAdd = MathHelper.func_76125_a(expToAdd, 0, earnableExperience);
		}
		
		// Levels are compared before and after the increase to detect a level-up caused by this
		// grant.
		int energyLevelPreIncrease = userPowers.getEnergyLevel();
		userPowers.increaseEnergyExp(expToAdd);
		alreadyEarntExpByAction += expToAdd;
		int energyLevelPostIncrease = userPowers.getEnergyLevel();
		
		// On a level-up the whole energy progress compound is replaced, dropping every other
		// action's total; only this action's entry, including the gain that caused the level-up,
		// is written back.
		if(energyLevelPostIncrease > energyLevelPreIncrease)
		{
			energyGrowthProgressionData = new CompoundNBT();
		}
		
		// Writes from the inside out, per-action total into the progress compound and that into
		// additionalData, so newly created compounds are stored too.
		specificActionData.func_74768_a(AllActions.ACTION_ALREADY_EARNT_EXP_KEY, alreadyEarntExpByAction);
		energyGrowthProgressionData.func_218657_a(actionIn.getName(), specificActionData);
		additionalData.func_218657_a(AllActions.ENERGY_GROWTH_PROGRESSION_DATA_KEY, energyGrowthProgressionData);
	}
	
	/**
	 * Grants Haki experience to one category through one action, with the same cap-and-record
	 * scheme as addEnergyExp but stored one level deeper, per category and then per action. The
	 * cap comes from the category's own level gap rather than a fixed 500.
	 */
	public static void addHakiExp(PlayerEntity userIn, AllActions actionIn, AllHakiCategories hakiCategoryIn, EarntExp earntExpIn, float expFactorIn)
	{
		// Nothing happens unless the player's func_184812_l_ check or the canGetHakiInSurvival
		// config value is true.
		if(userIn.func_184812_l_() || Config.COMMON.canGetHakiInSurvival.get())
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
			CompoundNBT additionalData = userPowers.getAdditionalData();
			CompoundNBT hakiGrowthProgressionData;
			
			// Progress is nested three deep: all Haki data, then one compound per category name,
			// then one per action name.
			if(additionalData.func_74764_b(AllActions.HAKI_GROWTH_PROGRESSION_DATA_KEY))
			{
				hakiGrowthProgressionData = additionalData.func_74775_l(AllActions.HAKI_GROWTH_PROGRESSION_DATA_KEY);
			}
			else
			{
				hakiGrowthProgressionData = new CompoundNBT();
			}
			
			CompoundNBT specificHakiCategoryGrowthProgressionData;
			
			if(hakiGrowthProgressionData.func_74764_b(hakiCategoryIn.getName()))
			{
				specificHakiCategoryGrowthProgressionData = hakiGrowthProgressionData.func_74775_l(hakiCategoryIn.getName());
			}
			else
			{
				specificHakiCategoryGrowthProgressionData = new CompoundNBT();
			}
			
			CompoundNBT specificActionData;
			
			// Missing compounds at any depth start empty and are only attached by the puts at the
			// end.
			if(specificHakiCategoryGrowthProgressionData.func_74764_b(actionIn.getName()))
			{
				specificActionData = specificHakiCategoryGrowthProgressionData.func_74775_l(actionIn.getName());
			}
			else
			{
				specificActionData = new CompoundNBT();
			}
			
			//Getting exp required to obtain current level and following level 
			int neededExpBetweenCurrentAndNextLevels = hakiCategoryIn.getMinExp(userPowers.getHakiLevel(hakiCategoryIn) + 1)
					- hakiCategoryIn.getMinExp(userPowers.getHakiLevel(hakiCategoryIn));

			//Calculating the "goal" (limit total) of exp accumulation to complete the "action progress bar"
			int maxEarnableExpForAction = (int) (neededExpBetweenCurrentAndNextLevels * (actionIn.getPercentLimit() / 100));
			
			//How much exp has already been earnt for the checked action
			int alreadyEarntExpByAction;
			
			// A first-time action starts at 0 earned experience in this category.
			if(specificActionData.func_74764_b(AllActions.ACTION_ALREADY_EARNT_EXP_KEY))
			{
				alreadyEarntExpByAction = specificActionData.func_74762_e(AllActions.ACTION_ALREADY_EARNT_EXP_KEY);
			}
			else
			{
				alreadyEarntExpByAction = 0;
			}
			
			// The underwater threshold is 300 ticks as in addEnergyExp, while blind training needs
			// 3600.
			boolean isPracticingUnderwater = additionalData.func_74764_b(AllActions.HAKI_GROWTH_UNDERWATER_TIMER_KEY)
					&& additionalData.func_74762_e(AllActions.HAKI_GROWTH_UNDERWATER_TIMER_KEY) >= 300;
			
			boolean isPracticingBlind = additionalData.func_74764_b(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY)
					&& additionalData.func_74762_e(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) >= 3600;
			
			float experienceFactor = expFactorIn;
			
			// The blind bonus applies only to PERCEPTION and PRECOGNITION and grows by 0.1 for
			// each full 24000 ticks past the 3600 threshold.
			if(isPracticingBlind && (hakiCategoryIn == AllHakiCategories.PERCEPTION || hakiCategoryIn == AllHakiCategories.PRECOGNITION))
			{
				int blindPracticeTimer = additionalData.func_74762_e(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY);
				
				// Example: a timer of 51600 gives (51600 - 3600) / 24000 = 2 periods, so the
				// factor is multiplied by 1.2; any timer from 3600 to 27599 gives 0 periods and no
				// boost.
				int periodOf20Mins = (blindPracticeTimer - 3600) / 24000;
				
				experienceFactor *= 1 + (0.1f) * periodOf20Mins;
			}
			
			if(isPracticingUnderwater && hakiCategoryIn != AllHakiCategories.AMBITION)
			{
				//Underwater training doesn't boost ambition haki
				
				experienceFactor *= 2.0f;
			}
			
			// Devil fruit users gain Haki at 60 percent.
			if(userPowers.hasDevilFruit())
			{
				experienceFactor *= 0.6f;
			}
			
			// Applied after every multiplier, so unique actions ignore expFactorIn and all
			// training bonuses.
			if(actionIn.isUniqueAction())
			{
				experienceFactor = 1.0f;
			}
			
			float tempExpToAdd = earntExpIn.getEarntExp() * experienceFactor;
			
			// Positive fractional gains round up to at least 1, and zero or negative gains become
			// 0.
			int expToAdd = tempExpToAdd > 0? (int) MathHelper.func_76131_a(tempExpToAdd, 1, 2.147483647E9F) : 0;
			
			// Only non-unique actions are limited to what remains of their cap.
			if(!actionIn.isUniqueAction())
			{
				int earnableExperience = maxEarnableExpForAction - alreadyEarntExpByAction;
				
				expToAdd = MathHelper.func_76125_a(expToAdd, 0, earnableExperience);
			}
			
			
			// The level is read before the increase and again after the parent propagation below,
			// to decide whether to reset this category's progress.
			int hakiLevelPreIncrease = userPowers.getHakiLevel(hakiCategoryIn);
			userPowers.increaseHakiExp(userIn, expToAdd, hakiCategoryIn);
			alreadyEarntExpByAction += expToAdd;
			
			//Gaining exp in a category also feeds its parent category
			if(expToAdd > 0)
			{
				// Parent grants run only when something was actually gained, which stops the
				// recursion from climbing on zero gains.
				if(hakiCategoryIn == AllHakiCategories.ARMAMENT)
				{
					AllActions action = INCREASING_ARMAMENT_HAKI;
					// ARMAMENT and OBSERVATION gains feed AMBITION with no base experience and a
					// 10 percent chance of 1 point.
					addHakiExp(userIn, action, AllHakiCategories.AMBITION, new EarntExp(0, 1, 10.0f), 1.0f);
				}
				else if(hakiCategoryIn == AllHakiCategories.OBSERVATION)
				{
					AllActions action = INCREASING_OBSERVATION_HAKI;
					addHakiExp(userIn, action, AllHakiCategories.AMBITION, new EarntExp(0, 1, 10.0f), 1.0f);
				}
				else if(hakiCategoryIn.getGreatCategorie() == AllHakiCategories.ARMAMENT)
				{
					// Picks the parent action from the sub-category; any ARMAMENT sub-category
					// other than COATING or IMBUEMENT counts as emission.
					AllActions action;
					
					if(hakiCategoryIn == AllHakiCategories.COATING)
					{
						action = USING_COATING_HAKI;
					}
					else if(hakiCategoryIn == AllHakiCategories.IMBUEMENT)
					{
						action = USING_IMBUEMENT_HAKI;
					}
					else
					{
						action = USING_EMISSION_HAKI;
					}
					
					// Passes about 16 percent of the gain, plus the same amount again at a 50
					// percent chance. Example: 25 exp gives 4.0, so 4 or 8 points; 3 exp gives
					// 0.48, so 0 base and a bonus clamped up to 1. The recursive call applies its
					// own cap and multipliers and may climb again to AMBITION.
					addHakiExp(userIn, action, AllHakiCategories.ARMAMENT,
							new EarntExp((int) MathHelper.func_76131_a(expToAdd * 0.16f, 0, expToAdd),
							(int) MathHelper.func_76131_a(expToAdd * 0.16f, 1, expToAdd), 50.0f), 1.0f);
				}
				else if(hakiCategoryIn.getGreatCategorie() == AllHakiCategories.OBSERVATION)
				{
					AllActions action;
					
					if(hakiCategoryIn == AllHakiCategories.PERCEPTION)
					{
						action = USING_PERCEPTION_HAKI;
					}
					else
					{
						action = USING_PRECOGNITION_HAKI;
					}
					
					// Same scheme with 25 percent. Example: 10 exp gives 2.5, so 2 base and 2
					// bonus at 50 percent.
					addHakiExp(userIn, action, AllHakiCategories.OBSERVATION,
							new EarntExp((int) MathHelper.func_76131_a(expToAdd * 0.25f, 0, expToAdd),
							(int) MathHelper.func_76131_a(expToAdd * 0.25f, 1, expToAdd), 50.0f), 1.0f);
				}
			}
			
			// Read after the recursive parent grant so that it reflects every change to this
			// category's level.
			int hakiLevelPostIncrease = userPowers.getHakiLevel(hakiCategoryIn);
			
			// Re-read because the recursive call may have stored its own compound under this key;
			// writing back the copy fetched earlier would drop the parent category's entries.
			if(additionalData.func_74764_b(AllActions.HAKI_GROWTH_PROGRESSION_DATA_KEY))
			{
				hakiGrowthProgressionData = additionalData.func_74775_l(AllActions.HAKI_GROWTH_PROGRESSION_DATA_KEY);
			}
			
			if(hakiLevelPostIncrease > hakiLevelPreIncrease)
			{
				// On a level-up, only this category's progress is replaced, not other categories'.
				// Only the current action entry is rebuilt and stored in it.
				specificHakiCategoryGrowthProgressionData = new CompoundNBT();
			}
			
			// Writes from the inside out, action total into the category compound, the category
			// into all Haki data, and all Haki data into additionalData.
			specificActionData.func_74768_a(AllActions.ACTION_ALREADY_EARNT_EXP_KEY, alreadyEarntExpByAction);
			//Update specific action NBT
			
			specificHakiCategoryGrowthProgressionData.func_218657_a(actionIn.getName(), specificActionData);
			//Update specific haki NBT
			
			hakiGrowthProgressionData.func_218657_a(hakiCategoryIn.getName(), specificHakiCategoryGrowthProgressionData);
			//Update parent data (total haki data) with son data
			
			additionalData.func_218657_a(AllActions.HAKI_GROWTH_PROGRESSION_DATA_KEY, hakiGrowthProgressionData);
			//Update CompoundNBT data with child data
		}
	}
	
	/**
	 * A grant made of a fixed amount plus an optional bonus that is added only when a percentage
	 * roll succeeds.
	 */
	public static class EarntExp
	{
		private int mainEarntExp = 0;
		private int additionalExp = 0;
		/**
		 * Chance in percent out of 100, so 10.0 means the bonus is added when the roll is below
		 * 10.
		 */
		private float additionalExpChances = 0.0f;
		
		/**
		 * No bonus, so getEarntExp always returns the fixed amount.
		 */
		public EarntExp(int mainEarntExpIn)
		{
			this.mainEarntExp = mainEarntExpIn;
			this.additionalExp = 0;
			this.additionalExpChances = 0.0f;
		}
		
		public EarntExp(int mainEarntExpIn, int additionalExpIn, float additionalExpChancesIn)
		{
			this.mainEarntExp = mainEarntExpIn;
			this.additionalExp = additionalExpIn;
			this.additionalExpChances = additionalExpChancesIn;
		}
		
		/**
		 * Each call rolls again, so repeated calls on one instance can return different totals.
		 */
		public int getEarntExp()
		{
			int earntExp = this.mainEarntExp;
			
			// A chance of 0 or less skips the roll and returns only the fixed amount.
			if(this.additionalExpChances > 0.0f)
			{
				// The roll from MathsHelper.Random_float(0, 100) is compared with the chance, and
				// the bonus is added when it falls below.
				float chances = MathsHelper.Random_float(0, 100);
				
				if(chances < this.additionalExpChances)
				{
					earntExp += this.additionalExp;
				}
			}
			
			return earntExp;
		}
	}
}
