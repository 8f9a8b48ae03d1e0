// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import net.minecraft.entity.Entity;

/**
 * This stores the entity but does not let it change block resistance or breakability, unlike
 * Minecraft.
 */
public class EntityExplosionContext extends ExplosionContext {
    private final Entity entity;
    public EntityExplosionContext(Entity entity) { this.entity = entity; }
    public Entity getEntity() { return entity; }
}
