// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

import java.util.*;

/** A Forge registry; also the vanilla Registry of the same things. all() lists every registry. */
public class ForgeRegistry<V> extends Registry<V> implements IForgeRegistry<V> {
    /** Every registry in creation order (held apart: Registry's own initialiser creates ForgeRegistry instances). */
    public static List<ForgeRegistry<?>> all() { return All.LIST; }
    private static final class All { static final List<ForgeRegistry<?>> LIST = new ArrayList<>(); }
    private final Class<?> superType;

    /** name: path in the minecraft namespace (or full "ns:path"); defaultKey: path of the fallback value or null. */
    public ForgeRegistry(String name, Class<?> superType, String defaultKey) {
        super(new ResourceLocation(name), defaultKey == null ? null : new ResourceLocation(defaultKey));
        this.superType = superType;
        All.LIST.add(this);
    }

    @Override public void register(V value) {
        if (!(value instanceof IForgeRegistryEntry) || ((IForgeRegistryEntry<?>) value).getRegistryName() == null)
            throw new IllegalStateException("Can't use a null-name for the registry, object " + value + " in " + getRegistryName());
        add(((IForgeRegistryEntry<?>) value).getRegistryName(), value);
    }
    @SafeVarargs @Override public final void registerAll(V... values) { for (V v : values) register(v); }
    @Override protected void add(ResourceLocation id, V value) {
        // This stub gives a nameless entry its key as registry name; Forge's registries do no such
        // naming.
        if (value instanceof IForgeRegistryEntry && ((IForgeRegistryEntry<?>) value).getRegistryName() == null) ((IForgeRegistryEntry<?>) value).setRegistryName(id);
        super.add(id, value);
    }

    @SuppressWarnings("unchecked") @Override public Class<V> getRegistrySuperType() { return (Class<V>) superType; }
    @Override public boolean containsKey(ResourceLocation key) { return func_212607_c(key); }
    @Override public boolean containsValue(V value) { return func_177774_c(value) != null; }
    @Override public V getValue(ResourceLocation key) { return func_82594_a(key); }
    @Override public ResourceLocation getKey(V value) { return func_177774_c(value); }
    @Override public Set<ResourceLocation> getKeys() { return func_148742_b(); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(entries().values()); }
    @Override public Set<Map.Entry<ResourceLocation, V>> getEntries() { return Collections.unmodifiableMap(entries()).entrySet(); }
}
