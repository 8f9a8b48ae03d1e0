// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.loot.conditions.ILootCondition;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** Reads a modifier from data/<ns>/loot_modifiers/<name>.json (registered in ForgeRegistries.LOOT_MODIFIER_SERIALIZERS). */
public abstract class GlobalLootModifierSerializer<T extends IGlobalLootModifier> extends ForgeRegistryEntry<GlobalLootModifierSerializer<?>> {
    public abstract T read(ResourceLocation location, JsonObject object, ILootCondition[] ailootcondition);
    public abstract JsonObject write(T instance);

    /** {"conditions": [...]}; the stand-in's conditions have no JSON form, so each is written as an empty object. */
    public JsonObject makeConditions(ILootCondition[] conditions) {
        JsonObject json = new JsonObject();
        JsonArray a = new JsonArray();
        for (ILootCondition c : conditions) a.add(new JsonObject());
        json.add("conditions", a);
        return json;
    }
}
