/*
 * Sets two rings of fire around the casting player and sprinkles fire particles over a disc at
 * head height, then runs AbstractAbility.onResolve last. Each column within 20 blocks on x and z
 * gets at most one fire block and one particle.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.block.AbstractFireBlock;
import net.minecraft.block.FireBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

public class BlazeNet extends AbstractAbility implements IDevilFruitAbility {

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack) {
		int radius = 20;
		/*
		 * Placing the net of blaze
		 */
		for(int x = -(radius); x <= (radius); x++) {
			for(int z = -(radius); z <= (radius); z++) {
				// Scanning downward picks the highest block that qualifies; setting y to -100 ends
				// the column after one placement.
				for(int y = 10; y >= -10; y--) {
					BlockPos pos = (new BlockPos(utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z));
					int dist = (int) MathsHelper.Distance_blocs(pos, utilisateur.func_233580_cy_());
					// A truncated distance of 18 to 22 forms the outer ring and 9 to 10 the inner
					// one (radius/2 = 10); 22.9 truncates to 22 and counts, 23 does not.
					if(((dist < radius + 3 && dist >= radius - 2) || (dist < radius/2 + 1 && dist >= radius/2 - 1))) {
						// Fire goes where AbstractFireBlock allows it facing up, or replaces a
						// block of the material that FireForm clears with SnowBlock.
						if(AbstractFireBlock.func_241465_a_(utilisateur.field_70170_p, pos, Direction.UP) || utilisateur.field_70170_p.func_180495_p(pos).func_185904_a() == Material.field_151597_y){
							utilisateur.field_70170_p.func_175656_a(pos, FireBlock.func_235326_a_(utilisateur.field_70170_p, pos));
							y = -100;
						}
					}
				}
				// Particles sit at the user's height plus their entity height, and only in columns
				// closer than 20 blocks.
				BlockPos pos = (new BlockPos(utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + utilisateur.func_213302_cg(), utilisateur.func_226281_cx_() + z));
				int dist = (int) MathsHelper.Distance_blocs(pos, utilisateur.func_233580_cy_());
				if(dist < radius) {
					// Spawning particles
					(((ServerWorld)utilisateur.field_70170_p)).func_195598_a((IParticleData)ParticlesInit.fire_particle.get(),
							utilisateur.func_226277_ct_()+ x, utilisateur.func_226278_cu_() + utilisateur.func_213302_cg(), utilisateur.func_226281_cx_()+z, 1, 0.0D, 2f, 0.0D, 1.0D);
				}
			}
		}
		
		/**
		 *  Finishing with the parent
		 */
		super.onResolve(utilisateur, ability_stack);
	}

	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
		return 60;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		return 10;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.MERA_MERA_NO_MI;
	}
	
}
