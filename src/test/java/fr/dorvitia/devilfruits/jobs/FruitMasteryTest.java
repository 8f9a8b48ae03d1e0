/*
 * Raises Hie Hie mastery first by use and then by command, checking experience, energy
 * regeneration, ability unlocks, the mastery advancement and the willpower it grants, and finally
 * the energy refill while sleeping. Each step builds on the player state that the earlier ones
 * leave.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.PlayerAdvancements;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Fruit mastery and energy grow; abilities unlock; the mastery criterion fires at max level; energy regenerates. */
class FruitMasteryTest extends HostTest {
    static final AllDevilFruits HIE = AllDevilFruits.HIE_HIE_NO_MI;

    @Test
    void masteryAndEnergyGrow() {
        run("give devilfruits:hie_hie_no_mi", "use", "give devilfruits:ice_partisan", "use");
        equip(AllAbilities.ICE_PARTISAN);
        // Sixteen ticks per press outlast the 15-tick cooldown that HotbarAbilityTest sees after
        // one Ice Partisan use, so every press fires.
        for (int i = 0; i < 4; i++) run("key key.hotbar.1", "tick 16");   // ice partisan four times
        int xp = powers().getDevilFruitExperience(host.getPlayer(), HIE), energy = powers().getEnergyAmount();
        assertTrue(xp > 0);
        // energy is sampled right after the uses, so the long wait shows regeneration rather than
        // the cost of the uses.
        run("tick 920");
        assertTrue(powers().getEnergyAmount() > energy);

        run("/df fruit setLevel HIE_HIE_NO_MI 3");
        assertEquals(3, powers().getDevilFruitLevel(host.getPlayer(), HIE));
        assertEquals(20, powers().getEnergyLevel());   // 5000 energy xp a level gained
        assertTrue(abilities().hasAbility(AllAbilities.ICE_THREAD.getAbilityStack()) && abilities().hasAbility(AllAbilities.ICE_TOUCH.getAbilityStack()));
        assertFalse(abilities().hasAbility(AllAbilities.ICE_AGE.getAbilityStack()));

        // The advancement is found by its id string among all the server's loaded advancements;
        // orElseThrow fails the test if it is absent.
        Advancement mastery = host.getServer().func_191949_aK().func_195438_b().stream()
                .filter(a -> a.func_192067_g().toString().equals("devilfruits:main/devil_fruit_mastery")).findFirst().orElseThrow();
        PlayerAdvancements pa = host.getPlayer().func_192039_O();
        int willpower = powers().getMaxWillpower();
        run("/df fruit setLevel HIE_HIE_NO_MI 29");
        // At level 29 the criterion has not fired yet, so completion is tied to the maximum level
        // 30.
        assertFalse(pa.func_192747_a(mastery).func_192105_a());
        run("/df fruit setLevel HIE_HIE_NO_MI 30");   // the mod's advancement: its criterion fires, AdvancementEvent adds willpower
        assertTrue(pa.func_192747_a(mastery).func_192105_a());
        assertEquals(willpower + 20, powers().getMaxWillpower());

        host.getWorld().func_241114_a_(13000);   // night, as /time set night
        run("block 2 64 0 minecraft:red_bed", "use 2 64 0", "tick 100");   // sleeping restores energy from food
        assertEquals(powers().getEnergyMaxAmount(), powers().getEnergyAmount());
        // The food value left after the refill is expected to be exactly 5.
        assertEquals(5, host.getPlayer().func_71024_bL().func_75116_a());
    }
}
