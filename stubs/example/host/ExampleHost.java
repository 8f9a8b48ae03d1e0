// Example host of the stand-in (not part of the mod, not the real game): loads the mod as Forge does, makes a small
// world with one player and plays one console verb a line. Each verb does only what the game does for that input.
// main: start() then one line of standard input at a time. Tests: start(), run(line) (returns what it printed), tick(),
// getServer(), getWorld(), getPlayer() (a new object after relog or respawn), getClient().
package example.host;

import com.mojang.authlib.GameProfile;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.*;

public class ExampleHost {
    static final String USAGE = "usage: /<command> | give <item> [count] | use [<x> <y> <z>] | attack | key <binding> [down|up] | click <slot> [shift] | scroll <delta>"
            + " | spawn <entity> [<x> <y> <z>] | block <x> <y> <z> <block> | tp <x> <y> <z> [<yaw> <pitch>] | tick [n] | relog | status";
    static final GameProfile PROFILE = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
    MinecraftServer server; ServerWorld world; ServerPlayerEntity player; Commands commands;
    final Minecraft mc = Minecraft.func_71410_x();
    PrintStream out = System.out;

    public static void main(String[] args) throws IOException {
        ExampleHost host = start();
        System.out.println("Mod loaded; Player (survival, operator level 2) is in the world at 0.5 64 0.5. " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) { System.out.println("> " + line); System.out.print(host.run(line)); }
    }

    /** Loads the mod (once a JVM, as one game start), starts a new server with its new world and logs the player in. */
    public static ExampleHost start() {
        ExampleHost h = new ExampleHost();
        PlayerEntity.chatSink = s -> h.out.println(s.replaceAll("\u00a7.", ""));   // chat as shown: formatting codes dropped
        if (!loaded) { h.loadMod(); loaded = true; }
        ModLoadingContext.get().loadConfigs(Paths.get("config"));   // the game directory's config files, read at each start
        Minecraft.setUp(null, null);   // a previous game's client world left, its keys let go
        for (KeyBinding k : h.mc.field_71474_y.field_74324_K) InputMappings.setHeld(k.getKey().func_197937_c(), false);
        KeyBinding.func_74506_a();
        h.mc.setPaused(false); h.mc.pointOfView = 0;
        h.startServer(); h.login(null);
        return h;
    }
    static boolean loaded;

    public MinecraftServer getServer() { return server; }
    public ServerWorld getWorld() { return world; }
    /** The current server player (a new object after relog or respawn). */
    public ServerPlayerEntity getPlayer() { return player; }
    public Minecraft getClient() { return mc; }

    /** Runs one console line and returns what it printed (chat and command feedback included). */
    public String run(String line) {
        PrintStream old = System.out; ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(out = new PrintStream(buf, true, StandardCharsets.UTF_8));
        try { exec(line.trim()); }
        catch (Usage e) { out.println("error: " + e.getMessage()); out.println(USAGE); }
        catch (Throwable e) { out.println("error: " + e); e.printStackTrace(System.err); }
        finally { out.flush(); System.setOut(old); out = old; }
        return buf.toString(StandardCharsets.UTF_8);
    }

    // ---- start ----

    /** Forge's loading: @Mod built, subscribers, registry events, common setup, client start and setup, IMC, attributes. */
    void loadMod() {
        ModLoader.loadMods("fr.dorvitia.devilfruits");
        ModLoader.postModEvent(new EntityAttributeCreationEvent());
        mc.postClientModEvents(FMLJavaModLoadingContext.get().getModEventBus());
        ModLoader.setupClient();
        mc.loadEntityRenderers();
        ModLoader.finishLoading();
    }

