// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;

/** The local player. Closing a screen also closes the server player's container (the close-window packet). */
public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    protected final Minecraft field_71159_c;

    public ClientPlayerEntity(Minecraft mc, ClientWorld world, GameProfile profile) {
        super(world, profile);
        this.field_71159_c = mc;
    }

    static {
        ServerPlayerEntity.clientWindowCloser = server -> {
            ClientPlayerEntity c = Minecraft.func_71410_x().field_71439_g;
            if (c != null && c.func_110124_au().equals(server.func_110124_au()) && c.field_71070_bA != c.field_71069_bz) c.closeScreenAndDropStack();
        };
    }

    /** closeScreenAndDropStack: the server closed the container (close-window packet). */
    public void closeScreenAndDropStack() {
        super.func_71053_j();
        field_71159_c.func_147108_a(null);
    }

    /** closeScreen */
    @Override
    public void func_71053_j() {
        ServerPlayerEntity server = field_213837_d.getServerPlayer(func_110124_au());
        if (server != null && server.field_71070_bA != server.field_71069_bz && server.field_71070_bA.field_75152_c == field_71070_bA.field_75152_c) server.func_71053_j();
        super.func_71053_j();
        field_71159_c.func_147108_a(null);
    }

    /**
     * Always false here, unlike Minecraft, which looks up the game mode.
     */
    @Override
    public boolean func_175149_v() { return false; }

    /** livingTick: the jump key held makes the player jump, then it travels by its motion. */
    @Override
    public void func_70636_d() {
        // Only the jump key is read; Minecraft also reads the movement and sneak keys.
        isJumping = field_71159_c.field_71474_y.field_74314_A.func_151470_d();
        super.func_70636_d();
    }
}
