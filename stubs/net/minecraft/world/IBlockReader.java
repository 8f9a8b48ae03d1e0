// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.fluid.FluidState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;

public interface IBlockReader {
    BlockState func_180495_p(BlockPos pos);
    FluidState func_204610_c(BlockPos pos);
    TileEntity func_175625_s(BlockPos pos);

    /** rayTraceBlocks: walks the voxels the segment crosses and tests block shapes (and fluids, per the fluid mode). */
    default BlockRayTraceResult func_217299_a(RayTraceContext ctx) {
        Vector3d s = ctx.func_222253_b(), e = ctx.func_222250_a();
        double dx = e.field_72450_a - s.field_72450_a, dy = e.field_72448_b - s.field_72448_b, dz = e.field_72449_c - s.field_72449_c;
        int x = MathHelper.func_76128_c(s.field_72450_a), y = MathHelper.func_76128_c(s.field_72448_b), z = MathHelper.func_76128_c(s.field_72449_c);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - (s.field_72450_a - x) : s.field_72450_a - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - (s.field_72448_b - y) : s.field_72448_b - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - (s.field_72449_c - z) : s.field_72449_c - z);
        // Stops after 2048 voxels with a miss; Minecraft walks the whole segment.
        for (int guard = 0; guard < 2048; guard++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockRayTraceResult hit = rayTraceIn(ctx, pos, s, e);
            if (hit != null) return hit;
            if (tx > 1 && ty > 1 && tz > 1) break;
            if (tx < ty && tx < tz) { x += sx; tx += tdx; } else if (ty < tz) { y += sy; ty += tdy; } else { z += sz; tz += tdz; }
        }
        return BlockRayTraceResult.func_216352_a(e, Direction.func_176737_a((float) -dx, (float) -dy, (float) -dz), new BlockPos(e));
    }

    /** Nearest hit of the segment against the block shape (per block mode) or the fluid (per fluid mode) at pos. */
    default BlockRayTraceResult rayTraceIn(RayTraceContext ctx, BlockPos pos, Vector3d s, Vector3d e) {
        BlockState state = func_180495_p(pos);
        // Shapes are asked without the context's entity, unlike Minecraft, which passes the
        // entity's selection context.
        VoxelShape shape = state.func_196958_f() ? null
                : ctx.getBlockMode() == RayTraceContext.BlockMode.COLLIDER ? state.func_196952_d(this, pos) : state.func_215700_a(this, pos, ISelectionContext.func_216377_a());
        FluidState fluid = func_204610_c(pos);
        boolean fluidHit = !fluid.func_206888_e() && (ctx.getFluidMode() == RayTraceContext.FluidMode.ANY || ctx.getFluidMode() == RayTraceContext.FluidMode.SOURCE_ONLY && fluid.func_206889_d());
        Vector3d best = null;
        if (shape != null) for (AxisAlignedBB b : shape.func_197756_d()) {
            Vector3d v = b.func_72317_d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_216365_b(s, e).orElse(null);
            if (v != null && (best == null || v.func_72436_e(s) < best.func_72436_e(s))) best = v;
        }
        if (fluidHit) {
            // A fluid is hit as a full block; Minecraft uses the fluid's shape, lower unless the
            // same fluid is above.
            Vector3d v = new AxisAlignedBB(pos).func_216365_b(s, e).orElse(null);
            if (v != null && (best == null || v.func_72436_e(s) < best.func_72436_e(s))) best = v;
        }
        if (best == null) return null;
        double fx = best.field_72450_a - pos.func_177958_n(), fy = best.field_72448_b - pos.func_177956_o(), fz = best.field_72449_c - pos.func_177952_p();
        // The face comes from where the hit lies in the cell, top and bottom first; Minecraft
        // takes the face the ray entered.
        Direction face = fy >= 1 - 1e-7 ? Direction.UP : fy <= 1e-7 ? Direction.DOWN : fx >= 1 - 1e-7 ? Direction.EAST : fx <= 1e-7 ? Direction.WEST : fz >= 1 - 1e-7 ? Direction.SOUTH : fz <= 1e-7 ? Direction.NORTH
                : Direction.func_176737_a((float) -(e.field_72450_a - s.field_72450_a), (float) -(e.field_72448_b - s.field_72448_b), (float) -(e.field_72449_c - s.field_72449_c));
        return new BlockRayTraceResult(best, face, pos, best.equals(s));
    }
}
