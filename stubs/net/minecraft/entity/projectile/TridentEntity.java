// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.world.World;

public class TridentEntity extends AbstractArrowEntity {
    private ItemStack thrownStack = new ItemStack(Items.field_203184_eO);

    public TridentEntity(EntityType<? extends TridentEntity> type, World world) { super(type, world); }
    /** Thrown by a player (TridentItem): carries a copy of the stack. */
    public TridentEntity(World world, net.minecraft.entity.LivingEntity thrower, ItemStack stack) { super(EntityType.field_203098_aL, thrower, world); thrownStack = stack.func_77946_l(); }
    @Override protected ItemStack func_184550_j() { return thrownStack.func_77946_l(); }
    /**
     * Reads the stack's glint here; Minecraft reads a synced flag set from it when thrown.
     */
    public boolean func_226572_w_() { return thrownStack.func_77962_s(); }
}
