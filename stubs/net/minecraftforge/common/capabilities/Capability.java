// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.util.LazyOptional;

import java.util.concurrent.Callable;

/** A registered capability type: its storage (NBT read/write) and default-instance factory. */
public class Capability<T> {
    public interface IStorage<T> {
        INBT writeNBT(Capability<T> capability, T instance, Direction side);
        void readNBT(Capability<T> capability, T instance, Direction side, INBT nbt);
    }

    private final String name;
    private final IStorage<T> storage;
    private final Callable<? extends T> factory;

    Capability(String name, IStorage<T> storage, Callable<? extends T> factory) { this.name = name; this.storage = storage; this.factory = factory; }

    public String getName() { return name; }
    public INBT writeNBT(T instance, Direction side) { return storage.writeNBT(this, instance, side); }
    public void readNBT(T instance, Direction side, INBT nbt) { storage.readNBT(this, instance, side, nbt); }

    public T getDefaultInstance() {
        try { return factory.call(); }
        catch (RuntimeException e) { throw e; }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /** This capability's instance as the asked-for one, if they are the same capability. */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) { return this == toCheck ? inst.cast() : LazyOptional.empty(); }

    @Override public String toString() { return "Capability[" + name + "]"; }
}
