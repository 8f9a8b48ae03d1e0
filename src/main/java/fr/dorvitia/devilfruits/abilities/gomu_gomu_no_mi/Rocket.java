/*
 * Launches the user toward a block they are looking at, using a propulsion base class with a
 * multiplier of 3. canStart needs a solid target within 20 blocks and turns off the other active
 * Gomu passives. onStart swings the active hand. onLoad switches to the resolve state once that
 * swing has finished. onResolve raises the multiplier to 4.5 when Gear 2 is on, then hands off to
 * the superclass.
 */
package fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi;

import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractPropulsion;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import java.util.stream.Collectors;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public class Rocket extends AbstractPropulsion implements IDevilFruitAbility, IConditionAbility {

    public Rocket() {
        super();
        this.multiplier = 3f;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        if(utilisateur.func_184216_O().contains("shrinking_effect")) {
            return false;
        }
        // already_started is reset to 0 in the stack tag at every attempt, before any target
        // check.
        abilityStack.func_77978_p().func_74774_a("already_started", (byte)0);

        double max_dist = 20;

        // The trace begins one block ahead of the eyes, along the look vector. It ends 20 blocks
        // along that vector, measured from the feet.
        Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
        Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));

        // Outline shapes are traced and any fluid counts as a hit, so water and lava are valid
        // targets.
        BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY, utilisateur));

        BlockPos blockpos = raytracecontext.func_216350_a();

        // Launching is refused when no position comes back or when the traced position is air.
        if(blockpos == null || AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(blockpos))) {
            return false;
        }

        // Once a block is in reach, all active Gomu Gomu passive abilities are switched off, except
        // Gear 2, which stays on to boost the launch.
        AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.ability_list.stream().filter(abilityItem -> AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityFruit() == AllDevilFruits.GOMU_GOMU_NO_MI && IPassiveAbility.class.isAssignableFrom(AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityClass()) && AllAbilities.getAbilityEnum(abilityItem.func_190903_i()) != AllAbilities.GEAR_2).collect(Collectors.toList()), abilityStack);

        return true;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);

        // The true argument also plays the swing on this side, and onLoad waits for that swing to
        // end.
        utilisateur.func_226292_a_(utilisateur.func_184600_cs(), true);
    }

    @Override
    public void onLoad(PlayerEntity utilisateur, ItemStack abilityStack) {
        // Resolve happens only after the swing animation stops, so the launch follows the arm
        // movement.
        if(!utilisateur.field_82175_bq) {
            this.state = AllAbilities.STATE_RESOLVE;
        }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_item) {

        //Changer directement le multiplier de la classe
        if(AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2)) {
            // The raised multiplier is set before delegating, so the superclass resolve runs with
            // 4.5 rather than 3.
            this.multiplier = 4.5f;
        }

        super.onResolve(utilisateur, ability_item);
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 5;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GOMU_GOMU_NO_MI;
    }
}
