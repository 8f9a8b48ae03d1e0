/*
 * Keeps one player's devil fruit and haki progression, energy, willpower and a few input and
 * animation flags, and saves them as a single NBT compound. Fruits and their experience sit in two
 * parallel arrays indexed by slot. Eating a fruit takes it out of the shared
 * AvailableDevilFruitSavedData lists, and removing one puts it back. Haki experience changes all
 * go through setHakiExp, which detects level-ups, grants willpower and abilities, and unlocks
 * dependent categories. writeData and readData must use matching keys, and copyData moves a whole
 * state from one player to another by chaining the two.
 */
package fr.dorvitia.devilfruits.capabilities.userpowers;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllDfDeathContexts;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllHakiVariants;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.objects.criteriontriggers.DevilFruitMasteryCriterionTrigger;

import java.util.Arrays;
import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.ICriterionTrigger;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;

public class DefaultUserPowers implements IUserPowers
{
	/**
	 * Slot i here pairs with devilFruitsExperience[i]; empty slots hold AllDevilFruits.NONE rather
	 * than null, which every search below relies on.
	 */
	private AllDevilFruits[] eatenDevilFruits;
	/**
	 * Number of slots addFruit may fill for a non-creative player; creative players may use all
	 * MAX_FRUITS.
	 */
	private int max_eatable_fruit;
	private boolean can_use_fruit;
	private int[] devilFruitsExperience;
	private int overuse_counter;
	private AllHakiVariants hakiVariant;
	private CompoundNBT additionalData;
	/**
	 * One entry per main haki category, addressed by the category's getFirstIndex.
	 */
	private int[] main_haki_exp = {0, 0, 0};
	/**
	 * Jagged rows of three, two and two entries, addressed by getFirstIndex then getSecondIndex;
	 * writeData and readData spell out this shape key by key.
	 */
	private int[][] sub_haki_exp = {{0, 0, 0}, {0, 0}, {0, 0}};
	private int energyExp;
	private int energyAmount;
	private int energyRecoveringTimer;
	private int tick_count;
	private float flying_speed;
	private boolean isSneakKeyDown = false;
	private boolean sneakAnimationStart = false;
	private int sneakAnimationIndex = 0;
	private int sneakCooldown = 0;
	private boolean hasConquerorHaki;
	private int willpower;
	private int additionalMaxWillpower;
	
	public DefaultUserPowers()
	{
		this.eatenDevilFruits = new AllDevilFruits[MAX_FRUITS];
		Arrays.fill(this.eatenDevilFruits, AllDevilFruits.NONE);
		this.devilFruitsExperience = new int[MAX_FRUITS];
		this.max_eatable_fruit = 1;
		this.can_use_fruit = true;
		this.overuse_counter = 0;
		this.tick_count = 0;
		this.flying_speed = 0;
		this.hakiVariant = AllHakiVariants.NO_VARIANT;
		this.additionalData = new CompoundNBT();
		this.energyExp = 0;
		this.energyAmount = 1000;
		this.energyRecoveringTimer = 0;
		this.hasConquerorHaki = false;
		
		// Generate Conqueror Haki
		if(Config.COMMON.isConquerorTheOneModeOn.get())
		{
			// Both the config chance and the roll are on a 1 to 100 scale, so a chance of 100
			// always passes the roll and a chance of 0 never does.
			float chances = Config.COMMON.chanceToGetConquerorHakiOnSpawn.get().floatValue();
			float random = MathsHelper.Random_float(1, 100);
			if(random <= chances)
			{
				int ambitionLevel = MathsHelper.Random_int(0, 3);
				// A player who wins the roll starts with ambition experience at the minimum of a
				// random level, and gets the conqueror flag along with it.
				this.sub_haki_exp[AllHakiCategories.AMBITION.getFirstIndex()][AllHakiCategories.AMBITION.getSecondIndex()] = AllHakiCategories.AMBITION.getMinExp(ambitionLevel);
				this.hasConquerorHaki = true;
			}
		}
		
		// This must be set before the willpower line below, because getMaxWillpower adds
		// additionalMaxWillpower to the haki levels, including any ambition level granted above.
		this.additionalMaxWillpower = 100;
		this.willpower = this.getMaxWillpower();
	}
	
	@Override
	public AllDevilFruits getEatenFruit(int index)
	{
		// Any out-of-range index or empty slot comes back as NONE, so callers never have to check
		// for null or catch an array error.
		if(hasDevilFruit() && index >= 0 && index < MAX_FRUITS && this.eatenDevilFruits[index] != AllDevilFruits.NONE)
			return this.eatenDevilFruits[index];
		else
			return AllDevilFruits.NONE;
	}
	
