// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.util.math.AxisAlignedBB;

public class VoxelShapes {
    private static final VoxelShape EMPTY = new VoxelShape(Collections.emptyList());
    private static final VoxelShape FULL = func_197873_a(0, 0, 0, 1, 1, 1);
    public static VoxelShape func_197880_a() { return EMPTY; }
    public static VoxelShape func_197868_b() { return FULL; }
    /**
     * A box with zero thickness on an axis still gives a one-box shape here. The game returns the
     * empty shape for it.
     */
    public static VoxelShape func_197873_a(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(Collections.singletonList(new AxisAlignedBB(x1, y1, z1, x2, y2, z2))); }
    /** Only union (OR) and intersection-by-box-overlap are modelled. */
    public static VoxelShape func_197878_a(VoxelShape a, VoxelShape b, IBooleanFunction f) {
        List<AxisAlignedBB> out = new ArrayList<>();
        // Any function that is true for one-sided input is treated as a plain concatenation, so
        // XOR keeps the overlap and boxes may repeat. Any other function gives pairwise overlaps
        // or nothing, so ONLY_FIRST gives empty rather than a minus b. The game computes the exact
        // voxel result for every function.
        if (f.apply(true, false) && f.apply(false, true)) { out.addAll(a.func_197756_d()); out.addAll(b.func_197756_d()); }
        else if (f.apply(true, true)) for (AxisAlignedBB x : a.func_197756_d()) for (AxisAlignedBB y : b.func_197756_d()) if (x.func_72326_a(y))
            out.add(new AxisAlignedBB(Math.max(x.field_72340_a, y.field_72340_a), Math.max(x.field_72338_b, y.field_72338_b), Math.max(x.field_72339_c, y.field_72339_c), Math.min(x.field_72336_d, y.field_72336_d), Math.min(x.field_72337_e, y.field_72337_e), Math.min(x.field_72334_f, y.field_72334_f)));
        return new VoxelShape(out);
    }
}
