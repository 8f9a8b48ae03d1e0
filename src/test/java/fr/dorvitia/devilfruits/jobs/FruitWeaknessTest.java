/*
 * Puts a Hie Hie user into two blocks of water and checks the blocked powers, the drowning tag and
 * the effects. It then clears the water, checks that the powers recover, and checks that kairoseki
 * in the inventory blocks the fruit again.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import net.minecraft.potion.Effects;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static org.junit.jupiter.api.Assertions.*;

/** A fruit user standing in water, or holding kairoseki, loses the powers and is weakened. */
class FruitWeaknessTest extends HostTest {
    @Test
    void waterAndKairosekiBlockThePowers() {
        eatAndEquip(AllDevilFruits.HIE_HIE_NO_MI, ICE_SWORD);
        run("block 0 64 0 minecraft:water", "block 0 65 0 minecraft:water", "tick 20");
        assertFalse(powers().canUseFruit());
        assertTrue(host.getPlayer().func_184216_O().contains("drowning"));
        assertTrue(host.getPlayer().func_70644_a(Effects.field_76421_d) && host.getPlayer().func_70644_a(Effects.field_76437_t));   // slowness, weakness
        run("key key.hotbar.1", "tick");
        assertTrue(host.getPlayer().func_184614_ca().func_190926_b());   // Ice Sword gave no sword
        // The fruit works again 100 ticks after the water is gone, and only then does the
        // kairoseki check show anything.
        run("block 0 64 0 minecraft:air", "block 0 65 0 minecraft:air", "tick 100");
        assertTrue(powers().canUseFruit());
        run("give devilfruits:kairoseki_ingot", "tick 20");
        assertFalse(powers().canUseFruit());
    }
}
