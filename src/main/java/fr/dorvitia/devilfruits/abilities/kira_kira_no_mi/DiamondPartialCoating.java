/*
 * Same durability, heavy-fall and attack behaviour as DiamondFullCoating, with 13 armor and 4
 * toughness instead of 20 and 8.
 */
package fr.dorvitia.devilfruits.abilities.kira_kira_no_mi;

public class DiamondPartialCoating extends DiamondFullCoating {
    @Override
    protected int getArmorAttributeValue() {
        return 13;
    }

    @Override
    protected int getToughnessAttributeValue() {
        return 4;
    }
}
