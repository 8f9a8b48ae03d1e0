// Stand-in for brigadier (not the real library): only what the mod uses.
package com.mojang.brigadier.exceptions;

/** A command that does not parse or cannot run; getMessage adds the position like brigadier ("...<--[HERE]"). */
public class CommandSyntaxException extends Exception {
    private final String message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }
    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, true, false);
        this.message = message; this.input = input; this.cursor = cursor;
    }

    public String getInput() { return input; }
    public int getCursor() { return cursor; }

    @Override public String getMessage() {
        if (input == null || cursor < 0) return message;
        int c = Math.min(input.length(), cursor);
        return message + " at position " + c + ": " + (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
    }
}
