/*
 * Fires a giant fist projectile from the player's eye line, with a launch sound and a ring
 * particle in front of them. It keeps FireBall's order: AbstractAbility.onResolve first, then
 * build, aim, size and spawn, then the effects. The fist is told whether FIRE_FORM is active, and
 * its colour string decides which ring particle is shown.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.projectiles.ball.fireball.FireBallEntity;
import fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire.GiantFistEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class FireFist extends AbstractAbility implements IDevilFruitAbility {

	/**
	 * This protected colour is passed to the fist and also chooses the ring particle in onResolve.
	 */
	protected String fistBallColor = FireBallEntity.RED_COLOR;
	protected IParticleData ringParticle = (IParticleData)  ParticlesInit.fire_ring_particle.get();

	@Override
	public AllDevilFruits getAbilityDevilFruit() { return AllDevilFruits.MERA_MERA_NO_MI; }

	@Override
	public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn) {
		super.onResolve(userIn, abilityStackIn);
		// The start point lies along the look direction, with up to 0.5 random jitter on x and z.
		float x = (float) (userIn.func_70040_Z().field_72450_a + MathsHelper.Random_float((float)-0.5, (float)0.5));
		float z = (float) (userIn.func_70040_Z().field_72449_c + MathsHelper.Random_float((float)-0.5, (float)0.5));
		Vector3d motion = userIn.func_70040_Z();
		// The boolean argument records whether FIRE_FORM is on for this user at cast time.
		GiantFistEntity fire_fist = new GiantFistEntity(userIn, userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + userIn.func_70047_e(), userIn.func_226281_cx_() + z, AbilityHelper.isAbilityOn(userIn, AllAbilities.FIRE_FORM), fistBallColor);
		fire_fist.func_70186_c(
				motion.field_72450_a,
				motion.field_72448_b,
				motion.field_72449_c,
				3.0f,
				0.5f
				);
		fire_fist.func_70012_b(fire_fist.func_226277_ct_(), fire_fist.func_226278_cu_(), fire_fist.func_226281_cx_(), userIn.field_70759_as, userIn.field_70125_A);
		fire_fist.explosionSize = 4f;
		userIn.field_70170_p.func_217376_c(fire_fist);
		// The pitch is 2.6 plus a random value between -0.8 and 0.8, so it ranges from 1.8 to 3.4.
		userIn.field_70170_p.func_184148_a((PlayerEntity)null, userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_(), SoundsInit.fire_projectile_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (userIn.field_70170_p.field_73012_v.nextFloat() - userIn.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
        // The +90 degree shift turns yaw into the facing direction, so the ring sits 2.5 blocks
        // ahead at eye height for level aim; yaw 90 gives x = -2.5 and z close to 0.
        float yaw = (float) ((userIn.field_70759_as + 90) * ((Math.PI) / 180.0F));
        float pitch = (float) ((userIn.field_70125_A + 90) * ((Math.PI) / 180.0F));
        x = (float) ((2.5f)*Math.cos(yaw));
        float y = (float) (((2.5f)*Math.cos(pitch)) + userIn.func_70047_e());
        z = (float) ((2.5f)*Math.sin(yaw));
        // The red colour gives the fire ring; any other string gives the blue flames ring.
        IParticleData particle = this.fistBallColor.equals(FireBallEntity.RED_COLOR) ? (IParticleData)  ParticlesInit.fire_ring_particle.get() : (IParticleData) ParticlesInit.blue_flames_ring_particle.get();
        ((ServerWorld) userIn.field_70170_p).func_195598_a(particle, userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0, 0, 0, 0);
	}
	
	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) { return 40; }

	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack) { return 70; }
}
