// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world.server;

import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.storage.DimensionSavedDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.SleepFinishedTimeEvent;

public class ServerWorld extends World implements ISeedReader {
    private final MinecraftServer server;
    private final DimensionSavedDataManager savedData = new DimensionSavedDataManager();
    private final ChunkGenerator generator = new ChunkGenerator();
    private final long seed;
    private int sleepTicks;
    /** Random ticks per tick per 16x16x16 section, as the vanilla randomTickSpeed rule (3). */
    public int randomTickSpeed = 3;

    public ServerWorld(MinecraftServer server, RegistryKey<World> dimension, DimensionType type, long seed) {
        super(false, dimension, type);
        this.server = server;
        this.seed = seed;
    }

    @Override public MinecraftServer func_73046_m() { return server; }
    public DimensionSavedDataManager func_217481_x() { return savedData; }
    @Override public long func_72905_C() { return seed; }
    /** spawnParticle: sent to each player of this world within 32 blocks, whose client adds them (ClientWorld.handleParticles); returns how many it was sent to */
    public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        Minecraft mc = Minecraft.func_71410_x();   // the one local client
        for (ServerPlayerEntity p : func_217490_a()) {
            if (p.func_70092_e(x, y, z) >= 32 * 32) continue;
            sent++;
            if (mc.field_71441_e != null && mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(p.func_110124_au()))
                mc.field_71441_e.handleParticles(type, x, y, z, count, (float) dx, (float) dy, (float) dz, (float) speed);
        }
        return sent;
    }
    public <T extends IParticleData> int spawnParticle(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return func_195598_a(type, x, y, z, count, dx, dy, dz, speed); }
    /** setWeather(clearTime, rainTime, raining, thundering) */
    public void func_241113_a_(int clearTime, int rainTime, boolean raining, boolean thundering) { this.raining = raining; this.thundering = thundering; }
    public List<ServerPlayerEntity> func_217490_a() {
        List<ServerPlayerEntity> out = new ArrayList<>();
        for (Entity e : entitiesById.values()) if (e instanceof ServerPlayerEntity) out.add((ServerPlayerEntity) e);
        return out;
    }

    /** Runs the biome's features of every generation stage for the 16x16 column whose corner is (chunkX*16, chunkZ*16). */
    public void generateFeatures(int chunkX, int chunkZ) {
        BlockPos origin = new BlockPos(chunkX << 4, 0, chunkZ << 4);
        // One Random serves every feature of the chunk, so adding a feature shifts the rolls of
        // all the ones after it; Minecraft reseeds for each feature from its stage and index.
        Random rand = new Random(seed ^ (chunkX * 341873128712L + chunkZ * 132897987541L));
        for (List<Supplier<ConfiguredFeature<?, ?>>> stage : func_226691_t_(origin).func_242440_e().func_242498_c())
            for (Supplier<ConfiguredFeature<?, ?>> f : stage) f.get().func_242765_a(this, generator, rand, origin);
    }

    /**
     * One world tick: time, sleeping, random block ticks, every entity but the players, then the tickable tile entities
     * (MinecraftServer ticks those with their PlayerTickEvents; removed entities leave the world)
     */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        List<? extends PlayerEntity> players = func_217369_A();
        if (!players.isEmpty() && players.stream().allMatch(PlayerEntity::func_70608_bn)) {
            // This world counts the 100 ticks itself, then skips time and clears the weather
            // without the daylight and weather game rules that Minecraft checks first.
            if (++sleepTicks >= 100) {
                long newTime = dayTime + 24000L - dayTime % 24000L;
                SleepFinishedTimeEvent ev = new SleepFinishedTimeEvent(this, newTime, dayTime);
                MinecraftForge.EVENT_BUS.post(ev);
                dayTime = ev.getNewTime();
                for (PlayerEntity p : players) p.func_213301_b(Pose.STANDING);
                raining = thundering = false;
                sleepTicks = 0;
            }
        } else sleepTicks = 0;
        // Only positions in getChangedBlocks are random-ticked, each with chance
        // randomTickSpeed/4096 per tick (3/4096 by default), the per-block rate of Minecraft's
        // three picks in each 4096-block section.
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(getChangedBlocks().entrySet()))
            if (e.getValue().func_204519_t() && field_73012_v.nextInt(4096) < randomTickSpeed && func_180495_p(e.getKey()) == e.getValue())
                e.getValue().func_227034_b_(this, e.getKey(), field_73012_v);
        for (Entity e : getEntities()) {
            if (!e.field_70128_L && !(e instanceof PlayerEntity)) e.func_70071_h_();
            if (e.field_70128_L) removeEntityFromWorld(e);
        }
        for (TileEntity te : getTileEntities())
            if (te instanceof ITickableTileEntity && !te.func_145837_r() && func_175625_s(te.func_174877_v()) == te) ((ITickableTileEntity) te).func_73660_a();
    }
}
