// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.text;

import java.util.Arrays;

/** A translation key with arguments. With no language files, its text is "key" or "key[arg1, arg2]". */
public class TranslationTextComponent extends TextComponent {
    private final String key;
    private final Object[] formatArgs;

    public TranslationTextComponent(String translationKey) { this(translationKey, new Object[0]); }
    public TranslationTextComponent(String translationKey, Object... args) { this.key = translationKey; this.formatArgs = args; }


    @Override public String func_150261_e() {
        if (formatArgs.length == 0) return key;
        StringBuilder b = new StringBuilder(key).append('[');
        for (int i = 0; i < formatArgs.length; i++) {
            Object a = formatArgs[i];
            b.append(i == 0 ? "" : ", ").append(a instanceof ITextComponent ? ((ITextComponent) a).getString() : String.valueOf(a));
        }
        return b.append(']').toString();
    }
    @Override public TranslationTextComponent func_230531_f_() { return new TranslationTextComponent(key, formatArgs); }
    @Override public boolean equals(Object o) {
        return o instanceof TranslationTextComponent && key.equals(((TranslationTextComponent) o).key) && Arrays.equals(formatArgs, ((TranslationTextComponent) o).formatArgs) && super.equals(o);
    }
}
