// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network.datasync;

public interface IDataSerializer<T> {
    default DataParameter<T> func_187161_a(int id) { return new DataParameter<>(id, this); }
}
