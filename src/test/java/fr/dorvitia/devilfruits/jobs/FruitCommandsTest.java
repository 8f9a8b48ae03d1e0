/*
 * Exercises the /df fruit commands through run, which returns the commands' printed output as
 * text, and checks both the messages and the player's stored state. The first test walks level,
 * the eat and generate lists, energy and removal in order, each relying on the fruit eaten at the
 * start. The second sends malformed or out-of-range arguments and checks that only errors come
 * back and the state keeps its level-1 values.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** `/df fruit …` typed by the player; and the commands' bad input (rule). */
class FruitCommandsTest extends HostTest {
    static final AllDevilFruits HIE = AllDevilFruits.HIE_HIE_NO_MI;

    @Test
    void fruitCommandsChangeLevelListsEnergyAndFruit() {
        run("give devilfruits:hie_hie_no_mi", "use");
        String out = run("/df fruit setLevel HIE_HIE_NO_MI 3");
        assertTrue(out.contains(AllLocalizedTexts.SUCCESSFULLY_SET_DF_LEVEL.getLocalizedText()), out);
        assertEquals(3, powers().getDevilFruitLevel(host.getPlayer(), HIE));

        AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
        // Adding a fruit that has already been eaten still marks it both eatable and able to
        // generate.
        run("/df fruit fruitsList add HIE_HIE_NO_MI");
        assertTrue(data.canFruitBeEaten(HIE) && data.canFruitGenerate(HIE));
        // run takes several commands and returns their joint output, so out holds the availability
        // reply printed after the removal.
        out = run("/df fruit fruitsList remove MERA_MERA_NO_MI", "/df fruit available MERA_MERA_NO_MI");
        assertFalse(data.canFruitBeEaten(AllDevilFruits.MERA_MERA_NO_MI) || data.canFruitGenerate(AllDevilFruits.MERA_MERA_NO_MI));
        assertTrue(out.contains("item.devilfruits.mera_mera_no_mi") && out.contains(AllLocalizedTexts.FALSE.getLocalizedText()), out);

        run("/df fruit energy setLevel 0", "/df fruit energy recover 5");
        assertEquals(0, powers().getEnergyLevel());
        assertEquals(powers().getEnergyMaxAmount(), powers().getEnergyAmount());   // clamped to the level-0 maximum
        // The expected text is the localized label, the literal " :  " with two spaces, then the
        // amount.
        assertTrue(run("/df fruit energy amount").contains(AllLocalizedTexts.AMOUNT.getLocalizedText() + " :  " + powers().getEnergyAmount()));

        assertTrue(run("/df fruit removeFruit HIE_HIE_NO_MI").contains(AllLocalizedTexts.SUCCESSFULLY_REMOVE_DEVIL_FRUIT_COMMAND.getLocalizedText()));
        assertFalse(powers().hasDevilFruit());
        // A second removal finds no fruit and reports failure.
        assertTrue(run("/df fruit removeFruit HIE_HIE_NO_MI").contains(AllLocalizedTexts.FAILED_TO_REMOVE_DEVIL_FRUIT_COMMAND.getLocalizedText()));
    }

    @Test
    void badInputGivesTheCommandsErrorsAndChangesNothing() {
        run("give devilfruits:hie_hie_no_mi", "use");
        // An unknown name fails in the enum argument parser before the command runs; NONE parses
        // but the command itself rejects it.
        assertTrue(run("/df fruit setLevel FOO 3").contains("Enum constant must be one of"));
        assertTrue(run("/df fruit setLevel NONE 3").contains(AllLocalizedTexts.IS_NOT_A_DEVIL_FRUIT.getLocalizedText()));
        assertTrue(run("/df fruit fruitsList remove NONE").contains(AllLocalizedTexts.IS_NOT_A_DEVIL_FRUIT.getLocalizedText()));
        assertEquals(1, powers().getDevilFruitLevel(host.getPlayer(), HIE));
        String out = run("/df fruit energy setLevel 1001", "/df haki setLevel COATING -1", "/df ability add NOT_AN_ABILITY", "/df willpower add");
        assertEquals(4, out.split("\n").length, out);   // one error line each
        assertEquals(0, powers().getHakiLevel(AllHakiCategories.COATING));
        // The experience still equals the level-1 amount, so none of the failed commands touched
        // it.
        assertEquals(AllDevilFruits.HIE_HIE_NO_MI.getFruitExperience(1), powers().getDevilFruitExperience(host.getPlayer(), HIE));
    }
}
