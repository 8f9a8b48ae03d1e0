// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world.gen;

import java.util.function.Predicate;
import net.minecraft.block.BlockState;

public class Heightmap {
    public enum Type {
        WORLD_SURFACE(s -> !s.func_196958_f()),
        OCEAN_FLOOR(s -> s.func_185904_a().func_76230_c()),
        MOTION_BLOCKING(s -> s.func_185904_a().func_76230_c() || !s.func_204520_s().func_206888_e());
        private final Predicate<BlockState> counts;
        Type(Predicate<BlockState> counts) { this.counts = counts; }
        /** whether a block state counts for this heightmap */
        public Predicate<BlockState> func_222684_d() { return counts; }
    }
}
