/*
 * Defines a living entity with fixed stats and no working equipment: setCustomAttributes supplies
 * its attribute values, while the equipment overrides report four empty armor stacks, return an
 * empty stack for every slot and drop anything assigned. Its hand side is always RIGHT.
 */
package fr.dorvitia.devilfruits.entities.zoans.fox;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public class FoxEntity extends LivingEntity {

    /**
     * Holds four entries, each ItemStack.field_190927_a; nothing in this class writes to it, so
     * the armor listing returned below stays empty.
     */
    private final NonNullList<ItemStack> armorInventory = NonNullList.func_191197_a(4, ItemStack.field_190927_a);

    public FoxEntity(EntityType<? extends FoxEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Starts from MobEntity's attribute set and overrides two values, 40 and 0.25; callers get the
     * mutable builder back, not a finished map.
     */
    public static AttributeModifierMap.MutableAttribute setCustomAttributes() {
        return MobEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 40)
                .func_233815_a_(Attributes.field_233821_d_, 0.25);
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return this.armorInventory;
    }

    @Override
    public ItemStack func_184582_a(EquipmentSlotType slotIn) {
        return ItemStack.field_190927_a;
    }

    /**
     * The body is empty, so a stack given for any slot is discarded and func_184582_a keeps
     * returning an empty stack.
     */
    @Override
    public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {

    }

    @Override
    public HandSide func_184591_cq() {
        return HandSide.RIGHT;
    }

}
