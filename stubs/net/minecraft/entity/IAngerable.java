// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

import java.util.UUID;

public interface IAngerable {
    UUID func_230257_G__();
}
