/*
 * Drives the elephant fruit's trunk through its cycle: it is refused in human form, the
 * transformation is applied, then one press takes in a water source and the next fires it as a
 * projectile. The trunk sits in ability slot 1 and keeps its load as a hasWater flag in that
 * stack's tag, so both presses act on the same stack.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.entities.projectiles.simple.WaterParticleEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ZoZoNoMiElephantTest extends HostTest {
    @Test
    void theElephantSucksUpWaterWithItsTrunkAndShootsItBack() {
        eatAndEquip(AllDevilFruits.ZO_ZO_NO_MI_ELEPHANT, AllAbilities.ELEPHANT_TRANSFORMATION, AllAbilities.ELEPHANT_TRUNK);
        run("tp 0.5 64 6.5 0 60", "key key.hotbar.2", "tick 2");
        // func_74764_b tests whether the key is present, so the refused press must not even write
        // a false flag.
        assertFalse(abilities().getAbilityStack(1).func_77978_p().func_74764_b("hasWater"));   // the trunk needs an elephant form
        run("key key.hotbar.1", "tick 2");
        assertEquals(EntitiesInit.elephant_entity.get().func_220333_h(), host.getPlayer().func_213311_cf(), 1e-4);
        assertEquals(30f, host.getPlayer().func_110138_aP());
        // the trunk picks up the water source looked at, then shoots it out as a water ball
        run("key key.hotbar.2", "tick 2");
        assertTrue(abilities().getAbilityStack(1).func_77978_p().func_74767_n("hasWater"));
        // The pitch of 60 from the tp line aims the look down at the water source at (0, 63, 8),
        // which must now be air.
        assertSame(Blocks.field_150350_a, host.getWorld().func_180495_p(new BlockPos(0, 63, 8)).func_177230_c());
        run("key key.hotbar.2", "tick");
        assertEquals(1, entities(WaterParticleEntity.class).size());
    }
}
