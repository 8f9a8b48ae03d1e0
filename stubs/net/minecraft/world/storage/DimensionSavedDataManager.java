// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundNBT;

/** Saved data of one world. "Disk" is an in-memory map of name -> NBT that func_212775_b (save) writes and get() reads back. */
public class DimensionSavedDataManager {
    private final Map<String, WorldSavedData> loaded = new HashMap<>();
    private final Map<String, CompoundNBT> disk = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215753_b(Supplier<T> factory, String name) {
        WorldSavedData d = loaded.get(name);
        if (d == null && disk.containsKey(name)) {
            d = factory.get();
            d.func_76184_a(disk.get(name).func_74775_l("data"));
            loaded.put(name, d);
        }
        return (T) d;
    }
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> factory, String name) {
        T d = func_215753_b(factory, name);
        if (d == null) { d = factory.get(); func_215757_a(d); }
        return d;
    }
    public void func_215757_a(WorldSavedData data) { loaded.put(data.func_195925_e(), data); }
    /** save: writes the dirty data to the in-memory disk */
    public void func_212775_b() {
        for (WorldSavedData d : loaded.values()) if (d.func_76188_b()) {
            CompoundNBT tag = new CompoundNBT();
            tag.func_218657_a("data", d.func_189551_b(new CompoundNBT()));
            disk.put(d.func_195925_e(), tag);
            d.func_76186_a(false);
        }
    }
}
