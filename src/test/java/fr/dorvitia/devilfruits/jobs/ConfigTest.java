package fr.dorvitia.devilfruits.jobs;

import example.host.ExampleHost;
import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.data.Config;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.*;

/** The config values the code reads: defaults in force, a value changed in the config file changes the behaviour. */
class ConfigTest extends HostTest {
    @Test
    void defaultsAreInForceAndAChangedValueChangesTheBehaviour() throws Exception {
        // c is read again after each restart: the same Config.COMMON object gives the values of
        // whichever host started last.
        Config.Common c = Config.COMMON;
        assertEquals(5, c.maxCreativeFruits.get());
        assertTrue(c.areLogiaInvulnerable.get() && c.canGetHakiInSurvival.get() && c.isConquerorTheOneModeOn.get() && c.isConquerorAdvancementModeOn.get());
        assertFalse(c.isConquerorHakiMasteryModeOn.get() || c.doesDeathRemoveDevilFruit.get());
        assertEquals(5.0, c.chanceToGetConquerorHakiOnSpawn.get());
        assertEquals(0.0, c.chanceForAnEntityToSpawnWithHaki.get());
        assertTrue(Config.CLIENT.shouldEnergyRenderedAsAnOutilineOnFoodBar.get() && !Config.CLIENT.shouldEnergyBeRenderedAsAnAdditionalBarLikeWillpower.get());

        Path dir = Paths.get("config"), file = dir.resolve("devilfruits-common.toml");
        // Only a directory this test created is removed afterwards; an existing config directory
        // stays.
        boolean madeDir = !Files.exists(dir);
        Files.createDirectories(dir);
        // The section and keys have to match what the config reads. Otherwise the defaults stay in
        // force and the assertions below fail.
        Files.writeString(file, "[Config]\nareLogiaInvulnerable = false\nchanceToGetConquerorHakiOnSpawn = 100.0\nmaxCreativeFruits = 99\n");
        try {
            host = ExampleHost.start();   // the file is read at the start
            assertEquals(5, c.maxCreativeFruits.get());   // out of range: corrected to the default
            assertTrue(powers().hasConquerorHaki());   // every new player is born with conqueror's haki
            run("give devilfruits:hie_hie_no_mi", "use", "spawn minecraft:zombie 1.5 64 0.5", "tick 30");
            assertTrue(host.getPlayer().func_110143_aJ() < 20);   // the logia body no longer lets the blows through
        } finally {
            // The cleanup runs even when an assertion fails, so the next start finds no file and
            // reads the defaults.
            Files.delete(file);
            if (madeDir) Files.delete(dir);
        }
        host = ExampleHost.start();   // no file: the defaults again
        assertTrue(c.areLogiaInvulnerable.get());
        assertFalse(powers().hasConquerorHaki());
    }
}
