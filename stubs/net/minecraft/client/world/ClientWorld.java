// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.LightType;
import net.minecraft.world.server.ServerWorld;

/**
 * The client's view of a server world (field_72995_K true). It keeps no mirrors: blocks, tile entities, light and
 * time are read from the server world; entities are the local players plus the server world's other entities.
 */
public class ClientWorld extends net.minecraft.world.World {
    private final ServerWorld serverWorld;
    private final List<AbstractClientPlayerEntity> players = new ArrayList<>();

    public ClientWorld(ServerWorld serverWorld) {
        super(true, serverWorld.func_234923_W_(), serverWorld.func_230315_m_());
        this.serverWorld = serverWorld;
    }

    public ServerWorld getServerWorld() { return serverWorld; }

    /** Adds a client player; it takes the network id of the server player with the same UUID, as on a real client. */
    public void addPlayer(AbstractClientPlayerEntity player) {
        ServerPlayerEntity server = getServerPlayer(player.func_110124_au());
        if (server != null) player.setEntityId(server.func_145782_y());
        players.remove(player);
        players.add(player);
    }

    /** Example host: the old local player leaves on respawn. */
    public void removePlayer(AbstractClientPlayerEntity player) { players.remove(player); }

    public ServerPlayerEntity getServerPlayer(UUID id) {
        for (ServerPlayerEntity p : serverWorld.func_217490_a()) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    private AbstractClientPlayerEntity local(UUID id) {
        for (AbstractClientPlayerEntity p : players) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    /** getEntityByID: a client player for its id, else the server world's entity with that id. */
    @Override
    public Entity func_73045_a(int id) {
        for (AbstractClientPlayerEntity p : players) if (p.func_145782_y() == id) return p;
        return serverWorld.func_73045_a(id);
    }

    /** getAllEntities: the client players, then the server world's entities that are not those players' server copies. */
    public Iterable<Entity> func_217416_b() {
        List<Entity> out = new ArrayList<>(players);
        for (Entity e : serverWorld.getEntities()) if (!(e instanceof PlayerEntity && local(e.func_110124_au()) != null)) out.add(e);
        return out;
    }

    @Override
    public PlayerEntity func_217371_b(UUID id) {
        PlayerEntity p = local(id);
        return p != null ? p : serverWorld.func_217371_b(id);
    }

    @Override
    public List<? extends PlayerEntity> func_217369_A() {
        List<PlayerEntity> out = new ArrayList<>(players);
        for (PlayerEntity p : serverWorld.func_217369_A()) if (local(p.func_110124_au()) == null) out.add(p);
        return out;
    }

    @Override public BlockState func_180495_p(BlockPos pos) { return serverWorld.func_180495_p(pos); }
    @Override public FluidState func_204610_c(BlockPos pos) { return serverWorld.func_204610_c(pos); }
    @Override public TileEntity func_175625_s(BlockPos pos) { return serverWorld.func_175625_s(pos); }
    @Override public int func_226658_a_(LightType type, BlockPos pos) { return serverWorld.func_226658_a_(type, pos); }
    @Override public long func_82737_E() { return serverWorld.func_82737_E(); }
    @Override public long func_72820_D() { return serverWorld.func_72820_D(); }
    public Collection<TileEntity> loadedTileEntities() { return serverWorld == null ? Collections.emptyList() : serverWorld.getTileEntities(); }

    /** addParticle: made by the particle manager's factory for the type. */
    @Override
    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.func_71410_x().field_71452_i.func_199280_a(particle, x, y, z, dx, dy, dz);
    }
}
