/*
 * Launches an explosive fire ball from the player's eye line, plays a launch sound and shows a
 * ring particle in front of the player. AbstractAbility.onResolve runs first; then the projectile
 * is built, aimed, sized and added to the world before the effects.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.projectiles.ball.fireball.FireBallEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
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

public class FireBall extends AbstractAbility implements IDevilFruitAbility
{
	/**
	 * Both fields are protected and read by onResolve, so a subclass can change the ball's colour
	 * and its ring particle.
	 */
	protected String fireBallColor = FireBallEntity.RED_COLOR;
	protected IParticleData ringParticle = (IParticleData)  ParticlesInit.fire_ring_particle.get();
	
	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.MERA_MERA_NO_MI;
	}

	@Override
	public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn) { 	
		super.onResolve(userIn, abilityStackIn);
		// The spawn point is offset along the look direction with up to 0.5 random jitter on x and
		// z, while the launch itself uses the plain look vector.
		float x = (float) (userIn.func_70040_Z().field_72450_a + MathsHelper.Random_float((float)-0.5, (float)0.5));
		float z = (float) (userIn.func_70040_Z().field_72449_c + MathsHelper.Random_float((float)-0.5, (float)0.5));
		Vector3d motion = userIn.func_70040_Z();
		FireBallEntity fire_ball = new FireBallEntity(userIn, userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + userIn.func_70047_e(), userIn.func_226281_cx_() + z, fireBallColor);
		fire_ball.func_70186_c(
				motion.field_72450_a,
				motion.field_72448_b,
				motion.field_72449_c,
				3.5f,
				0.5f
				);
		// Copies the user's rotation so the ball faces the way it was shot.
		fire_ball.func_70012_b(fire_ball.func_226277_ct_(), fire_ball.func_226278_cu_(), fire_ball.func_226281_cx_(), userIn.field_70759_as, userIn.field_70125_A);
		fire_ball.explosionSize = 7f;
		userIn.field_70170_p.func_217376_c(fire_ball);
		// The sound pitch is 2.6 plus a random value between -0.8 and 0.8, so it lies between 1.8
		// and 3.4.
		userIn.field_70170_p.func_184148_a((PlayerEntity)null, userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_(), SoundsInit.fire_projectile_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (userIn.field_70170_p.field_73012_v.nextFloat() - userIn.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
        // Adding 90 degrees makes cos and sin give the horizontal facing direction, so the ring
        // sits 2.5 blocks ahead: yaw 0 gives x = 0, z = 2.5. A pitch of 0 keeps it at eye height,
        // and looking straight up (-90) lifts it 2.5 blocks.
        float yaw = (float) ((userIn.field_70759_as + 90) * ((Math.PI) / 180.0F));
        float pitch = (float) ((userIn.field_70125_A + 90) * ((Math.PI) / 180.0F));
        x = (float) ((2.5f)*Math.cos(yaw));
        float y = (float) (((2.5f)*Math.cos(pitch)) + userIn.func_70047_e());
        z = (float) ((2.5f)*Math.sin(yaw));
        ((ServerWorld) userIn.field_70170_p).func_195598_a(this.ringParticle, userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0, 0, 0, 0);
	}
	
	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack)
	{
		return 100;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		return 30;
	}
	
}
