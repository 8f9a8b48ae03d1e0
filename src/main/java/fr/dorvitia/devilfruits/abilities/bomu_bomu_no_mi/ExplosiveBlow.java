/*
 * Bomu abilities that explode on a melee hit. canStart clears any other pending explosive blow,
 * and onHit builds a CustomExplosion centred on the target. The radius and block resistance come
 * from the two protected fields, which SuperiorExplosiveBlow raises in its constructor.
 */
package fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;
import fr.dorvitia.devilfruits.world.phenomenon.CustomExplosion;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.Explosion;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Melee hit that sets off an explosion on the hit entity; the user, as exploder, is spared.
 */
public class ExplosiveBlow extends AbstractAbility implements IDevilFruitAbility, IHitAbility, IConditionAbility {

    /**
     * Passed twice to CustomExplosion, once as the size argument and once as the later radius
     * argument.
     */
    protected int explosionRadius = 2;
    /**
     * Passed as the last CustomExplosion argument. The subclass raises it to 10, the same value
     * FullExplosion uses.
     */
    protected float maxResistance = 6.0f;

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        // Only one explosive blow can wait for a hit at a time; the other is stopped on a fresh
        // start.
        if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_STOPED)) {
            AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.explosive_blow_abilities, abilityStack);
        }
        // Always true, so this check never blocks a start; it only does the clean-up above.
        return true;
    }

    @Override
    public void onHit(PlayerEntity utilisateur, ItemStack abilityStack, LivingEntity target) {
        // Only the server side builds and runs the explosion.
        if(!utilisateur.field_70170_p.field_72995_K) {
            // When Forge reports mob griefing as disallowed, the blast uses Mode.NONE and leaves
            // blocks alone.
            boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(utilisateur.field_70170_p, utilisateur);
            // The blast is centred at half the target's height: a target 2.0 tall standing at y =
            // 64 gives y = 65.
            CustomExplosion explosion = new CustomExplosion(utilisateur.field_70170_p, utilisateur, null, null, target.func_226277_ct_(), target.func_226278_cu_() + target.func_213302_cg() / 2, target.func_226281_cx_(), explosionRadius, false, mobGriefing ? Explosion.Mode.DESTROY : Explosion.Mode.NONE, explosionRadius, maxResistance);
            explosion.func_77278_a();
            explosion.func_77279_a(true);
        }
        // This runs after the blast on both sides, so the interface's default hit handling still
        // happens.
        IHitAbility.super.onHit(utilisateur, abilityStack, target);
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        // SuperiorExplosiveBlow overrides this to 40.
        return 20;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 20;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.BOMU_BOMU_NO_MI;
    }
}
