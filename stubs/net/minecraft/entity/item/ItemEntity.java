// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.item;

import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private int age, pickupDelay;
    private UUID thrower;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, World world) { super(type, world); }
    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        this(EntityType.field_200765_E, world);
        func_70107_b(x, y, z);
        item = stack;
        func_213293_j(field_70146_Z.nextDouble() * 0.2D - 0.1D, 0.2D, field_70146_Z.nextDouble() * 0.2D - 0.1D);
    }
    public ItemStack func_92059_d() { return item; }
    public void func_174867_a(int ticks) { pickupDelay = ticks; }
    public void func_174869_p() { pickupDelay = 10; }
    public void func_200216_c(UUID id) { thrower = id; }

    /** Falls, runs Item.onEntityItemUpdate, and expires after its lifespan (ItemExpireEvent may extend it). */
    @Override
    public void func_70071_h_() {
        if (item.func_190926_b()) { func_70106_y(); return; }
        if (item.func_77973_b().onEntityItemUpdate(item, this)) return;
        super.func_70071_h_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        Vector3d m = func_213322_ci();
        func_213293_j(m.field_72450_a, m.field_72448_b - 0.04D, m.field_72449_c);
        func_213315_a(MoverType.SELF, func_213322_ci());
        m = func_213322_ci();
        // Ground drag is fixed at 0.588 here; Minecraft uses 0.98 times the slipperiness of the
        // block below, which is 0.588 only for ordinary blocks.
        double drag = func_233570_aj_() ? 0.588D : 0.98D;
        func_213293_j(m.field_72450_a * drag, m.field_72448_b * 0.98D, m.field_72449_c * drag);
        if (age != -32768) age++;
        if (!field_70170_p.field_72995_K && age >= lifespan) {
            int extra = ForgeEventFactory.onItemExpire(this, item);
            if (extra < 0) func_70106_y(); else lifespan += extra;
        }
        if (item.func_190926_b()) func_70106_y();
    }
    /** onCollideWithPlayer: picked up once its pickup delay is over, as much as fits in the inventory. */
    @Override
    public void func_70100_b_(PlayerEntity player) {
        if (field_70170_p.field_72995_K || pickupDelay > 0 || item.func_190926_b()) return;
        // No EntityItemPickupEvent is fired here; Forge's item entity fires it first and lets it
        // cancel the pickup.
        player.field_71071_by.func_70441_a(item);
        if (item.func_190926_b()) func_70106_y();
    }
    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(CompoundNBT nbt) { age = nbt.func_74762_e("Age"); pickupDelay = nbt.func_74762_e("PickupDelay"); lifespan = nbt.func_74764_b("Lifespan") ? nbt.func_74762_e("Lifespan") : 6000; item = ItemStack.func_199557_a(nbt.func_74775_l("Item")); }
    @Override protected void func_213281_b(CompoundNBT nbt) { nbt.func_74768_a("Age", age); nbt.func_74768_a("PickupDelay", pickupDelay); nbt.func_74768_a("Lifespan", lifespan); nbt.func_218657_a("Item", item.func_77955_b(new CompoundNBT())); }
    @Override public IPacket<?> func_213297_N() { return null; }
}
