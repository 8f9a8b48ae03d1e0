/*
 * Fires a beam whose strength depends on crouching. onStart records "beam_type" in the stack's
 * tag, "light_beam" when crouching and "weakened_light_beam" otherwise. After a two-tick load,
 * onResolve swings, plays a sound, spawns a BeamEntity carrying that type and shows a fingertip
 * particle. It then removes the tag. getCooldown and getEnergyCost read the same tag, and
 * getVariantIndex reports the crouch state.
 */
package fr.dorvitia.devilfruits.abilities.pika_pika_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.projectiles.beam.BeamEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IVariantAbility;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.server.ServerWorld;

public class WeakenedLightBeam extends AbstractAbility implements IDevilFruitAbility, IVariantAbility {

    /**
     * Selects which fingertip particle onResolve shows.
     */
    protected String beamType = "weakened_light_beam";

    public WeakenedLightBeam() {
        maxLoadTimer = 2;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);
        // The crouch state is sampled once at start. The stored tag, not a later crouch check,
        // decides the beam spawned in onResolve.
        if (utilisateur.func_225608_bj_()) {
            abilityStack.func_77978_p().func_74778_a("beam_type", "light_beam");
        } else {
            abilityStack.func_77978_p().func_74778_a("beam_type", "weakened_light_beam");
        }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);

        utilisateur.func_226292_a_(Hand.MAIN_HAND, true);

        // Pitch ranges from 1.8 to 3.4, because the difference of two random floats is scaled by
        // 0.8.
        utilisateur.field_70170_p.func_184148_a((PlayerEntity) null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(),
                (SoundEvent) SoundsInit.light_beam.get(), SoundCategory.AMBIENT, 0.5f,
                2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

        // The beam receives the stored type string. If onStart never ran, reading the key yields
        // the tag's default for a missing string.
        BeamEntity beam = new BeamEntity((EntityType) EntitiesInit.beam_entity.get(), utilisateur.field_70170_p, utilisateur,
                10, 100.0F, abilityStack.func_77978_p().func_74779_i("beam_type"));

        utilisateur.field_70170_p.func_217376_c(beam);

        float yaw = (float)((utilisateur.field_70759_as + 90) * (Math.PI / 180));
        float pitch = (float)((utilisateur.field_70125_A + 90) * (Math.PI / 180));

        // Uses the same front-of-user offset as the jewel abilities, shortened to 0.4 blocks so
        // the particle appears at the fingertips. Yaw 0 gives x 0 and z 0.4.
        float particle_offset_x = (float) (0.4F * Math.cos(yaw));
        float particle_offset_y = (float) (0.4F * Math.cos(pitch) + utilisateur.func_70047_e());
        float particle_offset_z = (float) (0.4F * Math.sin(yaw));

        IParticleData particle;
        if (beamType.equals("weakened_light_beam")) {
            particle = (IParticleData) ParticlesInit.small_bright_finger_tips_particle.get();
        } else {
            particle = (IParticleData) ParticlesInit.bright_finger_tips_particle.get();
        }

        ((ServerWorld) utilisateur.field_70170_p).func_195598_a(particle,
                utilisateur.func_226277_ct_() + particle_offset_x, utilisateur.func_226278_cu_() + particle_offset_y, utilisateur.func_226281_cx_() + particle_offset_z,
                0, 0, 0, 0, 0);

        // Clears the type so the next cast starts from onStart's choice again.
        abilityStack.func_77978_p().func_82580_o("beam_type");
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        // The weakened beam cools down in 7 ticks. The full beam, or a stack with no "beam_type"
        // key, takes 30.
        return abilityStack.func_77978_p().func_74764_b("beam_type") && abilityStack.func_77978_p().func_74779_i("beam_type").equals("weakened_light_beam") ? 7 : 30;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        // The weakened beam costs 5 energy. The full beam, or a missing key, costs 10.
        return abilityStack.func_77978_p().func_74764_b("beam_type") && abilityStack.func_77978_p().func_74779_i("beam_type").equals("weakened_light_beam") ? 5 : 10;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }

    @Override
    public int getVariantIndex(PlayerEntity utilisateur, ItemStack abilityStack) {
        // Crouching selects variant 1, matching the "light_beam" choice in onStart. Standing
        // returns -1.
        return utilisateur.func_225608_bj_() ? 1 : -1;
    }
}
