// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface IAnimatedSprite {
    /** get(age, maxAge): the frame for this point of the particle's life. */
    TextureAtlasSprite func_217591_a(int age, int maxAge);
    TextureAtlasSprite func_217590_a(Random random);
}
