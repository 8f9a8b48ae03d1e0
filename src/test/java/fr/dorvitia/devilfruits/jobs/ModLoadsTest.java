/*
 * Checks that the mod has loaded and set itself up. It counts the devilfruits entries in each
 * Forge registry against fixed totals. It then checks the capabilities on the server player, the
 * world and the client player, the message count on the mod's channel, the mastery criterion, an
 * attribute limit, the key bindings and a /df reply. Everything runs in one test on the host from
 * HostTest, so a failing registry count stops the setup checks after it from running.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListStorage;
import fr.dorvitia.devilfruits.capabilities.clientdata.ClientDataStorage;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersStorage;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataStorage;
import fr.dorvitia.devilfruits.objects.criteriontriggers.DevilFruitMasteryCriterionTrigger;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The mod loads in the example host. */
class ModLoadsTest extends HostTest {
    /**
     * Streams every key of the registry and keeps only those whose func_110624_b() equals
     * "devilfruits", so vanilla entries are left out of the total; a registry with none of the
     * mod's keys gives 0.
     */
    static long count(IForgeRegistry<?> r) { return r.getKeys().stream().filter(k -> k.func_110624_b().equals("devilfruits")).count(); }

    @Test
    void modLoadsRegistersAndSetsUp() throws Exception {
        assertEquals(40, count(ForgeRegistries.BLOCKS));
        // Written as a sum of two groups, but only the total of 180 is compared.
        assertEquals(141 + 39, count(ForgeRegistries.ITEMS));
        assertEquals(33, count(ForgeRegistries.ENTITIES));
        assertEquals(4, count(ForgeRegistries.TILE_ENTITIES));
        assertEquals(2, count(ForgeRegistries.CONTAINERS));
        assertEquals(14, count(ForgeRegistries.POTIONS));
        assertEquals(39, count(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(12, count(ForgeRegistries.SOUND_EVENTS));
        // The product of three counts must be 1, so each registry must hold exactly one
        // devilfruits entry: a 0 anywhere makes the product 0, and a 2 anywhere makes it at least
        // 2.
        assertEquals(1, count(ForgeRegistries.LOOT_MODIFIER_SERIALIZERS) * count(ForgeRegistries.FEATURES) * count(ForgeRegistries.RECIPE_SERIALIZERS));
        // common setup: capabilities on the player, the world and the client player; packets; criterion; attack damage maximum
        assertTrue(host.getPlayer().getCapability(UserPowersStorage.USER_POWERS_CAPABILITY).isPresent());
        assertTrue(host.getPlayer().getCapability(AbilityListStorage.ABILITY_LIST_CAPABILITY).isPresent());
        assertTrue(host.getWorld().getCapability(WorldDataStorage.WORLD_DATA_CAPABILITY).isPresent());
        assertTrue(host.getClient().field_71439_g.getCapability(ClientDataStorage.CLIENT_DATA_CAPABILITY).isPresent());
        // The channel's byId map is read by reflection, with setAccessible letting the test get at
        // the field whatever its access; its size must be 27.
        Field byId = SimpleChannel.class.getDeclaredField("byId");
        byId.setAccessible(true);
        assertEquals(27, ((Map<?, ?>) byId.get(DevilFruitsNetwork.CHANNEL)).size());
        assertTrue((Object) CriteriaTriggers.func_192119_a(DevilFruitMasteryCriterionTrigger.ID) instanceof DevilFruitMasteryCriterionTrigger);
        // Passing 50000 to func_111108_a must give back 10000, so any larger value is held at
        // 10000.
        assertEquals(10000.0, Attributes.field_233823_f_.func_111108_a(50000.0));
        // client setup: key bindings; the /df command answers
        for (String key : new String[] {"devilfruits.ability_list", "devilfruits.hotbar", "devilfruits.switch_hotbar"})
            assertTrue(host.getClient().field_71474_y.field_74324_K.contains(KeyBinding.byName(key)), key);
        // run returns the command's output text, which must contain the armament haki translation
        // key.
        assertTrue(run("/df haki info").contains("devilfruits.localized_text.armament_haki"));
    }
}
