/*
 * Makes the user's body explode with a radius of 6, centred at half the user's height. Blocks are
 * broken only when Forge allows mob griefing.
 */
package fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.world.phenomenon.CustomExplosion;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.Explosion;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * The user's whole body explodes; the user, as exploder and Bomu user, is spared.
 */
public class FullExplosion extends AbstractAbility implements IDevilFruitAbility {

    @Override
    public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn) {
        super.onResolve(userIn, abilityStackIn);
        // When griefing is off, Mode.NONE still lets the blast happen but breaks no blocks.
        boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(userIn.field_70170_p, userIn);
        int radius = 6;
        // The radius is passed as both size and radius. Resistance 10.0 matches
        // SuperiorExplosiveBlow.
        CustomExplosion explosion = new CustomExplosion(userIn.field_70170_p, userIn, null, null, userIn.func_226277_ct_(), userIn.func_226278_cu_() + userIn.func_213302_cg() / 2, userIn.func_226281_cx_(), radius, false, mobGriefing ? Explosion.Mode.DESTROY : Explosion.Mode.NONE, radius, 10.0f);
        explosion.func_77278_a();
        explosion.func_77279_a(true);
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        // At 60 energy and 100 cooldown, this is the costliest of the Bomu abilities here.
        return 60;
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 100;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.BOMU_BOMU_NO_MI;
    }
}
