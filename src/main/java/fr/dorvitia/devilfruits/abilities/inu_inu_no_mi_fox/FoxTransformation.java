/*
 * Supplies the size, eye height and entity type used by the fox zoan transformation, all taken
 * from the fox_entity registry entry.
 */
package fr.dorvitia.devilfruits.abilities.inu_inu_no_mi_fox;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.init.EntitiesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;

public class FoxTransformation extends AbstractAbility implements IZoanTransformation{

    /**
     * These values are read once when the class loads, so fox_entity must already be registered by
     * then.
     */
    private static float WIDTH = EntitiesInit.fox_entity.get().func_220333_h();
    private static float HEIGHT = EntitiesInit.fox_entity.get().func_220344_i();
    /**
     * Eye height is 85% of the fox height; for example, a height of 0.7 gives 0.595.
     */
    private static float EYE_HEIGHT = (float) (EntitiesInit.fox_entity.get().func_220344_i()*0.85);

    @Override
    public EntitySize getEntitySize() {
        return new EntitySize(WIDTH, HEIGHT, false);
    }

    @Override
    public float getEyeHeight() {
        return EYE_HEIGHT;
    }

    @Override
    public EntityType<?> getTransformationType() {
        return EntitiesInit.fox_entity.get();
    }
}
