/*
 * A stronger PresenceSensing that keeps its behaviour but sets and syncs the
 * "improved_presence_sensing" player tag, costing 40 will power and giving 20 experience.
 */
package fr.dorvitia.devilfruits.abilities.haki.observation;

import fr.dorvitia.devilfruits.enums.AllHakiTypes;

public class ImprovedPresenceSensing extends PresenceSensing{

    public ImprovedPresenceSensing(){
        sensingTag = "improved_presence_sensing";
    }

    @Override
    public int getWillPowerCost() {
        return 40;
    }

    @Override
    public AllHakiTypes getHakiType() {
        return AllHakiTypes.SENSING;
    }

    @Override
    public int getEarntExp() {
        return 20;
    } 
    
}
