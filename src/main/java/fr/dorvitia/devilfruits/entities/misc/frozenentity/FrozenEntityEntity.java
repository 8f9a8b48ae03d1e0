/*
 * Keeps a snapshot of a living entity as an ice statue. The FrozenEntityEntity(World,
 * LivingEntity) constructor copies the frozen entity's type, pose, animation, age, tags and, for
 * players, any zoan transformation into the shared data compound, and the other methods read that
 * compound back. The compound is saved under "statue_data" with the entity and sent to clients in
 * the spawn data. createModelEntity turns it back into a throwaway entity, which the renderer
 * draws and func_70071_h_ measures to size this entity's box. func_85031_j turns the statue into
 * an ice statue item for a player holding an enchanted pickaxe.
 */
package fr.dorvitia.devilfruits.entities.misc.frozenentity;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.entities.misc.fakeplayer.FakePlayerEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.objects.items.IceStatueItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.merchant.villager.VillagerData;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.monster.ZombieVillagerEntity;
import net.minecraft.entity.monster.piglin.PiglinEntity;
import net.minecraft.entity.passive.SheepEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.villager.VillagerType;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.PickaxeItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

public class FrozenEntityEntity extends LivingEntity implements IEntityAdditionalSpawnData
{
	/**
	 * Four empty stacks returned as the armour list; no code here fills them, and the slot setter
	 * below ignores its input.
	 */
	private final NonNullList<ItemStack> armorInventory = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
	/**
	 * Snapshot used by every statue method. The LivingEntity constructor writes it, while the NBT
	 * constructor, func_70037_a and readSpawnData replace it wholesale. createModelEntity,
	 * func_70071_h_ and getStatueType read it. It is public and mutable.
	 */
	public CompoundNBT data = new CompoundNBT();
	
	public FrozenEntityEntity(EntityType<? extends FrozenEntityEntity> type, World worldIn)
	{
		super(type, worldIn);
	}
	
	/**
	 * Rebuilds a statue from a compound already in the snapshot layout, keeping the given compound
	 * itself rather than a copy.
	 */
	public FrozenEntityEntity(final World worldIn, final CompoundNBT data)
	{
		super(EntitiesInit.frozen_entity_entity.get(), worldIn);
		this.data = data;
	}
	
