// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraftforge.common.ToolType;

public class PickaxeItem extends ToolItem {
    public PickaxeItem(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties props) {
        super(attackDamage, attackSpeed, tier, props.addToolType(ToolType.PICKAXE, tier.func_200925_d()));
    }
}
