/*
 * Registers one global loot modifier serializer under the id devilfruits:devil_fruit_loot. Loot
 * modifier data naming that id as its type is then read by DevilFruitsInChestsLoot.Serializer.
 */
package fr.dorvitia.devilfruits.init;

import fr.dorvitia.devilfruits.loots.DevilFruitsInChestsLoot;

import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class LootModifiersInit {
    public static final DeferredRegister<GlobalLootModifierSerializer<?>> LOOT_MODIFIERS = DeferredRegister
            .create(ForgeRegistries.LOOT_MODIFIER_SERIALIZERS, "devilfruits");

    /**
     * The constructor reference is a supplier, so the serializer is created when the registry
     * fills.
     */
    public static final RegistryObject<GlobalLootModifierSerializer<?>> devil_fruit_loot = LOOT_MODIFIERS.register("devil_fruit_loot", DevilFruitsInChestsLoot.Serializer::new);
}
