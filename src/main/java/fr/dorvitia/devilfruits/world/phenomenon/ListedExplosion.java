/*
 * Records an explosion's source entity id, position, radius and mode so it can be written to NBT,
 * read back, and set off later in a given world through createExplosion.
 */
package fr.dorvitia.devilfruits.world.phenomenon;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class ListedExplosion {

    /**
     * Stays 0 when the entity-based constructor is given null.
     */
    private int id = 0;
    private double x;
    private double y;
    private double z;
    private float explosionRadius;
    private Explosion.Mode mode;

    public ListedExplosion(@Nullable Entity entityIn, double xIn, double yIn, double zIn, float explosionRadius, Explosion.Mode modeIn) {
        if (entityIn != null) {
            this.id = entityIn.func_145782_y();
        }
        this.x = xIn;
        this.y = yIn;
        this.z = zIn;
        this.explosionRadius = explosionRadius;
        this.mode = modeIn;
    }

    public ListedExplosion(int idIn, double xIn, double yIn, double zIn, float explosionRadius, Explosion.Mode modeIn) {
        this.id = idIn;
        this.x = xIn;
        this.y = yIn;
        this.z = zIn;
        this.explosionRadius = explosionRadius;
        this.mode = modeIn;
    }

    public void createExplosion(World world) {
        // The entity is looked up by id only at the moment of the blast, so it is whatever entity
        // holds that id in this world then.
        world.func_217385_a(world.func_73045_a(id), this.x, this.y, this.z, this.explosionRadius, this.mode);
    }

    /**
     * The keys written here must match those read in read(); mode is stored by its enum name.
     */
    public static CompoundNBT write(ListedExplosion explosion) {
        CompoundNBT compound = new CompoundNBT();

        compound.func_74768_a("id", explosion.id);
        compound.func_74780_a("x", explosion.x);
        compound.func_74780_a("y", explosion.y);
        compound.func_74780_a("z", explosion.z);
        compound.func_74776_a("explosionRadius", explosion.explosionRadius);
        compound.func_74778_a("mode", explosion.mode.name());

        return compound;
    }

    public static ListedExplosion read(CompoundNBT compound) {
        int id = compound.func_74762_e("id");
        double x = compound.func_74769_h("x");
        double y = compound.func_74769_h("y");
        double z = compound.func_74769_h("z");
        float explosionRadius = compound.func_74760_g("explosionRadius");
        // The stored name is upper-cased with the French locale before valueOf; a name that
        // matches no Mode constant throws IllegalArgumentException.
        Explosion.Mode mode = Explosion.Mode.valueOf(compound.func_74779_i("mode").toUpperCase(Locale.FRANCE));

        return new ListedExplosion(id, x, y, z, explosionRadius, mode);
    }
}
