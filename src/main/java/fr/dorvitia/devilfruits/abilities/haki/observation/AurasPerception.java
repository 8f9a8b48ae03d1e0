/*
 * Gates the start of a perception haki ability. When the base check passes, it switches off the
 * passive state of the three observation abilities, once per ability stack. The ability trains the
 * PERCEPTION category at a willpower cost of 30.
 */
package fr.dorvitia.devilfruits.abilities.haki.observation;

import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class AurasPerception extends AbstractHakiAbility {

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        boolean canStart = super.canStart(utilisateur, abilityStack);
        if (canStart) {
            // Only the presence of the disabling key is tested, not its value, so once the byte
            // below is written, every later start of this stack skips the shutdown.
            if (!abilityStack.func_196082_o().func_74764_b(AllAbilities.disabling)) {
                // The list includes this ability's own item alongside the other two.
                List<Item> abilityToDisable = NonNullList.func_191196_a();
                abilityToDisable.add(ItemsInit.auras_perception.get());
                abilityToDisable.add(ItemsInit.future_vision.get());
                abilityToDisable.add(ItemsInit.intent_sensing.get());

                AbilityHelper.disablePassiveAbilityActive(utilisateur, abilityToDisable, abilityStack);

                abilityStack.func_196082_o().func_74774_a(AllAbilities.disabling, (byte) 0);
            }
        }
        return canStart;
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
        return AllHakiCategories.PERCEPTION;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {
        return 30;
    }
}
