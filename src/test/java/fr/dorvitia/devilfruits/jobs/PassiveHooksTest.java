/*
 * Runs two scenarios on the host. The first uses zombies to check three things: the dominated
 * effect drives one away from the player, the haki spawn chance follows Config, and a firework
 * rocket launches only once Lightweighting is on. The second breaks a kairoseki scrap block twice,
 * once with a plain stone pickaxe and once after armament imbuement, and compares the tick counts
 * and the drops. The spawn and rockets helpers both read the world's entity list.
 */
package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.inits.BlocksInit;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.projectile.FireworkRocketEntity;
import net.minecraft.potion.EffectInstance;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Spawned creatures get the mod's avoid goal (they flee players while dominated); mobs spawn with haki per config; firework boost while light; a haki-imbued tool mines and harvests kairoseki (break speed, harvest check, block loot table). */
class PassiveHooksTest extends HostTest {
    @Test
    void creaturesFleeWhenDominatedMobsGetHakiAndFireworksBoostLightPlayers() {
        LivingEntity zombie = (LivingEntity) spawn("spawn zombie 0.5 64 4.5");
        assertFalse(zombie.func_184216_O().contains("armament_aura"));   // chance 0 by default
        zombie.func_195064_c(new EffectInstance(EffectsInit.dominated.get(), 200));
        // The value from func_70068_e before the effect acts; after 10 ticks it must have grown by
        // more than 4.
        double d0 = zombie.func_70068_e(host.getPlayer());
        run("tick 10");
        assertTrue(zombie.func_70068_e(host.getPlayer()) > d0 + 4, d0 + " -> " + zombie.func_70068_e(host.getPlayer()));

        // At 100 the next spawn must carry armament_aura; the finally sets the chance back to 0
        // even if the assertion fails, so later spawns see the default again.
        Config.COMMON.chanceForAnEntityToSpawnWithHaki.set(100.0);
        try { assertTrue(spawn("spawn zombie 3.5 64 4.5").func_184216_O().contains("armament_aura")); }
        finally { Config.COMMON.chanceForAnEntityToSpawnWithHaki.set(0.0); }

        eatAndEquip(AllDevilFruits.KILO_KILO_NO_MI, AllAbilities.LIGHTWEIGHTING);
        run("key devilfruits.hotbar", "give firework_rocket 2", "use");   // ability hotbar off, a rocket in hand
        // With the mod's hotbar off, use acts on the rocket item, but a player who is not made
        // light launches nothing.
        assertEquals(0, rockets());
        // The mod's hotbar is switched on only to press Lightweighting in slot 1, then off again
        // so that use acts on the rocket.
        run("key devilfruits.hotbar", "key key.hotbar.1", "tick", "key devilfruits.hotbar", "use");   // made light by Lightweighting
        assertEquals(1, rockets());
    }

    @Test
    void aHakiImbuedToolMinesKairosekiFasterAndHarvestsIt() {
        run("/df haki setLevel ARMAMENT 30", "/df haki addExp IMBUEMENT 1000", "give minecraft:stone_pickaxe");
        equip(AllAbilities.IMBUEMENT_HARDENING);
        run("block 0 64 2 devilfruits:kairoseki_scrap_block", "tp 0.5 64 0.5 0 38");
        String out = run("attack");   // stone pickaxe: speed 4 / hardness 3 / 100 (cannot harvest it)
        // The plain pickaxe takes 76 ticks and, unable to harvest the block, leaves no item
        // entity.
        assertTrue(out.contains("broke devilfruits:kairoseki_scrap_block at 0 64 2 after 76 ticks"), out);
        assertTrue(entities(ItemEntity.class).isEmpty());
        run("block 0 64 2 devilfruits:kairoseki_scrap_block", "key key.hotbar.1", "tick");   // imbued above 80 %: netherite speed 9 / 3 / 30
        out = run("key key.attack down", "tick 10", "key key.attack up");
        // Imbued, the same block breaks in 10 ticks, and the drop must be the block's own item.
        assertTrue(out.contains("broke devilfruits:kairoseki_scrap_block at 0 64 2 after 10 ticks"), out);
        assertEquals(BlocksInit.kairoseki_scrap_block.get().func_199767_j(), entities(ItemEntity.class).get(0).func_92059_d().func_77973_b());   // its loot table
    }

    /**
     * Records the entity count, runs the command and skips that many entries, so the first one
     * left is taken as the new entity; orElseThrow fails the test if nothing was added.
     */
    Entity spawn(String line) {
        int before = host.getWorld().getEntities().size();
        run(line);
        return host.getWorld().getEntities().stream().skip(before).findFirst().orElseThrow();
    }

    /**
     * Counts every FireworkRocketEntity in the world, so the total includes rockets launched
     * earlier in the same test.
     */
    long rockets() { return host.getWorld().getEntities().stream().filter(e -> e instanceof FireworkRocketEntity).count(); }
}
