/*
 * Works on the live saved data's two fruit lists: a fruit is removed from the edible list and
 * re-added twice, another is removed from the generation list, the data is copied through NBT, and
 * then it is reset.
 */
package fr.dorvitia.devilfruits.rules;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import net.minecraft.nbt.CompoundNBT;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The one-fruit-per-world lists (AvailableDevilFruitSavedData): eaten fruit off the edible list, no duplicates, NBT round trip, reset. */
class DevilFruitListsRulesTest extends HostTest {
    @Test
    void oneFruitPerWorldLists() {
        AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
        data.removeFruitInEdibleList(AllDevilFruits.GORO_GORO_NO_MI);
        data.removeFruitInGenerationList(AllDevilFruits.MERA_MERA_NO_MI);
        data.putFruitInEdibleList(AllDevilFruits.GORO_GORO_NO_MI);
        data.putFruitInEdibleList(AllDevilFruits.GORO_GORO_NO_MI);   // no second copy
        assertEquals(1, data.getEdibleList().stream().filter(f -> f == AllDevilFruits.GORO_GORO_NO_MI).count());
        AvailableDevilFruitSavedData copy = new AvailableDevilFruitSavedData();
        // Writes the live data into a new tag and loads that tag into a fresh instance; the
        // generation list, without mera, must survive the trip.
        copy.func_76184_a(data.func_189551_b(new CompoundNBT()));
        assertEquals(data.getGenerationList(), copy.getGenerationList());
        assertFalse(copy.canFruitGenerate(AllDevilFruits.MERA_MERA_NO_MI));
        data.resetDevilFruits();
        assertTrue(data.canFruitGenerate(AllDevilFruits.MERA_MERA_NO_MI));
        // After the reset the generation list must hold only real fruits, with neither the NONE
        // nor the ALL entry.
        assertFalse(data.getGenerationList().contains(AllDevilFruits.NONE) || data.getGenerationList().contains(AllDevilFruits.ALL));
    }
}
