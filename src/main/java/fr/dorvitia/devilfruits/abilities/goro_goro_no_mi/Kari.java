/*
 * Implements a charged lightning burst. While the ability is loaded, a chargingTimer counter in
 * the ability stack's tag grows on each call. getDetonationLevel turns that counter into a level
 * from 1 to 4, doubling it under the lightning god form. The level picks the aura particles and,
 * at level 4, adds a logia_form tag that is broadcast to every client. When the ability ends,
 * detonation reads the same level to size a knockback-and-shock burst and a shell of particles,
 * and only then are the counter and the tag cleared.
 */
package fr.dorvitia.devilfruits.abilities.goro_goro_no_mi;

import com.google.common.collect.Lists;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;

import net.minecraft.enchantment.ProtectionEnchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

public class Kari extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility
{

    public Kari()
    {
        this.maxLoadTimer = 500;
    }

    @Override
    public void onLoad(PlayerEntity userIn, ItemStack abilityStackIn)
    {
        super.onLoad(userIn, abilityStackIn);

            // Each call adds one to the stored counter, starting at 1 when the tag has no entry
            // yet; the god form adds a second one just below, so the stored counter climbs twice
            // as fast there.
            int chargingTimer = abilityStackIn.func_77978_p().func_74764_b("chargingTimer") ? abilityStackIn.func_77978_p().func_74762_e("chargingTimer") + 1 : 1;
            if(AbilityHelper.isAbilityOn(userIn, AllAbilities.LIGHTNING_GOD_FORM))
                chargingTimer++;
            abilityStackIn.func_77978_p().func_74768_a("chargingTimer", chargingTimer);

            // The level is computed from the counter just written, so the particles switch tier on
            // the same call that crosses a threshold.
            int detonationLevel = getDetonationLevel(userIn, abilityStackIn);

            if(detonationLevel == 4)
            {
                // Particles come only on ticks that are a multiple of five: 50 per burst at level
                // 4, every fifth tick. The cast to ServerWorld means onLoad has to run on the
                // server.
                if(userIn.field_70173_aa % 5 == 0)
                    for(int i = 0; i < 50; i++)
                    {
                        double x = userIn.func_226277_ct_() + MathsHelper.Random_float(-1.3F, 1.3F);
                        double y = userIn.func_226278_cu_() + MathsHelper.Random_float(0, userIn.func_213302_cg() * 1.3F);
                        double z = userIn.func_226281_cx_() + MathsHelper.Random_float(-1.3F, 1.3F);
                        ((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(), x, y, z, 0 , 0.0, 0.0, 0.0, 0.01F);
                    }
                // The tag check sends the packet only once instead of on every call; here the flag
                // is false, the opposite of the true that onEnd sends when it removes the tag.
                if(!userIn.func_184216_O().contains("logia_form"))
                {
                    userIn.func_184211_a("logia_form");
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(userIn.func_110124_au(), "logia_form", false));
                }
            }
            else if(detonationLevel == 3)
            {
                // Level 3 draws 30 particles in a narrower column, ±0.8 blocks wide and up to the
                // user's height.
                if(userIn.field_70173_aa % 5 == 0)
                for(int i = 0; i < 30; i++)
                {
                    double x = userIn.func_226277_ct_() + MathsHelper.Random_float(-0.8F, 0.8F);
                    double y = userIn.func_226278_cu_() + MathsHelper.Random_float(0, userIn.func_213302_cg());
                    double z = userIn.func_226281_cx_() + MathsHelper.Random_float(-0.8F, 0.8F);
                    ((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(), x, y, z, 0 , 0.0, 0.0, 0.0, 0.01F);
                }
            }
            else if(detonationLevel == 2)
            {
                // Level 2 narrows to ±0.4 blocks and 10 particles; level 1 has no aura at all.
                if(userIn.field_70173_aa % 5 == 0)
                for(int i = 0; i < 10; i++)
                {
                    double x = userIn.func_226277_ct_() + MathsHelper.Random_float(-0.4F, 0.4F);
                    double y = userIn.func_226278_cu_() + MathsHelper.Random_float(0, userIn.func_213302_cg());
                    double z = userIn.func_226281_cx_() + MathsHelper.Random_float(-0.4F, 0.4F);
                    ((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(), x, y, z, 0 , 0.0, 0.0, 0.0, 0);
                }
            }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        super.onResolve(utilisateur, abilityStack);
        abilityStack.func_77978_p().func_74774_a(AllAbilities.stop_ability, (byte)0);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        IPassiveAbility.super.onEnd(utilisateur, abilityStack);
        // Detonation must run before chargingTimer is removed, because it reads its level from
        // that entry; without the entry every burst would be level 1, or 2 under the god form.
        detonation(utilisateur, abilityStack);
        abilityStack.func_77978_p().func_82580_o("chargingTimer");
        // The tag is removed and broadcast with flag true even when level 4 was never reached,
        // mirroring the level-4 branch of onLoad.
        utilisateur.func_184197_b("logia_form");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "logia_form", true));
    }

