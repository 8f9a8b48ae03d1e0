// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity.model;

public interface IHeadToggle {
    void func_217146_a(boolean visible);
}
