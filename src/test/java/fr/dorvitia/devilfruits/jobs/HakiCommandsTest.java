/*
 * Drives the haki and willpower commands in sequence, checks the stored values after each, then
 * searches the info output. The checks rely on values set earlier in the same test, such as the
 * 400 coating experience that reappears in info.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllHakiVariants;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllHakiCategories.*;
import static org.junit.jupiter.api.Assertions.*;

/** `/df haki …` and `/df willpower …` change haki XP, levels, variant and willpower; `info` prints them. */
class HakiCommandsTest extends HostTest {
    @Test
    void hakiAndWillpowerCommands() {
        // 500 added minus 100 removed leaves 400.
        run("/df haki addExp COATING 500", "/df haki removeExp COATING 100");
        assertEquals(400, powers().getHakiExp(COATING));
        run("/df haki setLevel PERCEPTION 3", "/df haki setLevel EMISSION 1", "/df haki setVariant BLUE", "/df haki setLevel AMBITION 2");
        assertEquals(3, powers().getHakiLevel(PERCEPTION));
        assertEquals(AllHakiVariants.BLUE, powers().getArmamentHakiVariant());   // shown with EMISSION > 0
        assertEquals(2, powers().getHakiLevel(AMBITION));

        String info = run("/df haki info");
        // " :  400", with its two spaces, matches the coating experience line in the info output.
        assertTrue(info.contains(AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " 3") && info.contains("BLUE")
                && info.contains(AllLocalizedTexts.AMBITION.getLocalizedText()) && info.contains(" :  400"), info);

        // Baselines are read before the willpower commands, so only their changes are checked: max
        // +40, current -10 then +25, a net +15.
        int max = powers().getMaxWillpower(), will = powers().getWillpower();
        run("/df willpower addMax 40", "/df willpower remove 10");
        assertEquals(max + 40, powers().getMaxWillpower());
        assertEquals(will - 10, powers().getWillpower());
        assertTrue(run("/df willpower add 25").contains(AllLocalizedTexts.SUCCESSFULLY_ADD_WILLPOWER.getLocalizedText()));
        assertEquals(will + 15, powers().getWillpower());
    }
}
