// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.advancements.criterion.ShotCrossbowTrigger;
import net.minecraft.util.ResourceLocation;

public class CriteriaTriggers {
    /**
     * Unlike Minecraft, which registers every built-in trigger, this stub holds only
     * SHOT_CROSSBOW, so other vanilla ids give null.
     */
    private static final Map<ResourceLocation, ICriterionTrigger<?>> field_192139_s = new HashMap<>();
    /** SHOT_CROSSBOW */
    public static final ShotCrossbowTrigger field_215099_F = func_192118_a(new ShotCrossbowTrigger());

    /** register (an id can be registered once) */
    public static <T extends ICriterionTrigger<?>> T func_192118_a(T trigger) {
        if (field_192139_s.containsKey(trigger.func_192163_a())) throw new IllegalArgumentException("Duplicate criterion id " + trigger.func_192163_a());
        field_192139_s.put(trigger.func_192163_a(), trigger);
        return trigger;
    }
    /** get */
    @Nullable public static <T extends ICriterionInstance> ICriterionTrigger<T> func_192119_a(ResourceLocation id) {
        @SuppressWarnings("unchecked") ICriterionTrigger<T> t = (ICriterionTrigger<T>) field_192139_s.get(id);
        return t;
    }
}
