/*
 * Implements a chargeable ice trident: right-click starts charging, and releasing after at least
 * 10 ticks either throws a ThrowableTridentEntity or, with Riptide, launches the player. A thrown
 * trident is marked as the ICE type, and when the stack carried a "black_coating" tag, its damage
 * comes from whichever haki ability the player has active. Main-hand attack modifiers are built
 * once in the constructor. Durability is spent on throws, hits and block breaks, and a custom item
 * renderer draws the item.
 */
package fr.dorvitia.devilfruits.objects.items;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import fr.dorvitia.devilfruits.abilities.haki.armament.EmissionAuraProjection;
import fr.dorvitia.devilfruits.abilities.haki.armament.ImbuementHardening;
import fr.dorvitia.devilfruits.abilities.haki.armament.InternalDestructionAuraProjection;
import fr.dorvitia.devilfruits.abilities.haki.conqueror.ConquerorAuraProjection;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.objects.items.renderers.CustomItemStackTileEntityRenderer;

import net.minecraft.block.BlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.IVanishable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class IceTridentItem extends Item implements IVanishable
{
    /**
     * Built once and returned only for the main-hand slot.
     */
    private final Multimap<Attribute, AttributeModifier> tridentAttributes;

    public IceTridentItem(Properties builderIn) {
        // The supplier makes the item render through CustomItemStackTileEntityRenderer.
        super(builderIn.setISTER(() -> CustomItemStackTileEntityRenderer::new));
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Both modifiers add to the player's base values; with the usual base of 1 damage and 4
        // speed, this gives 9 damage and 1.1 attacks per second.
        builder.put(Attributes.field_233823_f_, new AttributeModifier(field_111210_e, "Tool modifier", 8.0D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.field_233825_h_, new AttributeModifier(field_185050_h, "Tool modifier", (double)-2.9F, AttributeModifier.Operation.ADDITION));

        this.tridentAttributes = builder.build();
    }

    /**
     * Creative players can't break blocks while holding this item.
     */
    public boolean func_195938_a(BlockState state, World worldIn, BlockPos pos, PlayerEntity player) {
        return !player.func_184812_l_();
    }

    /**
     * returns the action that specifies what animation to play when the items is being used
     */
    public UseAction func_77661_b(ItemStack stack) {
        return UseAction.SPEAR;
    }

    /**
     * How long it takes to use or consume an item
     */
    @Override
    public int func_77626_a(ItemStack stack) {
        // A very long duration lets the charge be held indefinitely; func_77615_a measures the
        // hold time against this value.
        return 72000;
    }

    /**
     * Called when the player stops using an Item (stops holding the right mouse button).
     */
    public void func_77615_a(ItemStack stack, World worldIn, LivingEntity entityLiving, int timeLeft) {
        if (entityLiving instanceof PlayerEntity) {
            PlayerEntity playerentity = (PlayerEntity)entityLiving;
            // timeLeft counts down from the duration, so the ticks held are duration minus
            // timeLeft; releasing with 71990 left gives 10, the minimum for any action.
            int useTime = this.func_77626_a(stack) - timeLeft;
            if (useTime >= 10) {
                int riptideLevel = EnchantmentHelper.func_203190_g(stack);
                // With Riptide the action only happens while the player is wet (in water or rain);
                // without Riptide it always proceeds.
                if (riptideLevel <= 0 || playerentity.func_70026_G()) {
                    if (!worldIn.field_72995_K) {

                        // Deactivate black hardening if activated
                        boolean isHakiImbued = stack.func_196082_o().func_74764_b("black_coating");
                        // The tag is read before the coating is removed, so the throw below still
                        // knows whether the stack was coated.
                        ImbuementHardening.removeBlackCoating(playerentity, stack);
                        
                        // Coated stacks lose no durability on release; otherwise one point is
                        // spent, and the break animation plays for the active hand if the stack
                        // breaks.
                        if (!isHakiImbued) {
                            stack.func_222118_a(1, playerentity, (player) -> {
                                player.func_213334_d(entityLiving.func_184600_cs());
                            });
                        }
                        // Riptide stacks never spawn a projectile; the player is launched further
                        // down instead.
                        if (riptideLevel == 0) {
                            ThrowableTridentEntity tridententity = new ThrowableTridentEntity(worldIn, playerentity, stack);
                            // The data manager entry marks the projectile as the ice variant and
                            // is synced to clients.
                            tridententity.func_184212_Q().func_187227_b(ThrowableTridentEntity.TRIDENT_TYPE, ThrowableTridentEntity.ICE);
                            // If imbued then projectile do more damage
                            if (isHakiImbued) {

                                // Synch haki count
                                tridententity.func_184212_Q().func_187227_b(ThrowableTridentEntity.HAKI_COUNT, 60);

                                // The first active ability in this order wins: imbuement hardening
                                // uses its item tier's attack damage, and each aura projection
                                // uses its own attack modifier value. The result is set as the
                                // projectile's damage, so with none of the four active the damage
                                // becomes 0.
                                float additionalDamages = 0;

                                if(AbilityHelper.isAbilityOn(playerentity, AllAbilities.IMBUEMENT_HARDENING)) {
                                    IItemTier hakiItemTier = ImbuementHardening.getImbuementItemTier(playerentity);
                                    additionalDamages = hakiItemTier.func_200929_c();
                                } else if(AbilityHelper.isAbilityOn(playerentity, AllAbilities.EMISSION_AURA_PROJECTION)) {
                                    additionalDamages = (float) EmissionAuraProjection.getAttackModifierValue(playerentity);
                                } else if(AbilityHelper.isAbilityOn(playerentity, AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION)) {
                                    additionalDamages = (float) InternalDestructionAuraProjection.getAttackModifierValue(playerentity);
                                } else if (AbilityHelper.isAbilityOn(playerentity, AllAbilities.CONQUEROR_AURA_PROJECTION)) {
                                    additionalDamages = (float) ConquerorAuraProjection.getAttackModifierValue(playerentity);
                                }
                                tridententity.func_70239_b(additionalDamages);

                            }
                            // Speed is 2.5 plus 0.5 per Riptide level, with inaccuracy 1;
                            // riptideLevel is always 0 in this branch, so the speed is always 2.5.
                            tridententity.func_234612_a_(playerentity, playerentity.field_70125_A, playerentity.field_70177_z, 0.0F, 2.5F + (float)riptideLevel * 0.5F, 1.0F);
                            if (playerentity.field_71075_bZ.field_75098_d) {
                                // Creative throws create a trident that only creative players can
                                // pick up, since their stack is not removed below.
                                tridententity.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
                            }

                            worldIn.func_217376_c(tridententity);
                            worldIn.func_217384_a((PlayerEntity)null, tridententity, SoundEvents.field_203274_ip, SoundCategory.PLAYERS, 1.0F, 1.0F);
                            if (!playerentity.field_71075_bZ.field_75098_d) {
                                // Survival players lose the stack itself, which was passed to the
                                // projectile's constructor.
                                playerentity.field_71071_by.func_184437_d(stack);
                            }
                        }
                    }

                    // The use statistic is counted on both sides, for throws and Riptide launches
                    // alike.
                    playerentity.func_71029_a(Stats.field_75929_E.func_199076_b(this));
                    if (riptideLevel > 0) {
                        float f7 = playerentity.field_70177_z;
                        float f = playerentity.field_70125_A;
                        // Yaw and pitch in degrees become a look direction: x =
                        // -sin(yaw)cos(pitch), y = -sin(pitch), z = cos(yaw)cos(pitch).
                        float f1 = -MathHelper.func_76126_a(f7 * ((float)Math.PI / 180F)) * MathHelper.func_76134_b(f * ((float)Math.PI / 180F));
                        float f2 = -MathHelper.func_76126_a(f * ((float)Math.PI / 180F));
                        float f3 = MathHelper.func_76134_b(f7 * ((float)Math.PI / 180F)) * MathHelper.func_76134_b(f * ((float)Math.PI / 180F));
                        // f4 is the vector's length, used to normalise it before scaling by f5.
                        float f4 = MathHelper.func_76129_c(f1 * f1 + f2 * f2 + f3 * f3);
                        // Launch strength is 3*(1+level)/4: level 1 gives 1.5, level 2 gives 2.25
                        // and level 3 gives 3.0.
                        float f5 = 3.0F * ((1.0F + (float)riptideLevel) / 4.0F);
                        f1 *= f5 / f4;
                        f2 *= f5 / f4;
                        f3 *= f5 / f4;
                        playerentity.func_70024_g((double)f1, (double)f2, (double)f3);
                        // Starts a 20-tick spin attack, the Riptide dash state.
                        playerentity.func_204803_n(20);
                        // On the ground the player is first moved up 1.2 blocks so the launch
                        // starts clear of it.
                        if (playerentity.func_233570_aj_()) {
                            playerentity.func_213315_a(MoverType.SELF, new Vector3d(0.0D, 1.1999999284744263D, 0.0D));
                        }

                        SoundEvent soundevent;
                        // Levels 3 and above share the strongest sound.
                        if (riptideLevel >= 3) {
                            soundevent = SoundEvents.field_203273_io;
                        } else if (riptideLevel == 2) {
                            soundevent = SoundEvents.field_203272_in;
                        } else {
                            soundevent = SoundEvents.field_203271_im;
                        }

                        worldIn.func_217384_a((PlayerEntity)null, playerentity, soundevent, SoundCategory.PLAYERS, 1.0F, 1.0F);
                    }
                }

            }
        }
    }

    /**
     * Called to trigger the item's "innate" right click behavior.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        // Refuses to charge when one more point of damage would break the stack; with a maximum
        // damage of 250, a damage of 249 or more fails.
        if (itemstack.func_77952_i() >= itemstack.func_77958_k() - 1) {
            return ActionResult.func_226251_d_(itemstack);
        } else if (EnchantmentHelper.func_203190_g(itemstack) > 0 && !playerIn.func_70026_G()) {
            return ActionResult.func_226251_d_(itemstack);
        } else {
            // Marking the hand as active is what later triggers func_77615_a with the remaining
            // time.
            playerIn.func_184598_c(handIn);
            return ActionResult.func_226249_b_(itemstack);
        }
    }

    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit costs one durability point, and the main-hand break animation plays if the
        // stack breaks.
        stack.func_222118_a(1, attacker, (entity) -> {
            entity.func_213361_c(EquipmentSlotType.MAINHAND);
        });
        return true;
    }

    /**
     * Called when a Block is destroyed using this Item. Return true to trigger the "Use Item" statistic.
     */
    public boolean func_179218_a(ItemStack stack, World worldIn, BlockState state, BlockPos pos, LivingEntity entityLiving) {
        // Blocks with zero hardness, which break instantly, cost nothing; any other block costs
        // two points.
        if ((double)state.func_185887_b(worldIn, pos) != 0.0D) {
            stack.func_222118_a(2, entityLiving, (entity) -> {
                entity.func_213361_c(EquipmentSlotType.MAINHAND);
            });
        }

        return true;
    }

    /**
     * Get a map of all item attributes modified by the specified equipment slot.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType equipmentSlot) {
        // Other slots fall back to the default modifiers, so the damage and speed changes apply
        // only in the main hand.
        return equipmentSlot == EquipmentSlotType.MAINHAND ? this.tridentAttributes : super.func_111205_h(equipmentSlot);
    }

    /**
     * Returns the enchantability of this item.
     */
    public int func_77619_b() {
        // A low enchantability keeps enchanting-table offers for this item weak.
        return 1;
    }
}
