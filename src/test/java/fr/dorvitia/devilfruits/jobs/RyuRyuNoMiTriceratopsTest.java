package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RyuRyuNoMiTriceratopsTest extends HostTest {
    @Test
    void theTriceratopsFormIsBigAndAbsorbsMostOfAHit() {
        eatAndEquip(AllDevilFruits.RYU_RYU_NO_MI_TRICERATOPS, AllAbilities.TRICERATOPS_TRANSFORMATION, AllAbilities.HYBRID_TRICERATOPS_TRANSFORMATION);
        run("key key.hotbar.1", "tick 2");
        assertEquals(EntitiesInit.triceratops_entity.get().func_220333_h(), host.getPlayer().func_213311_cf(), 1e-4);
        assertEquals(40f, host.getPlayer().func_110138_aP());
        assertTrue(AbilityHelper.isTransformedIn(host.getClient().field_71439_g, EntitiesInit.triceratops_entity.get()));
        run("spawn minecraft:zombie 0.5 64 1.5", "tick 2");   // a zombie's blow (3) is cut by the form's factor 0.8
        assertEquals(40 - 3 * 0.2f, host.getPlayer().func_110143_aJ(), 1e-3);
        // the hybrid form replaces the full one
        run("key key.hotbar.2", "tick 2");
        assertFalse(AbilityHelper.isAbilityOn(host.getPlayer(), AllAbilities.TRICERATOPS_TRANSFORMATION));
        assertEquals(EntitiesInit.hybrid_triceratops_entity.get().func_220344_i(), host.getPlayer().func_213302_cg(), 1e-4);
    }
}
