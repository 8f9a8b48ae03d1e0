/*
 * Grows a FlameEmperorEntity over 200 ticks while holding it above the entity returned by
 * func_234616_v_, then launches it along that entity's look vector scaled by 8. The entity rises
 * in step with tickExisted and is drawn scaled by the same progress. When the budget is reached,
 * it resets the entity's tick count, clears its in-animation flag and ends the animation.
 */
package fr.dorvitia.devilfruits.animations;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.projectiles.ball.flameemperor.FlameEmperorEntity;

import net.minecraft.world.World;

public class FlameEmperorLoadAnimation extends BaseEntityAnimation
{
    /**
     * Public and mutable, and read only when an instance is constructed, so a change affects only
     * animations created afterwards.
     */
    public static int MAX_TICK_EXISTED = 200;

    public FlameEmperorLoadAnimation(int entityId)
    {
        super(entityId);
        this.maxTickExisted = FlameEmperorLoadAnimation.MAX_TICK_EXISTED;
    }

    @Override
    public void tick(World world)
    {
        if (world.func_73045_a(this.entityId) instanceof FlameEmperorEntity)
        {
            FlameEmperorEntity flameEmperor = (FlameEmperorEntity) world.func_73045_a(this.entityId);

            if (flameEmperor.func_234616_v_() != null)
            {
                // Rises from 0 to 10 blocks over the animation; at tickExisted 100 of 200 the
                // height is 1000/200 = 5.
                float height = ((float) (this.tickExisted * 10) / (float) this.maxTickExisted);

                flameEmperor.func_70107_b(flameEmperor.func_234616_v_().func_226277_ct_(), flameEmperor.func_234616_v_().func_226283_e_(1.0) + height, flameEmperor.func_234616_v_().func_226281_cx_());
            }

            // Checked before super.tick increments the counter, so this fires on the 201st call.
            // The removal then makes the base tick return early, which skips its over-budget
            // branch.
            if (this.tickExisted == this.maxTickExisted)
            {
                if (flameEmperor.func_234616_v_() != null)
                {
                    flameEmperor.field_70173_aa = 0;
                    flameEmperor.func_213317_d(flameEmperor.func_234616_v_().func_70040_Z().func_216372_d(8.0, 8.0, 8.0));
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

        // Grows linearly from 0 to 1; at tick 50 of 200 the model is drawn at 0.25 size.
        float scale = (float)this.tickExisted / (float)this.maxTickExisted;

        matrixstack.func_227862_a_(scale, scale, scale);
    }
}
