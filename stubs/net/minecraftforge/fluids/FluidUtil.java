// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fluids;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Buckets are recognised only by registry name and paired fluid names, not through the held item's
 * fluid handler capability as in Forge, so other fluid containers never interact, and only whole
 * 1000 mB amounts move.
 */
public class FluidUtil {
    /**
     * A bucket in the hand fills or empties the fluid handler of the tile entity at pos (1000 mB). Buckets are
     * matched by registry name: "minecraft:bucket" is empty, "ns:x_bucket" holds fluid "ns:x".
     */
    public static boolean interactWithFluidHandler(PlayerEntity player, Hand hand, World world, BlockPos pos, Direction side) {
        TileEntity te = world.func_175625_s(pos);
        if (te == null) return false;
        IFluidHandler handler = te.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side).orElse(null);
        if (handler == null) return false;
        ItemStack held = player.func_184586_b(hand);
        ResourceLocation id = held.func_77973_b().getRegistryName();
        if (id == null) return false;
        if (id.func_110623_a().equals("bucket")) {
            FluidStack drained = handler.drain(1000, IFluidHandler.FluidAction.SIMULATE);
            if (drained.getAmount() < 1000) return false;
            ResourceLocation fluidId = ForgeRegistries.FLUIDS.getKey(drained.getFluid());
            Item filled = ForgeRegistries.ITEMS.getValue(new ResourceLocation(fluidId.func_110624_b(), fluidId.func_110623_a() + "_bucket"));
            if (filled == null || filled.getRegistryName().func_110623_a().equals("air")) return false;
            handler.drain(1000, IFluidHandler.FluidAction.EXECUTE);
            replaceHeld(player, hand, held, new ItemStack(filled));
            return true;
        }
        if (id.func_110623_a().endsWith("_bucket")) {
            Fluid f = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(id.func_110624_b(), id.func_110623_a().substring(0, id.func_110623_a().length() - 7)));
            if (f == null || !ForgeRegistries.FLUIDS.getKey(f).func_110623_a().equals(id.func_110623_a().substring(0, id.func_110623_a().length() - 7))) return false;
            FluidStack stack = new FluidStack(f, 1000);
            if (handler.fill(stack, IFluidHandler.FluidAction.SIMULATE) < 1000) return false;
            handler.fill(stack, IFluidHandler.FluidAction.EXECUTE);
            replaceHeld(player, hand, held, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "bucket"))));
            return true;
        }
        return false;
    }
    private static void replaceHeld(PlayerEntity player, Hand hand, ItemStack held, ItemStack result) {
        if (player.field_71075_bZ.field_75098_d) return;
        if (held.func_190916_E() == 1) player.func_184611_a(hand, result);
        else { held.func_190918_g(1); if (!player.field_71071_by.func_70441_a(result)) player.func_71019_a(result, false); }
    }
}
