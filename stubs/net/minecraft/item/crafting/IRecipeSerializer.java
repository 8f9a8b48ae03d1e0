// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** Reads a recipe from its JSON (data/<ns>/recipes) or from a buffer, and writes it to a buffer. */
public interface IRecipeSerializer<T extends IRecipe<?>> extends IForgeRegistryEntry<IRecipeSerializer<?>> {
    /** read(json) */
    T func_199425_a_(ResourceLocation id, JsonObject json);
    /** read(buffer) */
    T func_199426_a_(ResourceLocation id, PacketBuffer buffer);
    /** write(buffer) */
    void func_199427_a_(PacketBuffer buffer, T recipe);
}
