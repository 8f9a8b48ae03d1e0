// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

import java.io.*;
import java.util.ArrayList;
import java.util.List;

/** Binary NBT I/O (a root compound: id 10, empty name, payload). */
public class CompressedStreamTools {
    /** read */
    public static CompoundNBT func_74794_a(DataInput input) throws IOException {
        byte id = input.readByte();
        // An end tag at the root gives an empty compound in this stub; the game's reader throws
        // IOException for any root that is not a compound.
        if (id == 0) return new CompoundNBT();
        input.readUTF();
        INBT tag = readTag(id, input, 0);
        if (!(tag instanceof CompoundNBT)) throw new IOException("not a compound");
        return (CompoundNBT) tag;
    }
    /** write */
    public static void func_74800_a(CompoundNBT compound, DataOutput output) throws IOException {
        output.writeByte(10);
        output.writeUTF("");
        compound.func_74734_a(output);
    }

    static INBT readTag(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT nested too deep");
        switch (id) {
            case 1: return ByteNBT.func_229671_a_(in.readByte());
            case 2: return ShortNBT.func_229701_a_(in.readShort());
            case 3: return IntNBT.func_229692_a_(in.readInt());
            case 4: return LongNBT.func_229698_a_(in.readLong());
            case 5: return FloatNBT.func_229689_a_(in.readFloat());
            case 6: return DoubleNBT.func_229684_a_(in.readDouble());
            case 7: { byte[] b = new byte[in.readInt()]; in.readFully(b); return new ByteArrayNBT(b); }
            case 8: return StringNBT.func_229705_a_(in.readUTF());
            case 9: {
                byte type = in.readByte(); int n = in.readInt();
                List<INBT> list = new ArrayList<>(n);
                for (int i = 0; i < n; i++) list.add(readTag(type, in, depth + 1));
                return new ListNBT(list, n == 0 ? 0 : type);
            }
            case 10: {
                CompoundNBT c = new CompoundNBT();
                byte t;
                while ((t = in.readByte()) != 0) { String key = in.readUTF(); c.func_218657_a(key, readTag(t, in, depth + 1)); }
                return c;
            }
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayNBT(a); }
            // Long arrays (id 12) fail here, though the game reads them.
            default: throw new IOException("Unknown NBT tag type " + id);
        }
    }
}
