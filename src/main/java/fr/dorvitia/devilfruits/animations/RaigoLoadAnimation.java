/*
 * Holds a RaigoEntity 100 blocks above its target block position for 200 ticks, then sends it
 * straight down at 3.5 blocks per tick. It is drawn growing from zero to full size. At the end it
 * resets the entity's tick count, clears its in-animation flag and ends the animation.
 */
package fr.dorvitia.devilfruits.animations;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.projectiles.ball.raigo.RaigoEntity;

import net.minecraft.world.World;

public class RaigoLoadAnimation extends BaseEntityAnimation
{
    public static int MAX_TICK_EXISTED = 200;

    public RaigoLoadAnimation(int entityId)
    {
        super(entityId);
        this.maxTickExisted = RaigoLoadAnimation.MAX_TICK_EXISTED;
    }

    @Override
    public void tick(World world)
    {
        if (world.func_73045_a(this.entityId) instanceof RaigoEntity)
        {
            RaigoEntity flameEmperor = (RaigoEntity) world.func_73045_a(this.entityId);

            if (flameEmperor.func_234616_v_() != null)
            {
                // func_234616_v_ only gates this step; the position comes from the entity's target
                // field and is set again each tick.
                flameEmperor.func_70107_b(flameEmperor.target.func_177958_n(), flameEmperor.target.func_177956_o() + 100, flameEmperor.target.func_177952_p());
            }

            // As in the base class, this is checked before super.tick increments the counter, so
            // it fires on the 201st call.
            if (this.tickExisted == this.maxTickExisted)
            {
                if (flameEmperor.func_234616_v_() != null)
                {
                    flameEmperor.field_70173_aa = 0;
                    // Pure downward motion with no horizontal drift, so the entity falls back onto
                    // the target column.
                    flameEmperor.func_213293_j(0.0, -3.5, 0.0);
                    flameEmperor.setIsInAnimation(false);
                }

                this.remove();
            }
        }

        super.tick(world);
    }

    @Override
    public void setRotationAngle(MatrixStack matrixstack)
    {
        super.setRotationAngle(matrixstack);

        // Scales linearly with progress, for example 100 / 200 = 0.5 halfway through.
        float scale = (float)this.tickExisted / (float)this.maxTickExisted;

        matrixstack.func_227862_a_(scale, scale, scale);
    }
}
