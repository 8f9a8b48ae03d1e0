/*
 * Declares the per-world store that the capability carries: the electrified-entity map with its
 * add, remove and update calls, the animation, explosion and timed-ability lists, NBT conversion,
 * and a lookup for whether a user has a timed ability of a given class.
 */
package fr.dorvitia.devilfruits.capabilities.worlddata;

import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedAbility;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.world.World;

public interface IWorldData {
    public Map<Integer, CompoundNBT> getElectrifiedEntities();
    public void addElectrifiedEntity(Entity entity);
    public void removeElectrifiedEntity(Entity entity);
    public void updateElectrifiedEntities(World worldIn);

    //Animations
    public List<BaseEntityAnimation> getAnimations();
    public void addAnimation(BaseEntityAnimation animation, World world);

    //Explosions
    public List<ListedExplosion> getExplosions();
    public void addExplosion(ListedExplosion explosion);

    //Abilities
    public List<TimedAbility> getTimedAbility();
    public void addTimedAbility(TimedAbility timeAbility);

    /**
     * The NBT given to readOtherData is expected to have the shape that writeOtherData produces.
     */
    public void readOtherData(INBT nbt);
    public INBT writeOtherData();
    /**
     * Returns true when a timed ability of that class is listed for the user's UUID.
     */
    public boolean hasAbility(LivingEntity user, Class<?> timedAbility);
}
