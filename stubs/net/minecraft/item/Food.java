// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;

public class Food {
    private final int hunger;
    private final float saturation;
    private final boolean alwaysEdible, fast;
    private final List<Supplier<EffectInstance>> effects;
    private final List<Float> chances;

    private Food(Builder b) {
        hunger = b.hunger; saturation = b.saturation; alwaysEdible = b.alwaysEdible; fast = b.fast;
        effects = new ArrayList<>(b.effects); chances = new ArrayList<>(b.chances);
    }

    /** getHealing / getSaturation / canEatWhenFull / isFastEating */
    public int func_221466_a() { return hunger; }
    public boolean func_221468_d() { return alwaysEdible; }
    /**
     * No builder call here sets this, so every food eats at normal speed. Minecraft's builder has
     * fastToEat.
     */
    public boolean func_221465_e() { return fast; }

    /** Applies each effect with its probability (a new instance per eat). */
    void applyEffects(LivingEntity entity, Random rand) {
        for (int i = 0; i < effects.size(); i++)
            if (rand.nextFloat() < chances.get(i)) entity.func_195064_c(effects.get(i).get());
    }

    public static class Builder {
        private int hunger;
        private float saturation;
        private boolean alwaysEdible, fast;
        private final List<Supplier<EffectInstance>> effects = new ArrayList<>();
        private final List<Float> chances = new ArrayList<>();

        /** hunger */
        public Builder func_221456_a(int n) { hunger = n; return this; }
        /** saturation */
        public Builder func_221454_a(float f) { saturation = f; return this; }
        /** setAlwaysEdible */
        public Builder func_221455_b() { alwaysEdible = true; return this; }
        /** Forge: effect built each time it is applied */
        public Builder effect(Supplier<EffectInstance> effect, float chance) { effects.add(effect); chances.add(chance); return this; }
        /** build */
        public Food func_221453_d() { return new Food(this); }
    }
}
