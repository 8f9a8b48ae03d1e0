// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.util;

import net.minecraft.nbt.INBT;

public interface INBTSerializable<T extends INBT> {
    T serializeNBT();
    void deserializeNBT(T nbt);
}
