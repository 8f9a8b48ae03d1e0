// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.*;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The event bus: listeners sorted by priority (then registration order), dispatch on the event's class
 * hierarchy, generic events filtered by their generic type, cancelled events skip listeners that did not
 * ask for them. addListener(Consumer) learns the event type of a lambda/method reference from the
 * ClassCastException its bridge throws the first time it is offered an event of another type.
 */
public class EventBus implements IEventBus {
    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public EventBus(String name) { this.name = name; }

    private static final class Listener {
        Class<?> type; final Type filter; final EventPriority priority; final boolean receiveCanceled;
        final Consumer<Event> call; final Object owner; final Set<Class<?>> rejected = new HashSet<>();
        Listener(Class<?> type, Type filter, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, Object owner) {
            this.type = type; this.filter = filter; this.priority = priority; this.receiveCanceled = receiveCanceled; this.call = call; this.owner = owner;
        }
    }

    private void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal()) i++;
        listeners.add(i, l);
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> start = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = start; c != null && c != Object.class; c = c.getSuperclass()) {
            // Forge registers only public methods. This stub walks each class's declared methods
            // and forces access, so non-public @SubscribeEvent methods are registered as well.
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event argument");
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                Consumer<Event> call = e -> {
                    try { m.invoke(receiver, e); }
                    catch (InvocationTargetException ex) { throw sneaky(ex.getCause()); }
                    catch (IllegalAccessException ex) { throw new IllegalStateException(ex); }
                };
                add(new Listener(m.getParameterTypes()[0], genericFilter(m.getGenericParameterTypes()[0]), sub.priority(), sub.receiveCanceled(), call, target));
            }
        }
    }

    private static Type genericFilter(Type param) {
        if (!(param instanceof ParameterizedType)) return null;
        ParameterizedType pt = (ParameterizedType) param;
        if (!IGenericEvent.class.isAssignableFrom((Class<?>) pt.getRawType())) return null;
        Type arg = pt.getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) return ((ParameterizedType) arg).getRawType();
        return arg instanceof Class ? arg : null;
    }

    @Override public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, false, consumer); }
    @Override public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) { addListener(priority, false, consumer); }
    @Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        addListener(priority, receiveCancelled, null, consumer);
    }
    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        // Forge works out a lambda's event type when the listener is added. Here an unresolved
        // lambda keeps a null type, and post finds the type by trial through probe.
        Class<?> type = eventType != null ? eventType : declaredType(consumer);
        add(new Listener(type, null, priority, receiveCancelled, (Consumer<Event>) consumer, consumer));
    }
    @SuppressWarnings("unchecked")
    @Override public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, filter, priority, receiveCancelled, (Consumer<Event>) (Consumer<?>) consumer, consumer));
    }

    /** Event type of a Consumer class that names it (class implementing Consumer<X>); null for lambdas. */
    private static Class<?> declaredType(Object consumer) {
        for (Type t : consumer.getClass().getGenericInterfaces())
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Consumer.class) {
                Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (a instanceof Class) return (Class<?>) a;
                if (a instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) a).getRawType();
            }
        return null;
    }

    @Override public void unregister(Object target) { listeners.removeIf(l -> l.owner == target); }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null ? !l.type.isInstance(event) : l.rejected.contains(event.getClass())) continue;
            if (l.filter != null && !(event instanceof IGenericEvent && l.filter.equals(((IGenericEvent<?>) event).getGenericType()))) continue;
            event.setPhase(l.priority);
            if (l.type != null) l.call.accept(event);
            else probe(l, event);
        }
        // Forge returns true only when the event is both cancelable and cancelled. This stub
        // returns the flag alone, which Event lets any class set.
        return event.isCanceled();
    }

    /** Calls a listener of unknown type; a ClassCastException raised by the lambda bridge itself means "not my type". */
    private void probe(Listener l, Event event) {
        try {
            // A listener of unknown type is called with every event class it has not yet rejected.
            // A cast failure in the bridge rejects that class and may fix the type from the
            // exception message. Any other ClassCastException is rethrown.
            l.call.accept(event);
        } catch (ClassCastException ex) {
            StackTraceElement[] st = ex.getStackTrace();
            if (st.length == 0 || !st[0].getClassName().equals(EventBus.class.getName()) || !st[0].getMethodName().equals("probe")) throw ex;
            l.rejected.add(event.getClass());
            String msg = String.valueOf(ex.getMessage());
            int i = msg.indexOf(" cannot be cast to class ");
            if (i >= 0) {
                String target = msg.substring(i + 25).split(" ")[0];
                try { l.type = Class.forName(target, false, Thread.currentThread().getContextClassLoader()); } catch (Throwable ignored) {}
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException sneaky(Throwable t) throws X { throw (X) t; }

    @Override public String toString() { return "EventBus[" + name + ", " + listeners.size() + " listeners]"; }
}
