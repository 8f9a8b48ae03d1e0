// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.impl.EnchantCommand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

/** The server's commands: building one registers the game's (only /enchant here), then posts RegisterCommandsEvent on the Forge bus, as Forge's constructor does. */
public class Commands {
    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    public Commands() {
        EnchantCommand.func_202649_a(dispatcher);   // the game's commands a job needs, then the mods' (Forge's event)
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** literal */
    public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) { return LiteralArgumentBuilder.literal(name); }
    /** argument */
    public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }


    /** handleCommand: runs a line (leading '/' optional); syntax errors and failures go to the source as error messages. Returns the result or 0. */
    public int func_197059_a(CommandSource source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            // Only the message is sent in this stub; Minecraft also echoes the input up to the
            // error with a "here" marker.
            source.func_197021_a(new StringTextComponent(e.getMessage()));
        } catch (RuntimeException e) {
            source.func_197021_a(new StringTextComponent("An unexpected error occurred trying to execute that command: " + e));
            e.printStackTrace();
        }
        return 0;
    }
}
