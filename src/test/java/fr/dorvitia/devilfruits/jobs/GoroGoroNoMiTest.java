/*
 * Eats Goro Goro no Mi with Lightning Bird in slot 1 and Static Step in slot 2, then checks that
 * the bird damages a spawned zombie and that the step moves the player.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static fr.dorvitia.devilfruits.enums.AllDevilFruits.GORO_GORO_NO_MI;
import static org.junit.jupiter.api.Assertions.*;

/** Goro Goro no Mi abilities. */
class GoroGoroNoMiTest extends HostTest {
    @Test
    void lightningBirdHitsAndStaticStepTeleports() {
        eatAndEquip(GORO_GORO_NO_MI, LIGHTNING_BIRD, STATIC_STEP);
        run("spawn minecraft:zombie", "key key.hotbar.1");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        run("tick 4");
        assertTrue(zombie.func_110143_aJ() < 20);
        // The player is first reset to z 0.5, so a z past 3 shows that the step carried it more
        // than 2.5 blocks.
        run("tp 0.5 64 0.5 0 30", "key key.hotbar.2", "tick");
        assertTrue(host.getPlayer().func_226281_cx_() > 3, "z " + host.getPlayer().func_226281_cx_());
    }
}
