// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import java.util.Map;

/** The providers attached to one object: first non-empty answer wins; serialisable ones are saved by key. */
public final class CapabilityDispatcher implements ICapabilitySerializable<CompoundNBT> {
    private final Map<ResourceLocation, ICapabilityProvider> caps;

    public CapabilityDispatcher(Map<ResourceLocation, ICapabilityProvider> caps) { this.caps = caps; }

    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            // A provider that returns null is skipped here, while Forge throws and says to return
            // LazyOptional.empty() instead.
            if (r != null && r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public CompoundNBT serializeNBT() {
        CompoundNBT nbt = new CompoundNBT();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet())
            if (e.getValue() instanceof INBTSerializable) nbt.func_218657_a(e.getKey().toString(), ((INBTSerializable) e.getValue()).serializeNBT());
        return nbt;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public void deserializeNBT(CompoundNBT nbt) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            INBT tag = nbt.func_74781_a(e.getKey().toString());
            if (tag != null && e.getValue() instanceof INBTSerializable) ((INBTSerializable) e.getValue()).deserializeNBT(tag);
        }
    }
}
