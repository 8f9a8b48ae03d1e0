// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    private int duration;

    private LivingEntityUseItemEvent(LivingEntity entity, ItemStack item, int duration) { super(entity); this.item = item; this.duration = duration; }
    public ItemStack getItem() { return item; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    /** The use was released early; cancelling it skips Item.onPlayerStoppedUsing. */
    @Cancelable
    public static class Stop extends LivingEntityUseItemEvent {
        public Stop(LivingEntity entity, ItemStack item, int duration) { super(entity, item, duration); }
    }
    /** The use completed; the result stack replaces the held one. */
    public static class Finish extends LivingEntityUseItemEvent {
        private ItemStack result;
        public Finish(LivingEntity entity, ItemStack item, int duration, ItemStack result) { super(entity, item, duration); this.result = result; }
        public ItemStack getResultStack() { return result; }
    }
}
