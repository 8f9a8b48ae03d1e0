// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.command.ICommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.LogicalSide;

/** The integrated server: worlds by dimension key, the player list and the tick loop with Forge's tick events. */
public class MinecraftServer implements ICommandSource {
    private final Map<RegistryKey<World>, ServerWorld> worlds = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private int tickCounter;

    /** Creates a world for the dimension; a new world then fires WorldEvent.CreateSpawnPosition (when createSpawn). */
    public ServerWorld createWorld(RegistryKey<World> key, DimensionType type, long seed, boolean createSpawn) {
        ServerWorld w = new ServerWorld(this, key, type, seed);
        worlds.put(key, w);
        if (createSpawn) MinecraftForge.EVENT_BUS.post(new WorldEvent.CreateSpawnPosition(w));
        return w;
    }
    public ServerWorld func_71218_a(RegistryKey<World> key) { return worlds.get(key); }
    public Iterable<ServerWorld> func_212370_w() { return worlds.values(); }
    public PlayerList func_184103_al() { return playerList; }
    public AdvancementManager func_191949_aK() { return AdvancementManager.get(); }
    public RecipeManager func_199529_aN() { return RecipeManager.get(); }
    /** sendMessage to the server console: printed on standard output */
    @Override public void func_145747_a(net.minecraft.util.text.ITextComponent message, java.util.UUID sender) { System.out.println("[Server] " + message.getString()); }

    /** Logs a player in: adds it to its world (EntityJoinWorldEvent) and the list, then fires PlayerLoggedInEvent. */
    public void addPlayer(ServerPlayerEntity player) {
        player.func_71121_q().func_217376_c(player);
        playerList.func_181057_v().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
    /** Logs a player out: fires PlayerLoggedOutEvent, then writes the player's data (returned, as the player list saves it), then takes it out of the list and its world. */
    public CompoundNBT removePlayer(ServerPlayerEntity player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        CompoundNBT saved = player.func_189511_e(new CompoundNBT());
        playerList.func_181057_v().remove(player);
        player.func_71121_q().removeEntityFromWorld(player);
        return saved;
    }

    /** One server tick: ServerTickEvent START, each world (WorldTickEvent START, tick, END), each player (PlayerTickEvent START, tick, END), ServerTickEvent END. */
    public void tick(BooleanSupplier hasTimeLeft) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerWorld w : worlds.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, w));
            w.tick(hasTimeLeft);
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, w));
        }
        for (ServerPlayerEntity p : new java.util.ArrayList<>(playerList.func_181057_v())) {
            if (p.field_70128_L) continue;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.func_70071_h_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        tickCounter++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
    public void tick() { tick(() -> true); }
}
