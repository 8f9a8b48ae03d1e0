/*
 * Eats Kira Kira no Mi, turns on Diamond Full Coating and lets a zombie beside the player attack
 * for 30 ticks. The player keeps full health while the diamond durability drops, and the coating's
 * attribute bonuses hold. Diamond Coating is then turned on and must replace the full coating.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.abilities.kira_kira_no_mi.DiamondFullCoating;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import net.minecraft.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class KiraKiraNoMiTest extends HostTest {
    @Test
    void diamondBodyAbsorbsTheHitsOfAZombie() {
        eatAndEquip(AllDevilFruits.KIRA_KIRA_NO_MI, AllAbilities.DIAMOND_FULL_COATING, AllAbilities.DIAMOND_COATING);
        run("key key.hotbar.1", "tick", "spawn minecraft:zombie 0.5 64 1.5", "tick 30");
        // Durability is read from the player's additional data under the coating's key; a value
        // below its maximum shows the hits landed on the diamond.
        int durability = powers().getAdditionalData().func_74762_e(DiamondFullCoating.DIAMOND_DURABILITY_KEY);
        assertEquals(20f, host.getPlayer().func_110143_aJ());
        assertTrue(durability < DiamondFullCoating.MAX_DIAMOND_DURABILITY, "durability " + durability);
        assertEquals(1 + 2.5, host.getPlayer().func_233637_b_(Attributes.field_233823_f_));   // bare hand bonus at armament level 0
        assertEquals(20, host.getPlayer().func_233637_b_(Attributes.field_233826_i_));   // the armour of the diamond, while it holds
        // the coatings exclude each other: Diamond Coating stops the full coating
        run("key key.hotbar.2", "tick 2");
        assertFalse(AbilityHelper.isAbilityOn(host.getPlayer(), AllAbilities.DIAMOND_FULL_COATING));
        assertTrue(AbilityHelper.isAbilityOn(host.getPlayer(), AllAbilities.DIAMOND_COATING));
    }
}
