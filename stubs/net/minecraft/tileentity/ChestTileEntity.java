// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tileentity;

/** 27-slot loot chest; the example host places one and sets its loot table to generate chest loot. */
public class ChestTileEntity extends LockableLootTileEntity {
    public ChestTileEntity(TileEntityType<?> type) { super(type, 27); }
    public ChestTileEntity() { this(TileEntityType.field_200972_c); }
}
