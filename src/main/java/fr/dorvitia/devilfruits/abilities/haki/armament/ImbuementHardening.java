/*
 * Coats the item in one of the player's hands with armament haki. canStart picks a hand and
 * records it in the ability stack's tag. onPassive then tags the held stack and recomputes the
 * attack-damage modifiers on every call. onEnd strips those tags from every inventory slot and
 * resets the modifiers. onPassive reads the stored "hand", so a successful canStart must come
 * first; onEnd erases that entry so the next start chooses again.
 */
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

public class ImbuementHardening extends AbstractHakiAbility {

	/**
	 * Compared against a roll from MathsHelper.Random_int(0, 100) in onHitEntity; a roll at or
	 * below it fires the lightning burst, so raising it makes bursts more frequent.
	 */
	protected int hakiLightningChance = 5;

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack ability_stack)
	{
		// The hand checks below run only when the inherited checks pass; otherwise their false
		// result is returned as is.
		boolean canStart = super.canStart(utilisateur, ability_stack);


		if(canStart){
			// A stored "hand" means a hand was already chosen, so the stack in that hand is
			// re-checked instead. A non-empty non-block item passes. A block item passes only if
			// AbilityHelper.canImbuingBlock accepts its block. Anything else fails.
			if(ability_stack.func_196082_o().func_74764_b("hand")){
				// The stored value is an enum constant name, and upper-casing with a fixed locale
				// keeps Hand.valueOf independent of the default locale.
				ItemStack stack = Hand.valueOf(ability_stack.func_196082_o().func_74779_i("hand").toUpperCase(Locale.FRANCE)) == Hand.MAIN_HAND ? utilisateur.func_184614_ca() : utilisateur.func_184592_cb(); // get the stack held in the hand stored on the ability

				if(!stack.func_190926_b() && !(stack.func_77973_b() instanceof BlockItem)) return true;

				if(!stack.func_190926_b() && stack.func_77973_b() instanceof BlockItem){
					return AbilityHelper.canImbuingBlock(((BlockItem) stack.func_77973_b()).func_179223_d());
				}

				return false;
			}else{
				ItemStack stack = utilisateur.func_213453_ef() ? utilisateur.func_184592_cb() : utilisateur.func_184614_ca(); // first we'll get main hand if player is not sneaking else offhand
				Hand hand = utilisateur.func_213453_ef() ? Hand.OFF_HAND : Hand.MAIN_HAND; // seconds We need to get the hand (for convenience)

				boolean canImbued = AbilityHelper.canStackBeImbuedWithHaki(stack);

				// The hand is written only on success, so a refused start leaves nothing for
				// onPassive to read.
				if(canImbued) ability_stack.func_196082_o().func_74778_a("hand", hand.name());

				return canImbued;
			}
		}

		return canStart;
	}

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack)
	{
		super.onResolve(utilisateur, ability_stack);

		// Pitch is 2.6 plus 0.8 times the difference of two random floats, so it lands between
		// about 1.8 and 3.4.
		utilisateur.field_70170_p.func_184148_a((PlayerEntity) null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), (SoundEvent) SoundsInit.haki_coating.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

		// The list holds this ability's own item along with the three aura projections, and it is
		// handed to AbilityHelper with this ability's stack.
		List<Item> abilityToDisable = NonNullList.func_191196_a();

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
		// Depends on canStart having stored "hand"; after onEnd removes it, a passive call needs a
		// new start first.
		ItemStack stack = Hand.valueOf(ability_stack.func_196082_o().func_74779_i("hand").toUpperCase(Locale.FRANCE)) == Hand.MAIN_HAND ? utilisateur.func_184614_ca() : utilisateur.func_184592_cb(); // get the stack held in the hand stored on the ability

		CompoundNBT tags;
		tags = stack.func_196082_o();

		// A missing "black_coating" key marks the first passive call on this stack; later calls
		// skip this block and only refresh the modifiers.
		if(!tags.func_74764_b("black_coating")){
			tags.func_74774_a("armament_aura", (byte) 0);
			tags.func_74768_a("black_coating", stack.func_77952_i());

			// An existing "Unbreakable" is flagged with "was_unbreakable", so removeBlackCoating
			// keeps the item's own flag. Otherwise Unbreakable is added here and later removed.
			if (tags.func_74764_b("Unbreakable")){
				tags.func_74774_a("was_unbreakable", (byte) 0);
			}else{
				tags.func_74757_a("Unbreakable", true);
			}
		}

		applyImbuementModifiers(utilisateur, ability_stack);
	}

	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack ability_stack)
	{
		super.onEnd(utilisateur, ability_stack);

		ability_stack.func_196082_o().func_82580_o("hand");

		// Every slot is scanned, because the coated stack may no longer be in the hand it was
		// coated in.
		for (int i = 0; i < utilisateur.field_71071_by.func_70302_i_(); ++i)
		{
			ItemStack imbuedStack = utilisateur.field_71071_by.func_70301_a(i);

			if (imbuedStack.func_77978_p() != null && (imbuedStack.func_77978_p().func_74764_b("armament_aura") || imbuedStack.func_77978_p().func_74764_b("black_coating")))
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

		// The ServerWorld casts below rely on this world-side check.
		if(!utilisateur.field_70170_p.field_72995_K){

			int randomNumber = MathsHelper.Random_int(0, 100);

			if(randomNumber <= hakiLightningChance && randomNumber <= hakiLightningChance){

				// Spawns six particles (i runs from 0 through 5). Each is placed one block from
				// the player along head yaw plus 90 degrees, at eye height plus the cosine of
				// pitch plus 90 degrees, then shifted by up to 2 blocks on each axis.
				for (int i = 0; i <= 5; ++i)
				{
					float yaw = (float) ((utilisateur.field_70759_as + 90.0F) * 0.017453292519943295D); // GET all angles
					float pitch = (float) ((utilisateur.field_70125_A + 90.0F) * 0.017453292519943295D); // GET all angles

					float x = (float) (1.0D * Math.cos(yaw));
					float y = (float) (1.0D * Math.cos(pitch) + utilisateur.func_70047_e());
					float z = (float) (1.0D * Math.sin(yaw));

					float number = 2F;

					float randomX = MathsHelper.Random_float(-number, number);
					float randomY = MathsHelper.Random_float(-number, number);
					float randomZ = MathsHelper.Random_float(-number, number);

					x += (float) (utilisateur.func_226277_ct_() + randomX);
					y += (float) (utilisateur.func_226278_cu_() + randomY);
					z += (float) (utilisateur.func_226281_cx_() + randomZ);

					((ServerWorld) (utilisateur.field_70170_p)).func_195598_a(getHakiParticle(), x, y, z, 0, 0.0D, 0.0D, 0.0D, 0.1F);
				}
			}

			// -sin(yaw) and cos(yaw) form the horizontal unit vector the player faces; yaw 0 gives
			// (0, 1) and yaw 90 gives (-1, 0). The slash appears one block ahead along it.
			double dirX = (double) (-1.0F * MathHelper.func_76126_a(utilisateur.field_70177_z * 0.017453292F));
			double dirZ = 1.0D * MathHelper.func_76134_b(utilisateur.field_70177_z * 0.017453292F);

			((ServerWorld) (utilisateur.field_70170_p)).func_195598_a(getHakiImpactParticle(), utilisateur.func_226277_ct_() + dirX, utilisateur.func_226283_e_(0.5D) + 0.2F, utilisateur.func_226281_cx_() + dirZ, 0, dirX, 0.0D, dirZ, 0.0D);
		}
	}
	
	protected IParticleData getHakiParticle(){
		return ParticlesInit.black_lightning_particle.get();
	}

	protected IParticleData getHakiImpactParticle(){
		return ParticlesInit.armament_slash_particle.get();
	}

	/**
	 * Builds a flat bonus and a total multiplier for attack damage from the armament level and the
	 * main-hand item, then writes both under this ability's keys.
	 */
	protected void applyImbuementModifiers(PlayerEntity utilisateur, ItemStack ability_stack){
		IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);

		int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);

		double additionalAttackModifier = 0;
		double multiplierAttackModifier = 0;

		ItemStack heldItemStack = utilisateur.func_184614_ca();

		ItemTier heldItemTier;

		// The thresholds are strict fractions of the maximum level. With a maximum of 10, levels 9
		// and 10 give NETHERITE, 7 and 8 give DIAMOND, 4 to 6 give IRON, and 0 to 3 give STONE.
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

		Multimap<Attribute, AttributeModifier> attributeModifierMap = utilisateur.func_184614_ca().func_77973_b().getAttributeModifiers(EquipmentSlotType.MAINHAND, utilisateur.func_184614_ca());

		// Additive amounts are summed. Any multiply operation sets the total to 1 and stops, which
		// routes the item to the tier branch.
		Collection<AttributeModifier> modifiers = attributeModifierMap.get(Attributes.field_233823_f_);

		for(AttributeModifier modifier : modifiers){
			if(modifier.func_220375_c() == AttributeModifier.Operation.ADDITION){
				currentItemDamagesModifier += modifier.func_111164_d();
			}else if(modifier.func_220375_c() == AttributeModifier.Operation.MULTIPLY_BASE || modifier.func_220375_c() == AttributeModifier.Operation.MULTIPLY_TOTAL){
				currentItemDamagesModifier = 1;
				break;
			}
		}

		// Items with a positive total are only topped up to the target tier's damage. A tier
		// dealing 1 against a target dealing 3 gets +2. Items at or above the target, or not
		// tiered, get 0.
		if(currentItemDamagesModifier > 0){ // apply when the modifier is addition only else the UP don't works
			if (heldItemStack.func_77973_b() instanceof TieredItem){
				float tierDamages = ((TieredItem) heldItemStack.func_77973_b()).func_200891_e().func_200929_c();

				if(tierDamages < heldItemTier.func_200929_c())
				{
					additionalAttackModifier = heldItemTier.func_200929_c() - tierDamages;
				}
			}

		}else{
			// Items whose additive total is zero or less get a flat bonus by tier instead.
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

			// The attribute's current value minus what getAttributeModifierValue reports for this
			// ability's two keys; the 25% test compares against it.
			float damagesBeforeModification = (float) (utilisateur.func_110148_a(Attributes.field_233823_f_).func_111126_e() - getAttributeModifierValue(utilisateur, ability_stack, "attack_add_uuid", Attributes.field_233823_f_) - getAttributeModifierValue(utilisateur, ability_stack, "attack_mul_uuid", Attributes.field_233823_f_));

			// When 25% of that base damage is at least the flat bonus, a 25% total multiplier
			// replaces it, e.g. base 24 gains 6 and beats +5.5.
			if(damagesBeforeModification * 0.25 >= additionalAttackModifier)
			{
				additionalAttackModifier = 0D;
				multiplierAttackModifier = 0.25D;
			}
		}

		// Both keys are written on every call, the unused one with 0.
		AbstractAbility.modifyAttribute(utilisateur, ability_stack,
				"attack_add_uuid", "Coating Hardening Modifier",
				Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, additionalAttackModifier);

		AbstractAbility.modifyAttribute(utilisateur, ability_stack,
				"attack_mul_uuid", "Coating Hardening Modifier",
				Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackModifier);
	}

	protected void resetImbuementModifiers(PlayerEntity utilisateur, ItemStack ability_stack)
	{
		AbstractAbility.resetAttributeModifier(utilisateur, ability_stack,
				"attack_add_uuid", Attributes.field_233823_f_);

		AbstractAbility.resetAttributeModifier(utilisateur, ability_stack,
				"attack_mul_uuid", Attributes.field_233823_f_);
	}


	/**
	 * Undoes onPassive's tags, and does nothing for a stack without a tag. Unbreakable is removed
	 * only when no "was_unbreakable" marker exists; otherwise just the marker goes. If the tag
	 * ends up empty, null is set in its place.
	 */
	public static void removeBlackCoating(PlayerEntity utilisateur, ItemStack imbuedStack){

		if(imbuedStack.func_77978_p() != null)
		{
			if (!imbuedStack.func_77978_p().func_74764_b("was_unbreakable"))
			{
				imbuedStack.func_77978_p().func_82580_o("Unbreakable");
			}else{
				imbuedStack.func_77978_p().func_82580_o("was_unbreakable");
			}
			imbuedStack.func_77978_p().func_82580_o("armament_aura");
			imbuedStack.func_77978_p().func_82580_o("black_coating");

			if (imbuedStack.func_77978_p().isEmpty())
			{
				imbuedStack.func_77982_d(null);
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
	 * Uses the same thresholds as applyImbuementModifiers, as a static method needing no ability
	 * stack, so the two copies must change together. The null start value is always replaced.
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
