// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

/** An int a container syncs; isDirty reports a change since the last check. */
public abstract class IntReferenceHolder {
    private int lastKnownValue;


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
