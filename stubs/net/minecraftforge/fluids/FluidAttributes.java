// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fluids;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class FluidAttributes {
    private final String translationKey;
    private final int temperature, color;
    private final ResourceLocation stillTexture;
    private final SoundEvent fillSound, emptySound;
    public FluidAttributes(String name, int temperature, int color, ResourceLocation stillTexture) {
        // Unlike Forge, the key is always under minecraft, and the bucket sounds are newly built
        // SoundEvents rather than the registered vanilla ones.
        this.translationKey = "fluid.minecraft." + name; this.temperature = temperature; this.color = color; this.stillTexture = stillTexture;
        String suffix = name.equals("lava") ? "_lava" : "";
        fillSound = new SoundEvent(new ResourceLocation("minecraft", "item.bucket.fill" + suffix));
        emptySound = new SoundEvent(new ResourceLocation("minecraft", "item.bucket.empty" + suffix));
    }
    public int getTemperature() { return temperature; }
    public int getColor() { return color; }
    public ResourceLocation getStillTexture() { return stillTexture; }
    public ResourceLocation getStillTexture(FluidStack stack) { return getStillTexture(); }
    public SoundEvent getFillSound() { return fillSound; }
    public SoundEvent getEmptySound() { return emptySound; }
    public String getTranslationKey() { return translationKey; }
}
