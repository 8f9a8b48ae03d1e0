// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.HasResult;

public class PotionEvent extends LivingEvent {
    protected final EffectInstance effect;

    public PotionEvent(LivingEntity living, EffectInstance effect) { super(living); this.effect = effect; }
    public EffectInstance getPotionEffect() { return effect; }

    /** Removal of an effect; cancelling it keeps the effect. */
    @Cancelable
    public static class PotionRemoveEvent extends PotionEvent {
        private final Effect potion;
        public PotionRemoveEvent(LivingEntity living, Effect potion) { super(living, living.func_70660_b(potion)); this.potion = potion; }
        public PotionRemoveEvent(LivingEntity living, EffectInstance effect) { super(living, effect); this.potion = effect.func_188419_a(); }
    }
    /** Result DENY keeps the effect from being applied. */
    @HasResult
    public static class PotionApplicableEvent extends PotionEvent {
        public PotionApplicableEvent(LivingEntity living, EffectInstance effect) { super(living, effect); }
    }
    /** The effect is being added (old is the instance already there, or null). */
    public static class PotionAddedEvent extends PotionEvent {
        private final EffectInstance oldEffect;
        public PotionAddedEvent(LivingEntity living, EffectInstance oldEffect, EffectInstance newEffect) { super(living, newEffect); this.oldEffect = oldEffect; }
    }
    /** The effect ran out and is being removed. */
    public static class PotionExpiryEvent extends PotionEvent {
        public PotionExpiryEvent(LivingEntity living, EffectInstance effect) { super(living, effect); }
    }
}
