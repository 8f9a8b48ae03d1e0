// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.text;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

/** Colour and format flags of a text (immutable). */
public class Style {
    /** EMPTY */
    public static final Style field_240709_b_ = new Style(null, EnumSet.noneOf(TextFormatting.class));
    /**
     * The colour is kept as a TextFormatting. Minecraft's Style keeps a Color, and its getter
     * returns that type.
     */
    private final TextFormatting color;
    private final Set<TextFormatting> formats;

    private Style(TextFormatting color, Set<TextFormatting> formats) { this.color = color; this.formats = formats; }

    /** applyFormatting: a colour replaces the colour, RESET clears, others add a flag */
    public Style func_240721_b_(TextFormatting f) {
        if (f == TextFormatting.RESET) return field_240709_b_;
        if (f.func_96302_c()) return new Style(f, formats);
        Set<TextFormatting> s = EnumSet.copyOf(formats.isEmpty() ? EnumSet.noneOf(TextFormatting.class) : formats);
        s.add(f);
        return new Style(color, s);
    }
    /** the colour, or null */
    public TextFormatting getColor() { return color; }
    @Override public boolean equals(Object o) { return o instanceof Style && color == ((Style) o).color && formats.equals(((Style) o).formats); }
    @Override public int hashCode() { return Objects.hash(color, formats); }
}
