// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;

public class ForgeHooks {
    /** CriticalHitEvent: the event if the hit is critical (ALLOW, or vanilla-critical and DEFAULT), else null. */
    public static CriticalHitEvent getCriticalHit(PlayerEntity player, Entity target, boolean vanillaCritical, float damageModifier) {
        CriticalHitEvent hit = new CriticalHitEvent(player, target, damageModifier, vanillaCritical);
        MinecraftForge.EVENT_BUS.post(hit);
        return hit.getResult() == Event.Result.ALLOW || vanillaCritical && hit.getResult() == Event.Result.DEFAULT ? hit : null;
    }
    /** false if LivingAttackEvent was cancelled. */
    public static boolean onLivingAttack(LivingEntity entity, DamageSource src, float amount) { return !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, src, amount)); }
    /** The damage after LivingHurtEvent (0 if cancelled). */
    public static float onLivingHurt(LivingEntity entity, DamageSource src, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }
    /** The damage after LivingDamageEvent (0 if cancelled). */
    public static float onLivingDamage(LivingEntity entity, DamageSource src, float amount) {
        LivingDamageEvent event = new LivingDamageEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }
    /** true if LivingDeathEvent was cancelled (the entity stays alive). */
    public static boolean onLivingDeath(LivingEntity entity, DamageSource src) { return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, src)); }
    /** {distance, multiplier} after LivingFallEvent, or null if cancelled. */
    public static float[] onLivingFall(LivingEntity entity, float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(entity, distance, damageMultiplier);
        return MinecraftForge.EVENT_BUS.post(event) ? null : new float[] { event.getDistance(), event.getDamageMultiplier() };
    }
    public static LivingKnockBackEvent onLivingKnockBack(LivingEntity target, float strength, double ratioX, double ratioZ) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(target, strength, ratioX, ratioZ);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }
    public static void onLivingJump(LivingEntity entity) { MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity)); }
    /** true if LivingUpdateEvent was cancelled (the tick is skipped). */
    public static boolean onLivingUpdate(LivingEntity entity) { return MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(entity)); }
    public static void onLivingSetAttackTarget(LivingEntity entity, LivingEntity target) { MinecraftForge.EVENT_BUS.post(new LivingSetAttackTargetEvent(entity, target)); }
    /** false if AttackEntityEvent was cancelled. */
    /** AttackEntityEvent, then the held item's onLeftClickEntity: false (no attack) if the event is cancelled or the item handled the click. */
    public static boolean onPlayerAttackTarget(PlayerEntity player, Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target))) return false;
        ItemStack stack = player.func_184614_ca();
        return stack.func_190926_b() || !stack.func_77973_b().onLeftClickEntity(stack, player, target);
    }
    /** canHarvestBlock: a block needing no tool, else the held item's level for the block's harvest tool, then PlayerEvent.HarvestCheck. */
    public static boolean canHarvestBlock(BlockState state, PlayerEntity player, IBlockReader world, BlockPos pos) {
        boolean ok = !state.func_235783_q_();
        if (!ok) {
            ItemStack held = player.func_184614_ca();
            ToolType tool = state.getHarvestTool();
            // With no held item or no harvest tool this gives false; Forge instead falls back to
            // the vanilla correct-tool check.
            ok = tool != null && !held.func_190926_b() && held.func_77973_b().getHarvestLevel(held, tool, player, state) >= Math.max(0, state.getHarvestLevel());
        }
        PlayerEvent.HarvestCheck ev = new PlayerEvent.HarvestCheck(player, state, ok);
        MinecraftForge.EVENT_BUS.post(ev);
        return ev.canHarvest();
    }
    /** A player tosses a stack: ItemTossEvent; unless cancelled, the item entity is added to the world. */
    public static ItemEntity onPlayerTossEvent(PlayerEntity player, ItemStack item, boolean includeName) {
        ItemEntity ret = player.func_146097_a(item, false, includeName);
        if (ret == null) return null;
        ItemTossEvent event = new ItemTossEvent(ret, player);
        if (MinecraftForge.EVENT_BUS.post(event)) return null;
        if (!player.field_70170_p.field_72995_K) player.field_70170_p.func_217376_c(event.getEntityItem());
        return event.getEntityItem();
    }
}
