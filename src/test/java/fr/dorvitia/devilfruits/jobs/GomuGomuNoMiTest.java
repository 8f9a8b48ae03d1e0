/*
 * Checks Gomu Gomu no Mi abilities through hotbar keys. Bazooka must hurt a zombie and push it
 * past z 5, and Balloon must lower the player's movement speed. Rocket, fired while Gear 3 is on
 * and no block is in reach, must switch itself off and leave Gear 3 on.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static fr.dorvitia.devilfruits.enums.AllDevilFruits.GOMU_GOMU_NO_MI;
import static org.junit.jupiter.api.Assertions.*;

/** Gomu Gomu no Mi abilities. */
class GomuGomuNoMiTest extends HostTest {
    @Test
    void bazookaPunchesAndBalloonSlows() {
        eatAndEquip(GOMU_GOMU_NO_MI, BAZOOKA, BALLOON);
        run("spawn minecraft:zombie", "key key.hotbar.1", "tick 30");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        assertTrue(zombie.func_110143_aJ() < 20);
        assertTrue(zombie.func_226281_cx_() > 5, "knocked back to z " + zombie.func_226281_cx_());
        // The speed is read before Balloon is pressed, so the later assertion compares against the
        // player's own value rather than a fixed number.
        double speed = host.getPlayer().func_110148_a(Attributes.field_233821_d_).func_111126_e();
        run("key key.hotbar.2", "tick 5");
        assertTrue(host.getPlayer().func_110148_a(Attributes.field_233821_d_).func_111126_e() < speed);
    }

    @Test
    void rocketWithNoBlockInReachKeepsTheGears() {
        eatAndEquip(GOMU_GOMU_NO_MI, GEAR_3, ROCKET);
        // A pitch of -90 points the view straight up, so no block can be in Rocket's reach.
        run("key key.hotbar.1", "tick 2", "tp 0.5 64 0.5 0 -90", "key key.hotbar.2", "tick 2");   // looking at the open sky
        assertTrue(AbilityHelper.isAbilityOn(host.getPlayer(), GEAR_3));
        assertFalse(AbilityHelper.isAbilityOn(host.getPlayer(), ROCKET));
    }
}
