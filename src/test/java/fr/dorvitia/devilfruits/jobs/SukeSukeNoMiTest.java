/*
 * Tests Suke Suke invisibility and its sharing with two zombies, one 2 blocks and one 10 blocks
 * from the player. Once both abilities run, suke_invisibility must be on the server player, on the
 * client player and on the near zombie only. A second press of each must remove it again.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SukeSukeNoMiTest extends HostTest {
    @Test
    void invisibilityHidesTheUserAndSharingHidesThoseNearby() {
        eatAndEquip(AllDevilFruits.SUKE_SUKE_NO_MI, AllAbilities.INVISIBILITY, AllAbilities.INVISIBILITY_SHARING);
        run("spawn minecraft:zombie 0.5 64 2.5", "spawn minecraft:zombie 0.5 64 10.5", "key key.hotbar.1", "key key.hotbar.2", "tick 3");
        // Index 0 is the zombie spawned first, at z 2.5; index 1 is the one at z 10.5.
        ZombieEntity near = entities(ZombieEntity.class).get(0), far = entities(ZombieEntity.class).get(1);
        assertTrue(host.getPlayer().func_184216_O().contains("suke_invisibility"));
        assertTrue(host.getClient().field_71439_g.func_184216_O().contains("suke_invisibility"));   // broadcast to the client
        assertTrue(near.func_184216_O().contains("suke_invisibility"));
        assertFalse(far.func_184216_O().contains("suke_invisibility"));
        // a mob farther than 3.5 blocks loses the invisible player as target, a near one keeps it
        far.func_70624_b(host.getPlayer());
        near.func_70624_b(host.getPlayer());
        // The targets are set directly on the line before, with no tick in between, so the far
        // zombie's target must already be null while the near one keeps the player.
        assertNull(far.func_70638_az());
        assertSame(host.getPlayer(), near.func_70638_az());
        // a second press ends them: tags removed
        run("key key.hotbar.1", "key key.hotbar.2", "tick 2");
        assertFalse(host.getPlayer().func_184216_O().contains("suke_invisibility"));
        assertFalse(near.func_184216_O().contains("suke_invisibility"));
    }
}
