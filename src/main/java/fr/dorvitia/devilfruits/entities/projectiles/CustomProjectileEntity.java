/*
 * Abstract projectile that counts down a life value on the server and, when it runs out, calls the
 * subclass's final impact and removes itself. The shooting constructor takes rotation, position,
 * motion and acceleration from the shooter and a direction vector. Subclasses supply the life
 * size, acceleration multiplier, collision checks and particle. Life, shooter angles and a type
 * string reach the client in the spawn packet through writeSpawnData and readSpawnData.
 */
package fr.dorvitia.devilfruits.entities.projectiles;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

public abstract class CustomProjectileEntity extends DamagingProjectileEntity implements IEntityAdditionalSpawnData
{
    /**
     * Starts at getMaxLife and is lowered only on the server; the client keeps the value received
     * at spawn.
     */
    public float life_span;
    public float shooter_pitch;
    public float shooter_yaw;

    /**
     * Type label from the constructor, never null: a null argument becomes an empty string.
     */
    public String field_200606_g = "";

    public CustomProjectileEntity(EntityType<? extends CustomProjectileEntity> type, World worldIn) {
        super(type, worldIn);
    }


    public CustomProjectileEntity(EntityType<? extends CustomProjectileEntity> entity_type, World worldIn, LivingEntity shooter, double x, double y, double z, Vector3d vec3d, @Nullable String type)
    {
        super(entity_type, worldIn);
        this.func_212361_a(shooter);
        // Yaw comes from the shooter's field_70759_as, while func_70101_b below receives
        // field_70177_z and a pitch truncated to int, so 12.7 becomes 12.
        this.field_70177_z = shooter.field_70759_as;
        this.field_70125_A = shooter.field_70125_A;

        this.func_70101_b(shooter.field_70177_z, (int)shooter.field_70125_A);
        this.func_70107_b(x, y, z);

        this.func_213317_d(vec3d);
        // Acceleration is the direction vector times the subclass multiplier, while motion is the
        // unscaled vector.
        this.field_70232_b = vec3d.field_72450_a * getAcelerationMutliplier();
        this.field_70233_c = vec3d.field_72448_b * getAcelerationMutliplier();
        this.field_70230_d = vec3d.field_72449_c * getAcelerationMutliplier();

        this.life_span = getMaxLife();
        this.shooter_pitch = shooter.field_70125_A;
        this.shooter_yaw = shooter.field_70177_z;
        this.field_200606_g = type == null ? "" : type;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        if(!field_70170_p.field_72995_K) {
            // collideTick runs before the life drain, so the projectile still gets a collision
            // check on its last tick.
            collideTick();
            // Each tick removes getMaxLife / getMaxLifeDuration, so life ends after about
            // getMaxLifeDuration ticks whatever the max life: 10 life with the default 5 loses 2
            // per tick and ends on the fifth tick.
            float to_remove = getMaxLife() / getMaxLifeDuration();
            removeLife(to_remove);
        }
    }

    protected void removeLife(float to_remove) {
        this.life_span -= to_remove;
        // onFinalImpact runs before removal, once the value is 0 or below.
        if(life_span<=0) {
            onFinalImpact();
            this.func_70106_y();
        }
    }

    @Override
    public boolean func_180431_b(DamageSource source)
    {
        return super.func_180431_b(source);
    }

    public abstract void collideTick();

    protected abstract void onFinalImpact();

    /**
     * Default of 5 ticks; a value of 0 would make the per-tick drain infinite and end life on the
     * first tick.
     */
    protected float getMaxLifeDuration() { return 5.0F; }
    protected abstract float getMaxLife();
    protected abstract double getAcelerationMutliplier();

    protected abstract IParticleData func_195057_f();


    /**
     * Random pitch between 1.3 and 1.7, centred on 1.5.
     */
    public float getSoundPitch() {
        return (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F + 1.5F;
    }

    protected boolean func_184564_k() {
        return false;
    }


    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void writeSpawnData(PacketBuffer buffer) {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74776_a("life_span", this.life_span);
        nbt.func_74776_a("shooter_pitch", this.shooter_pitch);
        nbt.func_74776_a("shooter_yaw", this.shooter_yaw);
        nbt.func_74778_a("type", this.field_200606_g);
        buffer.func_150786_a(nbt);
    }

    @Override
    public void readSpawnData(PacketBuffer additionalData) {
        CompoundNBT nbt = additionalData.func_150793_b();
        this.life_span = nbt.func_74760_g("life_span");
        this.shooter_pitch = nbt.func_74760_g("shooter_pitch");
        this.shooter_yaw = nbt.func_74760_g("shooter_yaw");
        this.field_200606_g = nbt.func_74779_i("type");
    }
}
