// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.loot.ConditionArrayParser;
import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Advancements read from classpath data/<ns>/advancements/**.json (display.frame and criteria {trigger, conditions},
 * triggers looked up in CriteriaTriggers). Of the vanilla advancements only adventure/ol_betsy is shipped (stubs/data). Stand-in entry point: {@link #get()}.
 */
public class AdvancementManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static AdvancementManager instance;
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    /** The shared manager, loaded on first use (after the mod registered its triggers). */
    public static synchronized AdvancementManager get() {
        if (instance == null) { instance = new AdvancementManager(); instance.reload(); }
        return instance;
    }

    public void reload() {
        advancements.clear();
        for (Map.Entry<ResourceLocation, JsonObject> e : RecipeManager.DataFiles.list("advancements").entrySet()) {
            try {
                JsonObject json = e.getValue();
                DisplayInfo display = null;
                if (json.has("display")) {
                    JsonObject d = json.getAsJsonObject("display");
                    // Reads only the frame; the game also requires icon, title and description.
                    display = new DisplayInfo(d.has("frame") ? FrameType.func_192308_a(d.get("frame").getAsString()) : FrameType.TASK);
                }
                Map<String, ICriterionInstance> criteria = new LinkedHashMap<>();
                // Empty criteria pass here; the game rejects an advancement without criteria.
                for (Map.Entry<String, JsonElement> c : json.getAsJsonObject("criteria").entrySet()) {
                    JsonObject co = c.getValue().getAsJsonObject();
                    ResourceLocation triggerId = new ResourceLocation(co.get("trigger").getAsString());
                    ICriterionTrigger<?> trigger = CriteriaTriggers.func_192119_a(triggerId);
                    if (trigger == null) throw new IllegalArgumentException("Invalid criterion trigger: " + triggerId);
                    criteria.put(c.getKey(), trigger.func_230307_a_(co.has("conditions") ? co.getAsJsonObject("conditions") : new JsonObject(), new ConditionArrayParser(e.getKey())));
                }
                advancements.put(e.getKey(), new Advancement(e.getKey(), display, criteria));
            } catch (RuntimeException ex) {
                LOGGER.error("Parsing error loading advancement {}: {}", e.getKey(), ex.toString());
            }
        }
    }

    /** getAllAdvancements / getAdvancement */
    public Collection<Advancement> func_195438_b() { return Collections.unmodifiableCollection(advancements.values()); }
}
