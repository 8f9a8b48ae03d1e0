// Stand-in for brigadier (not the real library): only what the mod uses.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

/**
 * The command tree. execute() walks the tree token by token (literals before arguments, nodes the source may not
 * use are skipped, backtracking on failure), then runs the command of the last node with the parsed arguments.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", true, null, null, s -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        CommandSyntaxException[] error = { null };
        Command<S> command = parse(root, reader, source, args, error);
        if (command == null) {
            if (error[0] != null && error[0].getCursor() <= 0) throw new CommandSyntaxException("Unknown command", input, 0);
            if (error[0] != null) throw error[0];
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, input.length());
        }
        return command.run(new CommandContext<>(source, input, args));
    }

    private Command<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args, CommandSyntaxException[] error) {
        if (!reader.canRead()) return node.getCommand();
        int start = reader.getCursor();
        // Unlike brigadier, which considers argument children only when no literal child is named
        // by the next word, this stub falls back to the argument children after a matching literal
        // fails further on.
        for (boolean literals : new boolean[] { true, false }) {
            for (CommandNode<S> child : node.getChildren()) {
                if (child.isLiteral() != literals || !child.canUse(source)) continue;
                reader.setCursor(start);
                Map<String, Object> childArgs = new HashMap<>(args);
                try {
                    child.parse(reader, childArgs);
                    if (reader.canRead() && reader.peek() != ' ')
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader.getString(), reader.getCursor());
                } catch (CommandSyntaxException e) {
                    if (error[0] == null || e.getCursor() >= error[0].getCursor()) error[0] = e;
                    continue;
                }
                Command<S> found = null;
                if (!reader.canRead()) {
                    found = child.getCommand();
                    if (found == null) setError(error, "Unknown or incomplete command, see below for error", reader);
                } else {
                    reader.skip();
                    if (reader.canRead()) found = parse(child, reader, source, childArgs, error);
                    else setError(error, "Unknown or incomplete command, see below for error", reader);
                }
                if (found != null) { args.clear(); args.putAll(childArgs); return found; }
            }
        }
        reader.setCursor(start);
        setError(error, "Incorrect argument for command", reader);
        return null;
    }

    /** Keeps the error that got furthest into the input. */
    private static void setError(CommandSyntaxException[] error, String message, StringReader reader) {
        if (error[0] == null || error[0].getCursor() < reader.getCursor()) error[0] = new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }
}
