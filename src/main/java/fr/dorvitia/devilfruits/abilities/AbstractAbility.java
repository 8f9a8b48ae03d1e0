/*
 * Runs the shared lifecycle of an ability. onStart arms a countdown from maxLoadTimer and sets the
 * loading state, each onLoad call ticks it down until the state becomes resolve, and onResolve
 * charges cooldown, energy and experience. The base methods change behaviour by testing, with
 * isAssignableFrom, which marker interfaces (hit, passive, devil fruit, zoan) the concrete class
 * implements, and subclasses override the cost, cooldown and experience hooks. The static helpers
 * store an attribute modifier's UUID in an NBT compound under a caller-chosen key, so later calls
 * can find, replace or remove the same modifier.
 */
package fr.dorvitia.devilfruits.abilities;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.UUID;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.math.MathHelper;

public abstract class AbstractAbility 
{
	
	/**
	 * With the default of 0, onStart sets loadTimer to 0 and the first onLoad drops it to -1, so
	 * the ability switches to resolve on that first call.
	 */
	protected int maxLoadTimer = 0;
	protected int loadTimer;
	
	/**
	 * Holds one of the AllAbilities state constants; it stays null until onStart or setAbilityData
	 * sets it.
	 */
	protected String state;
	
	public void onStart(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		// The timer must be re-armed here, because onLoad only counts down and never reloads it.
		this.loadTimer = this.maxLoadTimer;
		this.state = AllAbilities.STATE_LOADING;
	}
	
	public void onLoad(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		this.loadTimer--;
		// The check uses <= rather than == so a zero maxLoadTimer still resolves. The reset to 0
		// keeps getLoadTimer from reporting a negative value.
		if (this.loadTimer <= 0) 
		{
			this.state = AllAbilities.STATE_RESOLVE;
			this.loadTimer = 0;
		}
	}
	
