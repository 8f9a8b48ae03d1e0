/*
 * Gives imbuement haki experience, turns on Imbuement Hardening, then shoots a bow at a zombie
 * seven blocks away and checks the arrow's haki count and the hit.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.entities.projectiles.arrow.HakiArrowEntity;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.IMBUEMENT_HARDENING;
import static org.junit.jupiter.api.Assertions.*;

/** A bow coated by Imbuement Hardening shoots a haki arrow that hits. */
class HakiArrowTest extends HostTest {
    @Test
    void coatedBowShootsAHakiArrow() {
        run("/df haki addExp IMBUEMENT 1000");
        equip(IMBUEMENT_HARDENING);
        run("give minecraft:bow", "give minecraft:arrow 16", "key key.hotbar.1", "tick", "spawn minecraft:zombie 0.5 64 7.5", "use");
        HakiArrowEntity arrow = entities(HakiArrowEntity.class).get(0);
        // The arrow is read straight after the shot, before any tick moves it; 60 is the haki
        // count expected at 1000 imbuement experience.
        assertEquals(60, arrow.getHakiCount());
        run("tick 10");
        assertTrue(entities(ZombieEntity.class).get(0).func_110143_aJ() < 20.0F);
    }
}
