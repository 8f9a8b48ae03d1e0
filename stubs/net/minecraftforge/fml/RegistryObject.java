// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

import java.util.Objects;
import java.util.function.Supplier;

/** Reference to a registry entry by name; filled when the registry holds that name. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;
    private T value;

    private RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) { this.name = name; this.registry = registry; }

    public static <T, U extends T> RegistryObject<U> of(ResourceLocation name, IForgeRegistry<T> registry) { return new RegistryObject<>(name, registry); }

    @SuppressWarnings("unchecked")
    public void updateReference(IForgeRegistry<?> reg) { value = reg.containsKey(name) ? (T) reg.getValue(name) : null; }

    /**
     * A missing value is looked up again on each call until found and is then kept, whereas Forge
     * refreshes the reference whenever object holders are applied.
     */
    @Override public T get() {
        if (value == null && registry != null) updateReference(registry);
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }
    public boolean isPresent() {
        if (value == null && registry != null) updateReference(registry);
        return value != null;
    }
    public ResourceLocation getId() { return name; }
    @Override public String toString() { return "RegistryObject[" + name + "]"; }
}
