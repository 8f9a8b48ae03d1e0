// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.potion;

import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class EffectInstance implements Comparable<EffectInstance> {
    private final Effect potion;
    private int duration, amplifier;
    private boolean ambient, showParticles, showIcon;

    public EffectInstance(Effect potion) { this(potion, 0, 0); }
    public EffectInstance(Effect potion, int duration) { this(potion, duration, 0); }
    public EffectInstance(Effect potion, int duration, int amplifier) { this(potion, duration, amplifier, false, true); }
    public EffectInstance(Effect potion, int duration, int amplifier, boolean ambient, boolean showParticles) { this(potion, duration, amplifier, ambient, showParticles, showParticles); }
    public EffectInstance(Effect potion, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.potion = potion; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.showParticles = showParticles; this.showIcon = showIcon;
    }
    public EffectInstance(EffectInstance other) { this(other.potion, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon); }

    public Effect func_188419_a() { return potion; }
    public int func_76459_b() { return duration; }
    public int func_76458_c() { return amplifier; }
    public boolean func_82720_e() { return ambient; }
    public boolean func_188418_e() { return showParticles; }

    /** combine: a stronger or longer instance of the same effect takes over. */
    public boolean func_199308_a(EffectInstance other) {
        boolean changed = false;
        // No hidden effect is kept here. Minecraft stores a displaced longer instance, or a weaker
        // but longer one, and resumes it later.
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (other.duration > duration && other.amplifier == amplifier) { duration = other.duration; changed = true; }
        // Here any difference copies all three flags. Minecraft changes ambient only when the
        // other instance is not ambient or when the level or duration changed.
        if (other.ambient != ambient || other.showParticles != showParticles || other.showIcon != showIcon) {
            ambient = other.ambient; showParticles = other.showParticles; showIcon = other.showIcon; changed = true;
        }
        return changed;
    }
    /** tick: performs the effect when ready and counts down; false once expired. */
    public boolean func_76455_a(LivingEntity entity, Runnable onChanged) {
        if (duration > 0) {
            if (potion.func_76397_a(duration, amplifier)) potion.func_76394_a(entity, amplifier);
            --duration;
        }
        return duration > 0;
    }

    public CompoundNBT func_82719_a(CompoundNBT nbt) {
        // Minecraft stores Id as the effect's numeric byte id, not its registry name.
        nbt.func_74778_a("Id", String.valueOf(potion.getRegistryName()));
        nbt.func_74774_a("Amplifier", (byte) amplifier);
        nbt.func_74768_a("Duration", duration);
        nbt.func_74757_a("Ambient", ambient);
        nbt.func_74757_a("ShowParticles", showParticles);
        nbt.func_74757_a("ShowIcon", showIcon);
        return nbt;
    }
    public static EffectInstance func_82722_b(CompoundNBT nbt) {
        Effect effect = ForgeRegistries.POTIONS.getValue(new ResourceLocation(nbt.func_74779_i("Id")));
        if (effect == null) return null;
        return new EffectInstance(effect, nbt.func_74762_e("Duration"), nbt.func_74762_e("Amplifier"), nbt.func_74767_n("Ambient"), nbt.func_74767_n("ShowParticles"), nbt.func_74767_n("ShowIcon"));
    }
    /**
     * Minecraft sorts by ambient flag, duration and effect color instead.
     */
    @Override public int compareTo(EffectInstance o) { return Integer.compare(o.amplifier, amplifier); }
    @Override public boolean equals(Object o) {
        if (!(o instanceof EffectInstance)) return false;
        EffectInstance e = (EffectInstance) o;
        return potion == e.potion && duration == e.duration && amplifier == e.amplifier && ambient == e.ambient;
    }
    @Override public int hashCode() { return 31 * (31 * potion.hashCode() + duration) + amplifier; }
    @Override public String toString() { return potion + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
