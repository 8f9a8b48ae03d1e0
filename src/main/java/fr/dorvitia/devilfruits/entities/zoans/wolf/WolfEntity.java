/*
 * Defines the wolf form of a zoan entity on top of ZoanEntity, with no animation controllers, no
 * first-person rotation and a fixed shadow size of 0.5.
 */
package fr.dorvitia.devilfruits.entities.zoans.wolf;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.manager.AnimationData;

public class WolfEntity extends ZoanEntity
{

    public WolfEntity(EntityType<? extends ZoanEntity> type, World worldIn)
    {

        super(type, worldIn);
    }

    public WolfEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player)
    {

        super(type, worldIn);
        // Only this constructor sets the inherited player field; the two-argument form leaves it
        // untouched here.
        this.player = player;
    }

    public void registerControllers(AnimationData data)
    {

    }
    

    // Never rotate in 1st person view
    @Override
    public void firstPersonRotations(MatrixStack matrixStack)
    {

    }

    @Override
    public float getShadowSize()
    {

        return 0.5F;
    }
}
