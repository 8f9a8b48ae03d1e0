/*
 * Checks which abilities the ability list container lets the player move. An active ability, or
 * one on cooldown, stays put whatever click is used, while a stopped ability with no cooldown
 * moves by hand or by shift-click. Slots are read through at(), which takes the item of each
 * ability stack, so every assertion is about the player's ability storage rather than the
 * container's view.
 */
package fr.dorvitia.devilfruits.rules;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.containers.AbilityListContainer;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.Item;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The ability list container's slot rules (containers/AbilityListContainer). */
class AbilityListContainerRulesTest extends HostTest {
    Item at(int slot) { return abilities().getAbilityStack(slot).func_77973_b(); }

    @Test
    void onlyStoppedAbilitiesWithoutCooldownLeaveTheHotbar() {
        Item aura = AllAbilities.ICE_AURA.getAbilityStack().func_77973_b(), partisan = AllAbilities.ICE_PARTISAN.getAbilityStack().func_77973_b(),
                sword = AllAbilities.ICE_SWORD.getAbilityStack().func_77973_b();
        run("give devilfruits:hie_hie_no_mi", "use", "give devilfruits:ice_partisan", "use");
        equip(AllAbilities.ICE_AURA, AllAbilities.ICE_PARTISAN);
        run("key key.hotbar.1", "key key.hotbar.2", "tick", "key devilfruits.ability_list", "tick");   // aura on, partisan on cooldown

        assertTrue(run("click 0").contains("carried nothing"));         // active
        assertTrue(run("click 1", "click 0 shift", "click 1 shift").endsWith("carried nothing\n"));   // cooldown; shift refused too
        assertEquals(aura, at(0));
        assertEquals(partisan, at(1));

        AbilityListContainer c = (AbilityListContainer) host.getPlayer().field_71070_bA;
        // Throw and swap clicks on the sword's slot 19, then a pickup outside the window at -999,
        // must all leave the sword where it is.
        for (ClickType refused : new ClickType[] {ClickType.THROW, ClickType.SWAP}) c.func_184996_a(19, 0, refused, host.getPlayer());
        c.func_184996_a(-999, 0, ClickType.PICKUP, host.getPlayer());
        assertEquals(sword, at(19));

        run("click 19", "click 5");   // a stopped ability moves by hand...
        assertEquals(sword, at(5));
        run("click 5 shift");         // ...and shift-click sends it to the first free list slot
        assertEquals(sword, at(18));
    }
}
