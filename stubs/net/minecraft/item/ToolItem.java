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

/** Digging tool (axe, pickaxe, hoe): weapon modifiers and wear. */
public class ToolItem extends TieredItem {
    protected final float field_77864_a;
    private final float field_77865_bY;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public ToolItem(float attackDamage, float attackSpeed, IItemTier tier, Item.Properties props) {
        super(tier, props);
        field_77864_a = tier.func_200928_b();
        field_77865_bY = attackDamage + tier.func_200929_c();
        modifiers = weaponModifiers(field_77865_bY, attackSpeed);
    }
    @Override public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.func_222118_a(2, attacker, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
        return true;
    }
    @Override public boolean func_179218_a(ItemStack stack, World world, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!world.field_72995_K && state.func_185887_b(world, pos) != 0.0F) stack.func_222118_a(1, entity, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
        return true;
    }
    /**
     * Only tool types count here; Minecraft also speeds up blocks in the tool's effective-block
     * set.
     */
    @Override public float func_150893_a(ItemStack stack, BlockState state) { return getToolTypes(stack).stream().anyMatch(state::isToolEffective) ? field_77864_a : 1.0F; }
    @Override public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot) {
        return slot == EquipmentSlotType.MAINHAND ? modifiers : ImmutableMultimap.of();
    }
}
