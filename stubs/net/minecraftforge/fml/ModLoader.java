// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.command.CommandSource;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

/**
 * Stand-in mod loader for the example host. Typical use:
 * loadMods("fr.dorvitia.devilfruits") (construct + registries + common setup), setupClient(), finishLoading() (IMC),
 * or loadAll(pkg) for the three; then registerCommands(dispatcher) / serverStarting(server) once a server exists.
 */
public final class ModLoader {
    /** Vanilla holder classes initialised (registering their values) before the mods' registry events, blocks before items. */
    private static final String[] VANILLA = { "net.minecraft.block.Blocks", "net.minecraft.item.Items", "net.minecraft.fluid.Fluids",
            "net.minecraft.potion.Effects", "net.minecraft.potion.Potions", "net.minecraft.enchantment.Enchantments", "net.minecraft.util.SoundEvents",
            "net.minecraft.particles.ParticleTypes", "net.minecraft.entity.EntityType", "net.minecraft.tileentity.TileEntityType",
            "net.minecraft.entity.ai.attributes.Attributes", "net.minecraft.inventory.container.ContainerType" };
    private static final List<Class<?>> modClasses = new ArrayList<>();
    private static final Map<String, Object> mods = new LinkedHashMap<>();
    private static boolean clientDone, imcDone;

    private ModLoader() {}

    /** Finds and constructs the @Mod classes under modPackage, registers their @EventBusSubscriber classes, fires the registry events and common setup. Returns the (first) mod instance; a second call returns it again. */
    public static Object loadMods(String modPackage) {
        if (!mods.isEmpty()) return mods.values().iterator().next();
        ClassLoader cl = loader();
        ModLoadingContext.get().setActiveNamespace("minecraft");
        for (String name : VANILLA) {
            try { Class.forName(name, true, cl); }
            catch (ClassNotFoundException ignored) {}
            catch (Throwable t) { System.err.println("[ModLoader] vanilla bootstrap of " + name + " failed: " + t); }
        }
        // Mods are found by scanning this package, where Forge finds them through their mods.toml.
        List<Class<?>> classes = scan(modPackage, cl);
        modClasses.addAll(classes);
        CapabilityManager.INSTANCE.scan(classes);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            ModLoadingContext.get().setActiveNamespace(mod.value());
            ModList.get().mods.add(mod.value());
            // A constructor's own exception propagates unwrapped, whereas Forge collects
            // construction failures as mod loading errors.
            try { mods.put(mod.value(), c.getDeclaredConstructor().newInstance()); }
            catch (InvocationTargetException e) { throw rethrow(e.getCause()); }
            catch (ReflectiveOperationException e) { throw new IllegalStateException("Cannot construct mod " + c.getName(), e); }
            registerSubscribers(classes, mod.value());
        }
        if (mods.isEmpty()) throw new IllegalStateException("No @Mod class found in package " + modPackage);
        fireRegistryEvents();
        // Configs still hold their defaults here because nothing reads their files first, whereas
        // Forge loads common configs before this event.
        post(new FMLCommonSetupEvent());
        return mods.values().iterator().next();
    }

    /** FMLClientSetupEvent (and its enqueued work). */
    public static void setupClient() { if (!clientDone) { clientDone = true; post(new FMLClientSetupEvent()); } }

    /** InterModEnqueueEvent then InterModProcessEvent (and their enqueued work). */
    public static void finishLoading() { if (!imcDone) { imcDone = true; post(new InterModEnqueueEvent()); post(new InterModProcessEvent()); } }

    /** loadMods + setupClient (on the client dist) + finishLoading. */
    public static Object loadAll(String modPackage) {
        Object mod = loadMods(modPackage);
        if (FMLEnvironment.dist.isClient()) setupClient();
        finishLoading();
        return mod;
    }

    /** Posts another mod-bus event (e.g. EntityAttributeCreationEvent, ParticleFactoryRegisterEvent); true if cancelled. */
    public static boolean postModEvent(Event event) { return FMLJavaModLoadingContext.get().getModEventBus().post(event); }

    /** Fires RegisterCommandsEvent on the Forge bus with this dispatcher (new Commands() does the same itself). */
    public static CommandDispatcher<CommandSource> registerCommands(CommandDispatcher<CommandSource> dispatcher) {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return dispatcher;
    }

    /** Makes the server current (ServerLifecycleHooks) and fires FMLServerStartingEvent on the Forge bus. */
    public static void serverStarting(MinecraftServer server) {
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server));
    }


    /**
     * Listeners run one after another on this thread, whereas Forge dispatches these events to
     * mods in parallel.
     */
    private static void post(ParallelDispatchEvent event) {
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        event.runEnqueuedWork();
    }

    /** RegistryEvent.Register for every registry: blocks, items, then the others by registry name. */
    private static void fireRegistryEvents() {
        Objects.requireNonNull(ForgeRegistries.BLOCKS);
        List<ForgeRegistry<?>> order = new ArrayList<>(ForgeRegistry.all());
        order.sort(Comparator.comparing((ForgeRegistry<?> r) -> r == ForgeRegistries.BLOCKS ? 0 : r == ForgeRegistries.ITEMS ? 1 : 2)
                .thenComparing(r -> r.getRegistryName().toString()));
        for (ForgeRegistry<?> r : order) postRegister(r);
    }
    private static <T> void postRegister(ForgeRegistry<T> registry) {
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegistryEvent.Register<>(registry.getRegistryName(), registry));
    }

    private static void registerSubscribers(List<Class<?>> classes, String modId) {
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub;
            try { sub = c.getAnnotation(Mod.EventBusSubscriber.class); } catch (Throwable t) { continue; }
            // An empty modid matches every loaded mod here, whereas Forge binds it to the mod
            // owning the class.
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            try { sub.bus().bus().register(c); }
            catch (LinkageError e) { System.err.println("[ModLoader] cannot register subscriber " + c.getName() + ": " + e); }
        }
    }

    /** Classes of the package (and sub-packages) found in the classpath directories and jars, sorted by name; unloadable ones skipped. */
    private static List<Class<?>> scan(String pkg, ClassLoader cl) {
        String path = pkg.replace('.', '/');
        SortedSet<String> names = new TreeSet<>();
        try {
            for (URL url : Collections.list(cl.getResources(path))) {
                if (url.getProtocol().equals("file")) {
                    Path dir = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(p -> p.toString().endsWith(".class"))
                             .forEach(p -> names.add(pkg + "." + dir.relativize(p).toString().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", "")));
                    }
                } else if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream()
                            .filter(e -> e.getName().startsWith(path + "/") && e.getName().endsWith(".class"))
                            .forEach(e -> names.add(e.getName().replaceAll("\\.class$", "").replace('/', '.')));
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot scan package " + pkg, e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("package-info") || n.endsWith("module-info")) continue;
            try { classes.add(Class.forName(n, false, cl)); }
            catch (ClassNotFoundException | LinkageError e) { System.err.println("[ModLoader] skipping " + n + ": " + e); }
        }
        return classes;
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ModLoader.class.getClassLoader();
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException rethrow(Throwable t) throws X { throw (X) t; }
}
