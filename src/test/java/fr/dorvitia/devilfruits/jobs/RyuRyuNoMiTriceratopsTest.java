package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Ryu Ryu no Mi triceratops: the full form takes the form's size, maximum health and camera, and
 * the hybrid form replaces it.
 */
class RyuRyuNoMiTriceratopsTest extends HostTest {
    @Test
    void theTriceratopsFormIsBigAndAbsorbsMostOfAHit() {
        eatAndEquip(AllDevilFruits.RYU_RYU_NO_MI_TRICERATOPS, AllAbilities.TRICERATOPS_TRANSFORMATION, AllAbilities.HYBRID_TRICERATOPS_TRANSFORMATION);
        run("key key.hotbar.1", "tick 2");
        assertEquals(EntitiesInit.triceratops_entity.get().func_220333_h(), host.getPlayer().func_213311_cf(), 1e-4);
        // The form raises the player's maximum health to 40.
        assertEquals(40f, host.getPlayer().func_110138_aP());
        // The client's player must also be shown as transformed, not only the server's.
        assertTrue(AbilityHelper.isTransformedIn(host.getClient().field_71439_g, EntitiesInit.triceratops_entity.get()));
        // third person: the camera is raised 3 and pulled back 7 (ClientEvents), the local player drawn as the form (RenderEvents)
        EntityRenderer<?> renderer = host.getClient().func_175598_ae().func_78713_a(host.getClient().field_71439_g);
        assertTrue(run("key key.togglePerspective", "tick").contains("view: third person, behind"));
        Vector3d camera = host.getClient().field_71460_t.func_215316_n().func_216785_c();
        // The player's feet are at 64, so a camera raised by 3 sits at 67.
        assertEquals(64 + 3.0, camera.field_72448_b, 1e-3);
        assertEquals(0.5 - 7.0, camera.field_72449_c, 1e-3);   // yaw 0 looks along +z
        assertEquals(1.5f, (float) ObfuscationReflectionHelper.getPrivateValue(EntityRenderer.class, renderer, "field_76989_e"));   // the form's shadow
        // Two more presses cycle through the remaining views back to first person.
        run("key key.togglePerspective", "key key.togglePerspective");   // in front, then first person again
        run("spawn minecraft:zombie 0.5 64 1.5", "tick 2");   // a zombie's blow (3) is cut by the form's factor 0.8
        // The form lets through only 0.2 of the blow: 40 - 3 * 0.2 = 39.4.
        assertEquals(40 - 3 * 0.2f, host.getPlayer().func_110143_aJ(), 1e-3);
        // the hybrid form replaces the full one
        run("key key.hotbar.2", "tick 2");
        assertFalse(AbilityHelper.isAbilityOn(host.getPlayer(), AllAbilities.TRICERATOPS_TRANSFORMATION));
        assertEquals(EntitiesInit.hybrid_triceratops_entity.get().func_220344_i(), host.getPlayer().func_213302_cg(), 1e-4);
    }
}
