// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.entity.Entity;

/** One JVM plays both sides, so the manager just holds the values (no syncing). */
public class EntityDataManager {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger(100);
    private final Entity entity;
    private final Map<DataParameter<?>, Object> entries = new HashMap<>();

    public EntityDataManager(Entity entity) { this.entity = entity; }
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, IDataSerializer<T> serializer) {
        // One global counter from 100; vanilla numbers keys per entity class, up to 254.
        return serializer.func_187161_a(NEXT_KEY.getAndIncrement());
    }
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (entries.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key + "!");
        entries.put(key, value);
    }
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!entries.containsKey(key)) throw new IllegalArgumentException("Unknown data parameter " + key + " for " + entity);
        return (T) entries.get(key);
    }
    /** The entries by key (the client world's entity copies take the server entity's changed entries, as the game sends them). */
    public Map<DataParameter<?>, Object> entries() { return entries; }
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        if (!entries.containsKey(key)) throw new IllegalArgumentException("Unknown data parameter " + key + " for " + entity);
        entries.put(key, value);
    }
}
