/*
 * Implements a weight ability that works only while falling. It can start only while the player's
 * func_233570_aj_ is false. Each onPassive call sets the ENTITY_GRAVITY attribute to 1.0 and
 * records field_70143_R under the stack tag's "fallDistance" key. Once func_233570_aj_ turns true,
 * onPassive calls onEnd itself and writes stop_ability as 0, so the landing is handled in that
 * same call. onEnd runs the AbilityHelper anvil effect, hurts the user only if nothing was
 * crushed, then sets gravity back to 0.08.
 */
package fr.dorvitia.devilfruits.abilities.kilo_kilo_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.ForgeMod;

public class Heaviness extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility, IConditionAbility {

    /**
     * These three values are passed to AbilityHelper.heavyPlayerAnvilEffect. They are protected so
     * that UltimateHeaviness can raise them in its constructor.
     */
    protected boolean shouldExplode = false;
    protected float fallHurtMax = 40f;
    protected float fallHurtAmount = 4f;

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack ability_stack) {
        boolean canStart = !utilisateur.func_233570_aj_();

        if (canStart) {
            // This runs only on the airborne path. It hands the weight_modifier_abilities group to
            // disablePassiveAbilityActive before reporting success.
            AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.weight_modifier_abilities, ability_stack);

            return true;
        }

        return false;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);

        utilisateur.func_184211_a("heaviness");

        utilisateur.func_233645_dx_()
            .func_233779_a_((Attribute) ForgeMod.ENTITY_GRAVITY.get())
            .func_111128_a(1.0);

        if (utilisateur.func_233570_aj_()) {
            onEnd(utilisateur, abilityStack);

            // This is written after onEnd has already run, so the stop flag is set only once the
            // landing is resolved.
            abilityStack.func_196082_o().func_74774_a(AllAbilities.stop_ability, (byte) 0);
        } else if (utilisateur.field_70143_R > 0) {
            // Only positive distances are saved, so the tag keeps the last airborne value for
            // onEnd even if field_70143_R reads 0 on the landing call.
            abilityStack.func_196082_o().func_74776_a("fallDistance", utilisateur.field_70143_R);
        }
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack ability_stack) {
        IPassiveAbility.super.onEnd(utilisateur, ability_stack);

        utilisateur.func_184197_b("heaviness");

        if (utilisateur.func_233570_aj_()) {
            boolean crushedEntity = AbilityHelper.heavyPlayerAnvilEffect(utilisateur, ability_stack, fallHurtMax, fallHurtAmount, shouldExplode);

            if (!crushedEntity && !utilisateur.func_70090_H()) {
                // The value saved by onPassive wins; field_70143_R is used only when the tag has
                // no "fallDistance" key.
                float fallDistance = ability_stack.func_77978_p().func_74764_b("fallDistance") ? ability_stack.func_77978_p().func_74760_g("fallDistance") : utilisateur.field_70143_R;
                float damageMultiplier = 1.0f;

                float scaledFallDistance = fallDistance / 1.25f;

                // Since fallDistance - fallDistance/1.25 equals 0.2 * fallDistance and
                // damageMultiplier is 1, a stored distance of 30 gives 30 - 24 = 6 before
                // func_76123_f turns it into an int.
                int damage = MathHelper.func_76123_f((fallDistance - scaledFallDistance) * damageMultiplier);
                // func_76125_a receives 0 and one less than the truncated func_110143_aJ(). With
                // func_110143_aJ() at 20 the upper value is 19, so the 6 above passes unchanged.
                damage = MathHelper.func_76125_a(damage, 0, (int) utilisateur.func_110143_aJ() - 1);

                if (damage > 0) {
                    // A damage of 5 or more picks field_187736_dY, and 1 to 4 picks
                    // field_187804_ed.
                    SoundEvent fall_sound = damage > 4 ? SoundEvents.field_187736_dY : SoundEvents.field_187804_ed;
                    utilisateur.func_184185_a(fall_sound, 1, 1f);
                    utilisateur.func_70097_a(DamageSource.field_76379_h, damage);
                }
            }
        }

        // This runs on every onEnd, landed or not, and replaces the distance onPassive saved with
        // the current field_70143_R.
        ability_stack.func_196082_o().func_74776_a("fallDistance", utilisateur.field_70143_R);

        // This is the same 0.08 that Lightweighting.onEnd writes.
        utilisateur.func_233645_dx_()
                .func_233779_a_((Attribute) ForgeMod.ENTITY_GRAVITY.get())
                .func_111128_a(0.08);
    }


    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.KILO_KILO_NO_MI;
    }
}
