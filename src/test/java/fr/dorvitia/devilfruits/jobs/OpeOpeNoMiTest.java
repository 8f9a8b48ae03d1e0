/*
 * Presses Shambles before and after Room is built. The first press comes outside any room and must
 * leave the player at z 0.5. Room then gets 45 ticks to build, and a second Shambles must carry
 * the player past z 4 toward the zombie at z 6.5.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.inits.BlocksInit;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static fr.dorvitia.devilfruits.enums.AllDevilFruits.OPE_OPE_NO_MI;
import static org.junit.jupiter.api.Assertions.*;

/** Ope Ope no Mi abilities. */
class OpeOpeNoMiTest extends HostTest {
    @Test
    void roomIsBuiltAndShamblesTeleportsToTheTargetOnlyInside() {
        eatAndEquip(OPE_OPE_NO_MI, ROOM, SHAMBLES_ENTITY);
        run("spawn minecraft:zombie 0.5 64 6.5", "key key.hotbar.2", "tick");
        assertEquals(0.5, host.getPlayer().func_226281_cx_(), 0.01);   // no Shambles outside a room
        run("key key.hotbar.1", "tick 45");
        // More than 100 room blocks within 20 of the player, and a rayon of 16 in the first
        // ability stack's tag, show that the room finished building before Shambles is pressed
        // again.
        int room = blocksAround(BlocksInit.room_block.get(), 20);
        assertTrue(room > 100, "room blocks " + room);
        assertEquals(16, abilities().getAbilityStack(0).func_77978_p().func_74762_e("rayon"));
        run("key key.hotbar.2", "tick");
        assertTrue(host.getPlayer().func_226281_cx_() > 4, "z " + host.getPlayer().func_226281_cx_());
    }
}
