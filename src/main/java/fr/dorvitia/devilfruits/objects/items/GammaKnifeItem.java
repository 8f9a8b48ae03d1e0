/*
 * Single-use rare melee item. On the server, a left click applies a long suspended_death effect to
 * a living target, deals 10 damage attributed to the player, spawns one impact particle one unit
 * out from the player around eye height, and shrinks the stack by one.
 */
package fr.dorvitia.devilfruits.objects.items;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.particles.IParticleData;
import net.minecraft.potion.Effect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.server.ServerWorld;

public class GammaKnifeItem extends Item {
	
	public GammaKnifeItem() {
		super(new Item.Properties().func_200917_a(1).func_208103_a(Rarity.RARE));
	}
	
	@Override
	public boolean onLeftClickEntity(ItemStack stack, PlayerEntity player, Entity entity) {
		if (!player.field_70170_p.field_72995_K) {
			// Only living entities get the effect; other entities still take the damage below.
			if (entity instanceof LivingEntity)
				AbilityHelper.addPlayerEffect((LivingEntity) entity, (Effect)EffectsInit.suspended_death_effect.get(), 100000, 1);
			
			entity.func_70097_a(DamageSource.func_76365_a(player), 10f);
			// Yaw and pitch are shifted by 90 degrees and turned into radians so that cos and sin
			// place the particle one unit out. With yaw 0 the angle is 90°, giving offsetX 0 and
			// offsetZ 1; with pitch 0, cos 90° adds 0 to the eye height.
			float rotationyaw = (float)((player.field_70759_as+90) * Math.PI / 180);
			float rotationpitch = (float)((player.field_70125_A+90) * Math.PI / 180);
			float offsetX = (float) (1.0D * Math.cos(rotationyaw));
	         float offsetY = (float) (1.0D * Math.cos(rotationpitch) + player.func_70047_e());
	         float offsetZ = (float) (1.0D * Math.sin(rotationyaw));
			
			((ServerWorld)player.field_70170_p).func_195598_a((IParticleData) ParticlesInit.gamma_impact_particle.get(),
					player.func_226277_ct_()+offsetX, player.func_226278_cu_()+offsetY, player.func_226281_cx_()+offsetZ,
					0, 0, 0, 0, 0);
			
			// The stack size is 1, so the item is used up on the first hit.
			stack.func_190918_g(1);
		}
			
		
		return super.onLeftClickEntity(stack, player, entity);
	}

}
