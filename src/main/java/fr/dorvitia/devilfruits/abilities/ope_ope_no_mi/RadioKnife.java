/*
 * Sword strike ability that can start only inside an active room while a sword is held. Each
 * server-side hit the target accepts deals 10 to 15 random damage plus up to 35 more, scaled by
 * Ope Ope mastery. The hit also spawns a sweep particle in front of the user. Below 70 % of the
 * fruit's max level the ability stops after the first such hit; at or above it, a counter in the
 * ability stack's tag stops it every third hit. The cooldown shrinks with the same mastery ratio.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.server.ServerWorld;

public class RadioKnife extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IFormAbility {
    @Override
    public boolean canStart(PlayerEntity userIn, ItemStack abilityStack){
        //On peut simplement lancer ce jutsu s'il y a une Room active autour de moi et si je tiens une épée
        return (userIn.func_184614_ca().func_77973_b() instanceof SwordItem) && AbilityHelper.isInActiveRoom(userIn,userIn);
    }

    @Override
    public void onPassive(PlayerEntity userIn, ItemStack abilityStackIn) {
        IFormAbility.super.onPassive(userIn, abilityStackIn);
    }

    @Override
    public void onHitEntity(PlayerEntity userIn, ItemStack abilityStackIn, Entity hitEntityIn) {
        IFormAbility.super.onHitEntity(userIn, abilityStackIn, hitEntityIn);
        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
        int fruitMasteryLevel = userPowers.getDevilFruitLevel(userIn,AllDevilFruits.OPE_OPE_NO_MI);
        // Mastery reaches full effect at 70 % of max level and is clamped to 0..1; with a max
        // level of 100 and level 35, the ratio is 35 / 70 = 0.5, adding 17.5 damage.
        float masteryRatio = MathHelper.func_76131_a(fruitMasteryLevel / (AllDevilFruits.OPE_OPE_NO_MI.getFruitMaxLevel() * 0.7f),0.0F,1.0F);

        //On génère entre 10 et 15 de dégats
        float bonusDamages = MathsHelper.Random_float(10,15);
        //Un effet croissant en fonction du niveau du personnage
        bonusDamages += 35 * masteryRatio;
        // Runs only on the server, which makes the ServerWorld cast below valid, and only when the
        // lightning damage was actually applied, so blocked hits neither spawn particles nor
        // count.
        if(!userIn.field_70170_p.field_72995_K && hitEntityIn.func_70097_a(AbilityHelper.LIGHTNING,bonusDamages)) {
            // Yaw in degrees times 0.017453292 gives radians; these two lines give a horizontal
            // offset 0.9 blocks in front of where the user faces.
            double xAxis = -MathHelper.func_76126_a(userIn.field_70177_z * 0.017453292F) * 0.9f ;
            double zAxis = (double) MathHelper.func_76134_b(userIn.field_70177_z * 0.017453292F) * 0.9f;
            ((ServerWorld)userIn.field_70170_p).func_195598_a((IParticleData) ParticlesInit.radio_knife_sweep_particle.get(), userIn.func_226277_ct_() + xAxis, userIn.func_226283_e_(0.5D) + 0.2f, userIn.func_226281_cx_() + zAxis, 0, xAxis, 0.0D, zAxis,0.0D);
            //Si le ratio est inférieur à 70 % pas besoin d'aller plus loin, on stop le jutsu directement
            if(userPowers.getDevilFruitLevel(userIn,AllDevilFruits.OPE_OPE_NO_MI) < AllDevilFruits.OPE_OPE_NO_MI.getFruitMaxLevel() * 0.7f) {

                // The same test as a mastery ratio below 1, so lower levels end the ability on the
                // first landed hit.
                abilityStackIn.func_77978_p().func_74774_a(AllAbilities.stop_ability,(byte)0);
            } else {
                //On suit le compteur des hits pour les niveaux les plus élevés
                int hitCounter = abilityStackIn.func_77978_p().func_74764_b("hitCounter") ? abilityStackIn.func_77978_p().func_74762_e("hitCounter") : 0;
                hitCounter++;
                //Si le compteur >= 3 on stop le jutsu
                if (hitCounter >= 3) {
                    abilityStackIn.func_77978_p().func_74774_a(AllAbilities.stop_ability,(byte)0);
                    // The counter goes back to 0 when the ability stops, so the next activation
                    // again needs three hits; for example, stored values run 1, 2, then 0.
                    hitCounter = 0;
                }
                abilityStackIn.func_77978_p().func_74768_a("hitCounter", hitCounter);
            }
        }
    }


    @Override
    public int getCooldown(PlayerEntity userIn, ItemStack abilityStack){
        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
        int fruitMasteryLevel = userPowers.getDevilFruitLevel(userIn,AllDevilFruits.OPE_OPE_NO_MI);
        // Same mastery ratio as in onHitEntity, so damage and cooldown scale together.
        float masteryRatio = MathHelper.func_76131_a(fruitMasteryLevel / (AllDevilFruits.OPE_OPE_NO_MI.getFruitMaxLevel() * 0.7f),0.0F,1.0F);

        //le cooldown va de 60 à 20 secondes
        return (int)(20 * (60f - 40f * masteryRatio));
    }

    @Override public int getEnergyCost(PlayerEntity user, ItemStack abilityStack){return 30;}

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.OPE_OPE_NO_MI;
    }
}
