// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

import java.util.Collection;

/** Player argument: a name or @s/@p/@r/@a (@a only where several players are allowed). */
public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean single;

    protected EntityArgument(boolean single) { this.single = single; }

    /** player() */
    public static EntityArgument func_197096_c() { return new EntityArgument(true); }
    /** players() */
    public static EntityArgument func_197094_d() { return new EntityArgument(false); }

    /** getPlayer */
    public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).func_197347_c(context.getSource());
    }
    /** getPlayers: at least one */
    public static Collection<ServerPlayerEntity> func_197090_e(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        Collection<ServerPlayerEntity> players = context.getArgument(name, EntitySelector.class).func_197342_d(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }

    @Override public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            char c = reader.canRead() ? reader.peek() : ' ';
            // No bracketed filters are read after the selector in this stub, unlike the game,
            // whose selectors take them.
            if ("sapr".indexOf(c) < 0) {
                reader.setCursor(start);
                throw new CommandSyntaxException(c == 'e' ? "Only players may be affected by this command, but the provided selector includes entities" : "Unknown selector type '@" + c + "'", reader.getString(), start);
            }
            reader.skip();
            if (single && c == 'a') { reader.setCursor(start); throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one", reader.getString(), start); }
            return new EntitySelector("@" + c);
        }
        String name = reader.readUnquotedString();
        // Names longer than 16 characters fail here, so UUIDs are rejected, whereas the game also
        // accepts an entity UUID.
        if (name.isEmpty() || name.length() > 16) { reader.setCursor(start); throw new CommandSyntaxException("Invalid name or UUID", reader.getString(), start); }
        return new EntitySelector(name);
    }
}
