// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import java.util.Arrays;

public abstract class ItemGroup {
    /** GROUPS: the Forge constructor grows it so an index past the end is valid. */
    public static ItemGroup[] field_78032_a = new ItemGroup[0];
    private final int field_78033_n;
    private final String field_78034_o;

    public ItemGroup(int index, String label) {
        field_78033_n = index; field_78034_o = label;
        synchronized (ItemGroup.class) {
            if (index >= field_78032_a.length) field_78032_a = Arrays.copyOf(field_78032_a, index + 1);
            field_78032_a[index] = this;
        }
    }
    public ItemGroup(String label) { this(field_78032_a.length, label); }

    /** createIcon */
    public abstract ItemStack func_78016_d();
}
