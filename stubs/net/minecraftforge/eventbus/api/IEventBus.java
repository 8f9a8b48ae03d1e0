// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers @SubscribeEvent methods: static ones of a Class, instance ones of an object. */
    void register(Object target);
    <T extends Event> void addListener(Consumer<T> consumer);
    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);
    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer);
    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);
    /** Generic-event listener with an explicit generic filter, e.g. AttachCapabilitiesEvent of Entity. */
    <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);
    void unregister(Object target);
    /** Returns true if the event was cancelled. */
    boolean post(Event event);
}
