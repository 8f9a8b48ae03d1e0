package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import net.minecraft.entity.player.ServerPlayerEntity;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllDevilFruits.*;
import static org.junit.jupiter.api.Assertions.*;

/** Death and respawn: a fresh fruit is lost and goes back to the world's lists, haki is carried to the new player. */
class DeathRespawnTest extends HostTest {
    @Test
    void dyingInLavaLosesAFreshFruitAndKeepsHaki() {
        // Lava is placed and the player is moved into it; the loop below ticks until the output
        // reports the respawn.
        run("give devilfruits:ope_ope_no_mi", "use", "/df haki addExp COATING 1000", "block 5 64 5 minecraft:lava", "tp 5.5 64 5.5");
        assertFalse(AvailableDevilFruitSavedData.get().canFruitBeEaten(OPE_OPE_NO_MI));
        ServerPlayerEntity before = host.getPlayer();
        String out = "";
        // At most 200 ticks, stopping at the first one whose output mentions the respawn. If none
        // does, the assertNotSame below fails.
        for (int i = 0; i < 200 && !out.contains("respawned"); i++) out = run("tick");
        // Respawning makes a new player object, so the old one is kept only for this comparison.
        assertNotSame(before, host.getPlayer());
        assertFalse(powers().hasDevilFruit());   // level 1: experience 0, any death takes the fruit
        assertTrue(AvailableDevilFruitSavedData.get().canFruitBeEaten(OPE_OPE_NO_MI) && AvailableDevilFruitSavedData.get().canFruitGenerate(OPE_OPE_NO_MI));
        // Exactly the 1000 added before death: dying neither resets nor reduces haki experience.
        assertEquals(1000, powers().getHakiExp(AllHakiCategories.COATING));
    }

    @Test
    void abilitiesScrolledOutOfTheListComeBackAfterRespawn() {
        run("give devilfruits:hie_hie_no_mi", "use", "/df fruit setLevel HIE_HIE_NO_MI 30", "key devilfruits.ability_list", "tick", "scroll -1");   // the first list row goes hidden
        run("block 5 64 5 minecraft:lava", "tp 5.5 64 5.5");   // dies with the list still scrolled
        String out = "";
        for (int i = 0; i < 200 && !out.contains("respawned"); i++) out = run("tick");
        run("key devilfruits.ability_list", "tick", "key key.inventory");   // closing the list resets the scroll
        assertTrue(abilities().hasAbility(AllAbilities.ICE_SWORD.getAbilityStack()));
        // Ice Aura has to be back in slot 18, so the scroll left at death must not shift where
        // abilities sit.
        assertEquals(AllAbilities.ICE_AURA.getAbilityStack().func_77973_b(), abilities().getAbilityStack(18).func_77973_b());
    }
}
