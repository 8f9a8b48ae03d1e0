/*
 * A fire projectile that survives several impacts. On the server, each impact makes an explosion
 * of explosionSize and decrements impact_count, and when the count runs out it explodes again
 * through finalExplosion and removes itself. Entity hits also deal 4.5 damage and set the target
 * burning. Touching water or living past 100 ticks ends it the same way. The shooter's yaw and
 * pitch at creation are carried to the client in the spawn data.
 */
package fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.init.EntitiesInit;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractFireballEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

public class FireGiantFistEntity extends AbstractFireballEntity implements IEntityAdditionalSpawnData
{
    /**
     * Size used for every explosion this fist makes, ordinary and final.
     */
    public float explosionSize = 1.0f;
    /**
     * Impacts left: 5 goes to 4, 3, 2, 1, then 0 on the fifth impact, which triggers the final
     * explosion.
     */
    int impact_count = 5;
    /**
     * Shooter head yaw and pitch, captured once at creation and copied to the client through
     * writeSpawnData and readSpawnData.
     */
    float yaw,pitch;
    

    public FireGiantFistEntity(EntityType<? extends FireGiantFistEntity> entity_type, World worldIn) 
    {
    	super(entity_type, worldIn);
    }

    public FireGiantFistEntity(LivingEntity shooter, double x, double y, double z)
    {
    	// Acceleration is passed as zero, and the position is set on the next line rather than
    	// taken from the shooter.
    	super(EntitiesInit.giant_fist_entity.get(), shooter, 0, 0, 0, shooter.field_70170_p);
    	this.func_70107_b(x, y, z);
    	this.func_212361_a(shooter);
    	this.yaw = shooter.field_70759_as;
    	this.pitch = shooter.field_70125_A;
    }
    
    /**
     * Heats a radius of 7 around the fist's block, then explodes; the ServerWorld cast means it
     * must only run on the server.
     */
    private void finalExplosion() 
    {
    	// Whether blocks are destroyed follows Forge's mob griefing event, so with griefing off
    	// the explosion uses Mode.NONE.
    	boolean flag = net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.field_70170_p, this.func_234616_v_());
    	AbilityHelper.heatRadius((ServerWorld) this.field_70170_p,this.func_233580_cy_(),7);
    	this.field_70170_p.func_217398_a(this, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), this.explosionSize, flag, (flag ? Explosion.Mode.DESTROY : Explosion.Mode.NONE));
    }
    
    @Override
	protected void func_70227_a(RayTraceResult result)
    {
        super.func_70227_a(result);

        if (!this.field_70170_p.field_72995_K)
        {
            boolean flag = net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.field_70170_p, this.func_234616_v_());
            this.field_70170_p.func_217398_a(this, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), this.explosionSize, flag, flag ? Explosion.Mode.DESTROY : Explosion.Mode.NONE);
            // Counted only on the server, where field_72995_K is false, so the client copy never
            // counts down.
            this.impact_count -= 1;
            if (this.impact_count <= 0) 
            {
				// On the last impact two explosions happen at the same spot: the ordinary one
				// above and this final one.
				this.finalExplosion();
				this.func_70106_y();
	            }
        }
    }
    
    @Override
	protected void func_213868_a(EntityRayTraceResult result)
    {
        super.func_213868_a(result);
        
        if (!this.field_70170_p.field_72995_K)
        {
        	Entity target = result.func_216348_a();
        	// The shooter may be null; the follow-up call below runs only for a LivingEntity
        	// shooter.
        	Entity shooter = this.func_234616_v_();
        	
        	// 4.5 damage credited to this fist and its shooter; the burn length comes from
        	// MathsHelper.Random_int(0, 5).
        	target.func_70097_a(DamageSource.func_233547_a_(this, shooter),4.5f);
        	target.func_70015_d(MathsHelper.Random_int(0, 5));
            if (shooter instanceof LivingEntity) 
            {
            	this.func_174815_a((LivingEntity) shooter, target);
            }
        
        }
    }
    
    

    @Override
	public void func_70071_h_() 
    {
        super.func_70071_h_();
        // Water puts the fist out
        if (!this.field_70128_L && AbilityHelper.collideWithMaterial(field_70170_p, this.func_233580_cy_(), 1, Material.field_151586_h))
		{
			if (!this.field_70170_p.field_72995_K) 
			{
				this.finalExplosion();
				this.func_70106_y();
			}
			else 
			{
				// The client only zeroes motion here, while the server does the explosion and
				// removal.
				this.func_213293_j(0, 0, 0);
			}
		}
		// 100 ticks is 5 seconds at 20 ticks per second; both sides remove the fist, but only the
		// server explodes.
		if (this.field_70173_aa > 100 && !this.field_70128_L) 
		{
            if (!this.field_70170_p.field_72995_K)
            {
    			this.finalExplosion();
            }
            this.func_70106_y();
		} 
    }

    @Override
    protected float func_82341_c() { return 1; }

    @Override
	public IPacket<?> func_213297_N() {
        // Forge's spawning packet is what makes writeSpawnData and readSpawnData run.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
	public void writeSpawnData(PacketBuffer buffer) 
    {
        // Wrapped in a CompoundNBT; readSpawnData reads back the same two keys.
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74776_a("yaw", this.yaw);
        nbt.func_74776_a("pitch", this.pitch);
        buffer.func_150786_a(nbt);
    }

    @Override
	public void readSpawnData(PacketBuffer additionalData) 
    {
        CompoundNBT nbt = additionalData.func_150793_b();
        this.yaw = nbt.func_74760_g("yaw");
        this.pitch = nbt.func_74760_g("pitch");
    }
}
