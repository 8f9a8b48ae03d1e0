/*
 * Pheasant-beak ability of the HIE_HIE_NO_MI fruit. On resolve it adds one PheasantBeakEntity to
 * the user's world and then spawns an ice ring particle from a ServerWorld cast. The entity is
 * placed near the user at the func_70040_Z vector plus random jitter, and it receives that vector
 * scaled by 2 and whether ICE_AURA is on. Cooldown and energy cost are fixed at 30 and 35.
 */
package fr.dorvitia.devilfruits.abilities.hie_hie_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.projectiles.pheasant_beak.PheasantBeakEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class PheasantBeak extends AbstractAbility implements IDevilFruitAbility
{
	@Override
	public void onResolve(PlayerEntity userIn, ItemStack ability_item)
	{
		super.onResolve(userIn, ability_item);
		
		// The spawn offset is the func_70040_Z vector plus jitter; the bounds are asymmetric for x
		// and z (-0.5 to 1.0) but symmetric for y (-0.5 to 0.5).
		float x = (float)(userIn.func_70040_Z().field_72450_a + MathsHelper.Random_float(-0.5F, 1.0F));
		float y = (float)(userIn.func_70040_Z().field_72448_b + MathsHelper.Random_float(-0.5F, 0.5F));
		float z = (float)(userIn.func_70040_Z().field_72449_c + MathsHelper.Random_float(-0.5F, 1.0F));
		// Every axis is scaled by 2.0, so the vector passed to the entity constructor has twice
		// the length of func_70040_Z.
		final Vector3d vec = userIn.func_70040_Z().func_216372_d(2.0D, 2.0D, 2.0D);
		//Fait apparaitre le Bec de Faisan
		final PheasantBeakEntity pheasant_beak = new PheasantBeakEntity(userIn.field_70170_p, userIn, userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y + userIn.func_70047_e(), userIn.func_226281_cx_() + z, vec, AbilityHelper.isAbilityOn(userIn, AllAbilities.ICE_AURA));
		userIn.field_70170_p.func_217376_c(pheasant_beak);
		
		//Particules
		final float yaw = (float) ((userIn.field_70759_as + 90.0f) * (Math.PI/180));
    	final float pitch = (float) ((userIn.field_70125_A + 90.0f) * (Math.PI/180));
    	// x, y and z are reused here for the particle offset and overwrite the spawn offsets; the
    	// same radius-2.5 circle is used as in the other abilities.
    	x = (float)(2.5d * Math.cos(yaw));
		y = (float)(2.5d * Math.cos(pitch) + userIn.func_70047_e());
		z = (float)(2.5d * Math.sin(yaw));
		((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.ice_ring_particle.get(), userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0.0D, 0.0D, 0.0D, 0.0D);
	}

	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack)
	{
		return 30;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
	{
		return 35;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.HIE_HIE_NO_MI;
	}

}
