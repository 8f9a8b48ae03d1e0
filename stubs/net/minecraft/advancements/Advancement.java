// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

/** An advancement: id, optional display, and criteria that must all be granted. */
public class Advancement {
    private final ResourceLocation field_192085_d;
    @Nullable private final DisplayInfo field_192086_e;
    private final Map<String, ICriterionInstance> field_192088_g;

    public Advancement(ResourceLocation id, @Nullable DisplayInfo display, Map<String, ICriterionInstance> criteria) { field_192085_d = id; field_192086_e = display; field_192088_g = criteria; }

    /** getId / getDisplay */
    public ResourceLocation func_192067_g() { return field_192085_d; }
    @Nullable public DisplayInfo func_192068_c() { return field_192086_e; }
    /** getCriteria (name to its configured instance) */
    public Map<String, ICriterionInstance> func_192073_f() { return field_192088_g; }
    /**
     * Only the id here; the game's text also lists criteria.
     */
    @Override public String toString() { return "SimpleAdvancement{id=" + field_192085_d + "}"; }
}
