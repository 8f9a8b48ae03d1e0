/*
 * Client-only Forge event handlers that steer the local player's camera, input, motion and client
 * state while devil-fruit abilities are active. A camera handler moves the view above and behind
 * the player during four transformations. Two logout handlers put back a saved mouse sensitivity.
 * The tick handler forces key bindings to false under certain effects, tags and abilities, drives
 * flight, refreshes passive ability collision boxes, counts down timers and reports frozen statues
 * to the server. Clicks trigger timed special abilities through SpecialAbilityEvent.
 * SpecialAbilityEvent and the START tick share the IUserPowers sneak cooldown: the first sets it
 * and the second counts it down.
 */
package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.Balloon;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.clientdata.ClientDataProvider;
import fr.dorvitia.devilfruits.capabilities.clientdata.IClientData;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.client.FrozenStatueSlimClientPacket;
import fr.dorvitia.devilfruits.packets.client.PlayerTagClientPacket;
import fr.dorvitia.devilfruits.packets.client.TimedAbilityClientPacket;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.potion.Effect;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

/**
 * Registered on the Forge bus for the client dist only, so every handler here runs only in the
 * client and may use Minecraft's client singleton.
 */
@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents
{

	/**
	 * Looks up three camera methods by reflection on every render event, then applies at most one
	 * of four branches. Each branch needs event.getInfo().func_216770_i() to be true and the local
	 * player to be transformed into the matching entity. The triceratops uses height 3.0 and
	 * distance 7.0, the hybrid triceratops 5.0 and 7.5, and both elephant forms 2.5 and 7.0.
	 */
	@SuppressWarnings("static-access")
	@SubscribeEvent
	public static void onEntityViewRenderEvent(EntityViewRenderEvent event)
	{
		// The Method objects are fetched again on each call and used only inside the branches
		// below; a failed lookup surfaces here, before any branch runs.
		Method setPosition = ObfuscationReflectionHelper.findMethod(ActiveRenderInfo.class, "func_216775_b", double.class, double.class, double.class);
		Method movePosition = ObfuscationReflectionHelper.findMethod(ActiveRenderInfo.class, "func_216782_a", double.class, double.class, double.class);
		Method calcCameraDistance = ObfuscationReflectionHelper.findMethod(ActiveRenderInfo.class, "func_216779_a", double.class);
		// Branches are tested in order, so a player who matches more than one entity gets only the
		// first matching camera.
		if (event.getInfo().func_216770_i() && AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.triceratops_entity.get()))
		{
			// previousHeight is set equal to height, so the blend below always gets the same value
			// at both ends and adds a constant vertical offset.
			float height = 3.0F;
			float previousHeight = height;
			try
			{
				// Each coordinate blends the entity's stored previous value with its current value
				// using the render partial ticks; the constant height is added to the Y coordinate
				// only.
				setPosition.invoke(event.getInfo(), (double)MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70169_q, event.getInfo().func_216773_g().func_226277_ct_()), MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70167_r, event.getInfo().func_216773_g().func_226278_cu_()) + (double)MathHelper.func_219803_d(event.getRenderPartialTicks(), previousHeight, height), MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70166_s, event.getInfo().func_216773_g().func_226281_cx_()));
				// calcCameraDistance is asked for a distance starting from 7.0; the result is
				// negated and passed as the first offset, with the other two offsets at zero.
				movePosition.invoke(event.getInfo(), -(double)calcCameraDistance.invoke(event.getInfo(), 7.0D), 0, 0);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
			{
				// Reflection failures are only printed; the render continues with whatever camera
				// position was already set.
				e.printStackTrace();
			}
		}
		else if (event.getInfo().func_216770_i() && AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.hybrid_triceratops_entity.get()))
		{
			// Same steps as the triceratops branch, with a larger height of 5.0 and a start
			// distance of 7.5.
			float height = 5.0F;
			float previousHeight = height;
			try
			{
				setPosition.invoke(event.getInfo(), (double)MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70169_q, event.getInfo().func_216773_g().func_226277_ct_()), MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70167_r, event.getInfo().func_216773_g().func_226278_cu_()) + (double)MathHelper.func_219803_d(event.getRenderPartialTicks(), previousHeight, height), MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70166_s, event.getInfo().func_216773_g().func_226281_cx_()));
				movePosition.invoke(event.getInfo(), -(double)calcCameraDistance.invoke(event.getInfo(), 7.5D), 0, 0);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
			{
				e.printStackTrace();
			}
		}
		else if (event.getInfo().func_216770_i() && AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.elephant_entity.get()))
		{
			// Same steps with height 2.5 and the 7.0 start distance.
			float height = 2.5F;
			float previousHeight = height;
			try
			{
				setPosition.invoke(event.getInfo(), (double)MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70169_q, event.getInfo().func_216773_g().func_226277_ct_()), MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70167_r, event.getInfo().func_216773_g().func_226278_cu_()) + (double)MathHelper.func_219803_d(event.getRenderPartialTicks(), previousHeight, height), MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70166_s, event.getInfo().func_216773_g().func_226281_cx_()));
				movePosition.invoke(event.getInfo(), -(double)calcCameraDistance.invoke(event.getInfo(), 7.0D), 0, 0);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
			{
				e.printStackTrace();
			}
		}
		else if (event.getInfo().func_216770_i() && AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.hybrid_elephant_entity.get()))
		{
			// Same height and distance as the elephant branch.
			float height = 2.5F;
			float previousHeight = height;
			try
			{
				setPosition.invoke(event.getInfo(), (double)MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70169_q, event.getInfo().func_216773_g().func_226277_ct_()), MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70167_r, event.getInfo().func_216773_g().func_226278_cu_()) + (double)MathHelper.func_219803_d(event.getRenderPartialTicks(), previousHeight, height), MathHelper.func_219803_d(event.getRenderPartialTicks(), event.getInfo().func_216773_g().field_70166_s, event.getInfo().func_216773_g().func_226281_cx_()));
				movePosition.invoke(event.getInfo(), -(double)calcCameraDistance.invoke(event.getInfo(), 7.0D), 0, 0);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Restores the saved sensitivity when a player logs out, but only if the live setting still
	 * holds the marker value.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedOutEvent(PlayerEvent.PlayerLoggedOutEvent event)
	{
		// The field_72995_K check on the player's world gates the cast below to
		// AbstractClientPlayerEntity.
		if (event.getPlayer() != null && event.getPlayer().field_70170_p.field_72995_K)
		{
			IClientData clientData = ClientDataProvider.getClientData((AbstractClientPlayerEntity)event.getPlayer());
			GameSettings settings = Minecraft.func_71410_x().field_71474_y;
			// Exact equality with -1/3 means any other value, including one the user changed, is
			// left alone.
			if (settings.field_74341_c == -1.f/3.f) settings.field_74341_c = clientData.getSavedMouseSensitivity();
		}
	}

	/**
	 * Same restore as onPlayerLoggedOutEvent, reached through the client network logout event,
	 * which gives the client player directly.
	 */
	@SubscribeEvent
	public static void onClientLoggedOutEvent(ClientPlayerNetworkEvent.LoggedOutEvent event)
	{
		// Client-side logout: restores the saved sensitivity if the marker is still set.
		if (event.getPlayer() != null)
		{
			IClientData clientData = ClientDataProvider.getClientData(event.getPlayer());
			GameSettings settings = Minecraft.func_71410_x().field_71474_y;
			if (settings.field_74341_c == -1.f/3.f) settings.field_74341_c = clientData.getSavedMouseSensitivity();
		}
	}

	/**
	 * The block before the phase check runs on every ClientTickEvent, once each for START and END.
	 * The block after it runs only at START, so much of the key suppression is applied more than
	 * once per tick.
	 */
	@SuppressWarnings("deprecation")
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event)
	{
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if (player != null)
		{
			// With the "fly" tag, sprinting follows the sprint binding's held state. Turning
			// sprint on or off locally is paired with a tag packet so the server can mirror it.
			if (player.func_184216_O().contains("fly") && !player.func_70051_ag() && Minecraft.func_71410_x().field_71474_y.field_151444_V.func_151470_d())
			{
				player.func_70031_b(true);
				DevilFruitsNetwork.CHANNEL.sendToServer(new PlayerTagClientPacket("is_sprinting", false));
			}
			else if (player.func_184216_O().contains("fly") && player.func_70051_ag() && !Minecraft.func_71410_x().field_71474_y.field_151444_V.func_151470_d())
			{
				player.func_70031_b(false);
				DevilFruitsNetwork.CHANNEL.sendToServer(new PlayerTagClientPacket("stop_sprinting", false));
			}
			// Sensitivity handling is delegated to AbilityHelper every tick, before any ability
			// processing.
			AbilityHelper.managePlayerMouseSensitivity(player);
			IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
			if (ability_list != null)
			{
				// The hotbar bindings are neutralised only while the ability hotbar is active and
				// no screen is open, so number keys cannot change the held slot.
				if (ability_list.isHotbarActive() && Minecraft.func_71410_x().field_71462_r == null)
				{
					KeyBinding[] keyBindsHotbar = Minecraft.func_71410_x().field_71474_y.field_151456_ac;
					// Only the first nine hotbar bindings are touched.
					for (int i = 0; i < 9; i++)
					{
						// func_151468_f() is queried first and the binding is set to false only
						// when it returns true.
						if (keyBindsHotbar[i].func_151468_f()) keyBindsHotbar[i].func_225593_a_(false);
					}
				}
				// Scans all 18 ability slots; for each one that is on and in the passive state,
				// the ability's collision box is refreshed through its shared instance.
				for (int i = 0; i < 18; i++)
				{
					if (ability_list.isAbility(i))
					{
						ItemStack abilityStack = ability_list.getAbilityStack(i);
						if (AllAbilities.isAbilityOn(abilityStack))
						{
							AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);
							if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_PASSIVE))
							{
								// Zoan transformations and Balloon are checked separately because
								// they share no common type here; other passive abilities are
								// skipped.
								if (IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass()))
								{
									IZoanTransformation abilityInstance = (IZoanTransformation)ability.getAbilityInstance();
									abilityInstance.updateCollideBox(player, abilityStack);
								}
								else if (Balloon.class.isAssignableFrom(ability.getAbilityClass()))
								{
									Balloon abilityInstance = (Balloon)ability.getAbilityInstance();
									abilityInstance.updateCollideBox(player, abilityStack);
								}
							}
						}
					}
				}
			}
			// Input locking is skipped entirely when player.func_184812_l_() is true.
			if (!player.func_184812_l_())
			{
				// The knocked_out effect and DIAMOND_FULL_COATING force the same nine bindings to
				// false; the else-if means only one of the two branches runs in a tick.
				if (player.func_70644_a(EffectsInit.knocked_out.get()))
				{
					Minecraft.func_71410_x().field_71474_y.field_74314_A.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_151444_V.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74351_w.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74368_y.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74366_z.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74370_x.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74312_F.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74322_I.func_225593_a_(false);
				}
				else if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING))
				{
					Minecraft.func_71410_x().field_71474_y.field_74314_A.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_151444_V.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74351_w.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74368_y.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74366_z.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74370_x.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74312_F.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74322_I.func_225593_a_(false);
				}
				// Drowning without bubbly_coating always forces three bindings to false. The other
				// six are forced only when the player is in the fluid tag field_206959_a.
				if (player.func_184216_O().contains("drowning") && !player.func_184216_O().contains("bubbly_coating"))
				{
					Minecraft.func_71410_x().field_71474_y.field_74314_A.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_151444_V.func_225593_a_(false);
					if (player.func_208600_a(FluidTags.field_206959_a))
					{
						Minecraft.func_71410_x().field_71474_y.field_74351_w.func_225593_a_(false);
						Minecraft.func_71410_x().field_71474_y.field_74368_y.func_225593_a_(false);
						Minecraft.func_71410_x().field_71474_y.field_74366_z.func_225593_a_(false);
						Minecraft.func_71410_x().field_71474_y.field_74370_x.func_225593_a_(false);
						Minecraft.func_71410_x().field_71474_y.field_74312_F.func_225593_a_(false);
						Minecraft.func_71410_x().field_71474_y.field_74322_I.func_225593_a_(false);
					}
				}
			}
			// Second pass over the 18 slots: a passive zoan transformation whose canSneak() is
			// false forces the sneak binding field_228046_af_ off, unless
			// player.field_71075_bZ.field_75100_b is set.
			for (int i = 0; i < 18; i++)
			{
				if (ability_list != null && ability_list.isAbility(i))
				{
					ItemStack abilityStack = ability_list.getAbilityStack(i);
					if (AllAbilities.isAbilityOn(abilityStack))
					{
						AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);
						if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_PASSIVE))
						{
							if (IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass()))
							{
								IZoanTransformation abilityInstance = (IZoanTransformation)ability.getAbilityInstance();
								// ability_list is null-checked per slot in this loop, because this
								// loop sits outside the earlier null guard.
								if (!player.field_71075_bZ.field_75100_b && !abilityInstance.canSneak())
									Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
							}
						}
					}
				}
			}
			// The "zoan_cannot_sneak" and "fly" tags also block sneaking, both on the binding and
			// on the player, under the same field_75100_b exception.
			if ((player.func_184216_O().contains("zoan_cannot_sneak") || player.func_184216_O().contains("fly")) && !player.field_71075_bZ.field_75100_b)
			{
				Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
				player.func_226284_e_(false);
			}
			// This runs outside the func_184812_l_ guard, so field_74314_A is forced false under
			// diamond coating even when the guarded block is skipped.
			if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING))
				Minecraft.func_71410_x().field_71474_y.field_74314_A.func_225593_a_(false);
			// Either phoenix form resets field_70737_aN to zero on every call.
			if (AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_TRANSFORMATION) || AbilityHelper.isAbilityOn(player, AllAbilities.HYBRID_PHOENIX_TRANSFORMATION))
				player.field_70737_aN = 0;
		}

		// Work from here on runs once per tick, at the START phase only.
		if (event.phase == TickEvent.Phase.START)
		{
			if (player != null)
			{
				IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
				// Repeats the hotbar and key locking from above at the START phase. The
				// knocked_out and drowning lists here cover seven and seven bindings instead of
				// nine.
				if (ability_list != null && ability_list.isHotbarActive() && Minecraft.func_71410_x().field_71462_r == null)
				{
					KeyBinding[] keyBindsHotbar = Minecraft.func_71410_x().field_71474_y.field_151456_ac;
					for (int i = 0; i < 9; i++)
					{
						if (keyBindsHotbar[i].func_151468_f()) keyBindsHotbar[i].func_225593_a_(false);
					}
				}
				if (player.func_70644_a(EffectsInit.knocked_out.get()))
				{
					Minecraft.func_71410_x().field_71474_y.field_74314_A.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_151444_V.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74351_w.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74368_y.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74366_z.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_74370_x.func_225593_a_(false);
				}
				if (player.func_184216_O().contains("drowning") && !player.func_184216_O().contains("bubbly_coating"))
				{
					Minecraft.func_71410_x().field_71474_y.field_74314_A.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
					Minecraft.func_71410_x().field_71474_y.field_151444_V.func_225593_a_(false);
					if (player.func_208600_a(FluidTags.field_206959_a))
					{
						Minecraft.func_71410_x().field_71474_y.field_74351_w.func_225593_a_(false);
						Minecraft.func_71410_x().field_71474_y.field_74368_y.func_225593_a_(false);
						Minecraft.func_71410_x().field_71474_y.field_74366_z.func_225593_a_(false);
						Minecraft.func_71410_x().field_71474_y.field_74370_x.func_225593_a_(false);
					}
				}
				if ((player.func_184216_O().contains("zoan_cannot_sneak") || player.func_184216_O().contains("fly")) && !player.field_71075_bZ.field_75100_b)
					Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
				if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING))
					Minecraft.func_71410_x().field_71474_y.field_74314_A.func_225593_a_(false);
				// "pressed_jump" keeps a countdown in IUserPowers. With a count of 1, the new
				// count is 0, the tag is removed and 0 is stored; a count that is already 0 stores
				// -1.
				if (player.func_184216_O().contains("pressed_jump"))
				{
					int tickCount = UserPowersProvider.getUserPowers(player).getTickCount() - 1;
					if (tickCount <= 0)
					{
						player.func_184197_b("pressed_jump");
					}
					UserPowersProvider.getUserPowers(player).setTickCount(tickCount);
				}

				// Scans every loaded entity in the client world for frozen statues still tagged
				// "look_alex".
				ClientWorld world = player.field_213837_d;
				for (Entity entity : world.func_217416_b())
				{
					if (entity instanceof FrozenEntityEntity)
					{
						if (entity.func_184216_O().contains("look_alex"))
						{
							// The statue's data holds the UUID of the player it was made from;
							// that player is looked up in this client world.
							UUID uuid = NBTUtil.func_186860_b(((FrozenEntityEntity)entity).data.func_74781_a("player_uuid"));
							boolean is_alex;
							// is_alex is true only when the player is loaded as a client player
							// and func_175154_l() returns "slim"; an absent player reports false.
							if (world.func_217371_b(uuid) instanceof AbstractClientPlayerEntity)
								is_alex = ((AbstractClientPlayerEntity)world.func_217371_b(uuid)).func_175154_l().equals("slim");
							else
								is_alex = false;
							DevilFruitsNetwork.CHANNEL.sendToServer(new FrozenStatueSlimClientPacket(entity.func_145782_y(), is_alex));
							// Removing the tag after sending means each statue is reported once,
							// unless the tag is added again.
							entity.func_184216_O().remove("look_alex");
						}
					}
				}

				// "light_ball" wins over normal flight: motion becomes the look vector times 3 on
				// every axis, with no clamp, unless field_75100_b is set.
				if (!player.field_71075_bZ.field_75100_b && player.func_184216_O().contains("light_ball"))
				{
					Vector3d flyMotion = player.func_70040_Z().func_216372_d(3.0F, 3.0F, 3.0F);
					player.func_213317_d(flyMotion);
				}
				else if (!player.func_184812_l_() && !player.func_233570_aj_() && player.func_184216_O().contains("fly") && !player.func_204805_cN())
				{
					// The flying speed scales every movement choice below. The first held binding
					// in the order checked decides the motion, and field_74314_A counts only while
					// the sprint binding is up.
					float speed = UserPowersProvider.getUserPowers(player).getFlyingSpeed();
					GameSettings set = Minecraft.func_71410_x().field_71474_y;
					Vector3d flyMotion;
					// Sprint is cancelled locally once its binding is released, matching the first
					// check in this handler.
					if (!set.field_151444_V.func_151470_d() && player.func_70051_ag()) player.func_70031_b(false);
					// Example with speed 0.3: field_74314_A gives vertical 1.5; field_74351_w
					// gives the look vector times 1.5; field_74368_y gives the reverse; sprint
					// alone subtracts 0.15 from the vertical motion. With nothing held, vertical
					// motion follows 0.1 times cos(field_70173_aa times 0.5), so it swings between
					// -0.1 and 0.1.
					if (set.field_74314_A.func_151470_d() && !set.field_151444_V.func_151470_d())
						flyMotion = new Vector3d(player.func_213322_ci().field_72450_a, speed * 5.0F, player.func_213322_ci().field_72449_c);
					else if (set.field_74351_w.func_151470_d())
						flyMotion = player.func_70040_Z().func_216372_d(5.0F * speed, 5.0F * speed, 5.0F * speed);
					else if (set.field_74368_y.func_151470_d())
						flyMotion = player.func_70040_Z().func_216372_d(-5.0F * speed, -5.0F * speed, -5.0F * speed);
					else if (set.field_151444_V.func_151470_d())
						flyMotion = player.func_213322_ci().func_72441_c(0.0D, -0.5F * speed, 0.0D);
					else
						flyMotion = new Vector3d(player.func_213322_ci().field_72450_a, 0.1F * Math.cos(player.field_70173_aa * 0.5F), player.func_213322_ci().field_72449_c);
					// Each axis is clamped to the range -2 to 2. At speed 0.5, the 2.5 vertical
					// lift is cut to 2.0.
					float max = 2.0F;
					flyMotion = new Vector3d(MathHelper.func_151237_a(flyMotion.field_72450_a, -max, max), MathHelper.func_151237_a(flyMotion.field_72448_b, -max, max), MathHelper.func_151237_a(flyMotion.field_72449_c, -max, max));
					player.func_213317_d(flyMotion);
				}

				// While the sneak cooldown is positive, it drops by one each START tick.
				// Sneak-key-down is cleared and "sneak_ability" is removed locally and in a
				// packet, so a new special ability cannot fire. A cooldown of 40 blocks it for 40
				// ticks.
				IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
				if (userPowers.getSneakCooldown() > 0)
				{
					userPowers.setSneakCooldown(userPowers.getSneakCooldown() - 1);
					userPowers.setSneakKeyDown(false);
					player.func_184216_O().remove("sneak_ability");
					DevilFruitsNetwork.CHANNEL.sendToServer(new PlayerTagClientPacket("sneak_ability", true));
				}
				else if (userPowers.getSneakCooldown() < 0) userPowers.setSneakCooldown(0);
			}
		}
	}

	/**
	 * Any click becomes a special-ability attempt: a non-attack click counts as right-click, an
	 * attack as left-click.
	 */
	@SubscribeEvent
	public static void onClickInputEvent(InputEvent.ClickInputEvent event)
	{
		boolean isRightClick = !event.isAttack();
		SpecialAbilityEvent(Minecraft.func_71410_x().field_71439_g, isRightClick);
	}

	/**
	 * Fires a transformation's timed special ability. canUseSpecialAbility must return an entity
	 * type rather than null, the sneak cooldown must be zero, and the sneak key must be recorded
	 * as down. Cooldown and start timer are looked up for that type and click side.
	 */
	@SuppressWarnings("deprecation")
	private static void SpecialAbilityEvent(PlayerEntity player, boolean isRightClick)
	{
		EntityType<?> transformation_type = AbilityHelper.canUseSpecialAbility(player, isRightClick);
		if (transformation_type != null)
		{
			int cooldown = AbilityHelper.getSpecialAbilityCooldown(transformation_type, player, isRightClick);
			int startTimer = AbilityHelper.getSpecialAbilityStartTimer(transformation_type, player, isRightClick);
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			if (userPowers.getSneakCooldown() == 0 && userPowers.isSneakKeyDown())
			{
				// The server receives the start timer and decides the rest. Locally, the cooldown
				// is armed for the START tick countdown to drain, and the sneak binding is forced
				// to false.
				DevilFruitsNetwork.CHANNEL.sendToServer(new TimedAbilityClientPacket(startTimer, transformation_type, isRightClick));
				userPowers.setSneakCooldown(cooldown);
				Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
			}
		}
	}

}
