// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;

public class BlockPos extends Vector3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z)); }
    public BlockPos(Vector3d v) { this(v.field_72450_a, v.field_72448_b, v.field_72449_c); }
    public BlockPos(Vector3i v) { this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }
    /**
     * A zero offset always builds a new BlockPos here. The game returns the same instance, so the
     * two differ only in identity, not in equals.
     */
    public BlockPos func_177982_a(int x, int y, int z) { return new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z); }
    public BlockPos func_177963_a(double x, double y, double z) { return new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z); }
    public BlockPos func_177972_a(Direction d) { return func_177982_a(d.func_82601_c(), d.func_96559_d(), d.func_82599_e()); }
    @Override public BlockPos func_177984_a() { return func_177982_a(0, 1, 0); }
    @Override public BlockPos func_177977_b() { return func_177982_a(0, -1, 0); }
    public BlockPos func_177978_c() { return func_177982_a(0, 0, -1); }
    public BlockPos func_177968_d() { return func_177982_a(0, 0, 1); }
    public BlockPos func_177976_e() { return func_177982_a(-1, 0, 0); }
    public BlockPos func_177974_f() { return func_177982_a(1, 0, 0); }
    public BlockPos func_185334_h() { return new BlockPos(func_177958_n(), func_177956_o(), func_177952_p()); }

    public static class Mutable extends BlockPos {
        private int mx, my, mz;
        public Mutable() { this(0, 0, 0); }
        public Mutable(int x, int y, int z) { super(0, 0, 0); mx = x; my = y; mz = z; }
        @Override public int func_177958_n() { return mx; }
        @Override public int func_177956_o() { return my; }
        @Override public int func_177952_p() { return mz; }
    }
}
