// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

/** Context for writing criterion conditions. */
public class ConditionArraySerializer {
}
