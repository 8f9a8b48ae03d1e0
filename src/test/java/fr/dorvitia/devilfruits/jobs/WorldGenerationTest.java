package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.inits.BlocksInit;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Generating the ocean chunks places kairoseki scrap on the ocean floor (the host has no chunk verb: its world's generator entry point is called). */
class WorldGenerationTest extends HostTest {
    @Test
    void oceanChunksGetKairosekiScrapOnTheFloor() {
        ServerWorld world = host.getWorld();
        for (int cx = -1; cx <= 0; cx++) for (int cz = 0; cz <= 1; cz++) world.generateFeatures(cx, cz);   // two land, two ocean chunks
        List<BlockPos> scrap = new ArrayList<>();
        // The scan reaches past the four chunks (x -16..15, z 0..31), so scrap spilled outside
        // them is found and fails the z check.
        for (int x = -32; x < 32; x++) for (int z = -16; z < 48; z++) for (int y = 40; y < 70; y++)
            if (world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == BlocksInit.kairoseki_scrap_block.get()) scrap.add(new BlockPos(x, y, z));
        assertFalse(scrap.isEmpty());
        for (BlockPos p : scrap) {
            assertEquals(51, p.func_177956_o());   // just above the sand floor at y=50, under water
            // z 16..31 is the chunk row cz = 1, so scrap may be only in the ocean chunks, each
            // block on sand.
            assertTrue(p.func_177952_p() >= 16 && p.func_177952_p() < 32 && world.func_180495_p(p.func_177977_b()).func_177230_c() == Blocks.field_150354_m, p.toString());
        }
    }
}
