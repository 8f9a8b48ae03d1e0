/*
 * Uses the three Pika Pika no Mi abilities from slots 1 to 3 against one zombie. Illumination must
 * give it the Effects.field_76440_q effect. The weakened beam must exist and push func_110143_aJ
 * below 20 within 3 ticks. Light Shift must carry the player from z 0.5 past z 3 in 20 ticks.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.entities.projectiles.beam.BeamEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.potion.Effects;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static fr.dorvitia.devilfruits.enums.AllDevilFruits.PIKA_PIKA_NO_MI;
import static org.junit.jupiter.api.Assertions.*;

/** Pika Pika no Mi abilities. */
class PikaPikaNoMiTest extends HostTest {
    @Test
    void illuminationBlindsBeamHitsLightShiftTeleports() {
        eatAndEquip(PIKA_PIKA_NO_MI, HEAVENLY_ILLUMINATION, WEAKENED_LIGHT_BEAM, LIGHT_SHIFT);
        run("spawn minecraft:zombie", "key key.hotbar.1", "tick");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        assertTrue(zombie.func_70644_a(Effects.field_76440_q));
        run("key key.hotbar.2", "tick 3");
        assertFalse(entities(BeamEntity.class).isEmpty());
        assertTrue(zombie.func_110143_aJ() < 20);
        // The tp resets the start to z 0.5, so the z gain after 20 ticks is measured from there.
        run("tp 0.5 64 0.5 0 30", "key key.hotbar.3", "tick 20");
        assertTrue(host.getPlayer().func_226281_cx_() > 3, "z " + host.getPlayer().func_226281_cx_());
    }
}
