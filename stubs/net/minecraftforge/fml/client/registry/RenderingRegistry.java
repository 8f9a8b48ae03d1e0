// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;

/** Keeps entity renderer factories; loadEntityRenderers builds them into a renderer manager. */
public class RenderingRegistry {
    private static final Map<EntityType<?>, IRenderFactory<?>> FACTORIES = new LinkedHashMap<>();

    public static <T extends Entity> void registerEntityRenderingHandler(EntityType<T> type, IRenderFactory<? super T> factory) {
        FACTORIES.put(type, factory);
    }

    public static void loadEntityRenderers(EntityRendererManager manager) {
        for (Map.Entry<EntityType<?>, IRenderFactory<?>> e : FACTORIES.entrySet()) {
            EntityRenderer<?> renderer = e.getValue().createRenderFor(manager);
            manager.field_78729_o.put(e.getKey(), renderer);
        }
    }

    public static Map<EntityType<?>, IRenderFactory<?>> factories() { return FACTORIES; }
}
