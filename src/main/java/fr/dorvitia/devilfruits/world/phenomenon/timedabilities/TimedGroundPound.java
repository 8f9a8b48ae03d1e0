/*
 * Ground slam resolved once, at expiry. Around the block beneath the owner it lifts random soft
 * blocks as falling blocks, then damages and pushes living entities nearby. Damage starts from the
 * owner's attack value minus the held item's additive bonus, is scaled by distance and is raised
 * by fall distance. The push uses block exposure and blast protection in the manner of an
 * explosion.
 */
package fr.dorvitia.devilfruits.world.phenomenon.timedabilities;

import com.google.common.collect.Multimap;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.enchantment.ProtectionEnchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

public class TimedGroundPound extends TimedAbility {

	public TimedGroundPound(int timerIn, UUID uuid) {
		super(timerIn, uuid);
	}
	
	public TimedGroundPound(int timerIn, UUID uuid, EntityType<?> type) {
		super(timerIn, uuid);
		this.data.func_218657_a("type", NBTHelper.writeEntityType(type));
	}


	@Override
	public void resolve(World world) {
		PlayerEntity attacker = world.func_217371_b(this.uuid);
		if (attacker != null) {
			BlockPos pos = attacker.func_233580_cy_().func_177977_b();
			Vector3d block_motion = new Vector3d(0.0d, 0.1d, 0.0d);
			
			//crack ground
			int size = 5;
			// Offsets run from -5 to 4 on each axis, giving a 10x10x10 cube of 1000 positions that
			// is not centred on pos.
			for (int x = -size ; x < size ; x++) {
				for (int y = -size ; y < size ; y++) {
					for (int z = -size ; z < size ; z++) {
						BlockPos block = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z);
						int chance = 40;
						// A block is lifted only when the roll is under 40, the block above it is
						// air, the block itself is not air, and its hardness is at most 2.5.
						if (MathsHelper.Random_int(0, 100) < chance && AbilityHelper.isAir(attacker.field_70170_p.func_180495_p(block.func_177984_a())) && !AbilityHelper.isAir(attacker.field_70170_p.func_180495_p(block)) && attacker.field_70170_p.func_180495_p(block).func_185887_b(attacker.field_70170_p, block) <= 2.5f) {
							FallingBlockEntity fallingBlock = new FallingBlockEntity(attacker.field_70170_p, block.func_177958_n() + 0.5d, block.func_177956_o() + 1, block.func_177952_p() + 0.5d, attacker.field_70170_p.func_180495_p(block));
							// A preset fall time of 400 and a 0.1 upward push start the block's
							// flight; the original block is then removed so only the entity
							// remains.
							fallingBlock.field_145812_b = 400;
							fallingBlock.func_213317_d(block_motion);
							attacker.field_70170_p.func_217376_c(fallingBlock);
							attacker.field_70170_p.func_217377_a(pos.func_177982_a(x, y, z), false);
						}
					}
				}
			}
			
			// Sum of the main-hand item's additive attack modifiers; for example, a +6 item yields
			// 6. Any multiplicative modifier replaces the sum with 1 and stops the scan.
			float currentItemDamagesModifier = 0.0f;
			
			Multimap<Attribute, AttributeModifier> attributeModifierMap = attacker.func_184614_ca().func_77973_b().getAttributeModifiers(EquipmentSlotType.MAINHAND, attacker.func_184614_ca());
			Collection<AttributeModifier> modifiers = attributeModifierMap.get(Attributes.field_233823_f_);
			for (AttributeModifier modifier : modifiers) {
				if (modifier.func_220375_c() == AttributeModifier.Operation.ADDITION) {
					currentItemDamagesModifier += modifier.func_111164_d();
				}
				if (modifier.func_220375_c() == AttributeModifier.Operation.MULTIPLY_BASE || modifier.func_220375_c() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
					currentItemDamagesModifier = 1.0f;
					break;
				}
			}
			
			// Only living entities inside the box around pos, grown by 5 blocks, are hit.
			List<Entity> entities = attacker.field_70170_p.func_175674_a(attacker, new AxisAlignedBB(pos).func_186662_g(size), (candidate) -> {
				return candidate instanceof LivingEntity;
			});
			
			for (Entity entity : entities) {
				LivingEntity livEntity = (LivingEntity) entity;
				double distance = MathsHelper.Distance_blocs(entity.func_233580_cy_(), attacker.func_233580_cy_().func_177977_b());
				
				float damages = (float)attacker.func_110148_a(Attributes.field_233823_f_).func_111126_e();
				damages -= currentItemDamagesModifier;
				
				// Distance is measured from the block under the owner: under 3.5 doubles the
				// damage, under 5 multiplies it by 1.25, under 8 by 0.8, and farther keeps the
				// base. Example: attack 7 with a +6 item gives 1; at distance 3 that becomes 2,
				// and a fall distance of 16 adds 2 for a total of 4.
				if (distance < 3.5d) {
					damages *= 2.0f;
				} else if (distance < 5.0d) {
					damages *= 1.25f;
				} else if (distance < 8.0d) {
					damages *= 0.8f;
				}
				
				if (attacker.field_70143_R > 0) {
					damages += attacker.field_70143_R / 8.0f;
				}
				 
				livEntity.func_70097_a(DamageSource.func_76365_a(attacker), damages);
				
				Vector3d attackerPos = new Vector3d(attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_());
				
				// Example: at 1.5 blocks with distance 2, the ratio is 0.5; at 3 blocks with
				// distance 3, it is 1.125 and no push applies. A distance of 0 makes the divisor
				// infinite and the ratio 0.
				double ratio = MathHelper.func_76133_a(entity.func_195048_a(attackerPos)) / (2.0d + 2.0d / distance);
				if (ratio <= 1.0d) {
					
					double dirX = entity.func_226277_ct_() - attacker.func_226277_ct_();
					// Direction runs from the owner's feet to the entity's eyes, or to its feet
					// for TNT; a zero length skips the push.
					double dirY = (entity instanceof TNTEntity ? entity.func_226278_cu_() : entity.func_226280_cw_()) - attacker.func_226278_cu_();
					double dirZ = entity.func_226281_cx_() - attacker.func_226281_cx_();
					
					double length = MathHelper.func_76133_a(dirX*dirX + dirY*dirY + dirZ*dirZ);
					if (length != 0.0D) {
						dirX = dirX / length;
						dirY = dirY / length;
						dirZ = dirZ / length;
						double exposure = Explosion.func_222259_a(attackerPos, entity);
						// impact is (1 - ratio) times block exposure, then reduced by blast
						// protection; the horizontal push is scaled by 2.5 and the vertical by
						// 0.7, and players also receive it in a MotionServerPacket.
						double impact = (1.0D - ratio) * exposure;
						double finalImpact = impact;
						if (entity instanceof LivingEntity) {
							finalImpact = ProtectionEnchantment.func_92092_a((LivingEntity)entity, impact);
						}
						Vector3d knockback = new Vector3d(dirX * finalImpact * 2.5d, dirY * finalImpact * 0.7d, dirZ * finalImpact * 2.5d);
						entity.func_213317_d(entity.func_213322_ci().func_178787_e(knockback));
						if (entity instanceof PlayerEntity) {
							DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)entity), new MotionServerPacket(knockback));
						}
					}
				}
				
			}
			
		}
	}

}
