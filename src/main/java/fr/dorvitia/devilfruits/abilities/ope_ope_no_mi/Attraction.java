/*
 * Pushes or pulls one entity found along a ray cast from the user, provided both the user and that
 * entity are inside an active room as judged by AbilityHelper.isInActiveRoom. onResolve picks the
 * branch from func_225608_bj_: true runs repulsion, false runs attraction, and getVariantIndex
 * reports the same choice as 1 or -1. Both paths build the same ray and search box, and they
 * differ only in the sign of the 0.7 scale applied to the func_70040_Z vector. Both stop at the
 * first qualifying entity. When that entity is a ServerPlayerEntity, the vector given to
 * func_213317_d is also sent to it in a MotionServerPacket.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IVariantAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.PacketDistributor;

public class Attraction extends AbstractAbility implements IDevilFruitAbility, IConditionAbility,
		 IVariantAbility {

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item) {
		// Only the user's own position is checked here; each target is checked against the user's
		// room later, during resolution.
		return (AbilityHelper.isInActiveRoom(utilisateur, utilisateur)) ? true : false;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.OPE_OPE_NO_MI;
	}

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
		super.onResolve(utilisateur, abilityStack);
		// Same test as getVariantIndex: true selects repulsion (variant 1) and false selects
		// attraction (variant -1).
		if (utilisateur.func_225608_bj_()) {
			onResolveRepulsion(utilisateur, abilityStack);
		} else {
			onResolveAttraction(utilisateur, abilityStack);
		}
	}

	public void onResolveAttraction(PlayerEntity utilisateur, ItemStack abilityStack) {
		// Reach of the ray: vec_max lies 70 times the func_70040_Z vector beyond the
		// func_213303_ch point, and the equal scale on all three axes keeps its direction.
		double max_dist = 70.0;
		Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
		Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
		// The block trace stops at the first block outline or any fluid it meets, so the search
		// box below ends there rather than at full reach.
		BlockRayTraceResult raytracecontext =  utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY, utilisateur));
		// The box takes vec_min and the hit point as opposite corners, so it is axis-aligned
		// rather than a thin ray. For a diagonal look it covers a wide volume and can catch
		// entities well off the line of sight.
		AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e());
		List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, collide);
		// List order decides which entity moves when several qualify, because the loop breaks
		// after the first match.
		for (int i = 0; i < list.size(); i++) {
			// Skips null entries and the user.
			if (list.get(i) instanceof Entity && list.get(i) != utilisateur) {
				Entity target = list.get(i);
				// Entities outside the user's active room are passed over, and the search goes on
				// to the next one.
				if (AbilityHelper.isInActiveRoom(target, utilisateur)) {
					// Scaling by -0.7 reverses the func_70040_Z vector, so the target is sent back
					// along the user's facing line; (1, 0, 0) becomes (-0.7, 0, 0). The size does
					// not depend on the target's distance.
					Vector3d target_to_user = utilisateur.func_70040_Z().func_216372_d(-0.7, -0.7, -0.7);
					target.func_213317_d(target_to_user);
					// Only server player targets get the packet; other entities receive just the
					// func_213317_d call above.
					if (target instanceof ServerPlayerEntity) {
						DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) target), new MotionServerPacket(target_to_user));
					}
					// At most one entity is moved per use.
					break;
				}
			}
		}
	}

	/**
	 * Same ray, box and first-match search as onResolveAttraction, with the sign of the scale
	 * flipped.
	 */
	public void onResolveRepulsion(PlayerEntity utilisateur, ItemStack abilityStack) {
		super.onResolve(utilisateur, abilityStack);

		double max_dist = 70.0;
		Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
		Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
		BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY, utilisateur));
		AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e());
		List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, collide);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof Entity && list.get(i) != utilisateur) {
				Entity target = list.get(i);
				if (AbilityHelper.isInActiveRoom(target, utilisateur)) {
					// A positive 0.7 keeps the func_70040_Z direction, so the target is pushed
					// away along the user's facing line; (0, 0, 1) becomes (0, 0, 0.7).
					Vector3d target_to_user = utilisateur.func_70040_Z().func_216372_d(0.7, 0.7, 0.7);
					target.func_213317_d(target_to_user);
					if (target instanceof ServerPlayerEntity) {
						DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) target), new MotionServerPacket(target_to_user));
					}
					break;
				}
			}
		}
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		return 5;
	}

	@Override
	public int getVariantIndex(PlayerEntity utilisateur, ItemStack abilityStack) {
		// Returns 1 when func_225608_bj_ is true and -1 otherwise, matching the branch taken in
		// onResolve.
		return (utilisateur.func_225608_bj_()) ? 1 : -1;
	}

}
