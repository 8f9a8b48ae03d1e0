// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public abstract class RayTraceResult {
    protected final Vector3d field_216356_a;
    protected RayTraceResult(Vector3d hitVec) { field_216356_a = hitVec; }
    public Vector3d func_216347_e() { return field_216356_a; }
    public abstract Type func_216346_c();

    public enum Type { MISS, BLOCK, ENTITY }
}
