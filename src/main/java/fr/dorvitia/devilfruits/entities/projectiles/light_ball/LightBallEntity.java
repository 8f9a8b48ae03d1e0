/*
 * Defines an animated light ball entity built on ZoanEntity for GeckoLib rendering. It registers
 * no animation controllers, casts no shadow and draws at a fixed light level; the second
 * constructor also binds it to a player through the inherited field.
 */
package fr.dorvitia.devilfruits.entities.projectiles.light_ball;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.manager.AnimationData;

@SuppressWarnings("unchecked")
public class LightBallEntity extends ZoanEntity 
{

    public LightBallEntity(EntityType<? extends ZoanEntity> type, World worldIn) {
		super(type, worldIn);
    }

    public LightBallEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player) {
		super(type, worldIn);
		this.player = player;
    }

    @Override
    public boolean func_85031_j(Entity entityIn) {
		return true;
	}

	@Override
    public int getRenderingLight(int light) {return 0xD000F0;}
    
    @Override public void registerControllers(AnimationData data) {}


	@Override
	public float getShadowSize() {
		return 0;
	}


}
