/*
 * Marks an ability as tied to a devil fruit, whose value is used when crediting experience.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.enums.AllDevilFruits;

public interface IDevilFruitAbility {

    AllDevilFruits getAbilityDevilFruit();
}
