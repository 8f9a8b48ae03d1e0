package fr.dorvitia.devilfruits.rules;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The ability life cycle (ServerEvents' hotbar loop, AbstractAbility.onResolve, AllAbilities.stopAbility): energy, cooldowns, creative, interrupted charges. */
class AbilityLifeCycleRulesTest extends HostTest {
    @Test
    void energyCooldownCreativeAndInterruptedLoading() {
        // Eating the fruit and using each ability item grants those abilities.
        run("give devilfruits:hie_hie_no_mi", "use", "give devilfruits:ice_partisan", "use", "give devilfruits:ice_age", "use");
        equip(AllAbilities.ICE_PARTISAN, AllAbilities.ICE_AGE);   // ice partisan: energy 10, cooldown 15; ice age: energy 50, cooldown 100, load 30
        ItemStack partisan = abilities().getAbilityStack(0), iceAge = abilities().getAbilityStack(1);

        powers().decreaseEnergyAmount(powers().getEnergyAmount() - 10);   // energy must stay above 0 after the cost
        run("key key.hotbar.1", "tick");
        // The press is refused at exactly the cost: the ability is not on, there is no cooldown
        // and energy is untouched.
        assertFalse(AllAbilities.isAbilityOn(partisan));
        assertEquals(0, AllAbilities.getCooldownOnAbilityStack(partisan));
        assertEquals(10, powers().getEnergyAmount());

        powers().setEnergyAmount(500);
        run("key key.hotbar.1", "tick", "key key.hotbar.1", "tick");   // the second press falls in the cooldown: ignored
        // 500 - 10 = 490, so only the first press paid.
        assertEquals(490, powers().getEnergyAmount());

        host.getPlayer().field_71075_bZ.field_75098_d = true;   // creative: no cost, no cooldown
        // The press's tick plus 14 waits make 15, the partisan's cooldown, so the next press is
        // allowed.
        run("tick 14", "key key.hotbar.1", "tick");
        assertEquals(490, powers().getEnergyAmount());
        assertEquals(0, AllAbilities.getCooldownOnAbilityStack(partisan));
        // Reset so that the ice age steps below pay costs again.
        host.getPlayer().field_71075_bZ.field_75098_d = false;

        // Ten ticks into a 30-tick load, the ability is still loading.
        run("key key.hotbar.2", "tick 10");
        assertTrue(AllAbilities.isAbilityState(iceAge, AllAbilities.STATE_LOADING));
        run("key key.hotbar.2", "tick");   // stopped while loading: only a share of the cost and cooldown
        assertTrue(AllAbilities.isAbilityState(iceAge, AllAbilities.STATE_STOPED) && !AllAbilities.isAbilityOn(iceAge));
        int cooldown = AllAbilities.getCooldownOnAbilityStack(iceAge);
        assertTrue(cooldown > 0 && cooldown < 100, "cooldown " + cooldown);
        // A full cost of 50 would leave 440, so anything above that means only a share was taken.
        assertTrue(powers().getEnergyAmount() > 440, "energy " + powers().getEnergyAmount());
    }
}
