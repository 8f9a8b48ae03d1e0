// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraft.block.Blocks;
import net.minecraft.fluid.Fluids;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod reads, each registered in ForgeRegistries.ITEMS under its vanilla name when this class loads. */
public class Items {
    public static final Item field_190931_a = register("air", new AirItem(Blocks.field_150350_a, new Item.Properties()));
    public static final Item field_151045_i = register("diamond", new Item(props()));
    public static final Item field_151043_k = register("gold_ingot", new Item(props()));
    public static final Item field_151166_bC = register("emerald", new Item(props()));
    // The stand-in has no diamond/gold/emerald block objects, so these are plain items.
    public static final Item field_221732_cb = register("diamond_block", new Item(props()));
    public static final Item field_221696_bj = register("gold_block", new Item(props()));
    public static final Item field_221739_dF = register("emerald_block", new Item(props()));
    public static final Item field_151055_y = register("stick", new Item(props()));
    public static final Item field_151054_z = register("bowl", new Item(props()));
    public static final Item field_196155_l = register("charcoal", new Item(props()));
    public static final Item field_205157_eZ = register("nautilus_shell", new Item(props()));
    public static final Item field_196152_dE = register("firework_rocket", new Item(props()));
    public static final Item field_151052_q = register("stone_sword", new SwordItem(ItemTier.STONE, 3, -2.4F, props()));
    public static final Item field_151050_s = register("stone_pickaxe", new PickaxeItem(ItemTier.STONE, 1, -2.8F, props()));
    public static final Item field_151031_f = register("bow", new BowItem(props().func_200918_c(384)));
    public static final Item field_151032_g = register("arrow", new ArrowItem(props()));
    public static final Item field_185166_h = register("spectral_arrow", new SpectralArrowItem(props()));
    public static final Item field_185167_i = register("tipped_arrow", new TippedArrowItem(props()));
    public static final Item field_222114_py = register("crossbow", new CrossbowItem(props().func_200917_a(1).func_200918_c(326)));
    public static final Item field_203184_eO = register("trident", new TridentItem(props().func_200918_c(250)));
    public static final Item field_185159_cQ = register("shield", new ShieldItem(props().func_200918_c(336)));
    public static final Item field_151133_ar = register("bucket", new BucketItem(Fluids.field_204541_a, props().func_200917_a(16)));
    /**
     * Unlike Minecraft, this stub gives the lava bucket no container item, so nothing marks an
     * empty bucket as left over after crafting with it.
     */
    public static final Item field_151129_at = register("lava_bucket", new BucketItem(Fluids.field_204547_b, props().func_200917_a(1)));
    public static final Item field_151024_Q = register("leather_helmet", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlotType.HEAD, props()));
    public static final Item field_151027_R = register("leather_chestplate", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlotType.CHEST, props()));
    public static final Item field_151026_S = register("leather_leggings", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlotType.LEGS, props()));
    public static final Item field_151021_T = register("leather_boots", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlotType.FEET, props()));
    public static final Item field_222110_op = register("leather_horse_armor", new HorseArmorItem(3, "leather", props().func_200917_a(1)));
    public static final Item field_151136_bY = register("golden_horse_armor", new HorseArmorItem(7, "gold", props().func_200917_a(1)));
    public static final Item field_151125_bZ = register("diamond_horse_armor", new HorseArmorItem(11, "diamond", props().func_200917_a(1)));

    /**
     * These properties carry no item group, while in Minecraft each of these items belongs to a
     * creative tab, so none of them shows up in a tab here.
     */
    private static Item.Properties props() { return new Item.Properties(); }

    private static Item register(String name, Item item) {
        item.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
