/*
 * Uses ability items, tosses one and dies with one in hand, and after each step checks the ability
 * list, the held stack and the item entities in the world.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;
import net.minecraft.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Ability items go into the ability list, come back when tossed and never drop on death. */
class AbilityItemsTest extends HostTest {
    /**
     * True if any item entity in the world holds an AbilityItem.
     */
    boolean abilityItemInWorld() {
        return host.getWorld().getEntities().stream().anyMatch(e -> e instanceof ItemEntity && ((ItemEntity) e).func_92059_d().func_77973_b() instanceof AbilityItem);
    }

    @Test
    void abilityItemsGoToTheListAndStayThere() {
        run("give devilfruits:pheasant_beak", "use");
        // Using the item moves it into slot 18, the first list slot after the 18 hotbar slots, and
        // empties the main hand.
        assertEquals(AllAbilities.PHEASANT_BEAK.getAbilityStack().func_77973_b(), abilities().getAbilityStack(18).func_77973_b());
        assertTrue(host.getPlayer().func_184614_ca().func_190926_b());

        // The drop key sends it back to the list instead of into the world, so no item entity
        // holding it should exist.
        run("give devilfruits:ice_spikes", "key key.drop");
        assertTrue(abilities().hasAbility(AllAbilities.ICE_SPIKES.getAbilityStack()));
        assertTrue(host.getPlayer().func_184614_ca().func_190926_b());
        assertFalse(abilityItemInWorld());

        // A second fruit is eaten after the first, and the following assertion expects the player
        // to be dead. The stick is ordinary inventory that should drop, while the given ice_age
        // ability should not.
        run("give devilfruits:hie_hie_no_mi", "use", "give devilfruits:ice_age", "give minecraft:stick", "give devilfruits:mera_mera_no_mi", "key key.hotbar.3", "use");
        assertTrue(host.getPlayer().func_233643_dh_());
        assertTrue(host.getWorld().getEntities().stream().anyMatch(e -> e instanceof ItemEntity));   // the inventory dropped...
        assertFalse(abilityItemInWorld());                                                            // ...but not the ability item
    }
}
