/*
 * Ice projectile whose collideTick, when field_72995_K is false, damages, pushes back and ices the
 * entities it overlaps, then freezes blocks under its path. Flight ends in onFinalImpact when the
 * beak enters a non-empty block shape, water or lava, or hits at least one entity. onFinalImpact
 * bursts particles, freezes a larger cube, rolls frozen or iced effects on nearby living entities,
 * plays a sound and calls func_70106_y. The shooter's pitch and yaw travel to clients in the spawn
 * data.
 */
package fr.dorvitia.devilfruits.entities.projectiles.pheasant_beak;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.projectiles.CustomProjectileEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class PheasantBeakEntity extends CustomProjectileEntity
{

  public float pitch, yaw;
  /**
   * Captured when fired, so a later change of form does not alter this beak's damage.
   */
  private boolean wasShooterInElementalForm;

  public PheasantBeakEntity(EntityType<? extends PheasantBeakEntity> type, World worldIn)
  {
    super(type, worldIn);
  }

  public PheasantBeakEntity(World worldIn, LivingEntity shooter, double x, double y, double z, Vector3d vec3d, boolean wasShooterInElementalForm)
  {
    super(EntitiesInit.pheasant_beak_entity.get(), worldIn, shooter, x, y, z, vec3d, "");
    this.pitch = shooter.field_70125_A;
    this.yaw = shooter.field_70177_z;
    this.wasShooterInElementalForm = wasShooterInElementalForm;
  }

  @Override
  public void func_70071_h_()
  {
    super.func_70071_h_();
  }

  @Override
  public void collideTick()
  {
    if (!this.field_70170_p.field_72995_K)
    {
      AxisAlignedBB box = this.func_174813_aQ();
      BlockPos blockpos = this.func_233580_cy_();
      BlockState state = this.field_70170_p.func_180495_p(blockpos);
      VoxelShape voxelshape = state.func_196951_e(this.field_70170_p, blockpos);

      // A solid block or water/lava at the current position ends the flight and the tick.
      if (!voxelshape.func_197766_b() || state.func_185904_a() == Material.field_151586_h || state.func_185904_a() == Material.field_151587_i)
      {
        this.onFinalImpact();
        return;
      }

      List<Entity> list = this.field_70170_p.func_72839_b(this, box);
      if (!list.isEmpty())
      {
        boolean hit = false;

        for (int i = 0; i < list.size(); i++)
        {
          // Skips the shooter and other beaks so a volley never hits itself. Every other entity in
          // the box is damaged, and onFinalImpact runs once after the scan.
          if (list.get(i) != this.func_234616_v_() && !(list.get(i) instanceof PheasantBeakEntity))
          {

            // Recomputed for each target although it only depends on the beak's position; true
            // when the value read from the biome is 0.05 or lower.
            boolean isInColdBiome = this.field_70170_p.func_226691_t_(this.func_233580_cy_()).func_242445_k() <= 0.05f;
            float damages = 120;

            if (this.func_234616_v_() instanceof PlayerEntity)
            {
              int fruitLevel = UserPowersProvider.getUserPowers((PlayerEntity) this.func_234616_v_()).getDevilFruitLevel((PlayerEntity) this.func_234616_v_(),
                  AllDevilFruits.HIE_HIE_NO_MI);
              // The bonus grows linearly and caps at half the max level; e.g. with a max level of
              // 10, level 2 gives 2/5 = 0.4, so 120 + 60 = 180, and level 5 or above gives 270.
              damages += 150f * MathHelper.func_76131_a((float) fruitLevel / (AllDevilFruits.HIE_HIE_NO_MI.getFruitMaxLevel() * 0.5f), 0f, 1f);
            }
            // The bonuses do not stack: both conditions give 1.15 (270 becomes 310.5), and either
            // one alone gives 1.05 (270 becomes 283.5).
            if (this.wasShooterInElementalForm && isInColdBiome)
            {
              damages *= 1.15f;
            }
            else if (this.wasShooterInElementalForm || isInColdBiome)
            {
              damages *= 1.05f;
            }

            DamageSource source = this.func_234616_v_() instanceof PlayerEntity ? DamageSource.func_76365_a((PlayerEntity) this.func_234616_v_()) : null;
            list.get(i).func_70097_a(source, damages);

            if (list.get(i) instanceof LivingEntity)
            {
              ((LivingEntity) list.get(i)).func_233627_a_(0.3F, MathHelper.func_76126_a(this.shooter_yaw * 0.017453292F), -MathHelper.func_76134_b(this.shooter_yaw * 0.017453292F));

              // The iced duration is 20 times this draw, so a draw of 3 gives 60, at amplifier 1.
              int random = MathsHelper.Random_int(2, 4);
              AbilityHelper.addPlayerEffect((LivingEntity) list.get(i), EffectsInit.iced_effect.get(), 20 * random, 1);
            }

            hit = true;
          }
        }

        if (hit)
        {
          this.onFinalImpact();
        }
      }

      // Freezes a 3x3 area on the beak's layer and the two below, 27 positions. This also runs in
      // a tick where onFinalImpact has just run, but not after the block or liquid check returns
      // early.
      for (int i = 0; i < 3; i++)
      {
        for (int x = -1; x <= 1; x++)
        {
          for (int z = -1; z <= 1; z++)
          {
            BlockPos pos = this.func_233580_cy_().func_177982_a(x, -i, z);

            if (!AbilityHelper.isFrozen(this.field_70170_p, pos))
            {
              AbilityHelper.freezeBlock(pos, this.field_70170_p);
            }
          }
        }
      }
    }

  }

  @Override
  protected void onFinalImpact()
  {

    // 15 bursts of 10 ice particles, offset up to 0.5 sideways and 0 to 2 upward, with each axis's
    // spread sign flipped when Random_int(0, 1) gives 0. The ServerWorld cast relies on
    // collideTick's guarded branch being the caller in this file.
    for (int i = 0; i < 15; i++)
    {
      float x = MathsHelper.Random_float(-0.5f, 0.5f), y = MathsHelper.Random_float(0f, 2f), z = MathsHelper.Random_float(-0.5f, 0.5f);
      float negateX = MathsHelper.Random_int(0, 1) == 0 ? -1 : 1, negateY = MathsHelper.Random_int(0, 1) == 0 ? -1 : 1,
          negateZ = MathsHelper.Random_int(0, 1) == 0 ? -1 : 1;

      ((ServerWorld) this.field_70170_p).func_195598_a(ParticlesInit.ice_particle.get(), this.func_226277_ct_() + x, this.func_226278_cu_() + y,
          this.func_226281_cx_() + z, 10, 0.1f * negateX, 0.1f * negateY, 0.1f * negateZ, (double) 1.1F);
    }

    // Because y uses a strict bound, it runs from -2 to 1 while x and z run from -2 to 2, so 5*4*5
    // = 100 positions are frozen.
    int size = 2;
    for (int x = -size; x <= size; x++)
    {
      for (int y = -size; y < size; y++)
      {
        for (int z = -size; z <= size; z++)
        {
          BlockPos pos = this.func_233580_cy_().func_177982_a(x, y, z);

          if (!AbilityHelper.isFrozen(this.field_70170_p, pos))
          {
            AbilityHelper.freezeBlock(pos, this.field_70170_p);
          }
        }
      }
    }

    // The search box is the bounding box grown by 3.5 on every side. Nearby entities are only
    // affected when the shooter is a player.
    List<Entity> list = this.field_70170_p.func_72839_b(this.func_234616_v_(), this.func_174813_aQ().func_186662_g(3.5d));
    if (!list.isEmpty() && this.func_234616_v_() instanceof PlayerEntity)
    {
      for (Entity entity : list)
      {
        if (entity instanceof LivingEntity)
        {

          float freeze_chance = AbilityHelper.Can_entity_turn_to_ice_statue((LivingEntity) entity, AllAbilities.PHEASANT_BEAK);
          DevilFruits.LOGGER.debug(freeze_chance);
          // A negative chance leaves the entity untouched. Otherwise a roll at or below the chance
          // applies frozen_effect and skips the iced effect; e.g. a chance of 30 freezes on rolls
          // of 30 or less.
          if (freeze_chance >= 0)
          {
            int random = MathsHelper.Random_int(0, 100);
            if (random <= freeze_chance)
            {
              AbilityHelper.addPlayerEffect((LivingEntity) entity, EffectsInit.frozen_effect.get(), 1, 1);
              continue;
            }

            random = MathsHelper.Random_int(100, 300);
            AbilityHelper.addPlayerEffect((LivingEntity) entity, EffectsInit.iced_effect.get(), random, 1);
          }

        }
      }
    }

    // Pitch is 2.6 plus 0.8 times the difference of two nextFloat draws, so it falls between about
    // 1.8 and 3.4.
    this.field_70170_p.func_184148_a((PlayerEntity) null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187561_bM,
        SoundCategory.AMBIENT, 0.5F, 2.6F + (this.field_70170_p.field_73012_v.nextFloat() - this.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
    func_70106_y();
  }

  @Override
  public boolean func_85031_j(Entity entityIn)
  {
    return true;
  }

  @Override
  protected float getMaxLife()
  {
    return 100f;
  }

  @Override
  protected float getMaxLifeDuration()
  {
    return 200;
  }

  @Override
  protected double getAcelerationMutliplier()
  {
    return 0.1f;
  }

  @Override
  protected IParticleData func_195057_f()
  {
    return ParticlesInit.ice_particle.get();
  }

  @Override
  public void writeSpawnData(PacketBuffer buffer)
  {
    super.writeSpawnData(buffer);
    // Written after the superclass data in the pitch-then-yaw order that readSpawnData reads back.
    // Changing the order on one side alone shifts every later read.
    buffer.writeFloat(this.pitch);
    buffer.writeFloat(this.yaw);
  }

  @Override
  public void readSpawnData(PacketBuffer additionalData)
  {
    super.readSpawnData(additionalData);
    this.pitch = additionalData.readFloat();
    this.yaw = additionalData.readFloat();
  }

}
