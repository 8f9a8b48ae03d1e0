package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Job 30: special items: the gamma knife's cut, the bubbly coral's air coating. */
class SpecialItemsTest extends HostTest {
    @Test
    void gammaKnifeAndBubblyCoral() {
        run("give devilfruits:gamma_knife_item", "spawn minecraft:zombie", "attack");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        assertTrue(zombie.func_70644_a(EffectsInit.suspended_death_effect.get()) && zombie.func_110143_aJ() <= 11F);
        assertTrue(host.getPlayer().func_184614_ca().func_190926_b());   // the knife is used up
        run("give devilfruits:hie_hie_no_mi", "use", "give devilfruits:bubbly_coral", "use");
        assertTrue(host.getPlayer().func_184216_O().contains("bubbly_coating"));
        run("block 0 64 0 minecraft:water", "block 0 65 0 minecraft:water", "tick 20");
        assertTrue(powers().canUseFruit());   // coated in air, the fruit user keeps the powers in water
    }
}
