/*
 * Hands the user and the first entity found in its active room to Teleport_entity_to_entity. The
 * entity is searched in the box between a point just ahead of the eyes and where a 70-unit look
 * ray hits a block, and canStart requires the user itself to be in that room.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public class ShamblesEntity extends AbstractAbility  implements IDevilFruitAbility, IConditionAbility{

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item) {
		return AbilityHelper.isInActiveRoom(utilisateur, utilisateur);
	}
	
	/**
	 * The ray and entity box are built as in Shambles' picking step, with the same 70-unit range
	 * and outline and any-fluid rules.
	 */
	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack ability_item) {
		super.onResolve(utilisateur, ability_item);
		
		double max_dist = 70D;
		
		Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
		Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
		
		BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY, utilisateur));
		
		AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e());
		List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, collide);
		
		// Entities are tried in list order and the first inside the active room wins. The return
		// stops after one teleport, and if none qualifies the call ends with no sound or teleport.
		for(int i = 0; i < list.size(); i++) {
			if(list.get(i) instanceof Entity && list.get(i) != utilisateur) {
				
				Entity target = list.get(i);
				if(AbilityHelper.isInActiveRoom(target, utilisateur)) {
					// Both sounds play before the teleport, at the user's and the target's
					// positions at that moment, with a fixed pitch of 1.5.
					utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 1.5F);
					utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 1.5F);
					
					AbilityHelper.Teleport_entity_to_entity(utilisateur, target);
					return;
				}
			}
		}
	}
	
	/**
	 * The cost is a flat 5, the same as the other Shambles variants.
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
