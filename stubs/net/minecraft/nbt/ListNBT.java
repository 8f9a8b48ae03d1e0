// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** List of tags of one type (the type of the first element added). */
public class ListNBT extends AbstractList<INBT> implements INBT {
    private final List<INBT> tagList;
    private byte tagType;

    public ListNBT() { this(new ArrayList<>(), (byte) 0); }
    ListNBT(List<INBT> list, byte type) { tagList = list; tagType = type; }

    private boolean canAdd(INBT nbt) {
        if (nbt.func_74732_a() == 0) return false;
        if (tagType == 0) { tagType = nbt.func_74732_a(); return true; }
        return tagType == nbt.func_74732_a();
    }
    @Override public INBT get(int i) { return tagList.get(i); }
    @Override public INBT set(int i, INBT nbt) {
        INBT old = get(i);
        if (!canAdd(nbt)) throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", nbt.func_74732_a(), tagType));
        tagList.set(i, nbt);
        return old;
    }
    @Override public void add(int i, INBT nbt) {
        if (!canAdd(nbt)) throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", nbt.func_74732_a(), tagType));
        tagList.add(i, nbt);
    }
    @Override public INBT remove(int i) { INBT old = tagList.remove(i); if (tagList.isEmpty()) tagType = 0; return old; }
    @Override public int size() { return tagList.size(); }
    @Override public void clear() { tagList.clear(); tagType = 0; }

    /** getCompound(i): an empty compound if that element is not one */
    public CompoundNBT func_150305_b(int i) {
        if (i >= 0 && i < size() && get(i) instanceof CompoundNBT) return (CompoundNBT) get(i);
        return new CompoundNBT();
    }
    /** getTagType (element type id) */
    public int func_230528_d__() { return tagType; }

    @Override public void func_74734_a(DataOutput output) throws IOException {
        output.writeByte(tagList.isEmpty() ? 0 : tagType);
        output.writeInt(tagList.size());
        for (INBT t : tagList) t.func_74734_a(output);
    }
    @Override public byte func_74732_a() { return 9; }
    @Override public ListNBT func_74737_b() {
        List<INBT> copy = new ArrayList<>();
        for (INBT t : tagList) copy.add(t.func_74737_b());
        return new ListNBT(copy, tagType);
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) b.append(i == 0 ? "" : ",").append(tagList.get(i));
        return b.append(']').toString();
    }
}
