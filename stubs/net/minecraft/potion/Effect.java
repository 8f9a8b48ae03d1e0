// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.potion;

import java.util.*;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * getCurativeItems returns an empty list here, while Forge's default returns a list holding a milk
 * bucket.
 */
public class Effect extends ForgeRegistryEntry<Effect> {
    private final Map<Attribute, AttributeModifier> attributeModifierMap = new LinkedHashMap<>();
    private final EffectType type;
    private final int liquidColor;

    protected Effect(EffectType typeIn, int liquidColorIn) { this.type = typeIn; this.liquidColor = liquidColorIn; }

    public EffectType func_220303_e() { return type; }
    public int func_76401_j() { return liquidColor; }
    /**
     * An unregistered effect gives effect.unknown here. Minecraft gives
     * effect.unregistered_sadface, and it also turns slashes in the path into dots.
     */
    public String func_76393_a() { return "effect." + (getRegistryName() == null ? "unknown" : getRegistryName().func_110624_b() + "." + getRegistryName().func_110623_a()); }

    public Effect func_220304_a(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifierMap.put(attribute, new AttributeModifier(UUID.fromString(uuid), this::func_76393_a, amount, operation));
        return this;
    }
    public double func_111183_a(int amplifier, AttributeModifier modifier) { return modifier.func_111164_d() * (double) (amplifier + 1); }
    public void func_111185_a(LivingEntity entity, AttributeModifierManager attributeMap, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifierMap.entrySet()) {
            ModifiableAttributeInstance inst = attributeMap.func_233779_a_(e.getKey());
            if (inst == null) continue;
            AttributeModifier m = e.getValue();
            inst.func_111124_b(m);
            inst.func_233769_c_(new AttributeModifier(m.func_111167_a(), func_76393_a() + " " + amplifier, func_111183_a(amplifier, m), m.func_220375_c()));
        }
        if (this == Effects.field_76444_x) entity.func_110149_m(entity.func_110139_bj() + 4 * (amplifier + 1));
    }
    public void func_111187_a(LivingEntity entity, AttributeModifierManager attributeMap, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifierMap.entrySet()) {
            ModifiableAttributeInstance inst = attributeMap.func_233779_a_(e.getKey());
            if (inst != null) inst.func_111124_b(e.getValue());
        }
        if (this == Effects.field_76444_x) entity.func_110149_m(entity.func_110139_bj() - 4 * (amplifier + 1));
        if (this == Effects.field_180152_w && entity.func_110143_aJ() > entity.func_110138_aP()) entity.func_70606_j(entity.func_110138_aP());
    }
    /** performEffect for the vanilla effects with a per-tick action. */
    public void func_76394_a(LivingEntity entity, int amplifier) {
        if (this == Effects.field_76428_l) { if (entity.func_110143_aJ() < entity.func_110138_aP()) entity.func_70691_i(1.0F); }
        else if (this == Effects.field_76436_u) { if (entity.func_110143_aJ() > 1.0F) entity.func_70097_a(DamageSource.field_76376_m, 1.0F); }
        else if (this == Effects.field_82731_v) entity.func_70097_a(DamageSource.field_82727_n, 1.0F);
        else if (this == Effects.field_76438_s && entity instanceof PlayerEntity) ((PlayerEntity) entity).func_71020_j(0.005F * (amplifier + 1));
    }
    public boolean func_76397_a(int duration, int amplifier) {
        int k;
        if (this == Effects.field_76428_l) k = 50 >> amplifier;
        else if (this == Effects.field_76436_u) k = 25 >> amplifier;
        else if (this == Effects.field_82731_v) k = 40 >> amplifier;
        else return this == Effects.field_76438_s;
        return k <= 0 || duration % k == 0;
    }

    // IForgeEffect
    public List<ItemStack> getCurativeItems() { return new ArrayList<>(); }
    public boolean shouldRender(EffectInstance effect) { return true; }
    public boolean shouldRenderHUD(EffectInstance effect) { return true; }
    @Override public String toString() { return func_76393_a(); }
}
