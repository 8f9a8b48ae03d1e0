// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

import net.minecraft.entity.player.PlayerEntity;

public class FoodStats {
    private int foodLevel = 20;
    private float foodSaturationLevel = 5.0F;
    private float foodExhaustionLevel;
    private int field_75123_d; // foodTimer, read by the mod through reflection

    public int func_75116_a() { return foodLevel; }
    public void func_75114_a(int level) { foodLevel = level; }
    public float func_75115_e() { return foodSaturationLevel; }
    public void func_75113_a(float exhaustion) { foodExhaustionLevel = Math.min(foodExhaustionLevel + exhaustion, 40.0F); }

    /** Natural regeneration and starvation, as a survival player's tick does it. */
    public void func_75118_a(PlayerEntity player) {
        if (foodExhaustionLevel > 4.0F) {
            foodExhaustionLevel -= 4.0F;
            if (foodSaturationLevel > 0.0F) foodSaturationLevel = Math.max(foodSaturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        if (foodLevel >= 18 && player.func_70996_bM()) {
            if (++field_75123_d >= 80) { player.func_70691_i(1.0F); func_75113_a(6.0F); field_75123_d = 0; }
        } else if (foodLevel <= 0) {
            // Difficulty is ignored here; vanilla's normal and hard starve below 10 health.
            if (++field_75123_d >= 80) { if (player.func_110143_aJ() > 10.0F) player.func_70097_a(DamageSource.field_76366_f, 1.0F); field_75123_d = 0; }
        } else field_75123_d = 0;
    }
}
