/*
 * Round-trips world data that holds one queued explosion and one electrified zombie through
 * WorldDataStorage: it is written to NBT, read into a fresh DefaultWorldData, and written again.
 * The second tag must equal the first, and both the explosion and the zombie's id must be present
 * after the read.
 */
package fr.dorvitia.devilfruits.rules;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.capabilities.worlddata.DefaultWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataStorage;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.nbt.INBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.Explosion;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Rule: the world data storage writes and reads back the same data (the player storages' round trip is PersistenceTest's relog). */
class WorldDataStorageRulesTest extends HostTest {
    @Test
    void worldDataWritesAndReadsBackEqual() {
        run("spawn zombie 0.5 64 5.5");
        IWorldData data = WorldDataProvider.getWorldData(host.getWorld());
        LivingEntity zombie = entities(ZombieEntity.class).get(0);
        // The zombie receives the shock effect directly, for 200 ticks, and it is the only entity
        // looked up in the electrified map at the end.
        zombie.func_195064_c(new EffectInstance(EffectsInit.electric_shock_effect.get(), 200));   // no verb gives an effect
        data.addExplosion(new ListedExplosion(zombie, 1, 2, 3, 4F, Explosion.Mode.BREAK));
        WorldDataStorage ws = new WorldDataStorage();
        INBT nbt = ws.writeNBT(WorldDataStorage.WORLD_DATA_CAPABILITY, data, null);
        DefaultWorldData read = new DefaultWorldData();
        ws.readNBT(WorldDataStorage.WORLD_DATA_CAPABILITY, read, null, nbt);
        // Comparing whole tags catches any field that the read drops or alters, which the size and
        // key checks below would miss.
        assertEquals(nbt, ws.writeNBT(WorldDataStorage.WORLD_DATA_CAPABILITY, read, null));
        assertEquals(1, read.getExplosions().size());
        assertTrue(read.getElectrifiedEntities().containsKey(zombie.func_145782_y()));
    }
}
