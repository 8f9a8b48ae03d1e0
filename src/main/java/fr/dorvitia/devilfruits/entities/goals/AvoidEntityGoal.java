/*
 * A fleeing goal. It starts only while the creature has the dominated effect and a living,
 * non-spectator, non-creative entity of the class is within avoidDistance. It then paths 16 blocks
 * straight away, continues until that path ends, the target dies or the effect wears off, and sets
 * the speed each tick.
 */
package fr.dorvitia.devilfruits.entities.goals;

import fr.dorvitia.devilfruits.inits.EffectsInit;

import java.util.EnumSet;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.player.PlayerEntity;

/**
 * A creature dominated by conqueror's haki (the dominated effect) flees the nearest entity of the
 * given class within avoidDistance, running at nearSpeed when it is closer than 7 blocks.
 */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {

	protected final CreatureEntity entity;
	protected final Class<T> classToAvoid;
	protected final float avoidDistance;
	protected final double farSpeed;
	protected final double nearSpeed;
	protected T avoidTarget;

	public AvoidEntityGoal(CreatureEntity entityIn, Class<T> classToAvoidIn, float avoidDistanceIn, double farSpeedIn, double nearSpeedIn) {
		this.entity = entityIn;
		this.classToAvoid = classToAvoidIn;
		this.avoidDistance = avoidDistanceIn;
		this.farSpeed = farSpeedIn;
		this.nearSpeed = nearSpeedIn;
		// The MOVE flag makes this goal exclude other goals that also claim movement.
		this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
	}

	@Override
	public boolean func_75250_a() {
		if (!this.entity.func_70644_a(EffectsInit.dominated.get())) return false;

		this.avoidTarget = null;
		// Compares squared distances, so no square root is taken: avoidDistance 8 gives 64.
		double nearest = this.avoidDistance * this.avoidDistance;
		// The box is grown by avoidDistance horizontally and by 3 vertically. Its corners reach
		// beyond avoidDistance, so the squared-distance check does the final filtering.
		for (T candidate : this.entity.field_70170_p.func_217357_a(this.classToAvoid, this.entity.func_174813_aQ().func_72314_b(this.avoidDistance, 3.0D, this.avoidDistance))) {
			if (candidate == this.entity || !candidate.func_70089_S() || candidate.func_175149_v()) continue;
			if (candidate instanceof PlayerEntity && ((PlayerEntity) candidate).func_184812_l_()) continue;
			double distance = this.entity.func_70068_e(candidate);
			// Strictly less, so an entity exactly at avoidDistance is ignored. On a tie, the first
			// one found is kept.
			if (distance < nearest) {
				nearest = distance;
				this.avoidTarget = candidate;
			}
		}

		return this.avoidTarget != null;
	}

	@Override
	public void func_75249_e() {
		this.moveAway();
	}

	@Override
	public boolean func_75253_b() {
		// avoidTarget cannot be null here, because shouldExecute only lets the goal start with a
		// target set.
		return !this.entity.func_70661_as().func_75500_f() && this.avoidTarget.func_70089_S() && this.entity.func_70644_a(EffectsInit.dominated.get());
	}

	@Override
	public void func_75251_c() {
		this.avoidTarget = null;
	}

	@Override
	public void func_75246_d() {
		// 49 is 7 squared: a target 5 blocks away (25) gives nearSpeed, one 8 blocks away (64)
		// gives farSpeed.
		double speed = this.entity.func_70068_e(this.avoidTarget) < 49.0D ? this.nearSpeed : this.farSpeed;
		this.entity.func_70661_as().func_75489_a(speed);
	}

	/**
	 * Runs 16 blocks straight away from the target.
	 */
	protected boolean moveAway() {
		// Only X and Z are used, so fleeing is horizontal.
		double dx = this.entity.func_226277_ct_() - this.avoidTarget.func_226277_ct_();
		double dz = this.entity.func_226281_cx_() - this.avoidTarget.func_226281_cx_();
		double length = Math.sqrt(dx * dx + dz * dz);
		// When both stand in the same column, the direction is undefined, so it falls back to +X
		// instead of dividing by zero.
		if (length < 1.0E-4D) {
			dx = 1.0D;
			dz = 0.0D;
			length = 1.0D;
		}
		// The XZ offset is scaled to 16. With dx = 3 and dz = -4 (length 5), the destination is
		// +9.6 and -12.8. Y stays the same, and the path result is ignored by startExecuting.
		return this.entity.func_70661_as().func_75492_a(this.entity.func_226277_ct_() + dx / length * 16.0D, this.entity.func_226278_cu_(), this.entity.func_226281_cx_() + dz / length * 16.0D, this.farSpeed);
	}
}
