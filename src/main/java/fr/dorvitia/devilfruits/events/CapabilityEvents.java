/*
 * Attaches this mod's capability providers through Forge events, copies player data when a player
 * is cloned, and registers the capability types with CapabilityManager. Players get ability-list
 * and user-power providers, plus a client-data provider when their world reports field_72995_K.
 * Every World gets a world-data provider. The register methods set each interface's storage and
 * default factory. The client-data type is registered only through the client-only method, which
 * matches the client-side check used when attaching it.
 */
package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListStorage;
import fr.dorvitia.devilfruits.capabilities.abilitylist.DefaultAbilityList;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.clientdata.ClientDataProvider;
import fr.dorvitia.devilfruits.capabilities.clientdata.ClientDataStorage;
import fr.dorvitia.devilfruits.capabilities.clientdata.DefaultClientData;
import fr.dorvitia.devilfruits.capabilities.clientdata.IClientData;
import fr.dorvitia.devilfruits.capabilities.userpowers.DefaultUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersStorage;
import fr.dorvitia.devilfruits.capabilities.worlddata.DefaultWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataStorage;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CapabilityEvents {

    @SubscribeEvent
    public static void attachEntityCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players receive the "ability" and "powers" capabilities; every other entity is
        // skipped.
        if (event.getObject() instanceof PlayerEntity) {
            event.addCapability(new ResourceLocation("devilfruits", "ability"), new AbilityListProvider());
            event.addCapability(new ResourceLocation("devilfruits", "powers"), new UserPowersProvider());
        }
        // The player check is repeated, so this third capability depends on field_72995_K of the
        // entity's field_70170_p and is attached only when that is true.
        if (event.getObject() instanceof PlayerEntity && event.getObject().field_70170_p.field_72995_K)
            event.addCapability(new ResourceLocation("devilfruits", "client_data"), new ClientDataProvider());
    }

    @SubscribeEvent
    public static void attachWorldCapabilities(AttachCapabilitiesEvent<World> event) {
        // Every World gets this provider with no type check. Its key says "animations" but it
        // holds the IWorldData provider.
        event.addCapability(new ResourceLocation("devilfruits", "animations"), new WorldDataProvider());
    }

    @SubscribeEvent
    public static void keepDataAfterDeath(PlayerEvent.Clone event) {
        // This handler has no death check, so it runs on every clone event. User powers are copied
        // first and the ability list second, each from the original entity to the new one.
        DefaultUserPowers.copyData(event.getOriginal(), event.getPlayer());
        DefaultAbilityList.copyAbilityList(event.getOriginal(), event.getPlayer());
    }

    public static void registerCommonCapability() {
        // Each call pairs an interface with the storage that serialises it and a constructor
        // reference used as its default instance. The client-data type is left to
        // registerClientCapability.
        CapabilityManager.INSTANCE.register(IAbilityList.class, new AbilityListStorage(), DefaultAbilityList::new);
        CapabilityManager.INSTANCE.register(IUserPowers.class, new UserPowersStorage(), DefaultUserPowers::new);
        CapabilityManager.INSTANCE.register(IWorldData.class, new WorldDataStorage(), DefaultWorldData::new);
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerClientCapability() {
        // Marked client-only, so this registration exists only on the client, where the
        // client_data provider above is attached.
        CapabilityManager.INSTANCE.register(IClientData.class, new ClientDataStorage(), DefaultClientData::new);
    }

}