    /** The integrated server: commands (RegisterCommandsEvent), a new flat overworld (grass at y=63, a water and an ocean strip, loot chests, a bed), FMLServerStartingEvent. */
    void startServer() {
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        commands = new Commands();
        world = server.createWorld(World.field_234918_g_, DimensionType.OVERWORLD, 0L, true);
        BlockState stone = Blocks.field_150348_b.func_176223_P(), dirt = Blocks.field_150346_d.func_176223_P(), water = Blocks.field_150355_j.func_176223_P();
        BlockState[] layers = new BlockState[64];
        Arrays.fill(layers, stone); layers[0] = Blocks.field_150357_h.func_176223_P(); layers[61] = layers[62] = dirt; layers[63] = Blocks.field_196658_i.func_176223_P();
        world.setFlatLayers(0, layers);
        for (int x = -16; x < 16; x++) for (int z = 8; z < 11; z++) for (int y = 62; y < 64; y++) world.func_175656_a(new BlockPos(x, y, z), water); // water strip z 8..10
        for (int x = -16; x < 16; x++) for (int z = 16; z < 32; z++) for (int y = 50; y < 64; y++)   // ocean: chunks (-1,1) and (0,1), water over a sand floor at y=50
            world.func_175656_a(new BlockPos(x, y, z), y == 50 ? Blocks.field_150354_m.func_176223_P() : water);
        world.setBiomeArea(-16, 16, 15, 31, Biome.load(new ResourceLocation("ocean"), Biome.Category.OCEAN, 0.5F, 0.5F));
        for (int cx = -1; cx <= 0; cx++) for (int cz = 0; cz <= 1; cz++) world.generateFeatures(cx, cz);   // the new chunks' features (biome decoration)
        String[][] chests = { { "3 63 -3", "buried_treasure" }, { "0 51 20", "shipwreck_treasure" }, { "-8 51 24", "underwater_ruin_small" }, { "8 51 28", "underwater_ruin_big" } };
        for (String[] c : chests) {   // the structures' loot chests: filled from their table when first opened
            BlockPos p = pos(c[0].split(" "), 0);
            world.func_175656_a(p, Blocks.field_150486_ae.func_176223_P());
            ((LockableLootTileEntity) world.func_175625_s(p)).func_189404_a(new ResourceLocation("minecraft", "chests/" + c[1]), world.field_73012_v.nextLong());
        }
        world.func_175656_a(new BlockPos(-3, 64, -3), Blocks.RED_BED.func_176223_P());
        server.func_199529_aN(); LootModifierManager.getAllLootMods();   // data: recipes and loot modifiers (tags and loot tables are read when first used)
        ModLoader.serverStarting(server);
    }

    /** A player logs in (from its saved data on relog): the client's world and player are made, then the server adds the player (PlayerLoggedInEvent). */
    void login(CompoundNBT saved) {
        player = new ServerPlayerEntity(server, world, PROFILE);
        player.permissionLevel = 2;
        if (saved != null) player.func_70020_e(saved); else player.func_70012_b(0.5, 64, 0.5, 0, 0);
        ClientWorld cw = new ClientWorld(world);
        ClientPlayerEntity cp = new ClientPlayerEntity(mc, cw, PROFILE);
        Minecraft.setUp(cw, cp);
        syncClient();
        server.addPlayer(player);
        cw.addPlayer(cp);   // the client player takes the server player's network id
        syncClient();
    }

    // ---- verbs ----

    /** Runs a line, then prints what changed: the player's health, food, hands, effects, tags and container, and the world's entities. */
    void exec(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        Map<String, String> before = line.equals("status") ? null : snapshot();
        if (line.startsWith("/")) command(line.substring(1)); else verb(line.split("\\s+"));
        syncClient();
        if (before == null) return;
        Map<String, String> now = snapshot();
        if (!now.get("container").equals(before.get("container"))) { now.keySet().removeIf(k -> k.startsWith("slot ")); before.keySet().removeIf(k -> k.startsWith("slot ")); }
        for (Map.Entry<String, String> e : now.entrySet()) {
            String old = before.get(e.getKey());
            if (old == null) out.println("  + " + e.getKey() + " " + e.getValue());
            else if (!old.equals(e.getValue())) out.println("  ~ " + e.getKey() + ": " + old + " -> " + e.getValue());
        }
        for (String k : before.keySet()) if (!now.containsKey(k)) out.println("  - " + k);
    }

