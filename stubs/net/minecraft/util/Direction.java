// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z), WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);
    private final int x, y, z;
    private final Axis axis;
    Direction(int x, int y, int z, Axis axis) { this.x = x; this.y = y; this.z = z; this.axis = axis; }
    public int func_82601_c() { return x; }
    public int func_96559_d() { return y; }
    public int func_82599_e() { return z; }
    public Axis func_176740_k() { return axis; }
    public Direction func_176734_d() { return values()[ordinal() ^ 1]; }
    /** rotate clockwise around Y (horizontal faces only) */
    public Direction func_176746_e() {
        switch (this) { case NORTH: return EAST; case EAST: return SOUTH; case SOUTH: return WEST; case WEST: return NORTH; default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this); }
    }
    public Direction func_176735_f() { return func_176746_e().func_176734_d(); }
    public static Direction func_176737_a(float x, float y, float z) {
        Direction best = NORTH; float max = Float.MIN_VALUE;
        for (Direction d : values()) { float f = x * d.x + y * d.y + z * d.z; if (f > max) { max = f; best = d; } }
        return best;
    }

    public enum Axis { X, Y, Z }
}
