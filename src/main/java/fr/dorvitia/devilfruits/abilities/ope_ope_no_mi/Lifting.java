/*
 * Moves a column of blocks up by 4 inside the user's active room. onResolve casts the same
 * 70-scaled ray and box as Attraction. The first entity in the box that is inside the room anchors
 * the work at its func_233580_cy_ position; otherwise the anchor is the block hit by the ray. For
 * each depth below the anchor, a block whose material is not Material.field_151586_h moves 4
 * higher. The move happens only when both positions are in the room and func_175623_d holds at the
 * destination, and the source is left as the default state of Blocks.field_150350_a.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public class Lifting extends AbstractAbility implements IDevilFruitAbility, IConditionAbility {

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item) {
		return (AbilityHelper.isInActiveRoom(utilisateur, utilisateur)) ? true : false;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.OPE_OPE_NO_MI;
	}

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack ability_item) {
		super.onResolve(utilisateur,ability_item);
		double max_dist = 70.0;
		Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
		Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
		BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY, utilisateur));
		AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e());
		boolean touch_entity=false;
		List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, collide);
		for(int i=0;i<list.size();i++) {
			if(list.get(i) instanceof Entity && list.get(i)!=utilisateur) {
				Entity target = (Entity)list.get(i);
				if(AbilityHelper.isInActiveRoom(target, utilisateur)) {
					// Depths 0 to 5 below the entity's position, six blocks in all, one more than
					// the block-hit branch scans.
					for(int index=0;index<=5;index++) {
						BlockPos target_pos = target.func_233580_cy_().func_177982_a(0, -index, 0);
						// A source outside the room skips only this depth; deeper depths are still
						// tried.
						if(AbilityHelper.isInActiveRoom(target_pos, utilisateur)) {
							BlockState target_pos_state = target.field_70170_p.func_180495_p(target_pos);
							if(target_pos_state.func_185904_a()!=Material.field_151586_h) {
								// new_pos is always exactly 4 above target_pos: depth 2 with an
								// anchor y of 64 takes the block at 62 up to 66.
								BlockPos new_pos = target.func_233580_cy_().func_177982_a(0, 4 - index, 0);
								if(AbilityHelper.isInActiveRoom(new_pos, utilisateur) && utilisateur.field_70170_p.func_175623_d(new_pos)) {
									utilisateur.field_70170_p.func_175656_a(target_pos, Blocks.field_150350_a.func_176223_P());
									utilisateur.field_70170_p.func_175656_a(new_pos, target_pos_state);
								}
							}
						}
					}
					// Set even when no block moved, so any room-valid entity in the box suppresses
					// the block-hit fallback.
					touch_entity=true;
					break;
				}
			}
		}
		if(!touch_entity) {
			// Without a qualifying entity, the anchor becomes the block position of the ray trace
			// result.
			BlockPos blockpos = raytracecontext.func_216350_a();
			// Top-down order matters: depth 4's destination is the anchor's own position, which
			// the depth-0 move has just rewritten. Reversing the loop would test that spot while
			// the original block still sits there.
			for(int index=0;index<=4;index++) {
				BlockPos target_pos = blockpos.func_177982_a(0, -index, 0);
				if(AbilityHelper.isInActiveRoom(target_pos, utilisateur)) {
					BlockState target_pos_state = utilisateur.field_70170_p.func_180495_p(target_pos);
					if(target_pos_state.func_185904_a()!=Material.field_151586_h) {
						BlockPos new_pos = blockpos.func_177982_a(0, 4 - index, 0);
						if(AbilityHelper.isInActiveRoom(new_pos, utilisateur) && utilisateur.field_70170_p.func_175623_d(new_pos)) {
							utilisateur.field_70170_p.func_175656_a(target_pos, Blocks.field_150350_a.func_176223_P());
							utilisateur.field_70170_p.func_175656_a(new_pos, target_pos_state);
						}
					}
				}
			}
		}

	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		return 10;
	}
}