    /**
     * A missing counter counts as 0. Under the god form the floor is 2 and the counter is doubled
     * before the thresholds. For example, a stored 151 becomes 302 and gives level 3, while
     * without the form 151 only passes 140 and gives level 2.
     */
    private int getDetonationLevel(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        int detonationLevel = 1;
        int chargingTimer = abilityStack.func_77978_p().func_74764_b("chargingTimer") ? abilityStack.func_77978_p().func_74762_e("chargingTimer") : 0;

        if(AbilityHelper.isAbilityOn(utilisateur, AllAbilities.LIGHTNING_GOD_FORM))
        {
            detonationLevel = 2;
            chargingTimer *= 2;
        }

        if (chargingTimer > 460)
            detonationLevel = 4;
        else if (chargingTimer > 300)
            detonationLevel = 3;
        else if (chargingTimer > 140)
            detonationLevel = 2;

        return detonationLevel;
    }

    private void detonation(PlayerEntity userIn, ItemStack abilityStackIn)
    {
        int detonationLevel = getDetonationLevel(userIn, abilityStackIn);

        // Radius factor: levels 2, 3 and 4 give 1.0, 1.5 and 2.0, and level 1 is raised from 0.5
        // to 0.7. The god form doubles it, so level 4 there gives 4.0.
        float detonationSize = detonationLevel * 0.5F;
        if(detonationLevel == 1)
            detonationSize = 0.7F;

        if(AbilityHelper.isAbilityOn(userIn, AllAbilities.LIGHTNING_GOD_FORM))
            detonationSize *= 2;

        //Knockback feature
        {
            int i = 40;
            // Candidates come from the user's bounding box grown by 2 on every side, excluding the
            // user; an entity outside that box is never pushed, whatever the radius.
            List<Entity> list = Lists.<Entity>newArrayList(userIn.field_70170_p.func_72839_b(userIn, userIn.func_174813_aQ().func_186662_g(2.0)));

            for (Entity entity : list)
            {
                double distance = MathsHelper.Distance_points_3d(userIn.func_226277_ct_(), userIn.func_226278_cu_() + (userIn.func_213302_cg() / 2), userIn.func_226281_cx_(), entity.func_226277_ct_(), entity.func_226278_cu_() + (entity.func_213302_cg() / 2), entity.func_226281_cx_());
                // The centre-to-centre distance must be under twice the radius, for example 3
                // blocks at level 3 without the god form.
                if (distance < 2 * detonationSize)
                {
                    Vector3d vector3d = new Vector3d(userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_());
                    // d6 is the distance from the user's feet to the entity's position divided by
                    // 10, so the push fades linearly and would reach zero at 10 blocks.
                    double d6 = (double) MathHelper.func_76133_a(entity.func_195048_a(vector3d)) / 10;
                    if (d6 <= 1.0D)
                    {
                        double d5 = entity.func_226277_ct_() - userIn.func_226277_ct_();
                        // The vertical offset is measured to the eye height, except for TNT, which
                        // uses its base position.
                        double d7 = (entity instanceof TNTEntity ? entity.func_226278_cu_() : entity.func_226280_cw_()) - userIn.func_226278_cu_();
                        double d9 = entity.func_226281_cx_() - userIn.func_226281_cx_();
                        double d13 = (double) MathHelper.func_76133_a(d5 * d5 + d7 * d7 + d9 * d9);
                        // A zero length means the entity sits exactly on the user's position;
                        // skipping it avoids dividing by zero.
                        if (d13 != 0.0D)
                        {
                            d5 = d5 / d13;
                            d7 = d7 / d13;
                            d9 = d9 / d13;
                            double d14 = Explosion.func_222259_a(vector3d, entity);
                            // Strength is the falloff times how exposed the entity is to the
                            // user's position. For example, at 3 blocks with full exposure d6 =
                            // 0.3 and d10 = 0.7.
                            double d10 = (1.0D - d6) * d14;
                            double d11 = d10;

                            if (entity instanceof LivingEntity)
                            {
                                // Living targets have the strength reduced by blast protection,
                                // and they get a shock with amplifier argument 1 lasting 20 ticks
                                // times a random 2 to 5.
                                d11 = ProtectionEnchantment.func_92092_a((LivingEntity) entity, d10);
                                AbilityHelper.addPlayerEffect((LivingEntity) entity, EffectsInit.electric_shock_effect.get(), 20*MathsHelper.Random_int(2,5), 1);
                            }

                            Vector3d knockback;
                            // The horizontal push is 2.5 times the strength and the vertical push
                            // 0.7 times; continuing the example, 0.7 gives 1.75 along each unit
                            // horizontal component.
                            knockback = new Vector3d(d5 * d11 * 2.5D, d7 * d11 * 0.7D, d9 * d11 * 2.5D);

                            if (entity instanceof ProjectileEntity)
                            {
                            }

                            // The push is added to the entity's current motion rather than
                            // replacing it.
                            entity.func_213317_d(entity.func_213322_ci().func_178787_e(knockback));

                            // Players also receive the same vector in a packet addressed only to
                            // them.
                            if (entity instanceof PlayerEntity)
                                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new MotionServerPacket(knockback));
                        }
                    }
                }
            }
        }

