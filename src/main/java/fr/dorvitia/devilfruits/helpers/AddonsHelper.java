/*
 * Holds helpers tied to the "onepieceworld" namespace. One applies a willpower cost or
 * health-based damage, and the other looks up that mod's items in the Forge registry.
 */
package fr.dorvitia.devilfruits.helpers;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class AddonsHelper {

    public static final String ONE_PIECE_WORLD_MOD_ID = "onepieceworld";

    /**
     * Runs only when field_72995_K is false. A player pays willpower scaled by their emission and
     * imbuement levels and is damaged if it runs out. Any other entity always takes 15% of
     * func_110138_aP.
     */
    public static void performEnmaEffect(LivingEntity livingEntityIn) {
        if(!livingEntityIn.field_70170_p.field_72995_K) {
            if (livingEntityIn instanceof PlayerEntity) {
                IUserPowers userPowers = UserPowersProvider.getUserPowers((PlayerEntity) livingEntityIn);
                int emissionLevel = userPowers.getHakiLevel(AllHakiCategories.EMISSION);
                int imbuementLevel = userPowers.getHakiLevel(AllHakiCategories.IMBUEMENT);
                // Each factor divides a level by a share of its maximum, so emission reaches 1 at
                // 65% of max and imbuement at 95%.
                float emissionFactor = ((float)emissionLevel/(AllHakiCategories.EMISSION.getMaxLevel()*0.65f));
                float imbuementFactor = ((float)imbuementLevel/(AllHakiCategories.IMBUEMENT.getMaxLevel()*0.95f));
                float experienceFactor = (5.f-2.5f*imbuementFactor-2.5f*emissionFactor);
                // Worked example with both levels at half their maximum: emission 0.769, imbuement
                // 0.526, experienceFactor 5 - 1.316 - 1.923 = 1.761, cost (int)352.2 = 352. With
                // both at 0 the cost is 1000.
                int willpowerCost = (int)(200f*experienceFactor);
                userPowers.decreaseWillpower(willpowerCost);
                // Damage is applied only once willpower is at or below zero, as func_110138_aP
                // times experienceFactor/10, which is half of it at level 0.
                if(userPowers.getWillpower() <= 0) {
                    float damages = livingEntityIn.func_110138_aP() * (experienceFactor/10f);
                    livingEntityIn.func_70097_a(new DamageSource("haki_extraction"), damages);
                }
            }else{
                livingEntityIn.func_70097_a(new DamageSource("haki_extraction"), livingEntityIn.func_110138_aP()*0.15f);
            }
        }
    }

    /**
     * The name is resolved under the ONE_PIECE_WORLD_MOD_ID namespace, for example
     * "onepieceworld:" followed by itemName.
     */
    public static Item getOPWItem(String itemName) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(ONE_PIECE_WORLD_MOD_ID, itemName));
    }
}
