// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements;

public enum FrameType {
    TASK("task"), CHALLENGE("challenge"), GOAL("goal");

    private final String field_192313_d;
    FrameType(String name) { field_192313_d = name; }
    public static FrameType func_192308_a(String name) { for (FrameType f : values()) if (f.field_192313_d.equals(name)) return f; throw new IllegalArgumentException("Unknown frame type '" + name + "'"); }
}
