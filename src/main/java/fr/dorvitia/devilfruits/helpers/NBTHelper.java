/*
 * Converts game objects to and from CompoundNBT so they can be carried in packets. Item stacks are
 * stored as registry name plus tag, vectors as x/y/z doubles, and resource locations and entity
 * types as namespace and path strings. Each write method has a read counterpart that uses the same
 * keys, so a key changed on one side must be changed on the other. Living entities are stored by
 * type only, and reading one builds a bare entity with no equipment.
 */
package fr.dorvitia.devilfruits.helpers;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public final class NBTHelper
{
	public static CompoundNBT writeItemStack(ItemStack stack)
	{
		CompoundNBT nbt = new CompoundNBT();
		// Only the registry name is stored and the count is not written, so readItemStack always
		// yields a count of 1.
		nbt.func_74778_a("item", stack.func_77973_b().getRegistryName().toString());

		CompoundNBT tag = stack.func_77978_p();
		// A stack with no tag still gets an empty compound, so the reader always finds a tag
		// entry.
		if(tag != null)
			nbt.func_218657_a("tag", tag);
		else
			nbt.func_218657_a("tag", new CompoundNBT());

		return nbt;
	}

	public static Map<Enchantment, Integer> deserializeEnchantments(ListNBT serialized)
	{
		Map<Enchantment, Integer> map = Maps.newLinkedHashMap();
		// Ids that are not registered enchantments are skipped; a repeated id keeps its last
		// level, and the linked map keeps first-seen order.
		for (int i = 0; i < serialized.size(); i++) {
			CompoundNBT compoundnbt = serialized.func_150305_b(i);
			Registry.field_212628_q.func_241873_b(ResourceLocation.func_208304_a(compoundnbt.func_74779_i("id"))).ifPresent((enchantment) -> {
		       Integer integer = map.put(enchantment, compoundnbt.func_74762_e("lvl"));
			});
		}
		return map;
	}
	
	public static ItemStack readItemStack(CompoundNBT compound)
	{
		// The item is looked up in the Forge item registry by the stored name.
		Item item = (Item) ForgeRegistries.ITEMS.getValue(new ResourceLocation(compound.func_74779_i("item")));
		ItemStack stack = new ItemStack(item, 1);
		// The stack's tag is replaced by the tag entry; an absent entry reads as an empty
		// compound.
		stack.func_77982_d(compound.func_74775_l("tag"));
		return stack;
	}
	
	public static CompoundNBT writeVector3d(Vector3d vec)
	{
		CompoundNBT nbt = new CompoundNBT();
		nbt.func_74780_a("x", vec.field_72450_a);
		nbt.func_74780_a("y", vec.field_72448_b);
		nbt.func_74780_a("z", vec.field_72449_c);
		return nbt;
	}

	public static Vector3d readVector3d(CompoundNBT compound)
	{
		double x = compound.func_74769_h("x");
		double y = compound.func_74769_h("y");
		double z = compound.func_74769_h("z");
		Vector3d vec = new Vector3d(x, y, z);
		return vec;
	}
	
	public static CompoundNBT writeLivingEntity(LivingEntity entity)
	{
		CompoundNBT nbt = new CompoundNBT();

		CompoundNBT type = new CompoundNBT();
		EntityType<LivingEntity> entity_type = (EntityType<LivingEntity>) entity.func_200600_R();
		// Only the type's registry name is written, split into path and namespace; no position,
		// health or other state of the entity is kept.
		type.func_74778_a("path", entity_type.getRegistryName().func_110623_a());
		type.func_74778_a("namespace", entity_type.getRegistryName().func_110624_b());
		nbt.func_218657_a("type", type);
		
		return nbt;
	}

	public static LivingEntity readLivingEntity(CompoundNBT compound, World world)
	{
		CompoundNBT type = compound.func_74775_l("type");
		// An empty type compound yields null instead of an entity.
		if(!type.isEmpty())
		{
			EntityType<LivingEntity> entity_type = (EntityType) ForgeRegistries.ENTITIES.getValue(new ResourceLocation(
					type.func_74779_i("namespace"), type.func_74779_i("path")));

			// Minimal living entity with no equipment, built only from the stored type
			LivingEntity living_entity = new LivingEntity(entity_type, world) {
				// The overrides below discard equipment writes and report every slot as empty.
				@Override
				public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {
					
				}

				@Override
				public HandSide func_184591_cq() {
					return HandSide.RIGHT;
				}

				@Override
				public ItemStack func_184582_a(EquipmentSlotType slotIn) {
					return ItemStack.field_190927_a;
				}

				public Iterable<ItemStack> func_184193_aE() {
					return NonNullList.func_191197_a(4, ItemStack.field_190927_a);
				}
			};
			
			return living_entity;
		}
		else
			return null;
	}

	public static CompoundNBT writeResourceLocation(ResourceLocation resource_location)
	{
		CompoundNBT nbt = new CompoundNBT();

		nbt.func_74778_a("path", resource_location.func_110623_a());
		nbt.func_74778_a("namespace", resource_location.func_110624_b());

		return nbt;
	}

	public static ResourceLocation readResourceLocation(CompoundNBT compound)
	{
		// Reverses writeResourceLocation by reading the same two keys.
		return new ResourceLocation(compound.func_74779_i("namespace"), compound.func_74779_i("path"));
	}

	public static CompoundNBT writeEntityType(EntityType<?> entity_type)
	{
		CompoundNBT nbt = new CompoundNBT();

		nbt.func_74778_a("namespace", entity_type.getRegistryName().func_110624_b());
		nbt.func_74778_a("path", entity_type.getRegistryName().func_110623_a());

		return nbt;
	}

	public static EntityType<?> readEntityType(CompoundNBT compound)
	{
		// An empty compound falls back to EntityType.field_200725_aD without querying the
		// registry.
		if(!compound.isEmpty())
		{
			EntityType<?> entity_type = (EntityType<?>) ForgeRegistries.ENTITIES.getValue(new ResourceLocation(
					compound.func_74779_i("namespace"), compound.func_74779_i("path")));

			return entity_type;
		} else
			return EntityType.field_200725_aD;
	}
}
