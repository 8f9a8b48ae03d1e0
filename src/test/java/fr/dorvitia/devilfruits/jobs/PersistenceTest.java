/*
 * Checks that the mod's player data survives a relog and reaches the client. The first test saves
 * powers and the ability list to NBT, relogs and compares. It then watches the client copies
 * follow a later ability add, and checks that an ability left on is off after the relog. The
 * second test checks that the mouse setting Diamond Full Coating changed to -1/3 reads 0.5 again
 * after a relog.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListStorage;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.INBT;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Capabilities saved and read back equal on relog; client copies updated by the mod's packets. */
class PersistenceTest extends HostTest {
    @Test
    void relogKeepsTheCapabilitiesAndPacketsUpdateTheClient() {
        run("give devilfruits:hie_hie_no_mi", "use", "/df haki setLevel COATING 4", "/df willpower remove 3", "/df ability add FIRE_FIST", "tick");
        // The snapshots are taken after the trailing tick, so all of the commands above are
        // already in the data.
        INBT powers = powers().writeData(), list = abilityNbt();
        var before = host.getPlayer();
        run("relog");
        // A new player object after relog shows that equal NBT comes from saving and reading back,
        // not from the same instance.
        assertNotSame(before, host.getPlayer());
        assertEquals(powers, powers().writeData());
        assertEquals(list, abilityNbt());
        assertEquals(4, powers().getHakiLevel(AllHakiCategories.COATING));

        PlayerEntity client = host.getClient().field_71439_g;
        // Five ticks give the mod's packets time to update the client player's copies.
        run("tick 5");
        assertTrue(UserPowersProvider.getUserPowers(client).hasDevilFruit(AllDevilFruits.HIE_HIE_NO_MI));
        assertEquals(4, UserPowersProvider.getUserPowers(client).getHakiLevel(AllHakiCategories.COATING));
        assertTrue(AbilityListProvider.getAbilityList(client).hasAbility(AllAbilities.FIRE_FIST.getAbilityStack()));
        assertFalse(AbilityListProvider.getAbilityList(client).hasAbility(AllAbilities.GATLING.getAbilityStack()));
        // No tick follows the add, yet the client copy must already hold GATLING on the next line.
        run("/df ability add GATLING");
        assertTrue(AbilityListProvider.getAbilityList(client).hasAbility(AllAbilities.GATLING.getAbilityStack()));
        // an ability on at logout is stopped by the mod's logout handler before the data is saved
        equip(AllAbilities.ICE_AURA);
        run("key key.hotbar.1", "tick");
        assertTrue(AbilityHelper.isAbilityOn(host.getPlayer(), AllAbilities.ICE_AURA));
        run("relog");
        assertFalse(AbilityHelper.isAbilityOn(host.getPlayer(), AllAbilities.ICE_AURA));
    }

    @Test
    void loggingOutGivesBackTheMouseSensitivityAnAbilityTookAway() {
        eatAndEquip(AllDevilFruits.KIRA_KIRA_NO_MI, AllAbilities.DIAMOND_FULL_COATING);
        run("key key.hotbar.1", "tick 2");
        assertEquals(-1f / 3f, host.getClient().field_71474_y.field_74341_c);   // the diamond body holds the mouse still
        run("relog");
        assertEquals(0.5, host.getClient().field_71474_y.field_74341_c);
    }

    /**
     * Writes the ability list through a new AbilityListStorage with a null side, so snapshots
     * taken before and after relog are built the same way and compared by INBT equality.
     */
    INBT abilityNbt() { return new AbilityListStorage().writeNBT(AbilityListStorage.ABILITY_LIST_CAPABILITY, abilities(), null); }
}
