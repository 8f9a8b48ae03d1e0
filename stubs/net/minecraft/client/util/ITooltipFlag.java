// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.util;

/** Whether advanced tooltips (F3+H) are on. */
@FunctionalInterface
public interface ITooltipFlag {
    /** isAdvanced */
    boolean func_194127_a();
}
