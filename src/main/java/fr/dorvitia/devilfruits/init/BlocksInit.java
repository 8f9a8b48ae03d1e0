/*
 * Declares the mod's blocks for Forge's deferred registration. Each entry pairs a registry name
 * under the devilfruits namespace with a supplier that builds the block, and the returned
 * RegistryObject hands out that block once registration has run. Suppliers run when the block
 * registry is filled, not when this class loads, so each lambda must build a fresh instance and no
 * field may be read through get() earlier. The blocks are the solar forge parts, kairoseki blocks
 * with their fence and bars forms, a room block, and ice-covered copies of common terrain and
 * plants.
 */
package fr.dorvitia.devilfruits.init;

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

import net.minecraft.block.Block;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.PaneBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class BlocksInit {
	
	/**
	 * Every name below is registered under the devilfruits namespace, so solar_forge_block becomes
	 * devilfruits:solar_forge_block. A name repeated on this register makes register throw
	 * IllegalArgumentException while this class initialises.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "devilfruits");
	
	/**
	 * Each solar forge part comes from its own class, built through a no-argument constructor when
	 * the registry is filled.
	 */
	public static final RegistryObject<Block> solar_forge_main_block = BLOCKS.register("solar_forge_main_block", () -> new SolarForgeMainBlock());
	public static final RegistryObject<Block> solar_forge_modeling_display_block = BLOCKS.register("solar_forge_modeling_display_block", () -> new SolarForgeModelingDisplayBlock());
	public static final RegistryObject<Block> solar_forge_modeling_output_block = BLOCKS.register("solar_forge_modeling_output_block", () -> new SolarForgeModelingOutputBlock());
	public static final RegistryObject<Block> solar_forge_modeling_table_block = BLOCKS.register("solar_forge_modeling_table_block", () -> new SolarForgeModelingTableBlock());
	/**
	 * This is a plain Block built only from a properties object, with no custom class, unlike the
	 * solar forge parts above.
	 */
	public static final RegistryObject<Block> solar_forge_block = BLOCKS.register("solar_forge_block", () -> new Block(Block.Properties.func_200945_a(Material.field_151573_f)));
	/**
	 * Standard kairoseki needs a pickaxe with harvest level 3. The fence and bars forms below
	 * repeat this exact property chain, so a change here has to be copied to them to keep the set
	 * matching.
	 */
	public static final RegistryObject<Block> kairoseki_block = BLOCKS.register("kairoseki_block", () -> new Block(Block.Properties.func_200945_a(Material.field_151574_g).func_200948_a(5.0f, 6.0f).func_200947_a(SoundType.field_185851_d).harvestLevel(3).harvestTool(ToolType.PICKAXE).func_235861_h_()));
	/**
	 * Pure kairoseki uses the same chain with larger numbers (50 and 1200 instead of 5 and 6), a
	 * different sound constant and harvest level 4. Its fence and bars repeat these values.
	 */
	public static final RegistryObject<Block> pure_kairoseki_block = BLOCKS.register("pure_kairoseki_block", () -> new Block(Block.Properties.func_200945_a(Material.field_151574_g).func_200948_a(50.0f, 1200.0f).func_200947_a(SoundType.field_185852_e).harvestLevel(4).harvestTool(ToolType.PICKAXE).func_235861_h_()));
	public static final RegistryObject<Block> kairoseki_scrap_block = BLOCKS.register("kairoseki_scrap_block", () -> new KairosekiScrapBlock());
	/**
	 * This is typed as RegistryObject<FenceBlock> rather than Block, so callers get the fence type
	 * from get() without a cast.
	 */
	public static final RegistryObject<FenceBlock> kairoseki_fence = BLOCKS.register("kairoseki_fence", () -> new FenceBlock(Block.Properties.func_200945_a(Material.field_151574_g).func_200948_a(5.0f, 6.0f).func_200947_a(SoundType.field_185851_d).harvestLevel(3).harvestTool(ToolType.PICKAXE).func_235861_h_()));
	public static final RegistryObject<FenceBlock> pure_kairoseki_fence = BLOCKS.register("pure_kairoseki_fence", () -> new FenceBlock(Block.Properties.func_200945_a(Material.field_151574_g).func_200948_a(50.0f, 1200.0f).func_200947_a(SoundType.field_185852_e).harvestLevel(4).harvestTool(ToolType.PICKAXE).func_235861_h_()));
	/**
	 * PaneBlock is the vanilla class behind iron bars and glass panes, so the bars connect to
	 * neighbours the same way.
	 */
	public static final RegistryObject<PaneBlock> kairoseki_bars = BLOCKS.register("kairoseki_bars", () -> new PaneBlock(Block.Properties.func_200945_a(Material.field_151574_g).func_200948_a(5.0f, 6.0f).func_200947_a(SoundType.field_185851_d).harvestLevel(3).harvestTool(ToolType.PICKAXE).func_235861_h_()));
	public static final RegistryObject<PaneBlock> pure_kairoseki_bars = BLOCKS.register("pure_kairoseki_bars", () -> new PaneBlock(Block.Properties.func_200945_a(Material.field_151574_g).func_200948_a(50.0f, 1200.0f).func_200947_a(SoundType.field_185852_e).harvestLevel(4).harvestTool(ToolType.PICKAXE).func_235861_h_()));
	public static final RegistryObject<Block> room_block = BLOCKS.register("room_block", () -> new RoomBlock());
	
	// Block covered in ice from Ice-Ice Devil fruit
	public static final RegistryObject<Block> ice_block_grass_block = BLOCKS.register("ice_block_grass_block", () -> new DefaultIceBlock());
	/**
	 * Entries sharing one class behave alike and differ only by registry name, which is what
	 * blockstate, model and loot resources are matched against.
	 */
	public static final RegistryObject<Block> ice_block_dirt = BLOCKS.register("ice_block_dirt", () -> new DefaultIceBlock());
	/**
	 * Single-height grass uses TallGrassIceBlock, while two-block plants (tall grass, sunflower,
	 * lilac, rose bush, peony) use DoublePlantIceBlock.
	 */
	public static final RegistryObject<Block> ice_block_grass = BLOCKS.register("ice_block_grass", () -> new TallGrassIceBlock());
	public static final RegistryObject<Block> ice_block_tall_grass = BLOCKS.register("ice_block_tall_grass", () -> new DoublePlantIceBlock());
	/**
	 * All thirteen single flowers from here down share FlowerIceBlock and differ only by name.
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
	public static final RegistryObject<Block> ice_block_sunflower = BLOCKS.register("ice_block_sunflower", () -> new DoublePlantIceBlock());
	public static final RegistryObject<Block> ice_block_lilac = BLOCKS.register("ice_block_lilac", () -> new DoublePlantIceBlock());
	public static final RegistryObject<Block> ice_block_rose_bush = BLOCKS.register("ice_block_rose_bush", () -> new DoublePlantIceBlock());
	public static final RegistryObject<Block> ice_block_peony = BLOCKS.register("ice_block_peony", () -> new DoublePlantIceBlock());
	/**
	 * Log and wood use RotatedPillarIceBlock, while planks, leaves, stone and sand, like grass
	 * block and dirt above, use DefaultIceBlock.
	 */
	public static final RegistryObject<Block> ice_block_log = BLOCKS.register("ice_block_log", () -> new RotatedPillarIceBlock());
	public static final RegistryObject<Block> ice_block_planks = BLOCKS.register("ice_block_planks", () -> new DefaultIceBlock());
	public static final RegistryObject<Block> ice_block_leaves = BLOCKS.register("ice_block_leaves", () -> new DefaultIceBlock());
	public static final RegistryObject<Block> ice_block_wood = BLOCKS.register("ice_block_wood", () -> new RotatedPillarIceBlock());
	public static final RegistryObject<Block> ice_block_stone = BLOCKS.register("ice_block_stone", () -> new DefaultIceBlock());
	public static final RegistryObject<Block> ice_block_sand = BLOCKS.register("ice_block_sand", () -> new DefaultIceBlock());
	
}
