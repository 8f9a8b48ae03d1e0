// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.potion;

import java.util.*;

public class Potion {
    static final Map<String, Potion> BY_NAME = new HashMap<>();
    private final String name;
    private final List<EffectInstance> effects;

    public Potion(String name, EffectInstance... effects) { this.name = name; this.effects = Arrays.asList(effects); BY_NAME.put(name, this); }
    public String getName() { return name; }
    public List<EffectInstance> func_185170_a() { return effects; }
    /**
     * Looks up the exact string given to the constructor, which registers itself on creation; the
     * game parses the name as a registry id.
     */
    public static Potion func_185168_a(String name) { Potion p = BY_NAME.get(name); return p != null ? p : Potions.field_185229_a; }
}
