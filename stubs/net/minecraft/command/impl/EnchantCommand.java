// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EnchantmentArgument;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TranslationTextComponent;

/** /enchant <targets> <enchantment> [level] (operators): enchants the item each target holds in the main hand. Targets are players
 *  (the stand-in's selector knows no other entities); an item takes any enchantment it does not have yet. */
public class EnchantCommand {
    /** register */
    public static void func_202649_a(CommandDispatcher<CommandSource> dispatcher) {
        // Targets here must be players, while the game's command takes any entities, enchants the
        // living ones and fails for a single non-living target.
        dispatcher.register(Commands.func_197057_a("enchant").requires(s -> s.func_197034_c(2))
                .then(Commands.func_197056_a("targets", EntityArgument.func_197094_d())
                        .then(Commands.func_197056_a("enchantment", EnchantmentArgument.func_201945_a())
                                .executes(c -> enchant(c.getSource(), EntityArgument.func_197090_e(c, "targets"), EnchantmentArgument.func_201944_a(c, "enchantment"), 1))
                                .then(Commands.func_197056_a("level", IntegerArgumentType.integer(0))
                                        .executes(c -> enchant(c.getSource(), EntityArgument.func_197090_e(c, "targets"), EnchantmentArgument.func_201944_a(c, "enchantment"), IntegerArgumentType.getInteger(c, "level")))))));
    }

    private static int enchant(CommandSource source, Collection<ServerPlayerEntity> targets, Enchantment enchantment, int level) throws CommandSyntaxException {
        if (level > enchantment.func_77325_b()) throw new CommandSyntaxException(level + " is higher than the maximum level of " + enchantment.func_77325_b() + " supported by that enchantment");
        int done = 0;
        for (ServerPlayerEntity target : targets) {
            ItemStack stack = target.func_184614_ca();
            // The game also refuses items the enchantment cannot apply to or that carry an
            // incompatible enchantment, while this stub checks only whether the same enchantment
            // is already there.
            if (stack.func_190926_b()) { if (targets.size() == 1) throw new CommandSyntaxException(target.func_145748_c_().getString() + " is not holding any item"); }
            else if (EnchantmentHelper.func_77506_a(enchantment, stack) == 0) { stack.func_77966_a(enchantment, level); done++; }
            else if (targets.size() == 1) throw new CommandSyntaxException(stack.func_200301_q().getString() + " cannot support that enchantment");
        }
        if (done == 0) throw new CommandSyntaxException("Nothing changed. Targets either have no item in their hands or the enchantment could not be applied");
        source.func_197030_a(targets.size() == 1 ? new TranslationTextComponent("commands.enchant.success.single", enchantment.getRegistryName(), targets.iterator().next().func_145748_c_())
                : new TranslationTextComponent("commands.enchant.success.multiple", enchantment.getRegistryName(), targets.size()), true);
        return done;
    }
}
