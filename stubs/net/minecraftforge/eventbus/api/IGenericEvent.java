// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public interface IGenericEvent<T> {
    Type getGenericType();
}
