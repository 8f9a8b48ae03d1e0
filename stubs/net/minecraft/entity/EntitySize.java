// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

import net.minecraft.util.math.AxisAlignedBB;

public class EntitySize {
    public final float field_220315_a;
    public final float field_220316_b;
    public final boolean field_220317_c;

    public EntitySize(float width, float height, boolean fixed) { field_220315_a = width; field_220316_b = height; field_220317_c = fixed; }
    public static EntitySize func_220312_a(float width, float height) { return new EntitySize(width, height, false); }
    public AxisAlignedBB func_242285_a(double x, double y, double z) {
        double w = field_220315_a / 2.0;
        return new AxisAlignedBB(x - w, y, z - w, x + w, y + field_220316_b, z + w);
    }
    @Override public String toString() { return "EntitySize[" + field_220315_a + " x " + field_220316_b + "]"; }
}
