/*
 * Sets fire on the face of the block the user interacts with, but only where AbstractFireBlock
 * allows fire there, then runs the interface's default handling. Afterwards it marks the ability
 * as stopped in the stack data, so one interaction ends it. It may only start while func_184614_ca
 * returns an empty stack.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.interfaces.ability.IBlockInteractionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.block.AbstractFireBlock;
import net.minecraft.block.FireBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public class FireMasteringIgnition extends AbstractAbility implements IDevilFruitAbility, IBlockInteractionAbility, IConditionAbility
{
    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.MERA_MERA_NO_MI;
    }

    @Override
    public void onBlockInteraction(PlayerEntity utilisateur, ItemStack abilityStack, BlockPos pos, Direction direction)
    {
        // The target is the neighbour of pos in the clicked direction, and pos itself is never
        // changed; the fire state comes from FireBlock for that same neighbour.
        if(AbstractFireBlock.func_241465_a_(utilisateur.field_70170_p, pos.func_177972_a(direction), direction))
            utilisateur.field_70170_p.func_175656_a(pos.func_177972_a(direction), FireBlock.func_235326_a_(utilisateur.field_70170_p, pos.func_177972_a(direction)));

        IBlockInteractionAbility.super.onBlockInteraction(utilisateur, abilityStack, pos, direction);
        // Writing STATE_STOPED with 0 after the default handling ends the ability after a single
        // interaction, whether or not fire was placed.
        AllAbilities.setAbilityData(abilityStack, false, AllAbilities.STATE_STOPED, 0);
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item)
    {
        return utilisateur.func_184614_ca().func_190926_b();
    }
}
