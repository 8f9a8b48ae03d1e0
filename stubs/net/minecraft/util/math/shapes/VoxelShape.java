// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math.shapes;

import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.util.math.AxisAlignedBB;

/** A union of boxes (block-local coordinates). */
public class VoxelShape {
    private final List<AxisAlignedBB> boxes;
    public VoxelShape(List<AxisAlignedBB> boxes) { this.boxes = boxes; }
    public List<AxisAlignedBB> func_197756_d() { return boxes; }
    public boolean func_197766_b() { return boxes.isEmpty(); }
    public VoxelShape func_197751_a(double x, double y, double z) { return new VoxelShape(boxes.stream().map(b -> b.func_72317_d(x, y, z)).collect(Collectors.toList())); }
}
