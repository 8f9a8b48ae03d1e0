/*
 * Beam-like strike that damages entities in a box stretched along the owner's look direction. tick
 * runs the normal countdown and then calls resolve again, so the damage is dealt on every tick
 * rather than only at expiry.
 */
package fr.dorvitia.devilfruits.world.phenomenon.timedabilities;

import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class TimedCulverin extends TimedAbility {

	public TimedCulverin(int timerIn, UUID uuid) {
		super(timerIn, uuid);
	}

	public TimedCulverin(int timerIn, UUID uuid, EntityType<?> type) {
		super(timerIn, uuid);
		this.data.func_218657_a("type", NBTHelper.writeEntityType(type));
	}

	@Override
	public void tick(World world) {
		super.tick(world);
		this.resolve(world);
	}

	@Override
	public void resolve(World world) {
		PlayerEntity attacker = world.func_217371_b(this.uuid);
		if (attacker != null){
			ModifiableAttributeInstance attackAttribute = attacker.func_233645_dx_().func_233779_a_(Attributes.field_233823_f_);
			float max_dist = 10.0f;

			// Start point is one block ahead of the eyes along the unit look vector; end point is
			// the top of the head pushed 10 blocks along the look.
			Vector3d vec_min = attacker.func_70040_Z().func_72441_c(attacker.func_226277_ct_(), attacker.func_226280_cw_(), attacker.func_226281_cx_());
			Vector3d vec_max = attacker.func_213303_ch().func_72441_c(0, attacker.func_213302_cg(), 0).func_178787_e(attacker.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
						
			// The box spans both corners, grown by 1.2 on every side; the predicate leaves out
			// ender dragons.
			AxisAlignedBB box = new AxisAlignedBB(vec_min, vec_max).func_72314_b(1.2f, 1.2f, 1.2f);
			List<Entity> targets = attacker.field_70170_p.func_175674_a(attacker, box, (entity) -> {
				return !(entity instanceof EnderDragonEntity);
			});
			
			for (Entity target : targets) {
				float damage = (float) attackAttribute.func_111126_e();
				// Damage grows with distance: the factor is the target's distance over the segment
				// length. Example: attack 4, target 4.5 blocks away, segment 9 gives 4*0.5+1 = 3.
				float factor = (float) (MathsHelper.Distance_entities(target, attacker)/MathsHelper.Distance_points_3d(vec_min.field_72450_a, vec_min.field_72448_b, vec_min.field_72449_c, vec_max.field_72450_a, vec_max.field_72448_b, vec_max.field_72449_c));
				damage *= factor;
				damage += 1.0f;
				target.func_70097_a(DamageSource.func_76365_a(attacker), damage);
			}
			
			
		}
		
	}

}
