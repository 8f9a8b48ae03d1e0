// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

import com.google.gson.*;

/** Typed JSON member access; a missing or mistyped member throws JsonSyntaxException. */
public class JSONUtils {
    private static JsonElement member(JsonObject json, String key) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key);
        return json.get(key);
    }
    /** getInt */
    public static int func_151203_m(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + e);
        return e.getAsInt();
    }
    /** getString */
    public static String func_151200_h(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }
    /** getJsonArray */
    public static JsonArray func_151214_t(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }
    /** getJsonObject */
    public static JsonObject func_152754_s(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }
}
