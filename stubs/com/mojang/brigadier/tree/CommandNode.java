// Stand-in for brigadier (not the real library): only what the mod uses.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;
import java.util.function.Predicate;

/** A node of the command tree: the root, a literal word, or a typed argument. */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;   // null for the root and literals
    private final boolean literal;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private final Predicate<S> requirement;

    public CommandNode(String name, boolean literal, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
        this.name = name; this.literal = literal; this.type = type; this.command = command; this.requirement = requirement;
    }

    public String getName() { return name; }
    public boolean isLiteral() { return literal; }
    public ArgumentType<?> getType() { return type; }
    public Command<S> getCommand() { return command; }
    public Predicate<S> getRequirement() { return requirement; }
    public boolean canUse(S source) { return requirement.test(source); }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public CommandNode<S> getChild(String name) { return children.get(name); }

    /** Adds a child; a child with the same name is merged into the existing one. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old == null) { children.put(node.name, node); return; }
        if (node.command != null) old.command = node.command;
        for (CommandNode<S> c : node.getChildren()) old.addChild(c);
    }

    /** Reads this node's token at the reader's cursor into args. */
    public void parse(StringReader reader, Map<String, Object> args) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (literal) {
            String rest = reader.getRemaining();
            if (rest.startsWith(name) && (rest.length() == name.length() || rest.charAt(name.length()) == ' ')) { reader.setCursor(start + name.length()); return; }
            throw new CommandSyntaxException("Incorrect argument for command", reader.getString(), start);
        }
        args.put(name, type.parse(reader));
    }
    @Override public String toString() { return literal ? name : "<" + name + ">"; }
}