        //Sphere particles
        {
            float divide = 10;
            // Grid half-width in tenths of a block: radius 1.0 gives 20, which is ±2 blocks. With
            // step 3 each axis takes 14 values (−20 to 19), so 2744 points are tested; the god
            // form's step 7 makes the grid coarser.
            int i = (int)(20 * detonationSize);
            int incr = AbilityHelper.isAbilityOn(userIn, AllAbilities.LIGHTNING_GOD_FORM) ? 7 : 3;
            for (int x = -i; x <= i; x+=incr)
            {
                for (int y = -i; y <= i; y+=incr)
                {
                    for (int z = -i; z <= i; z+=incr)
                    {
                        Vector3d blockpos = new Vector3d(userIn.func_226277_ct_() + (float)x/divide, userIn.func_226278_cu_() + (userIn.func_213302_cg() / 2) + (float)y/divide, userIn.func_226281_cx_() + (float)z/divide);

                        double distance = MathsHelper.Distance_points_3d(0, 0, 0, (float)x/divide, (float)y/divide, (float)z/divide);
                        // Only points between 1.5 and 2 times the radius survive, which forms a
                        // hollow shell centred at the user's mid-height; at radius 1.0 that is 1.5
                        // to 2 blocks out.
                        if(distance < 2 * detonationSize && distance > 1.5F * detonationSize)
                           ((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(), blockpos.func_82615_a(), blockpos.func_82617_b(), blockpos.func_82616_c(), 0 , 0.0, 0.0, 0.0, 0);
                    }
                }
            }
        }
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) { return 25; }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) { return 15; }

    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }
}
