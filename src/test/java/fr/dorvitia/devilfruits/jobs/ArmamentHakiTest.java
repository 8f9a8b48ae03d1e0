/*
 * Equips two armament haki abilities on hotbar slots 1 and 2 with enough experience, and checks
 * the tag, willpower use, block and hit effects of coating. It then checks the NBT that imbuement
 * puts on a held sword.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.nbt.CompoundNBT;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static org.junit.jupiter.api.Assertions.*;

/** Armament haki from the hotbar: coating hardens the bare fist and earns experience breaking blocks, imbuement coats the held item. */
class ArmamentHakiTest extends HostTest {
    @Test
    void coatingHitsHarderAndImbuementCoatsTheHeldItem() {
        // 1000 experience in each category is given first.
        run("/df haki addExp COATING 1000", "/df haki addExp IMBUEMENT 1000");
        equip(COATING_HARDENING, IMBUEMENT_HARDENING);
        int willpower = powers().getWillpower();
        // Twenty ticks give the upkeep time to lower willpower.
        run("key key.hotbar.1", "tick 20");
        assertTrue(host.getPlayer().func_184216_O().contains("black_coating"));
        assertTrue(powers().getWillpower() < willpower);   // upkeep paid in willpower
        int coating = powers().getHakiExp(AllHakiCategories.COATING);
        // Teleports to the block centre, looking down at pitch 60, so that attack hits the grass
        // block below.
        assertTrue(run("tp 0.5 64 0.5 0 60", "attack").contains("broke minecraft:grass_block"));
        // At least 3 coating experience is expected for the one broken block.
        assertTrue(powers().getHakiExp(AllHakiCategories.COATING) >= coating + 3, "a block broken bare-handed with coating earns coating experience");
        run("spawn minecraft:zombie", "attack");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        // A zombie starts at 20 health, so below 18.5 means the 1-damage fist did more than 1.5.
        assertTrue(zombie.func_110143_aJ() < 18.5F, "a bare fist (1 damage) hardened by coating: " + zombie.func_110143_aJ());
        // The sword is selected with hotbar key 2, the imbuement slot, and one tick lets the
        // coating apply before the held stack's tag is read.
        run("give minecraft:stone_sword", "key key.hotbar.2", "tick");
        CompoundNBT sword = host.getPlayer().func_184614_ca().func_77978_p();
        assertTrue(sword != null && sword.func_74764_b("black_coating") && sword.func_74767_n("Unbreakable"), "sword NBT " + sword);
    }
}
