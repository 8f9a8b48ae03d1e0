// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayerEntity extends PlayerEntity {
    public final MinecraftServer field_71133_b;
    public ServerPlayNetHandler field_71135_a;
    /** Operator level used by command permission checks (the example host plays as an operator). */
    public int permissionLevel = 4;
    private PlayerAdvancements advancements;

    public ServerPlayerEntity(MinecraftServer server, ServerWorld world, GameProfile profile) {
        super(world, new BlockPos(0, 0, 0), 0.0F, profile);
        this.field_71133_b = server;
        this.field_71135_a = new ServerPlayNetHandler(this);
    }

    /** Set when the server placed the player itself (login, respawn, setPositionAndUpdate, /tp): its client takes the position, as from the teleport packet. */
    public boolean teleported = true;

    /** setPositionAndUpdate: a teleport the client is told of. */
    @Override public void func_70634_a(double x, double y, double z) { super.func_70634_a(x, y, z); teleported = true; }
    /** livingTick: the server player does not travel by itself; its client's movement moves it (see the example host). */
    @Override public void func_70636_d() { }

    public ServerWorld func_71121_q() { return (ServerWorld) field_70170_p; }
    public PlayerAdvancements func_192039_O() { if (advancements == null) advancements = new PlayerAdvancements(this); return advancements; }

    /** The close-window packet's client half (set by the client stand-in). */
    public static java.util.function.Consumer<ServerPlayerEntity> clientWindowCloser;

    /** closeScreen: fires PlayerContainerEvent.Close, goes back to the inventory container and tells the client to close its screen. */
    @Override
    public void func_71053_j() {
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, field_71070_bA));
        field_71070_bA = field_71069_bz;
        if (clientWindowCloser != null) clientWindowCloser.accept(this);
    }

    /** copyFrom, used on respawn (keepEverything=false) or return from the End: fires PlayerEvent.Clone. */
    public void func_193104_a(ServerPlayerEntity that, boolean keepEverything) {
        // Vanilla also copies the inventory when the keepInventory rule is on or the old player is
        // a spectator; this stub does not check either.
        if (keepEverything) {
            field_71071_by.func_70455_b(that.field_71071_by);
            func_70606_j(that.func_110143_aJ());
            field_71100_bB = that.field_71100_bB;
        }
        field_71075_bZ.field_75098_d = that.field_71075_bZ.field_75098_d;
        field_71075_bZ.field_75101_c = that.field_71075_bZ.field_75101_c;
        field_71075_bZ.field_75102_a = that.field_71075_bZ.field_75102_a;
        permissionLevel = that.permissionLevel;
        ForgeEventFactory.onPlayerClone(this, that, !keepEverything);
    }
}
