/*
 * Checks two kinds of pending world-data work that are resolved on world ticks: an explosion
 * queued by a heavy landing and repeated shocks on an electrified entity. Each test fetches the
 * world's IWorldData first and keeps that reference, so later assertions see the list and map that
 * the ticks change. In the explosion case the queue must be filled before the single tick that
 * empties it.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static fr.dorvitia.devilfruits.enums.AllDevilFruits.*;
import static org.junit.jupiter.api.Assertions.*;

/** Queued explosions and electrified entities of the world data are resolved on world ticks. */
class WorldTickTest extends HostTest {
    @Test
    void heavyLandingExplosionIsQueuedAndDetonatedOnWorldTick() {
        IWorldData data = WorldDataProvider.getWorldData(host.getWorld());
        eatAndEquip(KILO_KILO_NO_MI, ULTIMATE_HEAVINESS);
        run("tp 0.5 80 0.5", "tick", "key key.hotbar.1");
        // Polls for at most 40 ticks and stops on the first tick that leaves something queued, so
        // the fall time from y 80 need not be known; if nothing is queued by then, the size check
        // below fails.
        for (int i = 0; i < 40 && data.getExplosions().isEmpty(); i++) run("tick");   // the landing queues a ListedExplosion
        assertEquals(1, data.getExplosions().size());
        // The ground block at the landing spot is still there before the detonating tick, so the
        // air check after that tick shows that the queued explosion removed it, not the landing.
        assertTrue(host.getWorld().func_180495_p(new BlockPos(0, 63, 0)).func_203425_a(Blocks.field_196658_i));
        run("tick");
        assertTrue(data.getExplosions().isEmpty());
        assertTrue(host.getWorld().func_180495_p(new BlockPos(0, 63, 0)).func_196958_f());   // blown up
    }

    @Test
    void electrifiedEntityIsShockedOnWorldTicks() {
        IWorldData data = WorldDataProvider.getWorldData(host.getWorld());
        run("tp 0.5 64 0.5 0 0", "spawn zombie 0.5 64 2.5");
        eatAndEquip(GORO_GORO_NO_MI, LIGHTNING_FORM);
        LivingEntity zombie = entities(ZombieEntity.class).get(0);
        run("key key.hotbar.1", "tick", "attack");   // the lightning body shocks what it hits
        // The map is keyed by entity id, the zombie's func_145782_y value.
        assertTrue(data.getElectrifiedEntities().containsKey(zombie.func_145782_y()));
        float health = zombie.func_110143_aJ();
        // Ticks until health first drops, at most 21 times; that covers the 10 to 20 tick delay
        // before the first shock with one tick to spare.
        for (int i = 0; i < 21 && zombie.func_110143_aJ() == health; i++) run("tick");   // first shock within 10..20 ticks
        assertTrue(zombie.func_110143_aJ() < health);
        assertTrue(zombie.func_70644_a(EffectsInit.slowness_effect.get()));
    }
}
