// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.registry;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.potion.Effect;
import net.minecraft.potion.Potion;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistry;

import java.util.*;

/** Name/id/value store. The registries Forge wraps are ForgeRegistry instances shared with ForgeRegistries. */
public class Registry<T> implements Iterable<T> {
    /** WORLD_KEY: parent key of dimension keys such as World.field_234918_g_. */
    public static final RegistryKey<Registry<World>> field_239699_ae_ = RegistryKey.func_240904_a_(new ResourceLocation("dimension"));
    /** FLUID */
    public static final Registry<Fluid> field_212619_h = new ForgeRegistry<>("fluid", Fluid.class, "empty");
    /** POTION (potion types) */
    public static final Registry<Potion> field_212621_j = new ForgeRegistry<>("potion", Potion.class, "empty");
    /** ENCHANTMENT */
    public static final Registry<Enchantment> field_212628_q = new ForgeRegistry<>("enchantment", Enchantment.class, null);
    /** MOB_EFFECT */
    public static final Registry<Effect> field_212631_t = new ForgeRegistry<>("mob_effect", Effect.class, null);
    /** RECIPE_TYPE (vanilla only) */
    public static final Registry<IRecipeType<?>> field_218367_H = new Registry<>(new ResourceLocation("recipe_type"), null);

    private final ResourceLocation name;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    /**
     * func_177774_c reads only this map, so a value that was never registered gives null even when
     * a default key exists. The game's defaulted registries return the default key instead.
     */
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    /**
     * func_148757_b uses List.indexOf, which matches by equals, and gives -1 for an unknown value.
     * func_148745_a gives null out of range. Neither falls back to the default the way the game's
     * defaulted registries do.
     */
    private final List<T> byId = new ArrayList<>();

    protected Registry(ResourceLocation name, ResourceLocation defaultKey) { this.name = name; this.defaultKey = defaultKey; }

    /** register(registry, id, value) */
    public static <V, T extends V> T func_218322_a(Registry<V> registry, ResourceLocation id, T value) { registry.add(id, value); return value; }

    protected void add(ResourceLocation id, T value) {
        Objects.requireNonNull(id, "registry name"); Objects.requireNonNull(value, "value");
        T old = byName.put(id, value);
        if (old != null) { byValue.remove(old); byId.set(byId.indexOf(old), value); } else byId.add(value);
        byValue.put(value, id);
    }

    public ResourceLocation getRegistryName() { return name; }
    /** getKey */
    public ResourceLocation func_177774_c(T value) { return byValue.get(value); }
    /** getOrDefault: the value, or the registry default (air, empty...) when there is one, else null */
    public T func_82594_a(ResourceLocation id) {
        T v = id == null ? null : byName.get(id);
        return v != null || defaultKey == null ? v : byName.get(defaultKey);
    }
    /** getOptional */
    public Optional<T> func_241873_b(ResourceLocation id) { return Optional.ofNullable(id == null ? null : byName.get(id)); }
    /** getByValue (by numeric id) */
    public T func_148745_a(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
    /** getId */
    public int func_148757_b(T value) { return byId.indexOf(value); }
    /** containsKey */
    public boolean func_212607_c(ResourceLocation id) { return byName.containsKey(id); }
    /** keySet */
    public Set<ResourceLocation> func_148742_b() { return Collections.unmodifiableSet(byName.keySet()); }
    protected Map<ResourceLocation, T> entries() { return byName; }
    protected ResourceLocation defaultKey() { return defaultKey; }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byName.values()).iterator(); }
    @Override public String toString() { return "Registry[" + name + ", " + byName.size() + " entries]"; }
}
