/*
 * Puts an unbreakable light sword item in the player's main hand and uses the alreadyStarted tag
 * on the ability stack to remember that it did so. canStart reads that tag to decide whether the
 * sword is still held. onPassive sets the tag when it places the sword, and onEnd clears it before
 * the base end logic runs.
 */
package fr.dorvitia.devilfruits.abilities.pika_pika_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;

public class LightSword extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility, IConditionAbility {

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        CompoundNBT tags = abilityStack.func_196082_o();
        if (tags.func_74764_b("alreadyStarted")) {
            // With the tag present, the ability keeps running only while the item from
            // field_71071_by.func_70448_g() is the light sword. Otherwise the tag is dropped and
            // the start is refused.
            if (utilisateur.field_71071_by.func_70448_g().func_77973_b() == ItemsInit.light_sword_item.get()) {
                return true;
            } else {
                tags.func_82580_o("alreadyStarted");
                return false;
            }
        }

        // Without the tag, starting requires func_184614_ca().func_190926_b() to be true.
        return utilisateur.func_184614_ca().func_190926_b();
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);
        // A sword is placed only when that same check holds, so a call while another item is held
        // does nothing.
        if (utilisateur.func_184614_ca().func_190926_b()) {
            ItemStack stack = ItemsInit.light_sword_item.get().func_190903_i();
            stack.func_196082_o().func_74757_a("Unbreakable", true);
            utilisateur.func_184611_a(Hand.MAIN_HAND, stack);
            // Only the tag's presence is checked in this class; the byte value 0 is not read.
            abilityStack.func_196082_o().func_74774_a("alreadyStarted", (byte)0);
        }
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        //The tag is cleared without checking the held item first
        CompoundNBT tags = abilityStack.func_196082_o();
        tags.func_82580_o("alreadyStarted");

        IPassiveAbility.super.onEnd(utilisateur, abilityStack);
    }

    @Override
    public double getReachDistant(PlayerEntity utilisateur) {
        return 2;
    }

    @Override
    public int getEarntExperience(PlayerEntity userIn, ItemStack abilityStackIn) {
        return 0;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 100;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }

}
