// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public class StringNBT implements INBT {
    private final String data;
    public StringNBT(String data) { this.data = Objects.requireNonNull(data, "Null string not allowed"); }
    /** valueOf */
    public static StringNBT func_229705_a_(String data) { return new StringNBT(data); }
    @Override public void func_74734_a(DataOutput output) throws IOException { output.writeUTF(data); }
    @Override public byte func_74732_a() { return 8; }
    @Override public StringNBT func_74737_b() { return this; }
    @Override public String func_150285_a_() { return data; }
    @Override public String toString() { return quote(data); }
    /**
     * Always double-quotes; Minecraft uses single quotes when the text's first quote character is
     * a double quote.
     */
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
    @Override public boolean equals(Object o) { return o instanceof StringNBT && data.equals(((StringNBT) o).data); }
    @Override public int hashCode() { return data.hashCode(); }
}
