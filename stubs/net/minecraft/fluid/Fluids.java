// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.fluid;

import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid field_204541_a = reg("empty", new Fluid(new FluidAttributes("empty", 300, 0xFFFFFFFF, null)));
    public static final FlowingFluid field_207212_b, field_204546_a, field_207213_d, field_204547_b;
    static {
        FluidAttributes water = new FluidAttributes("water", 300, 0xFF3F76E4, new ResourceLocation("minecraft", "block/water_still"));
        FluidAttributes lava = new FluidAttributes("lava", 1300, 0xFFFFFFFF, new ResourceLocation("minecraft", "block/lava_still"));
        Holder h = new Holder();
        field_207212_b = reg("flowing_water", h.fw = new FlowingFluid(false, () -> h.w, () -> h.fw, () -> Blocks.field_150355_j, water));
        field_204546_a = reg("water", h.w = new FlowingFluid(true, () -> h.w, () -> h.fw, () -> Blocks.field_150355_j, water));
        field_207213_d = reg("flowing_lava", h.fl = new FlowingFluid(false, () -> h.l, () -> h.fl, () -> Blocks.field_150353_l, lava));
        field_204547_b = reg("lava", h.l = new FlowingFluid(true, () -> h.l, () -> h.fl, () -> Blocks.field_150353_l, lava));
    }
    private static final class Holder { FlowingFluid w, fw, l, fl; }
    private static <T extends Fluid> T reg(String name, T fluid) {
        fluid.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.FLUIDS.register(fluid);
        return fluid;
    }
}
