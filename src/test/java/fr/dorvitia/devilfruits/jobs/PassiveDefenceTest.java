package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Job 27: a mob's hit passes through a logia user, unless the logia is stopped by water (powers off). */
class PassiveDefenceTest extends HostTest {
    @Test
    void logiaIgnoresAMobsHit() {
        run("give devilfruits:hie_hie_no_mi", "use", "spawn minecraft:zombie 1.5 64 0.5", "tick 30");
        assertEquals(20.0F, host.getPlayer().func_110143_aJ());
        run("block 0 64 0 minecraft:water", "block 0 65 0 minecraft:water", "tp 0.5 64 0.5", "tick 30");   // in water the logia body is solid again
        assertTrue(host.getPlayer().func_110143_aJ() < 20.0F);
    }
}
