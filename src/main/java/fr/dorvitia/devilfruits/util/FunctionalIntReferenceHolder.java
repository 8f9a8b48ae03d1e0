/*
 * Adapts a getter and setter pair to IntReferenceHolder, so reads and writes of the held int go
 * straight through the two lambdas rather than a stored field, leaving the value wherever the
 * lambdas keep it.
 */
package fr.dorvitia.devilfruits.util;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.util.IntReferenceHolder;

public class FunctionalIntReferenceHolder extends IntReferenceHolder {

    private final IntSupplier getter;
    private final IntConsumer setter;

    public FunctionalIntReferenceHolder(IntSupplier getter, IntConsumer setter) {
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public int func_221495_b() {
        return getter.getAsInt();
    }

    @Override
    public void func_221494_a(int value) {
        setter.accept(value);
    }
}
