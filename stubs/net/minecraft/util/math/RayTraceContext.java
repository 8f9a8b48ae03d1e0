// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class RayTraceContext {
    private final Vector3d start, end;
    private final BlockMode blockMode;
    private final FluidMode fluidMode;
    private final Entity entity;
    public RayTraceContext(Vector3d start, Vector3d end, BlockMode blockMode, FluidMode fluidMode, Entity entity) {
        this.start = start; this.end = end; this.blockMode = blockMode; this.fluidMode = fluidMode; this.entity = entity;
    }
    public Vector3d func_222253_b() { return start; }
    public Vector3d func_222250_a() { return end; }
    public BlockMode getBlockMode() { return blockMode; }
    public FluidMode getFluidMode() { return fluidMode; }
    public Entity getEntity() { return entity; }

    public enum BlockMode { COLLIDER, OUTLINE, VISUAL }
    public enum FluidMode { NONE, SOURCE_ONLY, ANY }
}
