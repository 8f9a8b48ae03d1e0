// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.profiler;

public interface IProfiler {
    IProfiler EMPTY = new IProfiler() {};
    /** startSection */
    default void func_76320_a(String name) {}
    /** endSection */
    default void func_76319_b() {}
}
