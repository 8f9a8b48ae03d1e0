/*
 * Sets up the mod when it loads. The constructor attaches every deferred register and both config
 * specs to the mod event bus and adds the lifecycle listeners. It then registers itself on the
 * game-wide Forge bus. Common setup registers capabilities and network packets and queues
 * main-thread work. Client setup wires keys, render layers, renderers, screens and item model
 * properties. The IMC enqueue step adds extra render layers to entity renderers that already
 * exist. Two nested static classes subscribe through their annotation, one to the Forge bus and
 * one to the mod bus, and the second also holds plain helpers that the lifecycle methods call.
 */
package fr.dorvitia.devilfruits;

import com.mojang.brigadier.CommandDispatcher;

import fr.dorvitia.devilfruits.containers.AbilityListContainer;
import fr.dorvitia.devilfruits.containers.SolarForgeContainer;
import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.events.CapabilityEvents;
import fr.dorvitia.devilfruits.events.InputEvents;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.CommandsHelper;
import fr.dorvitia.devilfruits.inits.BlocksInit;
import fr.dorvitia.devilfruits.inits.ContainerTypesInit;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.FeaturesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.LootModifiersInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.RecipeSerializersInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.inits.TileEntitiesInit;
import fr.dorvitia.devilfruits.interfaces.block.INoItemBlock;
import fr.dorvitia.devilfruits.layers.BlackCoating;
import fr.dorvitia.devilfruits.layers.BubblyCoatingLayer;
import fr.dorvitia.devilfruits.layers.DevilFruitsLayer;
import fr.dorvitia.devilfruits.layers.FrozenLayer;
import fr.dorvitia.devilfruits.layers.PresenceLayer;
import fr.dorvitia.devilfruits.layers.PresenceLayerGeo;
import fr.dorvitia.devilfruits.layers.PresenceLayerGeoReplaced;
import fr.dorvitia.devilfruits.objects.colors.HakiColor;
import fr.dorvitia.devilfruits.objects.criteriontriggers.DevilFruitMasteryCriterionTrigger;
import fr.dorvitia.devilfruits.objects.itemgroups.CustomItemGroups;
import fr.dorvitia.devilfruits.objects.items.renderers.CustomItemStackTileEntityRenderer;
import fr.dorvitia.devilfruits.objects.tileentities.renderer.SolarForgeModelingDisplayRenderer;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.screens.AbilityListScreen;
import fr.dorvitia.devilfruits.screens.SolarForgeScreen;
import fr.dorvitia.devilfruits.world.gen.WorldGeneration;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.item.Items;
import net.minecraft.loot.LootPool;
import net.minecraft.loot.TableLootEntry;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib3.GeckoLib;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;
import software.bernie.geckolib3.renderers.geo.GeoReplacedEntityRenderer;

@Mod("devilfruits")
public class DevilFruits {
    /**
     * Shared by the nested subscriber classes, which log their start and end through it.
     */
    public static final Logger LOGGER = LogManager.getLogger();
    public static final String MOD_ID = "devilfruits";
    /**
     * Set only at the end of the constructor, so it is null until the mod object has finished
     * wiring its buses.
     */
    public static DevilFruits instance;

    /**
     * A field initializer runs before the constructor body, so the bus is ready when the listeners
     * and registers below are attached.
     */
    final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

    public DevilFruits() {
        // FML fires these lifecycle events in a fixed order: common setup, then client setup
        // (client only), then IMC enqueue, then IMC process. doClientStuff and enqueueIMC rely on
        // that order.
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::enqueueIMC);
        modEventBus.addListener(this::processIMC);
        modEventBus.addListener(this::doClientStuff);

        // GeckoLib is initialized before any registers are attached, so its support is in place
        // before the entity renderers that use it are set up in client setup.
        GeckoLib.initialize();
        // Each deferred register adds its entries when Forge fires the matching registry event.
        // Forge fires the block registry event before the item event, which is why
        // onRegisterBlockItems can read BLOCKS entries.
        BlocksInit.BLOCKS.register(modEventBus);
        ItemsInit.ITEMS.register(modEventBus);
        EntitiesInit.ENTITY_TYPES.register(modEventBus);
        TileEntitiesInit.TILE_ENTITY_TYPES.register(modEventBus);
        ContainerTypesInit.CONTAINER_TYPES.register(modEventBus);
        EffectsInit.EFFECTS.register(modEventBus);
        ParticlesInit.PARTICLES.register(modEventBus);
        SoundsInit.SOUNDS.register(modEventBus);
        LootModifiersInit.LOOT_MODIFIERS.register(modEventBus);
        FeaturesInit.FEATURES.register(modEventBus);
        RecipeSerializersInit.RECIPE_SERIALIZERS.register(modEventBus);

