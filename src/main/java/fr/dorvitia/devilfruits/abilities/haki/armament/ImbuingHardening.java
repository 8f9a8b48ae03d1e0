/*
 * Imbues the item in one chosen hand with hardening haki and gives the user a hardening effect
 * scaled by their imbuing level. canStart picks the hand (the off hand when sneaking) and stores
 * it as "hand" on the ability stack. onPassive reads that key back, tags the held item, forces it
 * unbreakable and then refreshes the effect. onEnd clears the key and strips the tags from every
 * marked inventory stack.
 */
package fr.dorvitia.devilfruits.abilities.haki.armament;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiTypes;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.init.EffectsInit;
import fr.dorvitia.devilfruits.init.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IHakiPassiveAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;

public class ImbuingHardening extends AbstractAbility implements IHakiPassiveAbility {

    @Override
    public int getWillPowerCost() {
        return 12;
    }

    @Override
    public AllHakiTypes getHakiType() {
        return AllHakiTypes.IMBUING;
    }

    @Override
    public int getEarntExp() {
        return 5;
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack) {
        super.onResolve(utilisateur, ability_stack);
        // The pitch is 2.6 plus 0.8 times the difference of two nextFloat draws. That difference
        // lies between -1 and 1, so the pitch ranges from 1.8 to 3.4.
        utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundsInit.haki_coating.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IHakiPassiveAbility.super.onPassive(utilisateur, abilityStack);
        // This relies on canStart having stored "hand" as a Hand constant name, such as
        // "MAIN_HAND".
        ItemStack stack = Hand.valueOf(abilityStack.func_196082_o().func_74779_i("hand").toUpperCase()) == Hand.MAIN_HAND ? utilisateur.func_184614_ca() : utilisateur.func_184592_cb();
        CompoundNBT tags = stack.func_196082_o();
        // Only the first pass on an item writes the markers. Otherwise a later pass would record
        // its own forced Unbreakable flag as the item's original state.
        if(!tags.func_74764_b("black_coating")) {
            tags.func_74774_a("armament_aura", (byte) 0);
            tags.func_74768_a("black_coating", stack.func_77952_i());
            // was_unbreakable records that the item was already unbreakable, so removeBlackCoating
            // leaves that flag in place.
            if(tags.func_74764_b("Unbreakable")) {
                tags.func_74774_a("was_unbreakable", (byte) 0);
            }else {
                tags.func_74757_a("Unbreakable", true);
            }
        }
        AbilityHelper.removePlayerEffect(utilisateur, EffectsInit.haki_hardening_effect.get());
        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
        int hardeningLevel = userPowers.getHakiLevel(AllHakiTypes.IMBUING);
        int maxImbuingDamage =20;
        // The bonus is linear and clamped: level 10 gives 20*10/40 = 5.0, an amplifier of 500.
        // Level 40 or above gives 20, an amplifier of 2000, and negative levels give 0.
        float damage_increase = MathHelper.func_76131_a((maxImbuingDamage*(hardeningLevel/40.0F)),0.0F, maxImbuingDamage);
        AbilityHelper.addPlayerEffect(utilisateur, EffectsInit.haki_hardening_effect.get(),100*1000,(int)(damage_increase*100));
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        abilityStack.func_196082_o().func_82580_o("hand");
        // Every slot is scanned, not only the chosen hand, so an imbued item moved elsewhere is
        // still restored.
        for (int i = 0; i < utilisateur.field_71071_by.func_70302_i_(); ++i) {
            ItemStack imbuedStack = utilisateur.field_71071_by.func_70301_a(i);
            if (imbuedStack.func_77978_p() != null && (imbuedStack.func_77978_p().func_74764_b("armament_aura")|| imbuedStack.func_77978_p().func_74764_b("black_coating"))) {
                removeBlackCoating(utilisateur,imbuedStack);
            }
        }
        AbilityHelper.removePlayerEffect(utilisateur, EffectsInit.haki_hardening_effect.get());
        IHakiPassiveAbility.super.onEnd(utilisateur, abilityStack);
    }
    static public void removeBlackCoating(PlayerEntity utilisateur, ItemStack imbuedStack){
        if (imbuedStack.func_77978_p() != null) {
            // Without was_unbreakable, the Unbreakable flag was added by onPassive and is removed.
            // With it, only the marker goes and the item's own flag stays.
            if (!imbuedStack.func_77978_p().func_74764_b("was_unbreakable")){
                imbuedStack.func_77978_p().func_82580_o("Unbreakable");
            }else{
                imbuedStack.func_77978_p().func_82580_o("was_unbreakable");
            }
            imbuedStack.func_77978_p().func_82580_o("armament_aura");
            imbuedStack.func_77978_p().func_82580_o("black_coating");
            // An emptied tag goes back to null so the item matches untagged stacks again.
            if (imbuedStack.func_77978_p().isEmpty()){
                imbuedStack.func_77982_d(null);
            }
        }
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        boolean canStart = IHakiPassiveAbility.super.canStart(utilisateur, abilityStack);
        if(canStart){
            if(abilityStack.func_196082_o().func_74764_b("hand")) {
                // la main choisie au lancement doit toujours tenir un item pouvant être imprégné
                ItemStack stack = Hand.valueOf(abilityStack.func_196082_o().func_74779_i("hand").toUpperCase()) == Hand.MAIN_HAND ? utilisateur.func_184614_ca() : utilisateur.func_184592_cb();
                // A BlockItem qualifies only when AbilityHelper.canImbuingBlock accepts its block,
                // while any other non-empty item qualifies. The first-launch branch uses the same
                // check.
                return !stack.func_190926_b() && (!(stack.func_77973_b() instanceof BlockItem) ||
                        ((stack.func_77973_b() instanceof BlockItem) && AbilityHelper.canImbuingBlock(((BlockItem)stack.func_77973_b()).func_179223_d())) );
            }else {
                // pour les premier lancement
                ItemStack stack = utilisateur.func_225608_bj_() ? utilisateur.func_184592_cb() : utilisateur.func_184614_ca();
                Hand hand = utilisateur.func_225608_bj_() ? Hand.OFF_HAND : Hand.MAIN_HAND;
                boolean canImbued = !stack.func_190926_b() && (!(stack.func_77973_b() instanceof BlockItem) || (stack.func_77973_b() instanceof BlockItem) && AbilityHelper.canImbuingBlock(((BlockItem)stack.func_77973_b()).func_179223_d()));
                // The hand is written only on success, so a failed first launch leaves no "hand"
                // key and the next attempt picks the hand again.
                if (canImbued) abilityStack.func_196082_o().func_74778_a("hand", hand.name());
                return canImbued;
            }
        }else{
            return canStart;
        }
    }       
}
