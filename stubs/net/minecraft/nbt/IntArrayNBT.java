// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayNBT implements INBT {
    private int[] data;
    public IntArrayNBT(int[] data) { this.data = data; }
    /** getIntArray */
    public int[] func_150302_c() { return data; }
    public int size() { return data.length; }
    @Override public void func_74734_a(DataOutput output) throws IOException { output.writeInt(data.length); for (int i : data) output.writeInt(i); }
    @Override public byte func_74732_a() { return 11; }
    @Override public IntArrayNBT func_74737_b() { return new IntArrayNBT(data.clone()); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) b.append(i == 0 ? "" : ",").append(data[i]);
        return b.append(']').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof IntArrayNBT && Arrays.equals(data, ((IntArrayNBT) o).data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
