// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class TextComponent implements IFormattableTextComponent {
    protected final List<ITextComponent> siblings = new ArrayList<>();
    private Style style = Style.field_240709_b_;

    @Override public IFormattableTextComponent func_230529_a_(ITextComponent sibling) { siblings.add(sibling); return this; }
    @Override public List<ITextComponent> func_150253_a() { return siblings; }
    @Override public IFormattableTextComponent func_230530_a_(Style style) { this.style = style; return this; }
    @Override public Style func_150256_b() { return style; }
    @Override public String func_150261_e() { return ""; }
    @Override public boolean equals(Object o) {
        return o instanceof TextComponent && siblings.equals(((TextComponent) o).siblings) && Objects.equals(style, ((TextComponent) o).style);
    }
    @Override public int hashCode() { return Objects.hash(style, siblings); }
    /**
     * This returns the plain text here. The game's version prints a debug form that lists the
     * style and the siblings.
     */
    @Override public String toString() { return getString(); }
}
