/*
 * Base projectile that replaces the parent's per-tick logic with its own. Each tick it runs a
 * shortened base update, ray-traces for hits, moves by its motion and, unless the animation flag
 * is set, adds acceleration. While isInAnimation is set, impacts, acceleration and age-based
 * removal are suspended, but the entity still moves by its last motion. Subclasses choose water
 * sensitivity and entity-hit behaviour, and clientAnimation lets rendering code apply an animation
 * stored in the world data.
 */
package fr.dorvitia.devilfruits.entities.projectiles;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.entity.projectile.ProjectileHelper;
import net.minecraft.network.IPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.network.NetworkHooks;

public class AnimatedDamagingProjectile extends DamagingProjectileEntity {

    /**
     * Age limit in ticks: once field_70173_aa exceeds 200 and no animation is running, the
     * projectile is removed.
     */
    private int maxTickExisted = 200;

    /**
     * Plain fields rather than tracked data in this class, so each side sees only the values set
     * on that side.
     */
    private boolean isInAnimation;
    private int animationId = -1;

    public AnimatedDamagingProjectile(EntityType<? extends DamagingProjectileEntity> entityTypeIn, World worldIn) {
        super(entityTypeIn, worldIn);
    }


    @Override
    public void func_70071_h_() {

        Entity entity = this.func_234616_v_();
        // Because && binds tighter than ||, the server removes the projectile when its owner
        // exists with field_70128_L set, or when func_175667_e is false for its block position
        // whether or not an owner exists.
        if (!this.field_70170_p.field_72995_K && (entity != null && entity.field_70128_L || !this.field_70170_p.func_175667_e(this.func_233580_cy_()))) {
                this.func_70106_y();
        }
        else{

            // Called instead of the parent tick, so the parent's movement and impact handling do
            // not also run.
            this.superTick();
            RayTraceResult raytraceresult = ProjectileHelper.func_234618_a_(this, this::func_230298_a_);
            // An impact is applied only when not animating, the trace hit something and
            // ForgeEventFactory.onProjectileImpact returns false; a hit on the owner itself is
            // skipped.
            if (!getIsInAnimation() && raytraceresult.func_216346_c() != RayTraceResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, raytraceresult)) {
                boolean touchShooter = raytraceresult.func_216346_c() == RayTraceResult.Type.ENTITY && ((EntityRayTraceResult)raytraceresult).func_216348_a() == this.func_234616_v_();
                if (!touchShooter) {
                    this.func_70227_a(raytraceresult);
                }
            }
            else if(isWaterImpactSensitive() && this.func_70090_H() && !getIsInAnimation()){
                this.func_70227_a(raytraceresult);
            }

            this.func_145775_I();
            Vector3d vector3d = this.func_213322_ci();
            // The new position is taken from the motion before acceleration is added, so
            // acceleration only affects the next tick.
            double newX = this.func_226277_ct_() + vector3d.field_72450_a;
            double newY = this.func_226278_cu_() + vector3d.field_72448_b;
            double newZ = this.func_226281_cx_() + vector3d.field_72449_c;
            ProjectileHelper.func_188803_a(this, 0.2F);
            float scale = this.func_82341_c();

            if (this.func_70090_H()) {
                for (int i = 0; i < 4; ++i) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197612_e, newX - vector3d.field_72450_a * 0.25D, newY - vector3d.field_72448_b * 0.25D, newZ - vector3d.field_72449_c * 0.25D, vector3d.field_72450_a, vector3d.field_72448_b, vector3d.field_72449_c);
                }

                // In water the scale drops to 0.8, replacing the value from func_82341_c.
                scale = 0.8F;
            }
            if(!getIsInAnimation()){
                // Example: motion (1,0,0) with field_70232_b of 0.1 and scale 1 gives (1.1,0,0);
                // in water the 0.8 scale makes it (0.88,0,0).
                this.func_213317_d(vector3d.func_72441_c(this.field_70232_b, this.field_70233_c, this.field_70230_d).func_186678_a(scale));
            }
            // The position still advances while animating, using the last motion.
            this.func_70107_b(newX, newY, newZ);

        }
        // Runs even after a removal above; the age limit does not apply while animating.
        if(!isInAnimation && this.field_70173_aa>maxTickExisted) this.func_70106_y();
    }

    @Override
    protected void func_213868_a(EntityRayTraceResult result) {
    }


    @Override
    protected void func_230299_a_(BlockRayTraceResult result) {
        super.func_230299_a_(result);

    }


    /**
     * Applies the rotation of the animation at animationIndex in the world's animation list to the
     * matrix stack; -1, or an index at or beyond the list size, leaves the stack unchanged.
     */
    public void clientAnimation(World world, int animationIndex, MatrixStack matrixstack){
        IWorldData animations = WorldDataProvider.getWorldData(world);
        List<BaseEntityAnimation> animationList = animations.getAnimations();
        if(animationIndex != -1 && animationIndex < animationList.size()){
            if(!animationList.isEmpty()){
                BaseEntityAnimation animation = animationList.get(animationIndex);
                animation.setRotationAngle(matrixstack);
            }
        }

    }

    /**
     * Default false; a subclass returning true impacts whenever func_70090_H holds while not
     * animating.
     */
    public boolean isWaterImpactSensitive(){
        return false;
    }

    /**
     * A factor of 1.0 leaves motion undamped out of water.
     */
    protected float func_82341_c() {
        return 1.0F;
    }

    /**
     * Returns true only while an animation is running.
     */
    @Override
    public boolean func_85031_j(Entity entityIn) {
        return getIsInAnimation();
    }



    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public void setIsInAnimation(boolean isInAnimation) {
        this.isInAnimation = isInAnimation;
    }
    public boolean getIsInAnimation(){
        return this.isInAnimation;
    }

    public void setAnimationId(int animationId) {
        this.animationId = animationId;
    }
    public int getAnimationId(){
        return this.animationId;
    }


    /**
     * Sets field_234611_d_ once from func_234615_h_, refreshes entity flag 6 from func_225510_bt_
     * on the server, then runs func_70030_z from the parent chain.
     */
    private void superTick(){
        if (!this.field_234611_d_) {
            this.field_234611_d_ = this.func_234615_h_();
        }

        if (!this.field_70170_p.field_72995_K) {
            this.func_70052_a(6, this.func_225510_bt_());
        }

        super.func_70030_z();
    }
}
