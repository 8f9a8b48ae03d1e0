/*
 * Checks the mapping between fruit experience and level in both directions, with clamping at each
 * fruit's cap. It also checks that a level gain unlocks an ability only once all of the ability's
 * conditions hold, including haki levels set afterwards, and that lowering the level keeps what
 * was unlocked.
 */
package fr.dorvitia.devilfruits.rules;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Fruit experience -> level -> unlocked abilities (AllDevilFruits, DefaultUserPowers.setDevilFruitExperience). */
class FruitLevelRulesTest extends HostTest {
    @Test
    void experienceToLevelWithinTheFruitsRange() {
        AllDevilFruits hie = AllDevilFruits.HIE_HIE_NO_MI, kilo = AllDevilFruits.KILO_KILO_NO_MI;
        // For hie, 0 to 499 exp is level 1 and 500 reaches level 2; a huge total is capped at the
        // fruit's maximum, 30 for hie and 10 for kilo.
        assertArrayEquals(new int[] {1, 1, 2, 30, 10}, new int[] {hie.getFruitLevel(0), hie.getFruitLevel(499), hie.getFruitLevel(500), hie.getFruitLevel(100000), kilo.getFruitLevel(100000)});
        // The reverse mapping gives the exp for a level: 0 for levels 0 and 1, 1000 for level 3,
        // and for level 99 it gives 14500 for hie and 4500 for kilo.
        assertArrayEquals(new int[] {0, 0, 1000, 14500, 4500}, new int[] {hie.getFruitExperience(0), hie.getFruitExperience(1), hie.getFruitExperience(3), hie.getFruitExperience(99), kilo.getFruitExperience(99)});
    }

    @Test
    void levelUpsUnlockAbilitiesWhenTheirConditionsHold() {
        run("give devilfruits:gomu_gomu_no_mi", "use", "/df fruit setLevel GOMU_GOMU_NO_MI 20");
        assertFalse(abilities().hasAbility(AllAbilities.GEAR_4_BOUNDMAN.getAbilityStack()));   // level 15, but also armament and coating haki 5
        run("/df haki setLevel ARMAMENT 5", "/df haki setLevel COATING 5");   // the haki level-ups unlock it
        assertTrue(abilities().hasAbility(AllAbilities.GEAR_4_BOUNDMAN.getAbilityStack()));
        run("/df fruit setLevel GOMU_GOMU_NO_MI 99");
        // Asking for level 99 leaves the fruit at 30, the cap seen above.
        assertEquals(30, powers().getDevilFruitLevel(host.getPlayer(), AllDevilFruits.GOMU_GOMU_NO_MI));
        run("/df fruit setLevel GOMU_GOMU_NO_MI 1");
        assertTrue(abilities().hasAbility(AllAbilities.GEAR_4_BOUNDMAN.getAbilityStack()));   // going down keeps them
    }
}
