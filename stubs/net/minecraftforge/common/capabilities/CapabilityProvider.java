// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of capability holders (Entity, World, TileEntity, ItemStack). The subclass calls gatherCapabilities()
 * once it is far enough built for AttachCapabilitiesEvent handlers (e.g. at the end of its constructor);
 * getCapability then asks the attached providers. serializeCaps/deserializeCaps save them (under "ForgeCaps").
 */
public abstract class CapabilityProvider<B extends CapabilityProvider<B>> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private CapabilityDispatcher capabilities;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) { this.baseClass = baseClass; }

    /** Fires AttachCapabilitiesEvent<B> on the Forge bus and keeps what the listeners attached. */
    protected final void gatherCapabilities() { gatherCapabilities(null); }
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities(ICapabilityProvider parent) {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
        if (parent != null) caps.put(new ResourceLocation("forge", "parent"), parent);
        caps.putAll(event.getCapabilities());
        capabilities = caps.isEmpty() ? null : new CapabilityDispatcher(caps);
    }

    protected final CapabilityDispatcher getCapabilities() { return capabilities; }

    /** The attached providers' NBT (one entry per serialisable provider), or null if none is attached. */
    protected final CompoundNBT serializeCaps() { return capabilities == null ? null : capabilities.serializeNBT(); }
    protected final void deserializeCaps(CompoundNBT tag) { if (capabilities != null && tag != null) capabilities.deserializeNBT(tag); }



    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return valid && capabilities != null ? capabilities.getCapability(cap, side) : LazyOptional.empty();
    }
}
