/*
 * Lets the user lift one other entity upward while both are inside the user's active room.
 * canStart requires the user to be in an active room. If abilityStack holds no targetId yet, it
 * ray traces up to 70 units and stores the id of the first other entity in the swept box that is
 * also in that room. onPassive uses that stored id every fifth tick, and sets stop_ability once
 * the target is gone, dead or outside the room. onEnd removes targetId, so the next start searches
 * again.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public class Takt extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IPassiveAbility {

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        boolean isInActiveRoom = AbilityHelper.isInActiveRoom(utilisateur, utilisateur);
        // A targetId left on the stack from an earlier run already counts as a valid target, so
        // the search below only runs when none is stored.
        boolean hasValidTarget = abilityStack.func_77978_p().func_74764_b("targetId");
        if (isInActiveRoom && !hasValidTarget) {
            double max_dist = 70;
            Vector3d vec_min;
            Vector3d vec_max;
            // The trace starts at vec_min, which is func_70040_Z offset by the user's coordinates.
            // It ends max_dist (70) units along func_70040_Z from func_213303_ch.
            vec_min =  utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(),utilisateur.func_226280_cw_(),utilisateur.func_226281_cx_());
            vec_max =  utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist,max_dist,max_dist));
            BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(
                    new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY, utilisateur));
            // The box spans from the trace start to where the trace stopped, so a block in the way
            // shortens the search and entities behind it are not found.
            AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e());
            List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, collide);
            // Candidates are tried in list order; the first one inside the user's room is stored
            // and the break skips the rest.
            for(int i=0; i<list.size(); i++)
            {
                if(list.get(i) instanceof Entity && list.get(i) != utilisateur)
                {
                    Entity target = list.get(i);
                    if(AbilityHelper.isInActiveRoom(target, utilisateur))
                    {
                        abilityStack.func_77978_p().func_74768_a("targetId", target.func_145782_y());
                        hasValidTarget = true;
                        break;
                    }
                }
            }
        }
        // Both conditions must hold: with no room, or with a room but no stored or found target,
        // the ability does not start.
        return isInActiveRoom && hasValidTarget;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);
        // Only counts of field_70173_aa divisible by 5 (0, 5, 10, ...) do any work.
        if(utilisateur.field_70173_aa % 5 == 0)
        {
            // The target is looked up again by the stored id on each pulse; a null result falls
            // through to the stop branch.
            Entity target = utilisateur.field_70170_p.func_73045_a(abilityStack.func_77978_p().func_74762_e("targetId"));
            if(target != null && target.func_70089_S() && AbilityHelper.isInActiveRoom(target, utilisateur))
            {
                BlockPos pos = target.func_233580_cy_();
                int i =0;
                // This walks down while the block below is air, for at most 11 steps (i runs from
                // 0 to 10). pos ends just above the first non-air block, or 11 blocks down if the
                // drop is deeper.
                while(i <= 10 && AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos.func_177977_b()))) {
                    pos = pos.func_177977_b();
                    i++;
                }
                // The allowed gap scales with the room. A radius of 35 gives maxGap 10, so the
                // target is pushed at 1 until it is 10 blocks above pos, then only at 0.16.
                float maxGap = AbilityHelper.getRoomRadius(utilisateur)/3.5f;
                if(target.func_226278_cu_() - pos.func_177956_o() < maxGap) {
                    target.func_213293_j(0,1,0);
                } else {
                    target.func_213293_j(0,0.16F,0);
                }
                // field_70143_R is cleared on every pulse while the target is carried.
                target.field_70143_R = 0;
            } else {
                // When the target is lost, dead or outside the room, nothing is moved and the
                // stop_ability key is written on the stack as byte 0.
                abilityStack.func_77978_p().func_74774_a(AllAbilities.stop_ability, ((byte) 0));
            }
        }
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onEnd(utilisateur, abilityStack);
        // Removing targetId makes the next canStart run a fresh ray trace instead of reusing this
        // target.
        abilityStack.func_77978_p().func_82580_o("targetId");
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 10;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 10;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.OPE_OPE_NO_MI;
    }
}
