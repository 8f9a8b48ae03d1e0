/*
 * Runs a repeating area pulse while the ability is passive. onPassive counts down a waveTimer kept
 * in the ability stack's compound and, once per ten calls, calls shootConquerorDomination with a
 * radius of 3 plus the CONTROL level. Each pulse spawns a ring of shockwave particles and
 * scattered lightning particles, then gives the dominated effect to nearby non-player living
 * entities whose func_110143_aJ() value is below a threshold built from AMBITION and CONTROL.
 * onEnd drops waveTimer, so the next activation pulses at once.
 */
package fr.dorvitia.devilfruits.abilities.haki.conqueror;

import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.NonNullList;
import net.minecraft.world.server.ServerWorld;

public class ConquerorDomination extends AbstractHakiAbility 
{
	@SuppressWarnings("deprecation")
	@Override
	public boolean canStart(PlayerEntity userIn, ItemStack abilityStackIn)
	{
		// Three conqueror abilities, this one included, go to
		// AbilityHelper.disablePassiveAbilityActive. This happens before super.canStart, so it
		// acts even when the start is then refused.
		List<Item> abilityToDisable = NonNullList.func_191196_a();
		abilityToDisable.add(ItemsInit.conqueror_domination.get());
		abilityToDisable.add(ItemsInit.conqueror_neutralisation.get());
		abilityToDisable.add(ItemsInit.conqueror_full_discharge.get());
		AbilityHelper.disablePassiveAbilityActive(userIn, abilityToDisable, abilityStackIn);
		
		return super.canStart(userIn, abilityStackIn);
	}
	
