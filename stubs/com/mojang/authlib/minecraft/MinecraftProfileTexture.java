// Stand-in for authlib (not the real library): only what the mod uses.
package com.mojang.authlib.minecraft;

import java.util.Map;

/** A skin/cape texture reference (url; hash = last path segment). */
public class MinecraftProfileTexture {
    public enum Type { SKIN, CAPE, ELYTRA }

    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) { this.url = url; this.metadata = metadata; }
    /**
     * Keeps the extension, which authlib's getHash drops.
     */
    public String getHash() { return url.substring(url.lastIndexOf('/') + 1); }
    @Override public String toString() { return "MinecraftProfileTexture[url=" + url + "]"; }
}
