package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** A mob's hit passes through a logia user, unless the user switches the intangibility off or stands in water (powers off). */
class PassiveDefenceTest extends HostTest {
    @Test
    void logiaIgnoresAMobsHitUnlessSwitchedOffOrInWater() {
        eatAndEquip(AllDevilFruits.HIE_HIE_NO_MI, AllAbilities.DISABLING_INVULNERABILITY_HIE);
        // The zombie is one block away, and 30 ticks leave time for several blows. Health staying
        // at 20 shows none landed.
        run("spawn minecraft:zombie 1.5 64 0.5", "tick 30");
        assertEquals(20.0F, host.getPlayer().func_110143_aJ());
        run("key key.hotbar.1", "tick 25");   // Disabling Invulnerability: the blows land
        assertTrue(host.getPlayer().func_184216_O().contains("logia_invulnerability_disabled"));
        float hurt = host.getPlayer().func_110143_aJ();
        assertTrue(hurt < 20);
        // The player is moved back to the start after the blows. If health then stays equal, no
        // later blow landed.
        run("key key.hotbar.1", "tp 0.5 64 0.5", "tick 25");   // switched back on
        assertFalse(host.getPlayer().func_184216_O().contains("logia_invulnerability_disabled"));
        assertEquals(hurt, host.getPlayer().func_110143_aJ());
        // Two water blocks cover both the feet and the head.
        run("block 0 64 0 minecraft:water", "block 0 65 0 minecraft:water", "tp 0.5 64 0.5", "tick 30");   // in water the logia body is solid again
        assertTrue(host.getPlayer().func_110143_aJ() < hurt);
    }
}
