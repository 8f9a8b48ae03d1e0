package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.objects.items.IceStatueItem;
import fr.dorvitia.devilfruits.objects.items.MesHeart;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.item.Item;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static fr.dorvitia.devilfruits.enums.AllDevilFruits.*;
import static org.junit.jupiter.api.Assertions.*;

/** Special items: the gamma knife's cut, the bubbly coral's air coating, the mes heart, the ice statue. */
class SpecialItemsTest extends HostTest {
    @Test
    void gammaKnifeAndBubblyCoral() {
        // The knife is in hand, and the zombie spawns in reach of the attack.
        run("give devilfruits:gamma_knife_item", "spawn minecraft:zombie", "attack");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        // The cut leaves the zombie suspended and at 11 health or less.
        assertTrue(zombie.func_70644_a(EffectsInit.suspended_death_effect.get()) && zombie.func_110143_aJ() <= 11F);
        assertTrue(host.getPlayer().func_184614_ca().func_190926_b());   // the knife is used up
        run("give devilfruits:hie_hie_no_mi", "use", "give devilfruits:bubbly_coral", "use");
        assertTrue(host.getPlayer().func_184216_O().contains("bubbly_coating"));
        // Two water blocks cover both the feet and the head.
        run("block 0 64 0 minecraft:water", "block 0 65 0 minecraft:water", "tick 20");
        assertTrue(powers().canUseFruit());   // coated in air, the fruit user keeps the powers in water
    }

    @Test
    void mesHeartIsCrushedOrGivenBack() {
        eatAndEquip(OPE_OPE_NO_MI, ROOM, MES);
        // The room must be up before Mes is pressed, so the 45 ticks let it build.
        run("spawn minecraft:zombie", "key key.hotbar.1", "tick 45", "key key.hotbar.2", "tick");
        MathsHelper.RANDOM.setSeed(7000000012886L);   // its first 8 rolls of 0..100 are all under 30: the heart is taken
        run("attack", "tick");
        ZombieEntity zombie = entities(ZombieEntity.class).get(0);
        pickUp(MesHeart.class);
        // The hotbar key turns the ability hotbar off, so "use" works on the heart in hand.
        run("key devilfruits.hotbar", "key key.hotbar.1", "tick 20", "use");
        assertEquals(19.06F - 4, zombie.func_110143_aJ(), 0.01);   // crushed: 4 of the owner's 20 health
        // The player steps to 2 blocks short of the zombie along z before attacking it while
        // holding the heart.
        run("tick 20", "tp 0.5 64 " + (zombie.func_226281_cx_() - 2), "attack");
        assertFalse(zombie.func_70644_a(EffectsInit.heart_taken_effect.get()));   // hitting the owner gives it back
        assertTrue(host.getPlayer().func_184614_ca().func_190926_b());
    }

    @Test
    void iceStatueIsBrokenWithSilkTouchAndPlacedBack() {
        eatAndEquip(HIE_HIE_NO_MI, ICE_AGE);
        // Ice Age freezes the enderman into a statue. A silk-touch pickaxe then breaks the statue
        // into an item.
        run("spawn minecraft:enderman", "key key.hotbar.1", "tick 40", "key devilfruits.hotbar", "give minecraft:stone_pickaxe",
                "/enchant @s minecraft:silk_touch", "attack", "tick");
        assertTrue(entities(FrozenEntityEntity.class).isEmpty());   // the statue broke into its item
        pickUp(IceStatueItem.class);
        // The zombie at 3.5 64 -2.5 stands on the spot above the block used at 3 63 -3.
        run("key key.hotbar.2", "spawn minecraft:zombie 3.5 64 -2.5", "use 3 63 -3");   // the spot is taken: nothing placed, nothing used up
        assertTrue(entities(FrozenEntityEntity.class).isEmpty());
        // The item stays in hand because nothing was placed.
        assertTrue(host.getPlayer().func_184614_ca().func_77973_b() instanceof IceStatueItem);
        run("use 0 63 -3", "tick");
        FrozenEntityEntity statue = entities(FrozenEntityEntity.class).get(0);
        // The statue is centred at z -2.5, the middle of block z -3.
        assertEquals(-2.5, statue.func_226281_cx_(), 0.01);   // centred on the block, where the space was checked
        assertEquals(EntityType.field_200803_q, statue.getStatueType());   // the enderman's statue, from the item's data
        assertTrue(host.getPlayer().func_184614_ca().func_190926_b());
    }

    /** Once its pickup delay is over, the player steps onto the dropped item of that kind, picks it up and steps back. */
    void pickUp(Class<? extends Item> item) {
        run("tick 40");
        ItemEntity drop = entities(ItemEntity.class).stream().filter(e -> item.isInstance(e.func_92059_d().func_77973_b())).findFirst().get();
        // Stepping back to 0.5 64 0.5 returns the player to the spot the next steps start from.
        run("tp " + drop.func_226277_ct_() + " " + drop.func_226278_cu_() + " " + drop.func_226281_cx_(), "tick", "tp 0.5 64 0.5");
    }
}
