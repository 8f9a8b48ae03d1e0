/*
 * Implements a phoenix take-off. On start it damages and shoves away nearby entities, then
 * launches the user straight up. On resolve it gives the user the "fly" tag. canStart requires a
 * phoenix or hybrid phoenix transformation and refuses while that tag is present, so the tag stops
 * the ability from restarting. Motion changes are applied on the server and mirrored to affected
 * players with MotionServerPacket. The unchecked ServerPlayerEntity casts mean these hooks must
 * run server-side.
 */
package fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix;

import com.google.common.collect.Lists;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;

import net.minecraft.enchantment.ProtectionEnchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraftforge.fml.network.PacketDistributor;

public class PhoenixTakeOff extends AbstractAbility implements IDevilFruitAbility, IConditionAbility {
	
	public PhoenixTakeOff() {
		// maxLoadTimer is consumed by AbstractAbility.
		this.maxLoadTimer = 13;
	}
	
	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item) {		
		
		if(!AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.phoenix_entity.get()) && !AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.hybrid_phoenix_body_entity.get())) {
			return false;
		} else if(utilisateur.func_184216_O().contains("fly")) {
			return false;
		} 
		return true;
		
	}
	
	@Override
	public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
		super.onStart(utilisateur, abilityStack);
		
		// Candidates are entities touching the user's bounding box grown 4 blocks on x and z and
		// 1.5 on y; the result is copied into a new list before iterating.
		List<Entity> list = Lists.newArrayList(utilisateur.field_70170_p.func_72839_b(utilisateur, utilisateur.func_174813_aQ().func_72314_b(4.0D, 1.5D, 4.0D)));			
		for (Entity entity : list) {
			
			// Knockback is only applied when the entity accepts the 1 to 1.5 damage hit; immune or
			// blocking targets are left unmoved.
			if(entity.func_70097_a(new EntityDamageSource("player", utilisateur), MathsHelper.Random_float(1f, 1.5f))) {
				
				Vector3d explosionPos = new Vector3d(utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_());		        		
				float damageRadius = 10;
				
				// Distance is divided by a radius of 10, so an entity 4 blocks away gets 0.4;
				// anything at 10 or beyond gets no push.
				double distToEntity = MathHelper.func_76133_a(entity.func_195048_a(explosionPos)) / damageRadius; // distance jusqu'à l'utilisateur
				if(distToEntity <= 1.0D) {
					
					double d5 = entity.func_226277_ct_() - utilisateur.func_226277_ct_();
					// TNT is measured from func_226278_cu_, other entities from func_226280_cw_,
					// which sets the vertical push direction.
					double d7 = (entity instanceof TNTEntity ? entity.func_226278_cu_() : entity.func_226280_cw_()) - utilisateur.func_226278_cu_();
					double d9 = entity.func_226281_cx_() - utilisateur.func_226281_cx_();
					double d13 = (double)MathHelper.func_76133_a(d5 * d5 + d7 * d7 + d9 * d9);
					// Skips an entity whose reference point coincides with the user's, since a
					// zero vector cannot be normalised.
					if (d13 != 0.0D) {
					        d5 = d5 / d13;
					        d7 = d7 / d13;	
					        d9 = d9 / d13;
					        double density = Explosion.func_222259_a(explosionPos, entity); // On calcule l'exposition de l'entité au souffle
					        // Push strength falls linearly with distance and scales with exposure;
					        // at 0.4 with full exposure it is (1 - 0.4) * 1 = 0.6.
					        double d11 = (1.0D - distToEntity) * density;
					        
					        double damage = d11;	
					        if (entity instanceof LivingEntity) {
					        	damage = ProtectionEnchantment.func_92092_a((LivingEntity)entity, d11); // on réduit la poussée selon l'armure de l'entité
					        }
					        // Horizontal push is 2.5 times and vertical 0.7 times the strength;
					        // with strength 0.6 and a purely horizontal direction, the entity
					        // gains 1.5 of sideways velocity.
					        Vector3d knockback =  new Vector3d(d5*damage*2.5, d7*damage*0.7, d9*damage*2.5);
					        entity.func_213317_d(entity.func_213322_ci().func_178787_e(knockback));
							
							if(entity instanceof PlayerEntity) {
								// sending motion to players
								DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)entity), new MotionServerPacket(knockback));
							}
						}
					}
				}
			
			
		}
		
		
		// The user's velocity is replaced rather than added to, so the launch is always straight
		// up at 2.3 whatever the prior motion.
		Vector3d to_send = new Vector3d(0,2.3f,0);
		utilisateur.func_213317_d(to_send);
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)utilisateur), new MotionServerPacket(to_send));
	}

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack ability_item) {
		super.onResolve(utilisateur, ability_item);
		
		// This tag is what canStart checks to block another take-off; nothing in this class
		// removes it.
		utilisateur.func_184211_a("fly");
		// Mirrors the "fly" tag change to the user's client with PlayerTagServerPacket.
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)utilisateur), new PlayerTagServerPacket(utilisateur.func_110124_au(), "fly", false));
		
	}

	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
		// Cooldown and energy cost are constants.
		return 60;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		return 10;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.TORI_TORI_NO_MI_PHOENIX;
	}


}
