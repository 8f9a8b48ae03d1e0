// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** Strikes on its first tick (fire + 5 lightning damage to entities within 3 blocks) and vanishes after a few ticks. */
public class LightningBoltEntity extends Entity {
    private ServerPlayerEntity caster;

    public LightningBoltEntity(EntityType<? extends LightningBoltEntity> type, World world) { super(type, world); }
    public void func_204809_d(ServerPlayerEntity player) { caster = player; }
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70173_aa == 1 && !field_70170_p.field_72995_K) {
            for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ().func_186662_g(3.0D).func_72321_a(0, 3.0D, 0))) {
                if (!e.func_70089_S()) continue;
                e.func_241209_g_(e.func_223314_ad() + 1);
                if (e.func_223314_ad() == 0) e.func_70015_d(8);
                e.func_70097_a(DamageSource.field_180137_b, 5.0F);
            }
        }
        if (field_70173_aa >= 3) func_70106_y();
    }
    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(CompoundNBT nbt) { }
    @Override protected void func_213281_b(CompoundNBT nbt) { }
    /**
     * This gives null here, so clients get nothing; Minecraft returns a spawn packet.
     */
    @Override public IPacket<?> func_213297_N() { return null; }
}
