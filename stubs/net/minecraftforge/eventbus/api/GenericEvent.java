// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

/** Event carrying a generic type; listeners declared as E<X> only see events whose getGenericType() is X. */
public class GenericEvent<T> extends Event implements IGenericEvent<T> {
    private final Class<T> type;
    public GenericEvent() { this(null); }
    protected GenericEvent(Class<T> type) { this.type = type; }
    @Override public Type getGenericType() { return type; }
}
