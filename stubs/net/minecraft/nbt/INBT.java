// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** An NBT tag. Type ids: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string, 9 list, 10 compound, 11 int[]. */
public interface INBT {
    /** write (payload only, binary NBT) */
    void func_74734_a(DataOutput output) throws IOException;
    /** getId */
    byte func_74732_a();
    /** copy (deep) */
    INBT func_74737_b();
    /** getString: the text of a string tag, the SNBT form of others */
    default String func_150285_a_() { return toString(); }
}
