/*
 * A projectile entity that falls until it rests on a block and then deals 5 damage each server
 * tick to every overlapping entity except Ender Dragons. It also pushes overlapping entities aside
 * and removes itself when its health reaches zero or its lifetime runs out. Health and duration
 * are kept in the entity's synced data: func_70088_a registers defaults, the shooting constructor
 * overwrites them and func_70097_a drains health. func_70071_h_ checks both values each tick, and
 * through shouldDisapear the lifetime scales with the biome temperature at the entity's block.
 */
package fr.dorvitia.devilfruits.entities.misc.spikes;

import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.EntityPredicates;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;

public class SpikesEntity extends DamagingProjectileEntity {

    /**
     * Synced float health: registered default 1.0 in func_70088_a, set to 20 by the shooting
     * constructor, lowered by func_70097_a.
     */
    private static final DataParameter<Float> HEALTH = EntityDataManager.func_187226_a(SpikesEntity.class, DataSerializers.field_187193_c);
    /**
     * Synced lifetime in ticks, default 600; shouldDisapear compares field_70173_aa against it
     * after applying a temperature factor.
     */
    private static final DataParameter<Integer> DURATION = EntityDataManager.func_187226_a(SpikesEntity.class, DataSerializers.field_187192_b);


    /**
     * Constructor used when the entity type creates the entity; health and duration keep their
     * registered defaults of 1.0 and 600.
     */
    public SpikesEntity(EntityType<? extends DamagingProjectileEntity> entityType, World world){
        super(entityType, world);
    }
    public SpikesEntity(World worldIn, LivingEntity shooterIn, Vector3d posIn) {
        super(EntitiesInit.spikes_entity.get(), worldIn);
        this.setHealth(20.0F);
        this.func_212361_a(shooterIn);
        this.func_70634_a(posIn.func_82615_a(), posIn.func_82617_b(), posIn.func_82616_c());
        // With field_70144_Y at -1, func_70108_f multiplies its push by 1 - (-1) = 2, so
        // neighbours are shoved twice as far as with 0.
        field_70144_Y = -1.0F;
        // Duration is 600 plus 20 ticks per random step: a draw of -10 gives 400 and a draw of 3
        // gives 660.
        this.setDuration(600+(20*MathsHelper.Random_int(-10,10)));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Damage and falling are handled only on the server; the cast to ServerWorld below relies
        // on this check.
        if (!this.field_70170_p.field_72995_K) {
            // Every entity whose box overlaps this one, other than this entity and Ender Dragons,
            // is hit again on each tick for as long as they overlap.
            List<Entity> entityList = ((ServerWorld)this.field_70170_p).func_175674_a(this, this.func_174813_aQ(),(candidate) -> !(candidate instanceof EnderDragonEntity));
            for (Entity entity : entityList) {
                this.onEntityImpact(entity);
            }

            BlockPos pos = new BlockPos(this.func_226277_ct_(),this.func_226278_cu_(),this.func_226281_cx_());
            BlockState blockState = this.field_70170_p.func_180495_p(pos);

            // When func_224755_d is false for the UP face of the block at its position, 0.08 is
            // subtracted from vertical motion each tick; otherwise vertical motion is zeroed and
            // horizontal motion is kept.
            if(!blockState.func_224755_d(field_70170_p, pos, Direction.UP)){
                this.func_213317_d(this.func_213322_ci().func_72441_c(0,-0.08F,0));
            }
            else{
                this.func_213293_j(this.func_213322_ci().field_72450_a,0,this.func_213322_ci().field_72449_c);
            }

        }


        // Runs on both sides, unlike the damage and falling above; each entity that passes
        // EntityPredicates.func_200823_a(this) is pushed by func_70108_f.
        List<Entity> list = this.field_70170_p.func_175674_a(this, this.func_174813_aQ(), EntityPredicates.func_200823_a(this));
        for(int i = 0; i < list.size(); ++i) {
            Entity entity = list.get(i);
            this.func_70108_f(entity);
        }

        boolean shouldDisapear = shouldDisapear();


        // Removal happens on the same tick that health reaches 0 or below, or that the lifetime
        // check passes.
        if (this.getHealth() <= 0.0F || shouldDisapear) {
            this.func_70106_y();
        }

    }

    /**
     * Lifetime scales with biome temperature: below 0.05 it is 2.5x duration, below 0.3 it is
     * 1.5x, up to and including 1 it is 1x, and above 1 it is half. For a duration of 600 the
     * limits are 1500, 900, 600 and 300 ticks; the last uses integer division, so 601 also gives
     * 300.
     */
    private boolean shouldDisapear(){
        BlockPos pos = new BlockPos(this.func_226277_ct_(),this.func_226278_cu_(),this.func_226281_cx_());
        float biomeTemperature = field_70170_p.func_226691_t_(pos).func_242445_k();
        if(biomeTemperature < 0.05f){
            return this.field_70173_aa > this.getDuration()*2.5f;
        }
        else if(biomeTemperature < 0.3f){
            return this.field_70173_aa > this.getDuration()*1.5f;
        }
        else if(biomeTemperature <= 1){
            return this.field_70173_aa > this.getDuration();
        }
        else{
            return this.field_70173_aa > this.getDuration()/2;
        }
    }


