/*
 * A fireball projectile that heats the area around it when it hits something, sets off a large
 * custom explosion, then removes itself. The hit handler calls finalExplosion only on the side
 * where the world can be cast to ServerWorld. Whether the blast breaks blocks depends on the
 * mob-griefing event for the shooter.
 */
package fr.dorvitia.devilfruits.entities.projectiles.ball.flameemperor;

import fr.dorvitia.devilfruits.entities.projectiles.AnimatedDamagingProjectile;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.world.phenomenon.CustomExplosion;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;

public class FlameEmperorEntity extends AnimatedDamagingProjectile {


    /**
     * Base size for every effect of the hit: heatRadius gets 30, and the explosion gets 30 * 3 =
     * 90 as its first size argument and 30 again later in its argument list.
     */
    private int explosionSize=30;

    public FlameEmperorEntity(EntityType<? extends FlameEmperorEntity> entity_type, World worldIn) {
        super(entity_type, worldIn);
    }

    public FlameEmperorEntity(World worldIn) {
        super(EntitiesInit.flame_emperor_entity.get(), worldIn);
    }


    private void finalExplosion(){
        AbilityHelper.heatRadius((ServerWorld) this.field_70170_p,this.func_233580_cy_(),explosionSize);

        // When the event reports false, the mode becomes NONE, so the blast goes off without
        // destroying blocks.
        boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(this.field_70170_p, this.func_234616_v_());

        CustomExplosion explosion = new CustomExplosion(this.field_70170_p,this.func_234616_v_(),null,null,this.func_226277_ct_(),this.func_226278_cu_(), this.func_226281_cx_(),
                explosionSize*3,mobGriefing,mobGriefing?Explosion.Mode.DESTROY:Explosion.Mode.NONE,explosionSize,100);

        explosion.func_77278_a();
        explosion.func_77279_a(true);
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);
        // The guard is needed because finalExplosion casts the world to ServerWorld, and that cast
        // would throw a ClassCastException on the other side.
        if (!this.field_70170_p.field_72995_K) {
            this.finalExplosion();

            this.func_70106_y();
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
    }

    @Override
    public boolean isWaterImpactSensitive() {
        return true;
    }

    @Override
    public boolean func_85031_j(Entity entityIn) {
        return true;
    }
}
