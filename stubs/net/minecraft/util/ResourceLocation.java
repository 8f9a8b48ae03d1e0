// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

/** namespace:path identifier (namespace defaults to "minecraft"); lower-case [a-z0-9_.-], path also '/'. */
public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String namespace;
    protected final String path;

    public ResourceLocation(String resourceName) { this(split(resourceName)); }
    public ResourceLocation(String namespace, String path) {
        this(new String[] { namespace == null || namespace.isEmpty() ? "minecraft" : namespace, path });
    }
    private ResourceLocation(String[] parts) {
        namespace = parts[0]; path = parts[1];
        // Bad characters raise IllegalArgumentException in this stub, while the real class throws
        // ResourceLocationException, so code catching only that type misses these failures.
        if (!valid(namespace, false)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!valid(path, true)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
    }

    private static String[] split(String s) {
        int i = s.indexOf(':');
        return i >= 0 ? new String[] { i == 0 ? "minecraft" : s.substring(0, i), s.substring(i + 1) } : new String[] { "minecraft", s };
    }
    private static boolean valid(String s, boolean path) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || (path && c == '/'))) return false;
        }
        return true;
    }

    /** tryCreate: null for an invalid location. */
    public static ResourceLocation func_208304_a(String string) {
        try { return new ResourceLocation(string); } catch (IllegalArgumentException e) { return null; }
    }
    public String func_110623_a() { return path; }
    public String func_110624_b() { return namespace; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) {
        return this == o || o instanceof ResourceLocation && namespace.equals(((ResourceLocation) o).namespace) && path.equals(((ResourceLocation) o).path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
