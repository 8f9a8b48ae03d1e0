// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.util;

import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Supplier;

/** A capability value resolved on first use (then cached) and invalidated when its holder goes away. */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T resolved;
    private boolean isValid = true;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> instanceSupplier) { return instanceSupplier == null ? empty() : new LazyOptional<>(instanceSupplier); }
    @SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
    @SuppressWarnings("unchecked") public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    /**
     * Unlike Forge, this resolution is not synchronized, so two threads may both call the
     * supplier.
     */
    private T getValue() {
        if (!isValid || supplier == null) return null;
        if (resolved == null) {
            resolved = supplier.get();
            if (resolved == null) throw new IllegalStateException("Supplier should not return null value");
        }
        return resolved;
    }

    public boolean isPresent() { return getValue() != null; }
    public void ifPresent(NonNullConsumer<? super T> consumer) { T v = getValue(); if (v != null) consumer.accept(v); }
    public T orElse(T other) { T v = getValue(); return v != null ? v : other; }
    public T orElseThrow() { T v = getValue(); if (v == null) throw new NoSuchElementException("No value present"); return v; }
    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X { T v = getValue(); if (v == null) throw exceptionSupplier.get(); return v; }
    public Optional<T> resolve() { return Optional.ofNullable(getValue()); }
    /**
     * Unlike Forge, there are no invalidation listeners here to notify.
     */
    public void invalidate() { if (this != EMPTY) isValid = false; }
}
