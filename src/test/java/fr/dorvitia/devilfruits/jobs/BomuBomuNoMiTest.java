package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.entities.projectiles.simple.SnotEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The steps share one world, so zombies are fetched by spawn order: index 0, 1 and 2 must match
 * the order of the spawn commands.
 */
class BomuBomuNoMiTest extends HostTest {
    @Test
    void eachOfTheFiveRunsFromTheHotbar() {
        eatAndEquip(AllDevilFruits.BOMU_BOMU_NO_MI, AllAbilities.EXPLOSIVE_BLOW, AllAbilities.SUPERIOR_EXPLOSIVE_BLOW, AllAbilities.EXPLOSIVE_SNOT,
                AllAbilities.FULL_EXPLOSION, AllAbilities.EXPLOSIVE_PROPULSION);
        float energy = powers().getEnergyAmount();
        // the blows explode at the hit zombie (a bare punch does 1), the superior one harder; the Bomu user is spared
        run("spawn minecraft:zombie", "key key.hotbar.1", "tick", "attack", "tick");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        // The first blow's damage, counted from a full 20: for example, 14 health left means blow
        // is 6.
        float blow = 20 - zombie.func_110143_aJ();
        run("key key.hotbar.2", "tick", "attack", "tick");
        // The second blow's damage is what it took after the first, 20 - blow - health. It must
        // exceed the first, so the zombie has to survive the first blow.
        assertTrue(blow > 1 && 20 - blow - zombie.func_110143_aJ() > blow, "blow " + blow + ", then health " + zombie.func_110143_aJ());
        // the snot is fired and explodes on a zombie 7 blocks ahead
        run("spawn minecraft:zombie 0.5 64 7.5", "key key.hotbar.3", "tick");
        ZombieEntity far = entities(ZombieEntity.class).get(1);
        assertEquals(1, entities(SnotEntity.class).size());
        // The snot has to be gone within five ticks, which holds only if it covers the 7 blocks by
        // then.
        run("tick 5");
        assertTrue(entities(SnotEntity.class).isEmpty());
        assertTrue(far.func_110143_aJ() < 20);
        // the full explosion hurts a zombie next to the user
        run("spawn minecraft:zombie 0.5 64 3.5");
        ZombieEntity near = entities(ZombieEntity.class).get(2);
        run("key key.hotbar.4", "tick");
        assertTrue(near.func_110143_aJ() < 20);
        assertEquals(20f, host.getPlayer().func_110143_aJ());
        // the propulsion throws the user along the look (z), capped at 2.5 a tick
        run("key key.hotbar.5", "tick");
        // Above 2 but under the 2.5 cap, so the check leaves room below the cap.
        assertTrue(host.getPlayer().func_213322_ci().field_72449_c > 2, "motion " + host.getPlayer().func_213322_ci());
        // Compared with the amount before all five abilities, so this shows only that some energy
        // was spent overall.
        assertTrue(powers().getEnergyAmount() < energy);
    }
}
