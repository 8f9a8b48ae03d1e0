/*
 * A lightning-ball projectile that trails big lightning particles while it flies. On impact it
 * heats its surroundings and sets off a custom explosion larger than the Flame Emperor one, with
 * an extra vertical size argument. Particle spawning and the explosion run only where the world is
 * a ServerWorld. The hit handler explodes first and then removes the entity.
 */
package fr.dorvitia.devilfruits.entities.projectiles.ball.raigo;

import fr.dorvitia.devilfruits.entities.projectiles.AnimatedDamagingProjectile;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.world.phenomenon.CustomExplosion;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;

public class RaigoEntity extends AnimatedDamagingProjectile {


    /**
     * Set only by the second constructor; an entity built through the type-based constructor keeps
     * it null.
     */
    public BlockPos target;

    /**
     * Drives both radii: heatRadius gets 45, and the explosion's first size argument is 45 * 3 =
     * 135.
     */
    private int explosionSize=45;
    public RaigoEntity(EntityType<? extends RaigoEntity> entity_type, World worldIn) {
        super(entity_type, worldIn);
    }

    public RaigoEntity(World worldIn,BlockPos target) {
        super(EntitiesInit.raigo_entity.get(), worldIn);
        this.target=target;
    }

    private void finalExplosion(){
        AbilityHelper.heatRadius((ServerWorld) this.field_70170_p,this.func_233580_cy_(),explosionSize);

        boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(this.field_70170_p, this.func_234616_v_());

        // Passed as a fourteenth argument to CustomExplosion, which the FlameEmperorEntity call
        // does not pass.
        int vertical_explo_size=60;
        CustomExplosion explosion = new CustomExplosion(this.field_70170_p,this.func_234616_v_(),null,null,this.func_226277_ct_(),this.func_226278_cu_(), this.func_226281_cx_(),
                explosionSize*3,mobGriefing,mobGriefing?Explosion.Mode.DESTROY:Explosion.Mode.NONE,explosionSize,100,vertical_explo_size);

        explosion.func_77278_a();
        explosion.func_77279_a(true);
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);
        // The guard is needed because finalExplosion casts the world to ServerWorld.
        if (!this.field_70170_p.field_72995_K) {
            this.finalExplosion();

            this.func_70106_y();
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();


        if(!field_70170_p.field_72995_K) {

            // Each tick scatters twenty particles in a box reaching 10 blocks past the entity on
            // every side. For a width and height of 2, x and z fall in -11 to 11 and y falls in
            // -10 to 12, relative to the entity's position.
            for (int i = 0; i < 20; i++) {
                float x = MathsHelper.Random_float(-this.func_213311_cf() / 2 - 10, this.func_213311_cf() / 2 + 10);
                float y = MathsHelper.Random_float(-10, this.func_213302_cg() + 10);
                float z = MathsHelper.Random_float(-this.func_213311_cf() / 2 - 10, this.func_213311_cf() / 2 + 10);
                ((ServerWorld) this.field_70170_p).func_195598_a(func_195057_f(), this.func_226277_ct_() + x, this.func_226278_cu_() + y, this.func_226281_cx_() + z,
                        0, 0, 0, 0, 0);
            }
            // A second batch of 20 appears only when this value is above zero, as a column 4
            // blocks across that rises from the entity's height to 20 above it.
            if(func_213322_ci().func_189985_c()>0) {
                for (int i = 0; i < 20; i++) {
                    float x = MathsHelper.Random_float(-2, 2);
                    float y = MathsHelper.Random_float(this.func_213302_cg(), this.func_213302_cg() + 20);
                    float z = MathsHelper.Random_float(-2, 2);
                    ((ServerWorld) this.field_70170_p).func_195598_a(func_195057_f(), this.func_226277_ct_() + x, this.func_226278_cu_() + y, this.func_226281_cx_() + z,
                            0, 0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public boolean isWaterImpactSensitive() {
        return true;
    }

    @Override
    public boolean func_85031_j(Entity entityIn) {
        return true;
    }


    /**
     * Both particle loops in the tick method spawn this type.
     */
    protected IParticleData func_195057_f() {
        return ParticlesInit.big_lightning_particle.get();
    }
}
