/*
 * Small fire projectile built from a shooter and a given acceleration. On every tick it plays a
 * fire sound, and it ends after 100 ticks or when func_70090_H is true. When field_72995_K is
 * false, an entity hit calls func_70015_d(2) on the target and deals 1 to 1.5 damage, depending on
 * elemental form and the Nether. A block hit may place fire beside the struck face. Both hit paths
 * spawn an impact particle for player shooters and end with func_70106_y.
 */
package fr.dorvitia.devilfruits.entities.projectiles.simple;

import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.entity.IRendersAsItem;

import net.minecraft.block.AbstractFireBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.network.NetworkHooks;

public class FireParticleEntity extends DamagingProjectileEntity implements IRendersAsItem
{

  /**
   * Recorded when fired and read only when choosing entity-hit damage.
   */
  private boolean wasShooterInElementalForm;

  public FireParticleEntity(EntityType<? extends FireParticleEntity> entity_type, World worldIn)
  {
    super((EntityType) entity_type, worldIn);
  }

  public FireParticleEntity(LivingEntity shooter, double accelX, double accelY, double accelZ, World worldIn, boolean wasShooterInElementalForm)
  {
    super((EntityType) EntitiesInit.fire_particle_entity.get(), shooter, accelX, accelY, accelZ, worldIn);
    // Assigned after the super call, so these fields hold exactly the passed values whatever the
    // superclass constructor stored in them.
    field_70232_b = accelX;
    field_70233_c = accelY;
    field_70230_d = accelZ;
    this.wasShooterInElementalForm = wasShooterInElementalForm;
  }

  @Override
  public void func_70071_h_()
  {
    super.func_70071_h_();

    // Played every tick. Its pitch is 2.6 plus 0.8 times the difference of two nextFloat draws,
    // roughly 1.8 to 3.4.
    this.field_70170_p.func_184148_a((PlayerEntity) null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundsInit.fire_gun_sound.get(),
        SoundCategory.AMBIENT, 0.5F, 2.6F + (this.field_70170_p.field_73012_v.nextFloat() - this.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

    if (this.field_70173_aa > 100 || this.func_70090_H())
    {
      this.func_70106_y();
    }
  }

  @Override
  protected void func_213868_a(EntityRayTraceResult result)
  {
    super.func_213868_a(result);
    if (!this.field_70170_p.field_72995_K)
    {
      Entity entity = result.func_216348_a();
      if (!entity.func_230279_az_())
      {
        Entity entity1 = this.func_234616_v_();
        // The previous value is saved before func_70015_d(2) so that func_241209_g_ can restore it
        // when the damage call returns false.
        int i = entity.func_223314_ad();
        entity.func_70015_d(2);
        // With no shooter, the projectile itself is the indirect source; otherwise the shooter is
        // credited.
        DamageSource source = entity1 == null ? (new IndirectEntityDamageSource("onFire", this, this)).func_76361_j().func_76349_b()
            : (new IndirectEntityDamageSource("fireball", this, entity1)).func_76361_j().func_76349_b();
        // Elemental form together with the Nether gives 1.5, elemental form alone 1.05, the Nether
        // alone 1.4, and neither keeps 1. The Nether test checks this projectile's world.
        float damages = 1;

        boolean isEntityInNether = this.field_70170_p.func_234923_W_() == World.field_234919_h_;
        if (this.wasShooterInElementalForm && isEntityInNether)
        {
          damages = 1.5f;
        }
        else if (this.wasShooterInElementalForm)
        {
          damages = 1.05f;
        }
        else if (isEntityInNether)
        {
          damages = 1.4f;
        }

        boolean flag = entity.func_70097_a(source, damages);
        if (!flag)
        {
          entity.func_241209_g_(i);
        }

        if (entity1 instanceof PlayerEntity)
        {
          PlayerEntity playerEntity = (PlayerEntity) entity1;
          ((ServerWorld) playerEntity.field_70170_p).func_195598_a(ParticlesInit.fire_impact_particle.get(), this.func_226277_ct_(), this.func_226278_cu_(),
              this.func_226281_cx_(), 0, (double) 0.0F, (double) 0.0F, (double) 0.0F, (double) 0.0F);
        }
      }
      // Reached on every entity hit, including when the func_230279_az_ check skipped the damage.
      this.func_70106_y();
    }

  }

  @Override
  protected void func_230299_a_(BlockRayTraceResult result)
  {
    super.func_230299_a_(result);
    if (!this.field_70170_p.field_72995_K)
    {
      Entity entity = this.func_234616_v_();
      // Fire is skipped only when the shooter is a MobEntity and both the GameRules flag and the
      // Forge griefing event are false. A null or non-mob shooter always qualifies.
      if (entity == null || !(entity instanceof MobEntity) || this.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223599_b)
          || ForgeEventFactory.getMobGriefingEvent(this.field_70170_p, this.getEntity()))
      {
        // Targets the position one step from the hit block toward the struck face, and places fire
        // only where func_175623_d holds.
        BlockPos blockpos = result.func_216350_a().func_177972_a(result.func_216354_b());
        if (this.field_70170_p.func_175623_d(blockpos))
        {
          this.field_70170_p.func_175656_a(blockpos, AbstractFireBlock.func_235326_a_(this.field_70170_p, blockpos));
        }
      }

      if (this.func_234616_v_() instanceof PlayerEntity)
      {
        PlayerEntity playerEntity = (PlayerEntity) this.func_234616_v_();
        ((ServerWorld) playerEntity.field_70170_p).func_195598_a(ParticlesInit.fire_impact_particle.get(), this.func_226277_ct_(), this.func_226278_cu_(),
            this.func_226281_cx_(), 0, (double) 0.0F, (double) 0.0F, (double) 0.0F, (double) 0.0F);
      }
      this.func_70106_y();
    }
  }

  @Override
  protected float func_82341_c()
  {
    return 1.0F;
  }

  @Override
  public IPacket<?> func_213297_N()
  {
    // Forge's spawning packet, which modded entities need for clients to create them.
    return NetworkHooks.getEntitySpawningPacket(this);
  }

  @Override
  public ItemStack getItem()
  {
    return ItemsInit.fire_particle_item.get().func_190903_i();
  }

  @Override
  protected boolean func_184564_k()
  {
    return false;
  }

  @Override
  protected IParticleData func_195057_f()
  {
    return ParticlesInit.no_particle.get();
  }

}
