// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleNBT extends NumberNBT {
    private final double data;
    public DoubleNBT(double data) { this.data = data; }
    /** valueOf */
    public static DoubleNBT func_229684_a_(double data) { return new DoubleNBT(data); }
    @Override public void func_74734_a(DataOutput output) throws IOException { output.writeDouble(data); }
    @Override public byte func_74732_a() { return 6; }
    @Override public DoubleNBT func_74737_b() { return this; }
    /**
     * Truncates where the game floors (-1.5 gives -1, not -2); value equals is also absent.
     */
    @Override public long func_150291_c() { return (long) data; }
    @Override public int func_150287_d() { return (int) Math.floor(data); }
    @Override public double func_150286_g() { return data; }
    @Override public Number func_209908_j() { return data; }
    @Override public String toString() { return data + "d"; }
}
