package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EatDevilFruitTest extends HostTest {
    @Test
    void eatingAFruitGivesItsPowers() {
        run("give devilfruits:hie_hie_no_mi", "use");
        assertTrue(powers().hasDevilFruit(AllDevilFruits.HIE_HIE_NO_MI));
    }
}