	public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		if (!userIn.func_184812_l_()) 
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
			// Hit and passive abilities get no cooldown written on their stack here; every other
			// ability gets getCooldown's value.
			if (!IHitAbility.class.isAssignableFrom(this.getClass()) && !IPassiveAbility.class.isAssignableFrom(this.getClass()))
			{
				AllAbilities.putCooldownOnAbilityStack(abilityStackIn, getCooldown(userIn, abilityStackIn));
			}
			// The amount comes from the overridable getEnergyCost. By default it is 1 only for
			// classes that are both devil-fruit abilities and zoan transformations, and 0
			// otherwise.
			userPowers.decreaseEnergyAmount(getEnergyCost(userIn, abilityStackIn));
			AllActions.addEnergyExp(userIn, AllActions.CONSUMING_ENERGY, new AllActions.EarntExp(0, 1, 50), 1);
			if (IDevilFruitAbility.class.isAssignableFrom(this.getClass())) 
			{
				// Fruit experience comes from getEarntExperience, goes through EarntExp, and is
				// credited to the fruit that the ability reports.
				AllActions.EarntExp earntExp = new AllActions.EarntExp(0, this.getEarntExperience(userIn, abilityStackIn), 50);
				userPowers.increaseDevilFruitExperience(userIn, ((IDevilFruitAbility) this).getAbilityDevilFruit(), earntExp.getEarntExp());
			}
		}
		
	}

	public int getEnergyCost(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		if (IDevilFruitAbility.class.isAssignableFrom(this.getClass()) && IZoanTransformation.class.isAssignableFrom(this.getClass())) 
		{
			return 1;
		}
		return 0;
	}
	
	public int getEarntExperience(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		if (IDevilFruitAbility.class.isAssignableFrom(this.getClass())) 
		{
			AllDevilFruits devilFruit = ((IDevilFruitAbility) this).getAbilityDevilFruit();
			IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
			int fruitMasteryLevel = userPowers.getDevilFruitLevel(userIn, devilFruit);
			// Scaled experience applies only up to 10% of the fruit's max level, for example
			// levels 0 to 10 when the max is 100. Above that, the flat values at the end are used.
			if (fruitMasteryLevel <= devilFruit.getFruitMaxLevel() * 0.1f) 
			{
				// This is the experience gap between the current mastery level and the next one.
				int experienceBetweenLevels = (devilFruit.getFruitExperience(fruitMasteryLevel + 1) - devilFruit.getFruitExperience(fruitMasteryLevel));
				if (IPassiveAbility.class.isAssignableFrom(this.getClass())) 
				{
					// Both branches give the gap divided by 60 times the level, clamped to the
					// range 1 to gap. For example, a gap of 3000 at level 5 gives 3000/300 = 10.
					// At level 0 the float division yields infinity, so the clamp returns the
					// whole gap.
					return (int) MathHelper.func_76131_a(experienceBetweenLevels * (1.0f / (60 * (fruitMasteryLevel))), 1, experienceBetweenLevels);
				}
				return (int) MathHelper.func_76131_a(experienceBetweenLevels * (1.0f / (fruitMasteryLevel * 60.0f)), 1, experienceBetweenLevels);
			}
		}
		// This is reached for non-fruit abilities or past the early levels: passives earn 1 and
		// everything else earns 10.
		if (IPassiveAbility.class.isAssignableFrom(this.getClass())) 
		{
			return 1;
		}
		return 10;
	}
	
	/**
	 * By default there is no cooldown; AbstractPropulsion overrides this to 5.
	 */
	public int getCooldown(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		return 0;
	}
	
	public int getLoadTimer() 
	{
		return this.loadTimer;
	}
	
	public int getMaxLoadTimer() 
	{
		return this.maxLoadTimer;
	}

	public String getState() 
	{
		return this.state;
	}
	
	/**
	 * Overwrites the state and timer directly, bypassing onStart, with no range check on the
	 * timer.
	 */
	public void setAbilityData(String state, int load_timer) 
	{
		this.state = state;
		this.loadTimer = load_timer;
	}
	
	
    /**
     * Returns the amount of the modifier whose UUID is stored under uuid_key. It returns 0.0 when
     * the key is absent, the stored UUID cannot be read, or the player's attribute has no modifier
     * with that UUID.
     */
    public static double getAttributeModifierValue(PlayerEntity utilisateur, CompoundNBT tags, String uuid_key, Attribute attribute)
    {
        double value = 0.0d;
        if (tags.func_74764_b(uuid_key)) 
        {
        	UUID attribute_uuid = NBTUtil.func_186860_b(tags.func_74781_a(uuid_key));
        	if (attribute_uuid != null) 
        	{
        		ModifiableAttributeInstance attributeInstance = utilisateur.func_233645_dx_().func_233779_a_(attribute);
        		if (attributeInstance.func_111127_a(attribute_uuid) != null) 
        		{
        			value = attributeInstance.func_111127_a(attribute_uuid).func_111164_d();
        		}
        	}
        }
        return value;
    }
    
    /**
     * Delegates using the stack's compound obtained from func_196082_o.
     */
    public static double getAttributeModifierValue(PlayerEntity utilisateur, ItemStack abilityStack, String uuid_key, Attribute attribute) 
    {
    	return getAttributeModifierValue(utilisateur, abilityStack.func_196082_o(), uuid_key, attribute);
    }
    
    public static void modifyAttribute(PlayerEntity utilisateur, CompoundNBT tags, String uuid_key, String modifierName, Attribute attribute, AttributeModifier.Operation operation, double value)
    {
        // Reuses the stored UUID if there is one, otherwise draws a random one. It is written back
        // so every later call targets the same modifier.
        UUID attribute_uuid = tags.func_74764_b(uuid_key) ? NBTUtil.func_186860_b(tags.func_74781_a(uuid_key)) : MathHelper.func_180182_a(ThreadLocalRandom.current());
        tags.func_218657_a(uuid_key, NBTUtil.func_240626_a_(attribute_uuid));

        ModifiableAttributeInstance attributeInstance = utilisateur.func_233645_dx_().func_233779_a_(attribute);
        // An existing modifier whose amount or operation differs is removed so it can be re-added
        // below. A matching one is left in place, so repeated calls with the same value change
        // nothing.
        if (attributeInstance.func_111127_a(attribute_uuid) != null && (attributeInstance.func_111127_a(attribute_uuid).func_111164_d() != value || attributeInstance.func_111127_a(attribute_uuid).func_220375_c() != operation))
        {
            attributeInstance.func_188479_b(attribute_uuid);
        }
        // Adds the modifier when none exists, either on the first call or right after removing an
        // outdated one.
        if (attributeInstance.func_111127_a(attribute_uuid) == null)
        {
            AttributeModifier attributeModifier = new AttributeModifier(attribute_uuid, modifierName, value, operation);

            attributeInstance.func_233767_b_(attributeModifier);
        }
    }
    
    /**
     * Delegates using the stack's compound obtained from func_196082_o.
     */
    public static void modifyAttribute(PlayerEntity utilisateur, ItemStack abilityStack, String uuid_key, String modifierName, Attribute attribute, AttributeModifier.Operation operation, double value)
    {
    	modifyAttribute(utilisateur, abilityStack.func_196082_o(), uuid_key, modifierName, attribute, operation, value);
    }
    
    /**
     * Removes both the modifier and its stored key, so a later modifyAttribute call generates a
     * fresh UUID. It does nothing when the key is absent.
     */
    public static void resetAttributeModifier(PlayerEntity utilisateur, CompoundNBT tags, String uuid_key, Attribute attribute) 
    {
        if (tags.func_74764_b(uuid_key)) 
        {
        	UUID attribute_uuid = NBTUtil.func_186860_b(tags.func_74781_a(uuid_key));
        	ModifiableAttributeInstance attributeInstance = utilisateur.func_233645_dx_().func_233779_a_(attribute);
            attributeInstance.func_188479_b(attribute_uuid);
        	tags.func_82580_o(uuid_key);
        }
    }
    
    /**
     * Delegates using the stack's compound obtained from func_196082_o.
     */
    public static void resetAttributeModifier(PlayerEntity utilisateur, ItemStack abilityStack, String uuid_key, Attribute attribute) 
    {
    	resetAttributeModifier(utilisateur, abilityStack.func_196082_o(), uuid_key, attribute);
    }
    
}
