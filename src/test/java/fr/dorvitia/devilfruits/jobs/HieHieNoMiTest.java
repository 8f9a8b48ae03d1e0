/*
 * Checks Hie Hie no Mi abilities with a zombie as the target. Ice Partisan must throw four
 * tridents that hurt the zombie, and Ice Thread must leave an ice block in front of the player.
 * Pheasant Beak, aimed with a fixed random seed, must kill a fresh zombie with the fruit's full
 * bonus. Ice Sword's damage must match the ice tier's value, and Ice Thread in the air must work
 * only with ice nearby.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.DevilFruitItemTier;
import fr.dorvitia.devilfruits.entities.projectiles.pheasant_beak.PheasantBeakEntity;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentEntity;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.BlocksInit;
import fr.dorvitia.devilfruits.objects.blocks.DefaultIceBlock;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static fr.dorvitia.devilfruits.enums.AllDevilFruits.HIE_HIE_NO_MI;
import static org.junit.jupiter.api.Assertions.*;

/** Hie Hie no Mi abilities. */
class HieHieNoMiTest extends HostTest {
    @Test
    void partisanThreadAndPheasantBeakFreezeAndHit() {
        eatAndEquip(HIE_HIE_NO_MI, ICE_PARTISAN, ICE_THREAD, PHEASANT_BEAK);
        run("spawn minecraft:zombie", "key key.hotbar.1", "tick");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        assertEquals(4, entities(ThrowableTridentEntity.class).size());
        run("tick 3");
        assertTrue(zombie.func_110143_aJ() < 20);
        run("key key.hotbar.2", "tick");
        assertInstanceOf(DefaultIceBlock.class, host.getWorld().func_180495_p(new BlockPos(0, 63, 2)).func_177230_c());
        // The first zombie is removed and the test waits 30 ticks, so the beak gets a fresh target
        // at full health.
        zombie.func_70106_y();
        run("tick 30", "spawn minecraft:zombie");
        MathsHelper.RANDOM.setSeed(15757913669L);   // the beak's spread is random: this seed aims it at the zombie
        run("key key.hotbar.3", "tick");
        assertFalse(entities(PheasantBeakEntity.class).isEmpty());
        ZombieEntity target = entities(ZombieEntity.class).get(0);
        List<Float> hurt = new ArrayList<>();
        // LOWEST priority makes this listener run after the other hurt handlers, so it records the
        // amount they leave. Canceled events are skipped, so only hits that go through are
        // counted.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingHurtEvent.class, e -> { if (e.getEntityLiving() == target) hurt.add(e.getAmount()); });
        run("tick 6");
        assertFalse(target.func_70089_S());
        assertTrue(hurt.get(0) >= 120 + 150, "" + hurt);   // the full bonus of the Hie fruit at its max level
    }

    @Test
    void iceSwordHitsWithTheIceTier() {
        eatAndEquip(HIE_HIE_NO_MI, ICE_SWORD);
        run("spawn minecraft:zombie", "key key.hotbar.1", "tick 20");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        run("attack");
        // Worked numbers: 6 damage against the zombie's 2 armour gives f = 2, so 2 - 6/2 = -1,
        // raised to the floor 2 * 0.2 = 0.4. The hit is then 6 * (1 - 0.4/25) = 5.904, leaving
        // 14.096 health.
        assertEquals(20 - (1 + 3 + DevilFruitItemTier.ICE.func_200929_c()) * (1 - 0.4F / 25), zombie.func_110143_aJ(), 0.01);   // base 1 + sword 3 + tier 2, less the zombie's armour
    }

    @Test
    void iceThreadInTheAirNeedsIceNearby() {
        eatAndEquip(HIE_HIE_NO_MI, ICE_THREAD);
        run("tp 0.5 75 0.5", "tick", "key key.hotbar.1", "tick");
        // At y 75 with no ice within 12 blocks, the thread must place none of its ice.
        assertEquals(0, blocksAround(BlocksInit.ice_block_dirt.get(), 12));
        // An ice block set just below and beside the player is the nearby ice the second try
        // needs.
        run("block 2 74 0 minecraft:ice", "tp 0.5 75 0.5", "tick", "key key.hotbar.1", "tick");
        assertTrue(blocksAround(BlocksInit.ice_block_dirt.get(), 12) > 0);
    }
}
