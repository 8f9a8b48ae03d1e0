/*
 * Runs a timed animation tied to one entity, identified by its numeric id. Something calls
 * tick(World) once per tick, and the animation ends by setting a removal flag that callers read
 * through shouldBeRemoved. Subclasses set maxTickExisted in their constructor and override tick
 * and setRotationAngle, calling super.tick after their own work. While the entity is an
 * AnimatedDamagingProjectile, each tick copies the animation state onto it and sends it to all
 * clients. write and read turn an animation into a CompoundNBT and back, rebuilding the concrete
 * subclass from its class name.
 */
package fr.dorvitia.devilfruits.animations;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.projectiles.AnimatedDamagingProjectile;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.EntityAnimationDataServerPacket;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

public class BaseEntityAnimation
{
    protected boolean shouldRemove;
    /**
     * Tick budget after which tick acts on the entity and ends the animation; it is 50 unless a
     * subclass constructor overwrites it.
     */
    protected int maxTickExisted = 50;
    protected int tickExisted;
    protected int entityId;
    /**
     * Stays -1 until setAnimationId is called; tick copies it onto the projectile entity.
     */
    protected int animationId = -1;
    /**
     * Carried unchanged through write and read; nothing in this class reads it.
     */
    protected CompoundNBT data;

    public BaseEntityAnimation(int entityId)
    {
        this.shouldRemove = false;
        this.entityId = entityId;
        this.tickExisted = 0;
        this.data = new CompoundNBT();
    }

    public void tick(World world)
    {
        // The counter advances before the removal check, so every call is counted. A subclass that
        // checks tickExisted before calling super.tick therefore sees one less than the call
        // number.
        this.tickExisted++;

        if (this.shouldBeRemoved()) return;

        // The entity is no longer found in the world, so the animation ends without touching
        // anything else.
        if (world.func_73045_a(this.entityId) == null)
        {
            this.remove();
        }
        else if (this.tickExisted > this.maxTickExisted)
        {
            // With the default budget of 50 this runs on the 51st call. It acts on the entity
            // before the animation flags itself for removal.
            world.func_73045_a(this.entityId).func_70106_y();
            this.remove();
        }
        else if (world.func_73045_a(this.entityId) instanceof AnimatedDamagingProjectile)
        {
            ((AnimatedDamagingProjectile) world.func_73045_a(this.entityId)).setAnimationId(this.animationId);
            ((AnimatedDamagingProjectile) world.func_73045_a(this.entityId)).setIsInAnimation(!this.shouldBeRemoved());

            // Broadcasts the entity's animation data to every client on each tick while the
            // animation runs.
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new EntityAnimationDataServerPacket(world.func_73045_a(this.entityId)));
        }
    }

    /**
     * Render-side hook for transforming the model; the base version leaves the matrix unchanged.
     */
    public void setRotationAngle(MatrixStack matrixstack)
    {

    }

    public void setAnimationId(int animationId)
    {
        this.animationId = animationId;
    }

    public int getAnimationId()
    {
        return this.animationId;
    }

    public int getEntityId()
    {
        return this.entityId;
    }
    /**
     * Only sets the flag; whoever holds the animation must drop it after shouldBeRemoved returns
     * true.
     */
    public void remove()
    {
        this.shouldRemove = true;
    }

    public boolean shouldBeRemoved()
    {
        return this.shouldRemove;
    }

    /**
     * maxTickExisted is not stored, because read restores it through the subclass constructor.
     */
    public static CompoundNBT write(BaseEntityAnimation entityAnimation)
    {
        CompoundNBT compound = new CompoundNBT();

        compound.func_74757_a("shouldRemove", entityAnimation.shouldRemove);
        compound.func_74768_a("tickExisted", entityAnimation.tickExisted);
        compound.func_74768_a("entityId", entityAnimation.entityId);
        compound.func_74768_a("animationId", entityAnimation.animationId);
        compound.func_218657_a("data", entityAnimation.data);
        compound.func_74778_a("class", entityAnimation.getClass().getName());

        return compound;
    }

    /**
     * Returns null and prints the error if the class named under "class" is missing, has no public
     * constructor taking an int, or fails to construct.
     */
    public static BaseEntityAnimation read(CompoundNBT compound)
    {
        boolean shouldRemove = compound.func_74767_n("shouldRemove");
        int animationId = compound.func_74762_e("animationId");
        int tickExisted = compound.func_74762_e("tickExisted");
        int entityId = compound.func_74762_e("entityId");

        CompoundNBT data = compound.func_74775_l("data");

        try
        {
            // The class name comes from getClass().getName() in write, so a renamed or moved
            // subclass can no longer be read back.
            Class<?> classe = Class.forName(compound.func_74779_i("class"));
            Constructor<?> constructor = null;

            try
            {
                constructor = classe.getConstructor(int.class);
            }
            catch (NullPointerException | NoSuchMethodException | SecurityException e)
            {
                e.printStackTrace();
            }

            if (constructor == null) return null;

            BaseEntityAnimation animation = null;

            try
            {
                // The constructor sets entityId and maxTickExisted, and the saved state then
                // overwrites the rest.
                animation = (BaseEntityAnimation) constructor.newInstance(entityId);

                animation.shouldRemove = shouldRemove;
                animation.animationId = animationId;
                animation.tickExisted = tickExisted;
                animation.data = data;

                return animation;
            }
            catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
