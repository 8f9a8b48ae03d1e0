// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.text;

import java.util.List;

/** A chat text: own text plus siblings; getString() is the plain concatenation. */
public interface ITextComponent {
    /** getStyle */
    Style func_150256_b();
    /** getUnformattedComponentText: this component's own text */
    String func_150261_e();
    /** getSiblings */
    List<ITextComponent> func_150253_a();
    /** copyRaw: this component without siblings */
    IFormattableTextComponent func_230531_f_();
    /** deepCopy */
    default IFormattableTextComponent func_230532_e_() {
        IFormattableTextComponent c = func_230531_f_();
        c.func_230530_a_(func_150256_b());
        for (ITextComponent s : func_150253_a()) c.func_230529_a_(s.func_230532_e_());
        return c;
    }
    default String getString() {
        StringBuilder b = new StringBuilder(func_150261_e());
        for (ITextComponent s : func_150253_a()) b.append(s.getString());
        return b.toString();
    }
}
