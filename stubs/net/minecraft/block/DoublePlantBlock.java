// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;

/**
 * Only the half property, defaulting to the lower half; unlike vanilla, nothing here places or
 * removes the other half.
 */
public class DoublePlantBlock extends Block {
    public static final EnumProperty<DoubleBlockHalf> field_176492_b = BlockStateProperties.field_208163_P;
    public DoublePlantBlock(AbstractBlock.Properties p) { super(p); func_180632_j(func_176223_P().func_206870_a(field_176492_b, DoubleBlockHalf.LOWER)); }
    @Override protected void func_206840_a(StateContainer.Builder<Block, BlockState> b) { b.func_206894_a(field_176492_b); }
}
