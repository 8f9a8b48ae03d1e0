// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * All recipes read from the classpath files data/<ns>/recipes/<path>.json; "type" names the serializer
 * (ForgeRegistries.RECIPE_SERIALIZERS, plus the built-in minecraft:smelting). Stand-in entry point: {@link #get()}.
 */
public class RecipeManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static RecipeManager instance;
    private final Map<ResourceLocation, IRecipe<?>> recipes = new LinkedHashMap<>();

    /** The shared manager, loaded on first use (after registration, so mod serializers are known). */
    public static synchronized RecipeManager get() {
        // Minecraft has no such shared instance: the server owns its recipe manager and refills it
        // on each data-pack reload. Here recipes are read once, on the first call, unless reload
        // is called again.
        if (instance == null) { instance = new RecipeManager(); instance.reload(); }
        return instance;
    }

    /** Re-reads every recipe file on the classpath; a file that fails to parse is logged and skipped. */
    public void reload() {
        recipes.clear();
        // Unlike Forge, this does not skip files whose path begins with an underscore, or recipes
        // whose "conditions" are not met. Every file found is parsed.
        for (Map.Entry<ResourceLocation, JsonObject> e : DataFiles.list("recipes").entrySet()) {
            try {
                JsonObject json = e.getValue();
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                IRecipeSerializer<?> s = ForgeRegistries.RECIPE_SERIALIZERS.containsKey(type) ? ForgeRegistries.RECIPE_SERIALIZERS.getValue(type)
                        : type.equals(new ResourceLocation("smelting")) ? FurnaceRecipe.SERIALIZER : null;
                if (s == null) throw new IllegalArgumentException("unknown recipe type " + type);
                recipes.put(e.getKey(), s.func_199425_a_(e.getKey(), json));
            } catch (RuntimeException ex) {
                LOGGER.error("Parsing error loading recipe {}: {}", e.getKey(), ex.toString());
            }
        }
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    /** getRecipes */
    public Collection<IRecipe<?>> func_199510_b() { return Collections.unmodifiableCollection(recipes.values()); }
    /** getRecipesForType */
    @SuppressWarnings("unchecked")
    public <C extends IInventory, T extends IRecipe<C>> List<T> func_241447_a_(IRecipeType<T> type) {
        return recipes.values().stream().filter(r -> r.func_222127_g() == type).map(r -> (T) r).collect(Collectors.toList());
    }

    /** Lists classpath JSON files under data/<ns>/<folder>/ (directories and jars), keyed ns:path-without-.json. */
    public static final class DataFiles {
        public static Map<ResourceLocation, JsonObject> list(String folder) {
            Map<ResourceLocation, JsonObject> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
            try {
                Enumeration<URL> roots = RecipeManager.class.getClassLoader().getResources("data");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if (root.getProtocol().equals("file")) scanDir(new File(root.toURI()), folder, out);
                    else if (root.getProtocol().equals("jar")) scanJar(root, folder, out);
                }
            } catch (Exception e) { LOGGER.error("Could not list data/*/{}: {}", folder, e.toString()); }
            return out;
        }
        private static void scanDir(File data, String folder, Map<ResourceLocation, JsonObject> out) throws IOException {
            File[] namespaces = data.listFiles(File::isDirectory);
            if (namespaces == null) return;
            for (File ns : namespaces) {
                File base = new File(ns, folder);
                if (!base.isDirectory()) continue;
                List<File> files;
                try (java.util.stream.Stream<java.nio.file.Path> w = java.nio.file.Files.walk(base.toPath())) {
                    files = w.map(java.nio.file.Path::toFile).filter(x -> x.getName().endsWith(".json")).collect(Collectors.toList());
                }
                for (File f : files) {
                    String rel = base.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
                    try (InputStream in = new FileInputStream(f)) { put(out, ns.getName(), rel, in); }
                }
            }
        }
        private static void scanJar(URL root, String folder, Map<ResourceLocation, JsonObject> out) throws IOException {
            java.net.JarURLConnection c = (java.net.JarURLConnection) root.openConnection();
            try (java.util.jar.JarFile jar = c.getJarFile()) {
                for (java.util.jar.JarEntry e : Collections.list(jar.entries())) {
                    String[] p = e.getName().split("/", 4);
                    if (p.length == 4 && p[0].equals("data") && p[2].equals(folder) && p[3].endsWith(".json"))
                        try (InputStream in = jar.getInputStream(e)) { put(out, p[1], p[3], in); }
                }
            }
        }
        private static void put(Map<ResourceLocation, JsonObject> out, String ns, String rel, InputStream in) {
            ResourceLocation id = new ResourceLocation(ns, rel.substring(0, rel.length() - 5));
            // putIfAbsent keeps the first file found for an id, in class-loader order. Minecraft's
            // data packs instead let a later pack replace an earlier pack's file with the same id.
            try { out.putIfAbsent(id, new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()); }
            catch (RuntimeException ex) { LOGGER.error("Couldn't parse data file {}: {}", id, ex.toString()); }
        }
        /** One classpath file, or null. */
        public static JsonObject read(String path) {
            InputStream in = RecipeManager.class.getClassLoader().getResourceAsStream(path);
            if (in == null) return null;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return new JsonParser().parse(r).getAsJsonObject(); }
            catch (IOException | RuntimeException ex) { LOGGER.error("Couldn't parse {}: {}", path, ex.toString()); return null; }
        }
    }
}
