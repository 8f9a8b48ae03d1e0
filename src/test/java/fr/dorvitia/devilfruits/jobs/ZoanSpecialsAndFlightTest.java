/*
 * Covers two moves that depend on a form. The triceratops hybrid's sneaking attack queues a ground
 * pound in the world's timed-ability list instead of hitting. The phoenix's double jump grants
 * flight only once the form is on. Each effect is checked both without and with the form or the
 * sneak, so the condition, not the key alone, is what is tested. The flight test then follows
 * hovering, forward flight and a sprint descent down to landing.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedAbility;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedGroundPound;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ZoanSpecialsAndFlightTest extends HostTest {
    @Test
    void aSneakAttackInHybridFormQueuesAGroundPoundResolvedOnTicks() {
        eatAndEquip(AllDevilFruits.RYU_RYU_NO_MI_TRICERATOPS, AllAbilities.HYBRID_TRICERATOPS_TRANSFORMATION);
        // timed is the world data's own list, so the later size checks see what the attack adds
        // and what the ticks remove.
        List<TimedAbility> timed = WorldDataProvider.getWorldData(host.getWorld()).getTimedAbility();
        assertTrue(run("key key.hotbar.1", "tick 2", "block 0 69 2 minecraft:poppy", "attack").contains("broke minecraft:poppy"));   // at the form's eye, in reach
        assertTrue(timed.isEmpty());   // no special without sneaking
        // A fresh poppy is placed so that an ordinary hit would show up in the output, and the
        // zombie gives the pound something to damage.
        String out = run("block 0 69 2 minecraft:poppy", "spawn minecraft:zombie 0.5 64 3.5", "key key.sneak down", "tick", "attack");
        assertEquals(1, timed.size());
        assertTrue(out.contains("nothing to attack"), out);   // the form's reach is 0 while sneaking: nothing hit or broken, only the pound
        assertInstanceOf(TimedGroundPound.class, timed.get(0));
        // Twenty ticks resolve the pound: the list empties, blocks are thrown as falling block
        // entities, and the zombie falls below its 20 health.
        run("tick 20");
        assertTrue(timed.isEmpty());
        assertFalse(entities(FallingBlockEntity.class).isEmpty());
        assertTrue(entities(ZombieEntity.class).get(0).func_110143_aJ() < 20);
    }

    @Test
    void aDoubleJumpTogglesFlightForABirdOnly() {
        eatAndEquip(AllDevilFruits.TORI_TORI_NO_MI_PHOENIX, AllAbilities.PHOENIX_TRANSFORMATION);
        // Two jumps 3 ticks apart in human form, then 20 ticks, so any late flight grant would
        // show up.
        run("key key.jump", "tick 3", "key key.jump", "tick 20");
        assertFalse(host.getPlayer().func_184216_O().contains("fly"));   // not a bird yet
        run("key key.hotbar.1", "tick 2", "key key.jump", "tick 3", "key key.jump", "tick");
        assertTrue(host.getPlayer().func_184216_O().contains("fly") && host.getClient().field_71439_g.func_184216_O().contains("fly"));
        assertEquals(0.1f, powers().getFlyingSpeed());
        run("tick 30");   // no key held: the bird hovers
        assertTrue(host.getPlayer().func_184216_O().contains("fly") && host.getPlayer().func_226278_cu_() > 65);
        double y = host.getPlayer().func_226278_cu_();
        run("key key.forward down", "tick 5", "key key.forward up");   // along the look (yaw 0: +z), 5 * speed a tick
        // Five ticks at 5 * 0.1 = 0.5 each move 2.5 along z, so the expected 3.0 assumes a start
        // at z 0.5; the height stays within 0.01 of the hover.
        assertEquals(3.0, host.getPlayer().func_226281_cx_(), 0.01);
        assertEquals(y, host.getPlayer().func_226278_cu_(), 0.01);
        run("key key.sprint down", "tick 10");   // sprint descends; landed: the server takes the flight away
        // The feet end at y 64, the ground under the hover, which was above 65.
        assertEquals(64, host.getPlayer().func_226278_cu_());
        assertFalse(host.getPlayer().func_184216_O().contains("fly"));
    }
}
