/*
 * A ZoanEntity that also implements ISpecialStatueEntity, supplying the texture for its frozen
 * form from HybridPhoenixRenderer.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.interfaces.entity.ISpecialStatueEntity;

import net.minecraft.entity.EntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class HybridPhoenixEntity extends ZoanEntity implements ISpecialStatueEntity {

    public HybridPhoenixEntity(EntityType<? extends ZoanEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Returns the renderer's constant, so the entity and its renderer refer to one texture
     * location.
     */
    @Override
    public ResourceLocation getIceTexture() {
        return HybridPhoenixRenderer.WING_FROZEN_TEXTURE;
    }
}
