/*
 * Runs a phoenix dash that ends in a blast: onStart stores the user's look vector in the ability
 * stack NBT, pushes the user along it and resets a "timer". Each passive tick repeats the push and
 * counts the timer up; when a living entity is within 1.5 blocks of the user's hitbox or a checked
 * block next to the user is not air, explosion runs and the stop flag is set, and the timer alone
 * sets that flag at 30. explosion spawns particles and a CustomExplosion on the server, then
 * knocks back and damages living entities within 3 blocks. onEnd removes the timer key.
 */
package fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import fr.dorvitia.devilfruits.world.phenomenon.CustomExplosion;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.network.PacketDistributor;

public class PhoenixBrand extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IPassiveAbility
{
    public PhoenixBrand()
    {
        this.maxLoadTimer = 4;
    }


    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        // Requires the full or hybrid phoenix form, no active PHOENIX_RIPTIDE_DASH, and
        // func_70051_ag being false.
        return (AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.phoenix_entity.get()) || AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.hybrid_phoenix_body_entity.get())) && !AbilityHelper.isAbilityOn(utilisateur, AllAbilities.PHOENIX_RIPTIDE_DASH) && !utilisateur.func_70051_ag();
    }

    @Override
    public void onStart(PlayerEntity userIn, ItemStack abilityStackIn)
    {
        super.onStart(userIn, abilityStackIn);

        // The look direction at start is kept so every later push keeps that heading, blended with
        // the current look in onResolve.
        Vector3d lookVec = userIn.func_70040_Z();

        abilityStackIn.func_77978_p().func_218657_a("lookVec", NBTHelper.writeVector3d(lookVec));

        // onResolve reads lookVec, so it is called only after the vector is written; it applies
        // the first push straight away.
        onResolve(userIn, abilityStackIn);

        // The timer starts at 0 after the first push; onPassive counts it up and sets the stop
        // flag at 30.
        abilityStackIn.func_77978_p().func_74768_a("timer", 0);

        ((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.blue_flames_ring_particle.get(), userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_(), 0, 0d, 0d, 0d, 0.0d);
    }

    @Override
    public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn)
    {
        super.onResolve(userIn, abilityStackIn);
        // The "fly" tag is removed on this side and a PlayerTagServerPacket for it is sent to
        // every client.
        userIn.func_184216_O().remove("fly");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(userIn.func_110124_au(), "fly", true));

        Vector3d lookVec = NBTHelper.readVector3d(abilityStackIn.func_77978_p().func_74775_l("lookVec"));
        // Motion is the stored look plus 0.75 times the current look, plus 0.0784 upward; a stored
        // (1, 0, 0) and a current (0, 0, 1) give (1, 0.0784, 0.75).
        Vector3d motion = lookVec.func_178787_e(userIn.func_70040_Z().func_216372_d(0.75D, 0.75D, 0.75D)).func_72441_c(0d, 0.0784000015258789D, 0d);
        // Fall distance is cleared on every push, so the dash itself leaves none behind.
        userIn.field_70143_R = 0.0f;
        userIn.func_213317_d(motion);
        // The motion also goes to this player's own client; the cast to ServerPlayerEntity means
        // this path has to run on the server.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) userIn), new MotionServerPacket(motion));
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);

        boolean isAbilityDone = false;

        // Searches the user's hitbox grown by 1.5 blocks on every side, the user excluded, keeping
        // only living entities.
        List<Entity> entities = utilisateur.field_70170_p.func_175674_a(utilisateur, utilisateur.func_174813_aQ().func_186662_g(1.5d), entity -> {
            return entity instanceof LivingEntity;
        });

        //Condition to stop user ability
        if(!entities.isEmpty() || isTouchingGroundOrWall(utilisateur)) isAbilityDone = true;

        // explosion runs before the stop flag is written; the flag is the byte 0 under
        // AllAbilities.stop_ability, the same value the 30-tick limit writes.
        if(isAbilityDone){
            explosion(utilisateur, abilityStack);
            abilityStack.func_77978_p().func_74774_a(AllAbilities.stop_ability, (byte) 0);
        }

        // The push and the timer update run on every passive tick, including the one that set the
        // stop flag.
        onResolve(utilisateur, abilityStack);
        abilityStack.func_77978_p().func_74768_a("timer", abilityStack.func_77978_p().func_74762_e("timer") + 1);
        // Because the timer is raised before this test, the 30th passive tick after onStart sets
        // the stop flag.
        if(abilityStack.func_77978_p().func_74762_e("timer") >= 30)
        {
            abilityStack.func_77978_p().func_74774_a(AllAbilities.stop_ability, (byte) 0);
        }
    }

    private boolean isTouchingGroundOrWall(LivingEntity utilisateur)
    {
        // Returns true at the first of six positions offset from func_233580_cy_ that
        // AbilityHelper.isAir rejects; the second position applies func_177984_a three times in a
        // row.
        if(!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(utilisateur.func_233580_cy_().func_177977_b()))) return true;
        if(!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(utilisateur.func_233580_cy_().func_177984_a().func_177984_a().func_177984_a()))) return true;
        if(!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(utilisateur.func_233580_cy_().func_177978_c()))) return true;
        if(!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(utilisateur.func_233580_cy_().func_177968_d()))) return true;
        if(!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(utilisateur.func_233580_cy_().func_177976_e()))) return true;
        if(!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(utilisateur.func_233580_cy_().func_177974_f()))) return true;
        return false;
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStackIn)
    {
        IPassiveAbility.super.onEnd(utilisateur, abilityStackIn);

        // Only "timer" is removed; "lookVec" stays on the stack until the next onStart overwrites
        // it.
        abilityStackIn.func_77978_p().func_82580_o("timer");
    }


    public void explosion(PlayerEntity userIn, ItemStack abilityStack){
        // Particles, the brand and the block explosion run only when field_72995_K is false;
        // knockback and damage below run whatever its value.
        if (!userIn.field_70170_p.field_72995_K)
        {
            float x;
            float y;
            float z;
            float positivity_value_x;
            float positivity_value_y;
            float positivity_value_z;

            // 150 bursts at random offsets within 0.5 horizontally and 0 to 2 upward; every 15th
            // (i = 0, 15, up to 135, ten in all) uses yellow_fire and the rest use the other
            // particle type.
            for(int i=0; i<150; i++)
            {
                x = MathsHelper.Random_float(-0.5f, 0.5f);
                y = MathsHelper.Random_float(0f, 2f);
                z = MathsHelper.Random_float(-0.5f, 0.5f);
                // Each axis gets -1 or +1 depending on whether Random_int(0, 1) returns 0, so the
                // 0.1 spread can point either way.
                positivity_value_x = MathsHelper.Random_int(0,1) == 0 ? -1.0f : 1.0f;
                positivity_value_y = MathsHelper.Random_int(0,1) == 0 ? -1.0f : 1.0f;
                positivity_value_z = MathsHelper.Random_int(0,1) == 0 ? -1.0f : 1.0f;

                if(i % 15 == 0)
                {
                    ((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.yellow_fire.get(), userIn.func_226277_ct_()+x, userIn.func_226278_cu_()+y, userIn.func_226281_cx_()+z, 10, 0.1f*positivity_value_x, 0.1f*positivity_value_y, 0.1f*positivity_value_z, 1.100000023841858d);
                }
                else
                {
                    ((ServerWorld)userIn.field_70170_p).func_195598_a(ParticleTypes.field_239811_B_, userIn.func_226277_ct_()+x, userIn.func_226278_cu_()+y, userIn.func_226281_cx_()+z, 10, 0.1f*positivity_value_x, 0.1f*positivity_value_y, 0.1f*positivity_value_z, 1.100000023841858d);
                }
            }

            //Phoenix brand particle
            float yaw = (float) ((userIn.field_70759_as+90f)*(Math.PI/180f));
            float pitch = (float) ((userIn.field_70125_A+90f)*(Math.PI/180f));
            // The brand particle sits 3 blocks out, placed from yaw and pitch (each shifted by 90
            // degrees and turned into radians) and raised by 0.8 of func_213302_cg; a head yaw of
            // 0 gives x = 3cos(90°) = 0 and z = 3sin(90°) = 3.
            x = (float) (3.0d*Math.cos(yaw));
            y = (float) (3.0d*Math.cos(pitch)+userIn.func_213302_cg()*0.8f);
            z = (float) (3.0d*Math.sin(yaw));
            ((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.phoenix_brand_particle.get(), userIn.func_226277_ct_()+x, userIn.func_226278_cu_()+y, userIn.func_226281_cx_()+z, 0, x, y, z, 0.10000000149011612d);
            abilityStack.func_77978_p().func_74768_a("particle_timer", 10);


            //explosion
            x = (float) (1.0d*Math.cos(yaw));
            // The explosion centre uses the same angles at a radius of 1 instead of 3.
            y = (float) (1.0d*Math.cos(pitch)+userIn.func_213302_cg()*0.8f);
            z = (float) (1.0d*Math.sin(yaw));

            // Blocks are destroyed only when the mob griefing event allows it; otherwise the mode
            // is NONE.
            boolean flag = ForgeEventFactory.getMobGriefingEvent(userIn.field_70170_p, userIn);
            int size = 5;
            CustomExplosion explosion = new CustomExplosion(userIn.field_70170_p, userIn, DamageSource.func_76365_a(userIn), null, userIn.func_226277_ct_()+x, userIn.func_226278_cu_()+y, userIn.func_226281_cx_()+z, size, false, flag ? Explosion.Mode.DESTROY : Explosion.Mode.NONE, size, 100.0f);
            explosion.func_77278_a();
            explosion.func_77279_a(false);
        }

        // Knockback and damage reach living entities in a box around the user's block position
        // grown by 3 blocks; the knockback strength passed is 8 × 0.5 = 4.
        float knockback = 8.0f;
        float size = 3.0f;

        List<Entity> entities = userIn.field_70170_p.func_175674_a(userIn, new AxisAlignedBB(userIn.func_233580_cy_()).func_186662_g(size), entity -> {
            return entity instanceof LivingEntity;
        });
        for(Entity target : entities)
        {
            LivingEntity livingTarget = (LivingEntity) target;

            // The direction comes from the sine and negative cosine of field_70177_z in radians,
            // so every target is pushed the same way wherever it stands.
            livingTarget.func_233627_a_(knockback*0.5f, MathHelper.func_76126_a(userIn.field_70177_z * 0.017453292F),- MathHelper.func_76134_b(userIn.field_70177_z * 0.017453292F));
            float attackAttribute = (float) userIn.func_110148_a(Attributes.field_233823_f_).func_111126_e();
            // Damage is random between 2×(attack+19) and 2×(attack+39); an attack value of 1 gives
            // 40 to 80.
            float damage = MathsHelper.Random_float((attackAttribute+19)*2.0f, (attackAttribute+39)*2.0f);
            livingTarget.func_70097_a(DamageSource.func_76365_a(userIn), damage);
        }
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack)
    {
        return 100;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
    {
        return 100;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.TORI_TORI_NO_MI_PHOENIX;
    }
}
