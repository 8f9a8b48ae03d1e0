// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.CommandSource;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

/** Enchantment argument: an enchantment's id (namespace "minecraft" if left out) in the enchantment registry. */
public class EnchantmentArgument implements ArgumentType<Enchantment> {
    /** enchantment() */
    public static EnchantmentArgument func_201945_a() { return new EnchantmentArgument(); }
    /** getEnchantment */
    public static Enchantment func_201944_a(CommandContext<CommandSource> context, String name) { return context.getArgument(name, Enchantment.class); }

    @Override public Enchantment parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/')) reader.skip();
        ResourceLocation id = ResourceLocation.func_208304_a(reader.getString().substring(start, reader.getCursor()));
        if (id == null) { reader.setCursor(start); throw new CommandSyntaxException("Invalid ID", reader.getString(), start); }
        // Unknown ids fail with a plain English message here, while the game reports them through
        // the translatable key enchantment.unknown.
        return Registry.field_212628_q.func_241873_b(id).orElseThrow(() -> new CommandSyntaxException("Unknown enchantment: " + id, reader.getString(), start));
    }
}
