/*
 * Applies server-sent state to the client side. Each static handler takes a CompoundNBT payload
 * and reads an identifier from it: a player UUID, an entity network id, a block position or a
 * dimension. It then finds the matching player, entity, tile entity or world on the client and
 * writes the payload's values into it. When the target cannot be found, the handler does nothing.
 * Key names read here must match those the sender writes, and several payloads use NBTHelper's
 * layouts for stacks, vectors and resource locations. The class has no fields, so every call looks
 * up its target again.
 */
package fr.dorvitia.devilfruits.helpers;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.entities.projectiles.AnimatedDamagingProjectile;
import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeMainBlockTileEntity;
import fr.dorvitia.devilfruits.packets.server.SpecialServerPacket;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge keeps this class off the dedicated server, so call these handlers only from client-side
 * packet handling.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientSidePacketHelper
{
	public static void handlePlayerSizeServerPacket(CompoundNBT data)
	{
		// The UUID is decoded from the uuid entry, and the lookup two lines down returns null for
		// a player not loaded on this client, which the null check then skips.
		UUID uuid = NBTUtil.func_186860_b(data.func_74781_a("uuid"));
		World world = Minecraft.func_71410_x().field_71439_g.field_70170_p;
		PlayerEntity player = world.func_217371_b(uuid);

		if(player != null)
		{
			float width = data.func_74760_g("width");
			float height = data.func_74760_g("height");
			float eye_height = data.func_74760_g("eye_height");

			// Width, height and eye height are applied together and used as sent, with no range
			// check.
			AbilityHelper.setEntityBox(player, width, height, eye_height);
		}
	}

	public static void handleResetPlayerSizeServerPacket(CompoundNBT data)
	{
		UUID uuid = NBTUtil.func_186860_b(data.func_74781_a("uuid"));
		World world = Minecraft.func_71410_x().field_71439_g.field_70170_p;
		PlayerEntity player = world.func_217371_b(uuid);

		if(player != null)
		{
			player.func_213323_x_();
		}
	}

	public static void handleStepHeightServerPacket(CompoundNBT data)
	{
		UUID uuid = NBTUtil.func_186860_b(data.func_74781_a("uuid"));
		World world = Minecraft.func_71410_x().field_71439_g.field_70170_p;
		PlayerEntity player = world.func_217371_b(uuid);

		if(player != null)
		{
			float step_height = data.func_74760_g("step_height");
			// The sent value replaces the player's current step height directly, with no clamping.
			player.field_70138_W = step_height;
		}
	}

	public static void handlePlayerTagServerPacket(CompoundNBT data)
	{
		PlayerEntity player = Minecraft.func_71410_x().field_71441_e.func_217371_b(
				NBTUtil.func_186860_b(data.func_74781_a("uuid")));

		if(player != null)
		{
			// A missing to_remove key reads as false, so the tag is added.
			if(data.func_74767_n("to_remove"))
			{
				player.func_184197_b(data.func_74779_i("tag"));

				if(data.func_74779_i("tag").equals("suke_invisibility"))
					player.func_82142_c(false);
			} else
				player.func_184211_a(data.func_74779_i("tag"));

			// This check runs after both branches, so it applies whether the tag was added or
			// removed.
			if(data.func_74779_i("tag").equals("invisibility"))
				player.func_82142_c(true);
		}
	}

	public static void handleUserPowersServerPacket(CompoundNBT data)
	{
		UUID uuid = NBTUtil.func_186860_b(data.func_74781_a("uuid"));
		World world = Minecraft.func_71410_x().field_71439_g.field_70170_p;
		PlayerEntity player = world.func_217371_b(uuid);

		if(player != null)
		{
			IUserPowers client_user_power = UserPowersProvider.getUserPowers(player);
			CompoundNBT nbt_user_powers = data.func_74775_l("user_powers");
			// readData overwrites the client's copy with the server's serialized powers; an absent
			// user_powers key gives an empty compound.
			client_user_power.readData(nbt_user_powers);
		}
	}

	public static void handleFlyingSpeedServerPacket(CompoundNBT data)
	{
		UUID uuid = NBTUtil.func_186860_b(data.func_74781_a("uuid"));
		World world = Minecraft.func_71410_x().field_71439_g.field_70170_p;
		PlayerEntity player = world.func_217371_b(uuid);

		if(player != null)
		{
			IUserPowers client_user_power = UserPowersProvider.getUserPowers(player);
			float speed = data.func_74760_g("speed");
			// Only the flying speed is updated; the rest of the client's powers stay as they were.
			client_user_power.setFlyingSpeed(speed);
		}
	}

	/**
	 * Players not loaded on this client are silently skipped. The slot
	 * count of 18 must match what the sender writes; missing keys come back as empty compounds.
	 */
	public static void handleAbilityTagServerPacket(CompoundNBT data)
	{
		UUID uuid = NBTUtil.func_186860_b(data.func_74781_a("uuid"));
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g.field_70170_p.func_217371_b(uuid);
		if(player == null)
			return;
		IAbilityList ability_list = AbilityListProvider.getAbilityList(player);

		for(int i = 0; i < 18; i++)
		{
			ItemStack i_ability = ability_list.getAbilityStack(i);
			// Only the tag is replaced; each slot keeps the item the client list already holds.
			i_ability.func_77982_d(data.func_74775_l("ability_tag" + i));
		}
	}

	public static void handleSolarForgeScreenServerPacket(CompoundNBT data)
	{
		// The name is upper-cased with the French locale before Enum.valueOf, so it must name a
		// Screen constant or an IllegalArgumentException is thrown.
		SolarForgeMainBlockTileEntity.Screen screen = SolarForgeMainBlockTileEntity.Screen.valueOf(
				data.func_74779_i("screen").toUpperCase(Locale.FRANCE));
		BlockPos pos = NBTUtil.func_186861_c(data.func_74775_l("pos"));

		World world = Minecraft.func_71410_x().field_71441_e;

		// A position whose tile entity is missing or of another type is ignored.
		if(world.func_175625_s(pos) instanceof SolarForgeMainBlockTileEntity)
		{
			SolarForgeMainBlockTileEntity tileEntity = (SolarForgeMainBlockTileEntity) world.func_175625_s(pos);
			tileEntity.actualScreen = screen;
		}
	}

	public static void handleSolarForgeTemperatureServerPacket(CompoundNBT data)
	{
		int actualTemperature = data.func_74762_e("actualTemperature");
		int currentSmeltTime = data.func_74762_e("currentSmeltTime");
		boolean isHotEnough = data.func_74767_n("isHotEnough");
		BlockPos pos = NBTUtil.func_186861_c(data.func_74775_l("pos"));

		World world = Minecraft.func_71410_x().field_71441_e;

		if(world.func_175625_s(pos) instanceof SolarForgeMainBlockTileEntity)
		{
			SolarForgeMainBlockTileEntity tileEntity = (SolarForgeMainBlockTileEntity) world.func_175625_s(pos);
			tileEntity.actualTemperature = actualTemperature;
			tileEntity.currentSmeltTime = currentSmeltTime;
			tileEntity.isHotEnough = isHotEnough;
			// The tank contents come from the nested fluid_tank compound, loaded together with the
			// three scalar fields.
			tileEntity.fluidTank.readFromNBT(data.func_74775_l("fluid_tank"));
		}
	}

	public static void handleAbilityStackServerPacket(CompoundNBT data)
	{
		// exclude defaults to false when the key is absent.
		boolean exclude = (data.func_74764_b("exclude") ? data.func_74767_n("exclude") : false);

		UUID uuid = NBTUtil.func_186860_b(data.func_74781_a("uuid"));
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g.field_70170_p.func_217371_b(uuid);

		if(exclude)
		{
			PlayerEntity client_player = Minecraft.func_71410_x().field_71439_g;

			// With exclude set, the local player's own list is left untouched; this runs before
			// the null check, which still rejects an unknown UUID.
			if(player == client_player)
				return;
		}

		if(player == null)
			return;

		IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
		// The 74 slots must match what the sender writes; each is rebuilt from item name and tag
		// by NBTHelper.readItemStack, so counts always come back as 1.
		for(int i = 0; i < 74; i++)
		{
			ItemStack i_ability = NBTHelper.readItemStack(data.func_74775_l("ability_stack" + i));
			ability_list.setAbility(i, i_ability);
		}

		// The hidden-stack count comes from the client list, not the payload; keys hidden_stack0
		// up to that size minus one are read.
		for(int i = 0; i < ability_list.getHiddenStacks().size(); i++)
		{
			ItemStack i_ability = NBTHelper.readItemStack(data.func_74775_l("hidden_stack" + i));
			ability_list.setHiddenStack(i, i_ability);
		}
	}

	public static void handleMotionServerPacket(CompoundNBT data)
	{
		// The payload carries no UUID; the motion always goes to the local player.
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;

		if(player != null)
		{
			CompoundNBT motion = (CompoundNBT) data.func_74781_a("motion");
			// The motion compound holds the x, y and z doubles written by NBTHelper.writeVector3d.
			Vector3d vec = NBTHelper.readVector3d(motion);
			player.func_213317_d(vec);
		}
	}

	public static void handleAddedEffectServerPacket(CompoundNBT data)
	{
		// The entity is found by network id in the local player's world and cast to LivingEntity.
		LivingEntity entity = (LivingEntity) Minecraft.func_71410_x().field_71439_g.field_70170_p.func_73045_a(
				data.func_74762_e("id"));

		if(entity != null)
		{
			int effect_id = data.func_74762_e("effect_id");
			int duration = data.func_74762_e("duration");
			boolean add_affect = data.func_74767_n("add_effect");

			Effect effect = (Effect) Registry.field_212631_t.func_148745_a(effect_id);
			// An id with no registered effect is skipped by this null check.
			if(effect != null)
			{
				// add_effect true applies a new instance lasting duration ticks at the default
				// amplifier; false removes the effect whatever time it has left.
				if(add_affect)
					entity.func_195064_c(new EffectInstance(effect, duration));
				else
					entity.func_195063_d(effect);
			}
		}
	}

	public static void handleEntityTagServerPacket(CompoundNBT data)
	{
		// Same tag and invisibility rules as handlePlayerTagServerPacket, but the target is any
		// entity found by network id instead of a player found by UUID.
		Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(data.func_74762_e("id"));

		if(entity != null)
		{
			if(data.func_74767_n("to_remove"))
			{
				entity.func_184197_b(data.func_74779_i("tag"));

				if(data.func_74779_i("tag").equals("suke_invisibility"))
					entity.func_82142_c(false);
			} else
				entity.func_184211_a(data.func_74779_i("tag"));

			if(data.func_74779_i("tag").equals("invisibility"))
				entity.func_82142_c(true);
		}
	}

	public static void handleRemoveEntityServerPacket(CompoundNBT data)
	{
		Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(data.func_74762_e("id"));

		// Unknown ids do nothing; only entities present on the client are removed.
		if(entity != null)
			entity.func_70106_y();
	}

	public static void handleAnimationsServerPacket(CompoundNBT data)
	{
		// The dimension is rebuilt from its namespace and path into a world RegistryKey.
		RegistryKey<World> dim = RegistryKey.func_240903_a_(Registry.field_239699_ae_,
				NBTHelper.readResourceLocation((CompoundNBT) data.func_74781_a("dim")));

		// Data for another dimension is dropped, so animation data reaches only the client world
		// it was sent for.
		if(Minecraft.func_71410_x().field_71441_e.func_234923_W_() == dim)
		{
			IWorldData animations = WorldDataProvider.getWorldData(Minecraft.func_71410_x().field_71441_e);
			animations.readOtherData(data.func_74781_a("animations"));
		}
	}
	
	public static void handleEntityAnimationDataServerPacket(CompoundNBT data)
	{
		Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(data.func_74762_e("id"));

		// instanceof also rejects null, so an unknown id or a non-animated entity is ignored.
		if(entity instanceof AnimatedDamagingProjectile)
		{
			AnimatedDamagingProjectile animated_projectile = (AnimatedDamagingProjectile) entity;
			
			animated_projectile.setIsInAnimation(data.func_74767_n("isInAnimation"));
			animated_projectile.setAnimationId(data.func_74762_e("animationId"));
		}
	}

	public static void handleStopSoundServerPacket(CompoundNBT data)
	{
		// category must be the exact name of a SoundCategory constant, or valueOf throws.
		SoundCategory category = SoundCategory.valueOf(data.func_74779_i("category"));
		ResourceLocation id = NBTHelper.readResourceLocation(data.func_74775_l("id"));

		Minecraft.func_71410_x().func_147118_V().func_195478_a(id, category);
	}

	public static void handleSpecialServerPacket(SpecialServerPacket.MESSAGE_TYPE message_type,
			CompoundNBT additionalData)
	{
		// Only SNEAK_ANIMATION_START is handled; any other message type does nothing.
		if(message_type == SpecialServerPacket.MESSAGE_TYPE.SNEAK_ANIMATION_START)
		{
			UUID uuid = NBTUtil.func_186860_b(additionalData.func_74781_a("uuid"));

			PlayerEntity player = Minecraft.func_71410_x().field_71441_e.func_217371_b(uuid);

			if(player != null)
			{
				IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
				userPowers.setSneakAnimationStart(true, additionalData.func_74762_e("sneak_animation_index"));
			}
		}
	}

	public static void handlePlayerAttackTargetWithCurrentItemServerPacket(CompoundNBT data)
	{
		int id = data.func_74762_e("id");
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		Entity targetEntity = Minecraft.func_71410_x().field_71441_e.func_73045_a(id);

		// The local player makes the attack; the payload names only the target.
		if(player != null && targetEntity != null)
			player.func_71059_n(targetEntity);
	}
}
