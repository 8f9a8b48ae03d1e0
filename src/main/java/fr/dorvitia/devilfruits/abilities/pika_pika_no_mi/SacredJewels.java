/*
 * Runs a channelled light attack. onStart plays a sound and shows one glint 2.5 blocks in front of
 * the user's eyes. Each onLoad tick then swings the main hand, launches a LightParticleEntity
 * along the look direction, charges energy outside creative mode, cancels vertical motion and
 * refreshes the glint on a short countdown. The two hooks share the "particle_timer" int in the
 * stack's tag, so onStart must run first to seed it.
 */
package fr.dorvitia.devilfruits.abilities.pika_pika_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.projectiles.simple.LightParticleEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

public class SacredJewels extends AbstractAbility implements IDevilFruitAbility {

    public SacredJewels() {
        // The load phase is given 182 - 30 = 152 ticks.
        maxLoadTimer = 182 - 30;
    }

    @Override
    public void onStart(PlayerEntity userIn, ItemStack abilityStackIn) {
        super.onStart(userIn, abilityStackIn);

        // The sound plays at the user's position. Its pitch is 2.6 plus the difference of two
        // random floats scaled by 0.8, so it falls between 1.8 and 3.4.
        userIn.field_70170_p.func_184148_a((PlayerEntity) null, userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_(),
                (SoundEvent) SoundsInit.sacred_jewels.get(), SoundCategory.AMBIENT, 0.5f,
                2.6F + (userIn.field_70170_p.field_73012_v.nextFloat() - userIn.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

        // Ninety degrees are added before converting to radians so that cos and sin of the result
        // point in front of the user. For example, a head yaw of 0 gives 90°, so the x offset is 0
        // and the z offset is 2.5.
        float yaw = (float)((userIn.field_70759_as + 90) * (Math.PI / 180));
        float pitch = (float)((userIn.field_70125_A + 90) * (Math.PI / 180));

        float particle_offset_x = (float) (2.5F * Math.cos(yaw));
        // At pitch 0 the cosine of 90° is 0, so the glint sits at eye height. Looking straight up
        // (pitch -90) gives cos(0) = 1, which puts it 2.5 blocks above the eyes.
        float particle_offset_y = (float) (2.5F * Math.cos(pitch) + userIn.func_70047_e());
        float particle_offset_z = (float) (2.5F * Math.sin(yaw));

        ((ServerWorld) userIn.field_70170_p).func_195598_a((IParticleData) ParticlesInit.jewels_light_glint_particle.get(),
                userIn.func_226277_ct_() + particle_offset_x, userIn.func_226278_cu_() + particle_offset_y, userIn.func_226281_cx_() + particle_offset_z,
                0, 0, 0, 0, 0);

        // Seeds the countdown that onLoad decrements. Without it, the first onLoad would read a
        // missing key.
        abilityStackIn.func_77978_p().func_74768_a("particle_timer", 3);
    }

    @Override
    public void onLoad(PlayerEntity userIn, ItemStack abilityStackIn) {
        super.onLoad(userIn, abilityStackIn);

        if(loadTimer % 1 == 0) {
            userIn.func_226292_a_(Hand.MAIN_HAND, true);

            // Each jewel starts at the look vector's horizontal part plus a random spread from
            // MathsHelper, so successive jewels scatter around the aim.
            float x = (float) (userIn.func_70040_Z().field_72450_a + MathsHelper.Random_float(-1.5F, 1.5F));
            float z = (float) (userIn.func_70040_Z().field_72449_c + MathsHelper.Random_float(-1.5F, 1.5F));

            LightParticleEntity jewel = new LightParticleEntity(userIn, 0, 0, 0, userIn.field_70170_p);
            // Jewels spawn level with the top of the user's bounding box rather than at the eyes.
            jewel.func_70107_b(userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + userIn.func_213302_cg(), userIn.func_226281_cx_() + z);
            // Velocity is the look vector doubled, so a jewel travels 2 blocks per tick along the
            // aim.
            jewel.func_213317_d(userIn.func_70040_Z().func_216372_d(2.0, 2.0, 2.0));
            userIn.field_70170_p.func_217376_c(jewel);

            // Creative users are never charged. Everyone else pays getEnergyCost on each jewel.
            if(!userIn.func_184812_l_()) {
                IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
                userPowers.decreaseEnergyAmount(this.getEnergyCost(userIn, abilityStackIn));
            }
        }

        // Keeps horizontal momentum but zeroes the vertical component each tick, so the user
        // neither falls nor rises while channelling.
        Vector3d motion = new Vector3d(userIn.func_213322_ci().field_72450_a, 0, userIn.func_213322_ci().field_72449_c);
        userIn.func_213317_d(motion);
        // The same motion is sent to the user's own client so its position agrees with the server.
        // The cast assumes this runs on the server with a server player.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) userIn), new MotionServerPacket(motion));

        // Counts down 3, 2, 1, 0, -1. The glint is redrawn only once the value drops below zero
        // and is then reset to 3, so it appears every fourth tick.
        abilityStackIn.func_77978_p().func_74768_a("particle_timer", abilityStackIn.func_77978_p().func_74762_e("particle_timer") - 1);
        if (abilityStackIn.func_77978_p().func_74762_e("particle_timer") < 0) {
            float yaw = (float) ((userIn.field_70759_as + 90) * (Math.PI / 180));
            float pitch = (float) ((userIn.field_70125_A + 90) * (Math.PI / 180));

            float particle_offset_x = (float) (2.5 * Math.cos(yaw));
            float particle_offset_y = (float) (2.5 * Math.cos(pitch) + userIn.func_70047_e());
            float particle_offset_z = (float) (2.5 * Math.sin(yaw));

            ((ServerWorld) userIn.field_70170_p).func_195598_a((IParticleData) ParticlesInit.jewels_light_glint_particle.get(),
                    userIn.func_226277_ct_() + particle_offset_x, userIn.func_226278_cu_() + particle_offset_y, userIn.func_226281_cx_() + particle_offset_z,
                    0, 0, 0, 0, 0);

            abilityStackIn.func_77978_p().func_74768_a("particle_timer", 3);
        }
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        // A fixed 20-tick cooldown regardless of how long the attack was held.
        return 20;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }
}
