/*
 * Represents a taken heart bound to one owner, recorded in the stack tag either as a player UUID
 * (type "player") or as a numeric entity id (type "entity"). While the stack ticks in an inventory
 * on the server, its owner is looked up across every server world and kept under the heart-taken
 * effect. Using the heart on its owner, by striking them or by right-clicking as the owner,
 * returns it and clears the effect. Any other use damages the owner, and the heart is used up once
 * the owner's health reaches zero.
 */
package fr.dorvitia.devilfruits.objects.items;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class MesHeart extends Item
{
    public MesHeart() {
        // Stacks hold a single heart.
        super(new Properties().func_200917_a(1).func_200918_c(1));
    }
    
    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        
        // A strike on the owner gives the heart back; a strike on anyone else crushes it, hurting
        // the owner wherever they are instead of the entity struck.
        boolean is_target_owner = giveBackHeart(stack, target);

        if (is_target_owner) {
            // Emptying the main-hand slot removes the heart, and the break animation shows it is
            // gone.
            attacker.func_184201_a(EquipmentSlotType.MAINHAND, ItemStack.field_190927_a);
            attacker.func_213361_c(EquipmentSlotType.MAINHAND);
        } else {
            // The heart stays in hand unless this crush left the owner at zero health.
            boolean is_target_dead = removeTargetLife(stack, attacker.field_70170_p, attacker);
            if (is_target_dead) {
                attacker.func_184201_a(EquipmentSlotType.MAINHAND, ItemStack.field_190927_a);
                attacker.func_213361_c(EquipmentSlotType.MAINHAND);
            }
        }
        return super.func_77644_a(stack, target, attacker);
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        CompoundNBT tag = stack.func_77978_p();

        // Runs every tick but only on the server, where the server's world list is reachable;
        // untagged stacks are skipped.
        if (tag != null && worldIn instanceof ServerWorld) {
            LivingEntity heart_owner = null;
            // A missing "type" key matches neither branch, so no owner is found.
            String type = tag.func_74779_i("type");
            if (type.equals("player")) {
                UUID uuid = NBTUtil.func_186860_b(tag.func_74781_a("uuid"));
                // The owner may be in another dimension, so each server world is searched until
                // one holds them.
                for (World world : worldIn.func_73046_m().func_212370_w()) {
                    heart_owner = world.func_217371_b(uuid);
                    if (heart_owner != null) break;
                }
            } else if (type.equals("entity")) {
                int id = tag.func_74762_e("id");
                for (World world : worldIn.func_73046_m().func_212370_w()) {
                    heart_owner = (LivingEntity)world.func_73045_a(id);
                    if (heart_owner != null) break;
                }
            }
            // The effect is applied only when absent, so it lasts 60 seconds (60*20 ticks) and is
            // reapplied after it runs out for as long as the heart keeps ticking; it uses
            // amplifier 0, is not ambient and shows no particles.
            if (heart_owner != null && !heart_owner.func_70644_a(EffectsInit.heart_taken_effect.get())) {
                heart_owner.func_195064_c(new EffectInstance(EffectsInit.heart_taken_effect.get(), 60*20, 0, false, false));
            }
        } 

        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        // Same give-back-or-crush logic as a strike, with the holder as the target.
        if (!worldIn.field_72995_K) {
            
            ItemStack stack = playerIn.func_184586_b(handIn);

            boolean is_target_owner = giveBackHeart(stack, playerIn);

            if (is_target_owner) {
                
                // The slot matching the hand used is emptied, since the heart may be held in
                // either hand.
                playerIn.func_184201_a(handIn == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, ItemStack.field_190927_a);
                playerIn.func_213361_c(handIn == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND);
            } else {
                
                boolean is_target_dead = removeTargetLife(stack, playerIn.field_70170_p, playerIn);
                if (is_target_dead) {

                    playerIn.func_184201_a(handIn == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, ItemStack.field_190927_a);
                    playerIn.func_213361_c(handIn == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND);
                }
            }
        }
        // The default Item result is returned on both sides, whatever happened above.
        return super.func_77659_a(worldIn, playerIn, handIn);
    }

    /**
     * Returns true when entity is the heart's owner, matched by UUID for players or by numeric
     * entity id otherwise, and in that case removes the heart-taken effect from it. An untagged
     * stack or a non-matching entity returns false and changes nothing.
     */
    private static boolean giveBackHeart(ItemStack stack, LivingEntity entity) {
        boolean is_target_owner = false;

        CompoundNBT tag = stack.func_77978_p();
        if (tag == null) return is_target_owner;
        String type = tag.func_74779_i("type");

        if (type.equals("player")) {
            UUID uuid = NBTUtil.func_186860_b(tag.func_74781_a("uuid"));
            if (uuid != null && entity.func_110124_au().equals(uuid)) {
                is_target_owner = true;
                AbilityHelper.removePlayerEffect(entity, EffectsInit.heart_taken_effect.get());
            }
        } else if (type.equals("entity")) {
            int id = tag.func_74762_e("id");
            if (entity.func_145782_y() == id) {
                is_target_owner = true;
                AbilityHelper.removePlayerEffect(entity, EffectsInit.heart_taken_effect.get());
            }
        }

        return is_target_owner;
    }

    /**
     * Damages the heart's owner and returns true only if this left them at exactly zero health.
     * Players are found by UUID in any server world and hit with a heart-crush source credited to
     * crusher. Other entities are found by id and hit with the out-of-world source, which ignores
     * armour. The amount comes from AbilityHelper.convertXHealthToYHealth, given 4, 20 and the
     * owner's maximum health.
     */
    private static boolean removeTargetLife(ItemStack stack, World world, LivingEntity crusher) {
        boolean is_target_dead = false;

        CompoundNBT tag = stack.func_77978_p();
        if (tag == null) return is_target_dead;
        String type = tag.func_74779_i("type");

        if (type.equals("player")) {
            UUID uuid = NBTUtil.func_186860_b(tag.func_74781_a("uuid"));
            if (uuid != null) {
                PlayerEntity player_target = null;

                for (World loopWorld : world.func_73046_m().func_212370_w()) {
                    player_target = loopWorld.func_217371_b(uuid);
                    if (player_target != null) break;
                }
                // A player owner found in no world takes no damage, and the heart is kept.
                if (player_target == null) return is_target_dead;
                player_target.func_70097_a(new IndirectEntityDamageSource(AbilityHelper.HEART_CRUSH.field_76373_n, crusher, null), AbilityHelper.convertXHealthToYHealth(4f, 20f, player_target.func_110138_aP()));
                if (player_target.func_110143_aJ() == 0f) {
                    is_target_dead = true;
                }
            }
        } else if (type.equals("entity")) {
            int id = tag.func_74762_e("id");
            LivingEntity entity_target = null;

            for (World loopWorld : world.func_73046_m().func_212370_w()) {
                entity_target = (LivingEntity)loopWorld.func_73045_a(id);
                if (entity_target != null) {
                    entity_target.func_70097_a(DamageSource.field_76380_i, AbilityHelper.convertXHealthToYHealth(4f, 20f, entity_target.func_110138_aP()));
                    if (entity_target.func_110143_aJ() == 0f) {
                        is_target_dead = true;
                    }
                    
                }
            }
            
        }

        return is_target_dead;
    }
}