	@SuppressWarnings({ "unchecked" })
	public FrozenEntityEntity(final World worldIn, final LivingEntity frozen_entity)
	{
		super(EntitiesInit.frozen_entity_entity.get(), worldIn);
		
		// Players are recorded as the fake player type, with is_alex fixed to false and the
		// player's UUID stored under player_uuid.
		if(frozen_entity instanceof PlayerEntity)
		{
			data.func_218657_a("entity_type", NBTHelper.writeEntityType(EntitiesInit.fake_player_entity.get()));
			data.func_74757_a("is_alex", false);
			data.func_218657_a("player_uuid", NBTUtil.func_240626_a_(((PlayerEntity) frozen_entity).func_110124_au()));
			
			final IAbilityList ability_list = AbilityListProvider.getAbilityList((PlayerEntity) frozen_entity);
			// Scans ability slots 0 to 17. Each zoan transformation in the passive state
			// overwrites entity_type, ability_stack and profile, so if two slots qualify the later
			// slot wins; with none, the fake player type stays.
			for(int i = 0; i < 18; ++i)
			{
				if(ability_list.isAbility(i))
				{
					final ItemStack ability_stack = ability_list.getAbilityStack(i);
					final AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
					
					// A player transformed by a zoan is frozen as its transformation
					if(IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass()) && AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE))
					{
						data.func_218657_a("entity_type", NBTHelper.writeEntityType(((IZoanTransformation) ability.getAbilityInstance()).getTransformationType()));
						data.func_218657_a("ability_stack", NBTHelper.writeItemStack(ability_stack));
						
						final CompoundNBT profile = new CompoundNBT();
						data.func_218657_a("profile", NBTUtil.func_180708_a(profile, ((PlayerEntity) frozen_entity).func_146103_bH()));
					}
				}
			}
		}
		else
		{
			data.func_218657_a("entity_type", NBTHelper.writeEntityType(frozen_entity.func_200600_R()));
		}
		
		// Previous and current values are copied in pairs so createModelEntity can restore both
		// halves of each pose field; the keys written here must match the ones read there.
		data.func_74776_a("prevRotationYawHead", frozen_entity.field_70758_at);
		data.func_74776_a("rotationYawHead", frozen_entity.field_70759_as);
		data.func_74776_a("prevRotationPitch", frozen_entity.field_70127_C);
		data.func_74776_a("rotationPitch", frozen_entity.field_70125_A);
		data.func_74776_a("prevRenderYawOffset", frozen_entity.field_70760_ar);
		data.func_74776_a("renderYawOffset", frozen_entity.field_70761_aq);
		data.func_74776_a("limbSwing", frozen_entity.field_184619_aG);
		data.func_74776_a("limbSwingAmount", frozen_entity.field_70721_aZ);
		data.func_74776_a("prevLimbSwingAmount", frozen_entity.field_184618_aE);
		data.func_74776_a("swingProgress", frozen_entity.field_70733_aJ);
		data.func_74776_a("prevSwingProgress", frozen_entity.field_70732_aI);
		data.func_74768_a("swingProgressInt", frozen_entity.field_110158_av);
		data.func_74776_a("prevRotationYaw", frozen_entity.field_70126_B);
		data.func_74776_a("rotationYaw", frozen_entity.field_70177_z);
		data.func_74768_a("ticksExisted", frozen_entity.field_70173_aa);
		data.func_74757_a("isOnGround", frozen_entity.func_233570_aj_());
		data.func_74778_a("primaryHand", frozen_entity.func_184591_cq().name());
		
		// Age and child state are stored only for the types that createModelEntity later restores
		// them on, so the two lists of type checks must stay in step.
		if(frozen_entity instanceof AgeableEntity) data.func_74768_a("growingAge", ((AgeableEntity) frozen_entity).func_70874_b());
		if(frozen_entity instanceof ZombieEntity || frozen_entity instanceof PiglinEntity) data.func_74757_a("isChild", frozen_entity.func_70631_g_());
		
		// Tags are flattened into a count plus a compound keyed by position. Tags x and y become
		// tags_size 2 with keys "0" and "1", and createModelEntity walks 0 to tags_size - 1 to
		// read them back.
		data.func_74768_a("tags_size", frozen_entity.func_184216_O().size());
		final CompoundNBT nbtTags = new CompoundNBT();
		int i = 0;
		for(String tag : frozen_entity.func_184216_O())
		{
			nbtTags.func_74778_a(String.valueOf(i), tag);
			i++;
		}
		data.func_218657_a("tags", nbtTags);

		// The dragon's age is only reachable through reflection
		if(frozen_entity.func_200600_R().getRegistryName().func_110623_a().equals("fire_dragon"))
		{
			// The age getter is looked up on the direct superclass of the dragon's runtime class.
			// If the call fails, the trace is printed and ageInDay is not written.
			final Class<?> classe = frozen_entity.getClass().getSuperclass();
			final Method getAgeInDays = ObfuscationReflectionHelper.findMethod(classe, "getAgeInDays", new Class[] {});
			
			try
			{
				data.func_74768_a("ageInDay", (int) getAgeInDays.invoke(frozen_entity));
			}
			catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void func_70071_h_()
	{
		// Runs the parent logic first, then sizes this entity's box to the frozen form.
		super.func_70071_h_();
		
		// A transformed player's box comes from the transformation, given the saved ability stack.
		// Other statues copy the three size values of a freshly created entity of the stored type.
		if(this.data.func_74764_b("ability_stack"))
		{
			final ItemStack stack = NBTHelper.readItemStack(this.data.func_74775_l("ability_stack"));
			final AllAbilities ability = AllAbilities.getAbilityEnum(stack);
			
			if(IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass()))
			{
				final IZoanTransformation transformation = (IZoanTransformation) ability.getAbilityInstance();
				transformation.updateCollideBox(this, stack);
			}
		}
		else
		{
			// A new model entity is created on every call and only measured, then passed to
			// func_70106_y.
			final LivingEntity model_entity = (LivingEntity) NBTHelper.readEntityType(this.data.func_74775_l("entity_type")).func_200721_a(this.field_70170_p);
			AbilityHelper.setEntityBox(this, model_entity.func_213311_cf(), model_entity.func_213302_cg(), model_entity.func_70047_e());
			model_entity.func_70106_y();
		}
	}
	
	public static AttributeModifierMap.MutableAttribute setCustomAttributes()
	{
		// Attribute map built from the MobEntity defaults with two attributes set to 5.0 and 0.25.
		return MobEntity.func_233666_p_().func_233815_a_(Attributes.field_233818_a_, 5.0D).func_233815_a_(Attributes.field_233821_d_, (double)0.25F);
	}
	
	public boolean func_70648_aU()
	{
		return true;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public LivingEntity createModelEntity()
	{
		// Creates a new entity of the stored type in this world and copies the saved pose onto it.
		// Nothing here adds it to the world, and each call returns a fresh instance that the
		// caller must dispose of, as the renderer does.
		final LivingEntity model_entity = (LivingEntity) NBTHelper.readEntityType(this.data.func_74775_l("entity_type")).func_200721_a(this.field_70170_p);
		// Marks the model with the "ice_statue_entity" tag in addition to the saved tags added
		// below.
		model_entity.func_184211_a("ice_statue_entity");
		model_entity.field_70758_at = this.data.func_74760_g("prevRotationYawHead");
		model_entity.field_70759_as = this.data.func_74760_g("rotationYawHead");
		model_entity.field_70127_C = this.data.func_74760_g("prevRotationPitch");
		model_entity.field_70125_A = this.data.func_74760_g("rotationPitch");
		model_entity.field_70760_ar = this.data.func_74760_g("prevRenderYawOffset");
		model_entity.field_70761_aq = this.data.func_74760_g("renderYawOffset");
		model_entity.field_184619_aG = this.data.func_74760_g("limbSwing");
		model_entity.field_70721_aZ = this.data.func_74760_g("limbSwingAmount");
		model_entity.field_184618_aE = this.data.func_74760_g("prevLimbSwingAmount");
		model_entity.field_70733_aJ = this.data.func_74760_g("swingProgress");
		model_entity.field_70732_aI = this.data.func_74760_g("prevSwingProgress");
		model_entity.field_110158_av = this.data.func_74762_e("swingProgressInt");
		model_entity.field_70126_B = this.data.func_74760_g("prevRotationYaw");
		model_entity.field_70177_z = this.data.func_74760_g("rotationYaw");
		model_entity.field_70173_aa = this.data.func_74762_e("ticksExisted");
		model_entity.func_230245_c_(this.data.func_74767_n("isOnGround"));
		
		// Type-specific state is skipped for zoan forms. Branch order matters: a zombie villager
		// takes the zombie branch, and only entities that match none of the player, fake player,
		// zombie or piglin branches reach AgeableEntity.
		if(!(model_entity instanceof ZoanEntity))
		{
			// The hand was stored as the enum's name, such as "RIGHT". Upper-casing it with a
			// fixed locale before HandSide.valueOf keeps the lookup independent of the default
			// locale.
			if(model_entity instanceof PlayerEntity)
			{
				((PlayerEntity) model_entity).func_184819_a(HandSide.valueOf(this.data.func_74779_i("primaryHand").toUpperCase(Locale.FRANCE)));
			}
			else if(model_entity instanceof FakePlayerEntity)
			{
				((FakePlayerEntity) model_entity).is_alex = this.data.func_74767_n("is_alex");
			}
			else if(model_entity instanceof ZombieEntity)
			{
				((ZombieEntity) model_entity).func_82227_f(this.data.func_74767_n("isChild"));
				
				// Villager data is set to one fixed type, profession and level 1, because the
				// constructor saves no villager data; the same applies to plain villagers below.
				if(model_entity instanceof ZombieVillagerEntity)
				{
					((ZombieVillagerEntity) model_entity).func_213792_a(new VillagerData(VillagerType.field_221175_c, VillagerProfession.field_221151_a, 1));
				}
			}
			else if(model_entity instanceof PiglinEntity)
			{
				((PiglinEntity) model_entity).func_82227_f(this.data.func_74767_n("isChild"));
			}
			else if(model_entity instanceof AgeableEntity)
			{
				((AgeableEntity) model_entity).func_70873_a(this.data.func_74762_e("growingAge"));
				
				// Sheep get func_70893_e(true) regardless of the frozen sheep's state, since
				// nothing sheep-specific is saved.
				if(model_entity instanceof SheepEntity)
				{
					((SheepEntity) model_entity).func_70893_e(true);
				}
				else if(model_entity instanceof VillagerEntity)
				{
					((VillagerEntity) model_entity).func_213753_a(new VillagerData(VillagerType.field_221175_c, VillagerProfession.field_221151_a, 1));
				}
			}
		}
		
		final int tagSize = this.data.func_74762_e("tags_size");
		final CompoundNBT nbtTag = this.data.func_74775_l("tags");
		
		for(int i = 0; i < tagSize; i++)
		{
			model_entity.func_184216_O().add(nbtTag.func_74779_i(String.valueOf(i)));
		}
		
		// Restores the dragon age saved by the constructor through the setter found on the
		// superclass, printing the trace on failure and leaving the model's own age.
		if(model_entity.func_200600_R().getRegistryName().func_110623_a().equals("fire_dragon"))
		{
			final Class<?> classe = model_entity.getClass().getSuperclass();
			final Method setAgeInDays = ObfuscationReflectionHelper.findMethod(classe, "setAgeInDays", int.class);
			
			try
			{
				setAgeInDays.invoke(model_entity, this.data.func_74762_e("ageInDay"));
			}
			catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
			{
				e.printStackTrace();
			}
		}
		
		return model_entity;
	}
	
	@Override
	public boolean func_85031_j(final Entity entityIn)
	{
		// Breaking the statue with a silk touch pickaxe drops it as an item
		if(!this.field_70170_p.field_72995_K && entityIn instanceof PlayerEntity)
		{
			// Runs only on the server and only for a player. The statue item is built from this
			// entity by getDefaultInstance and dropped with func_199701_a_, then func_70106_y is
			// called; the parent method still runs in every case.
			final PlayerEntity player = (PlayerEntity) entityIn;
			final ItemStack stack = player.func_184614_ca();
			
			// Needs a pickaxe carrying the enchantment in the held stack; any other item falls
			// through to the parent behaviour alone.
			if(stack.func_77973_b() instanceof PickaxeItem && AbilityHelper.hasEnchantment(stack, Enchantments.field_185306_r))
			{
				final ItemStack statue = ((IceStatueItem) ItemsInit.ice_statue_item.get()).getDefaultInstance(this);
				this.func_199701_a_(statue);
				this.func_70106_y();
			}
		}
		
		return super.func_85031_j(entityIn);
	}
	
	@Override
	public void func_213281_b(final CompoundNBT compound)
	{
		super.func_213281_b(compound);
		// The snapshot is nested under "statue_data", the same key func_70037_a reads back.
		compound.func_218657_a("statue_data", this.data);
	}
	
	@Override
	public void func_70037_a(final CompoundNBT compound)
	{
		super.func_70037_a(compound);
		this.data = compound.func_74775_l("statue_data");
	}
	
	/**
	 * Falls back to EntityType.field_200725_aD when no type has been stored, as on a statue made
	 * by the EntityType constructor before any data is set.
	 */
	public EntityType<?> getStatueType()
	{
		if(this.data.func_74764_b("entity_type"))
		{
			return NBTHelper.readEntityType(this.data.func_74775_l("entity_type"));
		}
		
		return EntityType.field_200725_aD;
	}
	
	@Override
	public Iterable<ItemStack> func_184193_aE()
	{
		return this.armorInventory;
	}
	
	@Override
	public ItemStack func_184582_a(final EquipmentSlotType slotIn)
	{
		// Every slot reads as empty and the setter below discards stacks, so the statue never
		// holds equipment.
		return ItemStack.field_190927_a;
	}
	
	@Override
	public void func_184201_a(final EquipmentSlotType slotIn, final ItemStack stack)
	{
	}
	
	@Override
	public HandSide func_184591_cq()
	{
		// Fixed to RIGHT whatever hand was saved; the saved hand is applied only to the model
		// entity.
		return HandSide.RIGHT;
	}
	
	@Override
	public IPacket<?> func_213297_N()
	{
		// Uses the Forge spawning packet so that writeSpawnData and readSpawnData run and the
		// client receives the whole snapshot at spawn.
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
	@Override
	public void writeSpawnData(final PacketBuffer buffer)
	{
		// Writes the full compound in one piece; readSpawnData replaces data with it on the
		// client.
		buffer.func_150786_a(this.data);
	}
	
	@Override
	public void readSpawnData(final PacketBuffer additionalData)
	{
		this.data = additionalData.func_150793_b();
	}
}
