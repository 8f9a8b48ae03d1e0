// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayNBT implements INBT {
    private byte[] data;
    public ByteArrayNBT(byte[] data) { this.data = data; }
    /** getByteArray */
    public byte[] func_150292_c() { return data; }
    @Override public void func_74734_a(DataOutput output) throws IOException { output.writeInt(data.length); output.write(data); }
    @Override public byte func_74732_a() { return 7; }
    @Override public ByteArrayNBT func_74737_b() { return new ByteArrayNBT(data.clone()); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("[B;");
        for (int i = 0; i < data.length; i++) b.append(i == 0 ? "" : ",").append(data[i]).append('B');
        return b.append(']').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof ByteArrayNBT && Arrays.equals(data, ((ByteArrayNBT) o).data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
