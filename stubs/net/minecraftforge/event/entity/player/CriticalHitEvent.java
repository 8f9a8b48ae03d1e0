// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.HasResult;

/** ALLOW forces a critical hit, DENY prevents it, DEFAULT keeps the vanilla decision. */
@HasResult
public class CriticalHitEvent extends PlayerEvent {
    private float damageModifier;
    private final float oldDamageModifier;
    private final Entity target;
    private final boolean vanillaCritical;

    public CriticalHitEvent(PlayerEntity player, Entity target, float damageModifier, boolean vanillaCritical) {
        super(player); this.target = target; this.damageModifier = this.oldDamageModifier = damageModifier; this.vanillaCritical = vanillaCritical;
    }
    public Entity getTarget() { return target; }
    public void setDamageModifier(float mod) { damageModifier = mod; }
    public float getDamageModifier() { return damageModifier; }
    public float getOldDamageModifier() { return oldDamageModifier; }
    public boolean isVanillaCritical() { return vanillaCritical; }
}
