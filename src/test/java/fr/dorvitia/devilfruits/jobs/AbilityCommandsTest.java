/*
 * Drives the ability commands through the console and checks the player's ability list after each
 * step: add, remove of a duplicated ability, then removeAll.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** `/df ability add|remove|removeAll` add and remove abilities of the list. */
class AbilityCommandsTest extends HostTest {
    @Test
    void abilitiesAreAddedAndRemoved() {
        // FIRE_FIST is added twice, so the later remove has to clear a duplicate.
        String out = run("/df ability add ICE_AURA", "/df ability add FIRE_FIST", "/df ability add FIRE_FIST");
        // This checks only that the success text appears at least once in the combined output.
        assertTrue(out.contains(AllLocalizedTexts.SUCCESSFULLY_ADD_ABILITY_COMMAND.getLocalizedText()), out);
        assertTrue(abilities().hasAbility(AllAbilities.ICE_AURA.getAbilityStack()) && abilities().hasAbility(AllAbilities.FIRE_FIST.getAbilityStack()));
        out = run("/df ability remove FIRE_FIST");
        assertTrue(out.contains(AllLocalizedTexts.SUCCESSFULLY_REMOVE_ABILITY_COMMAND.getLocalizedText()), out);
        assertFalse(abilities().hasAbility(AllAbilities.FIRE_FIST.getAbilityStack()));   // every copy
        assertTrue(abilities().hasAbility(AllAbilities.ICE_AURA.getAbilityStack()));
        run("/df ability removeAll");
        // After removeAll, all 74 slots are checked, which covers both the hotbar and the list
        // indices.
        for (int i = 0; i < 74; i++) assertFalse(abilities().isAbility(i), "slot " + i);
    }
}
