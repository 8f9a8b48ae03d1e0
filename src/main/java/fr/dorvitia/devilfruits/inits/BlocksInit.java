/*
 * Declares every block in the devilfruits namespace as a lazily built entry in one Forge deferred
 * block register. Each field pairs a registry name with a supplier. Forge calls the suppliers
 * during block registration once BLOCKS is hooked to the mod event bus, and each RegistryObject
 * then resolves to the built block. The entries are the mod's own block classes, plain Block,
 * FenceBlock and PaneBlock instances configured through a properties chain, and ice copies of
 * vanilla terrain and plants grouped at the end.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.objects.blocks.DefaultIceBlock;
import fr.dorvitia.devilfruits.objects.blocks.DoublePlantIceBlock;
import fr.dorvitia.devilfruits.objects.blocks.FlowerIceBlock;
import fr.dorvitia.devilfruits.objects.blocks.KairosekiScrapBlock;
import fr.dorvitia.devilfruits.objects.blocks.RoomBlock;
import fr.dorvitia.devilfruits.objects.blocks.RotatedPillarIceBlock;
import fr.dorvitia.devilfruits.objects.blocks.TallGrassIceBlock;
import fr.dorvitia.devilfruits.objects.blocks.solarforge.SolarForgeMainBlock;
import fr.dorvitia.devilfruits.objects.blocks.solarforge.SolarForgeModelingDisplayBlock;
import fr.dorvitia.devilfruits.objects.blocks.solarforge.SolarForgeModelingOutputBlock;
import fr.dorvitia.devilfruits.objects.blocks.solarforge.SolarForgeModelingTableBlock;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.PaneBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class BlocksInit
{
    /**
     * Every block below goes into this one register under the devilfruits namespace, so room_block
     * becomes devilfruits:room_block. A name registered twice is rejected when the class
     * initialises, and calling get() on a field before the block registry event has run throws
     * instead of returning a block.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "devilfruits");

    //Solar Forge Blocks
    public static final RegistryObject<Block> solar_forge_main_block = BLOCKS.register("solar_forge_main_block", () -> new SolarForgeMainBlock());
    /**
     * Each supplier builds a new instance when called, because one Block object can be registered
     * under only one name.
     */
    public static final RegistryObject<Block> solar_forge_modeling_display_block = BLOCKS.register("solar_forge_modeling_display_block", () -> new SolarForgeModelingDisplayBlock());
    public static final RegistryObject<Block> solar_forge_modeling_output_block = BLOCKS.register("solar_forge_modeling_output_block", () -> new SolarForgeModelingOutputBlock());
    public static final RegistryObject<Block> solar_forge_modeling_table_block = BLOCKS.register("solar_forge_modeling_table_block", () -> new SolarForgeModelingTableBlock());

    /**
     * No class of its own is needed here: a vanilla Block gets the same 5.0F/6.0F pair, sound
     * field, harvest level 3 and pickaxe as kairoseki_block, and differs from it only in the
     * material field passed first.
     */
    public static final RegistryObject<Block> solar_forge_block = BLOCKS.register("solar_forge_block", () -> new Block(AbstractBlock.Properties
            .func_200945_a(Material.field_151573_f)
            .func_200948_a(5.0F, 6.0F)
            .func_200947_a(SoundType.field_185851_d)
            .harvestLevel(3)
            .harvestTool(ToolType.PICKAXE)
            .func_235861_h_()));

    //Kairoseki blocks
    public static final RegistryObject<Block> kairoseki_block = BLOCKS.register("kairoseki_block", () -> new Block(AbstractBlock.Properties
            .func_200945_a(Material.field_151574_g)
            .func_200948_a(5.0F, 6.0F)
            .func_200947_a(SoundType.field_185851_d)
            .harvestLevel(3)
            .harvestTool(ToolType.PICKAXE)
            .func_235861_h_()));

    // Pure kairoseki blocks
    public static final RegistryObject<Block> pure_kairoseki_block = BLOCKS.register("pure_kairoseki_block", () -> new Block(AbstractBlock.Properties
            .func_200945_a(Material.field_151574_g)
            .func_200948_a(50.0F, 1200.0F)
            .func_200947_a(SoundType.field_185852_e)
            .harvestLevel(4)
            .harvestTool(ToolType.PICKAXE)
            .func_235861_h_()));

    /**
     * Scrap is the one kairoseki variant with its own class, so its properties come from
     * KairosekiScrapBlock and not from a chain here.
     */
    public static final RegistryObject<Block> kairoseki_scrap_block = BLOCKS.register("kairoseki_scrap_block", () -> new KairosekiScrapBlock());

    //Kairoseki decorative blocks
    public static final RegistryObject<FenceBlock> kairoseki_fence = BLOCKS.register("kairoseki_fence", () -> new FenceBlock(
            AbstractBlock.Properties.func_200945_a(Material.field_151574_g)
            .func_200948_a(5.0F, 6.0F)
            .func_200947_a(SoundType.field_185851_d)
            .harvestLevel(3)
            .harvestTool(ToolType.PICKAXE)
            .func_235861_h_()));

    /**
     * Pure fences and bars repeat the pure_kairoseki_block chain (50.0F/1200.0F, the other sound
     * field, harvest level 4), while the plain ones repeat the 5.0F/6.0F, level 3 chain. Each
     * lambda builds its own Properties, so a change to a base block has to be copied into its
     * fence and bars by hand.
     */
    public static final RegistryObject<FenceBlock> pure_kairoseki_fence = BLOCKS.register("pure_kairoseki_fence", () -> new FenceBlock(
            AbstractBlock.Properties.func_200945_a(Material.field_151574_g)
            .func_200948_a(50.0F, 1200.0F)
            .func_200947_a(SoundType.field_185852_e)
            .harvestLevel(4)
            .harvestTool(ToolType.PICKAXE)
            .func_235861_h_()));

    /**
     * Typed as PaneBlock rather than Block so callers get the pane without a cast; the vanilla
     * PaneBlock supplies the connecting shape from these plain properties.
     */
    public static final RegistryObject<PaneBlock> kairoseki_bars = BLOCKS.register("kairoseki_bars", () -> new PaneBlock(
            AbstractBlock.Properties.func_200945_a(Material.field_151574_g)
            .func_200948_a(5.0F, 6.0F)
            .func_200947_a(SoundType.field_185851_d)
            .harvestLevel(3)
            .harvestTool(ToolType.PICKAXE)
            .func_235861_h_()));

    public static final RegistryObject<PaneBlock> pure_kairoseki_bars = BLOCKS.register("pure_kairoseki_bars", () -> new PaneBlock(
            AbstractBlock.Properties.func_200945_a(Material.field_151574_g)
            .func_200948_a(50.0F, 1200.0F)
            .func_200947_a(SoundType.field_185852_e)
            .harvestLevel(4)
            .harvestTool(ToolType.PICKAXE)
            .func_235861_h_()));

    /**
     * All of the room block's properties and behaviour come from RoomBlock.
     */
    public static final RegistryObject<Block> room_block = BLOCKS.register("room_block", () -> new RoomBlock());

    /**
     * The ice copies share five classes: grass block, dirt, planks, leaves, stone and sand use
     * DefaultIceBlock; the single flowers use FlowerIceBlock; tall grass and the four tall flowers
     * use DoublePlantIceBlock; log and wood use RotatedPillarIceBlock.
     */
    public static final RegistryObject<Block> ice_block_grass_block = BLOCKS.register("ice_block_grass_block", () -> new DefaultIceBlock());
    public static final RegistryObject<Block> ice_block_dirt = BLOCKS.register("ice_block_dirt", () -> new DefaultIceBlock());
    /**
     * Single grass gets TallGrassIceBlock, while ice_block_tall_grass below uses
     * DoublePlantIceBlock.
     */
    public static final RegistryObject<Block> ice_block_grass = BLOCKS.register("ice_block_grass", () -> new TallGrassIceBlock());
    public static final RegistryObject<Block> ice_block_tall_grass = BLOCKS.register("ice_block_tall_grass", () -> new DoublePlantIceBlock());
    /**
     * Thirteen flower entries follow, each a separate FlowerIceBlock built with no arguments, so
     * only the registry name tells them apart. Models and textures are keyed on that name.
     */
    public static final RegistryObject<Block> ice_block_dandelion = BLOCKS.register("ice_block_dandelion", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_poppy = BLOCKS.register("ice_block_poppy", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_blue_orchid = BLOCKS.register("ice_block_blue_orchid", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_allium = BLOCKS.register("ice_block_allium", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_azure_bluet = BLOCKS.register("ice_block_azure_bluet", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_red_tulip = BLOCKS.register("ice_block_red_tulip", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_orange_tulip = BLOCKS.register("ice_block_orange_tulip", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_white_tulip = BLOCKS.register("ice_block_white_tulip", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_pink_tulip = BLOCKS.register("ice_block_pink_tulip", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_oxeye_daisy = BLOCKS.register("ice_block_oxeye_daisy", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_cornflower = BLOCKS.register("ice_block_cornflower", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_wither_rose = BLOCKS.register("ice_block_wither_rose", () -> new FlowerIceBlock());
    public static final RegistryObject<Block> ice_block_lily_of_the_valley = BLOCKS.register("ice_block_lily_of_the_valley", () -> new FlowerIceBlock());
    /**
     * These four two-block flowers share DoublePlantIceBlock with ice_block_tall_grass.
     */
    public static final RegistryObject<Block> ice_block_sunflower = BLOCKS.register("ice_block_sunflower", () -> new DoublePlantIceBlock());
    public static final RegistryObject<Block> ice_block_lilac = BLOCKS.register("ice_block_lilac", () -> new DoublePlantIceBlock());
    public static final RegistryObject<Block> ice_block_rose_bush = BLOCKS.register("ice_block_rose_bush", () -> new DoublePlantIceBlock());
    public static final RegistryObject<Block> ice_block_peony = BLOCKS.register("ice_block_peony", () -> new DoublePlantIceBlock());
    /**
     * The log uses RotatedPillarIceBlock, as does ice_block_wood further down, while the planks
     * and leaves between them go back to DefaultIceBlock.
     */
    public static final RegistryObject<Block> ice_block_log = BLOCKS.register("ice_block_log", () -> new RotatedPillarIceBlock());

    public static final RegistryObject<Block> ice_block_planks = BLOCKS.register("ice_block_planks", () -> new DefaultIceBlock());
    public static final RegistryObject<Block> ice_block_leaves = BLOCKS.register("ice_block_leaves", () -> new DefaultIceBlock());
    public static final RegistryObject<Block> ice_block_wood = BLOCKS.register("ice_block_wood", () -> new RotatedPillarIceBlock());
    public static final RegistryObject<Block> ice_block_stone = BLOCKS.register("ice_block_stone", () -> new DefaultIceBlock());
    public static final RegistryObject<Block> ice_block_sand = BLOCKS.register("ice_block_sand", () -> new DefaultIceBlock());
}