    @Override
    protected void func_145775_I() {
        super.func_145775_I();
    }

    protected void onEntityImpact(Entity entity){
        // The owner is cast to LivingEntity to build the damage source; the damage dealt is a
        // fixed 5.
        DamageSource source = DamageSource.func_188403_a(this, (LivingEntity) this.func_234616_v_());
        float damages = 5f;

        entity.func_70097_a(source, damages);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Sources ignored by func_180431_b leave health unchanged and return false.
        if (this.func_180431_b(source)) {
            return false;
        } else {
            float health = this.getHealth();
            float damages = amount;
            // Sources for which func_76347_k holds count double, so 4 damage removes 8 health.
            if (source.func_76347_k()) {
                damages = amount * 2;
            }

            this.setHealth(health - damages);

            // The pitch is 2.6 plus a random offset between -0.8 and 0.8.
            this.field_70170_p.func_184148_a((PlayerEntity) null, this.func_226277_ct_(),this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187561_bM, SoundCategory.AMBIENT, 0.5F, 2.6F + (this.field_70170_p.field_73012_v.nextFloat() - this.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

            // Particles go through ServerWorld so that clients receive them: 20 block particles
            // half a block above the position, with zero spread and speed 0.15.
            if (!this.field_70170_p.field_72995_K) {
                float x = (float) this.func_226277_ct_(),y = (float)(this.func_226278_cu_()+0.5),z = (float) this.func_226281_cx_();

                IParticleData particleData = (new BlockParticleData(ParticleTypes.field_197611_d, Blocks.field_185778_de.func_176223_P())).setPos(new BlockPos(x, y, z));
                ((ServerWorld)this.field_70170_p).func_195598_a(particleData,x,y,z,20,0,0,0,0.15F);

            }

            return true;
        }
    }



    /**
     * Pushes only the other entity, horizontally and away from this one; this spike does not move.
     * With d as func_76132_a of the two deltas, both deltas are divided by sqrt(d), then scaled by
     * min(1, 1/sqrt(d)), by 0.05 and by 2 from field_70144_Y. No push is given when d is below
     * 0.01 or when func_184207_aI holds for the other entity.
     */
    public void func_70108_f(Entity entityIn) {
        if (!this.func_184223_x(entityIn) && !entityIn.field_70145_X && !this.field_70145_X) {
            double deltaX = entityIn.func_226277_ct_() - this.func_226277_ct_();
            double deltaZ = entityIn.func_226281_cx_() - this.func_226281_cx_();
            double distance = MathHelper.func_76132_a(deltaX, deltaZ);
            if (distance >= (double) 0.01F) {
                distance = (double) MathHelper.func_76133_a(distance);
                deltaX /= distance;
                deltaZ /= distance;
                double falloff = 1.0D / distance;
                if (falloff > 1.0D) {
                    falloff = 1.0D;
                }
                deltaX *= falloff;
                deltaZ *= falloff;
                deltaX *= (double) 0.05F;
                deltaZ *= (double) 0.05F;
                deltaX *= (double) (1.0F - this.field_70144_Y);
                deltaZ *= (double) (1.0F - this.field_70144_Y);
                if (!entityIn.func_184207_aI()) {
                    entityIn.func_70024_g(deltaX, 0.0D, deltaZ);
                }
            }
        }
    }


    @Override
    public boolean func_180431_b(DamageSource source) {
        // Ignores DamageSource.field_76368_d and any source whose func_76364_f is a SpikesEntity;
        // every other source follows the parent rule.
        if(source != DamageSource.field_76368_d && !(source.func_76364_f() instanceof SpikesEntity)) return super.func_180431_b(source);
        else return true;
    }

    public void setHealth(float healthIn) {
        this.field_70180_af.func_187227_b(HEALTH, healthIn);
    }

    public float getHealth() {
        return this.field_70180_af.func_187225_a(HEALTH);
    }

    public void setDuration(int durationIn) {
        this.field_70180_af.func_187227_b(DURATION, durationIn);
    }

    public int getDuration() {
        return this.field_70180_af.func_187225_a(DURATION);
    }

    /**
     * Supplies ParticlesInit.no_particle as this entity's particle type.
     */
    protected IParticleData func_195057_f() {
        return ParticlesInit.no_particle.get();
    }

    protected boolean func_184564_k() {
        return false;
    }

    @Override
    protected void func_70088_a() {
        // The two tracked values are registered after the parent's, with defaults of 1.0 health
        // and 600 ticks.
        super.func_70088_a();
        this.field_70180_af.func_187214_a(HEALTH, 1.0F);
        this.field_70180_af.func_187214_a(DURATION, 600);

    }


    /**
     * Uses the Forge spawning packet so the client can create this mod-registered entity type.
     */
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
