// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderTypeBuffers;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.culling.ClippingHelper;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.DrawHighlightEvent;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import org.lwjgl.glfw.GLFW;

/**
 * The client singleton of the stand-in: client world and player, options and keys, screens, HUD and a renderer
 * that runs the mod's client code but draws nothing.
 * Example-host entry points: setUp, loadEntityRenderers, postClientModEvents, keyEvent/holdKey, clickMouse,
 * windowClick (through ContainerScreen.clickSlot), runClientTick, runFrame.
 */
public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public final GameSettings field_71474_y = new GameSettings();
    public Screen field_71462_r;
    public final TextureManager field_71446_o = new TextureManager();
    public final ParticleManager field_71452_i = new ParticleManager();
    public final GameRenderer field_71460_t = new GameRenderer();
    public final FontRenderer field_71466_p = new FontRenderer();
    public RayTraceResult field_71476_x;
    public IngameGui field_71456_v;
    private final MainWindow window = new MainWindow();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final FirstPersonRenderer firstPersonRenderer = new FirstPersonRenderer();
    private final EntityRendererManager renderManager;
    private final WorldRenderer worldRenderer = new WorldRenderer();
    private final RenderTypeBuffers renderTypeBuffers = new RenderTypeBuffers();
    private final SoundHandler soundHandler = new SoundHandler();
    private final SkinManager skinManager = new SkinManager();
    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();
    private final Map<ResourceLocation, AtlasTexture> atlases = new HashMap<>();
    private final IProfiler profiler = new IProfiler() {
        @Override public void func_76320_a(String name) {}
        @Override public void func_76319_b() {}
    };
    private float partialTicks;
    private boolean paused;
    /**
     * Example-host options: the point of view, as the perspective key cycles it (0 first person, 1 third person from behind,
     * 2 third person from the front; in third person the local player is rendered), and the mouse position in GUI pixels.
     */
    public int pointOfView;
    public int mouseX, mouseY;
    /** Frames and client ticks run so far. */
    public int frames, ticks;

    private Minecraft() {
        renderManager = new EntityRendererManager();
        field_71456_v = new ForgeIngameGui(this);
    }

    public static Minecraft func_71410_x() { return instance; }

    /** Example-host setup: the client world and the local player (same UUID as the server player); null, null leaves the world. */
    public static void setUp(ClientWorld world, ClientPlayerEntity player) {
        instance.func_147108_a(null);
        if (world != instance.field_71441_e) instance.field_71452_i.particles().clear();   // the old world's particles go with it
        instance.field_71441_e = world;
        instance.field_71439_g = player;
        instance.field_71476_x = null;
        if (world != null && player != null) world.addPlayer(player);
    }

    /** Client setup, after FMLClientSetupEvent: the vanilla renderers, then those registered through RenderingRegistry. */
    public void loadEntityRenderers() {
        renderManager.registerVanillaRenderers();
        RenderingRegistry.loadEntityRenderers(renderManager);
    }

    /** Posts the client mod-bus events Forge fires while the client starts: item colours, particle factories, block atlas stitch. */
    public void postClientModEvents(IEventBus modBus) {
        modBus.post(new ColorHandlerEvent.Item(itemColors, blockColors));
        modBus.post(new ParticleFactoryRegisterEvent());
        AtlasTexture blocks = getAtlas(AtlasTexture.field_110575_b);
        java.util.Set<ResourceLocation> sprites = new HashSet<>();
        modBus.post(new TextureStitchEvent.Pre(blocks, sprites));
        for (ResourceLocation s : sprites) blocks.func_195424_a(s);
    }

    public AtlasTexture getAtlas(ResourceLocation location) { return atlases.computeIfAbsent(location, AtlasTexture::new); }

    public Function<ResourceLocation, TextureAtlasSprite> func_228015_a_(ResourceLocation atlas) { return getAtlas(atlas)::func_195424_a; }

    /** displayGuiScreen: the old screen is removed, the new one initialised with the scaled window size. */
    public void func_147108_a(Screen screen) {
        // Forge's Minecraft first posts GuiOpenEvent, which may cancel or replace the screen, and
        // swaps a null screen for the main menu when there is no world or for the death screen
        // when the player is dead; this stub always shows the screen it is given.
        Screen old = field_71462_r;
        if (old != null && old != screen) old.func_231164_f_();
        field_71462_r = screen;
        if (screen != null) {
            KeyBinding.func_74506_a();
            screen.func_231158_b_(this, window.func_198107_o(), window.func_198087_p());
        }
    }

    // ---- input ----

    /**
     * A raw key event as GLFW reports it (action 1 press, 0 release, 2 repeat): an open screen gets presses first;
     * otherwise key bindings are updated; InputEvent.KeyInputEvent is fired in every case, as Forge does.
     */
    public void keyEvent(int key, int scanCode, int action, int modifiers) {
        InputMappings.setHeld(key, action != 0);
        InputMappings.Input input = InputMappings.func_197954_a(key, scanCode);
        boolean consumed = action != 0 && field_71462_r != null && field_71462_r.func_231046_a_(key, scanCode, modifiers);
        if (!consumed && field_71462_r == null) {
            if (action == 0) KeyBinding.func_197981_a(input, false);
            else {
                KeyBinding.func_197981_a(input, true);
                if (action == 1) KeyBinding.func_197980_a(input);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, scanCode, action, modifiers));
    }

    /** Example-host helper: hold (true) or release (false) the key of a binding. */
    public void holdKey(String description, boolean down) {
        KeyBinding k = KeyBinding.byName(description);
        if (k == null) throw new IllegalArgumentException("no key binding " + description);
        if (k.getKey().func_197938_b() == InputMappings.Type.MOUSE) { k.func_225593_a_(down); if (down) KeyBinding.func_197980_a(k.getKey()); return; }
        keyEvent(k.getKey().func_197937_c(), 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
    }

    /**
     * A mouse click (0 attack, 1 use, 2 pick block): with a screen open it goes to the screen at (mouseX, mouseY);
     * otherwise InputEvent.ClickInputEvent is fired and true is returned when it was not cancelled, so the host then
     * performs the attack or use on the server side.
     */
    public boolean clickMouse(int button) {
        if (field_71462_r != null) {
            field_71462_r.func_231044_a_(mouseX, mouseY, button);
            field_71462_r.func_231048_c_(mouseX, mouseY, button);
            return false;
        }
        KeyBinding key = button == 0 ? field_71474_y.field_74312_F : button == 1 ? field_71474_y.field_74313_G : field_71474_y.field_74322_I;
        return !MinecraftForge.EVENT_BUS.post(new InputEvent.ClickInputEvent(button, key, Hand.MAIN_HAND));
    }

    /** Mouse wheel over the open screen. */
    public boolean scrollMouse(double delta) { return field_71462_r != null && field_71462_r.func_231043_a_(mouseX, mouseY, delta); }

    /**
     * windowClick, as PlayerController does: the click runs on the server player's open container (same window id) with
     * the server player, whose slots and carried stack are then copied back to the client container (the slot-update
     * packets); with no such server container it runs on the client container with the client player.
     */
    public ItemStack windowClick(int windowId, int slotId, int button, ClickType type) {
        ItemStack result = ItemStack.field_190927_a;
        Container client = field_71439_g.field_71070_bA;
        ServerPlayerEntity server = field_71441_e.getServerPlayer(field_71439_g.func_110124_au());
        // No client-side prediction when the server takes the click: both sides' containers may hold the same tile entity
        // inventory here (the client world reads the server's tile entities), which would take the click twice.
        if (client.field_75152_c == windowId && (server == null || server.field_71070_bA.field_75152_c != windowId)) result = client.func_184996_a(slotId, button, type, field_71439_g);
        if (server != null && server.field_71070_bA.field_75152_c == windowId) {
            Container sc = server.field_71070_bA;
            result = sc.func_184996_a(slotId, button, type, server).func_77946_l();
            sc.func_75142_b();
            if (client.field_75152_c == windowId) {
                for (int i = 0; i < Math.min(sc.field_75151_b.size(), client.field_75151_b.size()); i++)
                    client.field_75151_b.get(i).func_75215_d(sc.field_75151_b.get(i).func_75211_c().func_77946_l());
                client.setCarried(sc.getCarried().func_77946_l());
            }
        }
        return result;
    }

    // ---- tick and frame ----

    /** One client tick: ClientTickEvent START, screen/HUD ticks, the world's entities (copies take the server's state, the local player ticks), particles, ClientTickEvent END. */
    public void runClientTick() {
        ticks++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_231023_e_();
        if (!paused && field_71441_e != null) {
            field_71456_v.func_73831_a();
            field_71441_e.tickCopies();
            if (field_71439_g != null) {   // the world's entity tick: the local player ticks on the client (PlayerTickEvent side CLIENT)
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, field_71439_g));
                field_71439_g.func_70071_h_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, field_71439_g));
            }
            field_71452_i.func_78868_a();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame: RenderTickEvent START; camera update; EntityViewRenderEvent FogColors/FogDensity; every entity of the
     * client world the camera can see through its renderer (RenderLivingEvent / RenderPlayerEvent from the renderers);
     * particles; DrawHighlightEvent for the looked-at block or entity; RenderHandEvent for both hands in first person;
     * the HUD (RenderGameOverlayEvent Pre/Post); the open screen; RenderTickEvent END.
     */
    public void runFrame(float partialTicks) {
        this.partialTicks = partialTicks;
        frames++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        if (field_71441_e != null && field_71439_g != null) {
            MatrixStack ms = new MatrixStack();
            ActiveRenderInfo info = field_71460_t.func_215316_n();
            Entity view = func_175606_aa();
            info.func_216772_a(field_71441_e, view, pointOfView != 0, pointOfView == 2, partialTicks);
            // Fog colour and density are fixed numbers here; Minecraft works them out from the
            // world, the weather and the fluid around the camera.
            MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.FogColors(field_71460_t, info, partialTicks, 0.5F, 0.7F, 1.0F));
            MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.FogDensity(field_71460_t, info, partialTicks, 0.1F));
            renderEntities(ms, info, view, partialTicks);
            field_71452_i.func_228345_a_(ms, renderTypeBuffers.func_228487_b_(), info, partialTicks);
            field_71476_x = pick(view, partialTicks);
            if (field_71476_x != null && field_71476_x.func_216346_c() != RayTraceResult.Type.MISS)
                MinecraftForge.EVENT_BUS.post(new DrawHighlightEvent(worldRenderer, info, field_71476_x, partialTicks, ms, renderTypeBuffers.func_228487_b_()));
            if (pointOfView == 0) renderHands(partialTicks);
            field_71456_v.func_238445_a_(new MatrixStack(), partialTicks);
        }
        if (field_71462_r != null) { field_71462_r.tooltip.clear(); field_71462_r.func_230430_a_(new MatrixStack(), mouseX, mouseY, partialTicks); }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
    }

    private void renderEntities(MatrixStack ms, ActiveRenderInfo info, Entity view, float pt) {
        Vector3d cam = info.func_216785_c();
        ClippingHelper clipping = new ClippingHelper();
        for (Entity e : field_71441_e.func_217416_b()) {
            if (e == view && pointOfView == 0) continue;
            EntityRenderer<? super Entity> r = renderManager.func_78713_a(e);
            if (r == null || !r.func_225626_a_(e, clipping, cam.field_72450_a, cam.field_72448_b, cam.field_72449_c)) continue;
            // The same fixed packed light goes to every entity here; Minecraft takes it from the
            // world at the entity's position.
            renderManager.func_229084_a_(e, e.func_226277_ct_() - cam.field_72450_a, e.func_226278_cu_() - cam.field_72448_b, e.func_226281_cx_() - cam.field_72449_c, e.field_70177_z, pt, ms, renderTypeBuffers.func_228487_b_(), 15728880);
        }
        for (net.minecraft.tileentity.TileEntity te : field_71441_e.loadedTileEntities())
            TileEntityRendererDispatcher.field_147556_a.func_228850_a_(te, pt, ms, renderTypeBuffers.func_228487_b_());
    }

    /** The player controller's reach: Forge's reach-distance attribute of the local player, less 0.5 out of creative (not below 0). */
    public double reach() {
        // Forge's player controller computes this in float and does not clamp, so there a reach
        // under 0.5 out of creative gives a negative distance.
        return Math.max(0.0D, field_71439_g.func_110148_a(ForgeMod.REACH_DISTANCE.get()).func_111126_e() - (field_71439_g.func_184812_l_() ? 0.0D : 0.5D));
    }

    /** getMouseOver: the block looked at within reach, or a nearer entity whose box the look ray crosses within 3 blocks, never beyond the reach. */
    private RayTraceResult pick(Entity view, float pt) {
        Vector3d eye = new Vector3d(view.func_226277_ct_(), view.func_226278_cu_() + view.func_70047_e(), view.func_226281_cx_());
        Vector3d end = eye.func_178787_e(view.func_70040_Z().func_186678_a(reach()));
        RayTraceResult block = field_71441_e.func_217299_a(new RayTraceContext(eye, end, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, view));
        // The 3-block entity cap holds in every game mode here; with Minecraft's creative extended
        // reach, entities are searched up to 6 blocks.
        double best = Math.min(3.0D, block.func_216346_c() == RayTraceResult.Type.MISS ? reach() : block.func_216347_e().func_72438_d(eye));
        RayTraceResult result = block;
        for (Entity e : field_71441_e.func_217416_b()) {
            if (e == view || e.func_175149_v()) continue;
            java.util.Optional<Vector3d> hit = e.func_174813_aQ().func_186662_g(0.3D).func_216365_b(eye, end);
            if (hit.isPresent() && hit.get().func_72438_d(eye) < best) { best = hit.get().func_72438_d(eye); result = new EntityRayTraceResult(e, hit.get()); }
        }
        return result;
    }

    private void renderHands(float pt) {
        PlayerEntity p = field_71439_g;
        for (Hand hand : Hand.values()) {
            ItemStack stack = hand == Hand.MAIN_HAND ? p.func_184614_ca() : p.func_184592_cb();
            if (hand == Hand.OFF_HAND && stack.func_190926_b()) continue;
            MatrixStack ms = new MatrixStack();
            RenderHandEvent ev = new RenderHandEvent(hand, ms, renderTypeBuffers.func_228487_b_(), 15728880, pt, p.field_70125_A, hand == Hand.MAIN_HAND ? p.field_70733_aJ : 0.0F, 0.0F, stack);
            if (!MinecraftForge.EVENT_BUS.post(ev)) firstPersonRenderer.func_228397_a_(p, stack, hand == Hand.MAIN_HAND ? net.minecraft.client.renderer.model.ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : net.minecraft.client.renderer.model.ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, hand == Hand.OFF_HAND, ms, renderTypeBuffers.func_228487_b_(), 15728880);
        }
    }

    // ---- getters the mod uses ----

    public EntityRendererManager func_175598_ae() { return renderManager; }
    public ItemRenderer func_175599_af() { return itemRenderer; }
    public FirstPersonRenderer func_175597_ag() { return firstPersonRenderer; }
    public TextureManager func_110434_K() { return field_71446_o; }
    public SoundHandler func_147118_V() { return soundHandler; }
    public SkinManager func_152342_ad() { return skinManager; }
    public BlockColors func_184125_al() { return blockColors; }
    public IProfiler func_213239_aq() { return profiler; }
    public MainWindow func_228018_at_() { return window; }
    public RenderTypeBuffers func_228019_au_() { return renderTypeBuffers; }
    /**
     * Always the local player here; Minecraft's render view entity can be another entity, as when
     * spectating one.
     */
    public Entity func_175606_aa() { return field_71439_g; }
    public float func_184121_ak() { return partialTicks; }
    /**
     * Changes only through setPaused; Minecraft pauses in single player while an open screen
     * pauses the game.
     */
    public boolean func_147113_T() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
}
