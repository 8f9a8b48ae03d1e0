/*
 * Empty marker interface; implementing it adds a type tag without methods.
 */
package fr.dorvitia.devilfruits.interfaces.block;

public interface INoItemBlock {
}
