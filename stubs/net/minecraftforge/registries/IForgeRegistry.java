// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceLocation getRegistryName();
    Class<V> getRegistrySuperType();
    /** Registers a value whose registry name is already set (IForgeRegistryEntry.setRegistryName). */
    void register(V value);
    @SuppressWarnings("unchecked") void registerAll(V... values);
    boolean containsKey(ResourceLocation key);
    boolean containsValue(V value);
    /** The value, or the registry default (air, pig...) if there is one, else null. */
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    Set<ResourceLocation> getKeys();
    Collection<V> getValues();
    Set<Map.Entry<ResourceLocation, V>> getEntries();
}
