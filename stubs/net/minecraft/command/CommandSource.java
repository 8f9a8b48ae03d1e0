// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

/** Who runs a command: output sink, optional entity, server and permission level. */
public class CommandSource {
    private final ICommandSource source;
    private final Entity entity;
    private final MinecraftServer server;
    private final int permissionLevel;
    private final String name;

    public CommandSource(ICommandSource source, Entity entity, MinecraftServer server, int permissionLevel, String name) {
        this.source = source; this.entity = entity; this.server = server; this.permissionLevel = permissionLevel; this.name = name;
    }

    /** asPlayer */
    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (!(entity instanceof ServerPlayerEntity)) throw new CommandSyntaxException("A player is required to run this command here");
        return (ServerPlayerEntity) entity;
    }
    /** getEntity (may be null) */
    public Entity func_197022_f() { return entity; }
    /** hasPermissionLevel */
    public boolean func_197034_c(int level) { return permissionLevel >= level; }
    /** getServer */
    public MinecraftServer func_197028_i() { return server; }
    /** sendFeedback: to the source, if it takes feedback */
    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        // allowLogging is ignored in this stub; Minecraft also relays such feedback to other
        // operators and the server log.
        if (source.func_195039_a()) source.func_145747_a(message, Util.field_240973_b_);
    }
    /** sendErrorMessage */
    public void func_197021_a(ITextComponent message) {
        if (source.func_195040_b()) source.func_145747_a(new StringTextComponent("").func_230529_a_(message).func_240699_a_(net.minecraft.util.text.TextFormatting.RED), Util.field_240973_b_);
    }
}
