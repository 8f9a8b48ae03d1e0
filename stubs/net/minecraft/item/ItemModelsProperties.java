// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/** Per-item model property getters (kept so a renderer or test can read them). */
public class ItemModelsProperties {
    private static final Map<Item, Map<ResourceLocation, IItemPropertyGetter>> field_239415_f_ = new HashMap<>();

    /** registerProperty */
    public static void func_239418_a_(Item item, ResourceLocation id, IItemPropertyGetter getter) {
        field_239415_f_.computeIfAbsent(item, k -> new HashMap<>()).put(id, getter);
    }
}