    Map<String, String> snapshot() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("player position", String.format("%.1f %.1f %.1f", player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()));
        m.put("player health", String.format("%.1f", player.func_110143_aJ()));
        m.put("player food", "" + player.func_71024_bL().func_75116_a());
        m.put("main hand", name(player.func_184614_ca()));
        m.put("off hand", name(player.func_184592_cb()));
        Container c = player.field_71070_bA;
        m.put("container", c.getClass().getSimpleName());
        if (c != player.field_71069_bz) for (int i = 0; i < c.field_75151_b.size(); i++) if (!c.field_75151_b.get(i).func_75211_c().func_190926_b()) m.put("slot " + i, name(c.field_75151_b.get(i).func_75211_c()));
        for (EffectInstance e : player.func_70651_bq()) m.put("effect " + e.func_188419_a().getRegistryName(), "amplifier " + e.func_76458_c());
        for (String t : player.func_184216_O()) m.put("tag " + t, "");
        blocks().forEach((k, v) -> m.put("blocks set " + k, "" + v));
        for (Entity e : world.getEntities())
            if (!(e instanceof ServerPlayerEntity)) m.put(e.func_200600_R().getRegistryName() + " #" + e.func_145782_y(), e instanceof LivingEntity l ? String.format("health %.1f", l.func_110143_aJ()) : "");
        return m;
    }

    /** How many blocks of each kind the world holds apart from its flat layers. */
    Map<String, Integer> blocks() {
        Map<String, Integer> blocks = new TreeMap<>();
        for (BlockState b : world.getChangedBlocks().values()) blocks.merge("" + b.func_177230_c().getRegistryName(), 1, Integer::sum);
        return blocks;
    }

    void verb(String[] a) {
        switch (a[0]) {
            case "give" -> give(arg(a, 1), a.length > 2 ? (int) num(a, 2) : 1);
            case "use" -> { if (a.length == 1) use(null); else use(pos(a, 1)); }
            case "attack" -> { if (mc.clickMouse(0)) { attack(); if (mining != null) holdAttack(); } else out.println(mc.field_71462_r != null ? "clicked the open screen" : "attack click cancelled"); }
            case "key" -> key(arg(a, 1), a.length > 2 ? a[2] : "");
            case "click" -> click((int) num(a, 1), a.length > 2 && a[2].equals("shift"));
            case "scroll" -> out.println(mc.scrollMouse(num(a, 1)) ? "scrolled" : "nothing to scroll");
            case "spawn" -> spawn(arg(a, 1), a.length > 2 ? vec(a, 2) : null);
            case "block" -> block(pos(a, 1), arg(a, 4));
            case "tp" -> tp(vec(a, 1), a.length > 4 ? (float) num(a, 4) : player.field_70177_z, a.length > 4 ? (float) num(a, 5) : player.field_70125_A);
            case "tick" -> { for (int i = a.length > 1 ? (int) num(a, 1) : 1; i > 0; i--) tick(); }
            case "relog" -> relog();
            case "status" -> status();
            default -> throw new Usage("unknown verb " + a[0]);
        }
    }

    /** A chat line starting with '/': run by the server's dispatcher as the player (permission 2). */
    void command(String cmd) {
        ServerPlayerEntity p = player;
        CommandSource source = new CommandSource(p::func_145747_a, p, server, 2, PROFILE.getName());
        commands.func_197059_a(source, cmd);
    }

    void give(String id, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(rl(id));
        if (item == null || !rl(id).equals(item.getRegistryName()) || count < 1) throw new Usage("unknown item " + id + " or bad count");
        ItemStack stack = new ItemStack(item, count);
        if (stack.func_190926_b()) throw new Usage("cannot give " + id);
        var inv = player.field_71071_by;
        if (inv.func_70448_g().func_190926_b()) inv.func_70299_a(inv.field_70461_c, stack);
        else if (!player.func_191521_c(stack)) { out.println("inventory full"); return; }
        out.println("gave " + count + " " + id);
    }

    /** The use verb: a right click held until the use of the item, if one starts, ends. */
    void use(BlockPos pos) { rightClick(pos); if (player.func_184587_cr()) holdUse(); }

    /** Right click: on the block at pos (its top face) if given, else with the held items, main hand first. */
    void rightClick(BlockPos pos) {
        for (Hand hand : Hand.values()) {
            if (!rightClickInput(hand)) { out.println(mc.field_71462_r != null ? "clicked the open screen" : "use click cancelled"); return; }
            ActionResultType r = pos == null ? ActionResultType.PASS : rightClickBlock(hand, pos);
            if (r == ActionResultType.SUCCESS || r == ActionResultType.CONSUME || r == ActionResultType.FAIL) return;
            r = rightClickItem(hand);
            if (r == ActionResultType.SUCCESS || r == ActionResultType.CONSUME || r == ActionResultType.FAIL) return;
        }
        out.println("right click: nothing happened");
    }

    boolean rightClickInput(Hand hand) {
        if (hand == Hand.MAIN_HAND) return mc.clickMouse(1);
        return !MinecraftForge.EVENT_BUS.post(new InputEvent.ClickInputEvent(1, mc.field_71474_y.field_74313_G, hand));
    }

    ActionResultType rightClickItem(Hand hand) {
        ItemStack held = player.func_184586_b(hand);
        if (held.func_190926_b()) return ActionResultType.PASS;
        PlayerInteractEvent.RightClickItem ev = new PlayerInteractEvent.RightClickItem(player, hand);
        if (MinecraftForge.EVENT_BUS.post(ev)) { out.println("right click on " + name(held) + " cancelled: " + ev.getCancellationResult()); return ev.getCancellationResult(); }
        ActionResult<ItemStack> r = held.func_77957_a(world, player, hand);
        if (r.func_188398_b() != held) player.func_184611_a(hand, r.func_188398_b());
        out.println("used " + name(held) + ": " + r.func_188397_a());
        if (r.func_188397_a() == ActionResultType.SUCCESS) player.func_184609_a(hand);
        return r.func_188397_a();
    }

    ActionResultType rightClickBlock(Hand hand, BlockPos pos) {
        BlockRayTraceResult hit = new BlockRayTraceResult(new Vector3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5), Direction.UP, pos, false);
        ItemStack held = player.func_184586_b(hand);
        PlayerInteractEvent.RightClickBlock ev = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        if (MinecraftForge.EVENT_BUS.post(ev)) { out.println("right click on block cancelled: " + ev.getCancellationResult()); return ev.getCancellationResult(); }
        BlockState state = world.func_180495_p(pos);
        if (!player.func_225608_bj_() || player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b()) {
            ActionResultType r = state.func_227031_a_(world, player, hand, hit);
            if (r != ActionResultType.PASS) {
                out.println("clicked " + state.func_177230_c().getRegistryName() + " at " + str(pos) + ": " + r);
                if (world.func_175625_s(pos) instanceof IInventory inv) {   // what its screen would show
                    StringBuilder items = new StringBuilder();
                    for (int i = 0; i < inv.func_70302_i_(); i++) if (!inv.func_70301_a(i).func_190926_b()) items.append(items.length() == 0 ? "" : ", ").append(name(inv.func_70301_a(i)));
                    out.println("it holds: " + (items.length() == 0 ? "nothing" : items));
                }
                return r;
            }
        }
        if (held.func_190926_b()) return ActionResultType.PASS;
        ActionResultType r = held.func_196084_a(new ItemUseContext(player, hand, hit));
        out.println("used " + name(held) + " on " + str(pos) + ": " + r);
        if (r == ActionResultType.SUCCESS) player.func_184609_a(hand);
        return r;
    }

    /** Keeps the use button held until the item's use ends; charged items (use time 72000, e.g. bows) are let go after 20 ticks. */
    void holdUse() {
        int left = player.func_184605_cv(), n = left >= 72000 ? 20 : left;
        KeyBinding useKey = mc.field_71474_y.field_74313_G;
        useKey.func_225593_a_(true);
        for (int i = 0; i < n && player.func_184587_cr(); i++) tick();
        useKey.func_225593_a_(false);
        if (player.func_184587_cr()) { ItemStack s = player.func_184607_cu(); player.func_184597_cx(); out.println("released " + name(s) + " after " + n + " ticks"); }
        else out.println("finished using after " + n + " ticks");
    }

    /** Left click: the entity looked at, else the nearest one within reach (3 blocks at most), is attacked with the held item. */
    void attack() {
        Entity target = target();
        if (target == null) { breakBlock(); return; }
        float before = target instanceof LivingEntity l ? l.func_110143_aJ() : 0;
        player.func_184609_a(Hand.MAIN_HAND);
        player.func_71059_n(target);
        out.println("attacked " + describe(target) + (target instanceof LivingEntity ? " (was " + before + ")" : ""));
    }

    /** Left click on the block looked at: mining starts there (see mine); a block mined in one tick or less breaks at once. */
    void breakBlock() {
        BlockPos pos = blockLookedAt();
        if (pos == null) { out.println("nothing to attack"); return; }
        mining = pos; miningTicks = 0; miningProgress = 0;
        if (world.func_180495_p(pos).func_185903_a(player, world, pos) >= 1) finishMining();
    }
    BlockPos mining; int miningTicks; float miningProgress;

    /** A client tick with the attack key held, as the game's player controller: on the block looked at (a new one starts anew)
     *  the progress grows by its relative hardness (dig speed / hardness / 30, or 100 if it cannot be harvested); at 1 it breaks. */
    void mine() {
        BlockPos pos = blockLookedAt();
        if (pos == null) { mining = null; return; }
        // A new block starts at once here, while the game waits 5 ticks after a break before
        // mining the next one.
        if (!pos.equals(mining)) { mining = pos; miningTicks = 0; miningProgress = 0; }
        miningTicks++;
        miningProgress += world.func_180495_p(pos).func_185903_a(player, world, pos);
        if (miningProgress >= 1) finishMining();
    }

    /** The server breaks the block mined (BreakEvent, harvest check, drops from its loot table). */
    void finishMining() {
        BlockPos pos = mining; mining = null;
        String name = world.func_180495_p(pos).func_177230_c().getRegistryName().toString();
        out.println(new PlayerInteractionManager(player).func_180237_b(pos) ? "broke " + name + " at " + str(pos) + " after " + miningTicks + " ticks" : "could not break " + name);
    }

    /** Keeps the attack key held until the block mined breaks, at most 600 ticks (30 s). */
    void holdAttack() {
        KeyBinding attackKey = mc.field_71474_y.field_74312_F;
        attackKey.func_225593_a_(true);
        for (int i = 0; i < 600 && mining != null; i++) tick();
        attackKey.func_225593_a_(false);
        if (mining != null) { out.printf("let go of the attack key after 600 ticks, %s %.0f%% mined%n", str(mining), miningProgress * 100); mining = null; }
    }

    BlockPos blockLookedAt() {
        Vector3d eye = player.func_174824_e(1f), end = eye.func_178787_e(player.func_70040_Z().func_186678_a(mc.reach()));
        BlockRayTraceResult hit = world.func_217299_a(new RayTraceContext(eye, end, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, player));
        return hit.func_216346_c() == RayTraceResult.Type.BLOCK ? hit.func_216350_a() : null;
    }

    /** The entity to attack: as the game picks it, within 3 blocks and never beyond the player's reach (Minecraft.reach). */
    Entity target() {
        double reach = Math.min(3, mc.reach());
        Vector3d eye = player.func_174824_e(1f), end = eye.func_178787_e(player.func_70040_Z().func_186678_a(reach));
        Entity best = null; double bestD = Double.MAX_VALUE;
        for (Entity e : near(reach + 2)) {
            if (!e.func_70067_L()) continue;
            Optional<Vector3d> hit = e.func_174813_aQ().func_186662_g(0.3).func_216365_b(eye, end);
            if (hit.isPresent() && eye.func_72436_e(hit.get()) < bestD) { best = e; bestD = eye.func_72436_e(hit.get()); }
        }
        if (best != null) return best;
        // The game attacks only an entity on the look ray; this nearest-box fallback has no
        // counterpart there.
        for (Entity e : near(reach)) {   // the nearest box within reach of the eye
            AxisAlignedBB b = e.func_174813_aQ();
            double d = eye.func_72436_e(new Vector3d(MathHelper.func_151237_a(eye.field_72450_a, b.field_72340_a, b.field_72336_d), MathHelper.func_151237_a(eye.field_72448_b, b.field_72338_b, b.field_72337_e), MathHelper.func_151237_a(eye.field_72449_c, b.field_72339_c, b.field_72334_f)));
            if (e.func_70067_L() && d < bestD && d <= reach * reach) { best = e; bestD = d; }
        }
        return best;
    }

    List<Entity> near(double r) {
        List<Entity> l = new ArrayList<>();
        for (Entity e : world.func_72839_b(player, player.func_174813_aQ().func_186662_g(r))) if (e.func_70089_S()) l.add(e);
        return l;
    }

    /** A key binding pressed and, after one client tick, released; or held down / let go (seen by the next ticks). */
    void key(String name, String mode) {
        if (KeyBinding.byName(name) == null) throw new Usage("no key binding " + name);
        if (!mode.isEmpty() && !mode.equals("down") && !mode.equals("up")) throw new Usage("key mode " + mode);
        if (!mode.equals("up")) { mc.holdKey(name, true); out.println("pressed " + name); }
        if (mode.isEmpty()) clientTick();
        if (!mode.equals("down")) { mc.holdKey(name, false); out.println("released " + name); }
    }

    /** The client's tick: ClientTickEvent START/END around the game's key handling (hotbar keys, attack/use clicks, drop key, movement keys). */
    void clientTick() {
        mc.runClientTick();
        var gs = mc.field_71474_y;
        for (int i = 0; i < 9; i++) while (gs.field_151456_ac[i].func_151468_f()) if (mc.field_71462_r == null) { player.field_71071_by.field_70461_c = i; out.println("selected hotbar slot " + (i + 1)); }
        while (gs.field_74312_F.func_151468_f()) if (mc.clickMouse(0)) attack();
        if (gs.field_74312_F.func_151470_d() && mc.field_71462_r == null) mine(); else mining = null;
        while (gs.field_74313_G.func_151468_f()) rightClick(null);
        while (gs.field_151457_aa.func_151468_f()) { mc.pointOfView = (mc.pointOfView + 1) % 3; out.println("view: " + new String[] { "first person", "third person, behind", "third person, in front" }[mc.pointOfView]); }
        while (gs.field_74316_C.func_151468_f()) if (mc.field_71462_r == null && !player.func_184614_ca().func_190926_b()) { String held = name(player.func_184614_ca()); out.println((player.func_71040_bB(false) ? "tossed one of " : "toss cancelled: ") + held); }
        if (player.func_184587_cr() && !gs.field_74313_G.func_151470_d()) player.func_184597_cx();
        boolean sneak = gs.field_228046_af_.func_151470_d(), sprint = gs.field_151444_V.func_151470_d() && gs.field_74351_w.func_151470_d();
        if (sneak != sneakKey) { sneakKey = sneak; player.func_226284_e_(sneak); mc.field_71439_g.func_226284_e_(sneak); }
        if (sprint != sprintKeys) { sprintKeys = sprint; player.func_70031_b(sprint); mc.field_71439_g.func_70031_b(sprint); }
        movePacket();
    }
    boolean sneakKey, sprintKeys;

    /** The client's movement packet as the server handles it (none while a teleport is not yet applied on the client): a jump if the
     *  player left the ground upwards, the move by the client's delta (collisions, on-ground, fall damage), look, sneaking and sprinting. */
    void movePacket() {
        ClientPlayerEntity c = mc.field_71439_g;
        if (c == null || player.teleported || player.func_233643_dh_()) return;
        Vector3d d = c.func_213303_ch().func_178788_d(player.func_213303_ch());
        if (player.func_233570_aj_() && !c.func_233570_aj_() && d.field_72448_b > 0) player.func_70664_aZ();
        player.func_213315_a(MoverType.PLAYER, d);
        player.field_70177_z = c.field_70177_z; player.field_70125_A = c.field_70125_A;
        player.func_226284_e_(c.func_225608_bj_()); player.func_70031_b(c.func_70051_ag());
    }

    /** A slot of the open container clicked (left button, or shift-click), through the open screen if there is one. */
    void click(int slot, boolean shift) {
        Container c = mc.field_71439_g.field_71070_bA;
        if (slot < 0 || slot >= c.field_75151_b.size()) throw new Usage("no slot " + slot + " in " + c.getClass().getSimpleName());
        if (mc.field_71462_r instanceof ContainerScreen<?> screen) screen.clickSlot(slot, 0, shift);
        else mc.windowClick(c.field_75152_c, slot, 0, shift ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        out.println("clicked slot " + slot + " of " + c.getClass().getSimpleName() + ", carried " + name(player.field_71070_bA.getCarried()));
    }

    void spawn(String id, Vector3d at) {
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(rl(id));
        if (type == null || !rl(id).equals(type.getRegistryName())) throw new Usage("unknown entity " + id);
        if (at == null) { Vector3d look = Vector3d.func_189986_a(0, player.field_70177_z); at = player.func_213303_ch().func_178787_e(look.func_186678_a(3)); }
        Entity e = type.func_200721_a(world);
        if (e == null) throw new Usage("cannot spawn " + id);
        e.func_70012_b(at.field_72450_a, at.field_72448_b, at.field_72449_c, player.field_70177_z + 180, 0);
        world.func_217376_c(e);
        out.println("spawned " + describe(e));
    }

    void block(BlockPos pos, String id) {
        Block b = ForgeRegistries.BLOCKS.getValue(rl(id));
        if (b == null || !rl(id).equals(b.getRegistryName())) throw new Usage("unknown block " + id);
        world.func_175656_a(pos, b.func_176223_P());
        out.println("set " + str(pos) + " to " + b.getRegistryName());
    }

    void tp(Vector3d v, float yaw, float pitch) {
        player.func_70012_b(v.field_72450_a, v.field_72448_b, v.field_72449_c, yaw, pitch);
        player.func_213293_j(player.func_213322_ci().field_72450_a, 0, player.func_213322_ci().field_72449_c);   // as /tp: no vertical motion left
        player.field_70143_R = 0;
        player.teleported = true;
        out.printf("at %.2f %.2f %.2f yaw %.1f pitch %.1f%n", v.field_72450_a, v.field_72448_b, v.field_72449_c, yaw, pitch);
    }

    /** One game tick: the server's tick (a dead player respawns first), then the client's tick and one frame (a tooltip it draws is printed when it changes). */
    public void tick() {
        if (player.func_233643_dh_()) respawn();
        server.tick();
        syncClient();
        clientTick();
        mc.runFrame(1.0F);
        List<String> tip = mc.field_71462_r == null ? List.of() : List.copyOf(mc.field_71462_r.tooltip);
        if (!tip.equals(tooltip) && !tip.isEmpty()) out.println("tooltip: " + String.join(" | ", tip));
        tooltip = tip;
    }
    List<String> tooltip = List.of();

    /** The respawn button: a new player copied from the dead one (PlayerEvent.Clone, wasDeath) at the spawn point. */
    void respawn() {
        ServerPlayerEntity dead = player;
        server.func_184103_al().func_181057_v().remove(dead);
        world.removeEntityFromWorld(dead);
        player = new ServerPlayerEntity(server, world, PROFILE);
        player.setEntityId(dead.func_145782_y());
        player.func_193104_a(dead, false);
        // Always this spot: a respawn point the player has set is not used, while the game
        // respawns the player there.
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
        world.func_217376_c(player);
        server.func_184103_al().func_181057_v().add(player);
        mc.field_71441_e.removePlayer(mc.field_71439_g);
        Minecraft.setUp(mc.field_71441_e, new ClientPlayerEntity(mc, mc.field_71441_e, PROFILE));
        syncClient();
        out.println("Player died and respawned");
    }

    /** The player logs out (the client's LoggedOutEvent, PlayerLoggedOutEvent, then its data saved to NBT), and a new one logs in from that data. */
    void relog() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedOutEvent(mc.field_71439_g));
        CompoundNBT nbt = server.removePlayer(player);
        Minecraft.setUp(null, null);
        login(nbt);
        out.println("relogged");
    }

    /** What the server sends the client about its own player: position and look after a teleport, motion when the server changed it, attributes, health, food, inventory, effects, flags. */
    void syncClient() {
        ClientPlayerEntity c = mc.field_71439_g;
        if (c == null) return;
        for (Attribute a : ForgeRegistries.ATTRIBUTES.getValues()) {
            ModifiableAttributeInstance s = player.func_110148_a(a), t = c.func_110148_a(a);
            if (s != null && t != null) t.copyFrom(s);
        }
        if (player.teleported) { player.teleported = false; c.func_70012_b(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), player.field_70177_z, player.field_70125_A); c.func_213293_j(0, 0, 0); }
        if (player.field_70133_I) { player.field_70133_I = false; c.func_213317_d(player.func_213322_ci()); }
        c.func_70606_j(player.func_110143_aJ());
        c.func_71024_bL().func_75114_a(player.func_71024_bL().func_75116_a());
        c.field_71071_by.field_70461_c = player.field_71071_by.field_70461_c;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) c.field_71071_by.func_70299_a(i, player.field_71071_by.func_70301_a(i).func_77946_l());
        c.func_193076_bZ().clear();
        for (EffectInstance e : player.func_70651_bq()) c.func_193076_bZ().put(e.func_188419_a(), new EffectInstance(e));
        c.func_226284_e_(player.func_225608_bj_());
        c.func_70031_b(player.func_70051_ag());
        c.field_71075_bZ.field_75100_b = player.field_71075_bZ.field_75100_b; c.field_71075_bZ.field_75098_d = player.field_71075_bZ.field_75098_d;
    }

    void status() {
        out.printf("position %.2f %.2f %.2f yaw %.1f pitch %.1f%s%s%s%n", player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), player.field_70177_z, player.field_70125_A,
                player.func_225608_bj_() ? ", sneaking" : "", player.func_70051_ag() ? ", sprinting" : "", player.field_71075_bZ.field_75100_b ? ", flying" : "");
        out.println("health " + player.func_110143_aJ() + "/" + player.func_110138_aP() + ", food " + player.func_71024_bL().func_75116_a());
        out.println("main hand " + name(player.func_184614_ca()) + ", off hand " + name(player.func_184592_cb()) + ", hotbar slot " + (player.field_71071_by.field_70461_c + 1));
        StringBuilder fx = new StringBuilder();
        for (EffectInstance e : player.func_70651_bq()) fx.append(' ').append(e.func_188419_a().getRegistryName()).append(" (amplifier ").append(e.func_76458_c()).append(", ").append(e.func_76459_b()).append(" ticks)");
        out.println("effects:" + fx);
        out.println("tags: " + player.func_184216_O());
        Container c = player.field_71070_bA;
        StringBuilder slots = new StringBuilder();
        for (int i = 0; i < c.field_75151_b.size(); i++) if (!c.field_75151_b.get(i).func_75211_c().func_190926_b()) slots.append(slots.length() == 0 ? "" : ", ").append(i).append(": ").append(name(c.field_75151_b.get(i).func_75211_c()));
        out.println("container " + c.getClass().getSimpleName() + (mc.field_71462_r != null ? ", screen " + mc.field_71462_r.getClass().getSimpleName() : "") + " (slots " + slots + ")");
        out.println("blocks set apart from the flat ground: " + blocks());
        Map<String, Integer> particles = new TreeMap<>();
        for (var p : mc.field_71452_i.particles()) particles.merge(p.getClass().getSimpleName(), 1, Integer::sum);
        out.println("particles on the client: " + particles);
        out.println("entities within 16 blocks:");
        for (Entity e : near(16)) out.println("  " + describe(e));
    }

    // ---- helpers ----

    static String describe(Entity e) {
        return e.func_200600_R().getRegistryName() + " #" + e.func_145782_y() + String.format(" at %.1f %.1f %.1f", e.func_226277_ct_(), e.func_226278_cu_(), e.func_226281_cx_())
                + (e instanceof LivingEntity l ? ", health " + l.func_110143_aJ() + "/" + l.func_110138_aP() : "");
    }
    static String name(ItemStack s) { return s.func_190926_b() ? "nothing" : s.func_190916_E() + " " + s.func_77973_b().getRegistryName(); }
    static String str(BlockPos p) { return p.func_177958_n() + " " + p.func_177956_o() + " " + p.func_177952_p(); }
    static ResourceLocation rl(String id) { return new ResourceLocation(id.contains(":") ? id : "minecraft:" + id); }
    static BlockPos pos(String[] a, int i) { return new BlockPos(MathHelper.func_76128_c(num(a, i)), MathHelper.func_76128_c(num(a, i + 1)), MathHelper.func_76128_c(num(a, i + 2))); }
    static Vector3d vec(String[] a, int i) { return new Vector3d(num(a, i), num(a, i + 1), num(a, i + 2)); }
    static String arg(String[] a, int i) { if (i >= a.length) throw new Usage("missing argument " + i + " of " + a[0]); return a[i]; }
    static double num(String[] a, int i) { try { return Double.parseDouble(arg(a, i)); } catch (NumberFormatException e) { throw new Usage("not a number: " + a[i]); } }
    /** A bad console line: its message and the usage are printed. */
    static class Usage extends RuntimeException { Usage(String message) { super(message); } }
}
