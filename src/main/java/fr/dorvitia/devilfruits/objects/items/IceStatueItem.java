/*
 * Places a stored frozen-entity statue back into the world when the item is used on a block on the
 * server. getDefaultInstance writes a FrozenEntityEntity's data into the stack's "statue_data"
 * tag, and func_195939_a later rebuilds the entity from that tag. It then checks that the statue
 * type's bounding box fits at the target spot and spawns the statue facing the player's yaw.
 * Stacks without the tag, and clicks on the underside of a block, fail.
 */
package fr.dorvitia.devilfruits.objects.items;

import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.Rarity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class IceStatueItem extends Item
{
    public IceStatueItem() {
        super(new Properties().func_208103_a(Rarity.UNCOMMON));
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context)
    {
        World world = context.func_195991_k();
        // Placement happens only on the server; the client side defers to the default Item
        // behaviour.
        if (!world.field_72995_K)
        {
            Direction direction = context.func_196000_l();
            if (direction == Direction.DOWN) return ActionResultType.FAIL;

            ItemStack itemstack = context.func_195996_i();
            CompoundNBT tag = itemstack.func_196082_o();

            if (tag.func_74764_b("statue_data")) {
                // BlockItemUseContext yields the position a block would be placed at, normally the
                // neighbour on the clicked face, so the statue stands beside or on top of the
                // clicked block instead of inside it.
                BlockPos blockpos = new BlockItemUseContext(context).func_195995_a();
                FrozenEntityEntity frozen_entity = new FrozenEntityEntity(world, tag.func_74775_l("statue_data"));

                EntityType<?> type = frozen_entity.getStatueType();

                // The centre is taken horizontally only: block (10, 64, -3) gives (10.5, 64.0,
                // -2.5), so the statue's feet rest on the block's bottom face.
                Vector3d vector3d = Vector3d.func_237492_c_(blockpos);
                AxisAlignedBB axisalignedbb = type.func_220334_j().func_242285_a(vector3d.func_82615_a(), vector3d.func_82617_b(), vector3d.func_82616_c());
                // The predicate counts no entities, so the first test covers block collisions
                // only; the second requires no entities in the box. If either fails, nothing
                // spawns and the stack is kept.
                if (world.func_234865_b_((Entity)null, axisalignedbb, (entity) -> {
                    return false;
                }) && world.func_72839_b((Entity)null, axisalignedbb).isEmpty()) {
                    frozen_entity.field_70177_z = context.func_195999_j().field_70177_z;
                    frozen_entity.func_70107_b(vector3d.func_82615_a(), vector3d.func_82617_b(), vector3d.func_82616_c());
                    world.func_217376_c(frozen_entity);
                    // One item is used up only when the statue spawns.
                    itemstack.func_190918_g(1);
                }

                // Only reached on the server, so this is the consume result whether or not the
                // statue was placed.
                return ActionResultType.func_233537_a_(world.field_72995_K);
            } else {
                return ActionResultType.FAIL;
            }
        } else {
            return super.func_195939_a(context);
        }

    }

    /**
     * Builds a fresh stack carrying the entity's data under "statue_data", the tag func_195939_a
     * reads back.
     */
    public ItemStack getDefaultInstance(FrozenEntityEntity frozen_entity) {
        ItemStack stack = this.func_190903_i();
        stack.func_196082_o().func_218657_a("statue_data", frozen_entity.data);
        return stack;
    }
}
