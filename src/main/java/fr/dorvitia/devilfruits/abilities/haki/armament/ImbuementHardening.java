package fr.dorvitia.devilfruits.abilities.haki.armament;

import com.google.common.collect.Multimap;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTier;
import net.minecraft.item.TieredItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.server.ServerWorld;

/**
 * Haki ability that hardens the item in one hand, makes it Unbreakable while active, and adds
 * attack damage scaled by armament level.
 */
public class ImbuementHardening extends AbstractHakiAbility {

	protected int hakiLightningChance = 5;

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack ability_stack)
	{
		boolean canStart = super.canStart(utilisateur, ability_stack);


		if(canStart){
			if(ability_stack.getOrCreateTag().contains("hand")){
				// The stored hand name is upper-cased to match the Hand enum constant; an unknown
				// name makes valueOf throw.
				ItemStack stack = Hand.valueOf(ability_stack.getOrCreateTag().getString("hand").toUpperCase(Locale.FRANCE)) == Hand.MAIN_HAND ? utilisateur.getHeldItemMainhand() : utilisateur.getHeldItemOffhand(); // get the stack held in the hand stored on the ability

				// Once a hand is stored, any non-empty item qualifies, but a block item only if
				// AbilityHelper allows that block.
				if(!stack.isEmpty() && !(stack.getItem() instanceof BlockItem)) return true;

				if(!stack.isEmpty() && stack.getItem() instanceof BlockItem){
					return AbilityHelper.canImbuingBlock(((BlockItem) stack.getItem()).getBlock());
				}

				return false;
			}else{
				// With no hand stored yet, crouching picks the offhand, otherwise the main hand.
				ItemStack stack = utilisateur.isCrouching() ? utilisateur.getHeldItemOffhand() : utilisateur.getHeldItemMainhand(); // first we'll get main hand if player is not sneaking else offhand
				Hand hand = utilisateur.isCrouching() ? Hand.OFF_HAND : Hand.MAIN_HAND; // seconds We need to get the hand (for convenience)

				boolean canImbued = AbilityHelper.canStackBeImbuedWithHaki(stack);

				// The hand is remembered only on success, so later calls and onPassive read the
				// same hand until onEnd removes it.
				if(canImbued) ability_stack.getOrCreateTag().putString("hand", hand.name());

				return canImbued;
			}
		}

		return canStart;
	}

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack)
	{
		super.onResolve(utilisateur, ability_stack);

		// Pitch is 2.6 plus a random spread in roughly plus or minus 0.8, since the difference of
		// two nextFloat values lies in (-1, 1).
		utilisateur.world.playSound((PlayerEntity) null, utilisateur.getPosX(), utilisateur.getPosY(), utilisateur.getPosZ(), (SoundEvent) SoundsInit.haki_coating.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.world.rand.nextFloat() - utilisateur.world.rand.nextFloat()) * 0.8F);

		// Passing this ability together with the projection abilities lets the helper turn off any
		// other of these that is running.
		List<Item> abilityToDisable = NonNullList.create();

		abilityToDisable.add(ItemsInit.imbuement_hardening.get());
		abilityToDisable.add(ItemsInit.emission_aura_projection.get());
		abilityToDisable.add(ItemsInit.internal_destruction_aura_projection.get());
		abilityToDisable.add(ItemsInit.conqueror_aura_projection.get());

		AbilityHelper.disablePassiveAbilityActive(utilisateur, abilityToDisable, ability_stack);
	}

	@Override
	public void onPassive(PlayerEntity utilisateur, ItemStack ability_stack)
	{
		super.onPassive(utilisateur, ability_stack);
		// This relies on canStart having stored "hand"; with no entry, getString gives an empty
		// name and valueOf throws.
		ItemStack stack = Hand.valueOf(ability_stack.getOrCreateTag().getString("hand").toUpperCase(Locale.FRANCE)) == Hand.MAIN_HAND ? utilisateur.getHeldItemMainhand() : utilisateur.getHeldItemOffhand(); // get the stack held in the hand stored on the ability

		CompoundNBT tags;
		tags = stack.getOrCreateTag();

		// The marker is written once, so the item's damage and Unbreakable state are captured only
		// on the first passive tick.
		if(!tags.contains("black_coating")){
			tags.putByte("armament_aura", (byte) 0);
			tags.putInt("black_coating", stack.getDamage());

			// An item that was already Unbreakable is flagged so removeBlackCoating leaves its
			// Unbreakable tag in place.
			if (tags.contains("Unbreakable")){
				tags.putByte("was_unbreakable", (byte) 0);
			}else{
				tags.putBoolean("Unbreakable", true);
			}
		}

		applyImbuementModifiers(utilisateur, ability_stack);
	}

	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack ability_stack)
	{
		super.onEnd(utilisateur, ability_stack);

		ability_stack.getOrCreateTag().remove("hand");

		// Every slot is scanned, not just the stored hand, so coating left on an item moved
		// elsewhere is also cleared.
		for (int i = 0; i < utilisateur.inventory.getSizeInventory(); ++i)
		{
			ItemStack imbuedStack = utilisateur.inventory.getStackInSlot(i);

			if (imbuedStack.getTag() != null && (imbuedStack.getTag().contains("armament_aura") || imbuedStack.getTag().contains("black_coating")))
			{
				removeBlackCoating(utilisateur, imbuedStack);
			}
		}

		resetImbuementModifiers(utilisateur, ability_stack);
	}
	
	@Override
	public void onHitEntity(PlayerEntity utilisateur, ItemStack ability_stack, Entity target)
	{
		super.onHitEntity(utilisateur, ability_stack, target);

		if(!utilisateur.world.isRemote){

			int randomNumber = MathsHelper.Random_int(0, 100);

			// With an inclusive 0 to 100 roll, values 0 through 5 pass, giving about a 6 in 101
			// chance per hit.
			if(randomNumber <= hakiLightningChance && randomNumber <= hakiLightningChance){

				// Six particles are spawned, since i runs from 0 to 5 inclusive.
				for (int i = 0; i <= 5; ++i)
				{
					// 0.017453292519943295 is pi / 180, converting degrees to radians.
					float yaw = (float) ((utilisateur.rotationYawHead + 90.0F) * 0.017453292519943295D); // GET all angles
					float pitch = (float) ((utilisateur.rotationPitch + 90.0F) * 0.017453292519943295D); // GET all angles

					float x = (float) (1.0D * Math.cos(yaw));
					float y = (float) (1.0D * Math.cos(pitch) + utilisateur.getEyeHeight());
					float z = (float) (1.0D * Math.sin(yaw));

					float number = 2F;

					float randomX = MathsHelper.Random_float(-number, number);
					float randomY = MathsHelper.Random_float(-number, number);
					float randomZ = MathsHelper.Random_float(-number, number);

					// Each particle is offset up to 2 blocks on every axis around a point one
					// block from the player.
					x += (float) (utilisateur.getPosX() + randomX);
					y += (float) (utilisateur.getPosY() + randomY);
					z += (float) (utilisateur.getPosZ() + randomZ);

					((ServerWorld) (utilisateur.world)).spawnParticle(getHakiParticle(), x, y, z, 0, 0.0D, 0.0D, 0.0D, 0.1F);
				}
			}

			// The impact particle sits one block in front of the player's body yaw, with the
			// direction passed as its motion.
			double dirX = (double) (-1.0F * MathHelper.sin(utilisateur.rotationYaw * 0.017453292F));
			double dirZ = 1.0D * MathHelper.cos(utilisateur.rotationYaw * 0.017453292F);

			((ServerWorld) (utilisateur.world)).spawnParticle(getHakiImpactParticle(), utilisateur.getPosX() + dirX, utilisateur.getPosY(0.5D) + 0.2F, utilisateur.getPosZ() + dirZ, 0, dirX, 0.0D, dirZ, 0.0D);
		}
	}
	
	protected IParticleData getHakiParticle(){
		return ParticlesInit.black_lightning_particle.get();
	}

	protected IParticleData getHakiImpactParticle(){
		return ParticlesInit.armament_slash_particle.get();
	}

	protected void applyImbuementModifiers(PlayerEntity utilisateur, ItemStack ability_stack){
		IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);

		int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);

		double additionalAttackModifier = 0;
		double multiplierAttackModifier = 0;

		ItemStack heldItemStack = utilisateur.getHeldItemMainhand();

		ItemTier heldItemTier;

		// Level above 80% of the max gives netherite, above 60% diamond, above 30% iron, else
		// stone; with a max of 10, level 7 gives diamond.
		if (armamentLevel > AllHakiCategories.ARMAMENT.getMaxLevel() * 0.8F){
			heldItemTier = ItemTier.NETHERITE;
		}else if (armamentLevel > AllHakiCategories.ARMAMENT.getMaxLevel() * 0.6F){
			heldItemTier = ItemTier.DIAMOND;
		}else if (armamentLevel > AllHakiCategories.ARMAMENT.getMaxLevel() * 0.3F){
			heldItemTier = ItemTier.IRON;
		}else{
			heldItemTier = ItemTier.STONE;
		}

		float currentItemDamagesModifier = 0;

		// Modifiers are read from the main-hand item even when the stored hand is the offhand.
		Multimap<Attribute, AttributeModifier> attributeModifierMap = utilisateur.getHeldItemMainhand().getItem().getAttributeModifiers(EquipmentSlotType.MAINHAND, utilisateur.getHeldItemMainhand());

		Collection<AttributeModifier> modifiers = attributeModifierMap.get(Attributes.ATTACK_DAMAGE);

		// Addition amounts are summed; any multiply modifier forces the value to 1 and stops,
		// sending the item down the tiered branch.
		for(AttributeModifier modifier : modifiers){
			if(modifier.getOperation() == AttributeModifier.Operation.ADDITION){
				currentItemDamagesModifier += modifier.getAmount();
			}else if(modifier.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE || modifier.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL){
				currentItemDamagesModifier = 1;
				break;
			}
		}

		// Items with an additive damage modifier only get the gap up to the chosen tier, e.g. an
		// iron sword (2) at diamond tier (3) gains 1.
		if(currentItemDamagesModifier > 0){ // apply when the modifier is addition only else the UP don't works
			if (heldItemStack.getItem() instanceof TieredItem){
				float tierDamages = ((TieredItem) heldItemStack.getItem()).getTier().getAttackDamage();

				if(tierDamages < heldItemTier.getAttackDamage())
				{
					additionalAttackModifier = heldItemTier.getAttackDamage() - tierDamages;
				}
			}

		}else{
			// Items without such a modifier, such as an empty hand, get a flat bonus per tier
			// instead.
			switch (heldItemTier){
				case NETHERITE:
					additionalAttackModifier = 5.5D;
					break;
				case DIAMOND:
					additionalAttackModifier = 4.5D;
					break;
				case IRON:
					additionalAttackModifier = 3.5D;
					break;
				case STONE:
					additionalAttackModifier = 2.5D;
					break;
			}

			// This ability's own modifiers are subtracted so the check uses the damage before
			// hardening.
			float damagesBeforeModification = (float) (utilisateur.getAttribute(Attributes.ATTACK_DAMAGE).getValue() - getAttributeModifierValue(utilisateur, ability_stack, "attack_add_uuid", Attributes.ATTACK_DAMAGE) - getAttributeModifierValue(utilisateur, ability_stack, "attack_mul_uuid", Attributes.ATTACK_DAMAGE));

			// When 25% of that base damage is at least the flat bonus, a 25% total multiplier
			// replaces it, e.g. base 12 gives 15 and beats +5.5.
			if(damagesBeforeModification * 1.25 >= additionalAttackModifier)
			{
				additionalAttackModifier = 0D;
				multiplierAttackModifier = 0.25D;
			}
		}

		AbstractAbility.modifyAttribute(utilisateur, ability_stack,
				"attack_add_uuid", "Coating Hardening Modifier",
				Attributes.ATTACK_DAMAGE, AttributeModifier.Operation.ADDITION, additionalAttackModifier);

		AbstractAbility.modifyAttribute(utilisateur, ability_stack,
				"attack_mul_uuid", "Coating Hardening Modifier",
				Attributes.ATTACK_DAMAGE, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackModifier);
	}

	protected void resetImbuementModifiers(PlayerEntity utilisateur, ItemStack ability_stack)
	{
		AbstractAbility.resetAttributeModifier(utilisateur, ability_stack,
				"attack_add_uuid", Attributes.ATTACK_DAMAGE);

		AbstractAbility.resetAttributeModifier(utilisateur, ability_stack,
				"attack_mul_uuid", Attributes.ATTACK_DAMAGE);
	}


	/**
	 * Undoes the tags set in onPassive; a tag left empty is set to null so the item can stack
	 * again with untouched copies.
	 */
	public static void removeBlackCoating(PlayerEntity utilisateur, ItemStack imbuedStack){

		if(imbuedStack.getTag() != null)
		{
			// Unbreakable is removed only when this ability added it; otherwise only the flag is
			// dropped.
			if (!imbuedStack.getTag().contains("was_unbreakable"))
			{
				imbuedStack.getTag().remove("Unbreakable");
			}else{
				imbuedStack.getTag().remove("was_unbreakable");
			}
			imbuedStack.getTag().remove("armament_aura");
			imbuedStack.getTag().remove("black_coating");

			if (imbuedStack.getTag().isEmpty())
			{
				imbuedStack.setTag(null);
			}
		}
	}

	@Override
	protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack ability_stack)
	{
		return AllHakiCategories.IMBUEMENT;
	}

	@Override
	protected int getWillpowerCost(PlayerEntity user, ItemStack ability_stack)
	{
		return 75;
	}

	/**
	 * Uses the same level thresholds as applyImbuementModifiers, so the two must be changed
	 * together.
	 */
	public static IItemTier getImbuementItemTier(PlayerEntity userIn){

		IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);

		int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);

		ItemTier heldItemTier = null;

		if (armamentLevel > AllHakiCategories.ARMAMENT.getMaxLevel() * 0.8F){
			heldItemTier = ItemTier.NETHERITE;
		}else if (armamentLevel > AllHakiCategories.ARMAMENT.getMaxLevel() * 0.6F){
			heldItemTier = ItemTier.DIAMOND;
		}else if (armamentLevel > AllHakiCategories.ARMAMENT.getMaxLevel() * 0.3F){
			heldItemTier = ItemTier.IRON;
		}else{
			heldItemTier = ItemTier.STONE;
		}

		return heldItemTier;
	}
}
