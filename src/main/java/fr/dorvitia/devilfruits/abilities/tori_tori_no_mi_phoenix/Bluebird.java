/*
 * Blue variant of FireFist for the phoenix fruit: the constructor only sets the fist ball colour
 * to FireBallEntity.BLUE_COLOR and maxLoadTimer to 5, so the attack itself is inherited. It can
 * start only while the user is transformed into the full phoenix or the hybrid phoenix body and
 * func_70051_ag is false. Each use costs 40 energy and has a cooldown of 100.
 */
package fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix;

import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FireFist;
import fr.dorvitia.devilfruits.entities.projectiles.ball.fireball.FireBallEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class Bluebird extends FireFist implements IConditionAbility
{
    public Bluebird()
    {
        super();
        this.fistBallColor = FireBallEntity.BLUE_COLOR;
        this.maxLoadTimer = 5;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        return (AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.phoenix_entity.get()) || AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.hybrid_phoenix_body_entity.get())) && !utilisateur.func_70051_ag();
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack)
    {
        return 100;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
    {
        return 40;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.TORI_TORI_NO_MI_PHOENIX;
    }
}
