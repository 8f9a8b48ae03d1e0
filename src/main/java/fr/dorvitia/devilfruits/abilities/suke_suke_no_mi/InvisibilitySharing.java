/*
 * Extends the invisibility tag to living entities near the user and lifts it again later. Each
 * onPassive call first runs onEnd to clear everyone recorded on the previous call. It then tags
 * the entities the helper returns for a radius of 3f and records them in the stack's tag: players
 * by UUID under "uuid", other entities by integer id under "id". Both lists are keyed "0", "1" and
 * so on, with a count stored beside each. onEnd replays those records, and getEnergyCost charges
 * by their total.
 */
package fr.dorvitia.devilfruits.abilities.suke_suke_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.EntityTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.potion.Effects;
import net.minecraftforge.fml.network.PacketDistributor;

public class InvisibilitySharing extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility {
	
	@Override
	public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
		IPassiveAbility.super.onPassive(utilisateur, abilityStack);
		// Clearing first means an entity that has left the range loses the tag, while entities
		// still in range are tagged again below.
		onEnd(utilisateur, abilityStack);
		List<Entity> list = AbilityHelper.getEntityAroundPlayer(utilisateur, 3f);
		// When the helper returns null nothing is written, so the records and counts from the
		// earlier call stay in the tag and still drive getEnergyCost.
		if (list != null) {
			CompoundNBT tag = abilityStack.func_196082_o();
			CompoundNBT uuid = new CompoundNBT();
			CompoundNBT id = new CompoundNBT();
			int number_uuid = 0;
			int number_id = 0;
			for (int i=0; i<list.size(); i++) {
				// Entities that are not LivingEntity are neither tagged nor recorded.
				if (list.get(i) instanceof LivingEntity) {
					LivingEntity entity = (LivingEntity) list.get(i);
					if (entity instanceof PlayerEntity) {
						entity.func_184211_a("suke_invisibility");
						DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(((PlayerEntity) entity).func_110124_au(), "suke_invisibility", false));
						// Players are stored by UUID so they can be found again with
						// func_217371_b; keys stay consecutive because the counter rises only
						// after a write.
						uuid.func_218657_a(String.valueOf(number_uuid), NBTUtil.func_240626_a_(((PlayerEntity) entity).func_110124_au()));
						number_uuid++;
					}
					else {
						entity.func_184211_a("suke_invisibility");
						DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new EntityTagServerPacket(entity.func_145782_y(), "suke_invisibility", false));
						// Other entities are stored by integer id and looked up later with
						// func_73045_a.
						id.func_74768_a(String.valueOf(number_id), entity.func_145782_y());
						number_id++;
					}
				}
			}
			// Fresh compounds replace the previous lists entirely, even when nothing was found,
			// which leaves empty compounds and zero counts.
			tag.func_218657_a("uuid", uuid);
			tag.func_218657_a("id", id);
			tag.func_74768_a("number_uuid", number_uuid);
			tag.func_74768_a("number_id", number_id);
		}
	}

	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack ability_item) {
		CompoundNBT tag = ability_item.func_196082_o();
		CompoundNBT uuid = tag.func_74764_b("uuid") ? tag.func_74775_l("uuid") : new CompoundNBT();
		CompoundNBT id = tag.func_74764_b("id") ? tag.func_74775_l("id") : new CompoundNBT();
		int number_uuid = tag.func_74764_b("number_uuid") ? tag.func_74762_e("number_uuid") : 0;
		int number_id = tag.func_74764_b("number_id") ? tag.func_74762_e("number_id") : 0;
		if (!uuid.isEmpty()) {
			// The loops run up to the stored counts and read keys "0" to count-1, and entities
			// that can no longer be found in the world come back null and are skipped.
			for (int i=0; i<number_uuid; i++) {
				PlayerEntity player = utilisateur.field_70170_p.func_217371_b(NBTUtil.func_186860_b(uuid.func_74781_a(String.valueOf(i))));
				if (player != null) {
					DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "suke_invisibility", true));
					player.func_184197_b("suke_invisibility");
					// If the entity still has the Effects.field_76441_p effect, an extra
					// "invisibility" packet is broadcast along with the removal.
					if (player.func_70644_a(Effects.field_76441_p)) {
						DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "invisibility", true));
					}	
				}
			}		
		}
		if (!id.isEmpty()) {
			for (int i=0; i<number_id; i++) {
				Entity entity = utilisateur.field_70170_p.func_73045_a(id.func_74762_e(String.valueOf(i)));
				if (entity != null) {
					DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new EntityTagServerPacket(entity.func_145782_y(), "suke_invisibility", true));
					entity.func_184197_b("suke_invisibility");
					if (entity instanceof LivingEntity) {
						LivingEntity living_entity = (LivingEntity) entity;
						if (living_entity.func_70644_a(Effects.field_76441_p)) {
							DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new EntityTagServerPacket(entity.func_145782_y(), "invisibility", true));
						}	
					}
				}
			}
		}
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		CompoundNBT tag = abilityStack.func_77978_p();
		int number_uuid = tag.func_74764_b("number_uuid") ? tag.func_74762_e("number_uuid") : 0;
		int number_id = tag.func_74764_b("number_id") ? tag.func_74762_e("number_id") : 0;
		// Costs one energy per recorded entity, so two players and three other mobs cost 5, and a
		// cost of 0 applies when nothing is recorded.
		return 1 * (number_id + number_uuid);
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.SUKE_SUKE_NO_MI;
	}

}
