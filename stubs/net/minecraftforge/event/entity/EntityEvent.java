// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.Pose;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
    private final Entity entity;

    public EntityEvent(Entity entity) { this.entity = entity; }
    public Entity getEntity() { return entity; }

    /** Fired when an entity's size is recalculated; listeners may change the size and eye height. */
    public static class Size extends EntityEvent {
        private final Pose pose;
        private final EntitySize oldSize;
        private EntitySize newSize;
        private final float oldEyeHeight;
        private float newEyeHeight;

        public Size(Entity entity, Pose pose, EntitySize size, float eyeHeight) {
            super(entity);
            this.pose = pose; this.oldSize = this.newSize = size; this.oldEyeHeight = this.newEyeHeight = eyeHeight;
        }
        public EntitySize getNewSize() { return newSize; }
        public void setNewSize(EntitySize size) { newSize = size; }
        public float getNewEyeHeight() { return newEyeHeight; }
        public void setNewEyeHeight(float h) { newEyeHeight = h; }
    }
}