        // FML loads or creates one file per spec: the COMMON spec on both sides, the CLIENT spec
        // only on the client.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);

        instance = this;
        // Subscribed at HIGH priority, so the biome-loading handler runs before listeners at
        // normal priority on the same event.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, WorldGeneration::onBiomeLoadingEvent);
        // Subscribes the @SubscribeEvent instance methods of this object, which is only
        // onServerStarting, to the Forge bus. The nested classes subscribe through their own
        // annotations instead.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Capabilities and packets are registered directly during parallel setup. Work that touches
     * shared vanilla state goes into enqueueWork, which runs it on the main thread after the
     * parallel phase.
     */
    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("setup : Start");
        CapabilityEvents.registerCommonCapability();
        DevilFruitsNetwork.regsisterNetworkPackets();
        // The criterion trigger must be registered before advancements that use it are loaded. The
        // attribute field is changed here, once, through reflection on its private field name.
        event.enqueueWork(() -> {
            //Register the mastery criterion trigger
            CriteriaTriggers.func_192118_a(new DevilFruitMasteryCriterionTrigger());

            //Raise the attribute's maximum value to 10000
            ObfuscationReflectionHelper.setPrivateValue(RangedAttribute.class, (RangedAttribute) Attributes.field_233823_f_, 10000, "field_111118_b");
        });

