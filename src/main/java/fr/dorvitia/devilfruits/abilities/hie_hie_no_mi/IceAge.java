/*
 * Charged ice ability that freezes an area which grows in steps while it loads. onStart resets a
 * phase counter in the stack's tag. Every fifth load tick, the area at the current phase's radius
 * is frozen and entities in it are turned to ice statues, and then the phase advances. The start
 * check requires the user to be on the ground or in water.
 */
package fr.dorvitia.devilfruits.abilities.hie_hie_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.ILoadEnergyCostAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

public class IceAge extends AbstractAbility
        implements IDevilFruitAbility, IConditionAbility, ILoadEnergyCostAbility {

    public IceAge() {
        // Load length handed to the base class; onLoad fires its freeze on each load tick within
        // it that is divisible by 5.
        maxLoadTimer = 30;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.HIE_HIE_NO_MI;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack ability_item) {
        super.onStart(utilisateur, ability_item);
        CompoundNBT tag = ability_item.func_196082_o();
        int phase = 0;
        // The phase must be 0 before loading so the first freeze uses the smallest radius.
        tag.func_74768_a("phase", phase);
        ability_item.func_77982_d(tag);
    }

    @Override
    public void onLoad(PlayerEntity utilisateur, ItemStack ability_item) {
        super.onLoad(utilisateur, ability_item);
        // The freeze comes first and the phase bump second, so phase 0 gives radius 3, and the
        // next multiple of 5 runs phase 1 with radius 10.
        if (loadTimer % 5 == 0) {
            CompoundNBT tag = ability_item.func_196082_o();
            this.startAbility(utilisateur, ability_item);
            int phase = tag.func_74762_e("phase") + 1;
            tag.func_74768_a("phase", phase);
            ability_item.func_77982_d(tag);
        }
    }

    /**
     * Maps the stored phase to an outer radius and a filled radius, falling back to the largest
     * pair (30, 26) for phases past 4 or a tag with no phase. Blocks are frozen from 3 below to 7
     * above the user. The statue pass gets only the outer radius and the upper height.
     */
    private void startAbility(PlayerEntity utilisateur, ItemStack ability_item) {
        CompoundNBT tag = ability_item.func_196082_o();
        int rayon;
        int rayon_rempli_max;
        int phase;
        if (tag.func_74764_b("phase")) {
            phase = tag.func_74762_e("phase");
            switch (phase) {
                case 0:
                    rayon = 3;
                    rayon_rempli_max = 3;
                    break;
                case 1:
                    rayon = 10;
                    rayon_rempli_max = 10;
                    break;
                case 2:
                    rayon = 15;
                    rayon_rempli_max = 15;
                    break;
                case 3:
                    rayon = 20;
                    rayon_rempli_max = 15;
                    break;
                case 4:
                    rayon = 30;
                    rayon_rempli_max = 26;
                    break;
                default:
                    rayon = 30;
                    rayon_rempli_max = 26;
                    break;
            }
        } else {
            rayon = 30;
            rayon_rempli_max = 26;
        }
        int HAUTEUR_MAX = 7;
        int HAUTEUR_MIN = -3;
        AbilityHelper.FreezeFilledCircle(utilisateur, rayon, rayon_rempli_max, HAUTEUR_MIN, HAUTEUR_MAX);
        AbilityHelper.Turn_entities_to_ice_statue(utilisateur, rayon, HAUTEUR_MAX, true, AllAbilities.ICE_AGE);

    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item) {
        // No base class check is consulted here; being on the ground or in water alone decides.
        if (utilisateur.func_233570_aj_() || utilisateur.func_70090_H()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 50;
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 100;
    }
}
