/*
 * Registers the serializer for the DevilFruitsInChestsLoot global loot modifier. A loot modifier
 * JSON names devilfruits:devil_fruit_loot as its type, and Forge reads that JSON through this
 * serializer.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.loots.DevilFruitsInChestsLoot;

import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class LootModifiersInit
{
    public static final DeferredRegister<GlobalLootModifierSerializer<?>> LOOT_MODIFIERS = DeferredRegister.create(ForgeRegistries.LOOT_MODIFIER_SERIALIZERS, "devilfruits");

    public static final RegistryObject<GlobalLootModifierSerializer<?>> devil_fruit_loot = LOOT_MODIFIERS.register("devil_fruit_loot", DevilFruitsInChestsLoot.Serializer::new);
}
