// Stand-in for authlib (not the real library): only what the mod uses.
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

/** A player's id and name. */
public class GameProfile {
    /**
     * Unlike authlib's GameProfile, this stub keeps no properties map.
     */
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        if (id == null && (name == null || name.isEmpty())) throw new IllegalArgumentException("Name and ID cannot both be blank");
        this.id = id; this.name = name;
    }
    public UUID getId() { return id; }
    public String getName() { return name; }
    @Override public boolean equals(Object o) { return o instanceof GameProfile && Objects.equals(id, ((GameProfile) o).id) && Objects.equals(name, ((GameProfile) o).name); }
    @Override public int hashCode() { return Objects.hash(id, name); }
    @Override public String toString() { return "GameProfile[id=" + id + ", name=" + name + "]"; }
}
