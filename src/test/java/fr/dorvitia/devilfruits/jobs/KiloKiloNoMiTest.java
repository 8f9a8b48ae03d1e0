/*
 * Eats Kilo Kilo no Mi, checks that Lightweighting slows a fall from y 70, and checks that
 * Heaviness from y 72 hurts a zombie below.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static fr.dorvitia.devilfruits.enums.AllDevilFruits.KILO_KILO_NO_MI;
import static org.junit.jupiter.api.Assertions.*;

/** Kilo Kilo no Mi abilities. */
class KiloKiloNoMiTest extends HostTest {
    @Test
    void lightweightingFloatsAndHeavinessCrushes() {
        eatAndEquip(KILO_KILO_NO_MI, LIGHTWEIGHTING, HEAVINESS);
        run("tp 0.5 70 0.5", "key key.hotbar.1", "tick 30");
        // Having started at y 70, the player staying above 66 after 30 ticks shows the fall was
        // slowed.
        assertTrue(host.getPlayer().func_226278_cu_() > 66, "y " + host.getPlayer().func_226278_cu_());
        // The zombie is spawned at y 64 right under the player's new spot at y 72, so Heaviness
        // brings the player down onto it.
        run("key key.hotbar.1", "tick", "spawn minecraft:zombie 0.5 64 0.5", "tp 0.5 72 0.5", "key key.hotbar.2");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        run("tick 40");
        assertTrue(zombie.func_110143_aJ() < 20);   // crushed like by an anvil
    }
}
