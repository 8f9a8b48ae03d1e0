// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.potion;

import java.util.*;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

public class PotionUtils {
    public static List<EffectInstance> func_185189_a(ItemStack stack) { return func_185185_a(stack.func_77978_p()); }
    public static List<EffectInstance> func_185186_a(Potion potion, Collection<EffectInstance> effects) {
        List<EffectInstance> l = new ArrayList<>(potion.func_185170_a()); l.addAll(effects); return l;
    }
    public static List<EffectInstance> func_185185_a(CompoundNBT tag) { List<EffectInstance> l = new ArrayList<>(func_185187_c(tag).func_185170_a()); readCustom(tag, l); return l; }
    public static List<EffectInstance> func_185190_b(ItemStack stack) { return func_185192_b(stack.func_77978_p()); }
    public static List<EffectInstance> func_185192_b(CompoundNBT tag) { List<EffectInstance> l = new ArrayList<>(); readCustom(tag, l); return l; }
    private static void readCustom(CompoundNBT tag, List<EffectInstance> out) {
        if (tag == null || !tag.func_150297_b("CustomPotionEffects", 9)) return;
        ListNBT list = tag.func_150295_c("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) { EffectInstance e = EffectInstance.func_82722_b(list.func_150305_b(i)); if (e != null) out.add(e); }
    }
    public static int func_190932_c(ItemStack stack) {
        CompoundNBT tag = stack.func_77978_p();
        if (tag != null && tag.func_150297_b("CustomPotionColor", 99)) return tag.func_74762_e("CustomPotionColor");
        return func_185191_c(stack) == Potions.field_185229_a ? 16253176 : func_185181_a(func_185189_a(stack));
    }
    public static int func_185181_a(Collection<EffectInstance> effects) {
        if (effects.isEmpty()) return 3694022;
        float r = 0, g = 0, b = 0; int n = 0;
        for (EffectInstance e : effects) {
            if (!e.func_188418_e()) continue;
            int c = e.func_188419_a().func_76401_j(), w = e.func_76458_c() + 1;
            r += w * ((c >> 16) & 255) / 255.0F; g += w * ((c >> 8) & 255) / 255.0F; b += w * (c & 255) / 255.0F; n += w;
        }
        if (n == 0) return 0;
        return (int) (r / n * 255.0F) << 16 | (int) (g / n * 255.0F) << 8 | (int) (b / n * 255.0F);
    }
    public static Potion func_185191_c(ItemStack stack) { return func_185187_c(stack.func_77978_p()); }
    public static Potion func_185187_c(CompoundNBT tag) { return tag == null ? Potions.field_185229_a : Potion.func_185168_a(tag.func_74779_i("Potion")); }
    public static ItemStack func_185188_a(ItemStack stack, Potion potion) {
        // Writes the constructor name; vanilla writes the registry key, such as minecraft:water.
        if (potion == Potions.field_185229_a) { if (stack.func_77978_p() != null) stack.func_77978_p().func_82580_o("Potion"); }
        else stack.func_196082_o().func_74778_a("Potion", potion.getName());
        return stack;
    }
    public static ItemStack func_185184_a(ItemStack stack, Collection<EffectInstance> effects) {
        if (effects.isEmpty()) return stack;
        CompoundNBT tag = stack.func_196082_o();
        ListNBT list = tag.func_150295_c("CustomPotionEffects", 9);
        for (EffectInstance e : effects) list.add(e.func_82719_a(new CompoundNBT()));
        tag.func_218657_a("CustomPotionEffects", list);
        return stack;
    }
}
