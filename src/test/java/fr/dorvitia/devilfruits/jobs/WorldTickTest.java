package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** JOBS.md row 39: queued explosions and electrified entities of the world data are resolved on world ticks. */
class WorldTickTest extends HostTest {
    @Test
    void queuedExplosionsAndElectricShockResolveOnWorldTicks() {
        run("spawn zombie 0.5 64 5.5");
        LivingEntity zombie = entities(ZombieEntity.class).get(0);
        IWorldData data = WorldDataProvider.getWorldData(host.getWorld());
        data.addExplosion(new ListedExplosion(null, 8.5, 63, -8.5, 2F, Explosion.Mode.DESTROY));   // as an Ultimate Heaviness landing queues it
        zombie.func_195064_c(new EffectInstance(EffectsInit.electric_shock_effect.get(), 200));
        assertTrue(data.getElectrifiedEntities().containsKey(zombie.func_145782_y()));
        assertEquals(1, data.getExplosions().size());
        assertTrue(host.getWorld().func_180495_p(new BlockPos(8, 63, -9)).func_203425_a(Blocks.field_196658_i));

        run("tick");
        assertTrue(data.getExplosions().isEmpty());
        assertTrue(host.getWorld().func_180495_p(new BlockPos(8, 63, -9)).func_196958_f());   // blown up
        float health = zombie.func_110143_aJ();
        for (int i = 0; i < 21 && zombie.func_110143_aJ() == health; i++) run("tick");   // first shock within 10..20 ticks
        assertTrue(zombie.func_110143_aJ() < health);
        assertTrue(zombie.func_70644_a(EffectsInit.slowness_effect.get()));
    }
}
