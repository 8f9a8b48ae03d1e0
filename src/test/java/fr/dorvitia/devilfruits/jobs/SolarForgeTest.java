package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeMainBlockTileEntity;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The solar forge built facing north at (0 64 2), lava poured in, 4 kairoseki scraps on the table forge an ingot (data/devilfruits/recipes/solar_forge/kairoseki_ingot.json). */
class SolarForgeTest extends HostTest {
    @Test
    void forgesAnIngotFromScraps() {
        // A 3x3 floor of forge blocks spans x -1..1 and z 3..5.
        for (int x = -1; x <= 1; x++) for (int z = 3; z <= 5; z++) run("block " + x + " 63 " + z + " devilfruits:solar_forge_block");   // the floor under the display
        run("give devilfruits:solar_forge_block 9");
        // Each "use" places one of the 9 frame blocks at the position given.
        for (String at : new String[] { "1 63 2", "-1 63 2", "-1 63 6", "0 63 6", "1 63 6", "2 63 3", "2 63 5", "-2 63 3", "-2 63 5" }) run("use " + at);
        run("give devilfruits:solar_forge_main_block", "use 0 63 2", "give devilfruits:solar_forge_modeling_display_block", "use 0 63 4",
                "give devilfruits:solar_forge_modeling_table_block", "use 2 63 4", "give devilfruits:solar_forge_modeling_output_block", "use -2 63 4", "tick",
                "give minecraft:lava_bucket", "use 0 64 2", "use 2 64 4");   // lava into the tank, then the modeling table's screen
        // Slot 28 holds each new scrap. The grid rows are 4 slots apart, so 36 and 37 sit over 40
        // and 41 to make a 2x2.
        for (int slot : new int[] { 36, 37, 40, 41 }) run("give devilfruits:kairoseki_scrap", "click 28", "click " + slot);   // a 2x2 of scraps
        // The screen is closed, then 600 ticks are allowed for the forging to finish.
        run("key key.inventory", "tick 600");
        SolarForgeMainBlockTileEntity forge = (SolarForgeMainBlockTileEntity) host.getWorld().func_175625_s(new BlockPos(0, 64, 2));
        // Slot 16 must hold the ingot, while slot 0 (an input) must end up empty.
        assertEquals(ItemsInit.kairoseki_ingot.get(), forge.getInventory().getStackInSlot(16).func_77973_b());
        assertTrue(forge.getInventory().getStackInSlot(0).func_190926_b());   // inputs used up
    }
}
