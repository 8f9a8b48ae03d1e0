/*
 * Holds the ids of two tags in the "devilfruits" namespace as plain ResourceLocations; nothing
 * here registers a tag or reads its members.
 */
package fr.dorvitia.devilfruits.inits;

import net.minecraft.util.ResourceLocation;

public class TagsInit
{
    public static final ResourceLocation kairoseki_tag = new ResourceLocation("devilfruits", "kairoseki_tag");
    public static final ResourceLocation devil_fruit_tag = new ResourceLocation("devilfruits", "devil_fruit_tag");
}
