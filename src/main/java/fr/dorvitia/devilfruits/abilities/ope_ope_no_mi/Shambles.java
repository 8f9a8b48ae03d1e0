/*
 * Implements a two-target swap ability that keeps its picks in the ability item's tag compound.
 * Each activation that does not yet have both slots filled picks one target and stores it in
 * target1 and then target2 through selectTarget. A sneaking user picks itself. Otherwise the pick
 * is the first entity in the active room inside the box spanned by the look ray, or failing that,
 * the movable block the ray hits. Once both slots hold targets, the next activation that canStart
 * allows swaps them according to their entity/block combination and calls stopAbility. Entity
 * targets are reported to the user's client by EntityTagServerPacket, with the flag false after a
 * pick and true in onEnd, which then clears both slots.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IMultiActivationAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.EntityTagServerPacket;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.PacketDistributor;

public class Shambles extends AbstractAbility  implements IDevilFruitAbility, IMultiActivationAbility {

	/**
	 * These are the tag keys for the two target slots. Each slot is a compound whose type string
	 * equals type_entity or type_block.
	 */
	public static String target1 = "target1";
	public static String target2 = "target2";
	public static String type = "type";
	/**
	 * type_entity is also the key of the int entity id inside a slot, and type_block is the key of
	 * the nested block position compound, so a slot's type string names the key its payload sits
	 * under.
	 */
	public static String type_entity = "entity";
	public static String type_block = "blockpos";
	
	/**
	 * For each slot holding an entity, this sends the user's client a shambles_target packet for
	 * that entity id with the flag true. The user must be a ServerPlayerEntity, or the cast in the
	 * lambda fails.
	 */
	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
		CompoundNBT tags = abilityStack.func_196082_o();
		if(tags.func_74764_b(target1) && tags.func_74775_l(target1).func_74779_i(type).equals(type_entity)) {
			int id = tags.func_74775_l(target1).func_74762_e(type_entity);
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new EntityTagServerPacket(id, "shambles_target", true));
		}
		if(tags.func_74764_b(target2) && tags.func_74775_l(target2).func_74779_i(type).equals(type_entity)) {
			int id = tags.func_74775_l(target2).func_74762_e(type_entity);
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new EntityTagServerPacket(id, "shambles_target", true));
		}
		// Both slots are removed whether they held entities or blocks, so the next use starts from
		// an empty selection.
		tags.func_82580_o(target1);
		tags.func_82580_o(target2);
	}
	
	/**
	 * A start is allowed only while the user stands in its own active room. A sneaking user with
	 * both slots already filled is refused, so the swap can only run from a non-sneaking
	 * activation.
	 */
	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
		boolean isInRoom = AbilityHelper.isInActiveRoom(utilisateur, utilisateur);
		if(isInRoom) {
			if(utilisateur.func_225608_bj_() && abilityStack.func_196082_o().func_74764_b(target1) && abilityStack.func_196082_o().func_74764_b(target2)) {return false;}
			return true;
		}
		return false;
	}
	
	/**
	 * This method runs in one of two modes: with both slots filled it performs the swap and ends
	 * the ability, otherwise it adds one pick. The swap re-reads every entity by id and every
	 * block state from the world, so a despawned entity or a block that can no longer be moved
	 * makes its branch do nothing.
	 */
	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
		super.onResolve(utilisateur, abilityStack);
		
		if(abilityStack.func_196082_o().func_74764_b(target1) && abilityStack.func_196082_o().func_74764_b(target2)) {
			CompoundNBT target1Tag = abilityStack.func_196082_o().func_74775_l(target1);
			CompoundNBT target2Tag = abilityStack.func_196082_o().func_74775_l(target2);
			
			// When both slots hold entities, each must still exist and be inside the user's active
			// room before Teleport_entity_to_entity runs.
			if(target1Tag.func_74779_i(type).equals(type_entity) && target2Tag.func_74779_i(type).equals(type_entity)) {
				Entity target1 = utilisateur.field_70170_p.func_73045_a(target1Tag.func_74762_e(type_entity));
				Entity target2 = utilisateur.field_70170_p.func_73045_a(target2Tag.func_74762_e(type_entity));
				if(target1 != null && target2 != null) {
					if(AbilityHelper.isInActiveRoom(target1, utilisateur) && AbilityHelper.isInActiveRoom(target2, utilisateur)) {
						AbilityHelper.Teleport_entity_to_entity(target1, target2);
						// Sounds play at each target's position read after the helper call, at
						// volume 0.5. The pitch is 2.6 plus 0.8 times the difference of two random
						// floats in [0,1), which keeps it between 1.8 and 3.4. For draws of 0.9
						// and 0.4 the pitch is 2.6 + 0.5 × 0.8 = 3.0.
						utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, target1.func_226277_ct_(), target1.func_226278_cu_(), target1.func_226281_cx_(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
						utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, target2.func_226277_ct_(), target2.func_226278_cu_(), target2.func_226281_cx_(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
					}
				}
			}
			else if(target1Tag.func_74779_i(type).equals(type_entity) && target2Tag.func_74779_i(type).equals(type_block)) {
				// With an entity then a block, the block's current state must pass Can_move_block
				// and is passed to Teleport_entity_to_block along with the entity.
				Entity target1 = utilisateur.field_70170_p.func_73045_a(target1Tag.func_74762_e(type_entity));
				BlockPos target2 = NBTUtil.func_186861_c(target2Tag.func_74775_l(type_block));
				if(target1 != null) {
					if(AbilityHelper.Can_move_block(utilisateur.field_70170_p.func_180495_p(target2))) {
						if(AbilityHelper.isInActiveRoom(target1, utilisateur) && AbilityHelper.isInActiveRoom(target2, utilisateur)) {
							AbilityHelper.Teleport_entity_to_block(target1, target2, utilisateur.field_70170_p.func_180495_p(target2));
							utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, target1.func_226277_ct_(), target1.func_226278_cu_(), target1.func_226281_cx_(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
							utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, target2.func_177958_n(), target2.func_177956_o(), target2.func_177952_p(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
						}
					}
				}
			}
			else if(target1Tag.func_74779_i(type).equals(type_block) && target2Tag.func_74779_i(type).equals(type_entity)) {
				// This mirrors the previous case, with the entity from target2 passed first so the
				// helper always gets entity then block, whichever slot holds which.
				BlockPos target1 = NBTUtil.func_186861_c(target1Tag.func_74775_l(type_block));
				Entity target2 = utilisateur.field_70170_p.func_73045_a(target2Tag.func_74762_e(type_entity));
				if(target2 != null) {
					if(AbilityHelper.Can_move_block(utilisateur.field_70170_p.func_180495_p(target1))) {
						if(AbilityHelper.isInActiveRoom(target1, utilisateur) && AbilityHelper.isInActiveRoom(target2, utilisateur)) {
							AbilityHelper.Teleport_entity_to_block(target2, target1, utilisateur.field_70170_p.func_180495_p(target1));
							utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, target1.func_177958_n(), target1.func_177956_o(), target1.func_177952_p(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
							utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, target2.func_226277_ct_(), target2.func_226278_cu_(), target2.func_226281_cx_(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
						}
					}
				}
			}
			else {
				// Any remaining combination is read as two block positions. Both must be movable
				// and inside the room, and both states are read before Teleport_block_to_block
				// runs, so it receives them as they were before the move.
				BlockPos target1 = NBTUtil.func_186861_c(target1Tag.func_74775_l(type_block));
				BlockPos target2 = NBTUtil.func_186861_c(target2Tag.func_74775_l(type_block));
				if(AbilityHelper.Can_move_block(utilisateur.field_70170_p.func_180495_p(target1)) && AbilityHelper.Can_move_block(utilisateur.field_70170_p.func_180495_p(target2))) {
					if(AbilityHelper.isInActiveRoom(target1, utilisateur) && AbilityHelper.isInActiveRoom(target2, utilisateur)) {
						AbilityHelper.Teleport_block_to_block(utilisateur.field_70170_p, target1, utilisateur.field_70170_p.func_180495_p(target1), target2, utilisateur.field_70170_p.func_180495_p(target2));
						utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, target1.func_177958_n(), target1.func_177956_o(), target1.func_177952_p(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
						utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, target2.func_177958_n(), target2.func_177956_o(), target2.func_177952_p(), SoundsInit.shambles_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
					}
				}
			}

			// This is reached whenever both slots were set, even if no teleport happened, so a
			// failed swap still ends the ability.
			AllAbilities.stopAbility(utilisateur, abilityStack);
		}
		else {
			
			// Sneaking picks the user as the target. If target1 already holds the user's own id,
			// the ability stops instead, so a second sneak with only the user selected ends it.
			if(utilisateur.func_225608_bj_()) {
				if(abilityStack.func_196082_o().func_74764_b(target1) && abilityStack.func_196082_o().func_74775_l(target1).func_74779_i(type).equals(type_entity)) {
					int id = abilityStack.func_196082_o().func_74775_l(target1).func_74762_e(type_entity);
					if(utilisateur.func_145782_y() == id) {
						AllAbilities.stopAbility(utilisateur, abilityStack);
						return;
					}
				}
				// Returning here skips the ray pick and the packet sends below, so a sneak pick
				// sends no packet in this activation.
				selectTarget(abilityStack, utilisateur);
				return;
			}
			
			// The ray starts one unit ahead of the eyes, because the look vector is added to the
			// eye position. It ends 70 units along the look direction from the feet position, hits
			// blocks by outline and is stopped by any fluid.
			double max_dist = 70D;
			
			Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
			Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
			
			BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY, utilisateur));
			
			// Entities are gathered from the axis-aligned box whose corners are the ray start and
			// the hit point. An entity inside that box but off the line of sight can therefore
			// still be picked, and the query excludes the user.
			AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e());
			List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, collide);
			
			// A block is only considered when no entity lies along the ray
			if(!list.isEmpty()) {
				// Only the first listed entity inside the user's active room is picked. If none
				// qualify, nothing is picked and the block under the ray is not tried either.
				for(Entity target : list) {
					if(target != utilisateur) {
						if(AbilityHelper.isInActiveRoom(target, utilisateur)) {
							selectTarget(abilityStack, target);
							break;
						}
					}
				}
			}
			else {
				// A block is picked only if it lies inside the room and Can_move_block accepts its
				// current state.
				BlockPos blockpos = raytracecontext.func_216350_a();
				if(AbilityHelper.isInActiveRoom(blockpos, utilisateur) && AbilityHelper.Can_move_block(utilisateur.field_70170_p.func_180495_p(blockpos))) {
					selectTarget(abilityStack, blockpos);
				}
			}
			
			// After a ray pick, every slot holding an entity is reported with the flag false, so
			// an entity stored earlier is sent again on each later activation.
			CompoundNBT tags = abilityStack.func_196082_o();
			if(tags.func_74764_b(target1) && tags.func_74775_l(target1).func_74779_i(type).equals(type_entity)) {
				int id = tags.func_74775_l(target1).func_74762_e(type_entity);
				DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new EntityTagServerPacket(id, "shambles_target", false));
			}
			if(tags.func_74764_b(target2) && tags.func_74775_l(target2).func_74779_i(type).equals(type_entity)) {
				int id = tags.func_74775_l(target2).func_74762_e(type_entity);
				DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new EntityTagServerPacket(id, "shambles_target", false));
			}
		}
	}
	
	/**
	 * This fills target1 if it is empty, otherwise target2 if that is empty, and does nothing when
	 * both are filled. An entity whose id already sits in target1 is not stored again, while a
	 * block in target1 never stops an entity. Example: with target1 = entity 42, picking 42 again
	 * changes nothing, and picking 57 stores 57 in target2.
	 */
	private void selectTarget(ItemStack abilityStack, Entity target) {
		CompoundNBT tags = abilityStack.func_196082_o();
		if(!tags.func_74764_b(target1)) {
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74778_a(type, type_entity);
			nbt.func_74768_a(type_entity, target.func_145782_y());
			tags.func_218657_a(target1, nbt);
		}
		else if(!tags.func_74764_b(target2)) {
			CompoundNBT target1Tag = tags.func_74775_l(target1);
			if(target1Tag.func_74779_i(type).equals(type_entity)) {
				if(target1Tag.func_74762_e(type_entity) != target.func_145782_y()) {
					CompoundNBT nbt = new CompoundNBT();
					nbt.func_74778_a(type, type_entity);
					nbt.func_74768_a(type_entity, target.func_145782_y());
					tags.func_218657_a(target2, nbt);
				}
			}
			else {
				CompoundNBT nbt = new CompoundNBT();
				nbt.func_74778_a(type, type_entity);
				nbt.func_74768_a(type_entity, target.func_145782_y());
				tags.func_218657_a(target2, nbt);
			}
		}
	}
	
	/**
	 * Slot rules are the same as in the entity overload, but block positions are compared instead
	 * of ids. Re-picking the block already in target1 is ignored, while an entity in target1
	 * always lets the block into target2.
	 */
	private void selectTarget(ItemStack abilityStack, BlockPos target) {
		CompoundNBT tags = abilityStack.func_196082_o();
		if(!tags.func_74764_b(target1)) {
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74778_a(type, type_block);
			nbt.func_218657_a(type_block, NBTUtil.func_186859_a(target));
			tags.func_218657_a(target1, nbt);
		}
		else if(!tags.func_74764_b(target2)) {
			CompoundNBT target1Tag = tags.func_74775_l(target1);
			if(target1Tag.func_74779_i(type).equals(type_block)) {
				if(!NBTUtil.func_186861_c(target1Tag.func_74775_l(type_block)).equals(target)) {
					CompoundNBT nbt = new CompoundNBT();
					nbt.func_74778_a(type, type_block);
					nbt.func_218657_a(type_block, NBTUtil.func_186859_a(target));
					tags.func_218657_a(target2, nbt);
				}
			}
			else {
				CompoundNBT nbt = new CompoundNBT();
				nbt.func_74778_a(type, type_block);
				nbt.func_218657_a(type_block, NBTUtil.func_186859_a(target));
				tags.func_218657_a(target2, nbt);
			}
		}
	}
	
	/**
	 * The cost is a flat 5, independent of the user or the stack.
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
