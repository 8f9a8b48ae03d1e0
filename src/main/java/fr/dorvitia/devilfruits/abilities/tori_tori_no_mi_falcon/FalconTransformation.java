/*
 * Supplies the size, eye height, entity type and flying speed of the falcon form, taking its base
 * width and height from the falcon entity type in EntitiesInit. When isUserFlying is true, both
 * the hitbox height and the eye height shrink to 40 percent; otherwise the full values are used.
 * Eye height is 90 percent of the type height, so a height of 1.0 gives 0.9 on the ground and 0.36
 * in flight.
 */
package fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_falcon;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanFlyingTransformation;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;

public class FalconTransformation extends AbstractAbility implements IZoanFlyingTransformation
{
    private static float WIDTH = EntitiesInit.falcon_entity.get().func_220333_h();
    private static float HEIGHT = EntitiesInit.falcon_entity.get().func_220344_i();
    private static float EYE_HEIGHT = (float) (EntitiesInit.falcon_entity.get().func_220344_i()*0.9);

    @Override
    public EntitySize getEntitySize(LivingEntity utilisateur)
    {
        EntitySize newEntitySize;

        if(isUserFlying(utilisateur))
        {
            newEntitySize = new EntitySize(WIDTH, HEIGHT*0.4f, false);
        }
        else
        {
            newEntitySize = new EntitySize(WIDTH, HEIGHT, false);
        }
        return newEntitySize;
    }

    @Override
    public float getEyeHeight(LivingEntity utilisateur)
    {
        float newEyeHeight;

        if(isUserFlying(utilisateur))
        {
            newEyeHeight = EYE_HEIGHT*0.4f;
        }
        else
        {
            newEyeHeight = EYE_HEIGHT;
        }
        return newEyeHeight;
    }

    @Override
    public EntityType<?> getTransformationType()
    {
        return EntitiesInit.falcon_entity.get();
    }

    @Override
    public float getFlyingSpeed(LivingEntity utilisateur)
    {
        return 0.4f;
    }
}
