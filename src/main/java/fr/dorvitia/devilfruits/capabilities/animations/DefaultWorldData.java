/*
 * Holds a world's lists of entity animations and listed explosions, and turns them to and from
 * NBT. addAnimation appends an animation, gives it its list index as its id, marks a matching
 * animated projectile and sends the world's animation state to all clients. readOtherData rebuilds
 * both lists from the counted keys that writeOtherData produces, so the two methods must agree on
 * key names.
 */
package fr.dorvitia.devilfruits.capabilities.animations;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.entities.projectiles.AnimatedDamagingProjectile;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AnimationsServerPacket;
import fr.dorvitia.devilfruits.packets.server.EntityAnimationDataServerPacket;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;

import java.util.List;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

public class DefaultWorldData implements IWorldData {

    /**
     * The getters return these lists themselves, so a caller that changes one also changes what is
     * saved and sent.
     */
    private List<BaseEntityAnimation> animations = NonNullList.func_191196_a();
    private List<ListedExplosion> explosions = NonNullList.func_191196_a();

    @Override
    public List<BaseEntityAnimation> getAnimations()
    {
        return this.animations;
    }

    @Override
    public List<ListedExplosion> getExplosions()
    {
        return this.explosions;
    }

    @Override
    public void addAnimation(BaseEntityAnimation animation, World world)
    {
        this.animations.add(animation);
        // The id is the index the animation just took: the third animation added to an empty list
        // gets 2. It matches the list position only while earlier entries stay in place.
        animation.setAnimationId(this.animations.size()-1);
        // Only when the object for the animation's entity id is an AnimatedDamagingProjectile does
        // it get the same id, get marked as in animation, and have its data sent to all clients
        // ahead of the list packet.
        if (world.func_73045_a(animation.getEntityId()) instanceof AnimatedDamagingProjectile)
        {
            ((AnimatedDamagingProjectile)world.func_73045_a(animation.getEntityId())).setAnimationId(animation.getAnimationId());
            ((AnimatedDamagingProjectile)world.func_73045_a(animation.getEntityId())).setIsInAnimation(true);
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new EntityAnimationDataServerPacket(world.func_73045_a(animation.getEntityId())));
        }
        // Each add sends the whole world data to all clients, not just the new entry.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AnimationsServerPacket(this, world));
    }

    @Override
    public void addExplosion(ListedExplosion explosion)
    {
        // Explosions get no id and no packet here.
        this.explosions.add(explosion);
    }

    @Override
    public void readOtherData(INBT nbt)
    {
        CompoundNBT readNbt = (CompoundNBT)nbt;
        // Clearing first makes a read replace the list rather than merge into it.
        this.animations.clear();
        int animationSize = readNbt.func_74762_e("animation_size");
        for (int i = 0; i < animationSize; i++)
        {
            BaseEntityAnimation animation = BaseEntityAnimation.read(readNbt.func_74775_l("animation" + i));
            // An entry that fails to read is skipped, so later entries move down and their stored
            // ids may no longer match their positions.
            if (animation != null)
            {
                this.animations.add(animation);
            }
            else
            {
                DevilFruits.LOGGER.debug("DefaultAnimation Capability : read : animation null");
            }
        }
        this.explosions.clear();
        int explosionSize = readNbt.func_74762_e("explosion_size");
        for (int i = 0; i < explosionSize; i++)
        {
            ListedExplosion explosion = ListedExplosion.read(readNbt.func_74775_l("explosion" + i));
            if (explosion != null)
            {
                this.explosions.add(explosion);
            }
            else
            {
                DevilFruits.LOGGER.debug("ListedExplosion Capability : read : explosion null");
            }
        }
    }

    @Override
    public INBT writeOtherData()
    {
        CompoundNBT nbt = new CompoundNBT();
        // The count is written before the entries; the reader loops up to it over keys
        // "animation0", "animation1" and so on, so two animations give "animation0" and
        // "animation1".
        nbt.func_74768_a("animation_size", this.animations.size());
        for (int i = 0; i < this.animations.size(); i++)
        {
            nbt.func_218657_a("animation" + i, BaseEntityAnimation.write(this.animations.get(i)));
        }
        nbt.func_74768_a("explosion_size", this.explosions.size());
        for (int i = 0; i < this.explosions.size(); i++)
        {
            nbt.func_218657_a("explosion" + i, ListedExplosion.write(this.explosions.get(i)));
        }
        return nbt;
    }
}
