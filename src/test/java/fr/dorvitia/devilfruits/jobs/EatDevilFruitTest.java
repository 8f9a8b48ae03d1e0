/*
 * Drives the host through eating the Hie Hie fruit and then a second fruit, checking the player's
 * powers and abilities and the world's saved fruit data after each step. One saved-data object is
 * read in both phases, so the second phase sees the first one's changes.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Eat a devil fruit; a second one kills a survival player. */
class EatDevilFruitTest extends HostTest {
    @Test
    void eatingAFruitGivesItsPowersAndASecondOneKills() {
        run("give devilfruits:hie_hie_no_mi", "use");
        assertTrue(powers().hasDevilFruit(AllDevilFruits.HIE_HIE_NO_MI));
        for (AllAbilities a : new AllAbilities[] {AllAbilities.ICE_AURA, AllAbilities.ICE_SWORD, AllAbilities.ICE_TRIDENT})
            assertTrue(abilities().hasAbility(a.getAbilityStack()), a.name());
        assertFalse(abilities().hasAbility(AllAbilities.ICE_TOUCH.getAbilityStack()));   // level 2
        // data is fetched once and reused after the second fruit, so the later checks rely on this
        // same object showing the restored availability.
        AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
        assertFalse(data.canFruitBeEaten(AllDevilFruits.HIE_HIE_NO_MI));
        assertFalse(data.canFruitGenerate(AllDevilFruits.HIE_HIE_NO_MI));

        // A survival player who has already eaten a fruit dies on using a second one, and both
        // fruits become eatable again.
        run("give devilfruits:mera_mera_no_mi", "use");
        assertTrue(host.getPlayer().func_233643_dh_());   // dead
        assertFalse(powers().hasDevilFruit());
        assertFalse(abilities().hasAbility(AllAbilities.ICE_AURA.getAbilityStack()));
        assertTrue(data.canFruitBeEaten(AllDevilFruits.HIE_HIE_NO_MI) && data.canFruitBeEaten(AllDevilFruits.MERA_MERA_NO_MI));
    }
}
