// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;

import java.util.*;
import java.util.function.Supplier;

/** Collects (name, supplier) pairs and registers them when the mod bus sees RegistryEvent.Register of its registry. */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
        RegistryObject<I> ro = RegistryObject.of(new ResourceLocation(modid, name), (IForgeRegistry<I>) (IForgeRegistry<?>) registry);
        if (entries.putIfAbsent((RegistryObject<T>) ro, sup) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return ro;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(IEventBus bus) {
        bus.addGenericListener((Class) registry.getRegistrySuperType(), EventPriority.NORMAL, false, RegistryEvent.Register.class, e -> addEntries((RegistryEvent.Register<?>) e));
    }

    private void addEntries(RegistryEvent.Register<?> event) {
        if (event.getRegistry() != registry) return;
        seenRegisterEvent = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            if (value == null) throw new NullPointerException("Supplier for " + e.getKey().getId() + " returned null");
            // A value whose supplier already set a registry name keeps that name here. Forge wraps
            // each supplier so that it calls setRegistryName with the key on every value, which
            // fails for a value that is already named.
            if (((IForgeRegistryEntry<?>) value).getRegistryName() == null) ((IForgeRegistryEntry<?>) value).setRegistryName(e.getKey().getId());
            registry.register(value);
            e.getKey().updateReference(registry);
        }
    }

    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
}
