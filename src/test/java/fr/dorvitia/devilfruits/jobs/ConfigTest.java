package fr.dorvitia.devilfruits.jobs;

import example.host.ExampleHost;
import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.data.Config;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** JOBS.md row 37: the config values the code reads: defaults in force, a changed value changes the behaviour. */
class ConfigTest extends HostTest {
    @Test
    void defaultsAreInForceAndAChangedValueChangesTheBehaviour() {
        Config.Common c = Config.COMMON;
        assertEquals(5, c.maxCreativeFruits.get());
        assertTrue(c.areLogiaInvulnerable.get() && c.canGetHakiInSurvival.get() && c.isConquerorTheOneModeOn.get() && c.isConquerorAdvancementModeOn.get());
        assertFalse(c.isConquerorHakiMasteryModeOn.get() || c.doesDeathRemoveDevilFruit.get());
        assertEquals(5.0, c.chanceToGetConquerorHakiOnSpawn.get());
        assertEquals(0.0, c.chanceForAnEntityToSpawnWithHaki.get());
        assertTrue(Config.CLIENT.shouldEnergyRenderedAsAnOutilineOnFoodBar.get() && !Config.CLIENT.shouldEnergyBeRenderedAsAnAdditionalBarLikeWillpower.get());

        c.chanceToGetConquerorHakiOnSpawn.set(100.0);   // every new player is born with conqueror's haki
        try {
            host = ExampleHost.start();
            assertTrue(powers().hasConquerorHaki());
            c.isConquerorTheOneModeOn.set(false);
            host = ExampleHost.start();
            assertFalse(powers().hasConquerorHaki());
        } finally {
            c.chanceToGetConquerorHakiOnSpawn.set(5.0);
            c.isConquerorTheOneModeOn.set(true);
        }
    }
}
