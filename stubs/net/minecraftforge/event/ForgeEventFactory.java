// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event;

import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.ExplosionEvent;

public class ForgeEventFactory {
    /** May this entity grief (break blocks)? The world's mobGriefing rule (no per-entity event in the stand-in). */
    public static boolean getMobGriefingEvent(World world, Entity entity) { return world.func_82736_K().func_223586_b(GameRules.field_223599_b); }
    /** true if a listener cancelled the impact. */
    public static boolean onProjectileImpact(Entity entity, RayTraceResult ray) { return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(entity, ray)); }
    public static void onExplosionDetonate(World world, Explosion explosion, List<Entity> list, double diameter) { MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, explosion, list)); }
    /** Bow release: the charge (no ArrowLooseEvent listeners in the stand-in). */
    public static int onArrowLoose(ItemStack stack, World world, PlayerEntity player, int charge, boolean hasAmmo) { return charge; }
    /**
     * Posts nothing here; Forge fires PlayerDestroyItemEvent.
     */
    public static void onPlayerDestroyItem(PlayerEntity player, ItemStack stack, Hand hand) { }
    /** The heal amount after LivingHealEvent (0 if cancelled). */
    public static float onLivingHeal(LivingEntity entity, float amount) {
        LivingHealEvent event = new LivingHealEvent(entity, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }
    public static boolean onUseItemStop(LivingEntity entity, ItemStack item, int duration) { return MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(entity, item, duration)); }
    public static ItemStack onItemUseFinish(LivingEntity entity, ItemStack item, int duration, ItemStack result) {
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(entity, item, duration, result);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResultStack();
    }
    /** -1: the item expires; otherwise the extra life a listener asked for (by cancelling). */
    public static int onItemExpire(ItemEntity entity, ItemStack item) {
        // Lifespan fixed at 6000 here; Forge takes the item's own entity lifespan and returns -1
        // at once for an empty stack.
        ItemExpireEvent event = new ItemExpireEvent(entity, 6000);
        return MinecraftForge.EVENT_BUS.post(event) ? event.getExtraLife() : -1;
    }
    public static void onPlayerClone(PlayerEntity player, PlayerEntity oldPlayer, boolean wasDeath) { MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, oldPlayer, wasDeath)); }
}
