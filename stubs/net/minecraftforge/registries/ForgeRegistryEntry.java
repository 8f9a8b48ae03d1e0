// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Base of registrable things: holds the registry name (set once). */
public abstract class ForgeRegistryEntry<V> implements IForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    public final V setRegistryName(String name) {
        return setRegistryName(name.indexOf(':') >= 0 ? new ResourceLocation(name) : new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name));
    }
    public final V setRegistryName(String modID, String name) { return setRegistryName(new ResourceLocation(modID, name)); }
    @SuppressWarnings("unchecked")
    @Override public final V setRegistryName(ResourceLocation name) {
        if (registryName != null) throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
        registryName = name;
        return (V) this;
    }
    @Override public final ResourceLocation getRegistryName() { return registryName; }

    /** The V of the nearest ForgeRegistryEntry<V> supertype. */
    @SuppressWarnings("unchecked")
    @Override public Class<V> getRegistryType() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ForgeRegistryEntry.class) {
                Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
                return (Class<V>) (a instanceof ParameterizedType ? ((ParameterizedType) a).getRawType() : a);
            }
        }
        return (Class<V>) getClass();
    }
}
