// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.particles;

import net.minecraft.block.BlockState;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;

/** Block-textured particle (block crack/dust). */
public class BlockParticleData implements IParticleData {
    private final ParticleType<BlockParticleData> field_197585_a;
    private final BlockState field_197586_b;
    private BlockPos pos;

    public BlockParticleData(ParticleType<BlockParticleData> type, BlockState state) { field_197585_a = type; field_197586_b = state; }

    /** Forge: position used for the block's model data */
    public BlockParticleData setPos(BlockPos pos) { this.pos = pos; return this; }
    public BlockPos getPos() { return pos; }
    @Override public ParticleType<BlockParticleData> func_197554_b() { return field_197585_a; }
    /**
     * Writes nothing here; vanilla writes the block state's id.
     */
    @Override public void func_197553_a(PacketBuffer buffer) {}
    @Override public String func_197555_a() { return field_197585_a.getRegistryName() + " " + field_197586_b; }
}
