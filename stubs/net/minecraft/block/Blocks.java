// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.Fluids;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names, each registered in ForgeRegistries.BLOCKS under its vanilla id. */
public class Blocks {
    private static AbstractBlock.Properties p(Material m, SoundType s, float hardness) { return AbstractBlock.Properties.func_200945_a(m).func_200947_a(s).func_200943_b(hardness); }
    private static AbstractBlock.Properties plant(Material m) { return AbstractBlock.Properties.func_200945_a(m).func_200942_a().func_200947_a(SoundType.field_185850_c); }
    private static AbstractBlock.Properties air() { return AbstractBlock.Properties.func_200945_a(Material.field_151579_a).func_200942_a().func_222380_e().air(); }
    private static <T extends Block> T reg(String name, T block) {
        block.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }

    public static final Block field_150350_a = reg("air", new Block(air()));
    public static final Block field_201941_jj = reg("cave_air", new Block(air()));
    public static final Block field_201940_ji = reg("void_air", new Block(air()));
    /**
     * Stone, cobblestone, obsidian and the coral blocks lack the requires-tool flag that vanilla
     * gives them, and vanilla coral blocks also use the coral sound.
     */
    public static final Block field_150348_b = reg("stone", new Block(p(Material.field_151576_e, SoundType.field_185851_d, 1.5F).func_200948_a(1.5F, 6.0F)));
    public static final Block field_196658_i = reg("grass_block", new Block(p(Material.field_151577_b, SoundType.field_185850_c, 0.6F).func_200944_c()));
    public static final Block field_150346_d = reg("dirt", new Block(p(Material.field_151578_c, SoundType.field_185849_b, 0.5F)));
    public static final Block field_196660_k = reg("coarse_dirt", new Block(p(Material.field_151578_c, SoundType.field_185849_b, 0.5F)));
    public static final Block field_196661_l = reg("podzol", new Block(p(Material.field_151578_c, SoundType.field_185849_b, 0.5F)));
    /**
     * Farmland is a full cube here, whereas vanilla farmland is 15/16 of a block tall.
     */
    public static final Block field_150458_ak = reg("farmland", new Block(p(Material.field_151578_c, SoundType.field_185849_b, 0.6F).func_200944_c()));
    public static final Block field_150347_e = reg("cobblestone", new Block(p(Material.field_151576_e, SoundType.field_185851_d, 2.0F).func_200948_a(2.0F, 6.0F)));
    public static final Block field_150357_h = reg("bedrock", new Block(p(Material.field_151576_e, SoundType.field_185851_d, -1.0F).func_200948_a(-1.0F, 3600000.0F)));
    public static final Block field_150343_Z = reg("obsidian", new Block(p(Material.field_151576_e, SoundType.field_185851_d, 50.0F).func_200948_a(50.0F, 1200.0F)));
    public static final Block field_150486_ae = reg("chest", new ChestBlock(p(Material.field_151575_d, SoundType.field_185848_a, 2.5F)));
    /**
     * Sand is a plain block here, so unlike vanilla sand it never falls.
     */
    public static final Block field_150354_m = reg("sand", new Block(p(Material.field_151595_p, SoundType.field_185855_h, 0.5F)));
    public static final Block field_150355_j = reg("water", new FlowingFluidBlock(() -> Fluids.field_204546_a, AbstractBlock.Properties.func_200945_a(Material.field_151586_h).func_200942_a().func_200948_a(100.0F, 100.0F).func_222380_e()));
    /**
     * Lava gives no light here, whereas vanilla lava has light level 15.
     */
    public static final Block field_150353_l = reg("lava", new FlowingFluidBlock(() -> Fluids.field_204547_b, AbstractBlock.Properties.func_200945_a(Material.field_151587_i).func_200942_a().func_200944_c().func_200948_a(100.0F, 100.0F).func_222380_e()));
    /**
     * The bubble column is a fluid block here, whereas vanilla uses its own bubble column block.
     */
    public static final Block field_203203_C = reg("bubble_column", new FlowingFluidBlock(() -> Fluids.field_204546_a, AbstractBlock.Properties.func_200945_a(Material.field_151586_h).func_200942_a().func_222380_e()));
    /**
     * Grass, fern, vine and the flowers are plain blocks here, so they stand anywhere with a
     * full-cube outline, and grass, fern and flowers lack vanilla's random offset; vanilla's
     * versions need soil or support and have smaller shapes.
     */
    public static final Block field_150349_c = reg("grass", new Block(plant(Material.field_151582_l)));
    public static final Block field_196554_aH = reg("fern", new Block(plant(Material.field_151582_l)));
    public static final Block field_150395_bd = reg("vine", new Block(plant(Material.field_151582_l).func_200944_c()));
    public static final Block field_196605_bc = reg("dandelion", new Block(plant(Material.field_151585_k))),
        field_196606_bd = reg("poppy", new Block(plant(Material.field_151585_k))),
        field_196607_be = reg("blue_orchid", new Block(plant(Material.field_151585_k))),
        field_196609_bf = reg("allium", new Block(plant(Material.field_151585_k))),
        field_196610_bg = reg("azure_bluet", new Block(plant(Material.field_151585_k))),
        field_196612_bh = reg("red_tulip", new Block(plant(Material.field_151585_k))),
        field_196613_bi = reg("orange_tulip", new Block(plant(Material.field_151585_k))),
        field_196614_bj = reg("white_tulip", new Block(plant(Material.field_151585_k))),
        field_196615_bk = reg("pink_tulip", new Block(plant(Material.field_151585_k))),
        field_196616_bl = reg("oxeye_daisy", new Block(plant(Material.field_151585_k))),
        field_222387_by = reg("cornflower", new Block(plant(Material.field_151585_k))),
        field_222388_bz = reg("wither_rose", new Block(plant(Material.field_151585_k))),
        field_222383_bA = reg("lily_of_the_valley", new Block(plant(Material.field_151585_k)));
    public static final Block field_196800_gd = reg("sunflower", new DoublePlantBlock(plant(Material.field_151582_l))),
        field_196801_ge = reg("lilac", new DoublePlantBlock(plant(Material.field_151582_l))),
        field_196802_gf = reg("rose_bush", new DoublePlantBlock(plant(Material.field_151582_l))),
        field_196803_gg = reg("peony", new DoublePlantBlock(plant(Material.field_151582_l))),
        field_196804_gh = reg("tall_grass", new DoublePlantBlock(plant(Material.field_151582_l))),
        field_196805_gi = reg("large_fern", new DoublePlantBlock(plant(Material.field_151582_l)));
    public static final Block field_196626_Q = reg("oak_wood", new Block(p(Material.field_151575_d, SoundType.field_185848_a, 2.0F))),
        field_196629_R = reg("spruce_wood", new Block(p(Material.field_151575_d, SoundType.field_185848_a, 2.0F))),
        field_196631_S = reg("birch_wood", new Block(p(Material.field_151575_d, SoundType.field_185848_a, 2.0F))),
        field_196634_T = reg("jungle_wood", new Block(p(Material.field_151575_d, SoundType.field_185848_a, 2.0F))),
        field_196637_U = reg("acacia_wood", new Block(p(Material.field_151575_d, SoundType.field_185848_a, 2.0F))),
        field_196639_V = reg("dark_oak_wood", new Block(p(Material.field_151575_d, SoundType.field_185848_a, 2.0F)));
    public static final Block field_150432_aD = reg("ice", new IceBlock(p(Material.field_151588_w, SoundType.field_185853_f, 0.5F).func_200941_a(0.98F).func_200944_c().func_226896_b_()));
    public static final Block field_185778_de = reg("frosted_ice", new IceBlock(p(Material.field_151588_w, SoundType.field_185853_f, 0.5F).func_200941_a(0.98F).func_200944_c().func_226896_b_()));
    public static final Block RED_BED = reg("red_bed", new BedBlock(p(Material.field_151575_d, SoundType.field_185848_a, 0.2F)));   // not named by the mod: a bed for the example host
    public static final Block field_150403_cj = reg("packed_ice", new Block(p(Material.field_151598_x, SoundType.field_185853_f, 0.5F).func_200941_a(0.98F)));
    public static final Block field_205164_gk = reg("blue_ice", new Block(p(Material.field_151598_x, SoundType.field_185853_f, 2.8F).func_200941_a(0.989F)));
    /**
     * Both fires use the plant sound and give no light, whereas vanilla's use the cloth sound and
     * light levels 15 and 10.
     */
    public static final Block field_150480_ab = reg("fire", new FireBlock(AbstractBlock.Properties.func_200945_a(Material.field_151581_o).func_200942_a().func_200944_c().func_200947_a(SoundType.field_185850_c)));
    public static final Block field_235335_bO_ = reg("soul_fire", new AbstractFireBlock(AbstractBlock.Properties.func_200945_a(Material.field_151581_o).func_200942_a().func_200947_a(SoundType.field_185850_c), 2.0F));
    public static final Block field_222433_lV = reg("campfire", new Block(p(Material.field_151575_d, SoundType.field_185848_a, 2.0F).func_226896_b_()));
    public static final Block field_235367_mf_ = reg("soul_campfire", new Block(p(Material.field_151575_d, SoundType.field_185848_a, 2.0F).func_226896_b_()));
    public static final Block field_204404_jE = reg("tube_coral_block", new CoralBlock(p(Material.field_151576_e, SoundType.field_185851_d, 1.5F).func_200948_a(1.5F, 6.0F))),
        field_204405_jF = reg("brain_coral_block", new CoralBlock(p(Material.field_151576_e, SoundType.field_185851_d, 1.5F).func_200948_a(1.5F, 6.0F))),
        field_204406_jG = reg("bubble_coral_block", new CoralBlock(p(Material.field_151576_e, SoundType.field_185851_d, 1.5F).func_200948_a(1.5F, 6.0F))),
        field_204407_jH = reg("fire_coral_block", new CoralBlock(p(Material.field_151576_e, SoundType.field_185851_d, 1.5F).func_200948_a(1.5F, 6.0F))),
        field_204408_jI = reg("horn_coral_block", new CoralBlock(p(Material.field_151576_e, SoundType.field_185851_d, 1.5F).func_200948_a(1.5F, 6.0F)));
}
