/*
 * Runs game commands on a hosted client to check the ability list screen. After the Hie Hie fruit
 * is used, the list key must open both the container and the screen. A shift-click moves an
 * ability to the hotbar, and the mouse wheel pushes list rows into the hidden stacks until the
 * screen closes. The switch key moves the first hotbar row into the second. A second test checks
 * that learning an ability while the full list is scrolled loses none of the others.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.containers.AbilityListContainer;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.screens.AbilityListScreen;
import net.minecraft.item.Item;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The ability list screen: open, move abilities, scroll, swap the hotbar rows. */
class AbilityListScreenTest extends HostTest {
    /**
     * Compares items rather than stacks, so a matching ability counts whatever count or tags its
     * stack carries.
     */
    Item at(int slot) { return abilities().getAbilityStack(slot).func_77973_b(); }

    @Test
    void screenMovesScrollsAndSwapsAbilities() {
        Item aura = AllAbilities.ICE_AURA.getAbilityStack().func_77973_b(), sword = AllAbilities.ICE_SWORD.getAbilityStack().func_77973_b();
        run("give devilfruits:hie_hie_no_mi", "use", "key devilfruits.ability_list", "tick");
        assertTrue(host.getPlayer().field_71070_bA instanceof AbilityListContainer);
        assertTrue(host.getClient().field_71462_r instanceof AbilityListScreen);

        run("click 18 shift");   // list -> hotbar
        assertEquals(aura, at(0));
        assertEquals(sword, at(19));

        // After one wheel step the sword sits at hidden index 25 and slot 19 is empty, so a scroll
        // moves stacks out of the visible slots rather than only redrawing them.
        run("scroll -1");   // mouse wheel down: the first list row goes hidden
        assertEquals(sword, abilities().getHiddenStacks().get(25).func_77973_b());
        assertTrue(abilities().getAbilityStack(19).func_190926_b());

        run("key key.inventory");   // the inventory key closes the screen and resets the scroll
        assertNull(host.getClient().field_71462_r);
        assertEquals(sword, at(19));

        run("key devilfruits.hotbar", "key devilfruits.switch_hotbar");
        assertEquals(aura, at(9));
        assertTrue(abilities().getAbilityStack(0).func_190926_b());
    }

    @Test
    void anAbilityLearntWhileTheFullListIsScrolledTakesNoOthersPlace() {
        // Keeps 57 abilities that have an item: one more than the 56 list slots hold.
        List<AllAbilities> all = Arrays.stream(AllAbilities.values()).filter(a -> !a.getAbilityStack().func_190926_b()).limit(57).toList();
        for (int i = 0; i < 56; i++) run("/df ability add " + all.get(i).name());   // the 56 list slots full
        // The 57th ability is learnt while the list is scrolled by one row; closing the screen
        // afterwards must then restore the hidden rows around it.
        run("key devilfruits.ability_list", "tick", "scroll -1", "/df ability add " + all.get(56).name(), "key key.inventory");
        for (int i = 0; i < 56; i++) assertTrue(abilities().hasAbility(all.get(i).getAbilityStack()), all.get(i).name());
    }
}
