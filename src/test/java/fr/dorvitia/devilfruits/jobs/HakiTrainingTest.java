package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllHakiCategories.*;
import static org.junit.jupiter.api.Assertions.*;

/** Haki experience from actions and /df haki addExp, levels, unlocked abilities, willpower, conqueror's haki. */
class HakiTrainingTest extends HostTest {
    @Test
    void trainingRaisesHakiLevelsUnlocksAbilitiesAndWillpower() {
        run("tick 20");   // the first second in a new dimension: perception experience, a share to observation
        assertTrue(powers().getHakiExp(PERCEPTION) > 0 && powers().getHakiExp(OBSERVATION) > 0);
        int maxWillpower = powers().getMaxWillpower();
        // 1000 coating experience reaches level 1.
        run("/df haki addExp COATING 1000");
        assertEquals(1, powers().getHakiLevel(COATING));
        assertEquals(1, powers().getHakiLevel(ARMAMENT));   // a levelled sub-category gives its parent level 1
        assertTrue(abilities().hasAbility(new ItemStack(ItemsInit.coating_hardening.get())));
        // +200 because coating and armament each reached level 1.
        assertEquals(maxWillpower + 200, powers().getMaxWillpower());   // +100 a haki level
        // Exactly the minimum experience for ambition level 5, no more.
        run("/df haki addExp AMBITION " + AMBITION.getMinExp(5));
        assertTrue(powers().hasConquerorHaki());
        assertEquals(1, powers().getHakiLevel(CONTROL));   // ambition 5 opens control
        assertTrue(abilities().hasAbility(new ItemStack(ItemsInit.conqueror_neutralisation.get())));
    }
}
