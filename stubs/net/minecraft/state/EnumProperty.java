// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.state;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;
    protected EnumProperty(String name, Class<T> type, Collection<T> values) { super(name, type); this.values = new java.util.ArrayList<>(values); }
    /**
     * Unlike the game, the enum need not implement IStringSerializable here.
     */
    public static <T extends Enum<T>> EnumProperty<T> func_177709_a(String name, Class<T> type) { return new EnumProperty<>(name, type, Arrays.asList(type.getEnumConstants())); }
    @Override public Collection<T> func_177700_c() { return values; }
}
