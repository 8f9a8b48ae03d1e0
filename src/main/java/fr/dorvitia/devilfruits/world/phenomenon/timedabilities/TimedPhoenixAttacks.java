/*
 * Barrage-style attack. On every tick with the owner present, after the normal countdown, entities
 * in a box just ahead of the owner are checked with a zero-damage thrust hit, and those that
 * accept it take the owner's attack on even timer values.
 */
package fr.dorvitia.devilfruits.world.phenomenon.timedabilities;

import com.google.common.collect.Lists;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class TimedPhoenixAttacks extends TimedAbility {

	public TimedPhoenixAttacks(int timerIn, UUID uuid) {
		super(timerIn, uuid);
	}

	@Override
	public void tick(World world) {
		super.tick(world);
		if (world.func_217371_b(this.getUUID()) != null) {
			PlayerEntity player = world.func_217371_b(this.getUUID());
			AxisAlignedBB box = new AxisAlignedBB(
					player.func_70040_Z().func_216372_d(0.5d, 0.5d, 0.5d).func_178787_e(player.func_213303_ch()),
					player.func_70040_Z().func_216372_d(1.5d, 1.5d, 1.5d).func_178787_e(player.func_213303_ch()));
			List<Entity> list = Lists.newArrayList(player.field_70170_p.func_72839_b(player,
					box.func_72321_a(-1.0d, -1.0d, -1.0d).func_72321_a(1.0d, 1.0d, 1.0d)));
			for (Entity entity : list) {
				if (entity.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.THRUST_PLAYER, player), 0.0F)) {
					
					int numberOfBlowPerSecond = 10;
					// 20/10 = 2, so attacks fall on every other tick; the target's hurt-resistance
					// and the owner's swing timer are reset first so each blow lands at full
					// strength.
					if (this.getTimer() % (20/numberOfBlowPerSecond) == 0) {
						entity.field_70172_ad = 10;
						player.field_184617_aD = 100;
						player.func_71059_n(entity);
					}
				}
			}
		}
	}

	@Override
	public void resolve(World world) {
		
	}
	
}
