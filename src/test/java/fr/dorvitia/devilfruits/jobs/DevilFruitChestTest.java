package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.objects.items.DevilFruitItem;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A buried treasure chest opened by the player: the mod's pool adds kairoseki scrap, the loot modifier adds a
 * devil fruit taken off the world's generation list (the chest's valued items give it a few percent; the roll is seeded to 1);
 * a fruit burnt in lava comes back to the list.
 */
class DevilFruitChestTest extends HostTest {
    @Test
    void buriedTreasureGetsAFruitTakenOffTheList() {
        int listed = AvailableDevilFruitSavedData.get().getGenerationList().size();
        long seed = 0;
        // Finds the smallest seed from 1 up whose first roll in 1..100 is 1.
        do MathsHelper.RANDOM.setSeed(++seed); while (MathsHelper.Random_int(1, 100) > 1);
        // Resetting to that seed makes the loot modifier's roll draw the same 1. Without the
        // reset, the generator has already moved past it.
        MathsHelper.RANDOM.setSeed(seed);
        run("use 3 63 -3");   // the world's buried treasure chest
        ChestTileEntity chest = (ChestTileEntity) host.getWorld().func_175625_s(new BlockPos(3, 63, -3));
        List<Item> items = new ArrayList<>();
        // Every slot is listed, empty ones too, so the failure messages show the whole chest.
        for (int i = 0; i < chest.func_70302_i_(); i++) items.add(chest.func_70301_a(i).func_77973_b());
        assertTrue(items.contains(Items.field_151045_i), "loot " + items);   // the vanilla table
        assertTrue(items.contains(ItemsInit.kairoseki_scrap.get()), "loot " + items);   // the mod's pool
        assertTrue(items.stream().anyMatch(item -> item instanceof DevilFruitItem), "loot " + items);   // the loot modifier
        // Exactly one fruit left the generation list: the one placed in the chest.
        assertEquals(listed - 1, AvailableDevilFruitSavedData.get().getGenerationList().size());
        assertTrue(powers().getHakiExp(AllHakiCategories.PERCEPTION) > 0);   // a never-looted chest trains perception
        // that fruit tossed onto lava sinks in, burns and comes back to the list
        Item fruit = items.stream().filter(item -> item instanceof DevilFruitItem).findFirst().get();
        // Two lava blocks cover where the toss lands; 20 ticks let the fruit burn.
        run("block 0 63 2 minecraft:lava", "block 0 63 3 minecraft:lava", "give " + fruit.getRegistryName(), "key key.drop", "tick 20");
        assertTrue(entities(ItemEntity.class).isEmpty());
        // Back to the count from before the chest was opened: burning returned the fruit.
        assertEquals(listed, AvailableDevilFruitSavedData.get().getGenerationList().size());
    }
}
