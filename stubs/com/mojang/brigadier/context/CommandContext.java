// Stand-in for brigadier (not the real library): only what the mod uses.
package com.mojang.brigadier.context;

import java.util.Map;

/** The source and the parsed arguments (by name) of a command being run. */
public class CommandContext<S> {
    private static final Map<Class<?>, Class<?>> BOXES = Map.of(int.class, Integer.class, long.class, Long.class, boolean.class, Boolean.class,
            double.class, Double.class, float.class, Float.class, byte.class, Byte.class, short.class, Short.class, char.class, Character.class);
    private final S source;
    private final String input;
    /**
     * Maps names straight to parsed values, whereas brigadier's CommandContext keeps
     * ParsedArgument entries that also hold each argument's range in the input.
     */
    private final Map<String, Object> arguments;

    public CommandContext(S source, String input, Map<String, Object> arguments) { this.source = source; this.input = input; this.arguments = arguments; }

    public S getSource() { return source; }
    public String getInput() { return input; }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        Class<?> boxed = BOXES.getOrDefault(clazz, clazz);
        if (!boxed.isInstance(value)) throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
        return (V) value;
    }
}
