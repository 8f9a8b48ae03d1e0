/*
 * Turns one melee hit into a boosted strike. onHit adds two temporary attack modifiers, attacks
 * through AbilityHelper and removes the modifiers. On the server it then draws a light trail and
 * an impact particle, knocks the target back, and wears the held item by an amount set by its
 * tier. onResolve adds nothing to the base class, and onHit ends by calling the IHitAbility
 * default.
 */
package fr.dorvitia.devilfruits.abilities.pika_pika_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTier;
import net.minecraft.item.TieredItem;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class LightBlow extends AbstractAbility implements IDevilFruitAbility, IHitAbility {


    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);
    }

    @Override
    public void onHit(PlayerEntity utilisateur, ItemStack abilityStack, LivingEntity target) {
        float additionalAttackModifier = 30.0f;
        float multiplierAttackModifier = 9.0f;
        // Both modifiers are added before the attack and reset right after it, so only this one
        // attack call sees the boost; moving the attack outside this pair would lose it. With the
        // amounts applied as passed, ADDITION adds 30 and MULTIPLY_TOTAL scales by 1 + 9, so a
        // value of 1 becomes 31 and then 310.
        modifyAttribute(utilisateur, abilityStack, "attack_add_uuid", "Attack Modifier - Light Blow", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, additionalAttackModifier);
        modifyAttribute(utilisateur, abilityStack, "attack_mul_uuid", "Attack Modifier - Light Blow", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackModifier);
        AbilityHelper.customAttackTargetEntityWithCurrentItem(utilisateur, target);
        resetAttributeModifier(utilisateur, abilityStack, "attack_add_uuid", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack, "attack_mul_uuid", Attributes.field_233823_f_);
        // The ServerWorld casts in this block only run when field_72995_K is false.
        if(!utilisateur.field_70170_p.field_72995_K)
        {
            float mult = 1.1F;
            Vector3d vec = utilisateur.func_70040_Z();
            // vec is multiplied by 1.1 after each particle, so the gaps widen. The 35th particle
            // sits at 1.1^34, about 25.5 times the first offset from the user's coordinates and
            // func_70047_e height.
            for (int i = 0; i< 35; i++){
                ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.light_particle.get(), utilisateur.func_226277_ct_()+vec.field_72450_a, utilisateur.func_226278_cu_() + utilisateur.func_70047_e()+vec.field_72448_b, utilisateur.func_226281_cx_()+vec.field_72449_c, 0, 0, 0, 0, 0.1f);
                vec = vec.func_216372_d(mult,mult,mult);
            }
            // Yaw and pitch are shifted by 90 degrees and turned into radians. cos and sin of yaw
            // then place the impact particle one unit ahead horizontally. cos of the shifted pitch
            // moves it up or down from func_70047_e, for example by -1 when field_70125_A is 90.
            float yaw = (float)((utilisateur.field_70759_as + 90) * (Math.PI / 180));
            float pitch = (float)((utilisateur.field_70125_A + 90) * (Math.PI / 180));
            float x,y,z;
            x = (float)(1 * Math.cos(yaw));
            y = (float)(1 * Math.cos(pitch) + utilisateur.func_70047_e());
            z = (float)(1 * Math.sin(yaw));
            ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.light_impact_particle.get(), utilisateur.func_226277_ct_()+x, utilisateur.func_226278_cu_()+y, utilisateur.func_226281_cx_()+z, 0, 0, 0, 0, 0f);
        }
        int knockback = 20;
        // The strength is 20 * 0.5 = 10. The factor 0.017453292 turns field_70177_z from degrees
        // into radians, and the sin and negative cos pair is the direction passed to
        // func_233627_a_.
        target.func_233627_a_(knockback * 0.5f, MathHelper.func_76126_a(utilisateur.field_70177_z * 0.017453292F), (-MathHelper.func_76134_b(utilisateur.field_70177_z * 0.017453292F)));
        if(!utilisateur.field_70170_p.field_72995_K) {
            // Wear only applies to a non-empty stack from func_184614_ca that passes func_77984_f.
            if(!utilisateur.func_184614_ca().func_190926_b()) {
                ItemStack stack = utilisateur.func_184614_ca();
                if(stack.func_77984_f()) {
                    // tier multiplies the wear, and lower grades get larger values. A stack that
                    // is not a TieredItem with an ItemTier, or matches no case, keeps 1.
                    float tier = 1;
                    if(stack.func_77973_b() instanceof TieredItem && ((TieredItem)stack.func_77973_b()).func_200891_e() instanceof ItemTier) {
                        switch ((ItemTier)((TieredItem)stack.func_77973_b()).func_200891_e()) {
                            case WOOD:
                                tier = 500;
                                break;
                            case STONE:
                                tier = 100;
                                break;
                            case GOLD:
                                tier = 50;
                                break;
                            case IRON:
                                tier = 45;
                                break;
                            case DIAMOND:
                                tier = 15;
                                break;
                            case NETHERITE:
                                tier = 5;
                                break;
                            default:
                                break;
                        }
                    }
                    // The cost is the Random_int(0, 10) roll times tier. A roll of 4 costs a
                    // DIAMOND item 60 and a WOOD item 2000; the lambda hands MAINHAND to
                    // func_213361_c.
                    int damage = (int) (MathsHelper.Random_int(0, 10) * tier);
                    stack.func_222118_a(damage, utilisateur, (entity) -> {
                        entity.func_213361_c(EquipmentSlotType.MAINHAND);
                    });
                }
            }
        }
        // The default onHit runs last, after damage, knockback and wear are done.
        IHitAbility.super.onHit(utilisateur, abilityStack, target);
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        // The cooldown is a fixed 20 and the energy cost a fixed 80, whatever the user or stack.
        return 20;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 80;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }
}
