// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.command.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

import java.util.*;

/** A parsed player selector: @s, @p, @r, @a or a player name, resolved against the source's server. */
public class EntitySelector {
    private final String selector;   // "@s", "@p", "@r", "@a" or a name

    public EntitySelector(String selector) { this.selector = selector; }

    /** selectOnePlayer */
    public ServerPlayerEntity func_197347_c(CommandSource source) throws CommandSyntaxException {
        List<ServerPlayerEntity> players = func_197342_d(source);
        if (players.size() != 1) throw new CommandSyntaxException(players.isEmpty() ? "No player was found" : "Only one player is allowed, but the provided selector allows more than one");
        return players.get(0);
    }

    /** selectPlayers */
    public List<ServerPlayerEntity> func_197342_d(CommandSource source) throws CommandSyntaxException {
        if (selector.equals("@s")) return Collections.singletonList(source.func_197035_h());
        List<ServerPlayerEntity> all = source.func_197028_i() == null ? Collections.emptyList() : new ArrayList<>(source.func_197028_i().func_184103_al().func_181057_v());
        switch (selector) {
            case "@a": return all;
            // Here @p gives the source player itself or else the first listed player, while the
            // game picks the player nearest the source's position.
            case "@p":
                if (source.func_197022_f() instanceof ServerPlayerEntity) return Collections.singletonList((ServerPlayerEntity) source.func_197022_f());
                return all.isEmpty() ? all : Collections.singletonList(all.get(0));
            case "@r": return all.isEmpty() ? all : Collections.singletonList(all.get(new Random().nextInt(all.size())));
            default:
                ServerPlayerEntity p = source.func_197028_i() == null ? null : source.func_197028_i().func_184103_al().func_152612_a(selector);
                return p == null ? Collections.emptyList() : Collections.singletonList(p);
        }
    }
    @Override public String toString() { return selector; }
}
