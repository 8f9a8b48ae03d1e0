// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network;

/** A connection endpoint; the in-process stand-in has no real connection, only this marker object. */
public class NetworkManager {
}
