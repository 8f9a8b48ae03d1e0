/*
 * Runs a short-lived beam fired by a player. Each tick it traces a line from its own position to
 * an end point built from synced yaw, pitch and distance, explodes once where the line meets a
 * block, and damages living entities along it. The server-side constructor aims the beam from the
 * caster and stores duration, distance, type and caster id in synced data, which the client reads
 * back. raytraceEntities fills the shared collide position and blockSide fields that the tick's
 * explosion step then reads. The entity removes itself once its age passes the duration.
 */
package fr.dorvitia.devilfruits.entities.projectiles.beam;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.Direction;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;

public class BeamEntity extends Entity {

    public static final String light_beam = "light_beam";
    public static final String weakened_light_beam = "weakened_light_beam";

    /**
     * Set only by the server-side constructor; on the client it stays null until the first tick
     * resolves it from the synced caster id.
     */
    public PlayerEntity player;
    public double endPosX, endPosY, endPosZ; //Position de l'extrémité du beam
    public double collidePosX, collidePosY, collidePosZ; //Position de l'extrémité du beam à la colision (bien souvent seront identiques mais si la colision avec un bloc peut avoir lieu on aura un décalage entre ces valeurs)
    public double prevCollidePosX, prevCollidePosY, prevCollidePosZ;
    public float renderYaw, renderPitch;
    public float prevYaw, prevPitch;
    /**
     * Null when the last trace hit no block; a non-null value is what triggers the explosion in
     * the tick.
     */
    public Direction blockSide = null;

    /**
     * Limits the block explosion to once per beam, even though the trace keeps hitting the block
     * on later ticks.
     */
    public boolean alreadyExplode = false;

