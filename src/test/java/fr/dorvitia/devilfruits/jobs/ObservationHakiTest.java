package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.abilities.haki.observation.FutureVision;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static org.junit.jupiter.api.Assertions.*;

/** Observation haki from the hotbar: Future Vision, once ready, dodges a mob's hit; starting Intent Sensing stops it. */
class ObservationHakiTest extends HostTest {
    @Test
    void futureVisionDodgesAndOneSensingAtATime() {
        run("/df haki setLevel PERCEPTION 10", "/df haki setLevel PRECOGNITION 10", "/df haki setLevel OBSERVATION 10");
        equip(FUTURE_VISION, INTENT_SENSING);
        run("key key.hotbar.1", "tick");
        // the readiness counter is seeded full from the observation level: 70 + 20 + 20 + 10 -> a 100 % dodge chance
        assertEquals(FutureVision.MAX_RESET_LAST_ATTACK_TICK_COUNTER - 10, powers().getAdditionalData().func_74762_e(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY));
        run("tick 59");
        run("spawn minecraft:zombie 1.5 64 0.5", "tick 2");
        assertEquals(20.0F, host.getPlayer().func_110143_aJ());   // the zombie's 3-damage hit was dodged
        run("key key.hotbar.2", "tick");
        assertTrue(AbilityHelper.isAbilityOn(host.getPlayer(), INTENT_SENSING));
        assertFalse(AbilityHelper.isAbilityOn(host.getPlayer(), FUTURE_VISION));
    }
}
