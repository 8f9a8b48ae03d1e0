/*
 * Short-lived fireball projectile that bursts on the server into a heat area, an explosion and a
 * particle spray. It bursts when it hits something, when AbilityHelper reports water at its
 * position, or when it passes its tick limit. Its colour string picks between two block, particle
 * and fire behaviours. The colour travels to clients in the spawn data with the shooter's head yaw
 * and pitch, which the renderer reads to orient the model.
 */
package fr.dorvitia.devilfruits.entities.projectiles.ball.fireball;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractFireballEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

@SuppressWarnings("deprecation")
public class FireBallEntity extends AbstractFireballEntity implements IEntityAdditionalSpawnData {
    public static String BLUE_COLOR = "blue";
    public static String RED_COLOR = "red";

    public float explosionSize = 0.75f;

    public String fireballColor;
    float yaw;
    float pitch;

    public FireBallEntity(EntityType<? extends FireBallEntity> entity_type, World worldIn) {
        super(entity_type, worldIn);
        fireballColor = RED_COLOR;
    }

    public FireBallEntity(LivingEntity shooter, double x,double y,double z,String fireballColor){
        super((EntityType<? extends AbstractFireballEntity>) EntitiesInit.fire_ball_entity.get(), shooter,0,0,0,shooter.field_70170_p);

        func_70107_b(x,y,z);

        func_212361_a(shooter);
        this.fireballColor = fireballColor;

        // Yaw and pitch are captured once from the shooter and never updated, so the rendered
        // orientation stays fixed for the projectile's whole life.
        yaw = shooter.field_70759_as;
        pitch = shooter.field_70125_A;
    }

    private void finalExplosion(){
        boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(field_70170_p,func_234616_v_());

        AbilityHelper.heatRadius((ServerWorld) field_70170_p,func_233580_cy_(),7,fireballColor.equals(BLUE_COLOR) ? Blocks.field_235335_bO_ : Blocks.field_150480_ab);

        // A blue explosion never starts fires, while a red one does only when mob griefing is
        // allowed. For both colours, block destruction follows the same mob griefing flag.
        field_70170_p.func_217398_a(this,func_226277_ct_(),func_226278_cu_(),func_226281_cx_(),explosionSize,fireballColor.equals(BLUE_COLOR) ? false : mobGriefing,mobGriefing ? Explosion.Mode.DESTROY : Explosion.Mode.NONE);

        IParticleData particle = fireballColor.equals(BLUE_COLOR) ? ParticleTypes.field_239811_B_ : ParticlesInit.fire_particle.get();
        // Runs 75 rounds of 10 particles each, so one burst requests 750 particles. Each round
        // starts from a random point up to 0.5 sideways and 0 to 2 above the centre, with spread
        // offsets of 0.1 whose signs are chosen at random.
        for(int i = 0;i<75;i++){
            float x = MathsHelper.Random_float(-0.5f,0.5f);
            float y = MathsHelper.Random_float(0,2);
            float z = MathsHelper.Random_float(-0.5f,0.5f);
            float negateX = MathsHelper.Random_int(0,1) == 0 ? -1 : 1;
            float negateY = MathsHelper.Random_int(0,1) == 0 ? -1 : 1;
            float negateZ = MathsHelper.Random_int(0,1) == 0 ? -1 : 1;
            ((ServerWorld) field_70170_p).func_195598_a(particle,func_226277_ct_()+x,func_226278_cu_()+y,func_226281_cx_()+z,10,0.1f * negateX,0.1f * negateY,0.1f*negateZ,0.20000000298023224);
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);
        // Only the server runs the burst, because finalExplosion casts the world to ServerWorld.
        if(!field_70170_p.field_72995_K) {
            finalExplosion();
            func_70106_y();
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if(!field_70170_p.field_72995_K){
            // The removed check stops a second burst when super.func_70071_h_ has already led to
            // an impact and removal in this same tick.
            if(!field_70128_L && AbilityHelper.collideWithMaterial(field_70170_p,func_233580_cy_(),1, Material.field_151586_h)){
                finalExplosion();
                func_70106_y();
            }
        }
        else {
            // On the client side, each tick spawns five trail particles within 0.5 of the centre
            // on each axis, all with zero velocity.
            IParticleData particle = fireballColor.equals(BLUE_COLOR) ? ParticleTypes.field_239811_B_ : ParticlesInit.fire_particle.get();
            for(int i = 0;i<5;i++){
                float x = MathsHelper.Random_float(-0.5f,0.5f);
                float y = MathsHelper.Random_float(-0.5f,0.5f);
                float z = MathsHelper.Random_float(-0.5f,0.5f);
                ((ClientWorld) field_70170_p).func_195594_a(particle,func_226277_ct_()+x,func_226278_cu_()+y,func_226281_cx_()+z,0,0,0);
            }
        }

        // This lifetime check first passes once the age counter reaches 18. The removed flag again
        // blocks a second burst after an impact or water hit in the same tick, and clients remove
        // their copy without exploding.
        if(field_70173_aa > 17 && !field_70128_L){
            if(!field_70170_p.field_72995_K){
                finalExplosion();
            }
            func_70106_y();
        }
    }

    @Override
    public boolean func_85031_j(Entity entityIn) {
        return true;
    }

    @Override
    public boolean func_90999_ad() {
        return false;
    }

    @Override
    protected float func_82341_c() {
        return 1;
    }

    @Override
    public IPacket<?> func_213297_N() {
        // Forge's spawning packet is what makes writeSpawnData and readSpawnData run at all.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void writeSpawnData(PacketBuffer buffer) {
        // All three fields go into one compound tag, and readSpawnData must read the same keys. A
        // colour other than the exact blue string both behaves and renders as red.
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("color",fireballColor);
        nbt.func_74776_a("yaw",yaw);
        nbt.func_74776_a("pitch",pitch);

        buffer.func_150786_a(nbt);
    }

    @Override
    public void readSpawnData(PacketBuffer additionalData) {
        CompoundNBT nbt = additionalData.func_150793_b();
        fireballColor = nbt.func_74779_i("color");
        yaw = nbt.func_74760_g("yaw");
        pitch = nbt.func_74760_g("pitch");
    }
}
