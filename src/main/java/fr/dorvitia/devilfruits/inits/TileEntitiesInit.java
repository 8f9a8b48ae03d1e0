/*
 * Declares the mod's tile entity types on a Forge DeferredRegister under the "devilfruits"
 * namespace. Each type is bound to a constructor reference and to the blocks it may attach to.
 * Every entry is a supplier, so the BlocksInit get() calls inside it run only when Forge fills the
 * tile entity registry. That works because Forge fills the block registry first. Nothing here
 * exists in the game until TILE_ENTITY_TYPES is registered to an event bus, as DeferredRegister
 * requires.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.objects.tileentities.IceBlockTileEntity;
import fr.dorvitia.devilfruits.objects.tileentities.RoomTileEntity;
import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeMainBlockTileEntity;
import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeModelingDisplayTileEntity;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class TileEntitiesInit {

    /**
     * The second argument is the namespace, so each name registered below becomes
     * devilfruits:<name>. Renaming an entry changes the id that saved tile entities are stored
     * under.
     */
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "devilfruits");

    /**
     * The registry id is the string "room", not the field name. Code elsewhere reaches the type
     * through the field, while the world identifies it by the string.
     */
    public static final RegistryObject<TileEntityType<RoomTileEntity>> room = TILE_ENTITY_TYPES.register(
            "room", () -> TileEntityType.Builder.func_223042_a(RoomTileEntity::new, new Block[]{BlocksInit.room_block.get()}).func_206865_a(null)
    );

    /**
     * The id here is solar_forge_main_block_entity, which does not match the field name. The
     * modeling display below keeps its field name as its id.
     */
    public static final RegistryObject<TileEntityType<SolarForgeMainBlockTileEntity>> solar_forge_main_block = TILE_ENTITY_TYPES.register(
            "solar_forge_main_block_entity", () -> TileEntityType.Builder.func_223042_a(SolarForgeMainBlockTileEntity::new, new Block[]{BlocksInit.solar_forge_main_block.get()}).func_206865_a(null)
    );

    public static final RegistryObject<TileEntityType<SolarForgeModelingDisplayTileEntity>> solar_forge_modeling_display = TILE_ENTITY_TYPES.register(
            "solar_forge_modeling_display", () -> TileEntityType.Builder.func_223042_a(SolarForgeModelingDisplayTileEntity::new, new Block[]{BlocksInit.solar_forge_modeling_display_block.get()}).func_206865_a(null)
    );

    /**
     * A single IceBlockTileEntity type is shared by every ice_block_ block in this array. An ice
     * block added to BlocksInit that is not listed here is not attached to this type.
     */
    public static final RegistryObject<TileEntityType<IceBlockTileEntity>> ice_block = TILE_ENTITY_TYPES.register(
            "ice_block", () -> TileEntityType.Builder.func_223042_a(IceBlockTileEntity::new,
                    new Block[]{
                            BlocksInit.ice_block_grass_block.get(),
                            BlocksInit.ice_block_dirt.get(),

                            BlocksInit.ice_block_dandelion.get(),
                            BlocksInit.ice_block_poppy.get(),
                            BlocksInit.ice_block_blue_orchid.get(),
                            BlocksInit.ice_block_allium.get(),
                            BlocksInit.ice_block_azure_bluet.get(),
                            BlocksInit.ice_block_red_tulip.get(),
                            BlocksInit.ice_block_orange_tulip.get(),
                            BlocksInit.ice_block_white_tulip.get(),
                            BlocksInit.ice_block_pink_tulip.get(),
                            BlocksInit.ice_block_oxeye_daisy.get(),
                            BlocksInit.ice_block_cornflower.get(),
                            BlocksInit.ice_block_wither_rose.get(),
                            BlocksInit.ice_block_lily_of_the_valley.get(),
                            BlocksInit.ice_block_sunflower.get(),
                            BlocksInit.ice_block_lilac.get(),
                            BlocksInit.ice_block_rose_bush.get(),
                            BlocksInit.ice_block_peony.get(),
                            BlocksInit.ice_block_grass.get(),
                            BlocksInit.ice_block_tall_grass.get(),

                            BlocksInit.ice_block_log.get(),
                            BlocksInit.ice_block_planks.get(),
                            BlocksInit.ice_block_leaves.get(),
                            BlocksInit.ice_block_wood.get(),

                            BlocksInit.ice_block_stone.get(),
                            BlocksInit.ice_block_sand.get()
                    }).func_206865_a(null));
}
