/*
 * Equips Ice Aura in slot 1 and Ice Partisan in slot 2 and presses their hotbar keys. It checks a
 * one-shot ability's energy cost and its falling cooldown, and a passive ability's on and off
 * states.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Abilities used from the ability hotbar: life cycle, energy, cooldown, stop on a second press. */
class HotbarAbilityTest extends HostTest {
    @Test
    void hotbarKeysRunAndStopAbilities() {
        run("give devilfruits:hie_hie_no_mi", "use", "give devilfruits:ice_partisan", "use");
        equip(AllAbilities.ICE_AURA, AllAbilities.ICE_PARTISAN);
        int energy = powers().getEnergyAmount();
        run("key key.hotbar.2", "tick");
        // Index 1 holds Ice Partisan because equip places its arguments in order from index 0, the
        // slot that key.hotbar.1 uses.
        ItemStack partisan = abilities().getAbilityStack(1);
        assertEquals(AllAbilities.ICE_PARTISAN, AllAbilities.getAbilityEnum(partisan));
        assertEquals(energy - 10, powers().getEnergyAmount());
        assertEquals(15, AllAbilities.getCooldownOnAbilityStack(partisan));
        assertFalse(AllAbilities.isAbilityOn(partisan));
        run("tick 5");
        // The cooldown falls by one per tick: 15 after the use, 10 after five more ticks.
        assertEquals(10, AllAbilities.getCooldownOnAbilityStack(partisan));

        run("key key.hotbar.1", "tick");   // passive ice aura: on until pressed again
        ItemStack aura = abilities().getAbilityStack(0);
        assertTrue(AllAbilities.isAbilityState(aura, AllAbilities.STATE_PASSIVE) && AllAbilities.isAbilityOn(aura));
        run("key key.hotbar.1", "tick");
        assertTrue(AllAbilities.isAbilityState(aura, AllAbilities.STATE_STOPED) && !AllAbilities.isAbilityOn(aura));
    }
}
