// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    /** setStyle */
    IFormattableTextComponent func_230530_a_(Style style);
    /** append */
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);
    /** mergeStyle(TextFormatting...) */
    default IFormattableTextComponent func_240699_a_(TextFormatting formatting) { return func_230530_a_(func_150256_b().func_240721_b_(formatting)); }
}
