// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.common.registry;

import net.minecraft.network.PacketBuffer;

/** Extra spawn data; in the stand-in nothing is sent, but the entity may round-trip itself through a PacketBuffer. */
public interface IEntityAdditionalSpawnData {
    void writeSpawnData(PacketBuffer buffer);
    void readSpawnData(PacketBuffer additionalData);
}
