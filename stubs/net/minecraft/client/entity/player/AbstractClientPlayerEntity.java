// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

/** A player as the client sees it; the skin is the default skin chosen from the UUID. */
public abstract class AbstractClientPlayerEntity extends PlayerEntity {
    public final ClientWorld field_213837_d;

    public AbstractClientPlayerEntity(ClientWorld world, GameProfile profile) {
        super(world, new BlockPos(0, 0, 0), 0.0F, profile);
        this.field_213837_d = world;
    }

    /** getSkinType: "default" or "slim". */
    public String func_175154_l() { return DefaultPlayerSkin.func_177332_b(func_110124_au()); }

    /** getLocationSkin */
    public ResourceLocation func_110306_p() { return DefaultPlayerSkin.func_177334_a(func_110124_au()); }
}