    /**
     * Synced to clients through the entity data manager; defaults are registered in func_70088_a.
     */
    private static final DataParameter<Float> DISTANCE = EntityDataManager.func_187226_a(BeamEntity.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> YAW = EntityDataManager.func_187226_a(BeamEntity.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> PITCH = EntityDataManager.func_187226_a(BeamEntity.class, DataSerializers.field_187193_c);
    private static final DataParameter<Integer> DURATION = EntityDataManager.func_187226_a(BeamEntity.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> CASTER = EntityDataManager.func_187226_a(BeamEntity.class, DataSerializers.field_187192_b);
    private static final DataParameter<String> BEAM_TYPE = EntityDataManager.func_187226_a(BeamEntity.class, DataSerializers.field_187194_d);

    @OnlyIn(Dist.CLIENT)
    private Vector3d[] attractorPos; // Used client-side

    public BeamEntity(EntityType<? extends BeamEntity> type, World world) {
        super(type, world);

        // Lets the beam render even when its small bounding box is off screen while the line it
        // draws extends far away.
        this.field_70158_ak = true;

        if(world.field_72995_K) {
            attractorPos = new Vector3d[]{new Vector3d(0, 0, 0)};
        }
    }

    public BeamEntity(EntityType<? extends BeamEntity> type, World world, PlayerEntity player, int duration, float distance, String beam_type) {
        this(type, world);
        this.player = player;

        this.setDuration(duration);
        this.setDistance(distance);
        this.setBeamType(beam_type);

        // The end point is computed again every tick, so this first value is refreshed once yaw
        // and pitch are set.
        this.calculateEndPos();

        this.setCasterID(player.func_145782_y());

        // Must come after setBeamType, because the spawn offset depends on the type.
        updateWithPlayer();
    }

    @Override
    public PushReaction func_184192_z() {
        // Pistons leave the beam where it is.
        return PushReaction.IGNORE;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Previous values are kept so positions and angles can be interpolated between ticks.
        this.prevCollidePosX = this.collidePosX;
        this.prevCollidePosY = this.collidePosY;
        this.prevCollidePosZ = this.collidePosZ;
        this.prevYaw = renderYaw;
        this.prevPitch = renderPitch;

        this.field_70169_q = this.func_226277_ct_();
        this.field_70167_r = this.func_226278_cu_();
        this.field_70166_s = this.func_226281_cx_();

        // The caster is only known on the client by id, so it is looked up on the first tick,
        // after the synced id has arrived.
        if(this.field_70173_aa == 1) { //Client
            if(field_70170_p.field_72995_K) {
                this.player = (PlayerEntity) field_70170_p.func_73045_a(getCasterID());
            }
        }

        // renderYaw and renderPitch are copied before calculateEndPos, so its client branch uses
        // this tick's synced angles.
        this.renderYaw = getYaw();
        this.renderPitch = getPitch();

        this.calculateEndPos();

        // Besides returning the hit entities, this call sets collidePos and blockSide, which the
        // explosion step below relies on.
        List<LivingEntity> hit = raytraceEntities(field_70170_p, new Vector3d(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_()), new Vector3d(this.endPosX, this.endPosY, this.endPosZ), false, true, true).entities;

        if(!field_70170_p.field_72995_K) {

            // Only the server acts on hits; for example a light_beam that reaches a block makes
            // one explosion of strength 10 at the impact point, while the weakened type uses
            // strength 0.
            if(blockSide != null && !alreadyExplode) {
                float explosionSize = 0;
                if(this.getBeamType().equals(light_beam)) explosionSize = 10f;
                else if(this.getBeamType().equals(weakened_light_beam)) explosionSize = 0f;
                // With the mobGriefing rule off the explosion uses Mode.NONE and breaks no blocks.
                boolean mobGriefing = field_70170_p.func_82736_K().func_223586_b(GameRules.field_223599_b);
                field_70170_p.func_230546_a_(player, null, null, this.collidePosX, this.collidePosY, this.collidePosZ, explosionSize, false, mobGriefing ? Explosion.Mode.DESTROY : Explosion.Mode.NONE);

                alreadyExplode = true;
                if(!field_70170_p.field_72995_K) ((ServerWorld) field_70170_p).func_195598_a(ParticlesInit.light_impact_particle.get(), this.collidePosX, this.collidePosY, this.collidePosZ, 0, 0, 0, 0, 0);
            }

            for(LivingEntity hit2 : hit) {
                    if(hit != this.player) {
                        // light_beam deals 100, weakened_light_beam 20, and any other type 0,
                        // applied on every tick the target stays in the beam.
                        float damages = 0f;
                        if(this.getBeamType().equals(light_beam)) damages = 100f;
                        else if(this.getBeamType().equals(weakened_light_beam)) damages = 20;

                        // The beam is the direct source and the caster the indirect one, so the
                        // damage is credited to the player.
                        hit2.func_70097_a(new IndirectEntityDamageSource(AbilityHelper.LIGHT_BEAM.field_76373_n, this, player), damages);
                    }
            }
        }


        // For example a duration of 20 removes the beam on the tick where its age reaches 21.
        if(this.field_70173_aa > this.getDuration()) this.func_70106_y();
    }

    /**
     * Nothing is read from or written to NBT, so the beam keeps no state of its own across a save.
     */
    @Override
    protected void func_70037_a(CompoundNBT nbt) {

    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {

    }

    /**
     * The caster defaults to -1 and the type to an empty string, which matches neither beam type,
     * so an unset beam deals no damage.
     */
    @Override
    protected void func_70088_a() {
        this.func_184212_Q().func_187214_a(YAW, 0f);
        this.func_184212_Q().func_187214_a(PITCH, 0f);
        this.func_184212_Q().func_187214_a(DISTANCE, 0f);
        this.func_184212_Q().func_187214_a(DURATION, 0);
        this.func_184212_Q().func_187214_a(CASTER, -1);
        this.func_184212_Q().func_187214_a(BEAM_TYPE, "");
    }

    public float getYaw() {return this.func_184212_Q().func_187225_a(YAW);}
    public void setYaw(float yaw) {this.func_184212_Q().func_187227_b(YAW, yaw);}

    public float getPitch() {return this.func_184212_Q().func_187225_a(PITCH);}
    public void setPitch(float pitch) {this.func_184212_Q().func_187227_b(PITCH, pitch);}

    public int getDuration() {return this.func_184212_Q().func_187225_a(DURATION);}
    public void setDuration(int duration) {this.func_184212_Q().func_187227_b(DURATION, duration);}

    public int getCasterID() {return this.func_184212_Q().func_187225_a(CASTER);}
    public void setCasterID(int id) {this.func_184212_Q().func_187227_b(CASTER, id);}

    public float getDistance() {return this.func_184212_Q().func_187225_a(DISTANCE);}
    public void setDistance(float distance) {this.func_184212_Q().func_187227_b(DISTANCE, distance);}

    public String getBeamType() {return this.func_184212_Q().func_187225_a(BEAM_TYPE);}
    public void setBeamType(String type) {this.func_184212_Q().func_187227_b(BEAM_TYPE, type);}

    @Override
    public IPacket<?> func_213297_N() {
        // Forge's spawn packet is used so the client creates this modded entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Spherical coordinates with yaw and pitch in radians. For example, distance 10, yaw pi/2 and
     * pitch 0 give an end point 10 blocks along +Z at the same height.
     */
    private void calculateEndPos() {
        double radius = this.getDistance();

        if(field_70170_p.func_201670_d()) {
            this.endPosX = this.func_226277_ct_() + radius * Math.cos(renderYaw) * Math.cos(renderPitch);
            this.endPosZ = this.func_226281_cx_() + radius * Math.sin(renderYaw) * Math.cos(renderPitch);
            this.endPosY = this.func_226278_cu_() + radius * Math.sin(renderPitch);
        } else {
            this.endPosX = this.func_226277_ct_() + radius * Math.cos(this.getYaw()) * Math.cos(this.getPitch());
            this.endPosZ = this.func_226281_cx_() + radius * Math.sin(this.getYaw()) * Math.cos(this.getPitch());
            this.endPosY = this.func_226278_cu_() + radius * Math.sin(this.getPitch());
        }

    }

    /**
     * The block trace uses visual shapes and ignores fluids, whatever the boolean arguments are.
     */
    public HitResult raytraceEntities(World world, Vector3d from, Vector3d to, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        HitResult result = new HitResult();
        result.setBlockHit(world.func_217299_a(new RayTraceContext(from, to, RayTraceContext.BlockMode.VISUAL, RayTraceContext.FluidMode.NONE, this)));

        // When no block is hit the collide point falls back to the full end point and blockSide is
        // cleared.
        if (result.blockHit != null) {
            Vector3d hitVec = result.blockHit.func_216347_e();
            this.collidePosX = hitVec.field_72450_a;
            this.collidePosY = hitVec.field_72448_b;
            this.collidePosZ = hitVec.field_72449_c;
            this.blockSide = result.blockHit.func_216354_b();
        } else {
            this.collidePosX = this.endPosX;
            this.collidePosY = this.endPosY;
            this.collidePosZ = this.endPosZ;
            this.blockSide = null;
        }

        // Candidates come from a box spanning start to collide point, grown by 1 on each side, so
        // thin beams still catch entities next to the line.
        List<LivingEntity> entities = world.func_217357_a(LivingEntity.class, new AxisAlignedBB(Math.min(this.func_226277_ct_(), this.collidePosX), Math.min(this.func_226278_cu_(), this.collidePosY), Math.min(this.func_226281_cx_(), this.collidePosZ), Math.max(this.func_226277_ct_(), this.collidePosX), Math.max(this.func_226278_cu_(), this.collidePosY), Math.max(this.func_226281_cx_(), this.collidePosZ)).func_72314_b(1, 1, 1));

        for (LivingEntity entity : entities) {
            if (entity == player) {
                continue;
            }

            // Each target's box is padded by its collision border plus 0.5; it counts as hit if
            // the padded box holds the start point or the segment from start to end crosses it.
            float pad = entity.func_70111_Y() + 0.5F;
            AxisAlignedBB aabb = entity.func_174813_aQ().func_72314_b(pad, pad, pad);
            Optional<Vector3d> hit = aabb.func_216365_b(from, to);
            if (aabb.func_72318_a(from)) {
                result.addEntityHit(entity);
            } else if (hit.isPresent()) {
                result.addEntityHit(entity);
            }
        }

        return result;
    }

    /**
     * Holds the block hit, if any, and the living entities met along the beam.
     */
    public static class HitResult {
        private BlockRayTraceResult blockHit;
        private final List<LivingEntity> entities = new ArrayList<>();

        public BlockRayTraceResult getBlockHit() {
            return blockHit;
        }

        /**
         * Only BLOCK results are kept; a miss leaves blockHit null, which raytraceEntities reads
         * as "no block".
         */
        public void setBlockHit(RayTraceResult rayTraceResult) {
            if (rayTraceResult.func_216346_c() == RayTraceResult.Type.BLOCK) {
                blockHit = (BlockRayTraceResult) rayTraceResult;
            }
        }

        public void addEntityHit(LivingEntity entity) {
            entities.add(entity);
        }
    }

    //Retirer les colisions des E et autres
    @Override
    public void func_70108_f(Entity entityIn) {}
    /**
     * The beam cannot be collided with, pushed or pushed by others, so it does not disturb
     * entities it passes through.
     */
    @Override
    public boolean func_70067_L() {
        return false;
    }
    @Override
    public boolean func_70104_M() {
        return false;
    }
    @Override
    public boolean func_70112_a(double distance) {
        // The beam is rendered while the distance value given here is under 1024.
        return distance < 1024;
    }

    /**
     * Called only from the server constructor, so the beam keeps the aim and position it had at
     * cast time.
     */
    private void updateWithPlayer() {
        // Yaw is shifted by 90 degrees and pitch negated before converting to radians, to fit
        // calculateEndPos; for example a player looking straight up, pitch -90, gives pitch pi/2,
        // so the end point is straight above.
        this.setYaw((float) ((player.field_70759_as + 90.0F) * Math.PI / 180.0D));
        this.setPitch((float) (-player.field_70125_A * Math.PI / 180.0D));

        Vector3d vecOffset = player.func_70040_Z().func_72432_b().func_186678_a(1.0D);
        // The weakened beam starts half a block ahead of the player instead of one block.
        if(this.getBeamType().equals(weakened_light_beam)) vecOffset = vecOffset.func_186678_a(0.5D);
        // The start sits 1.2 blocks above the player's feet plus the look offset; for example,
        // looking straight along +X, a light_beam starts one block further along X.
        this.func_70107_b(player.func_226277_ct_() + vecOffset.func_82615_a(), player.func_226278_cu_() + 1.2000000476837158D + vecOffset.func_82617_b(), player.func_226281_cx_() + vecOffset.func_82616_c());
    }
}
