package fr.dorvitia.devilfruits.rules;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixTransformation;
import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import net.minecraft.util.DamageSource;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllDevilFruits.TORI_TORI_NO_MI_PHOENIX;
import static org.junit.jupiter.api.Assertions.*;

/** Death rules: the phoenix revive count, experience lost by a mastered fruit, doesDeathRemoveDevilFruit (ServerEvents.onLivingDeathEvent, DefaultUserPowers.manageDevilFruitsAtUserDeath). */
class DeathRulesTest extends HostTest {
    @Test
    void deathRules() {
        // Twenty ticks after the press complete the form before the deaths begin.
        eatAndEquip(TORI_TORI_NO_MI_PHOENIX, AllAbilities.PHOENIX_TRANSFORMATION);
        run("key key.hotbar.1", "tick 20");
        for (int i = 1; i <= PhoenixTransformation.MAX_DEATH_COUNT; i++) {   // in phoenix form the first deaths are revived
            kill();
            assertTrue(host.getPlayer().func_70089_S());
            // Each revive adds one to the count kept in the additional data.
            assertEquals(i, powers().getAdditionalData().func_74762_e(PhoenixTransformation.DEATH_COUNT_KEY));
        }
        // Experience is read before the real death so the loss can be measured.
        int exp = powers().getDevilFruitExperience(host.getPlayer(), TORI_TORI_NO_MI_PHOENIX);
        kill();   // past the count: a real death; a mastered fruit only loses experience ("generic": 10)
        assertFalse(host.getPlayer().func_70089_S());
        // The fruit is checked only after a tick.
        run("tick");
        assertTrue(powers().hasDevilFruit(TORI_TORI_NO_MI_PHOENIX));
        assertEquals(exp - 10, powers().getDevilFruitExperience(host.getPlayer(), TORI_TORI_NO_MI_PHOENIX));
        // This config is global, so finally puts it back to false and later tests see it off even
        // if this one fails.
        Config.COMMON.doesDeathRemoveDevilFruit.set(true);
        try {
            kill();
            run("tick");
            assertFalse(powers().hasDevilFruit());
        } finally { Config.COMMON.doesDeathRemoveDevilFruit.set(false); }
    }

    /** Lethal damage, once the last hit's invulnerability time is over. */
    void kill() { run("tick 11"); host.getPlayer().func_70097_a(DamageSource.field_76377_j, 1000F); }
}
