/*
 * Weather ability for the same fruit. onStart changes the server world's weather through
 * func_241113_a_. Each onLoad call strikes five lightning bolts at random surface points within 70
 * blocks of the user on x and z. onResolve clears the "pos" entry from the stack's tag and then
 * stops the ability through AllAbilities.
 */
package fr.dorvitia.devilfruits.abilities.goro_goro_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class Thunderstorm extends AbstractAbility implements IDevilFruitAbility {
    public Thunderstorm()
    {
        this.maxLoadTimer = 20 * 12;
    }

    /**
     * The world is cast to ServerWorld, so onStart has to run on the server side. The weather call
     * comes after the parent start logic.
     */
    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);

        ((ServerWorld)utilisateur.field_70170_p).func_241113_a_(0, 2400, true, true);
    }

    @Override
    public void onLoad(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        super.onLoad(utilisateur, abilityStack);

        int radius = 70;

        for(int i = 0; i < 5; i++)
        {
            // The x and z offsets are drawn independently from MathsHelper.Random_int(-70, 70) and
            // the user's y is kept. The strike area is therefore a square, not a circle.
            BlockPos pos = utilisateur.func_233580_cy_().func_177982_a(MathsHelper.Random_int(-radius, radius),0 , MathsHelper.Random_int(-radius, radius));


            // Scans the column from y 255 down to 1 and stops at the first non-air block. y 0 is
            // never checked. If the whole column is air, pos keeps the user's y.
            for(int c = 255; c > 0; c--)
            {
                if(!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(new BlockPos(pos.func_177958_n(), c, pos.func_177952_p()))))
                {
                    pos = new BlockPos(pos.func_177958_n(), c, pos.func_177952_p());
                    break;
                }
            }

            LightningBoltEntity lightningboltentity = EntityType.field_200728_aG.func_200721_a(utilisateur.field_70170_p);

            lightningboltentity.func_233576_c_(Vector3d.func_237492_c_(pos));

            // Credits the bolt to the user only when they are a ServerPlayerEntity; otherwise null
            // is passed.
            lightningboltentity.func_204809_d(utilisateur instanceof ServerPlayerEntity ? (ServerPlayerEntity) utilisateur : null);
            utilisateur.field_70170_p.func_217376_c(lightningboltentity);
        }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack)
    {
        super.onResolve(utilisateur, ability_stack);

        // The "pos" key is removed from the stack's tag before AllAbilities.stopAbility runs.
        ability_stack.func_77978_p().func_82580_o("pos");

        AllAbilities.stopAbility(utilisateur, ability_stack);
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 15 * 20;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 55;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }
}
