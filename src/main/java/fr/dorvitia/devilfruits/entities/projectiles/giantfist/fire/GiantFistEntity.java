/*
 * Defines a fireball-based projectile that explodes on each impact and counts impacts down until a
 * final explosion removes it. Red fists survive five impacts and also heat the area on the final
 * blast, while blue fists end on their first. It also ends early on touching the checked material,
 * or once its age passes 100 ticks. Hitting an entity deals damage scaled by the shooter's Mera
 * Mera no Mi level, the Nether and elemental form. Yaw, pitch and color are sent to clients in
 * spawn data for the renderer and particle choice.
 */
package fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire;

import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import net.minecraft.block.material.Material;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractFireballEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

public class GiantFistEntity extends AbstractFireballEntity implements IEntityAdditionalSpawnData
{
    public static String BLUE_COLOR = "blue";
    public static String RED_COLOR = "red";
    public float explosionSize = 1F;
    /**
     * Impacts left before the final explosion; the constructor lowers it to 1 for blue fists.
     */
    int impact_count = 5;

    float yaw;
	float pitch;
	boolean wasShooterInElementalForm;

    String color = GiantFistEntity.RED_COLOR;

    public GiantFistEntity(EntityType<? extends GiantFistEntity> entity_type, World worldIn)
    {
        super(entity_type, worldIn);
    }
    
    @SuppressWarnings({ "all", "deprecation" })
	public GiantFistEntity(LivingEntity shooter, double x, double y, double z, boolean wasShooterInElementalForm, String colorIn)
    {
        super(EntitiesInit.giant_fist_entity.get(), shooter, 0, 0, 0, shooter.field_70170_p);
        this.func_70107_b(x, y, z);
        this.func_212361_a(shooter);
        // Rotation is captured once from the shooter at spawn and never updated, so the renderer
        // keeps the aim the shooter had when firing.
        this.yaw = shooter.field_70759_as;
		this.pitch = shooter.field_70125_A;
		this.wasShooterInElementalForm = wasShooterInElementalForm;
		this.color = colorIn;
        if (this.color.equals(BLUE_COLOR)) this.impact_count = 1;
    }
    
    @Override
    public boolean func_90999_ad() {
        return false;
    }

