/*
 * Turns the local player's mouse clicks and key events into local state changes and server
 * packets. On an attack click, each active passive ability with positive reach may report a
 * farther living target to the server. Some player states cancel the click. Key events are split
 * by GLFW action. Presses handle a jump double-press toggle and the sneak flag; releases open the
 * power menu, drive the ability hotbar or fire hotbar slots; repeats re-assert sneak. The three
 * static bindings are shared by registerKeys and the release branch.
 */
package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.clientdata.ClientDataProvider;
import fr.dorvitia.devilfruits.capabilities.clientdata.IClientData;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.containers.AbilityListContainer;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.client.ActivateAbilityClientPacket;
import fr.dorvitia.devilfruits.packets.client.ExtendedReachClientPacket;
import fr.dorvitia.devilfruits.packets.client.OpenPowerMenuClientPacket;
import fr.dorvitia.devilfruits.packets.client.PlayerTagClientPacket;
import fr.dorvitia.devilfruits.packets.client.SwitchHotbarClientPacket;
import fr.dorvitia.devilfruits.packets.client.TriggerHotbarClientPacket;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Subscribed on the Forge bus for the client dist only, so both handlers can read Minecraft client
 * fields directly.
 */
@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class InputEvents {

    /**
     * Handlers compare the key code against getKey() on these bindings rather than the default
     * keys, so a rebinding by the player is honoured.
     */
    public static KeyBinding openAbilityList = new KeyBinding("devilfruits.ability_list", GLFW.GLFW_KEY_I, "key.categories.gameplay");
    public static KeyBinding triggerHotbar = new KeyBinding("devilfruits.hotbar", GLFW.GLFW_KEY_G, "key.categories.gameplay");
    public static KeyBinding switchHotbar = new KeyBinding("devilfruits.switch_hotbar", GLFW.GLFW_KEY_GRAVE_ACCENT, "key.categories.gameplay");

    /**
     * Hands the three static bindings to ClientRegistry; nothing else in this class registers
     * them.
     */
    public static void registerKeys() {

        ClientRegistry.registerKeyBinding(openAbilityList);
        ClientRegistry.registerKeyBinding(triggerHotbar);
        ClientRegistry.registerKeyBinding(switchHotbar);
    }

    @SubscribeEvent
    public static void onClickInputEvent(InputEvent.ClickInputEvent event) {
        // When this field is null, the whole handler does nothing, including cancellation.
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            if(event.isAttack()) {
                IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
                // Slots 0 to 17 are scanned with no break, so each active passive ability with a
                // positive reach can send its own packet for the same click.
                for(int i = 0; i < 18; i++) {
                    if (ability_list.isAbility(i)) {
                        ItemStack abilityStack = ability_list.getAbilityStack(i);
                        fr.dorvitia.devilfruits.enums.AllAbilities ability = fr.dorvitia.devilfruits.enums.AllAbilities.getAbilityEnum(abilityStack);
                        if (IPassiveAbility.class.isAssignableFrom(ability.getAbilityClass())) {
                            if(fr.dorvitia.devilfruits.enums.AllAbilities.isAbilityOn(abilityStack)) {
                                double attack_reach_distance = ((IPassiveAbility) ability.getAbilityInstance()).getReachDistant(player);
                                // A reach of zero or below means the ability adds no reach and is
                                // skipped.
                                if (attack_reach_distance > 0) {
                                    Entity defaultTarget = null;
                                    // The default target stays null unless the current hit result
                                    // is an entity hit.
                                    if (Minecraft.func_71410_x().field_71476_x instanceof EntityRayTraceResult) {
                                        defaultTarget = ((EntityRayTraceResult) Minecraft.func_71410_x().field_71476_x).func_216348_a();
                                    }
                                    Entity viewEntity = AbilityHelper.getLookedEntity(player, attack_reach_distance);
                                    // A packet goes out only when the entity found at the ability
                                    // reach differs from the default target. For example, with
                                    // nothing under the crosshair but a living entity within
                                    // reach, its id is sent. If both are the same entity, or both
                                    // are null, nothing is sent.
                                    if (viewEntity != defaultTarget) {
                                        if (viewEntity instanceof LivingEntity) {
                                            // An entity for which func_184215_y(player) returns
                                            // true is never sent.
                                            if (!viewEntity.func_184215_y(player)) {
                                                DevilFruitsNetwork.CHANNEL.sendToServer(new ExtendedReachClientPacket(viewEntity.func_145782_y()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Cancellation is decided after the reach scan, so a canceled click may already have
            // sent ExtendedReachClientPacket messages.
            if (player.func_70644_a(EffectsInit.knocked_out.get())) {
                event.setCanceled(true);
            } else if (AbilityHelper.isAbilityOn(player, fr.dorvitia.devilfruits.enums.AllAbilities.DIAMOND_FULL_COATING)) {
                event.setCanceled(true);
            }
            // All three conditions must hold: the "drowning" entry is present, "bubbly_coating" is
            // absent, and the player is in the fluid tag held by FluidTags.field_206959_a.
            if (player.func_184216_O().contains("drowning")) {
                if(!player.func_184216_O().contains("bubbly_coating")) {
                    if (player.func_208600_a(FluidTags.field_206959_a)) {
                        event.setCanceled(true);
                    }
                }
            }
        }
    }

    /**
     * Reacts to every key event, not only the mod's bindings; the final sneak override runs
     * whatever key or action arrived.
     */
    @SubscribeEvent
    public static void onKeyPressed(InputEvent.KeyInputEvent event) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            GameSettings gameSettings = Minecraft.func_71410_x().field_71474_y;
            Screen currentScreen = Minecraft.func_71410_x().field_71462_r;
            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            // GLFW action codes: 1 is press, 0 is release, 2 is repeat.
            if (event.getAction() == 1) {
                // A press of F3 itself is ignored here. The combination is only seen when the
                // second key arrives while F3 is still held down.
                if(event.getKey() != GLFW.GLFW_KEY_F3) {
                    // F3 + B toggles the debug bounding box flag
                    boolean f3AndB = InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), GLFW.GLFW_KEY_F3) && event.getKey() == 66;
                    if (f3AndB) {
                        IClientData clientData = ClientDataProvider.getClientData((AbstractClientPlayerEntity) player);
                        CompoundNBT additionalClientData = clientData.getAdditionalClientData();
                        boolean isDebugBoundingBox = false;
                        // Toggles a flag that starts absent. The first F3+B stores true, the next
                        // stores false, then true again.
                        if (additionalClientData.func_74764_b("boolean_is_debug_bounding_box")) {
                            isDebugBoundingBox = !additionalClientData.func_74767_n("boolean_is_debug_bounding_box");
                        } else {
                            isDebugBoundingBox = true;
                        }
                        additionalClientData.func_74757_a("boolean_is_debug_bounding_box", isDebugBoundingBox);
                    }
                }
                // Only acts when func_184812_l_ is false and no screen is open.
                if (event.getKey() == gameSettings.field_74314_A.getKey().func_197937_c()) {
                    if (!player.func_184812_l_() && currentScreen == null) {
                        boolean isJumping = player.func_184216_O().contains("pressed_jump");
                        // A second jump press while "pressed_jump" is present flips "fly". It is
                        // set only when absent and "is_bird" is present; every other case clears
                        // it. Either way the press consumes "pressed_jump" and resets the tick
                        // count to 0.
                        if(isJumping) {
                            if (!player.func_184216_O().contains("fly") && player.func_184216_O().contains("is_bird")) {
                                player.func_184211_a("fly");
                                DevilFruitsNetwork.CHANNEL.sendToServer(new PlayerTagClientPacket("fly", false));
                            } else {
                                player.func_184197_b("fly");
                                DevilFruitsNetwork.CHANNEL.sendToServer(new PlayerTagClientPacket("fly", true));
                            }
                            player.func_184197_b("pressed_jump");
                            userPowers.setTickCount(0);
                        }else{
                            // A first press arms the double-press by setting "pressed_jump" and a
                            // tick count of 20.
                            player.func_184211_a("pressed_jump");
                            userPowers.setTickCount(20);
                        }
                    }
                } else if (event.getKey() == gameSettings.field_228046_af_.getKey().func_197937_c()) {
                    // A nonzero sneak cooldown ignores the press entirely: no flag, no entry, no
                    // packet.
                    if (userPowers.getSneakCooldown() == 0) {
                        userPowers.setSneakKeyDown(true);
                        player.func_184216_O().add("sneak_ability");
                        DevilFruitsNetwork.CHANNEL.sendToServer(new PlayerTagClientPacket("sneak_ability", false));
                    }
                }
            } else if (event.getAction() == 0) {
                // Release handling starts with a gate for the power menu and the hotbar keys. It
                // opens for any haki category with a level above 0 that RenderHelper allows in the
                // menu, or else for a devil fruit or any ability in the list.
                IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
                boolean shouldBeAbleToOpenMenu = false;
                for (AllHakiCategories hakiType : AllHakiCategories.values()) {
                    if (userPowers.getHakiLevel(hakiType) > 0) {
                        if (RenderHelper.canRenderHakiInMenu(player, hakiType)) {
                            shouldBeAbleToOpenMenu = true;
                            break;
                        }
                    }
                }
                if(!shouldBeAbleToOpenMenu) {
                    if (userPowers.hasDevilFruit() || ability_list.hasAbility()) {
                        shouldBeAbleToOpenMenu = true;
                    }
                }

                if (event.getKey() == openAbilityList.getKey().func_197937_c() && shouldBeAbleToOpenMenu) {
                    // The menu request is also allowed while the open container is an
                    // AbilityListContainer, not only with no screen.
                    if (currentScreen == null || player.field_71070_bA instanceof AbilityListContainer) {
                        DevilFruitsNetwork.CHANNEL.sendToServer(new OpenPowerMenuClientPacket());
                    }
                }else if (event.getKey() == triggerHotbar.getKey().func_197937_c() && shouldBeAbleToOpenMenu) {
                    if (currentScreen == null) {
                        // The hotbar is toggled locally first, then the server is told, so the
                        // following isHotbarActive check already sees the new state.
                        ability_list.triggerHotbar();
                        DevilFruitsNetwork.CHANNEL.sendToServer(new TriggerHotbarClientPacket());
                    }
                }
                else if (event.getKey() == switchHotbar.getKey().func_197937_c() && shouldBeAbleToOpenMenu) {
                    if (currentScreen == null) {
                        // Switching only happens while the hotbar is active; the sound plays
                        // locally at volume 10 and pitch 2.6.
                        if(ability_list.isHotbarActive()) {
                            DevilFruitsNetwork.CHANNEL.sendToServer(new SwitchHotbarClientPacket());
                            player.func_184185_a(SoundsInit.switch_hotbar.get(), 10f, 2.6f);
                        }
                    }
                }
                else if (event.getKey() == gameSettings.field_228046_af_.getKey().func_197937_c()) {
                    // Releasing the sneak key is not gated on the menu check or the cooldown, so
                    // the flag and "sneak_ability" are always cleared.
                    userPowers.setSneakKeyDown(false);
                    player.func_184216_O().remove("sneak_ability");
                    DevilFruitsNetwork.CHANNEL.sendToServer(new PlayerTagClientPacket("sneak_ability", true));
                }
                // This runs independently of the chain above. Binding i of the array maps to
                // ability slot i, and an empty slot sends nothing.
                if(ability_list.isHotbarActive()) {
                    if(currentScreen == null) {
                        KeyBinding[] keys = gameSettings.field_151456_ac;
                        for (int i = 0; i < keys.length; ++i) {
                            if (event.getKey() == keys[i].getKey().func_197937_c()) {
                                if(ability_list.isAbility(i)) {
                                    DevilFruitsNetwork.CHANNEL.sendToServer(new ActivateAbilityClientPacket(i));
                                }
                            }
                        }
                    }
                }
            } else if (event.getAction() == 2) {
                if (event.getKey() == gameSettings.field_228046_af_.getKey().func_197937_c()) {
                    if (userPowers.getSneakCooldown() == 0) {
                        userPowers.setSneakKeyDown(true);
                        player.func_184216_O().add("sneak_ability");
                        DevilFruitsNetwork.CHANNEL.sendToServer(new PlayerTagClientPacket("sneak_ability", false));
                    }
                }
            }
            // Unless field_75100_b is set, a "zoan_cannot_sneak" or "fly" entry forces the sneak
            // binding and the player's sneak state off after every key event.
            if (!player.field_71075_bZ.field_75100_b && (player.func_184216_O().contains("zoan_cannot_sneak") || player.func_184216_O().contains("fly"))) {
                Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_225593_a_(false);
                player.func_226284_e_(false);
            }
        }
    }
}
