package fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.projectiles.simple.SnotEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Flicks a snot projectile along the look direction; it explodes on whatever it hits.
 */
public class ExplosiveSnot extends AbstractAbility implements IDevilFruitAbility {

    @Override
    public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn) {
        super.onResolve(userIn, abilityStackIn);
        Vector3d look = userIn.func_70040_Z();
        // The small push keeps it going while the snot's own gravity and air resistance wear it
        // down; the initial motion does the rest.
        SnotEntity snot = new SnotEntity(userIn, look.field_72450_a * 0.1d, look.field_72448_b * 0.1d, look.field_72449_c * 0.1d, userIn.field_70170_p);
        // Spawned one block ahead along the look vector from eye height, so it starts in front of
        // the user.
        snot.func_70107_b(userIn.func_226277_ct_() + look.field_72450_a, userIn.func_226278_cu_() + userIn.func_70047_e() + look.field_72448_b, userIn.func_226281_cx_() + look.field_72449_c);
        // This replaces the motion with 1.5 blocks per tick along the look vector. For example,
        // looking level toward -Z gives (0, 0, -1.5).
        snot.func_213317_d(look.func_216372_d(1.5d, 1.5d, 1.5d));
        // Added only after its position and motion are set, so it enters the world already moving.
        userIn.field_70170_p.func_217376_c(snot);
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 15;
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 30;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.BOMU_BOMU_NO_MI;
    }
}
