// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

/** An int a container syncs; isDirty reports a change since the last check. */
public abstract class IntReferenceHolder {
    private int lastKnownValue;

    /** single(): a holder over its own field */
    public static IntReferenceHolder func_221492_a() {
        return new IntReferenceHolder() {
            private int value;
            @Override public int func_221495_b() { return value; }
            @Override public void func_221494_a(int v) { value = v; }
        };
    }

    /** get */
    public abstract int func_221495_b();
    /** set */
    public abstract void func_221494_a(int value);

    /** isDirty */
    public boolean func_221496_c() {
        int v = func_221495_b();
        boolean dirty = v != lastKnownValue;
        lastKnownValue = v;
        return dirty;
    }
}
