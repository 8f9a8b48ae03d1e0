// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** Rises (or flies along its shot direction) and vanishes at the end of its life; one boosting a player follows that player. */
public class FireworkRocketEntity extends ProjectileEntity {
    private static final EntityType<FireworkRocketEntity> TYPE = EntityType.Builder.<FireworkRocketEntity>func_220322_a(FireworkRocketEntity::new, EntityClassification.MISC).func_220321_a(0.25F, 0.25F).func_206830_a("firework_rocket");
    private int fireworkAge, lifetime;
    private LivingEntity boostedEntity;
    private ItemStack stack = ItemStack.field_190927_a;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, World world) { super(type, world); }
    public FireworkRocketEntity(World world, double x, double y, double z, ItemStack stack) {
        this(TYPE, world);
        this.stack = stack.func_77946_l();
        func_70107_b(x, y, z);
        func_213293_j(field_70146_Z.nextGaussian() * 0.001D, 0.05D, field_70146_Z.nextGaussian() * 0.001D);
        // Flight time ignores the stack's flight duration and always uses the one-level value,
        // unlike Minecraft, which adds ten ticks per flight level.
        lifetime = 10 + 10 + field_70146_Z.nextInt(6) + field_70146_Z.nextInt(7);
    }
    public FireworkRocketEntity(World world, ItemStack stack, Entity shooter, double x, double y, double z, boolean shotAtAngle) {
        this(world, x, y, z, stack);
        func_212361_a(shooter);
    }
    public FireworkRocketEntity(World world, ItemStack stack, LivingEntity boosted) {
        this(world, stack, boosted, boosted.func_226277_ct_(), boosted.func_226278_cu_(), boosted.func_226281_cx_(), false);
        this.boostedEntity = boosted;
    }
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (boostedEntity != null) {
            func_70107_b(boostedEntity.func_226277_ct_(), boostedEntity.func_226278_cu_(), boostedEntity.func_226281_cx_());
            func_213317_d(boostedEntity.func_213322_ci());
        } else {
            Vector3d m = func_213322_ci().func_216372_d(1.15D, 1.0D, 1.15D).func_72441_c(0.0D, 0.04D, 0.0D);
            func_213317_d(m);
            func_70107_b(func_226277_ct_() + m.field_72450_a, func_226278_cu_() + m.field_72448_b, func_226281_cx_() + m.field_72449_c);
        }
        // At the end of its life the rocket is only removed, with no explosion or damage as in
        // Minecraft.
        if (++fireworkAge > lifetime && !field_70170_p.field_72995_K) func_70106_y();
    }
    @Override protected void func_70088_a() { }
    @Override public IPacket<?> func_213297_N() { return null; }
}
