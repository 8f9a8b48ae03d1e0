// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.Callable;

/**
 * Registers capability types and fills the static @CapabilityInject fields of the classes given to
 * scan(...) (ModLoader passes every mod class) with the Capability of the named type.
 */
public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> capabilities = new HashMap<>();
    private final List<Field> injectFields = new ArrayList<>();

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        Objects.requireNonNull(type, "Attempted to register a capability with invalid type");
        Objects.requireNonNull(storage, "Attempted to register a capability with no storage implementation");
        Objects.requireNonNull(factory, "Attempted to register a capability with no default implementation factory");
        String name = type.getName();
        if (capabilities.containsKey(name)) throw new IllegalArgumentException("Can not register a capability implementation multiple times: " + name);
        Capability<T> cap = new Capability<>(name, storage, factory);
        capabilities.put(name, cap);
        for (Field f : injectFields) if (f.getAnnotation(CapabilityInject.class).value().getName().equals(name)) inject(f, cap);
    }

    /** The registered capability of a type (stand-in helper for host code), or null. */
    @SuppressWarnings("unchecked")
    public <T> Capability<T> get(Class<T> type) { return (Capability<T>) capabilities.get(type.getName()); }

    /** Records the static @CapabilityInject fields of these classes; already registered capabilities are injected at once. */
    public void scan(Iterable<Class<?>> classes) {
        for (Class<?> c : classes) {
            Field[] fields;
            try { fields = c.getDeclaredFields(); } catch (Throwable t) { continue; }
            // Only fields are read; a @CapabilityInject method, which Forge calls with the
            // capability, is ignored.
            for (Field f : fields) {
                CapabilityInject ann = f.getAnnotation(CapabilityInject.class);
                if (ann == null || !Modifier.isStatic(f.getModifiers())) continue;
                injectFields.add(f);
                Capability<?> cap = capabilities.get(ann.value().getName());
                if (cap != null) inject(f, cap);
            }
        }
    }
    public void scan(Class<?>... classes) { scan(Arrays.asList(classes)); }

    private static void inject(Field f, Capability<?> cap) {
        try {
            Class.forName(f.getDeclaringClass().getName(), true, f.getDeclaringClass().getClassLoader()); // run <clinit> first, it would reset the field
            if (!Modifier.isFinal(f.getModifiers())) { f.setAccessible(true); f.set(null, cap); return; }
            // static final field (as the mod declares them): write it through Unsafe
            Class<?> u = Class.forName("sun.misc.Unsafe");
            Field uf = u.getDeclaredField("theUnsafe");
            uf.setAccessible(true);
            Object unsafe = uf.get(null);
            Object base = u.getMethod("staticFieldBase", Field.class).invoke(unsafe, f);
            long offset = (long) u.getMethod("staticFieldOffset", Field.class).invoke(unsafe, f);
            u.getMethod("putObjectVolatile", Object.class, long.class, Object.class).invoke(unsafe, base, offset, cap);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to inject capability " + cap.getName() + " into " + f, e);
        }
    }
}