	@Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack)
    {
		super.onPassive(utilisateur, abilityStack);
		
		int MAX_WAVE_TIMER = 10;
		// A missing waveTimer reads as 0, so the first call after start pulses immediately. Trace:
		// a pulse stores 10, the next nine calls store 9 down to 1, and the call after those reads
		// 0 and pulses again, giving one pulse per ten calls.
		int waveTimer = abilityStack.func_77978_p().func_74764_b("waveTimer") ? abilityStack.func_77978_p().func_74762_e("waveTimer") - 1 : 0;
		
		if(waveTimer <= 0)
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
			
			int controlLevel = userPowers.getHakiLevel(AllHakiCategories.CONTROL);
			
			waveTimer = MAX_WAVE_TIMER;
			// The radius grows by one per control level; for example, control 5 gives a
			// maxDistance of 8.
			ConquerorDomination.shootConquerorDomination(utilisateur, 3 + controlLevel);
		}
		
		abilityStack.func_77978_p().func_74768_a("waveTimer", waveTimer);
    }
	
    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack)
    {
    	super.onEnd(utilisateur, abilityStack);
    	
		// Clearing the key lets the next activation's first passive call pulse without waiting out
		// an old countdown.
		abilityStack.func_77978_p().func_82580_o("waveTimer");
    }
	
    @Override
	protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
		return AllHakiCategories.CONTROL;
	}
	
	@Override
	protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) { return 800; }
	
	/**
	 * The particle calls cast utilisateur.field_70170_p to ServerWorld, so the method needs that
	 * world to be a ServerWorld or the cast throws.
	 */
	public static void shootConquerorDomination(PlayerEntity utilisateur, float maxDistance)
	{
		
		float h = (float) (float) utilisateur.func_226277_ct_();
		float y;
		float k = (float) utilisateur.func_226281_cx_();
		float r = 1.0F;  // Rayon initial du cercle
		float phi_start = 0.0F;  // Début de l'intervalle
		float phi_max = (float) (10 * 2.0F * Math.PI);  // Fin de l'intervalle

		float loopFactor = 10.0F;

		// phi is an int that steps from 0 while it stays at or below 20π ≈ 62.83, so 63 particles
		// are placed. Their angles run from phi/10 = 0 to 6.2 radians, just short of a full turn,
		// on a circle of radius 1 at the user's func_226278_cu_() plus 0.1.
		for (int phi = (int) phi_start; phi <= phi_max; phi++)
		{
			float t_phi = phi / loopFactor;

		    float x = (float) (h + r * Math.cos(t_phi));

			y = (float) (utilisateur.func_226278_cu_() + 0.10000000149011612D);

			float z = (float) (k + r * Math.sin(t_phi));

		    // Each ring particle gets a horizontal direction pointing outward from the centre,
		    // scaled by 0.5.
		    float vx = (float) (0.5 * Math.cos(t_phi));
		    float vz = (float) (0.5 * Math.sin(t_phi));

		    ((ServerWorld)utilisateur.field_70170_p).func_195598_a(ParticlesInit.shockwave.get(), x, y, z, 0, vx, 0, vz, 0.10000000149011612D);
		}
		
	    // Sixteen lightning particles (i from 0 to 15) are spawned at random offsets of up to 6.5
	    // either side horizontally and 0 to 6.5 upward.
	    for(int i = 0 ; i <= 15 ; i++)
	    {
	    	float number = 6.5f;
			float randomX = MathsHelper.Random_float(-number, number);
			float randomY = MathsHelper.Random_float(0.0f, number);
			float randomZ = MathsHelper.Random_float(-number, number);

			float x = (float) (utilisateur.func_226277_ct_() + randomX);
			y = (float) (utilisateur.func_226278_cu_() + randomY);
			float z = (float) (utilisateur.func_226281_cx_() + randomZ);

			float point1X = x;
			float point1Y = z;
			float point2X = (float) utilisateur.func_226277_ct_();
			float point2Y = (float) utilisateur.func_226281_cx_();

			float fixedX = point2X;
			float fixedY = point2Y;

			double angle1 = Math.atan2(point1Y - fixedY, point1X - fixedX);
			double angle2 = Math.atan2(point2Y - fixedY, point2X - fixedX);

			float angle = (float) (angle1 - angle2);

			float vx = (float) (float) Math.cos(angle);
			float vz = (float) (float) Math.sin(angle);

			vx = 0.0f;
			vz = 0.0f;

			((ServerWorld)utilisateur.field_70170_p).func_195598_a(ParticlesInit.conqueror_lightning_particle.get(), x, y, z, 0, vx, 0, vz, 0.5D);
			
	    }
	    
	    IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
	    
	    int ambitionLevel = userPowers.getHakiLevel(AllHakiCategories.AMBITION);
	    int controlLevel = userPowers.getHakiLevel(AllHakiCategories.CONTROL);
	    
		// Candidates come from the user's func_174813_aQ() box, widened by maxDistance in each
		// direction through the two func_72321_a calls. The checks below then narrow that box to a
		// vertical cylinder.
		List<Entity> targetList = utilisateur.field_70170_p.func_72839_b(utilisateur, utilisateur.func_174813_aQ().func_72321_a(-maxDistance, -maxDistance, -maxDistance).func_72321_a(maxDistance, maxDistance, maxDistance));

		for (Entity target : targetList)
		{
			// Players are never dominated, whatever their health.
			if(target instanceof LivingEntity && !(target instanceof PlayerEntity))
			{
				LivingEntity livingTarget = (LivingEntity) target;

				// Horizontal distance and height difference are tested separately, and both must
				// be strictly under maxDistance.
				boolean isInRange = MathsHelper.Distance_points_2d(utilisateur.func_226277_ct_(), utilisateur.func_226281_cx_(), target.func_226277_ct_(), target.func_226281_cx_()) < maxDistance 
							&& Math.abs(utilisateur.func_226278_cu_() - target.func_226278_cu_()) < maxDistance;

				// Targets already carrying knocked_out are skipped entirely and receive no
				// particles or experience.
				if(isInRange && !livingTarget.func_70644_a(EffectsInit.knocked_out.get()))
				{
					int dominatedTime = 200;

					boolean isVulnerable = false;

					// Example: ambition 4 and control 0 give a threshold of 10. A target below 10
					// then receives dominated for (int)(24000 * 10 / 47.5) = 5052 ticks, and the
					// duration scales linearly with the threshold.
					if(livingTarget.func_110143_aJ() < 2.5f * ambitionLevel + (10 * controlLevel) / AllHakiCategories.CONTROL.getMaxLevel())
					{
						float bigEnoughHealthToResit = 2.5f * ambitionLevel + (10 * controlLevel) / AllHakiCategories.CONTROL.getMaxLevel();
						float factor = bigEnoughHealthToResit / 47.5f;

						dominatedTime = (int) (24000 * factor);
						isVulnerable = true;
					}

					if(isVulnerable)
					{
						// The effect is applied at amplifier 0 with all three boolean flags false.
						// Each dominated target adds its own CONTROL experience award, so one
						// pulse over several weak targets trains more.
						livingTarget.func_195064_c(new EffectInstance(EffectsInit.dominated.get(), dominatedTime, 0, false, false, false));

						AllActions.addHakiExp(utilisateur, AllActions.AFFECTING_1_TARGET_WITH_CONQUEROR_DOMINATION, AllHakiCategories.CONTROL, new AllActions.EarntExp(4), 1);
					}

					// Bolt particles mark every in-range target that was not knocked out, whether
					// or not it was dominated.
					AbilityHelper.spawnParticlesRandomly(target, ParticlesInit.conqueror_bolt.get(), 10);
				}
			}
		}
	}
}
