package fr.dorvitia.devilfruits.rules;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllHakiCategories.*;
import static org.junit.jupiter.api.Assertions.*;

/** Haki experience -> levels, the categories opened by others, conqueror's gate (AllHakiCategories, DefaultUserPowers.setHakiExp). */
class HakiLevelRulesTest extends HostTest {
    @Test
    void hakiLevelRules() {
        run("/df haki addExp OBSERVATION 625", "/df haki addExp PRECOGNITION 625");
        // sqrt(625) = 25, and 25 * 0.04 = 1 for observation.
        assertEquals(1, powers().getHakiLevel(OBSERVATION));   // great category: sqrt(exp) * 0.04
        // 25 * 0.035 = 0.875, rounded down to 0.
        assertEquals(0, powers().getHakiLevel(PRECOGNITION));  // sub-category: sqrt(exp) * 0.035
        // MAX_EXP drives coating up to its maximum level.
        run("/df haki addExp COATING " + MAX_EXP);
        assertEquals(COATING.getMaxLevel(), powers().getHakiLevel(COATING));   // clamped to the category's max
        assertEquals(0, powers().getHakiLevel(EMISSION));
        run("/df haki setLevel ARMAMENT 5");   // armament 5 with coating >= 6 opens emission
        assertEquals(1, powers().getHakiLevel(EMISSION));
        assertTrue(abilities().hasAbility(new ItemStack(ItemsInit.emission_aura_coating.get())));
        // The player is no longer a holder, so the ambition experience must not move.
        powers().setHasConquerorHaki(false);   // conqueror's categories move only for holders (or creative players)
        int ambition = powers().getHakiExp(AMBITION);
        powers().increaseHakiExp(host.getPlayer(), 1000, AMBITION);
        assertEquals(ambition, powers().getHakiExp(AMBITION));
    }
}
