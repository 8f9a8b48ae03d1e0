/*
 * Eats the wolf fruit with the full and hybrid transformations and Wolf Claws. It checks that the
 * claws stay off in the full wolf form while the player's size and speed follow the wolf, then
 * switches to the hybrid form and lets a claw blow hit a zombie.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class InuInuNoMiWolfTest extends HostTest {
    @Test
    void theWolfRunsAndTheHybridClaws() {
        eatAndEquip(AllDevilFruits.INU_INU_NO_MI_WOLF, AllAbilities.WOLF_TRANSFORMATION, AllAbilities.HYBRID_WOLF_TRANSFORMATION, AllAbilities.WOLF_CLAWS);
        // Claws are pressed first, then the full transformation, and the claws end up off.
        run("key key.hotbar.3", "tick 2", "key key.hotbar.1", "tick 2");
        assertFalse(AbilityHelper.isAbilityOn(host.getPlayer(), AllAbilities.WOLF_CLAWS));   // claws only in the hybrid form
        assertEquals(EntitiesInit.wolf_entity.get().func_220344_i(), host.getPlayer().func_213302_cg(), 1e-4);
        assertEquals(0.1 * 1.5, host.getPlayer().func_233637_b_(Attributes.field_233821_d_), 1e-6);
        // hybrid with claws: a claw blow on a zombie
        run("key key.hotbar.2", "tick 2", "key key.hotbar.3", "tick 2", "spawn minecraft:zombie", "attack");
        assertTrue(AbilityHelper.isAbilityOn(host.getPlayer(), AllAbilities.WOLF_CLAWS));
        assertEquals(EntitiesInit.hybrid_wolf_entity.get().func_220344_i(), host.getPlayer().func_213302_cg(), 1e-4);
        assertTrue(entities(ZombieEntity.class).get(0).func_110143_aJ() < 20 - 5);   // more than a bare hand with the hybrid's +4
    }
}
