/*
 * Phoenix attacks whose behaviour is chosen by the string stored under ABILITY_TYPE_KEY in data.
 * The first tick with the owner present applies two attack-damage modifiers (plus a forward launch
 * for the crash punch), blocks sneaking through a tag packet, and sets already_set so this runs
 * once; because data is saved, a reload does not repeat it. Later ticks hit nearby entities for
 * the punch or the barrage, and resolve removes both modifiers and lifts the sneak block.
 */
package fr.dorvitia.devilfruits.world.phenomenon.timedabilities;

import com.google.common.collect.Lists;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

public class TimedHybridPhoenixAttacks extends TimedAbility {
	/**
	 * Key under which data holds one of the three type strings below; any other value gets only
	 * the setup and the reset.
	 */
	public static String ABILITY_TYPE_KEY = "phoenix_ability";
	public static String CRASH_PUNCH = "phoenix_crash_punch";
	public static String CRASH_KICK = "phoenix_crash_kick";
	public static String BARRAGE = "phoenix_barrage";
	
	public TimedHybridPhoenixAttacks(int timerIn, UUID uuid) {
		super(timerIn, uuid);
	}
	
	public TimedHybridPhoenixAttacks(int timerIn, UUID uuid, EntityType<?> type) {
		super(timerIn, uuid);
		this.data.func_218657_a("type", NBTHelper.writeEntityType(type));
	}

	@Override
	public void tick(World world) {
		super.tick(world);
		
		if (world.func_217371_b(this.getUUID()) != null) {
			PlayerEntity player = world.func_217371_b(this.getUUID());
			
			if (!this.data.func_74764_b("already_set")) {	//sets the damages and knockback
				
				DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)world.func_217371_b(this.getUUID())), new PlayerTagServerPacket(this.getUUID(), "zoan_cannot_sneak", false));
				
				
				float additionalAttackAdd = 0.0f;
				float additionalAttackMul = 1.0f;
			
				// Kick and barrage get +3 added and 0.04761905 as the multiply-base amount; punch
				// gets +6 and 0.5; other types pass 0 and 1.
				if (this.data.func_74779_i(ABILITY_TYPE_KEY).equals(CRASH_KICK) || this.data.func_74779_i(ABILITY_TYPE_KEY).equals(BARRAGE)) {
					additionalAttackAdd = 3.0f;
					additionalAttackMul = 0.04761905F;
				} else if (this.data.func_74779_i(ABILITY_TYPE_KEY).equals(CRASH_PUNCH)) {
					additionalAttackAdd = 6.0f;
					additionalAttackMul = 0.5f;
					
					float speed = 1.0f;
					// Launch along the unit look vector at speed 1; the same vector is sent to the
					// client in a MotionServerPacket.
					Vector3d vec = player.func_70040_Z().func_216372_d(speed, speed, speed);
					player.func_213317_d(vec);
					DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new MotionServerPacket(vec));
				}
				
				// The modifiers are registered with data under the keys attack_uuid_add and
				// attack_uuid_mul, which resolve passes again to reset them.
				AbstractAbility.modifyAttribute(world.func_217371_b(this.getUUID()), this.data, "attack_uuid_add", "Hybrid Phoenix Timed Attack - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, additionalAttackAdd);
				AbstractAbility.modifyAttribute(world.func_217371_b(this.getUUID()), this.data, "attack_uuid_mul", "Hybrid Phoenix Timed Attack - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_BASE, additionalAttackMul);
				
				this.data.func_74774_a("already_set", (byte) 0x00);
			}
			
			if (this.data.func_74779_i(ABILITY_TYPE_KEY).equals(CRASH_PUNCH)) {
				float repulsiveStrenght = 1.0f;
				float boxExpansion = 1.0f;
				List<Entity> list = Lists.newArrayList(player.field_70170_p.func_72839_b(player, player.func_174813_aQ().func_186662_g(boxExpansion)));
				for (Entity entity : list) {
					// A zero-damage hit with the thrust source acts as a check: only entities that
					// accept it receive the player's real attack and a push of one unit along the
					// look direction.
					if (entity.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.THRUST_PLAYER, player), 0.0F)) {
						player.func_71059_n(entity);
								
						Vector3d motion = entity.func_213322_ci().func_178787_e(player.func_70040_Z().func_216372_d(repulsiveStrenght, repulsiveStrenght, repulsiveStrenght));
						entity.func_213317_d(motion);
						if (entity instanceof ServerPlayerEntity) {
							DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new MotionServerPacket(motion));
						}
					}
				}
				// Server side only, on the tick the timer reaches 5, one ring particle is spawned
				// 2.5 blocks out. Yaw and pitch are shifted by 90 degrees, so yaw 0 and pitch 0
				// give x 0, z 2.5 and y at eye height.
				if (!world.field_72995_K && this.getTimer() == 5) {
					float yaw = (float) ((player.field_70759_as + 90.0f) * (Math.PI / 180.0d));
					float pitch = (float) ((player.field_70125_A + 90.0f) * (Math.PI / 180.0d));
					float x = (float) (2.5d * Math.cos(yaw));
					float y = (float) (2.5d * Math.cos(pitch) + player.func_70047_e());
					float z = (float) (2.5d * Math.sin(yaw));
					
					((ServerWorld) player.field_70170_p).func_195598_a((IParticleData) ParticlesInit.blue_flames_ring_particle.get(), player.func_226277_ct_() + x, player.func_226278_cu_() + y, player.func_226281_cx_() + z, 0, 0.0d, 0.0d, 0.0d, 0.0d);
				}
				return;
			}
			
			else if (this.data.func_74779_i(ABILITY_TYPE_KEY).equals(BARRAGE)) {
				// The box lies between 0.5 and 1.5 blocks ahead of the feet along the look
				// direction and is widened by one block on every side by the two expand calls.
				AxisAlignedBB box = new AxisAlignedBB(
						player.func_70040_Z().func_216372_d(0.5d, 0.5d, 0.5d).func_178787_e(player.func_213303_ch()),
						player.func_70040_Z().func_216372_d(1.5d, 1.5d, 1.5d).func_178787_e(player.func_213303_ch()));
				List<Entity> list = Lists.newArrayList(player.field_70170_p.func_72839_b(player,
						box.func_72321_a(-1.0d, -1.0d, -1.0d).func_72321_a(1.0d, 1.0d, 1.0d)));
				for (Entity entity : list) {
					if (entity.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.THRUST_PLAYER, player), 0.0F)) {
						
						int numberOfBlowPerSecond = 10;
						// 20/10 = 2, so blows land on even timer values: ten per second at twenty
						// ticks per second.
						if (this.getTimer() % (20/numberOfBlowPerSecond) == 0) {
							// Resetting the target's hurt-resistance time to 10 and the swing
							// timer to 100 lets the following attack land at full strength right
							// after the check hit.
							entity.field_70172_ad = 10;
							player.field_184617_aD = 100;
							player.func_71059_n(entity);
						}
					}
				}
				return;
			}
			
			
		}
	}

	@Override
	public void resolve(World world) {
		if (world.func_217371_b(this.getUUID()) != null) {
			AbstractAbility.resetAttributeModifier(world.func_217371_b(this.getUUID()), this.data, "attack_uuid_add", Attributes.field_233823_f_);
			AbstractAbility.resetAttributeModifier(world.func_217371_b(this.getUUID()), this.data, "attack_uuid_mul", Attributes.field_233823_f_);
			
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)world.func_217371_b(this.getUUID())), new PlayerTagServerPacket(this.getUUID(), "zoan_cannot_sneak", true));
			
		}
	}

}
