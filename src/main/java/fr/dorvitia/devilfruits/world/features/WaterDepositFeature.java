/*
 * Places a single kairoseki scrap block at a random ocean-floor spot near the given position, but
 * only when that spot matches Blocks.field_150355_j and the block beneath it passes func_200132_m.
 */
package fr.dorvitia.devilfruits.world.features;

import fr.dorvitia.devilfruits.inits.BlocksInit;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.ProbabilityConfig;

public class WaterDepositFeature extends Feature<ProbabilityConfig> {

    public WaterDepositFeature() {
        super(ProbabilityConfig.field_236576_b_);
    }

    @Override
    public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random rand, BlockPos pos, ProbabilityConfig config) {
        // Each offset is the difference of two nextInt(8) draws, so it ranges from -7 to 7 with
        // values near 0 most likely; for example 5 - 2 gives 3.
        int i = rand.nextInt(8) - rand.nextInt(8);
        int j = rand.nextInt(8) - rand.nextInt(8);
        int k = reader.func_201676_a(Heightmap.Type.OCEAN_FLOOR, pos.func_177958_n() + i, pos.func_177952_p() + j);
        BlockPos blockpos = new BlockPos(pos.func_177958_n() + i, k, pos.func_177952_p() + j);

        if (reader.func_180495_p(blockpos).func_203425_a(Blocks.field_150355_j)) {
            BlockState blockstate = BlocksInit.kairoseki_scrap_block.get().func_176223_P();

            if (reader.func_180495_p(blockpos.func_177977_b()).func_200132_m()) {
                reader.func_180501_a(blockpos, blockstate, 2);

                // True only on this path, where a block was placed; every other outcome places
                // nothing and returns false.
                return true;
            }
        }

        return false;
    }
}
