// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

/** Numeric tag; every getter converts. */
public abstract class NumberNBT implements INBT {
    protected NumberNBT() {}
    /** getLong */ public abstract long func_150291_c();
    /** getInt */ public abstract int func_150287_d();
    /** getShort */ public short func_150289_e() { return (short) func_150287_d(); }
    /** getByte */ public byte func_150290_f() { return (byte) func_150287_d(); }
    /** getDouble */ public abstract double func_150286_g();
    /** getFloat */ public float func_150288_h() { return (float) func_150286_g(); }
    /** getAsNumber */ public abstract Number func_209908_j();
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && func_209908_j().equals(((NumberNBT) o).func_209908_j()); }
    @Override public int hashCode() { return func_209908_j().hashCode(); }
}