    /**
     * Casts the world to ServerWorld, so it must only run server-side; every caller checks the
     * client flag first. Fire is only placed for red fists when mob griefing is allowed, and
     * blocks are only destroyed when griefing is allowed.
     */
    private void finalExplosion() {
        boolean flag = ForgeEventFactory.getMobGriefingEvent(this.field_70170_p, this.func_234616_v_());
        if (this.color.equals(RED_COLOR))
        {
            AbilityHelper.heatRadius((ServerWorld)this.field_70170_p, this.func_233580_cy_(), 7);
        }
        this.field_70170_p.func_217398_a(this, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), this.explosionSize, (this.color.equals(RED_COLOR) ? flag : false), flag ? Explosion.Mode.DESTROY : Explosion.Mode.NONE);
    }


    @SuppressWarnings({ "all", "deprecation" })
    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);

        if (!this.field_70170_p.field_72995_K)
        {
            boolean flag = ForgeEventFactory.getMobGriefingEvent(this.field_70170_p, this.func_234616_v_());
            this.field_70170_p.func_217398_a(this, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), this.explosionSize, (this.color.equals(RED_COLOR) ? flag : false), flag ? Explosion.Mode.DESTROY : Explosion.Mode.NONE);

            // A red fist with 5 impacts explodes normally on the first four hits; the fifth drops
            // the count to 0 and adds the final explosion, so two blasts occur there. A blue fist
            // does both on its first hit.
            this.impact_count--;
            if (this.impact_count <= 0) {
                finalExplosion();
                this.func_70106_y();
            }

        }
    }

    @SuppressWarnings({ "all", "deprecation" })
    @Override
    protected void func_213868_a(EntityRayTraceResult rayTraceResult) 
    {
        super.func_213868_a(rayTraceResult);
		if (!this.field_70170_p.field_72995_K)
		{
			boolean isInNether = (this.field_70170_p.func_234923_W_() == World.field_234919_h_);
			Entity target = rayTraceResult.func_216348_a();
			Entity shooter = this.func_234616_v_();

			float damages = 200F;           
            
			if (shooter instanceof PlayerEntity)
			{
				int fruitLevel = UserPowersProvider.getUserPowers((PlayerEntity)shooter).getDevilFruitLevel((PlayerEntity)shooter, AllDevilFruits.MERA_MERA_NO_MI);
				// The fruit level is divided by half the fruit's max level and clamped to 0..1, so
				// the bonus reaches its full 240 at half the max level. Example: with a max of 10
				// and level 3, 3/5 = 0.6 gives +144, for 344 in total.
				damages += 240 * MathHelper.func_76131_a(fruitLevel / (AllDevilFruits.MERA_MERA_NO_MI.getFruitMaxLevel() * 0.5F), 0, 1);
			}

			// Only the strongest matching multiplier applies: 440 base becomes 660 in the Nether
			// in elemental form, 616 in the Nether alone, and 462 in elemental form alone.
			if (isInNether && this.wasShooterInElementalForm)
				damages *= 1.5F;
			else if (isInNether)
				damages *= 1.4F;
			else if (this.wasShooterInElementalForm)
				damages *= 1.05F;

			target.func_70097_a(DamageSource.func_233547_a_(this, shooter), damages);
			// Sets the target alight for a random duration from MathsHelper.Random_int(0, 5).
			target.func_70015_d(MathsHelper.Random_int(0, 5));
			if (shooter instanceof LivingEntity) this.func_174815_a((LivingEntity)shooter, target);
		}
	}

    @SuppressWarnings({ "all", "deprecation" })
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // The dead check stops a fist already removed this tick from exploding twice; the server
        // explodes and removes it, while the client only zeroes its motion until removal reaches
        // it.
        if (!this.field_70128_L && AbilityHelper.collideWithMaterial(this.field_70170_p, this.func_233580_cy_(), 1, Material.field_151586_h))
        {
            if (!this.field_70170_p.field_72995_K)
            {
                finalExplosion();
                this.func_70106_y();
            } else {func_213293_j(0, 0, 0);}
        }

        if (this.field_70170_p.field_72995_K)
        {
            IParticleData particle = this.func_195057_f();
            // Five particles per tick, each offset up to 0.5 on every axis from the fist's
            // position.
            for (int i = 0; i < 5; ++i)
            {
                float x = MathsHelper.Random_float(-0.5F, 0.5F), y = MathsHelper.Random_float(-0.5F, 0.5F), z = MathsHelper.Random_float(-0.5F, 0.5F);
                ((ClientWorld)this.field_70170_p).func_195594_a(particle, this.func_226277_ct_() + x, this.func_226278_cu_() + y, this.func_226281_cx_() + z, 0, 0, 0);                
            }
        }

        if (this.field_70173_aa > 100 && !this.field_70128_L)
        {
            // Both sides remove the fist after 100 ticks, but only the server explodes, because
            // finalExplosion needs a ServerWorld.
            if (!this.field_70170_p.field_72995_K) finalExplosion();
            this.func_70106_y();
        }
    }
    
    @Override
    public boolean func_85031_j(Entity entityIn) {
        return true;
    }

    protected float func_82341_c() {
        return 1F;
    }

    @Override
    protected IParticleData func_195057_f() {
        // Red fists trail the mod's fire particle; any other color uses a vanilla particle type.
        return this.color.equals(RED_COLOR) ? ParticlesInit.fire_particle.get() : ParticleTypes.field_239811_B_;
    }

    
    /**
     * Forge's spawning packet carries the IEntityAdditionalSpawnData payload, which is how
     * writeSpawnData reaches readSpawnData on the client.
     */
    public IPacket<?> func_213297_N() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override
    public void writeSpawnData(PacketBuffer buffer) {
        // Fields are packed into one NBT compound, and readSpawnData must read the same keys;
        // wasShooterInElementalForm is not sent because only the server-side damage code reads it.
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74776_a("yaw", this.yaw);
        nbt.func_74776_a("pitch", this.pitch);
        nbt.func_74778_a("color", this.color);
        buffer.func_150786_a(nbt);
    }

    @Override
    public void readSpawnData(PacketBuffer additionalData) {
        CompoundNBT nbt = additionalData.func_150793_b();
        this.yaw = nbt.func_74760_g("yaw");
        this.pitch = nbt.func_74760_g("pitch");
        this.color = nbt.func_74779_i("color");
    }
}
