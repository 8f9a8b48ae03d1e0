// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tileentity;

/** Only the plain base pattern; other patterns are not modelled. */
public enum BannerPattern {
    BASE("base", "b");

    private final String fileName, hashname;
    BannerPattern(String fileName, String hashname) { this.fileName = fileName; this.hashname = hashname; }
    /** byHash */
    public static BannerPattern func_190994_a(String hash) { for (BannerPattern p : values()) if (p.hashname.equals(hash)) return p; return null; }
}
