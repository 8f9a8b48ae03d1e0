// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.tags.ITag;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Base item whose stack size, durability, rarity, food, tool levels and renderer factory all come
 * from Properties. The renderer is built on the first request and then reused.
 */
public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    /** BLOCK_TO_ITEM: filled by BlockItem (and AirItem) constructors. */
    public static final Map<Block, Item> field_179220_a = new HashMap<>();
    /** ATTACK_DAMAGE_MODIFIER / ATTACK_SPEED_MODIFIER ids (stand-in values). */
    protected static final UUID field_111210_e = UUID.nameUUIDFromBytes("item.attack_damage".getBytes());
    protected static final UUID field_185050_h = UUID.nameUUIDFromBytes("item.attack_speed".getBytes());
    protected static final Random field_77697_d = new Random();

    protected final ItemGroup field_77701_a;
    private final Rarity field_208075_l;
    private final int field_77777_bU;
    private final int field_77699_b;
    @Nullable private final Food field_219974_q;
    private final Map<ToolType, Integer> toolClasses;
    /** Forge: read and overwritten by name through reflection (DevilFruits.changeVanillaIster). */
    private Supplier<ItemStackTileEntityRenderer> ister;

    public Item(Item.Properties p) {
        field_77701_a = p.group; field_208075_l = p.rarity; field_77777_bU = p.maxStackSize; field_77699_b = p.maxDamage;
        field_219974_q = p.food; toolClasses = p.toolClasses;
        Supplier<Callable<ItemStackTileEntityRenderer>> s = p.ister;
        if (s != null) {
            ItemStackTileEntityRenderer[] made = new ItemStackTileEntityRenderer[1];
            ister = () -> {
                if (made[0] == null) try { made[0] = s.get().call(); } catch (Exception e) { throw new RuntimeException(e); }
                return made[0];
            };
        }
    }

    /** Forge: the custom item renderer, or null. */
    @Nullable public ItemStackTileEntityRenderer getItemStackTileEntityRenderer() { return ister == null ? null : ister.get(); }

    /** getItemFromBlock */
    public static Item func_150898_a(Block block) { return field_179220_a.getOrDefault(block, Items.field_190931_a); }

    @Override public Item func_199767_j() { return this; }
    /** getDefaultInstance */
    public ItemStack func_190903_i() { return new ItemStack(this); }
    /** isIn(tag) */
    public boolean func_206844_a(ITag<Item> tag) { return tag.func_230235_a_(this); }
    /** isFood / getFood */
    public boolean func_219971_r() { return field_219974_q != null; }
    /** getMaxStackSize / getMaxDamage / isDamageable */
    public final int func_77639_j() { return field_77777_bU; }
    public final int func_77612_l() { return field_77699_b; }
    public boolean func_77645_m() { return field_77699_b > 0; }
    /** getRarity(stack): enchanted items move one step up */
    public Rarity func_77613_e(ItemStack stack) {
        if (!stack.func_77948_v()) return field_208075_l;
        return field_208075_l == Rarity.COMMON || field_208075_l == Rarity.UNCOMMON ? Rarity.RARE : field_208075_l == Rarity.RARE ? Rarity.EPIC : field_208075_l;
    }
    /** hasEffect (glint) */
    public boolean func_77636_d(ItemStack stack) { return stack.func_77948_v(); }

    /** onItemRightClick: food starts eating, anything else passes. */
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (func_219971_r()) {
            if (field_219974_q.func_221468_d() || player.func_71024_bL().func_75116_a() < 20 || player.field_71075_bZ.field_75098_d) {
                player.func_184598_c(hand);
                return ActionResult.func_226249_b_(stack);
            }
            return ActionResult.func_226251_d_(stack);
        }
        return new ActionResult<>(ActionResultType.PASS, stack);
    }
    /** onItemUseFinish: food is eaten (hunger, effects, one item used). */
    public ItemStack func_77654_b(ItemStack stack, World world, LivingEntity entity) {
        if (!func_219971_r()) return stack;
        if (entity instanceof PlayerEntity) {
            FoodStats fs = ((PlayerEntity) entity).func_71024_bL();
            // Only hunger is added here, capped at 20; the food's saturation is stored but never
            // read. No eating or burp sound plays, unlike Minecraft, where the player also gains
            // saturation.
            fs.func_75114_a(Math.min(20, fs.func_75116_a() + field_219974_q.func_221466_a()));
        }
        // Effect chances are rolled with the item's shared static Random, whereas Minecraft uses
        // the world's random.
        if (!world.field_72995_K) field_219974_q.applyEffects(entity, field_77697_d);
        if (!(entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75098_d)) stack.func_190918_g(1);
        return stack;
    }
    /** getUseDuration */
    public int func_77626_a(ItemStack stack) { return func_219971_r() ? (field_219974_q.func_221465_e() ? 16 : 32) : 0; }
    /** getUseAction */
    public UseAction func_77661_b(ItemStack stack) { return func_219971_r() ? UseAction.EAT : UseAction.NONE; }
    /** onPlayerStoppedUsing */
    public void func_77615_a(ItemStack stack, World world, LivingEntity entity, int timeLeft) {}
    /** onItemUse (right click on a block) */
    public ActionResultType func_195939_a(ItemUseContext context) { return ActionResultType.PASS; }
    /** hitEntity */
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    /** onBlockDestroyed */
    public boolean func_179218_a(ItemStack stack, World world, BlockState state, BlockPos pos, LivingEntity entity) { return false; }
    /** getDestroySpeed */
    public float func_150893_a(ItemStack stack, BlockState state) { return 1.0F; }
    /** canPlayerBreakBlockWhileHolding */
    public boolean func_195938_a(BlockState state, World world, BlockPos pos, PlayerEntity player) { return true; }
    /** getItemEnchantability */
    public int func_77619_b() { return 0; }
    /** inventoryTick */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {}
    /** getTranslationKey() / getTranslationKey(stack) */
    public String func_77658_a() {
        ResourceLocation id = getRegistryName();
        return id == null ? "item.unregistered" : "item." + id.func_110624_b() + "." + id.func_110623_a().replace('/', '.');
    }
    public String func_77667_c(ItemStack stack) { return func_77658_a(); }
    /** getAttributeModifiers(slot) */
    public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot) { return ImmutableMultimap.of(); }
    /** Forge: stack-aware attribute modifiers */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack) { return func_111205_h(slot); }
    /** Forge: tool types and harvest level */
    public Set<ToolType> getToolTypes(ItemStack stack) { return toolClasses.keySet(); }
    public int getHarvestLevel(ItemStack stack, ToolType tool, @Nullable PlayerEntity player, @Nullable BlockState state) { return toolClasses.getOrDefault(tool, -1); }
    /** Forge: dropped item tick; true skips the vanilla update */
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) { return false; }
    /** Forge: left click on an entity; true cancels the attack */
    public boolean onLeftClickEntity(ItemStack stack, PlayerEntity player, Entity entity) { return false; }

    /** Attack damage/speed modifiers of a weapon held in the main hand. */
    protected static Multimap<Attribute, AttributeModifier> weaponModifiers(double damage, double speed) {
        return ImmutableMultimap.of(
                Attributes.field_233823_f_, new AttributeModifier(field_111210_e, "Weapon modifier", damage, AttributeModifier.Operation.ADDITION),
                Attributes.field_233825_h_, new AttributeModifier(field_185050_h, "Weapon modifier", speed, AttributeModifier.Operation.ADDITION));
    }

    /**
     * Gives the full id (namespace and path joined by a colon), or "null" when the item is
     * unregistered. Minecraft's item gives only the path.
     */
    @Override public String toString() { return String.valueOf(getRegistryName()); }

    public static class Properties {
        private int maxStackSize = 64, maxDamage;
        private ItemGroup group;
        private Rarity rarity = Rarity.COMMON;
        private Food food;
        private Supplier<Callable<ItemStackTileEntityRenderer>> ister;
        private final Map<ToolType, Integer> toolClasses = new HashMap<>();

        /** food */
        public Properties func_221540_a(Food f) { food = f; return this; }
        /** maxStackSize */
        public Properties func_200917_a(int n) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            maxStackSize = n; return this;
        }
        /** maxDamage (also limits the stack to one) */
        public Properties func_200918_c(int n) { maxDamage = n; maxStackSize = 1; return this; }
        /** defaultMaxDamage: only if none was set */
        public Properties func_200915_b(int n) { return maxDamage == 0 ? func_200918_c(n) : this; }
        /** group */
        public Properties func_200916_a(ItemGroup g) { group = g; return this; }
        /** rarity */
        public Properties func_208103_a(Rarity r) { rarity = r; return this; }
        /** Forge: item renderer factory */
        public Properties setISTER(Supplier<Callable<ItemStackTileEntityRenderer>> s) { ister = s; return this; }
        /** Forge: tool type with harvest level */
        public Properties addToolType(ToolType type, int level) { toolClasses.put(type, level); return this; }
    }
}
