// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.util.ResourceLocation;

/** A named render type; factories return one shared instance per (kind, texture). Draws nothing. */
public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private final String name;

    protected RenderType(String name) { this.name = name; }

    /**
     * Instances are cached by kind plus texture text, so equal textures give one shared instance;
     * vanilla render types also carry a vertex format, draw mode and GL state setup, which this
     * stub lacks.
     */
    private static RenderType of(String kind, ResourceLocation tex) {
        String key = tex == null ? kind : kind + "[" + tex + "]";
        return TYPES.computeIfAbsent(key, RenderType::new);
    }

    public static RenderType func_228641_d_() { return of("cutout_mipped", null); }
    public static RenderType func_228643_e_() { return of("cutout", null); }
    public static RenderType func_228645_f_() { return of("translucent", null); }
    public static RenderType func_228659_m_() { return of("lines", null); }
    public static RenderType func_228634_a_(ResourceLocation t) { return of("entity_solid", t); }
    public static RenderType func_228638_b_(ResourceLocation t) { return of("entity_cutout_no_cull", t); }
    public static RenderType func_228640_c_(ResourceLocation t) { return of("entity_cutout_no_cull_z_offset", t); }
    public static RenderType func_228644_e_(ResourceLocation t) { return of("entity_translucent", t); }
    public static RenderType func_228658_l_(ResourceLocation t) { return of("text", t); }
    public static RenderType func_239263_a_(ResourceLocation t) { return of("entity_translucent_cull", t); }

    @Override
    public String toString() { return name; }
}
