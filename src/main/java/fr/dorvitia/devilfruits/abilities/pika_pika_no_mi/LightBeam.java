/*
 * Two-stage ability: onStart chooses the full or weakened beam from func_225608_bj_ and, for the
 * weakened one, stores a weakened_light_beam marker on the stack's func_77978_p object. onResolve
 * plays a sound, spawns a BeamEntity of that type, clears the marker and shows one particle beside
 * the user. The beamType field carries the choice from onStart to onResolve, so onStart must run
 * first. getCooldown and getEnergyCost return 7 and 5 while the marker is present, and 30 and 10
 * otherwise.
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

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.server.ServerWorld;

public class LightBeam extends AbstractAbility implements IDevilFruitAbility, IVariantAbility{

    /**
     * Defaults to the full beam and is overwritten on each onStart, so one instance holds only the
     * latest choice.
     */
    protected String beamType = "light_beam";

    public LightBeam() {
        this.maxLoadTimer = 2;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);
        if (utilisateur.func_225608_bj_()) {
            beamType = "light_beam";
        } else {
            beamType = "weakened_light_beam";
            // The byte value is never read back; getCooldown and getEnergyCost look up only the
            // key name.
            abilityStack.func_77978_p().func_74774_a("weakened_light_beam", (byte) 0);
        }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);
        utilisateur.func_226292_a_(Hand.MAIN_HAND, true);
        
        // Pitch is 2.6 plus 0.8 times the difference of two nextFloat draws; for draws of 0.75 and
        // 0.25 it is 3.0.
        utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundsInit.light_beam.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

        BeamEntity beam = new BeamEntity(EntitiesInit.beam_entity.get(), utilisateur.field_70170_p, utilisateur, 10, 100, beamType);
        utilisateur.field_70170_p.func_217376_c(beam);
        // Clears the marker set in onStart, so the next activation starts without it.
        abilityStack.func_77978_p().func_82580_o("weakened_light_beam");

        // Example: with field_70759_as 0 and field_70125_A 0, both angles are 90 degrees, giving x
        // about 0, z 0.4 and y equal to func_70047_e().
        float yaw = (float) ((utilisateur.field_70759_as + 90) * (Math.PI / 180));
		float pitch = (float) ((utilisateur.field_70125_A + 90) * (Math.PI / 180));
		float x = (float) (0.4f * Math.cos(yaw));
		float y = (float) (0.4f * Math.cos(pitch) + utilisateur.func_70047_e());
		float z = (float) (0.4f * Math.sin(yaw));

		// The weakened beam gets the smaller particle; the cast below throws ClassCastException
		// unless field_70170_p is a ServerWorld.
		IParticleData particle;
		if (beamType.equals("weakened_light_beam")) {
			particle = ParticlesInit.small_bright_finger_tips_particle.get();
		} else {
			particle = ParticlesInit.bright_finger_tips_particle.get();
		}

		((ServerWorld) utilisateur.field_70170_p).func_195598_a(particle, utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z,
				0, 0, 0, 0, 0);
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return abilityStack.func_77978_p().func_74764_b("weakened_light_beam") ? 7 : 30;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return abilityStack.func_77978_p().func_74764_b("weakened_light_beam") ? 5 : 10;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }

    @Override
    public int getVariantIndex(PlayerEntity utilisateur, ItemStack abilityStack) {
        // Returns 1 in the same case where onStart picks the full beam, and -1 otherwise.
        return (utilisateur.func_225608_bj_()) ? 1 : -1;
    }
}
