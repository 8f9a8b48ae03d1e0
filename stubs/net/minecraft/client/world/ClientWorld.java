// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.LightType;
import net.minecraft.world.server.ServerWorld;

/**
 * The client's view of a server world (field_72995_K true): blocks, tile entities, light and time are read from the
 * server world; entities are the local players plus client copies of the server world's other entities, made when first
 * looked up and kept in step each client tick (what the game sends: position, look, motion, health, pose, flags, data).
 */
public class ClientWorld extends net.minecraft.world.World {
    private final ServerWorld serverWorld;
    private final List<AbstractClientPlayerEntity> players = new ArrayList<>();
    private final Map<Integer, Entity> copies = new HashMap<>();

    public ClientWorld(ServerWorld serverWorld) {
        super(true, serverWorld.func_234923_W_(), serverWorld.func_230315_m_());
        this.serverWorld = serverWorld;
    }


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

    /** getEntityByID: a client player for its id, else the client copy of the server world's entity with that id. */
    @Override
    public Entity func_73045_a(int id) {
        for (AbstractClientPlayerEntity p : players) if (p.func_145782_y() == id) return p;
        return copy(serverWorld.func_73045_a(id));
    }

    /** getAllEntities: the client players, then the client copies of the server world's other entities. */
    public Iterable<Entity> func_217416_b() {
        List<Entity> out = new ArrayList<>(players);
        for (Entity e : serverWorld.getEntities()) { Entity c = copy(e); if (c != null && !out.contains(c)) out.add(c); }
        return out;
    }

    /** Box queries see the client players and copies too, besides entities added to this world. */
    @Override public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> out = super.func_175674_a(except, box, filter);
        for (Entity e : func_217416_b()) if (e != except && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test(e))) out.add(e);
        return out;
    }
    @SuppressWarnings("unchecked")
    @Override public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> out = super.func_175647_a(type, box, filter);
        for (Entity e : func_217416_b()) if (type.isInstance(e) && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test((T) e))) out.add((T) e);
        return out;
    }

    /** The client copy of a server entity: made by its type's factory in this world from its NBT, with its id; a player is the local one (no others here). */
    private Entity copy(Entity server) {
        if (server == null) return null;
        if (server instanceof PlayerEntity) return local(server.func_110124_au());
        Entity c = copies.get(server.func_145782_y());
        if (c == null) {
            c = server.func_200600_R().func_200721_a(this);
            if (c == null) return null;
            c.func_70020_e(server.func_189511_e(new CompoundNBT()));
            c.setEntityId(server.func_145782_y());
            copies.put(server.func_145782_y(), c);
            follow(c, server);
        }
        return c.field_70128_L ? null : c;   // removed on the client (a remove packet): gone from the client world for good
    }

    /**
     * Client tick: each copy takes what the server sends of its entity (copies of entities gone from the server world are
     * removed, new ones made), then ticks on the client, as the client world ticks its entities (Minecraft ticks the local player).
     */
    public void tickCopies() {
        for (Iterator<Entity> it = copies.values().iterator(); it.hasNext(); ) {
            Entity c = it.next(), server = serverWorld.func_73045_a(c.func_145782_y());
            if (server == null || server.field_70128_L) { c.func_70106_y(); sent.remove(c.func_145782_y()); it.remove(); }
            else follow(c, server);
        }
        for (Entity e : func_217416_b()) if (!(e instanceof PlayerEntity)) e.func_70071_h_();
    }

    /** What the server last sent of an entity: movement is sent each tick, the rest (pose, flags, health, data parameters) when it changes. */
    private record Sent(Map<DataParameter<?>, Object> data, Pose pose, boolean sneaking, boolean sprinting, boolean invisible, boolean glowing, float health) {
        static Sent of(Entity e) {
            return new Sent(new HashMap<>(e.func_184212_Q().entries()), e.func_213283_Z(), e.func_225608_bj_(), e.func_70051_ag(), e.func_82150_aj(), e.func_225510_bt_(), e instanceof LivingEntity l ? l.func_110143_aJ() : 0);
        }
    }
    private final Map<Integer, Sent> sent = new HashMap<>();

    private void follow(Entity c, Entity server) {
        Sent last = sent.get(c.func_145782_y()), now = Sent.of(server);
        // Placed at once here; Minecraft's client eases living entities to the sent position over
        // a few ticks.
        c.func_70012_b(server.func_226277_ct_(), server.func_226278_cu_(), server.func_226281_cx_(), server.field_70177_z, server.field_70125_A);
        c.func_213317_d(server.func_213322_ci());
        c.func_230245_c_(server.func_233570_aj_());
        if (last == null || now.pose != last.pose) c.func_213301_b(now.pose);
        if (last == null || now.sneaking != last.sneaking) c.func_226284_e_(now.sneaking);
        if (last == null || now.sprinting != last.sprinting) c.func_70031_b(now.sprinting);
        if (last == null || now.invisible != last.invisible) c.func_82142_c(now.invisible);
        if (last == null || now.glowing != last.glowing) c.func_184195_f(now.glowing);
        if (c instanceof LivingEntity l && (last == null || now.health != last.health)) l.func_70606_j(now.health);
        now.data.forEach((k, v) -> {
            if (last == null || !Objects.equals(v, last.data.get(k)))
                c.func_184212_Q().entries().put(k, v instanceof ItemStack st ? st.func_77946_l() : v instanceof CompoundNBT n ? n.func_74737_b() : v);
        });
        sent.put(c.func_145782_y(), now);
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

    /** The particle packet: with count 0 one particle moving at speed * (dx, dy, dz), else count particles spread around (x, y, z) by Gaussian offsets (dx, dy, dz) at Gaussian speeds. */
    public void handleParticles(IParticleData type, double x, double y, double z, int count, float dx, float dy, float dz, float speed) {
        // The packet's long-distance flag is not taken here, unlike Minecraft, which passes it on
        // to addParticle.
        if (count == 0) { func_195594_a(type, x, y, z, speed * dx, speed * dy, speed * dz); return; }
        for (int i = 0; i < count; i++)
            func_195594_a(type, x + packetRandom.nextGaussian() * dx, y + packetRandom.nextGaussian() * dy, z + packetRandom.nextGaussian() * dz,
                    packetRandom.nextGaussian() * speed, packetRandom.nextGaussian() * speed, packetRandom.nextGaussian() * speed);
    }
    private final Random packetRandom = new Random();

    /** addParticle: made by the particle manager's factory for the type. */
    @Override
    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
        // Goes straight to the particle manager; Minecraft goes through the world renderer, which
        // can drop particles by distance or the particle setting.
        Minecraft.func_71410_x().field_71452_i.func_199280_a(particle, x, y, z, dx, dy, dz);
    }
}
