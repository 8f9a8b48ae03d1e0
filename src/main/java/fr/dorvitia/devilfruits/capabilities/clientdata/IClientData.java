/*
 * Declares the client-side per-player contract that DefaultClientData implements and that
 * ClientDataProvider and ClientDataStorage expose and persist. It covers indexed zoan entity and
 * renderer slots, special-player and rubber-renderer references, a saved mouse sensitivity, an
 * extra compound, and the writeData and readData pair that the storage calls.
 */
package fr.dorvitia.devilfruits.capabilities.clientdata;

import fr.dorvitia.devilfruits.entities.misc.specialplayer.RubberRenderer;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.SpecialPlayer;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;

public interface IClientData
{
    //
    // Class ---------------------------------------------------------------------------------------------------------
    //
    int MAX_ZOAN = 2;
    // ---------------------------------------------------------------------------------------------------------------
    //
    //
    // Interface Methods --------------------------------------------------------------------------------------------
    //
    void setZoanEntity(ZoanEntity zoanEntity, PlayerEntity utilisateur, int index);
    ZoanEntity getZoanEntity(int index);
    void setZoanRenderer(ZoanRenderer<?> zoanRenderer,int index);
    ZoanRenderer getZoanRenderer(int index);
    void setSpecialPlayer(SpecialPlayer specialPlayerIn);
    SpecialPlayer getSpecialPlayer();
    void setRubberRenderer(RubberRenderer rubberRendererIn);
    RubberRenderer getRubberRenderer();
    void setSavedMouseSensitivity(double sensitivityIn);
    double getSavedMouseSensitivity();
    /**
     * Whatever writeData returns must be readable by readData, because ClientDataStorage passes
     * one to the other through the "data" key.
     */
    INBT writeData();
    void readData(INBT nbt);
    CompoundNBT getAdditionalClientData();
    // ---------------------------------------------------------------------------------------------------------------
    //
}
