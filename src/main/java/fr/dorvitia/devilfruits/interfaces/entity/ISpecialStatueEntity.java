/*
 * Lets an entity supply its own ice texture, which FrozenLayer uses instead of ICE_TEXTURE.
 */
package fr.dorvitia.devilfruits.interfaces.entity;

import net.minecraft.util.ResourceLocation;

public interface ISpecialStatueEntity {
	public ResourceLocation getIceTexture();
}
