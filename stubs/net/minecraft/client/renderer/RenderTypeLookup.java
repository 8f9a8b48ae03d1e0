// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;

public class RenderTypeLookup {
    public static final Map<Block, RenderType> BLOCK_LAYERS = new HashMap<>();

    /**
     * Accepts a null type here; Forge throws on one.
     */
    public static void setRenderLayer(Block block, RenderType type) { BLOCK_LAYERS.put(block, type); }
}