	@Override
	public boolean addDevilFruit(AllDevilFruits eaten_fruit, boolean is_user_in_creative)
	{
		AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
		if(data.canFruitBeEaten(eaten_fruit))
		{
			// Only the first max_fruits slots are scanned. Any fruit stored beyond that limit by a
			// creative player is not seen by the duplicate check for a survival player.
			int max_fruits = is_user_in_creative ? MAX_FRUITS : this.max_eatable_fruit;
			int empty_index = -1;
			// The scan finds two things in one pass: it returns early on a duplicate, and it
			// remembers the lowest empty slot. For example, with a limit of 2, slot 0 holding
			// another fruit and slot 1 empty, the fruit goes into slot 1. With a limit of 1 and
			// slot 0 full, empty_index stays -1 and the call fails.
			for(int i = 0; i < max_fruits; i++)
			{
				if(this.eatenDevilFruits[i] != AllDevilFruits.NONE)
				{
					if(this.eatenDevilFruits[i] == eaten_fruit)
						return false;
				}
				else
					empty_index = empty_index == -1 ? i : empty_index;
			}
			if(empty_index >= 0 && empty_index <= max_fruits)
			{
				this.eatenDevilFruits[empty_index] = eaten_fruit;
				// A new fruit starts at the minimum experience of level 1. This overwrites
				// whatever experience an earlier fruit left in the slot.
				this.devilFruitsExperience[empty_index] = eaten_fruit.getFruitExperience(1);
				// The fruit is taken out of both shared lists only after the slot is written, so a
				// failed add leaves the saved data untouched.
				data.removeFruitInEdibleList(eaten_fruit);
				data.removeFruitInGenerationList(eaten_fruit);
				
				return true;
			}
		}

		return false;
	}
	
