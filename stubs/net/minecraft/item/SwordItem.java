// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Unlike Minecraft's sword, this stub gives no faster mining of cobwebs or plants and no cobweb
 * harvesting, and it does not stop creative players from breaking blocks while holding it.
 */
public class SwordItem extends TieredItem {
    private final float field_150934_a;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public SwordItem(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties props) {
        super(tier, props);
        field_150934_a = attackDamage + tier.func_200929_c();
        modifiers = weaponModifiers(field_150934_a, attackSpeed);
    }
    @Override public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.func_222118_a(1, attacker, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
        return true;
    }
    @Override public boolean func_179218_a(ItemStack stack, World world, BlockState state, BlockPos pos, LivingEntity entity) {
        if (state.func_185887_b(world, pos) != 0.0F) stack.func_222118_a(2, entity, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
        return true;
    }
    @Override public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot) {
        return slot == EquipmentSlotType.MAINHAND ? modifiers : ImmutableMultimap.of();
    }
}
