/*
 * Implements the phoenix fruit's riptide-style dash. It reuses AbstractRiptideDash for the dash
 * itself and adds phoenix-specific start rules and visuals. The constructor only tunes inherited
 * fields. canStart limits use to a phoenix transformation, onPassive adds flame particles on top
 * of each inherited passive tick, and onResolve ends the dash with a blue flame ring. Every
 * particle call casts the player's world to ServerWorld, so these hooks must run on the server.
 */
package fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix;

import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractRiptideDash;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.world.server.ServerWorld;

public class PhoenixRiptideDash extends AbstractRiptideDash implements IDevilFruitAbility, IConditionAbility  {
	
	/**
	 * Tuning values read by AbstractRiptideDash; hits deal between 3.5 and 6.5 damage, and the hit
	 * box is widened by 1.4.
	 */
	public PhoenixRiptideDash() {
		this.maxUseTime = 8;
		this.speed =  2.2f;
		this.minDamage = 3.5f;
		this.maxDamage = 6.5f;
		this.repulsiveStrenght = 2.f;
		this.boxExpansion = 1.4f;
	}

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
		// Either the hybrid or the full phoenix form is accepted, but never while PHOENIX_BRAND is
		// active.
		return (AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.hybrid_phoenix_body_entity.get())
				|| AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.phoenix_entity.get()))
				&& !AbilityHelper.isAbilityOn(utilisateur, AllAbilities.PHOENIX_BRAND);
	}

	@Override
	public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn) {
		// super runs first, so the inherited resolution completes before the ring effect is
		// spawned at the player's position.
		super.onResolve(userIn, abilityStackIn);
		((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.blue_flames_ring_particle.get(), userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_(), 0, 0d, 0d, 0d, 0);
	}
	
	@Override
	public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
		super.onPassive(utilisateur, abilityStack);
		// Fires only when field_70173_aa is a multiple of 5, and not at all while func_82150_aj
		// returns true, which thins out the particle load.
		if(utilisateur.field_70173_aa%5 == 0 && !utilisateur.func_82150_aj()) {
			// Each burst places 50 random points in a 1 x 2 x 1 column over the player's feet; for
			// example, x = 0.3, y = 1.2 puts a point 0.3 along x and 1.2 above the feet.
			for (int i = 0; i < 50; i++) {
				float x = MathsHelper.Random_float(-0.5f, 0.5f);		// On calcule la position x, y et z du point où spawnera la particule
				float y = MathsHelper.Random_float(0, 2);
				float z = MathsHelper.Random_float(-0.5f, 0.5f);
				
				float negateX = 0f;
				float negateY = 0f;
				float negateZ = 0f;
				
				
				((ServerWorld)utilisateur.field_70170_p).func_195598_a(ParticlesInit.yellow_fire.get(), utilisateur.func_226277_ct_()+x, utilisateur.func_226278_cu_()+y, utilisateur.func_226281_cx_()+z, 1, 0.1f*negateX, 0.1f*negateY, 0.1f*negateZ, 0.1f);
				((ServerWorld)utilisateur.field_70170_p).func_195598_a(ParticleTypes.field_239811_B_, utilisateur.func_226277_ct_()+x, utilisateur.func_226278_cu_()+y, utilisateur.func_226281_cx_()+z, 4, 0.1f*negateX, 0.1f*negateY, 0.1f*negateZ, 0.1f);
			}
			
		}
		
	}
	
	/**
	 * Cooldown and energy cost are constants and do not depend on the player or the stack.
	 */
	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
		return 18;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		return 15;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.TORI_TORI_NO_MI_PHOENIX;
	}

}
