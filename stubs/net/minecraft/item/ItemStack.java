// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.*;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Item + count + optional tag; empty when the item is null/air or the count is not positive. */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((IItemProvider) null);
    private final Item field_151002_e;
    private int field_77994_a;
    @Nullable private CompoundNBT field_77990_d;

    public ItemStack(@Nullable IItemProvider item) { this(item, 1); }
    public ItemStack(@Nullable IItemProvider item, int count) {
        field_151002_e = item == null ? null : item.func_199767_j();
        field_77994_a = count;
    }

    /** read: {id, Count, tag}; an unknown id gives the empty stack */
    public static ItemStack func_199557_a(CompoundNBT nbt) {
        // Unlike Minecraft, which catches a runtime exception thrown while reading and returns the
        // empty stack, this stub lets any such exception reach the caller.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        if (item == null) return field_190927_a;
        ItemStack s = new ItemStack(item, nbt.func_74762_e("Count"));
        if (nbt.func_150297_b("tag", 10)) s.field_77990_d = nbt.func_74775_l("tag");
        return s;
    }
    /** write */
    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        ResourceLocation id = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        nbt.func_74774_a("Count", (byte) field_77994_a);
        if (field_77990_d != null) nbt.func_218657_a("tag", field_77990_d.func_74737_b());
        return nbt;
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || field_151002_e == null || field_151002_e == Items.field_190931_a || field_77994_a <= 0;
    }
    /** getItem */
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : field_151002_e; }
    /** getDestroySpeed */
    public float func_150997_a(BlockState state) { return func_77973_b().func_150893_a(this, state); }
    /** getCount / setCount / grow / shrink */
    public int func_190916_E() { return func_190926_b() ? 0 : field_77994_a; }
    public void func_190920_e(int n) { field_77994_a = n; }
    public void func_190917_f(int n) { field_77994_a += n; }
    public void func_190918_g(int n) { field_77994_a -= n; }
    /** split: takes up to n items off this stack into a new one */
    public ItemStack func_77979_a(int n) {
        int k = Math.min(n, func_190916_E());
        ItemStack out = func_77946_l();
        out.func_190920_e(k);
        func_190918_g(k);
        return out;
    }
    /** copy (tag deep-copied) */
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack s = new ItemStack(field_151002_e, field_77994_a);
        if (field_77990_d != null) s.field_77990_d = field_77990_d.func_74737_b();
        return s;
    }

    /** getTag / hasTag / getOrCreateTag / setTag */
    @Nullable public CompoundNBT func_77978_p() { return field_77990_d; }
    public CompoundNBT func_196082_o() { if (field_77990_d == null) field_77990_d = new CompoundNBT(); return field_77990_d; }
    public void func_77982_d(@Nullable CompoundNBT nbt) { field_77990_d = nbt; }
    /** getChildTag: the named compound, or null */
    @Nullable public CompoundNBT func_179543_a(String key) {
        return field_77990_d != null && field_77990_d.func_150297_b(key, 10) ? field_77990_d.func_74775_l(key) : null;
    }

    /** getDamage / setDamage / getMaxDamage / isDamageable */
    public int func_77952_i() { return field_77990_d == null ? 0 : field_77990_d.func_74762_e("Damage"); }
    public void func_196085_b(int d) { func_196082_o().func_74768_a("Damage", Math.max(0, d)); }
    public int func_77958_k() { return func_77973_b().func_77612_l(); }
    public boolean func_77984_f() {
        return !func_190926_b() && func_77973_b().func_77645_m() && (field_77990_d == null || !field_77990_d.func_74767_n("Unbreakable"));
    }
    /** damageItem: wears the stack on the server (not for creative players); on breaking calls onBroken and removes one */
    public <T extends LivingEntity> void func_222118_a(int amount, T entity, Consumer<T> onBroken) {
        if (entity.field_70170_p.field_72995_K || !func_77984_f()) return;
        if (entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75098_d) return;
        if (amount <= 0) return;
        // Unlike Minecraft, no Unbreaking roll lowers the wear and no broken-item stat is counted,
        // so the full amount always lands on the Damage tag.
        int d = func_77952_i() + amount;
        func_196085_b(d);
        if (d >= func_77958_k()) {
            onBroken.accept(entity);
            func_190918_g(1);
            func_196085_b(0);
        }
    }
    /** getMaxStackSize / isStackable */
    public int func_77976_d() { return func_77973_b().func_77639_j(); }
    public boolean func_77985_e() { return func_77976_d() > 1 && (!func_77984_f() || func_77952_i() == 0); }
    /** getTranslationKey */
    public String func_77977_a() { return func_77973_b().func_77667_c(this); }
    /** getDisplayName: display.Name (plain text in the stand-in) or the translated item name */
    public ITextComponent func_200301_q() {
        CompoundNBT d = func_179543_a("display");
        return d != null && d.func_150297_b("Name", 8) ? new StringTextComponent(d.func_74779_i("Name")) : new TranslationTextComponent(func_77977_a());
    }
    /** getTooltip: the name line, then ItemTooltipEvent lets handlers add lines */
    public List<ITextComponent> func_82840_a(@Nullable PlayerEntity player, ITooltipFlag flag) {
        List<ITextComponent> lines = new ArrayList<>();
        // Unlike Minecraft, this stub does not colour the name by rarity and adds no item
        // information, enchantment or attribute modifier lines, so only event handlers add more
        // lines.
        lines.add(func_200301_q());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }
    /** getRarity / isFood */
    public Rarity func_77953_t() { return func_77973_b().func_77613_e(this); }
    public boolean func_222117_E() { return func_77973_b().func_219971_r(); }

    /** isEnchanted / hasEffect / getEnchantmentTagList (list of {id, lvl}) */
    public boolean func_77948_v() { return field_77990_d != null && field_77990_d.func_150297_b("Enchantments", 9) && !field_77990_d.func_150295_c("Enchantments", 10).isEmpty(); }
    public boolean func_77962_s() { return func_77973_b().func_77636_d(this); }
    /** addEnchantment: {id, lvl} added to the "Enchantments" list */
    public void func_77966_a(net.minecraft.enchantment.Enchantment ench, int level) {
        if (!func_196082_o().func_150297_b("Enchantments", 9)) field_77990_d.func_218657_a("Enchantments", new ListNBT());
        CompoundNBT e = new CompoundNBT();
        e.func_74778_a("id", String.valueOf(ench.getRegistryName()));
        // This stub writes the level as an int, while Minecraft writes it as a short after a byte
        // cast, so a level above 127 wraps there but not here.
        e.func_74768_a("lvl", level);
        field_77990_d.func_150295_c("Enchantments", 10).add(e);
    }
    public ListNBT func_77986_q() { return field_77990_d != null ? field_77990_d.func_150295_c("Enchantments", 10) : new ListNBT(); }

    /** getAttributeModifiers(slot) (Forge: asks the item with the stack) */
    public Multimap<Attribute, AttributeModifier> func_111283_C(EquipmentSlotType slot) { return func_77973_b().getAttributeModifiers(slot, this); }
    /** Forge */
    public Set<ToolType> getToolTypes() { return func_77973_b().getToolTypes(this); }

    /** isItemEqual (item only) / areItemsEqual / areItemStackTagsEqual / areItemStacksEqual */
    public boolean func_77969_a(ItemStack other) { return !other.func_190926_b() && func_77973_b() == other.func_77973_b(); }
    public static boolean func_179545_c(ItemStack a, ItemStack b) { return a == b || (!a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b)); }
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals(b.field_77990_d);
    }
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        return (a.func_190926_b() && b.func_190926_b()) || (a.func_190916_E() == b.func_190916_E() && func_179545_c(a, b) && func_77970_a(a, b));
    }

    // Item hooks seen through the stack (called by the entity/world stand-ins and the example host).
    /** useItemRightClick */
    public ActionResult<ItemStack> func_77957_a(World world, PlayerEntity player, Hand hand) { return func_77973_b().func_77659_a(world, player, hand); }
    /** onItemUse */
    public ActionResultType func_196084_a(ItemUseContext ctx) { return func_77973_b().func_195939_a(ctx); }
    /** onBlockDestroyed */
    public void func_179548_a(World world, BlockState state, BlockPos pos, PlayerEntity player) { func_77973_b().func_179218_a(this, world, state, pos, player); }
    /** hitEntity */
    public void func_77961_a(LivingEntity target, PlayerEntity attacker) { func_77973_b().func_77644_a(this, target, attacker); }

    @Override public String toString() { return func_190916_E() + " " + func_77973_b(); }
}
