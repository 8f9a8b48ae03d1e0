// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.*;
import java.util.regex.Pattern;

/** Key/value tag store. Getters return 0 / "" / an empty tag when the key is absent or of another type. */
public class CompoundNBT implements INBT {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, INBT> tagMap;

    /**
     * Keeps keys in insertion order, so the key set, the SNBT text and the written bytes follow
     * the order of puts; the game's compound holds a plain HashMap, whose order is not fixed.
     */
    public CompoundNBT() { this(new LinkedHashMap<>()); }
    protected CompoundNBT(Map<String, INBT> map) { tagMap = map; }

    /** keySet */
    public Set<String> func_150296_c() { return tagMap.keySet(); }
    public boolean isEmpty() { return tagMap.isEmpty(); }

    /** put: returns the previous tag */
    public INBT func_218657_a(String key, INBT value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tagMap.put(key, value);
    }
    /** putByte */ public void func_74774_a(String key, byte value) { tagMap.put(key, ByteNBT.func_229671_a_(value)); }
    /** putInt */ public void func_74768_a(String key, int value) { tagMap.put(key, IntNBT.func_229692_a_(value)); }
    /** putFloat */ public void func_74776_a(String key, float value) { tagMap.put(key, FloatNBT.func_229689_a_(value)); }
    /** putDouble */ public void func_74780_a(String key, double value) { tagMap.put(key, DoubleNBT.func_229684_a_(value)); }
    /** putString */ public void func_74778_a(String key, String value) { tagMap.put(key, StringNBT.func_229705_a_(value)); }
    /** putBoolean (a byte 0/1) */ public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }

    /** get */ public INBT func_74781_a(String key) { return tagMap.get(key); }
    /** getTagId (0 if absent) */ public byte func_150299_b(String key) { INBT t = tagMap.get(key); return t == null ? 0 : t.func_74732_a(); }
    /** contains */ public boolean func_74764_b(String key) { return tagMap.containsKey(key); }
    /** contains(key, type); type 99 = any number */
    public boolean func_150297_b(String key, int type) {
        int id = func_150299_b(key);
        return id == type || type == 99 && id >= 1 && id <= 6;
    }
    private NumberNBT num(String key) { INBT t = tagMap.get(key); return t instanceof NumberNBT ? (NumberNBT) t : null; }
    /** getByte */ public byte func_74771_c(String key) { NumberNBT n = num(key); return n == null ? 0 : n.func_150290_f(); }
    /** getInt */ public int func_74762_e(String key) { NumberNBT n = num(key); return n == null ? 0 : n.func_150287_d(); }
    /** getFloat */ public float func_74760_g(String key) { NumberNBT n = num(key); return n == null ? 0f : n.func_150288_h(); }
    /** getDouble */ public double func_74769_h(String key) { NumberNBT n = num(key); return n == null ? 0d : n.func_150286_g(); }
    /** getBoolean */ public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }
    /** getString */ public String func_74779_i(String key) { INBT t = tagMap.get(key); return t instanceof StringNBT ? t.func_150285_a_() : ""; }
    /** getIntArray */ public int[] func_74759_k(String key) { INBT t = tagMap.get(key); return t instanceof IntArrayNBT ? ((IntArrayNBT) t).func_150302_c() : new int[0]; }
    /** getCompound: a new empty (unattached) compound if absent */
    public CompoundNBT func_74775_l(String key) { INBT t = tagMap.get(key); return t instanceof CompoundNBT ? (CompoundNBT) t : new CompoundNBT(); }
    /** getList(key, element type): a new empty list if absent or of another element type */
    public ListNBT func_150295_c(String key, int type) {
        INBT t = tagMap.get(key);
        if (t instanceof ListNBT) {
            ListNBT l = (ListNBT) t;
            if (l.isEmpty() || l.func_230528_d__() == type) return l;
        }
        return new ListNBT();
    }
    /** hasUniqueId */ public boolean func_186855_b(String key) { INBT t = tagMap.get(key); return t instanceof IntArrayNBT && ((IntArrayNBT) t).size() == 4; }
    /** getUniqueId */ public UUID func_186857_a(String key) { return NBTUtil.func_186860_b(tagMap.get(key)); }
    /** remove */ public void func_82580_o(String key) { tagMap.remove(key); }

    /** merge: copies the other's entries in, merging nested compounds */
    public CompoundNBT func_197643_a(CompoundNBT other) {
        for (Map.Entry<String, INBT> e : other.tagMap.entrySet()) {
            INBT v = e.getValue();
            if (v instanceof CompoundNBT && tagMap.get(e.getKey()) instanceof CompoundNBT) ((CompoundNBT) tagMap.get(e.getKey())).func_197643_a((CompoundNBT) v);
            else tagMap.put(e.getKey(), v.func_74737_b());
        }
        return this;
    }

    @Override public void func_74734_a(DataOutput output) throws IOException {
        for (Map.Entry<String, INBT> e : tagMap.entrySet()) {
            output.writeByte(e.getValue().func_74732_a());
            output.writeUTF(e.getKey());
            e.getValue().func_74734_a(output);
        }
        output.writeByte(0);
    }
    @Override public byte func_74732_a() { return 10; }
    @Override public CompoundNBT func_74737_b() {
        Map<String, INBT> copy = new LinkedHashMap<>();
        tagMap.forEach((k, v) -> copy.put(k, v.func_74737_b()));
        return new CompoundNBT(copy);
    }
    /**
     * Unlike the game, two compounds built apart with equal numbers compare unequal here, since
     * the byte, int, long, float and double tags in this stub have no value equals and fall back
     * to identity.
     */
    @Override public boolean equals(Object o) { return this == o || o instanceof CompoundNBT && tagMap.equals(((CompoundNBT) o).tagMap); }
    @Override public int hashCode() { return tagMap.hashCode(); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, INBT> e : tagMap.entrySet()) {
            if (b.length() > 1) b.append(',');
            b.append(SIMPLE_KEY.matcher(e.getKey()).matches() ? e.getKey() : StringNBT.quote(e.getKey())).append(':').append(e.getValue());
        }
        return b.append('}').toString();
    }
}
