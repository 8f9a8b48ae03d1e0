// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.server.command;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;

/** An enum constant given by its exact name. */
public class EnumArgument<T extends Enum<T>> implements ArgumentType<T> {
    private final Class<T> enumClass;

    private EnumArgument(Class<T> enumClass) { this.enumClass = enumClass; }

    public static <R extends Enum<R>> EnumArgument<R> enumArgument(Class<R> enumClass) { return new EnumArgument<>(enumClass); }

    /**
     * No suggestions are offered, since listSuggestions is not overridden; Forge's EnumArgument
     * suggests the constant names.
     */
    @Override public T parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        try {
            return Enum.valueOf(enumClass, name);
        } catch (IllegalArgumentException e) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Enum constant must be one of " + Arrays.toString(enumClass.getEnumConstants()) + ", found " + name, reader.getString(), start);
        }
    }
}
