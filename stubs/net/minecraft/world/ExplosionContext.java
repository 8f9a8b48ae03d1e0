// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import java.util.Optional;
import net.minecraft.block.BlockState;
import net.minecraft.fluid.FluidState;
import net.minecraft.util.math.BlockPos;

public class ExplosionContext {
    /** getExplosionResistance: empty for air with no fluid */
    public Optional<Float> func_230312_a_(Explosion explosion, IBlockReader reader, BlockPos pos, BlockState state, FluidState fluid) {
        if (state.func_196958_f() && fluid.func_206888_e()) return Optional.empty();
        float f = state.getExplosionResistance(reader, pos, explosion);
        return Optional.of(fluid.func_206888_e() ? f : Math.max(f, 100.0F));
    }
    /** canExplosionDestroyBlock */
    public boolean func_230311_a_(Explosion explosion, IBlockReader reader, BlockPos pos, BlockState state, float power) { return true; }
}
