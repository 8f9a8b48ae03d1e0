// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

import net.minecraft.util.registry.Registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Interned (registry name, location) pair: the same arguments give the same instance. */
public class RegistryKey<T> {
    private static final Map<String, RegistryKey<?>> INTERNED = new ConcurrentHashMap<>();
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private RegistryKey(ResourceLocation registryName, ResourceLocation location) { this.registryName = registryName; this.location = location; }

    /** getOrCreateKey */
    public static <T> RegistryKey<T> func_240903_a_(RegistryKey<? extends Registry<T>> parent, ResourceLocation location) {
        return create(parent.location, location);
    }
    /** getOrCreateRootKey: the key of a registry itself. */
    public static <T> RegistryKey<Registry<T>> func_240904_a_(ResourceLocation location) {
        return create(new ResourceLocation("root"), location);
    }
    @SuppressWarnings("unchecked")
    private static <T> RegistryKey<T> create(ResourceLocation parent, ResourceLocation location) {
        return (RegistryKey<T>) INTERNED.computeIfAbsent((parent + ":" + location).intern(), k -> new RegistryKey<>(parent, location));
    }

    public ResourceLocation func_240901_a_() { return location; }
    public ResourceLocation getRegistryName() { return registryName; }
    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
