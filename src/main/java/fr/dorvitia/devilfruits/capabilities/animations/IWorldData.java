/*
 * Contract for a world's animation and explosion lists, the methods that add to them, and the NBT
 * read and write that WorldDataStorage calls under its "other_data" key.
 */
package fr.dorvitia.devilfruits.capabilities.animations;

import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;

import java.util.List;

import net.minecraft.nbt.INBT;
import net.minecraft.world.World;

public interface IWorldData {

    List<BaseEntityAnimation> getAnimations();
    void addAnimation(BaseEntityAnimation animation, World world);
    List<ListedExplosion> getExplosions();
    void addExplosion(ListedExplosion explosion);
    void readOtherData(INBT nbt);
    INBT writeOtherData();
}
