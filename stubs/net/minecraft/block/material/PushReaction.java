// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block.material;

public enum PushReaction { NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY }
