/*
 * Arrow item that fires a HakiArrowEntity with a haki count of 60. For player shooters, it folds
 * the bonus from their active armament or conqueror ability into the base damage. Abilities are
 * checked in a fixed order, and only the first one that is on counts.
 */
package fr.dorvitia.devilfruits.objects.items;

import fr.dorvitia.devilfruits.abilities.haki.armament.EmissionAuraProjection;
import fr.dorvitia.devilfruits.abilities.haki.armament.ImbuementHardening;
import fr.dorvitia.devilfruits.abilities.haki.armament.InternalDestructionAuraProjection;
import fr.dorvitia.devilfruits.abilities.haki.conqueror.ConquerorAuraProjection;
import fr.dorvitia.devilfruits.entities.projectiles.arrow.HakiArrowEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ArrowItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class HakiArrowItem extends ArrowItem {

	public HakiArrowItem() {
		super(new Item.Properties());
	}
	
	@Override
	public AbstractArrowEntity func_200887_a(World worldIn, ItemStack stack, LivingEntity shooter) {
		
		HakiArrowEntity hakiArrowEntity = new HakiArrowEntity(worldIn, shooter);
		// Set for every shooter, whether or not it is a player.
		hakiArrowEntity.setHakiCount(60);
		if (shooter instanceof PlayerEntity) {
			PlayerEntity shooterPlayer = (PlayerEntity)shooter;
			// Stays 0 when none of the listed abilities is on, yet the damage is still divided
			// below.
			float additionalDamages = 0;
			if (AbilityHelper.isAbilityOn(shooterPlayer, AllAbilities.IMBUEMENT_HARDENING)) {
				// The bonus is read from the tier returned for this player.
				IItemTier hakiItemTier = ImbuementHardening.getImbuementItemTier(shooterPlayer);
				additionalDamages = hakiItemTier.func_200929_c();
			} else if (AbilityHelper.isAbilityOn(shooterPlayer, AllAbilities.EMISSION_AURA_PROJECTION)) {
				additionalDamages = (float)EmissionAuraProjection.getAttackModifierValue(shooterPlayer);
			} else if (AbilityHelper.isAbilityOn(shooterPlayer, AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION)) {
				additionalDamages = (float)InternalDestructionAuraProjection.getAttackModifierValue(shooterPlayer);
			} else if (AbilityHelper.isAbilityOn(shooterPlayer, AllAbilities.CONQUEROR_AURA_PROJECTION)) {
				additionalDamages = (float)ConquerorAuraProjection.getAttackModifierValue(shooterPlayer);
			}
			// The new damage is (current + bonus) / 3. A base of 2.0 with a bonus of 4 gives 2.0,
			// and with no bonus it gives about 0.67. Non-player shooters keep the entity's own
			// damage.
			hakiArrowEntity.func_70239_b((hakiArrowEntity.func_70242_d()+additionalDamages)/3);
		}
		
		return hakiArrowEntity;
	}
}
