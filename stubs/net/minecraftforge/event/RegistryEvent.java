// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends GenericEvent<T> {
    RegistryEvent(Class<T> type) { super(type); }

    /** Fired on the mod bus once per registry; listeners declared Register<X> only see the X registry. */
    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;
        private final ResourceLocation name;

        public Register(ResourceLocation name, IForgeRegistry<T> registry) {
            super(registry.getRegistrySuperType());
            this.name = name; this.registry = registry;
        }
        public IForgeRegistry<T> getRegistry() { return registry; }
        public ResourceLocation getName() { return name; }
    }
}
