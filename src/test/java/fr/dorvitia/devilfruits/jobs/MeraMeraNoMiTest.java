package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire.GiantFistEntity;
import net.minecraft.block.Blocks;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static fr.dorvitia.devilfruits.enums.AllDevilFruits.MERA_MERA_NO_MI;
import static org.junit.jupiter.api.Assertions.*;

/** Mera Mera no Mi abilities. */
class MeraMeraNoMiTest extends HostTest {
    @Test
    void fireBallBlazeNetAndFireFist() {
        eatAndEquip(MERA_MERA_NO_MI, FIRE_BALL, BLAZE_NET, FIRE_FIST);
        // The zombie spawns before the fire ball is cast, so it is the one in the ball's path.
        run("spawn minecraft:zombie", "key key.hotbar.1");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        run("tick 4");
        assertTrue(zombie.func_110143_aJ() < 20);
        // Counted after the ball, so the next check sees only the net's fire: more than 20 new
        // fire blocks within 25.
        int fires = blocksAround(Blocks.field_150480_ab, 25);   // the fire ball's own fire
        run("key key.hotbar.2", "tick");
        assertTrue(blocksAround(Blocks.field_150480_ab, 25) > fires + 20);
        // in the net's inner ring a zombie is set alight and burnt; the fire logia user stands in it unharmed
        run("spawn minecraft:zombie 10.5 64 0.5", "tp -9.5 64 0.5", "tick");
        ZombieEntity caught = entities(ZombieEntity.class).get(1);
        assertTrue(caught.func_70027_ad() && caught.func_110143_aJ() < 20, "health " + caught.func_110143_aJ());
        assertEquals(20f, host.getPlayer().func_110143_aJ());
        run("key key.hotbar.3", "tick");
        assertFalse(entities(GiantFistEntity.class).isEmpty());
        // The lava block at x -12 holds the spot x -11.5 the player is moved into.
        run("block -12 64 0 minecraft:lava", "tp -11.5 64 0.5", "tick 20");   // lava is not the fire logia's: it burns the user
        assertTrue(host.getPlayer().func_110143_aJ() < 20);
    }
}
