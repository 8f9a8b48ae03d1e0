/*
 * Defines a falcon form as a ZoanEntity with one GeckoLib controller whose predicate never picks a
 * clip and always returns CONTINUE, a first-person hook that leaves the matrix stack untouched,
 * and a shadow size of 0.5.
 */
package fr.dorvitia.devilfruits.entities.zoans.falcon;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

public class FalconEntity extends ZoanEntity {

    public FalconEntity(EntityType<? extends ZoanEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Binds the inherited player field; the two-argument constructor leaves it as ZoanEntity sets
     * it.
     */
    public FalconEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player) {
        super(type, worldIn);
        this.player = player;
    }

    @Override
    public void firstPersonRotations(MatrixStack matrixStack) {
        // NOP.
    }

    /**
     * Returns CONTINUE whether or not player is set, so this controller never starts or stops a
     * clip itself.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (player != null) {
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Index 0 is the controller just added only if the inherited list is empty when
        // registration runs.
        controllers.add(new AnimationController<ZoanEntity>(this, "controller", 2.0f, this::predicate));
        data.addAnimationController(controllers.get(0));
    }

    @Override
    public float getShadowSize() {
        return 0.5F;
    }

}
