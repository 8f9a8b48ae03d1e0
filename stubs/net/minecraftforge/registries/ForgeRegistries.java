// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.registries;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.particles.ParticleType;
import net.minecraft.potion.Effect;
import net.minecraft.potion.Potion;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;

/**
 * The registries. Vanilla holder classes (Blocks, Items, Effects...) register their values here from their
 * static initialisers: value.setRegistryName("stone"); ForgeRegistries.BLOCKS.register(value).
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block", Block.class, "air");
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item", Item.class, "air");
    /**
     * FLUIDS, POTIONS, POTION_TYPES and ENCHANTMENTS are the vanilla Registry objects themselves,
     * cast. In Forge every field of this class is a registry obtained from Forge's
     * RegistryManager.
     */
    public static final IForgeRegistry<Fluid> FLUIDS = (IForgeRegistry<Fluid>) Registry.field_212619_h;
    public static final IForgeRegistry<Effect> POTIONS = (IForgeRegistry<Effect>) Registry.field_212631_t;
    public static final IForgeRegistry<Potion> POTION_TYPES = (IForgeRegistry<Potion>) Registry.field_212621_j;
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = (IForgeRegistry<Enchantment>) Registry.field_212628_q;
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("sound_event", SoundEvent.class, null);
    public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>("entity_type", EntityType.class, "pig");
    public static final IForgeRegistry<TileEntityType<?>> TILE_ENTITIES = new ForgeRegistry<>("block_entity_type", TileEntityType.class, null);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>("particle_type", ParticleType.class, null);
    public static final IForgeRegistry<ContainerType<?>> CONTAINERS = new ForgeRegistry<>("menu", ContainerType.class, null);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>("attribute", Attribute.class, null);
    public static final IForgeRegistry<IRecipeSerializer<?>> RECIPE_SERIALIZERS = new ForgeRegistry<>("recipe_serializer", IRecipeSerializer.class, null);
    public static final IForgeRegistry<Feature<?>> FEATURES = new ForgeRegistry<>("worldgen/feature", Feature.class, null);
    public static final IForgeRegistry<Structure<?>> STRUCTURE_FEATURES = new ForgeRegistry<>("worldgen/structure_feature", Structure.class, null);
    public static final IForgeRegistry<GlobalLootModifierSerializer<?>> LOOT_MODIFIER_SERIALIZERS = new ForgeRegistry<>("forge:loot_modifier_serializers", GlobalLootModifierSerializer.class, null);
}
