/*
 * Holds a client player's in-memory render and input state. This covers MAX_ZOAN zoan entities
 * with their renderers in parallel indexed slots, a special player and its rubber renderer, a
 * saved mouse sensitivity and a free-form compound. Only the compound takes part in writeData and
 * readData. Every other field exists only in memory, starts as null or 0.0, and is left untouched
 * by readData.
 */
package fr.dorvitia.devilfruits.capabilities.clientdata;

import fr.dorvitia.devilfruits.entities.misc.specialplayer.RubberRenderer;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.SpecialPlayer;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DefaultClientData implements IClientData {
    //
    // Fields --------------------------------------------------------------------------------------------------------
    //
    private CompoundNBT additionalClientData;
    public SpecialPlayer specialPlayer = null;
    public RubberRenderer rubberRenderer = null;
    /**
     * Parallel to zoanRenderers, and both arrays have MAX_ZOAN (2) slots. Valid indices are
     * therefore 0 and 1; for example, index 2 throws ArrayIndexOutOfBoundsException in any indexed
     * getter or setter.
     */
    private ZoanEntity[] zoanEntities;
    private ZoanRenderer<?>[] zoanRenderers;

    /**
     * Stays 0.0 until set and is never written by writeData.
     */
    private double savedMouseSensitivity;
    // ---------------------------------------------------------------------------------------------------------------
    //
    //
    // Constructor -----------------------------------------------------------------------------------------------------
    //
    @OnlyIn(Dist.CLIENT)
    public DefaultClientData() {
        zoanEntities = new ZoanEntity[IClientData.MAX_ZOAN];
        zoanRenderers = new ZoanRenderer[IClientData.MAX_ZOAN];

        additionalClientData = new CompoundNBT();
    }
    // ---------------------------------------------------------------------------------------------------------------
    //
     // Getter / Setter
    @Override
    public ZoanEntity getZoanEntity(int index) {
        return zoanEntities[index];
    }

    @Override
    public void setZoanEntity(ZoanEntity zoanEntity, PlayerEntity utilisateur, int index) {
        // zoanEntity must be non-null, because the next line calls setPlayer on the slot just
        // stored.
        zoanEntities[index] = zoanEntity;
        zoanEntities[index].setPlayer(utilisateur);

    }

    @Override
    public void setZoanRenderer(ZoanRenderer<?> zoanRenderer, int index) {
        zoanRenderers[index] = zoanRenderer;
    }

    @Override
    public ZoanRenderer<?> getZoanRenderer(int index) {
        return zoanRenderers[index];
    }

    @Override
    public void setSpecialPlayer(SpecialPlayer specialPlayerIn) {
        this.specialPlayer = specialPlayerIn;
    }

    @Override
    public SpecialPlayer getSpecialPlayer() {
        return this.specialPlayer;
    }


    @Override
    public void setRubberRenderer(RubberRenderer rubberRendererIn) {
        this.rubberRenderer = rubberRendererIn;
    }

    @Override
    public RubberRenderer getRubberRenderer() {
        return this.rubberRenderer;
    }

    @Override
    public void setSavedMouseSensitivity(double sensitivityIn) {
        this.savedMouseSensitivity = sensitivityIn;
    }

    @Override
    public double getSavedMouseSensitivity() {
        return savedMouseSensitivity;
    }

    @Override
    public CompoundNBT getAdditionalClientData() {
        // Returns the live compound, so edits made through it are what writeData saves. readData
        // reassigns the field, so a reference taken before a read no longer reflects the loaded
        // data.
        return additionalClientData;
    }

     // Data storage
    @Override
    public INBT writeData()
    {
        CompoundNBT nbt = new CompoundNBT();
        // The key must stay identical to the one readData looks up.
        nbt.func_218657_a("additionalClientData",this.additionalClientData);
        return nbt;
    }

    @Override
    public void readData(INBT nbt)
    {
        // Throws ClassCastException for input that is not a compound.
        final CompoundNBT readNbt = (CompoundNBT) nbt;
        additionalClientData = readNbt.func_74775_l("additionalClientData");
    }
    // ---------------------------------------------------------------------------------------------------------------
}
