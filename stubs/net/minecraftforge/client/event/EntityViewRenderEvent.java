// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityViewRenderEvent extends Event {
    private final GameRenderer renderer;
    private final ActiveRenderInfo info;
    private final double renderPartialTicks;

    public EntityViewRenderEvent(GameRenderer renderer, ActiveRenderInfo info, double renderPartialTicks) {
        this.renderer = renderer; this.info = info; this.renderPartialTicks = renderPartialTicks;
    }

    public GameRenderer getRenderer() { return renderer; }
    public ActiveRenderInfo getInfo() { return info; }
    public double getRenderPartialTicks() { return renderPartialTicks; }

    @Cancelable
    public static class FogDensity extends EntityViewRenderEvent {
        /**
         * No getDensity or setDensity here, so listeners can neither read nor change the density,
         * unlike Forge's FogDensity, which offers both.
         */
        private float density;
        public FogDensity(GameRenderer renderer, ActiveRenderInfo info, double pt, float density) { super(renderer, info, pt); this.density = density; }
    }

    public static class FogColors extends EntityViewRenderEvent {
        private float red, green, blue;
        public FogColors(GameRenderer renderer, ActiveRenderInfo info, double pt, float red, float green, float blue) {
            super(renderer, info, pt); this.red = red; this.green = green; this.blue = blue;
        }
        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }
}
