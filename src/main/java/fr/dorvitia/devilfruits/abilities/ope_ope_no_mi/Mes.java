package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;
import fr.dorvitia.devilfruits.objects.items.MesHeart;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.potion.EffectInstance;

/**
 * Takes the target's heart on a hit, only while both user and target are inside an active Room; a
 * second take is blocked while the heart-taken effect lasts.
 */
public class Mes extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IHitAbility {
    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item) {
        //On peut le lancer s'il y a une opération autour
        return AbilityHelper.isInActiveRoom(utilisateur, utilisateur);
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.OPE_OPE_NO_MI;
    }

    @Override
    public void onHit(PlayerEntity utilisateur, ItemStack ability_item, LivingEntity target) {
        IHitAbility.super.onHit(utilisateur,ability_item,target);
        // Frozen entities and armor stands are excluded, so they can never drop a heart or receive
        // the effect.
        if(
        //La cible est dans l'opération
        AbilityHelper.isInActiveRoom(target,utilisateur)
        //L'utilisateur est dans l'opération
        && AbilityHelper.isInActiveRoom(utilisateur,utilisateur)
        //La cible n'a pas déjà le coeur enlevé
        && !target.func_70644_a(EffectsInit.heart_taken_effect.get())
        //La cible n'est pas une entité gelée
        && !(target instanceof FrozenEntityEntity)
        //La cible n'est pas un porte armure
        && !(target instanceof ArmorStandEntity)
        )
        {
            //On a 30 % de chance de prendre le coeur (chance réduit avec le haki)
            int heart_take_chances = 30;
            //Si l'utilisateur attaque avec un objet tranchant, on a 10 % de plus
            if(AbilityHelper.isSharpItem(utilisateur.func_184614_ca()) || utilisateur.func_184216_O().contains("sharp_attack"))  {
                // Either a sharp held item or the "sharp_attack" tag gives the bonus, and both
                // together still add only 10.
                heart_take_chances+= 10;
            }
            //On a un malus si le target est un joueur avec un haki plus élevé
            if(target instanceof PlayerEntity){
                int userLevel = AbilityHelper.getGlobalHakiLevel(utilisateur);
                int targetLevel = AbilityHelper.getGlobalHakiLevel((PlayerEntity) target);
                int gap = userLevel - targetLevel;
                // Only a weaker user is penalised: a gap of -3 removes 15 points, and a higher
                // user level adds nothing.
                if(gap<0){
                    heart_take_chances += (5*gap);
                }
            }
            // The roll uses <=, so the odds are one higher than the number suggests unless
            // Random_int excludes 100; a large haki gap can push the chance below zero and make
            // the take impossible.
            int random = MathsHelper.Random_int(0,100);
            if(random<=heart_take_chances)
            {
                //On créé l'item coeur
                ItemStack heart_stack = ((MesHeart) ItemsInit.mes_heart.get()).func_190903_i();
                CompoundNBT tag = heart_stack.func_196082_o();
                // Players are stored by UUID and other living entities by runtime entity id, which
                // is only meaningful within the current world session.
                if (target instanceof PlayerEntity) {
                    tag.func_74778_a("type", "player");
                    tag.func_218657_a("uuid", NBTUtil.func_240626_a_(((PlayerEntity) target).func_110124_au()));
                } else if (target instanceof LivingEntity) {
                    tag.func_74778_a("type", "entity");
                    tag.func_74768_a("id",target.func_145782_y());
                }
                heart_stack.func_77982_d(tag);
                //On le fait tomber depuis la cible
                target.func_199701_a_(heart_stack);
                // 1200 ticks is one minute of heart-taken, which is also what blocks another take
                // during that time.
                target.func_195064_c(new EffectInstance(EffectsInit.heart_taken_effect.get(),1200,0,false,false));
            }

        }
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        // 100 ticks, so five seconds.
        return 100;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 10;
    }
}
