// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import java.util.function.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;

public interface ICollisionReader extends IBlockReader {
    /** hasNoCollisions: no block collision box and no entity accepted by the predicate intersects the box. */
    boolean func_234865_b_(Entity entity, AxisAlignedBB box, Predicate<Entity> entityFilter);
}