        LOGGER.info("setup : Done");
    }

    /**
     * Runs only on the client. registerItemProperties queues its own main-thread work, so those
     * properties exist only after the parallel phase ends. The other calls take effect right away.
     */
    private void doClientStuff(final FMLClientSetupEvent event) {
        LOGGER.info("doClientStuff : Start");
        CapabilityEvents.registerClientCapability();
        InputEvents.registerKeys();
        SpecialRegistersMod.setBlockLayer();
        SpecialRegistersMod.registerTileEntityRenderers();
        SpecialRegistersMod.registerScreens();
        EntitiesInit.registerEntitiesRenderer();
        SpecialRegistersMod.registerItemProperties(event);
        // Replaces the item-stack renderer of two vanilla items. It is called only from client
        // setup, so the client branch inside it is the one that runs.
        SpecialRegistersMod.changeVanillaIster();
        LOGGER.info("doClientStuff : Done");
    }

    /**
     * Layer insertion is queued to the main thread at this step, after client setup has already
     * run registerEntitiesRenderer.
     */
    private void enqueueIMC(final InterModEnqueueEvent event) {
        LOGGER.info("enqueueIMC : Start");
        event.enqueueWork(() -> SpecialRegistersMod.addLayers());
        LOGGER.info("enqueueIMC : Done");
    }

    /**
     * Only logs; no messages from other mods are read.
     */
    private void processIMC(final InterModProcessEvent event) {
        LOGGER.info("processIMC : Start");
        LOGGER.info("processIMC : Done");
    }

    /**
     * Only logs. It is reached through the register(this) call in the constructor, not through a
     * class annotation.
     */
    @SubscribeEvent
    public void onServerStarting(FMLServerStartingEvent event) {
        LOGGER.info("onServerStarting : Start");
        LOGGER.info("onServerStarting : Done");
    }

    /**
     * Static handlers on the game-wide Forge bus. They are found through the annotation, so no
     * instance is needed.
     */
    @Mod.EventBusSubscriber(modid = DevilFruits.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class SpecialRegistersForge {
        //COMMANDS
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            DevilFruits.LOGGER.info("onRegisterCommands : Start");
            // The mod's command tree is added to whatever dispatcher the event supplies, each time
            // the event fires.
            CommandDispatcher<CommandSource> commandDispatcher = event.getDispatcher();
            CommandsHelper.register(commandDispatcher);
            DevilFruits.LOGGER.info("onRegisterCommands : Done");
        }

        //LOOT TABLE
        @SubscribeEvent
        public static void lootLoad(final LootTableLoadEvent event) {
            // Four vanilla chest table names are listed. Each loaded table's full name is compared
            // against "minecraft:chests/" plus each entry.
            List<String> tablesName = NonNullList.func_191196_a();
            //----------Vanilla----------
            tablesName.add("buried_treasure");
            tablesName.add("shipwreck_treasure");
            tablesName.add("underwater_ruin_big");
            tablesName.add("underwater_ruin_small");

            for (String tableName : tablesName) {
                // The names differ, so a given event matches at most one entry. Every other loot
                // table passes through unchanged.
                if (event.getName().toString().equals("minecraft:chests/" + tableName)) {
                    // On a match, one pool is added that pulls from the mod's table with the same
                    // path. For example, minecraft:chests/shipwreck_treasure gains the pool
                    // "additional_shipwreck_treasure", which references
                    // devilfruits:chests/shipwreck_treasure.
                    LootPool pool = LootPool.func_216096_a().func_216045_a(TableLootEntry.func_216171_a(new ResourceLocation(MOD_ID, "chests/" + tableName))).name("additional_" + tableName).func_216044_b();
                    event.getTable().addPool(pool);
                }
            }
        }
    }

    @Mod.EventBusSubscriber(modid = DevilFruits.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class SpecialRegistersMod {
        //COLORS
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onItemColorHandlerEvent(ColorHandlerEvent.Item event) {
            List<Block> blocks = NonNullList.func_191196_a();
            blocks.add(Blocks.field_204404_jE);
            blocks.add(Blocks.field_204405_jF);
            blocks.add(Blocks.field_204406_jG);
            blocks.add(Blocks.field_204407_jH);
            blocks.add(Blocks.field_204408_jI);

            // One HakiColor instance is shared by every item it is registered for. A BlockItem
            // gets it only when AbilityHelper.canImbuingBlock accepts its block. A non-block item
            // whose registry name yields "tconstruct" through func_110624_b gets nothing. Every
            // other item gets the color.
            IItemColor color = new HakiColor();
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                if (item instanceof BlockItem || item.getRegistryName().func_110624_b().equals("tconstruct")) {
                    if (item instanceof BlockItem) {
                        Block block = ((BlockItem) item).func_179223_d();
                        if (AbilityHelper.canImbuingBlock(block)) {
                            event.getItemColors().func_199877_a(color, item);
                        }
                    }
                } else {
                    event.getItemColors().func_199877_a(color, item);
                }
            }
        }

        public static void changeVanillaIster() {
            // callWhenOn evaluates the supplier only on the client side, so on the other side tmp
            // is null.
            Object tmp = DistExecutor.callWhenOn(Dist.CLIENT, () -> CustomItemStackTileEntityRenderer::new);
            // When tmp is non-null, the supplier returns that single renderer instance on every
            // call instead of building a new one. When tmp is null, the field is set to null.
            Supplier<ItemStackTileEntityRenderer> ister = tmp == null ? null : () -> (ItemStackTileEntityRenderer) tmp;

            // setPrivateValue writes the supplier into the private "ister" field of each of the
            // two items by name, replacing whatever renderer supplier they held.
            ObfuscationReflectionHelper.setPrivateValue(Item.class, Items.field_203184_eO, ister, "ister");
            ObfuscationReflectionHelper.setPrivateValue(Item.class, Items.field_185159_cQ, ister, "ister");
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onParticleFactoryRegistration(final ParticleFactoryRegisterEvent event) {
            // The particle factories are created in ParticlesInit, on this client-only event.
            ParticlesInit.registerParticles(event);
        }

        @SubscribeEvent
        public static void onRegisterBlockItems(RegistryEvent.Register<Item> event) {
            DevilFruits.LOGGER.info("onRegisterBlockItems : Start");
            // During the item registry event, one BlockItem is built for every block from BLOCKS,
            // except blocks that implement INoItemBlock. Each block item is placed in the mod's
            // custom tab.
            IForgeRegistry<Item> registry = event.getRegistry();

            BlocksInit.BLOCKS.getEntries().stream().map(RegistryObject::get).forEach(block -> {
                if (!(block instanceof INoItemBlock)) {
                    Item.Properties properties = new Item.Properties().func_200916_a(CustomItemGroups.blocks_and_items_tab);
                    BlockItem blockItem = new BlockItem(block, properties);
                    // The item takes the block's own registry name, so each block and its item
                    // share one id. The block must therefore already be registered and named.
                    blockItem.setRegistryName(block.getRegistryName());
                    registry.register(blockItem);
                }
            });
            DevilFruits.LOGGER.info("onRegisterBlockItems : Done");
        }

        @SubscribeEvent
        public static void registerCustomEntityAttributes(EntityAttributeCreationEvent event) {
            // Attribute maps for the custom entity types are supplied by EntitiesInit on this
            // event.
            EntitiesInit.registerCustomEntityAttributes(event);
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onTextureStitchEvent(TextureStitchEvent.Pre event) {
            // Only when the atlas being stitched is the one held in field_110575_b, two sprites
            // named by CustomItemStackTileEntityRenderer are added. They are then available in
            // that atlas when the custom renderer draws the replaced items.
            if (event.getMap().func_229223_g_() == AtlasTexture.field_110575_b) {
                event.addSprite(CustomItemStackTileEntityRenderer.BLACK_IMBUING_LOCATION_SHIELD_BASE.func_229313_b_());
                event.addSprite(CustomItemStackTileEntityRenderer.BLACK_IMBUING_LOCATION_SHIELD_NO_PATTERN.func_229313_b_());
            }
        }

        @OnlyIn(Dist.CLIENT)
        private static void registerItemProperties(FMLClientSetupEvent event) {
            // Property registration is queued to the main thread, so it runs after the parallel
            // client setup finishes.
            event.enqueueWork(
                    () -> {
                        // "throwing" is 1 only when living is non-null, passes func_184587_cr, and
                        // its func_184607_cu is this very stack instance (compared by reference).
                        // Otherwise it is 0.
                        ItemModelsProperties.func_239418_a_(ItemsInit.ice_trident_item.get(), new ResourceLocation(MOD_ID, "throwing"),
                                (stack, world, living) -> living != null && living.func_184587_cr() && living.func_184607_cu() == stack ? 1F : 0F);
                        // "haki" is 1 when the stack has a tag that contains the key
                        // "black_coating", and 0 when there is no tag or no key.
                        ItemModelsProperties.func_239418_a_(ItemsInit.ice_sword_item.get(), new ResourceLocation(MOD_ID, "haki"),
                                (stack, world, living) -> stack.func_77978_p() != null && stack.func_77978_p().func_74764_b("black_coating") ? 1F : 0F);
                        // All seven ability items share the same "variant" property logic defined
                        // below.
                        registerVariantAbilityItem(ItemsInit.stretchable_arms.get());
                        registerVariantAbilityItem(ItemsInit.bazooka.get());
                        registerVariantAbilityItem(ItemsInit.gatling.get());
                        registerVariantAbilityItem(ItemsInit.axe.get());
                        registerVariantAbilityItem(ItemsInit.attraction.get());
                        registerVariantAbilityItem(ItemsInit.room.get());
                        registerVariantAbilityItem(ItemsInit.weakened_light_beam.get());
                    }
            );
        }

        @OnlyIn(Dist.CLIENT)
        private static void registerVariantAbilityItem(Item abilityItem) {
            // For a player holding a stack whose tag has "variant", the keys "variant10" down to
            // "variant1" are checked, and the first one found wins. The result is the highest N
            // present. For example, a tag with variant, variant2 and variant5 gives 5. A tag with
            // only variant gives 0.
            ItemModelsProperties.func_239418_a_(abilityItem, new ResourceLocation(MOD_ID, "variant"),
                    (stack, world, living) -> {
                        if (living instanceof PlayerEntity && stack.func_196082_o().func_74764_b("variant")) {
                            int j = 0;
                            for (int i = 10; i > 0; i--) {
                                if (stack.func_77978_p().func_74764_b("variant" + i)) {
                                    j = i;
                                    break;
                                }
                            }
                            return j;
                        }
                        // A non-player holder, a null holder, or a stack without the "variant" key
                        // yields 0.
                        return 0F;
                    });
        }

        @OnlyIn(Dist.CLIENT)
        private static void setBlockLayer() {
            // Three render types are assigned: one for the room and scrap blocks, one for every
            // ice block, and one for the two bar blocks. Blocks not listed here are not changed by
            // this method.
            RenderTypeLookup.setRenderLayer(BlocksInit.room_block.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlocksInit.kairoseki_scrap_block.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_dandelion.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_poppy.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_blue_orchid.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_allium.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_azure_bluet.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_red_tulip.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_orange_tulip.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_white_tulip.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_pink_tulip.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_oxeye_daisy.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_cornflower.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_wither_rose.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_lily_of_the_valley.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_sunflower.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_lilac.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_rose_bush.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_peony.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_grass.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_tall_grass.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.ice_block_leaves.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(BlocksInit.kairoseki_bars.get(), RenderType.func_228641_d_());
            RenderTypeLookup.setRenderLayer(BlocksInit.pure_kairoseki_bars.get(), RenderType.func_228641_d_());
        }

        @OnlyIn(Dist.CLIENT)
        public static void registerTileEntityRenderers() {
            // The display tile entity is drawn by SolarForgeModelingDisplayRenderer, built for
            // each renderer instance.
            ClientRegistry.bindTileEntityRenderer(TileEntitiesInit.solar_forge_modeling_display.get(), SolarForgeModelingDisplayRenderer::new);
        }

        @OnlyIn(Dist.CLIENT)
        public static void registerScreens() {
            // Each factory casts the container to its concrete class, so each container type must
            // only ever produce that class.
            ScreenManager.func_216911_a(ContainerTypesInit.ability_list_inventory.get(), (container, inventory, title) -> new AbilityListScreen((AbilityListContainer) container, inventory, title));
            ScreenManager.func_216911_a(ContainerTypesInit.solar_forge_container.get(), (container, inventory, title) -> new SolarForgeScreen((SolarForgeContainer) container, inventory, title));
        }

        @OnlyIn(Dist.CLIENT)
        private static void addLayers() {
            // Every registered entity type except the MISC classification has its renderer looked
            // up in the renderer map. A type with no entry gets null, which fails all three
            // instanceof checks, so it is skipped.
            for (EntityType<?> entity_type : ForgeRegistries.ENTITIES.getValues()) {
                if (entity_type.func_220339_d() != EntityClassification.MISC) {
                    // Plain living renderers get the Frozen and Presence layers. GeckoLib entity
                    // renderers and replaced-entity renderers get only their own Presence layer.
                    // Renderers of any other kind are left untouched.
                    if (Minecraft.func_71410_x().func_175598_ae().field_78729_o.get(entity_type) instanceof LivingRenderer) {
                        LivingRenderer<LivingEntity, EntityModel<LivingEntity>> living_renderer = (LivingRenderer<LivingEntity, EntityModel<LivingEntity>>) Minecraft.func_71410_x().func_175598_ae().field_78729_o.get(entity_type);
                        living_renderer.func_177094_a(new FrozenLayer(living_renderer));
                        living_renderer.func_177094_a(new PresenceLayer(living_renderer));
                    } else if (Minecraft.func_71410_x().func_175598_ae().field_78729_o.get(entity_type) instanceof GeoEntityRenderer) {
                        GeoEntityRenderer<?> geoRenderer = (GeoEntityRenderer<?>) Minecraft.func_71410_x().func_175598_ae().field_78729_o.get(entity_type);
                        geoRenderer.addLayer(new PresenceLayerGeo<>(geoRenderer));
                    } else if (Minecraft.func_71410_x().func_175598_ae().field_78729_o.get(entity_type) instanceof GeoReplacedEntityRenderer) {
                        GeoReplacedEntityRenderer<?> geoRenderer = (GeoReplacedEntityRenderer<?>) Minecraft.func_71410_x().func_175598_ae().field_78729_o.get(entity_type);
                        geoRenderer.addLayer(new PresenceLayerGeoReplaced<>(geoRenderer));
                    }
                }
            }
            // Each renderer in the skin map is cast to LivingRenderer without a check. It then has
            // five layers appended in this order, on top of any layers it already has.
            for (EntityRenderer<?> renderer : Minecraft.func_71410_x().func_175598_ae().getSkinMap().values()) {
                LivingRenderer<LivingEntity, EntityModel<LivingEntity>> livingRenderer = (LivingRenderer<LivingEntity, EntityModel<LivingEntity>>) renderer;
                livingRenderer.func_177094_a(new FrozenLayer(livingRenderer));
                livingRenderer.func_177094_a(new DevilFruitsLayer(livingRenderer));
                livingRenderer.func_177094_a(new BlackCoating(livingRenderer));
                livingRenderer.func_177094_a(new PresenceLayer(livingRenderer));
                livingRenderer.func_177094_a(new BubblyCoatingLayer(livingRenderer));
            }
        }
    }
}
