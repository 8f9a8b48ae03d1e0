/*
 * Contract for an animations store: list access, adding with a world for syncing, and reading and
 * writing its NBT data.
 */
package fr.dorvitia.devilfruits.capabilities.animations;

import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;

import java.util.List;

import net.minecraft.nbt.INBT;
import net.minecraft.world.World;

public interface IAnimations {
	
	public List<BaseEntityAnimation> getAnimations();
	public void addAnimation(BaseEntityAnimation animation, World world);
	
	void readOtherData(INBT nbt);
	INBT writeOtherData();
	

}
