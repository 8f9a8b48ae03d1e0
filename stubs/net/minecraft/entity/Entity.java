// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.fluid.Fluids;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private int entityId = NEXT_ID.incrementAndGet();
    protected UUID entityUniqueID;
    public World field_70170_p;
    private double posX, posY, posZ;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70142_S, field_70137_T, field_70136_U;
    private Vector3d motion = new Vector3d(0, 0, 0);
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    private AxisAlignedBB boundingBox;
    private EntitySize field_213325_aI;
    private float field_213326_aJ;
    public boolean field_70128_L, field_70133_I, field_70145_X, field_70158_ak;
    protected boolean onGround;
    public float field_70138_W, field_70140_Q, field_70141_P, field_70143_R, field_70144_Y;
    protected final Random field_70146_Z = new Random();
    public int field_70172_ad, field_70173_aa;
    private int fire = -1, air = 300;
    protected final EntityDataManager field_70180_af;
    private final Set<String> tags = new HashSet<>();
    private CompoundNBT persistentData;
    private Pose pose = Pose.STANDING;
    private boolean sneaking, sprinting, invisible, glowing, addedToWorld;

    public Entity(EntityType<?> entityTypeIn, World worldIn) {
        super(Entity.class);
        this.type = entityTypeIn;
        this.field_70170_p = worldIn;
        this.entityUniqueID = MathHelper.func_180182_a(field_70146_Z);
        this.field_213325_aI = entityTypeIn == null ? new EntitySize(0.6F, 1.8F, false) : entityTypeIn.func_220334_j();
        this.field_70180_af = new EntityDataManager(this);
        this.func_70107_b(0, 0, 0);
        this.func_70088_a();
        // Forge also posts an EntityConstructing event from this constructor before capabilities
        // are gathered, but this stub posts none, so handlers of that event never run here.
        net.minecraftforge.event.entity.EntityEvent.Size ev = new net.minecraftforge.event.entity.EntityEvent.Size(this, Pose.STANDING, field_213325_aI, getEyeHeightForSize(Pose.STANDING, field_213325_aI));
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(ev);
        this.field_213325_aI = ev.getNewSize();
        this.field_213326_aJ = ev.getNewEyeHeight();
        this.gatherCapabilities();
    }

    protected abstract void func_70088_a();
    protected abstract void func_70037_a(CompoundNBT compound);
    protected abstract void func_213281_b(CompoundNBT compound);
    public abstract IPacket<?> func_213297_N();

    // ---- identity ----
    public int func_145782_y() { return entityId; }
    public void setEntityId(int id) { entityId = id; }
    public UUID func_110124_au() { return entityUniqueID; }
    public EntityType<?> func_200600_R() { return type; }
    public World func_130014_f_() { return field_70170_p; }
    public EntityDataManager func_184212_Q() { return field_70180_af; }
    public Set<String> func_184216_O() { return tags; }
    public boolean func_184211_a(String tag) { return tags.size() < 1024 && tags.add(tag); }
    public boolean func_184197_b(String tag) { return tags.remove(tag); }
    /**
     * Custom names are not kept in this stub, so the type's name is always used, while the game
     * returns an entity's custom name first when it has one.
     */
    public ITextComponent func_200200_C_() { return type != null ? type.func_212546_e() : new StringTextComponent(getClass().getSimpleName()); }
    public ITextComponent func_145748_c_() { return func_200200_C_(); }
    public void func_145747_a(ITextComponent component, UUID senderUUID) { }
    public Entity getEntity() { return this; }
    public boolean isAddedToWorld() { return addedToWorld; }
    public void onAddedToWorld() { addedToWorld = true; }
    public void onRemovedFromWorld() { addedToWorld = false; }
    public SoundCategory func_184176_by() { return SoundCategory.NEUTRAL; }
    /**
     * The stub has no silent flag, so the sound always plays, while the game plays nothing for an
     * entity set silent.
     */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        field_70170_p.func_184148_a(null, posX, posY, posZ, sound, func_184176_by(), volume, pitch);
    }

    // ---- position / motion ----
    public double func_226277_ct_() { return posX; }
    public double func_226278_cu_() { return posY; }
    public double func_226281_cx_() { return posZ; }
    public double func_226280_cw_() { return posY + field_213326_aJ; }
    public double func_226279_cv_() { return posY + func_213302_cg() * field_70146_Z.nextDouble(); }
    public double func_226282_d_(double scale) { return posX + func_213311_cf() * scale * (2 * field_70146_Z.nextDouble() - 1); }
    public double func_226287_g_(double scale) { return posZ + func_213311_cf() * scale * (2 * field_70146_Z.nextDouble() - 1); }
    public double func_226283_e_(double scale) { return posY + func_213302_cg() * scale; }
    public Vector3d func_213303_ch() { return new Vector3d(posX, posY, posZ); }
    public BlockPos func_233580_cy_() { return new BlockPos(MathHelper.func_76128_c(posX), MathHelper.func_76128_c(posY), MathHelper.func_76128_c(posZ)); }
    public void func_226288_n_(double x, double y, double z) { posX = x; posY = y; posZ = z; }
    public void func_70107_b(double x, double y, double z) {
        func_226288_n_(x, y, z);
        func_174826_a(field_213325_aI.func_242285_a(x, y, z));
    }
    public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }
    public void func_233576_c_(Vector3d pos) { func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c); }
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = field_70142_S = x; field_70167_r = field_70137_T = y; field_70166_s = field_70136_U = z;
        field_70126_B = field_70177_z = yaw; field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }
    public void func_82149_j(Entity e) { func_70012_b(e.posX, e.posY, e.posZ, e.field_70177_z, e.field_70125_A); }
    protected void func_70101_b(float yaw, float pitch) { field_70177_z = yaw % 360.0F; field_70125_A = pitch % 360.0F; }
    public Vector3d func_213322_ci() { return motion; }
    public void func_213317_d(Vector3d m) { motion = m; }
    public void func_213293_j(double x, double y, double z) { motion = new Vector3d(x, y, z); }
    public void func_70024_g(double x, double y, double z) { motion = motion.func_72441_c(x, y, z); field_70133_I = true; }
    public boolean func_233570_aj_() { return onGround; }
    public void func_230245_c_(boolean b) { onGround = b; }

    /** Moves by the vector; lands on the first block below that is neither air nor a fluid (the stand-in's only collision); then the blocks it is in answer it. */
    public void func_213315_a(MoverType type, Vector3d v) {
        if (field_70145_X) { func_70107_b(posX + v.field_72450_a, posY + v.field_72448_b, posZ + v.field_72449_c); return; }
        double ny = posY + v.field_72448_b;
        boolean landed = false;
        if (v.field_72448_b <= 0 && field_70170_p != null) {
            // every block the feet pass this tick, from the top: a fast fall lands on the first one, not in the ground
            for (int by = MathHelper.func_76128_c(posY - 1.0E-4D); !landed && by >= MathHelper.func_76128_c(ny - 1.0E-4D); by--) {
                BlockPos below = new BlockPos(MathHelper.func_76128_c(posX + v.field_72450_a), by, MathHelper.func_76128_c(posZ + v.field_72449_c));
                BlockState ground = field_70170_p.func_180495_p(below);
                if (!ground.func_196958_f() && !ground.func_185904_a().func_76224_d()) { ny = Math.max(ny, below.func_177956_o() + 1); landed = true; }
            }
        }
        func_70107_b(posX + v.field_72450_a, ny, posZ + v.field_72449_c);
        if (landed) motion = new Vector3d(motion.field_72450_a, 0, motion.field_72449_c);
        updateFallState(v.field_72448_b, landed);
        onGround = landed;
        field_70140_Q += (float) Math.sqrt(v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c) * 0.6F;
        func_145775_I();
    }
    protected void updateFallState(double dy, boolean landed) {
        // The fall goes straight to the entity's own handler here, while in the game the block
        // landed on receives it, which lets hay bales and slime blocks change it.
        if (landed) { if (field_70143_R > 0) func_225503_b_(field_70143_R, 1.0F); field_70143_R = 0; }
        else if (dy < 0) field_70143_R -= (float) dy;
    }
    public boolean func_225503_b_(float distance, float damageMultiplier) { return false; }

    // ---- rotation / look ----
    public Vector3d func_70040_Z() { return func_70676_i(1.0F); }
    /**
     * partialTicks is ignored here, in the up vector and in the eye position below, which all use
     * current values, while the game interpolates from the previous tick for values other than 1.
     */
    public Vector3d func_70676_i(float partialTicks) { return vectorForRotation(field_70125_A, field_70177_z); }
    public Vector3d func_213286_i(float partialTicks) { return vectorForRotation(field_70125_A - 90.0F, field_70177_z); }
    protected final Vector3d vectorForRotation(float pitch, float yaw) {
        float f = pitch * ((float) Math.PI / 180F), f1 = -yaw * ((float) Math.PI / 180F);
        float f2 = MathHelper.func_76134_b(f1), f3 = MathHelper.func_76126_a(f1), f4 = MathHelper.func_76134_b(f), f5 = MathHelper.func_76126_a(f);
        return new Vector3d(f3 * f4, -f5, f2 * f4);
    }
    public Vector3d func_174824_e(float partialTicks) { return new Vector3d(posX, func_226280_cw_(), posZ); }

    // ---- size / box ----
    public AxisAlignedBB func_174813_aQ() { return boundingBox; }
    public void func_174826_a(AxisAlignedBB bb) { boundingBox = bb; }
    public float func_213311_cf() { return field_213325_aI.field_220315_a; }
    public float func_213302_cg() { return field_213325_aI.field_220316_b; }
    public float func_70047_e() { return field_213326_aJ; }
    public final float func_213307_e(Pose p) { return getEyeHeightForSize(p, func_213305_a(p)); }
    protected float getEyeHeightForSize(Pose p, EntitySize size) { return size.field_220316_b * 0.85F; }
    public EntitySize func_213305_a(Pose p) { return type == null ? field_213325_aI : type.func_220334_j(); }
    public Pose func_213283_Z() { return pose; }
    public void func_213301_b(Pose p) { if (pose != p) { pose = p; func_213323_x_(); } }
    public float func_70111_Y() { return 0.0F; }
    public void func_213323_x_() {
        EntitySize size = func_213305_a(pose);
        net.minecraftforge.event.entity.EntityEvent.Size ev = new net.minecraftforge.event.entity.EntityEvent.Size(this, pose, size, getEyeHeightForSize(pose, size));
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(ev);
        field_213325_aI = ev.getNewSize();
        field_213326_aJ = ev.getNewEyeHeight();
        func_70107_b(posX, posY, posZ);
    }

    // ---- distances ----
    public double func_70068_e(Entity e) { return func_70092_e(e.posX, e.posY, e.posZ); }
    public double func_70092_e(double x, double y, double z) { double a = posX - x, b = posY - y, c = posZ - z; return a * a + b * b + c * c; }
    public double func_195048_a(Vector3d v) { return func_70092_e(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    // ---- flags ----
    public boolean func_225608_bj_() { return sneaking; }
    public void func_226284_e_(boolean b) { sneaking = b; }
    public boolean func_213453_ef() { return pose == Pose.CROUCHING; }
    public boolean func_70051_ag() { return sprinting; }
    public void func_70031_b(boolean b) { sprinting = b; }
    public boolean func_213314_bj() { return pose == Pose.SWIMMING; }
    public boolean func_82150_aj() { return invisible; }
    public void func_82142_c(boolean b) { invisible = b; }
    public boolean func_225510_bt_() { return glowing; }
    public void func_184195_f(boolean b) { glowing = b; }
    /**
     * Only flags 1, 3, 5 and 6 are kept and others are dropped, while the game stores every flag
     * as a bit of one byte in the data manager, so it reaches clients.
     */
    public void func_70052_a(int flag, boolean set) { if (flag == 6) glowing = set; else if (flag == 5) invisible = set; else if (flag == 3) sprinting = set; else if (flag == 1) sneaking = set; }
    public boolean func_175149_v() { return false; }
    public boolean func_180427_aV() { return false; }
    public boolean func_70075_an() { return true; }
    public boolean func_70067_L() { return false; }
    public boolean func_70104_M() { return false; }
    public boolean func_184191_r(Entity e) { return false; }
    public PushReaction func_184192_z() { return PushReaction.NORMAL; }
    public boolean func_145770_h(double x, double y, double z) { return true; }
    public boolean func_70112_a(double distance) { return true; }
    public boolean func_90999_ad() { return func_70027_ad(); }
    public float func_70013_c() { return 1.0F; }

    // ---- fluids / fire / air ----
    public boolean func_70090_H() { return inFluid(FluidTags.field_206959_a); }
    public boolean func_180799_ab() { Fluid f = field_70170_p == null ? null : field_70170_p.func_204610_c(func_233580_cy_()).func_206886_c(); return f == Fluids.field_204547_b || f == Fluids.field_207213_d; }
    public boolean func_203007_ba() { return func_70090_H(); }
    public boolean func_70026_G() { return func_70090_H(); }
    public boolean func_203008_ap() { return func_70090_H(); }
    public boolean func_208600_a(ITag<Fluid> tag) { return field_70170_p != null && field_70170_p.func_204610_c(new BlockPos(MathHelper.func_76128_c(posX), MathHelper.func_76128_c(func_226280_cw_()), MathHelper.func_76128_c(posZ))).func_206886_c().func_207185_a(tag); }
    private boolean inFluid(ITag<Fluid> tag) { return field_70170_p != null && field_70170_p.func_204610_c(func_233580_cy_()).func_206886_c().func_207185_a(tag); }
    public boolean func_70094_T() { return false; }
    public void func_233567_aH_() { }
    public void func_205012_q() { }
    public boolean func_230279_az_() { return type != null && type.immuneToFire; }
    public boolean func_70027_ad() { return fire > 0; }
    public int func_223314_ad() { return fire; }
    public void func_241209_g_(int ticks) { fire = ticks; }
    /**
     * Fire protection does not shorten the burn in this stub, while the game first passes a living
     * entity's burn time through ProtectionEnchantment's fire reduction.
     */
    public void func_70015_d(int seconds) { if (fire < seconds * 20) fire = seconds * 20; }
    public void func_70066_B() { fire = 0; }
    public int func_70086_ai() { return air; }
    public void func_70050_g(int a) { air = a; }
    public int func_205010_bg() { return 300; }

    // ---- riding: the stand-in has no mounts, so nothing rides or is ridden ----
    public Entity func_184187_bx() { return null; }
    public boolean func_184218_aH() { return false; }
    public boolean func_184207_aI() { return false; }
    public void func_184210_p() { }
    public boolean func_184215_y(Entity e) { return false; }
    public boolean func_184223_x(Entity e) { return false; }
    public boolean canBeRiddenInWater(Entity rider) { return true; }
    public boolean shouldRiderSit() { return true; }

    // ---- items ----
    public Iterable<ItemStack> func_184193_aE() { return Collections.emptyList(); }
    public Iterable<ItemStack> func_184209_aF() { return Collections.emptyList(); }
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) { }
    public ItemEntity func_199701_a_(ItemStack stack) { return func_70099_a(stack, 0.0F); }
    /**
     * The drop always goes straight into the world here, while Forge adds it to the entity's
     * captured drops instead whenever drops are being captured.
     */
    public ItemEntity func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b() || field_70170_p.field_72995_K) return null;
        ItemEntity item = new ItemEntity(field_70170_p, posX, posY + offsetY, posZ, stack);
        item.func_174869_p();
        field_70170_p.func_217376_c(item);
        return item;
    }

    // ---- damage / life ----
    public boolean func_180431_b(DamageSource source) { return false; }
    public boolean func_70097_a(DamageSource source, float amount) { if (!func_180431_b(source)) field_70133_I = true; return false; }
    public boolean func_85031_j(Entity entityIn) { return false; }
    public void func_70108_f(Entity entityIn) { }
    public void func_70100_b_(PlayerEntity player) { }
    public void func_70103_a(byte id) { }
    protected void func_174815_a(LivingEntity attacker, Entity target) { }
    public boolean func_70089_S() { return !field_70128_L; }
    public void func_70106_y() { field_70128_L = true; }

    // ---- tick ----
    public void func_70071_h_() { func_70030_z(); }
    public void func_70030_z() {
        field_70169_q = field_70142_S = posX; field_70167_r = field_70137_T = posY; field_70166_s = field_70136_U = posZ;
        field_70126_B = field_70177_z; field_70127_C = field_70125_A;
        field_70141_P = field_70140_Q;
        if (fire > 0) {
            // Water only burns the fire down four ticks at a time in this stub, while in the game
            // being in water puts the fire out at once.
            if (func_230279_az_() || func_70090_H()) fire = Math.max(0, fire - 4);
            else { if (fire % 20 == 0) func_70097_a(DamageSource.field_76370_b, 1.0F); fire--; }
        }
        // Lava here burns and hurts fire-immune entities too and leaves the fall distance alone,
        // while the game spares fire-immune entities and halves the fall distance each tick in
        // lava.
        if (func_180799_ab()) { func_70015_d(15); func_70097_a(DamageSource.field_76371_c, 4.0F); }
        if (func_70090_H()) field_70143_R = 0;   // water breaks a fall
        field_70173_aa++;
    }
    /** doBlockCollisions: each block the box is inside (shrunk by 0.001) answers the entity (a fire block sets it alight) */
    protected void func_145775_I() {
        AxisAlignedBB b = boundingBox.func_186662_g(-0.001D);
        for (int x = MathHelper.func_76128_c(b.field_72340_a); x <= MathHelper.func_76128_c(b.field_72336_d); x++)
            for (int y = MathHelper.func_76128_c(b.field_72338_b); y <= MathHelper.func_76128_c(b.field_72337_e); y++)
                for (int z = MathHelper.func_76128_c(b.field_72339_c); z <= MathHelper.func_76128_c(b.field_72334_f); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    field_70170_p.func_180495_p(pos).func_196950_a(field_70170_p, pos, this);
                }
    }

    // ---- NBT ----
    public CompoundNBT func_189511_e(CompoundNBT nbt) {
        nbt.func_74780_a("PosX", posX); nbt.func_74780_a("PosY", posY); nbt.func_74780_a("PosZ", posZ);
        nbt.func_74780_a("MotionX", motion.field_72450_a); nbt.func_74780_a("MotionY", motion.field_72448_b); nbt.func_74780_a("MotionZ", motion.field_72449_c);
        nbt.func_74776_a("Yaw", field_70177_z); nbt.func_74776_a("Pitch", field_70125_A);
        nbt.func_74776_a("FallDistance", field_70143_R);
        nbt.func_74768_a("Fire", fire); nbt.func_74768_a("Air", air);
        nbt.func_218657_a("UUID", NBTUtil.func_240626_a_(entityUniqueID));
        nbt.func_74778_a("Tags", String.join("\n", tags));
        if (persistentData != null) nbt.func_218657_a("ForgeData", persistentData);
        CompoundNBT caps = serializeCaps();
        if (caps != null) nbt.func_218657_a("ForgeCaps", caps);
        func_213281_b(nbt);
        return nbt;
    }
    public void func_70020_e(CompoundNBT nbt) {
        motion = new Vector3d(nbt.func_74769_h("MotionX"), nbt.func_74769_h("MotionY"), nbt.func_74769_h("MotionZ"));
        func_70012_b(nbt.func_74769_h("PosX"), nbt.func_74769_h("PosY"), nbt.func_74769_h("PosZ"), nbt.func_74760_g("Yaw"), nbt.func_74760_g("Pitch"));
        field_70143_R = nbt.func_74760_g("FallDistance");
        fire = nbt.func_74762_e("Fire");
        if (nbt.func_74764_b("Air")) air = nbt.func_74762_e("Air");
        if (nbt.func_74764_b("UUID")) entityUniqueID = NBTUtil.func_186860_b(nbt.func_74781_a("UUID"));
        tags.clear();
        for (String s : nbt.func_74779_i("Tags").split("\n")) if (!s.isEmpty()) tags.add(s);
        if (nbt.func_74764_b("ForgeData")) persistentData = nbt.func_74775_l("ForgeData");
        if (nbt.func_74764_b("ForgeCaps")) deserializeCaps(nbt.func_74775_l("ForgeCaps"));
        func_70037_a(nbt);
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "[" + entityId + " @ " + String.format("%.2f, %.2f, %.2f", posX, posY, posZ) + "]"; }
}
