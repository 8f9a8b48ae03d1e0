// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world.storage;

import net.minecraft.nbt.CompoundNBT;

public class MapData extends WorldSavedData {
    public MapData(String name) { super(name); }
    /**
     * Reads and writes nothing; Minecraft's keeps map contents.
     */
    @Override public void func_76184_a(CompoundNBT nbt) {}
    @Override public CompoundNBT func_189551_b(CompoundNBT compound) { return compound; }
}