	@Override
	public boolean removeDevilFruit(AllDevilFruits eaten_fruit)
	{
		AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
		// ALL acts as a wildcard. Every slot's entry goes back into both shared lists and the
		// array is rebuilt. devilFruitsExperience is left as it is, and a later add overwrites it.
		if(eaten_fruit == AllDevilFruits.ALL)
		{
			data.putFruitInEdibleList(Arrays.asList(this.eatenDevilFruits));
			data.putFruitInGenerationList(Arrays.asList(this.eatenDevilFruits));
			
			this.eatenDevilFruits = new AllDevilFruits[MAX_FRUITS];						//Remove all Devil Fruit
			Arrays.fill(this.eatenDevilFruits, AllDevilFruits.NONE);
			return true;
		}
		
		if(hasDevilFruit(eaten_fruit))
		{
			// Only the first slot holding the fruit is cleared, and its experience value is left
			// in place.
			for(int i = 0; i < MAX_FRUITS; i++)
			{
				if(this.eatenDevilFruits[i].equals(eaten_fruit))
				{
					data.putFruitInEdibleList(eaten_fruit);
					data.putFruitInGenerationList(eaten_fruit);
					
					this.eatenDevilFruits[i] = AllDevilFruits.NONE;									//Remove specified Devil Fruit
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean hasDevilFruit() 
	{
		for(int i = 0; i < MAX_FRUITS; i++)
		{
			// NONE, null and the ALL wildcard are all treated as "no fruit" here.
			if (this.eatenDevilFruits[i] != AllDevilFruits.NONE && this.eatenDevilFruits[i] != null && this.eatenDevilFruits[i] != AllDevilFruits.ALL)
				return true;
		}
		return false;
	}
	
	@Override
	public boolean hasLogiaFruit()
	{
		for(int i = 0; i < MAX_FRUITS; i++)
		{
			if (this.eatenDevilFruits[i] != AllDevilFruits.NONE && this.eatenDevilFruits[i].isLogia())
				return true;
		}
		return false;
	}
	
	@Override
	public boolean hasDevilFruit(AllDevilFruits fruit) 
	{
		for(int i = 0; i < MAX_FRUITS; i++)
		{
			if (this.eatenDevilFruits[i] == fruit)
				return true;
		}
		return false;
	}
	
	@Override
	public boolean canUseFruit()
	{
		return this.can_use_fruit;
	}
	
	@Override
	public boolean canUsePowers()
	{
		// Players without a fruit can always use powers. For fruit users, setFruitUsable decides.
		if(hasDevilFruit())
			return canUseFruit();
		else
			return true;
	}
	
	@Override
	public void setFruitUsable(boolean value)
	{
		this.can_use_fruit = value;
	}

	@Override
	public void increaseHakiExp(PlayerEntity utilisateur, int exp, AllHakiCategories categorie)
	{
		// Every experience gain also has a small random chance: a draw of at most 5 from this
		// range adds 10 to the extra maximum willpower.
		int randomInt = MathsHelper.Random_int(0, 500000);
		if(randomInt <= 5)
			increaseAdditionalMaxWillpower(10);
		
		setHakiExp(utilisateur, getHakiExp(categorie) + exp, categorie);
	}

	@Override
	public void deacreaseHakiExp(PlayerEntity utilisateur, int exp, AllHakiCategories categorie)
	{
		setHakiExp(utilisateur, getHakiExp(categorie) - exp, categorie);
	}


	@Override
	public void setHakiExp(PlayerEntity utilisateur, int exp, AllHakiCategories categorie)
	{
		// The change applies if the func_184812_l_ check on the player passes, if the category is
		// outside the conqueror group, or if the player already holds conqueror haki; otherwise
		// the call does nothing.
		if(utilisateur.func_184812_l_() 
				|| categorie.getGreatCategorie() != AllHakiCategories.CONQUEROR 
				|| categorie.getGreatCategorie() == AllHakiCategories.CONQUEROR && this.hasConquerorHaki())
		{
			int pre_level = 0, post_level = 0;
			if(categorie.isSubCategorie())
			{
				// The level is read before and after the new value is stored. The stored value is
				// passed to MathHelper.func_76125_a with 0 and the category's max experience.
				pre_level = categorie.getLevel(this.sub_haki_exp[categorie.getFirstIndex()][categorie.getSecondIndex()]);
				this.sub_haki_exp[categorie.getFirstIndex()][categorie.getSecondIndex()] = MathHelper.func_76125_a(exp, 0, categorie.getMaxExp());
				post_level = categorie.getLevel(this.sub_haki_exp[categorie.getFirstIndex()][categorie.getSecondIndex()]);
			}
			else
			{
				pre_level = categorie.getLevel(this.main_haki_exp[categorie.getFirstIndex()]);
				this.main_haki_exp[categorie.getFirstIndex()] = MathHelper.func_76125_a(exp, 0, categorie.getMaxExp());
				post_level = categorie.getLevel(this.main_haki_exp[categorie.getFirstIndex()]);
			}
			
			if(post_level > pre_level)
			{
				categorie.unlockHakiAbilities(utilisateur);
				// Each level gained adds 100 willpower, so jumping from level 2 to level 4 adds
				// 200. Because the new experience is already stored, getMaxWillpower already
				// counts the new levels when setWillpower applies its cap.
				increaseWillpower(100 * (post_level - pre_level)); // Increase Willpower proportional to obtained levels
			}
			
			// Unlock next categories if conditions are met
			if(this.getHakiLevel(AllHakiCategories.AMBITION) >= 5 && this.getHakiLevel(AllHakiCategories.CONTROL) <= 0)
			{
				this.setHakiExp(utilisateur, AllHakiCategories.CONTROL.getMinExp(1), AllHakiCategories.CONTROL);
			}
			// Emission needs armament level 5 or more, plus level 6 or more in coating or in
			// imbuement.
			if(this.getHakiLevel(AllHakiCategories.ARMAMENT) >= 5 && this.getHakiLevel(AllHakiCategories.EMISSION) <= 0
					&& (this.getHakiLevel(AllHakiCategories.COATING) >= 6 || this.getHakiLevel(AllHakiCategories.IMBUEMENT) >= 6))
			{
				this.setHakiExp(utilisateur, AllHakiCategories.EMISSION.getMinExp(1), AllHakiCategories.EMISSION);
			}
			// Gaining any level in a category also gives its great category the level-1 minimum if
			// that great category is still at level 0.
			if(this.getHakiLevel(categorie) > 0 && this.getHakiLevel(categorie.getGreatCategorie()) == 0)
			{
				this.setHakiExp(utilisateur, categorie.getGreatCategorie().getMinExp(1), categorie.getGreatCategorie());
			}
			
			// Give Conqueror Haki only if Conqueror Haki Mastery Mode is ON
			//	=> Master every other Haki
			if(Config.COMMON.isConquerorHakiMasteryModeOn.get() && ! this.hasConquerorHaki())
			{
				boolean areEveryNonConquerorHakiMaxLevel = true;
				// The first category outside the conqueror group that is below its max level stops
				// the scan. The flag is only set once every such category is at its max level.
				for(AllHakiCategories loopCategory : AllHakiCategories.values())
				{
					if( loopCategory.getGreatCategorie() != AllHakiCategories.CONQUEROR
							&& this.getHakiLevel(loopCategory) < loopCategory.getMaxLevel())
					{
						areEveryNonConquerorHakiMaxLevel = false;
						break;
					}
				}
				if(areEveryNonConquerorHakiMaxLevel)
					this.setHasConquerorHaki(true);
			}
		}
	}
	
	@Override
	public int getHakiLevel(AllHakiCategories categorie)
	{
		int level;
		
		// Conqueror has no experience slot of its own, so its level is the sum of the ambition and
		// control levels.
		if(categorie == AllHakiCategories.CONQUEROR)
		{
			level = this.getHakiLevel(AllHakiCategories.AMBITION) + this.getHakiLevel(AllHakiCategories.CONTROL);
		}
		else
		{
			if(categorie.isSubCategorie())
				level = categorie.getLevel(this.sub_haki_exp[categorie.getFirstIndex()][categorie.getSecondIndex()]);
			else
				level = categorie.getLevel(this.main_haki_exp[categorie.getFirstIndex()]);	
		}
		return level;
	}
	
	@Override
	public int getHakiExp(AllHakiCategories categorie)
	{
		int exp;
		if(categorie.isSubCategorie())
			exp = this.sub_haki_exp[categorie.getFirstIndex()][categorie.getSecondIndex()];
		else
			exp = this.main_haki_exp[categorie.getFirstIndex()];
		return exp;
	}
	
	@Override 
	public int getDevilFruitExperienceBarFilling(final PlayerEntity userIn, final AllDevilFruits fruitIn)
	{
		int exp = this.getDevilFruitExperience(userIn, fruitIn);
		// At or above the fruit's max experience the bar is shown full.
		if(exp >= fruitIn.getFruitMaxExperience())
		{
			return 100;
		}
		else
		{
			int fruitCurrentLevel = this.getDevilFruitLevel(userIn, fruitIn);
			int minExperienceCurrentLevel = fruitIn.getFruitExperience(fruitCurrentLevel);
			int minExperienceNextLevel = fruitIn.getFruitExperience(fruitCurrentLevel + 1);
			
			// This gives the percentage of progress inside the current level. For example, with a
			// level starting at 1000, the next at 2000 and 1500 experience, the result is
			// 500*100/999, which integer division turns into 50.
			return ((exp - minExperienceCurrentLevel) * 100) / ( (minExperienceNextLevel - 1) - (minExperienceCurrentLevel));
		}
	}
	
	@Override
	public int getXpPercentage(AllHakiCategories categorie)
	{
		int exp = getHakiExp(categorie);
		int level = categorie.getLevel(exp);
		// Both a maxed category and an unlearned one (level 0 or below) report 0.
		if(exp >= categorie.getMaxExp() || level == categorie.getMaxLevel())
			return 0;
		
		if(level <= 0)
			return 0;
		
		// For example, with a level starting at 200, the next at 400 and 300 experience, the
		// result is 100*100/200, which is 50.
		return ((exp - categorie.getMinExp(level)) * 100) / (categorie.getMinExp(level + 1) - categorie.getMinExp(level));
	}
	
	@Override
	public void setOverUseCounter(int counter)
	{
		this.overuse_counter = counter;
	}
	
	@Override
	public int getOverUseCounter()
	{
		return this.overuse_counter;
	}
	
	@Override
	public void setTickCount(int tickCount)
	{
		this.tick_count = tickCount;
	}


	@Override
	public void setFlyingSpeed(float flying_speed)
	{
		this.flying_speed = flying_speed;
	}
	

	@Override
	public float getFlyingSpeed()
	{
		return this.flying_speed;
	}
	
	@Override
	public int getTickCount()
	{
		return this.tick_count;
	}
	
	@Override
	public boolean isSneakKeyDown()
	{
		return this.isSneakKeyDown;
	}
	
	@Override
	public void setSneakKeyDown(boolean isSneakKeyDownIn)
	{
		this.isSneakKeyDown = isSneakKeyDownIn;
	}
	
	@Override
	public boolean shouldSneakAnimationStart()
	{
		return this.sneakAnimationStart;
	}
	
	@Override
	public void setSneakAnimationStart(boolean sneakAnimationStartIn, int animationIndexIn)
	{
		// The start flag and the animation index are always stored together, so the index
		// describes the animation the flag refers to.
		this.sneakAnimationStart = sneakAnimationStartIn;
		this.sneakAnimationIndex = animationIndexIn;
	}
	
	@Override
	public int getSneakCooldown()
	{
		return this.sneakCooldown;
	}
	
	@Override
	public void setSneakCooldown(int sneakCooldownIn)
	{
		this.sneakCooldown = sneakCooldownIn;
	}
	
	@Override
	public int getSneakAnimationIndex()
	{
		return this.sneakAnimationIndex;
	}
	
	@Override
	public AllHakiVariants getArmamentHakiVariant()
	{
		// The chosen variant is kept but hidden until emission reaches level 1; before that,
		// callers see NO_VARIANT.
		return this.hasAdvancedArmamentHaki() ? this.hakiVariant : AllHakiVariants.NO_VARIANT;
	}
	
	@Override
	public void setArmamentHakiVariant(AllHakiVariants variantIn)
	{
		this.hakiVariant = variantIn;
	}

	@Override
	public boolean hasAdvancedArmamentHaki()
	{
		return this.getHakiLevel(AllHakiCategories.EMISSION) > 0;
	}

	
	@Override
	public CompoundNBT getAdditionalData()
	{
		return this.additionalData;
	}


	@Override
	public void increaseEnergyExp(int valueIn)
	{
		this.setEnergyExp(this.getEnergyExp() + valueIn);
	}


	@Override
	public void setEnergyExp(int newValueIn)
	{
		// The raw value is stored with no bounds, and energyAmount is not rechecked against the
		// new maximum.
		this.energyExp = newValueIn;
	}
	
	@Override
	public void setEnergyLevel(int newLevelIn)
	{
		// Sets experience to the minimum that AllActions gives for the level, so the stored
		// experience sits at the start of that level.
		this.energyExp = AllActions.getMinEnergyExp(newLevelIn);
	}

	@Override
	public int getEnergyExp()
	{
		return this.energyExp;
	}
	
	@Override
	public int getEnergyLevel()
	{
		return AllActions.getEnergyLevel(this.energyExp);
	}


	@Override
	public void setEnergyRecoveringTimer(int newValueIn)
	{
		this.energyRecoveringTimer = newValueIn;
	}
	
	@Override
	public int getEnergyRecoveringTimer()
	{
		return this.energyRecoveringTimer;
	}


	@Override
	public void decreaseEnergyAmount(int valueIn)
	{
		this.energyAmount = MathHelper.func_76125_a(this.energyAmount - valueIn, 0, this.getEnergyMaxAmount());
		// Every spend sets energyRecoveringTimer to 900; gains and direct sets leave the timer
		// unchanged.
		this.energyRecoveringTimer = 900;
	}


	@Override
	public void increaseEnergyAmount(int valueIn)
	{
		this.energyAmount = MathHelper.func_76125_a(this.energyAmount + valueIn, 0, this.getEnergyMaxAmount());
	}
	
	@Override
	public int getEnergyAmount()
	{
		return this.energyAmount;
	}
	
	@Override
	public void setEnergyAmount(int newValueIn)
	{
		this.energyAmount = MathHelper.func_76125_a(newValueIn, 0, this.getEnergyMaxAmount());
	}
	
	@Override
	public int getEnergyMaxAmount()
	{
		// The maximum grows 100 per energy level from a base of 1000; level 3 gives 1300.
		return this.getEnergyLevel() * 100 + 1000;
	}


	@Override
	public int getEnergyRecoveryRate()
	{
		// For example, a maximum of 1300 gives 4.33, which becomes 4. The lower bound of 1 passed
		// to MathHelper.func_76131_a matters when the maximum is below 300.
		return (int) MathHelper.func_76131_a(this.getEnergyMaxAmount() * (1.F / 300.F), 1, this.getEnergyMaxAmount());
	}


	@Override
	public INBT writeData()
	{
		CompoundNBT nbt = new CompoundNBT();
		CompoundNBT nbt_devil_fruits = new CompoundNBT();
		CompoundNBT nbt_df_exp = new CompoundNBT();
		for(int i = 0; i < MAX_FRUITS; i++)
		{
			// Each slot is written under its index as a string key, storing the fruit's registry
			// name, with experience in a parallel compound under the same key.
			nbt_devil_fruits.func_74778_a(String.valueOf(i), this.eatenDevilFruits[i].getRegistryName());
			nbt_df_exp.func_74768_a(String.valueOf(i), this.devilFruitsExperience[i]);
		}		
		nbt.func_74778_a("haki_variant", this.hakiVariant.name());
		
		nbt.func_74768_a("main_haki_exp0", this.main_haki_exp[0]);
		nbt.func_74768_a("main_haki_exp1", this.main_haki_exp[1]);
		nbt.func_74768_a("main_haki_exp2", this.main_haki_exp[2]);
		
		// Rows 0 to 2 each get keys for columns 0 and 1. Only row 0 has a third column, so it gets
		// a separate key below. The keys take the form "sub_haki_exp" followed by row then column.
		for(int i = 0; i < 3; i++)
		{
			nbt.func_74768_a("sub_haki_exp" + i + "0", this.sub_haki_exp[i][0]);
			nbt.func_74768_a("sub_haki_exp" + i + "1", this.sub_haki_exp[i][1]);
		}
		nbt.func_74768_a("sub_haki_exp02", this.sub_haki_exp[0][2]);
		
		// The slot count is saved so readData can stop at whichever is smaller, this number or
		// MAX_FRUITS.
		nbt.func_74768_a("number_fruits", this.eatenDevilFruits.length);
		
		nbt.func_218657_a("devil_fruits", nbt_devil_fruits);
		nbt.func_218657_a("df_exp", nbt_df_exp);
		
		nbt.func_74768_a("max_eatable_fruit", this.max_eatable_fruit);
		nbt.func_74757_a("can_use_fruit", this.can_use_fruit);
		nbt.func_74768_a("overuse_counter", this.overuse_counter);
		
		nbt.func_218657_a("additional_data", this.additionalData);
		
		nbt.func_74768_a("energyExp", this.energyExp);
		nbt.func_74768_a("energyAmount", this.energyAmount);
		nbt.func_74768_a("energyRecoveringTimer", this.energyRecoveringTimer);
		
		// The key is spelled hasConquerirHaki, and readData must use the exact same spelling or
		// the flag will not round-trip.
		nbt.func_74757_a("hasConquerirHaki", this.hasConquerorHaki);
		
		nbt.func_74768_a("willpower", this.willpower);
		nbt.func_74768_a("additionalMaxWillpower", this.additionalMaxWillpower);
		return nbt;
	}


	@Override
	public void readData(INBT nbt)
	{
		// The argument must be a CompoundNBT, as writeData produces; any other INBT type fails on
		// this cast.
		CompoundNBT readNbt = (CompoundNBT) nbt;
		
		CompoundNBT read_devil_fruits = readNbt.func_74775_l("devil_fruits");
		CompoundNBT read_df_exp = readNbt.func_74775_l("df_exp");
		int number_fruits = readNbt.func_74762_e("number_fruits");
		// Slots past the stored count keep whatever they held before the call.
		for(int i = 0; i < number_fruits && i < MAX_FRUITS; i++)
		{
			this.eatenDevilFruits[i] = AllDevilFruits.getFruitByName(read_devil_fruits.func_74779_i(String.valueOf(i)));
			this.devilFruitsExperience[i] = read_df_exp.func_74762_e(String.valueOf(i));
		}
		// The variant is only read under the func_74764_b check; otherwise hakiVariant keeps its
		// current value.
		if(readNbt.func_74764_b("haki_variant"))
			this.hakiVariant = AllHakiVariants.valueOf(readNbt.func_74779_i("haki_variant"));
		
		this.main_haki_exp[0] = readNbt.func_74762_e("main_haki_exp0");
		this.main_haki_exp[1] = readNbt.func_74762_e("main_haki_exp1");
		this.main_haki_exp[2] = readNbt.func_74762_e("main_haki_exp2");
		
		for(int i = 0; i < 3; i++)
		{
			this.sub_haki_exp[i][0] = readNbt.func_74762_e("sub_haki_exp" + i + "0");
			this.sub_haki_exp[i][1] = readNbt.func_74762_e("sub_haki_exp" + i + "1");
		}
		this.sub_haki_exp[0][2] = readNbt.func_74762_e("sub_haki_exp02");
		
		this.max_eatable_fruit = readNbt.func_74762_e("max_eatable_fruit");
		this.can_use_fruit = readNbt.func_74767_n("can_use_fruit");
		this.overuse_counter = readNbt.func_74762_e("overuse_counter");
		
		this.additionalData = readNbt.func_74775_l("additional_data");
		
		this.energyExp = readNbt.func_74762_e("energyExp");
		this.energyAmount = readNbt.func_74762_e("energyAmount");
		this.energyRecoveringTimer = readNbt.func_74762_e("energyRecoveringTimer");
		
		this.hasConquerorHaki = readNbt.func_74767_n("hasConquerirHaki");
		
		this.willpower = readNbt.func_74762_e("willpower");
		this.additionalMaxWillpower = readNbt.func_74762_e("additionalMaxWillpower");
	}
	
	public static void copyData(PlayerEntity original, PlayerEntity player)
	{
		// Both players' capabilities must be DefaultUserPowers, or the casts fail. The whole state
		// moves by serialising one and reading it into the other.
		DefaultUserPowers original_powers = (DefaultUserPowers) UserPowersProvider.getUserPowers(original);
		DefaultUserPowers new_powers = (DefaultUserPowers) UserPowersProvider.getUserPowers(player);
		new_powers.readData(original_powers.writeData());
	}


	@Override
	public boolean hasConquerorHaki()
	{
		return this.hasConquerorHaki;
	}


	@Override
	public void setHasConquerorHaki(boolean valueIn)
	{
		this.hasConquerorHaki = valueIn;
	}


	@Override
	public int getWillpower()
	{
		return this.willpower;
	}


	@Override
	public int getMaxWillpower()
	{
		// Conqueror is left out on purpose, because its level is itself the sum of ambition and
		// control, which are already counted.
		int hakiLevelSum = 	this.getHakiLevel(AllHakiCategories.ARMAMENT) 
				+ 			this.getHakiLevel(AllHakiCategories.COATING)
				+ 			this.getHakiLevel(AllHakiCategories.IMBUEMENT)
				+ 			this.getHakiLevel(AllHakiCategories.EMISSION)
				+ 			this.getHakiLevel(AllHakiCategories.OBSERVATION)
				+ 			this.getHakiLevel(AllHakiCategories.PERCEPTION)
				+ 			this.getHakiLevel(AllHakiCategories.PRECOGNITION)
				+ 			this.getHakiLevel(AllHakiCategories.CONTROL)
				+ 			this.getHakiLevel(AllHakiCategories.AMBITION);
		// For example, armament 2 plus observation 1, with the default extra of 100, gives a
		// maximum of 400.
		return hakiLevelSum * 100 + this.additionalMaxWillpower;
	}


	@Override
	public void increaseWillpower(int amountIn)
	{
		this.setWillpower(this.willpower + amountIn);
	}


	@Override
	public void decreaseWillpower(int amountIn)
	{
		this.setWillpower(this.willpower - amountIn);
	}


	@Override
	public void setWillpower(int valueIn)
	{
		// Willpower is capped by the maximum at the time of the call. Lowering the maximum later
		// does not shrink the stored value until the next set.
		this.willpower = MathHelper.func_76125_a(valueIn, 0, this.getMaxWillpower());
	}


	@Override
	public void increaseAdditionalMaxWillpower(int amountIn)
	{
		this.setAdditionalMaxWillpower(this.additionalMaxWillpower + amountIn);
	}


	@Override
	public void decreaseAdditionalMaxWillpower(int amountIn)
	{
		this.setAdditionalMaxWillpower(this.additionalMaxWillpower - amountIn);
	}


	@Override
	public void setAdditionalMaxWillpower(int valueIn)
	{
		// The extra maximum is passed with bounds 0 and 100000, whatever increments are applied.
		this.additionalMaxWillpower = MathHelper.func_76125_a(valueIn, 0, 100000);
	}


	@Override
	public void recoverWillpower(PlayerEntity user)
	{
		// Nothing is recovered while the func_70644_a check on EffectsInit.haki_exhaustion is
		// true.
		if(!user.func_70644_a(EffectsInit.haki_exhaustion.get()))
		{
			// Recover 30 seconds to get back max Willpower
			int willpowerToRecoverPerTick = (int) ((1.F / (30 * 20)) * this.getMaxWillpower());
			// A maximum of 1200 gives 2 per tick. A maximum of 400 gives 0.66, which the cast
			// turns into 0, so the lower bound of 1 here is what keeps recovery moving.
			int clampedValue = MathHelper.func_76125_a(willpowerToRecoverPerTick, 1, this.getMaxWillpower());
			this.increaseWillpower(clampedValue);
		}
	}
	

	/**
	 * Gets the level of a Devil Fruit eaten by a player
	 *
	 * @param userIn Player eating the Devil Fruit
	 * @param fruitIn Devil Fruit whom the level is returned
	 * @return The level of the given Devil Fruit
	 */
	@Override
	public int getDevilFruitLevel(PlayerEntity userIn, AllDevilFruits fruitIn)
	{
		// Linear search. The first slot holding the fruit wins, and a fruit that was not eaten
		// reports level 0.
		for(int fruitIndex = 0; fruitIndex < this.eatenDevilFruits.length; fruitIndex++)
		{
			AllDevilFruits fruit = this.eatenDevilFruits[fruitIndex];
			
			if(fruit == fruitIn)
			{				
				return fruit.getFruitLevel(this.devilFruitsExperience[fruitIndex]);
			}
		}
		
		return 0;
	}
	
	/**
	 * Gets the experience of a Devil Fruit eaten by a player
	 *
	 * @param userIn Player eating the Devil Fruit
	 * @param fruitIn Devil Fruit whom the experience is returned
	 * @return The amount of experience of the given Devil Fruit
	 */
	@Override
	public int getDevilFruitExperience(PlayerEntity userIn, AllDevilFruits fruitIn)
	{
		// Same search as getDevilFruitLevel; a fruit that was not eaten reports 0 experience.
		for(int fruitIndex = 0; fruitIndex < this.eatenDevilFruits.length; fruitIndex++)
		{
			AllDevilFruits fruit = this.eatenDevilFruits[fruitIndex];
			
			if(fruit == fruitIn)
			{				
				return this.devilFruitsExperience[fruitIndex];
			}
		}
		
		return 0;
	}
	
	/**
	 * Sets the experience of a Devil Fruit eaten by a player
	 *
	 * @param userIn Player eating the Devil Fruit
	 * @param fruitIn Devil Fruit which experience is set
	 */
	@Override
	public void setDevilFruitExperience(PlayerEntity userIn, AllDevilFruits fruitIn, int valueIn)
	{
		// The level is read before and after the write to detect level-ups. If the fruit is in no
		// slot, nothing is written, both levels match and nothing fires.
		int preFruitLevel = this.getDevilFruitLevel(userIn, fruitIn);
		
		for(int fruitIndex = 0; fruitIndex < this.eatenDevilFruits.length; fruitIndex++)
		{
			AllDevilFruits fruit = this.eatenDevilFruits[fruitIndex];
			
			if(fruit == fruitIn)
			{				
				this.devilFruitsExperience[fruitIndex] = MathHelper.func_76125_a(valueIn, 0, fruit.getFruitMaxExperience());
				break;
			}
		}
		
		int postFruitLevel = this.getDevilFruitLevel(userIn, fruitIn);
		if(postFruitLevel > preFruitLevel)
		{
			// Only the final level is passed, so a jump of several levels unlocks through a single
			// call with postFruitLevel.
			fruitIn.unlockFruitAbility(userIn, postFruitLevel);
			
			// Gain Energy Exp and Energy Level when reaching a new level
			AllActions.EarntExp earntExp = new AllActions.EarntExp(5000 * (postFruitLevel - preFruitLevel), 0, 0.0F);
			AllActions.addEnergyExp(userIn, AllActions.USING_DEVIL_FRUIT, earntExp, 1.0F);
			
			// Trigger Advancement associated to a DF mastery
			ICriterionTrigger<?> trigger = CriteriaTriggers.func_192119_a(DevilFruitMasteryCriterionTrigger.ID);
			// The advancement only fires for server-side players, and only when the registered
			// trigger has the expected type.
			if (userIn instanceof ServerPlayerEntity && trigger instanceof DevilFruitMasteryCriterionTrigger)
			{
				((DevilFruitMasteryCriterionTrigger) trigger).trigger((ServerPlayerEntity) userIn, postFruitLevel, fruitIn);
			}
		}
	}

	/**
	 * Increases the experience of a Devil Fruit eaten by a player
	 *
	 * @param userIn Player eating the Devil Fruit
	 * @param fruitIn Devil Fruit which experience is increased
	 */
	@Override
	public void increaseDevilFruitExperience(PlayerEntity userIn, AllDevilFruits fruitIn, int amountIn)
	{
		// Routed through setDevilFruitExperience so the bounds, level-up rewards and advancement
		// apply to every gain.
		this.setDevilFruitExperience(userIn, fruitIn, this.getDevilFruitExperience(userIn, fruitIn) + amountIn);
	}

	/**
	 * Decreases the experience of a Devil Fruit eaten by a player
	 *
	 * @param userIn Player eating the Devil Fruit
	 * @param fruitIn Devil Fruit which experience is decreased
	 */
	@Override
	public void decreaseDevilFruitExperience(PlayerEntity userIn, AllDevilFruits fruitIn, int amountIn)
	{
		this.setDevilFruitExperience(userIn, fruitIn, this.getDevilFruitExperience(userIn, fruitIn) - amountIn);
	}

	/**
	 * Removes or weakens the Devil Fruits of a player when he dies
	 *
	 * @param userIn Player eating the Devil Fruit
	 * @param causeOfDeath Cause of Death
	 */
	@Override
	public void manageDevilFruitsAtUserDeath(PlayerEntity userIn, DamageSource causeOfDeath)
	{
		// Nothing happens under the func_184812_l_ check. Otherwise the config chooses between
		// removing every fruit and draining experience.
		if(!userIn.func_184812_l_())
		{
			if(Config.COMMON.doesDeathRemoveDevilFruit.get())
			{
				IAbilityList abilityList = AbilityListProvider.getAbilityList(userIn);
				
				// Every slot is visited, including empty ones. Abilities are stripped before the
				// fruit is removed, and the fruit goes back into the shared lists.
				for(AllDevilFruits userDevilFruit : this.eatenDevilFruits)
				{
					abilityList.removeDevilFruitAbilities(userDevilFruit, userIn);
					this.removeDevilFruit(userDevilFruit);
				}
			}
			else
			{
				IAbilityList abilityList = AbilityListProvider.getAbilityList(userIn);
				
				for(AllDevilFruits eatenFruitList : this.eatenDevilFruits)
				{
					// The experience lost depends on the death context derived from the damage
					// source. A fruit whose experience reaches 0 or less is stripped and removed
					// as in the other branch.
					this.decreaseDevilFruitExperience(userIn, eatenFruitList, AllDfDeathContexts.getDeathContext(causeOfDeath, userIn).getLostExp());
					if(this.getDevilFruitExperience(userIn, eatenFruitList) <= 0)
					{
						abilityList.removeDevilFruitAbilities(eatenFruitList, userIn);
						this.removeDevilFruit(eatenFruitList);
					}
				}
			}
		}
	}

	@Override
	public List<AllDevilFruits> getEatenDevilFruits()
	{
		// Returns a new list in slot order, without NONE or ALL entries. Changing it does not
		// affect the slots.
		List<AllDevilFruits> eatenFruitList = NonNullList.func_191196_a();
		for(AllDevilFruits eatenDevilFruit : this.eatenDevilFruits)
		{
			if(eatenDevilFruit != AllDevilFruits.NONE && eatenDevilFruit != AllDevilFruits.ALL)
				eatenFruitList.add(eatenDevilFruit);
		}
		return eatenFruitList;
	}
}
