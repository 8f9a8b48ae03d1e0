// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection by SRG name: the stand-in's members carry the SRG names, so no remapping is needed. */
public class ObfuscationReflectionHelper {
    /**
     * Field errors are thrown without the error log Forge writes first.
     */
    @SuppressWarnings("unchecked")
    public static <T, E> E getPrivateValue(Class<? super T> classToAccess, T instance, String fieldName) {
        try { return (E) findField(classToAccess, fieldName).get(instance); }
        catch (IllegalAccessException e) { throw new UnableToAccessFieldException(e); }
    }

    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String fieldName) {
        try { findField(classToAccess, fieldName).set(instance, value); }
        catch (IllegalAccessException e) { throw new UnableToAccessFieldException(e); }
    }

    /**
     * A null class or name is wrapped in the Unable exceptions here, while Forge rejects it up
     * front with a precondition check.
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try { Method m = clazz.getDeclaredMethod(methodName, parameterTypes); m.setAccessible(true); return m; }
        catch (Exception e) { throw new UnableToFindMethodException(e); }
    }

    public static Field findField(Class<?> clazz, String fieldName) {
        try { Field f = clazz.getDeclaredField(fieldName); f.setAccessible(true); return f; }
        catch (Exception e) { throw new UnableToFindFieldException(e); }
    }

    public static class UnableToAccessFieldException extends RuntimeException { UnableToAccessFieldException(Exception e) { super(e); } }
    public static class UnableToFindFieldException extends RuntimeException { UnableToFindFieldException(Exception e) { super(e); } }
    public static class UnableToFindMethodException extends RuntimeException { UnableToFindMethodException(Throwable e) { super(e); } }
}
