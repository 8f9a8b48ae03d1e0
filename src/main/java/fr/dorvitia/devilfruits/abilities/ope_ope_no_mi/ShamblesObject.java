/*
 * Hands the user and the block its look ray hits to Teleport_entity_to_block, provided
 * Can_move_block accepts that block and it lies in the user's active room. canStart requires the
 * user to be in that room too.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public class ShamblesObject extends AbstractAbility  implements IDevilFruitAbility, IConditionAbility{

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item) {
		return AbilityHelper.isInActiveRoom(utilisateur, utilisateur);
	}
	
	/**
	 * No entity search is made here, unlike the entity variant; only the block hit of the 70-unit
	 * ray from the same start point is used.
	 */
	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack ability_item) {
		super.onResolve(utilisateur, ability_item);
		
		double max_dist = 70D;
		
		Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
		Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
		
		BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY, utilisateur));
		
		BlockPos blockpos = raytracecontext.func_216350_a();

		if(blockpos != null) {
			if(AbilityHelper.Can_move_block(utilisateur.field_70170_p.func_180495_p(blockpos))) {
				if(AbilityHelper.isInActiveRoom(raytracecontext.func_216350_a(), utilisateur)) {
					
					// Sounds play at the user's position and at the block's integer corner
					// coordinates, both before the teleport, with the pitch fixed at 1.5.
					utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 1.5F);
					utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, blockpos.func_177958_n(), blockpos.func_177956_o(), blockpos.func_177952_p(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 1.5F);
					
					// The block state is read again at call time and passed to the helper with the
					// user as the entity to move.
					AbilityHelper.Teleport_entity_to_block(utilisateur, blockpos, utilisateur.field_70170_p.func_180495_p(blockpos));
				}
			}
		}
	}
	
	/**
	 * The cost is a flat 5, matching the other variants.
	 */
	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		return 5;
	}
	
	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.OPE_OPE_NO_MI;
	}
}
