// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.storage.IWorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.ExplosionEvent;

/**
 * A world held in memory: blocks are a map over "flat" default layers (setFlatLayers), plus tile entities and
 * entities by id. Sounds and particles are not played. Light is computed from the blocks (sky access, emitters).
 */
public abstract class World extends CapabilityProvider<World> implements IWorld {
    public static final RegistryKey<World> field_234918_g_ = RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("overworld"));
    public static final RegistryKey<World> field_234919_h_ = RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("the_nether"));
    public static final int HEIGHT = 256;

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    private final RegistryKey<World> dimension;
    private final DimensionType dimensionType;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entitiesById = new LinkedHashMap<>();
    private BlockState[] flatLayers = new BlockState[0];
    private int flatBottom;
    private Biome biome;
    private final List<BiomeArea> biomeAreas = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    protected long gameTime, dayTime;
    protected boolean raining, thundering;

    protected World(boolean isRemote, RegistryKey<World> dimension, DimensionType dimensionType) {
        super(World.class);
        this.field_72995_K = isRemote;
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        gatherCapabilities();
    }

    // ---- blocks ----
    /** Stand-in: every column holds these states from bottomY upwards (air above and below) until a block is set. */
    public void setFlatLayers(int bottomY, BlockState... layers) { flatBottom = bottomY; flatLayers = layers.clone(); }
    private BlockState flat(int y) { int i = y - flatBottom; return i >= 0 && i < flatLayers.length ? flatLayers[i] : Blocks.field_150350_a.func_176223_P(); }
    /** The positions set apart from the flat layers. */
    public Map<BlockPos, BlockState> getChangedBlocks() { return Collections.unmodifiableMap(blocks); }

    @Override public BlockState func_180495_p(BlockPos pos) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() >= HEIGHT) return Blocks.field_201940_ji.func_176223_P();
        BlockState s = blocks.get(pos);
        return s != null ? s : flat(pos.func_177956_o());
    }
    @Override public FluidState func_204610_c(BlockPos pos) { return func_180495_p(pos).func_204520_s(); }

    /** setBlockState: stores the state, calls onReplaced/onBlockAdded (server side) and creates the tile entity. */
    @Override public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() >= HEIGHT) return false;
        BlockState old = func_180495_p(pos);
        if (old == state) return false;
        pos = pos.func_185334_h();
        if (state == flat(pos.func_177956_o())) blocks.remove(pos); else blocks.put(pos, state);
        // Only flag 64 is read; Minecraft also notifies neighbours for 1, sends the change to
        // clients for 2 and updates neighbour shapes unless 16 is set, none of which happens here.
        boolean moving = (flags & 64) != 0;
        if (!field_72995_K) old.func_177230_c().func_196243_a(old, this, pos, state, moving);
        else if ((old.func_177230_c() != state.func_177230_c() || !state.hasTileEntity()) && old.hasTileEntity()) func_175713_t(pos);
        if (!field_72995_K) state.func_177230_c().func_220082_b(state, this, pos, old, moving);
        if (state.hasTileEntity() && func_180495_p(pos) == state) {
            TileEntity te = func_175625_s(pos);
            if (te == null) { te = state.func_177230_c().createTileEntity(state, this); if (te != null) func_175690_a(pos, te); }
            else te.func_145836_u();
        }
        return true;
    }
    public boolean func_175656_a(BlockPos pos, BlockState state) { return func_180501_a(pos, state, 3); }
    @Override public boolean func_217377_a(BlockPos pos, boolean isMoving) { return func_180501_a(pos, func_204610_c(pos).func_206883_i(), 3 | (isMoving ? 64 : 0)); }
    @Override public boolean func_225521_a_(BlockPos pos, boolean dropBlock, Entity entity) {
        BlockState state = func_180495_p(pos);
        if (state.func_196958_f()) return false;
        // Drops are made without the tile entity or the breaking entity, and no break effect is
        // sent, unlike Minecraft.
        if (dropBlock) Block.func_220075_c(state, this, pos);
        return func_180501_a(pos, func_204610_c(pos).func_206883_i(), 3);
    }
    /** isBlockModifiable: no spawn protection in the stand-in */
    public boolean func_175660_a(PlayerEntity player, BlockPos pos) { return true; }
    /** neighborChanged: the stand-in has no neighbour-driven block logic */
    public void func_190524_a(BlockPos pos, Block block, BlockPos from) {}

    // ---- tile entities ----
    @Override public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }
    /**
     * There is no check here for a null or removed tile entity or a position outside the height,
     * all of which Minecraft skips.
     */
    public void func_175690_a(BlockPos pos, TileEntity te) {
        pos = pos.func_185334_h();
        TileEntity old = tileEntities.remove(pos);
        if (old != null && old != te) old.func_145843_s();
        te.func_226984_a_(this, pos);
        te.func_145829_t();
        tileEntities.put(pos, te);
        te.onLoad();
    }
    public void func_175713_t(BlockPos pos) { TileEntity te = tileEntities.remove(pos); if (te != null) te.func_145843_s(); }
    public Collection<TileEntity> getTileEntities() { return new ArrayList<>(tileEntities.values()); }

    // ---- entities ----
    /** addEntity: fires EntityJoinWorldEvent; a cancelled entity is not added. */
    @Override public boolean func_217376_c(Entity entity) {
        // Duplicates are found by numeric id here; Minecraft's server world refuses a duplicate
        // UUID.
        if (entity.field_70128_L || entitiesById.containsKey(entity.func_145782_y())) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entitiesById.put(entity.func_145782_y(), entity);
        entity.onAddedToWorld();
        return true;
    }
    /** Takes an entity out of the world (the tick does this for removed entities). */
    public void removeEntityFromWorld(Entity entity) { if (entitiesById.remove(entity.func_145782_y(), entity)) entity.onRemovedFromWorld(); }
    public Entity func_73045_a(int id) { return entitiesById.get(id); }
    public Collection<Entity> getEntities() { return new ArrayList<>(entitiesById.values()); }
    @Override public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entitiesById.values()) if (e != except && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test(e))) out.add(e);
        return out;
    }
    @SuppressWarnings("unchecked")
    @Override public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entitiesById.values()) if (type.isInstance(e) && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test((T) e))) out.add((T) e);
        return out;
    }
    @Override public List<? extends PlayerEntity> func_217369_A() {
        List<PlayerEntity> out = new ArrayList<>();
        for (Entity e : entitiesById.values()) if (e instanceof PlayerEntity) out.add((PlayerEntity) e);
        return out;
    }
    /** setEntityState: the status byte is handled by the entity itself (no client mirror in the stand-in). */
    public void func_72960_a(Entity entity, byte state) { entity.func_70103_a(state); }
    /**
     * Only blocks the box overlaps are tested and any entity the filter accepts counts; Minecraft
     * also tests tall shapes from the block below, such as fences, and counts only entities that
     * collide with the given one.
     */
    @Override public boolean func_234865_b_(Entity entity, AxisAlignedBB box, Predicate<Entity> entityFilter) {
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x < Math.ceil(box.field_72336_d); x++)
            for (int y = MathHelper.func_76128_c(box.field_72338_b); y < Math.ceil(box.field_72337_e); y++)
                for (int z = MathHelper.func_76128_c(box.field_72339_c); z < Math.ceil(box.field_72334_f); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    VoxelShape s = func_180495_p(p).func_196952_d(this, p);
                    for (AxisAlignedBB b : s.func_197756_d()) if (b.func_72317_d(x, y, z).func_72326_a(box)) return false;
                }
        for (Entity e : func_175674_a(entity, box, null)) if (entityFilter.test(e)) return false;
        return true;
    }

    // ---- explosions ----
    public Explosion func_217385_a(Entity entity, double x, double y, double z, float size, Explosion.Mode mode) { return func_217398_a(entity, x, y, z, size, false, mode); }
    public Explosion func_217398_a(Entity entity, double x, double y, double z, float size, boolean causesFire, Explosion.Mode mode) { return func_230546_a_(entity, null, null, x, y, z, size, causesFire, mode); }
    public Explosion func_230546_a_(Entity entity, DamageSource source, ExplosionContext context, double x, double y, double z, float size, boolean causesFire, Explosion.Mode mode) {
        Explosion e = new Explosion(this, entity, source, context, x, y, z, size, causesFire, mode);
        if (MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, e))) return e;
        e.func_77278_a();
        // Minecraft's server world also clears the affected blocks for mode NONE and sends the
        // blast to nearby players; neither happens here.
        e.func_77279_a(field_72995_K);
        return e;
    }

    // ---- light, sky, height ----
    private static int emission(BlockState s) {
        Block b = s.func_177230_c();
        // Only five blocks give light, at fixed levels; Minecraft reads each state's own light
        // level.
        return b == Blocks.field_150480_ab || b == Blocks.field_150353_l || b == Blocks.field_222433_lV ? 15 : b == Blocks.field_235335_bO_ || b == Blocks.field_235367_mf_ ? 10 : 0;
    }
    /** canSeeSky: nothing above pos but air or see-through blocks */
    @Override public boolean func_226660_f_(BlockPos pos) {
        for (int y = pos.func_177956_o() + 1; y < HEIGHT; y++) {
            BlockPos p = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            if (func_180495_p(p).func_200016_a(this, p) > 0) return false;
        }
        return true;
    }
    /** getLightFor: sky light 15 under open sky (0 in a world without sky light); block light from emitters, minus the distance */
    @Override public int func_226658_a_(LightType type, BlockPos pos) {
        // Sky light is only 15 or 0 here, with no spread under overhangs and no loss through
        // partly clear blocks.
        if (type == LightType.SKY) return dimensionType.func_218272_d() && func_226660_f_(pos) ? 15 : 0;
        int best = emission(func_180495_p(pos));
        // Only emitters in the changed-blocks map count, and light drops by one per block of
        // Manhattan distance through walls: an emitter of 15 at distance 3 gives 12.
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            int em = emission(e.getValue());
            if (em <= best) continue;
            BlockPos p = e.getKey();
            int d = Math.abs(p.func_177958_n() - pos.func_177958_n()) + Math.abs(p.func_177956_o() - pos.func_177956_o()) + Math.abs(p.func_177952_p() - pos.func_177952_p());
            best = Math.max(best, em - d);
        }
        return best;
    }
    /** getLight: block light or the sky light as darkened by night */
    @Override public int func_201696_r(BlockPos pos) { return Math.max(func_226658_a_(LightType.BLOCK, pos), func_226658_a_(LightType.SKY, pos) - (func_72935_r() ? 0 : 11)); }
    @Override public int func_201676_a(Heightmap.Type type, int x, int z) {
        for (int y = HEIGHT - 1; y >= 0; y--) if (type.func_222684_d().test(func_180495_p(new BlockPos(x, y, z)))) return y + 1;
        return 0;
    }

    // ---- misc ----
    @Override public boolean func_201670_d() { return field_72995_K; }
    @Override public DimensionType func_230315_m_() { return dimensionType; }
    public RegistryKey<World> func_234923_W_() { return dimension; }
    @Override public Biome func_226691_t_(BlockPos pos) {
        for (BiomeArea a : biomeAreas)
            if (pos.func_177958_n() >= a.x1 && pos.func_177958_n() <= a.x2 && pos.func_177952_p() >= a.z1 && pos.func_177952_p() <= a.z2) return a.biome;
        if (biome == null) biome = Biome.load(new ResourceLocation("plains"), Biome.Category.PLAINS, 0.8F, 0.4F);
        return biome;
    }
    /** Stand-in: columns x1..x2, z1..z2 (inclusive) get this biome instead of the world's. */
    public void setBiomeArea(int x1, int z1, int x2, int z2, Biome b) { biomeAreas.add(0, new BiomeArea(x1, z1, x2, z2, b)); }
    private record BiomeArea(int x1, int z1, int x2, int z2, Biome biome) {}
    public GameRules func_82736_K() { return gameRules; }
    public long func_82737_E() { return gameTime; }
    public long func_72820_D() { return dayTime; }
    public void func_241114_a_(long time) { dayTime = time; }
    /**
     * Day is a time of day below 13000 in each 24000 here, in every dimension; Minecraft uses the
     * sky darkening, so storms and fixed-time dimensions change it.
     */
    public boolean func_72935_r() { return dayTime % 24000L < 13000L; }
    public boolean func_72896_J() { return raining; }
    public boolean func_72911_I() { return thundering; }
    @Override public IWorldInfo func_72912_H() { return () -> false; }
    public MinecraftServer func_73046_m() { return null; }
    public RecipeManager func_199532_z() { return RecipeManager.get(); }
    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {}
    public void func_217384_a(PlayerEntity player, Entity entity, SoundEvent sound, SoundCategory category, float volume, float pitch) {}
    @Override public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {}
    @Override public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {}
}
