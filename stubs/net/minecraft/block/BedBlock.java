// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

/** A bed: right-clicked at night the player lies down (pose SLEEPING); the world ends the night when every player sleeps. */
public class BedBlock extends Block {
    public BedBlock(AbstractBlock.Properties p) { super(p); }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        if (world.field_72995_K) return ActionResultType.CONSUME;
        // Unlike Minecraft, no distance, monster or dimension check comes first.
        if (world.func_72935_r()) player.func_146105_b(new TranslationTextComponent("block.minecraft.bed.no_sleep"), true);
        else player.func_213301_b(Pose.SLEEPING);
        return ActionResultType.SUCCESS;
    }
}
