// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.text;

public class StringTextComponent extends TextComponent {
    /** EMPTY */
    public static final ITextComponent field_240750_d_ = new StringTextComponent("");
    private final String text;

    public StringTextComponent(String msg) { this.text = msg; }
    @Override public String func_150261_e() { return text; }
    @Override public StringTextComponent func_230531_f_() { return new StringTextComponent(text); }
    @Override public boolean equals(Object o) { return o instanceof StringTextComponent && text.equals(((StringTextComponent) o).text) && super.equals(o); }
}
