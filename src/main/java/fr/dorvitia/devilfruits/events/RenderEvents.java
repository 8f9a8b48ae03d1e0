/*
 * Client-side Forge event handlers that redraw parts of the HUD, the ability hotbar, living
 * entities, the player's body and first-person hands, item tooltips, block highlights and fog,
 * based on the player's powers, abilities and entity tags. The overlay Pre handler can cancel the
 * vanilla food and health elements, draw its own versions, and then fire the Forge post hook
 * itself by reflection. The Post handler draws the hotbar, cooldowns and the willpower and energy
 * gauges. The player and hand handlers draw GeckoLib Zoan or rubber models cached in per-player
 * client data, and add or remove layers on the live player renderer by reflection, so the layers a
 * renderer holds depend on the last handler that ran. The living Pre and Post handlers share one
 * static shadow flag and must run in that order.
 */
package fr.dorvitia.devilfruits.events;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.Shambles;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.clientdata.ClientDataProvider;
import fr.dorvitia.devilfruits.capabilities.clientdata.IClientData;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.RubberModel;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.RubberRenderer;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.SpecialPlayer;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.entities.zoans.boundman.BoundmanEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridtriceratops.HybridTriceratopsEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;
import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.helpers.TextureHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.layers.BubblyCoatingLayer;
import fr.dorvitia.devilfruits.layers.DevilFruitsLayer;
import fr.dorvitia.devilfruits.layers.PlayerBipedArmorLayer;
import fr.dorvitia.devilfruits.layers.PlayerHeldItemLayer;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;
import fr.dorvitia.devilfruits.objects.items.IceStatueItem;
import fr.dorvitia.devilfruits.objects.items.MesHeart;
import fr.dorvitia.devilfruits.screens.AbilityListScreen;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.entity.layers.BipedArmorLayer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerModelPart;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.potion.Effects;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.FoodStats;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.DrawHighlightEvent;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import org.lwjgl.glfw.GLFW;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * Registered on the Forge bus for the client side only; every handler is static, so the only state
 * they share is the static fields below and whatever they write into renderers, models and client
 * data.
 */
@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class RenderEvents {
	/**
	 * The hotbar sheet; every draw from it passes 208 and 104 as its last two arguments, with the
	 * panel taken from its first 80 rows and the slot overlays from rows 80 and below.
	 */
	private static ResourceLocation HOTBAR_TEXTURE = new ResourceLocation("devilfruits", "textures/gui/ability_hotbar.png");
	/**
	 * Bound before the energy and extra-health bars are drawn; those draws pass 83 and 22 as the
	 * sheet size, taking the energy strip from row 11 and the health strip from row 0, each 11
	 * high.
	 */
	public static ResourceLocation BARS = new ResourceLocation("devilfruits", "textures/gui/bars.png");
	/**
	 * Holds the renderer manager's shadow flag, saved when a knocked-out entity starts rendering
	 * and put back after it has rendered. It starts true, so a Post with no Pre before it turns
	 * shadows on.
	 */
	private static boolean renderShadowBeforeKnockedOut = true;

	/**
	 * Handle to ForgeIngameGui's private post(ElementType, MatrixStack), looked up once when the
	 * class loads. After the Pre handler cancels a vanilla element and draws its own, it calls
	 * this so listeners for that element's Post event still run.
	 */
	public static Method ForgeIngameGui_Post = ObfuscationReflectionHelper.findMethod(ForgeIngameGui.class, "post", RenderGameOverlayEvent.ElementType.class, MatrixStack.class);

	/**
	 * Replaces vanilla HUD elements, depending on client config. An else-if chain handles food
	 * with the energy outline, health with the outline bar, and the helmet overlay during full
	 * diamond coating. After that chain, a separate check handles health drawn as an extra pink
	 * row, so it is tested whatever the chain did. Each replacing branch cancels the event, draws
	 * hearts or food from the current texture, adds its own bar, and calls the post hook.
	 */
	@SubscribeEvent
	public static void onPreRenderGameOverlayEvent(final RenderGameOverlayEvent.Pre event) {
		// Energy mode: the vanilla food row is cancelled and rebuilt as ten food icons, and then
		// an energy bar is drawn over them from BARS.
		if (Config.CLIENT.shouldEnergyRenderedAsAnOutilineOnFoodBar.get() && event.getType() == RenderGameOverlayEvent.ElementType.FOOD) {
			event.setCanceled(true);
			ForgeIngameGui gui = (ForgeIngameGui) (Minecraft.func_71410_x().field_71456_v);
			MatrixStack mStack = event.getMatrixStack();
			Minecraft.func_71410_x().func_213239_aq().func_76320_a("food");
			PlayerEntity player = (PlayerEntity) Minecraft.func_71410_x().func_175606_aa();
			RenderSystem.enableBlend();
			// left is half the gui's width field plus 91. top is the gui's height field minus
			// Forge's right_height, read before right_height grows, so this row sits just above
			// the elements already stacked on the right.
			int left = gui.field_194811_H / 2 + 91;
			int top = gui.field_194812_I - ForgeIngameGui.right_height;
			// right_height is Forge's shared stacking offset for right-side HUD elements. Adding
			// 10 reserves one row, so elements drawn later stack above this one.
			ForgeIngameGui.right_height += 10;

			final boolean unused = false;
			FoodStats stats = Minecraft.func_71410_x().field_71439_g.func_71024_bL();
			final int level = stats.func_75116_a();
			// Each icon i stands for food points up to idx = 2i+1, and icons step 8 pixels to the
			// left from left-9. With a level of 7, icons 0 to 2 (idx 1, 3, 5) are full, icon 3
			// (idx 7) is half, and icons 4 to 9 show only their background.
			for (int i = 0; i < 10; ++i) {
				final int idx = i * 2 + 1;
				final int x = left - i * 8 - 9;
				final int y = top;
				// icon is the base texture column. When the local player has the
				// Effects.field_76438_s effect, every column moves 36 to the right and the
				// background index becomes 13. The background u is then 16 + 13*9 = 133 instead of
				// 16.
				int icon = 16;
				byte background = 0;

				if (Minecraft.func_71410_x().field_71439_g.func_70644_a(Effects.field_76438_s)) {
					icon += 36;
					background = 13;
				}
				if (unused) {
					background = 1; // unused is always false
				}

				if (player.func_71024_bL().func_75115_e() <= 0.0F && gui.func_73834_c() % (level * 3 + 1) == 0) {

				}
				gui.func_238474_b_(mStack, x, y, 16 + background * 9, 27, 9, 9); // Background of the food or energy bar

				// A full icon is drawn at icon+36 and a half icon at icon+45, both from row 27.
				if (idx < level) {
					gui.func_238474_b_(mStack, x, y, icon + 36, 27, 9, 9); // Meat (full)
				} else if (idx == level) {
					gui.func_238474_b_(mStack, x, y, icon + 45, 27, 9, 9); // Meat (semi_full)
				}
			}
			// Switching to BARS here means the food icons above were drawn from whatever texture
			// was bound when the event fired.
			Minecraft.func_71410_x().func_110434_K().func_110577_a(BARS);
			final IUserPowers userPowers = UserPowersProvider.getUserPowers(player);

			// The bar starts 82 pixels left of left and one pixel above top, so its 83-pixel width
			// runs back to left and covers the food row.
			int x = left - 82;
			int y = top - 1;

			// Fill fraction of energy over the maximum, clamped to 0..1. For example, 30 out of
			// 120 gives 0.25, and (int)(83*0.25) = 20 pixels of the energy strip are drawn.
			float factor = MathHelper.func_76131_a((float) userPowers.getEnergyAmount() / (float) userPowers.getEnergyMaxAmount(), 0, 1);
			AbstractGui.func_238463_a_(mStack, x, y, 0, 11, (int) (83 * factor), 11, 83, 22);
			// Rebinds the texture held in AbstractGui's static field so the HUD elements drawn
			// next do not use BARS.
			Minecraft.func_71410_x().func_110434_K().func_110577_a(AbstractGui.field_230665_h_);
			RenderSystem.disableBlend();
			Minecraft.func_71410_x().func_213239_aq().func_76319_b();

			// The vanilla element was cancelled, so its Post never fires by itself. If the
			// reflective call fails, the stack trace is printed and the drawing already done stays
			// on screen.
			try {
				ForgeIngameGui_Post.invoke(gui, RenderGameOverlayEvent.ElementType.FOOD, mStack);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
		} else if (Config.CLIENT.shouldHealthRenderedAsAnOutilineOnHealthBar.get() && event.getType() == RenderGameOverlayEvent.ElementType.HEALTH && !ModList.get().isLoaded("strengthening")) {
			// Outline mode for health, skipped when a mod with id "strengthening" is loaded.
			// Hearts cover only the first 20 points, and a BARS strip shows how much of the
			// additional health is filled.
			event.setCanceled(true);
			Minecraft.func_71410_x().func_213239_aq().func_76320_a("health");
			RenderSystem.enableBlend();
			ForgeIngameGui gui = (ForgeIngameGui) (Minecraft.func_71410_x().field_71456_v);
			MatrixStack mStack = event.getMatrixStack();
			PlayerEntity player = (PlayerEntity) Minecraft.func_71410_x().func_175606_aa();
			int health = MathHelper.func_76123_f(player.func_110143_aJ());
			// Blink state: true while the gui's stored deadline is still ahead of its tick counter
			// and the ticks left, divided by 3, are odd, so the highlight flips every 3 ticks.
			// With 17 ticks left, 17/3 = 5 is odd, so it is on; with 20 left, 6 is even, so it is
			// off.
			boolean highlight = gui.field_175191_F > (long) gui.func_73834_c() && (gui.field_175191_F - (long) gui.func_73834_c()) / 3L % 2L == 1L;

			// While the player's field_70172_ad is positive, a drop from the last recorded health
			// sets a 20-tick blink and a rise sets a 10-tick blink. Both also stamp the current
			// time.
			if (health < gui.field_175194_C && player.field_70172_ad > 0) {
				gui.field_175190_E = Util.func_211177_b();
				gui.field_175191_F = gui.func_73834_c() + 20;
			} else if (health > gui.field_175194_C && player.field_70172_ad > 0) {
				gui.field_175190_E = Util.func_211177_b();
				gui.field_175191_F = gui.func_73834_c() + 10;
			}

			// When more than 1000 have passed on the same clock since the last stamp, both stored
			// health values snap to the current health and the stamp is renewed.
			if (Util.func_211177_b() - gui.field_175190_E > 1000L) {
				gui.field_175194_C = health;
				gui.field_175189_D = health;
				gui.field_175190_E = Util.func_211177_b();
			}

			// The current health is always stored, but healthLast keeps the older value, so during
			// a blink the icons for health that was just lost can still be drawn.
			gui.field_175194_C = health;
			int healthLast = gui.field_175189_D;

			// additionalHealth is how far the player's maximum goes past 20. Taking it off the
			// attribute value keeps the hearts to the first 20 points. A maximum of 50 gives 30
			// additional points and 10 hearts.
			ModifiableAttributeInstance attrMaxHealth = player.func_110148_a(Attributes.field_233818_a_);
			float additionalHealth = player.func_110138_aP() - 20;
			float healthMax = (float) attrMaxHealth.func_111126_e() - additionalHealth;
			float absorb = MathHelper.func_76123_f(player.func_110139_bj());

			// Rows are ceil((max+absorb)/20), and each row past the second is one pixel closer,
			// down to 3. For example, 20 max plus 20 absorb gives 2 rows at 10 pixels, and 60 plus
			// 20 gives 4 rows at 8.
			int healthRows = MathHelper.func_76123_f((healthMax + absorb) / 2F / 10F);
			int rowHeight = Math.max(10 - (healthRows - 2), 3);

			// Seeding with the tick counter each time gives the same low-health jitter for every
			// redraw within one tick, and a new pattern when the tick changes.
			gui.field_73842_c.setSeed((long) (gui.func_73834_c() * 312871));

			int left = gui.field_194811_H / 2 - 91;
			int top = gui.field_194812_I - ForgeIngameGui.left_height;
			// Reserves space for all heart rows. When rows are squeezed, it adds back the
			// shortfall from a full 10-pixel row so the next left-side element does not overlap.
			ForgeIngameGui.left_height += (healthRows * rowHeight);
			if (rowHeight != 10)
				ForgeIngameGui.left_height += 10 - rowHeight;

			// With the Effects.field_76428_l effect, the heart whose index equals the tick counter
			// mod 25 is lifted 2 pixels, so the lift moves along the row over 25 ticks. -1 never
			// matches, because i is never negative.
			int regen = -1;
			if (player.func_70644_a(Effects.field_76428_l)) {
				regen = gui.func_73834_c() % 25;
			}

			// The heart row in the sheet is v 45 when the world info's func_76093_s is true, and v
			// 0 otherwise.
			final int TOP = 9 * (Minecraft.func_71410_x().field_71441_e.func_72912_H().func_76093_s() ? 5 : 0);
			// The background u is 25 while blinking and 16 otherwise. MARGIN starts at column 16
			// and moves 36 for Effects.field_76436_u or 72 for Effects.field_82731_v. If both are
			// present, the first one wins.
			final int BACKGROUND = highlight ? 25 : 16;
			int MARGIN = 16;
			if (player.func_70644_a(Effects.field_76436_u)) {
				MARGIN += 36;
			} else if (player.func_70644_a(Effects.field_82731_v)) {
				MARGIN += 72;
			}
			float absorbRemaining = absorb;

			// Goes from the last heart slot down to 0; slot i holds points 2i+1 and 2i+2. Slots
			// 0-9 are row 0 and 10-19 are row 1, and each row is drawn rowHeight higher. For
			// example, i=12 gives row 1 at x = left+16.
			for (int i = MathHelper.func_76123_f((healthMax + absorb) / 2.0F) - 1; i >= 0; --i) {
				int row = MathHelper.func_76123_f((float) (i + 1) / 10.0F) - 1;
				int x = left + i % 10 * 8;
				int y = top - row * rowHeight;

				// At 4 health or less, each heart shifts down by 0 or 1 pixel, chosen by the
				// seeded random.
				if (health <= 4) {
					y += gui.field_73842_c.nextInt(2);
				}

				if (i == regen) {
					y -= 2;
				}

				gui.func_238474_b_(mStack, x, y, BACKGROUND, TOP, 9, 9);
				// During a blink, the old health is drawn first in the highlight columns
				// (MARGIN+54 full, MARGIN+63 half), and the current health is drawn on top of it
				// after.
				if (highlight) {
					if (i * 2 + 1 < healthLast) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 54, TOP, 9, 9); // 6
					} else if (i * 2 + 1 == healthLast) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 63, TOP, 9, 9); // 7
					}
				}

				// Absorption uses the highest slots, because the loop starts at the top. Only the
				// first slot can be a half icon, when absorb is odd. With max 20 and absorb 5,
				// there are 13 slots: slot 12 is half (4 left), slots 11 and 10 are full (0 left),
				// and slots 9 to 0 show health.
				if (absorbRemaining > 0.0F) {
					if (absorbRemaining == absorb && absorb % 2.0F == 1.0F) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 153, TOP, 9, 9); // 17
						absorbRemaining -= 1.0F;
					} else {
						gui.func_238474_b_(mStack, x, y, MARGIN + 144, TOP, 9, 9); // 16
						absorbRemaining -= 2.0F;
					}
				} else {
					// A slot that is not absorption is full when its odd point is below health,
					// half when it equals health, and empty above that. So 7 health gives slots 0
					// to 2 full and slot 3 half.
					if (i * 2 + 1 < health) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 36, TOP, 9, 9); // 4
					} else if (i * 2 + 1 == health) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 45, TOP, 9, 9); // 5
					}
				}
			}

			// The bar is drawn at left-1, top-1 using BARS row 0, so it sits over the first heart
			// row.
			Minecraft.func_71410_x().func_110434_K().func_110577_a(BARS);
			int x = left - 1;
			int y = top - 1;
			// The fill is health minus the value from Attributes.field_233818_a_.func_111110_b(),
			// clamped to 0 and the maximum, then divided by additionalHealth and clamped to 0..1.
			// If that value is 20, with 35 health and a maximum of 50, this is 15/30 = 0.5, giving
			// 41 pixels.
			float factor = MathHelper.func_76131_a((float) (MathHelper.func_151237_a(player.func_110143_aJ() - Attributes.field_233818_a_.func_111110_b(), 0, player.func_110138_aP()) / additionalHealth), 0, 1);
			AbstractGui.func_238463_a_(mStack, x, y, 0, 0, (int) (83 * factor), 11, 83, 22);
			Minecraft.func_71410_x().func_110434_K().func_110577_a(AbstractGui.field_230665_h_);
			RenderSystem.disableBlend();
			Minecraft.func_71410_x().func_213239_aq().func_76319_b();

			try {
				ForgeIngameGui_Post.invoke(gui, RenderGameOverlayEvent.ElementType.HEALTH, mStack);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
		} else if (event.getType() == RenderGameOverlayEvent.ElementType.HELMET) {
			// Helmet element: only while DIAMOND_FULL_COATING is on, a quad covering the whole
			// gui, with texture coordinates 0..1, is drawn at depth -90 with
			// DIAMOND_HEAD_LAYER_TEXTURE. This event is not cancelled, so the vanilla helmet
			// overlay still draws.
			if (AbilityHelper.isAbilityOn(Minecraft.func_71410_x().field_71439_g, AllAbilities.DIAMOND_FULL_COATING)) {
				ForgeIngameGui gui = (ForgeIngameGui) (Minecraft.func_71410_x().field_71456_v);
				// Depth testing, depth writes and alpha testing are turned off only while the quad
				// is drawn, and they are turned back on right after, so later HUD drawing gets its
				// normal state again.
				RenderSystem.disableDepthTest();
				RenderSystem.depthMask(false);
				RenderSystem.defaultBlendFunc();
				RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
				RenderSystem.disableAlphaTest();
				Minecraft.func_71410_x().func_110434_K().func_110577_a(RenderHelper.DIAMOND_HEAD_LAYER_TEXTURE);
				Tessellator tessellator = Tessellator.func_178181_a();
				BufferBuilder bufferbuilder = tessellator.func_178180_c();
				bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
				bufferbuilder.func_225582_a_(0.0D, gui.field_194812_I, -90.0D).func_225583_a_(0.0F, 1.0F).func_181675_d();
				bufferbuilder.func_225582_a_(gui.field_194811_H, gui.field_194812_I, -90.0D).func_225583_a_(1.0F, 1.0F).func_181675_d();
				bufferbuilder.func_225582_a_(gui.field_194811_H, 0.0D, -90.0D).func_225583_a_(1.0F, 0.0F).func_181675_d();
				bufferbuilder.func_225582_a_(0.0D, 0.0D, -90.0D).func_225583_a_(0.0F, 0.0F).func_181675_d();
				tessellator.func_78381_a();
				RenderSystem.depthMask(true);
				RenderSystem.enableDepthTest();
				RenderSystem.enableAlphaTest();
				RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
			}
		}

		// Extra-row mode for health: health and the maximum are each clamped to 40, so there are
		// at most two heart rows. The second row is tinted pink, and any health over 20 is also
		// printed as a gold number.
		if (Config.CLIENT.shouldHealthBeRenderedAsAnAdditionalRowOfHeartBar.get() && event.getType() == RenderGameOverlayEvent.ElementType.HEALTH && !ModList.get().isLoaded("strengthening")) {
			event.setCanceled(true);
			Minecraft.func_71410_x().func_213239_aq().func_76320_a("health");
			RenderSystem.enableBlend();
			ForgeIngameGui gui = (ForgeIngameGui) (Minecraft.func_71410_x().field_71456_v);
			MatrixStack mStack = event.getMatrixStack();
			PlayerEntity player = (PlayerEntity) Minecraft.func_71410_x().func_175606_aa();
			ModifiableAttributeInstance attrMaxHealth = player.func_110148_a(Attributes.field_233818_a_);
			int health = MathHelper.func_76123_f(player.func_110143_aJ());
			// Clamping to 0..40 means that 55 health shows as 40, a full two rows. The real value
			// still reaches the gold number below.
			health = MathHelper.func_76125_a(health, 0, 40);
			boolean highlight = gui.field_175191_F > (long) gui.func_73834_c() && (gui.field_175191_F - (long) gui.func_73834_c()) / 3L % 2L == 1L;

			if (health < gui.field_175194_C && player.field_70172_ad > 0) {
				gui.field_175190_E = Util.func_211177_b();
				gui.field_175191_F = gui.func_73834_c() + 20;
			} else if (health > gui.field_175194_C && player.field_70172_ad > 0) {
				gui.field_175190_E = Util.func_211177_b();
				gui.field_175191_F = gui.func_73834_c() + 10;
			}

			if (Util.func_211177_b() - gui.field_175190_E > 1000L) {
				gui.field_175194_C = health;
				gui.field_175189_D = health;
				gui.field_175190_E = Util.func_211177_b();
			}

			gui.field_175194_C = health;
			int healthLast = gui.field_175189_D;

			// The maximum from the attribute is clamped to 40 as well, so a maximum of 60 still
			// gives only 20 heart slots.
			float healthMax = MathHelper.func_76131_a((float) attrMaxHealth.func_111126_e(), 0, 40);
			float absorb = MathHelper.func_76123_f(player.func_110139_bj());

			int healthRows = MathHelper.func_76123_f((healthMax + absorb) / 2F / 10F);
			int rowHeight = Math.max(10 - (healthRows - 2), 3);

			gui.field_73842_c.setSeed((long) (gui.func_73834_c() * 312871));

			int left = gui.field_194811_H / 2 - 91;
			int top = gui.field_194812_I - ForgeIngameGui.left_height;
			ForgeIngameGui.left_height += (healthRows * rowHeight);
			if (rowHeight != 10)
				ForgeIngameGui.left_height += 10 - rowHeight;

			int regen = -1;
			if (player.func_70644_a(Effects.field_76428_l)) {
				regen = gui.func_73834_c() % 25;
			}

			final int TOP = 9 * (Minecraft.func_71410_x().field_71441_e.func_72912_H().func_76093_s() ? 5 : 0);
			final int BACKGROUND = highlight ? 25 : 16;
			int MARGIN = 16;

			float absorbRemaining = absorb;
			final Color color = Color.PINK;

			// The layout is the same as in outline mode, but the colour and columns are set again
			// for every heart. Because of that, the effect-based column shifts used there do not
			// apply here.
			for (int i = MathHelper.func_76123_f((healthMax + absorb) / 2.0F) - 1; i >= 0; --i) {
				// Hearts 10 and up stand for points 21 to 40. They use MARGIN 124, a different
				// column set, and are tinted with Color.PINK scaled to 0..1. Hearts 0 to 9 are
				// reset to MARGIN 16 and white.
				if (i >= 10) {
					MARGIN = 124;
					RenderSystem.color4f((float) (color.getRed() / 255f), (float) (color.getGreen() / 255f), (float) (color.getBlue() / 255f), 1);
				} else {
					MARGIN = 16;
					RenderSystem.color4f(1, 1, 1, 1);
				}
				int row = MathHelper.func_76123_f((float) (i + 1) / 10.0F) - 1;
				int x = left + i % 10 * 8;
				int y = top - row * rowHeight;

				if (health <= 4) {
					y += gui.field_73842_c.nextInt(2);
				}

				if (i == regen) {
					y -= 2;
				}

				gui.func_238474_b_(mStack, x, y, BACKGROUND, TOP, 9, 9);
				if (highlight) {
					if (i * 2 + 1 < healthLast) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 54, TOP, 9, 9); // 6
					} else if (i * 2 + 1 == healthLast) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 63, TOP, 9, 9); // 7
					}
				}

				if (absorbRemaining > 0.0F) {
					if (absorbRemaining == absorb && absorb % 2.0F == 1.0F) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 153, TOP, 9, 9); // 17
						absorbRemaining -= 1.0F;
					} else {
						gui.func_238474_b_(mStack, x, y, MARGIN + 144, TOP, 9, 9); // 16
						absorbRemaining -= 2.0F;
					}
				} else {
					if (i * 2 + 1 < health) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 36, TOP, 9, 9); // 4
					} else if (i * 2 + 1 == health) {
						gui.func_238474_b_(mStack, x, y, MARGIN + 45, TOP, 9, 9); // 5
					}
				}
			}
			// Resets the tint so the gold text and the HUD elements drawn later are not pink.
			RenderSystem.color4f(1, 1, 1, 1);

			// Only health above 20 gets a number: the excess, clamped to the maximum minus 20. For
			// example, 34 health prints 14, centred 6 pixels left of the hearts and 9 pixels above
			// their top.
			if (player.func_110143_aJ() > 20) {
				int x = left - 6;
				int y = top - 9;
				int additionalHealth = (int) MathHelper.func_76131_a(player.func_110143_aJ() - 20, 0, player.func_110138_aP() - 20);
				// The width used for centring is measured on the bare number, without the GOLD
				// formatting prefix, so the centre matches the visible digits.
				ForgeIngameGui.func_238476_c_(event.getMatrixStack(), Minecraft.func_71410_x().field_71466_p, String.valueOf("" + TextFormatting.GOLD + additionalHealth), x - Minecraft.func_71410_x().field_71466_p.func_78256_a(String.valueOf(additionalHealth)) / 2, y, 200);
			}

			Minecraft.func_71410_x().func_110434_K().func_110577_a(AbstractGui.field_230665_h_);
			RenderSystem.disableBlend();
			Minecraft.func_71410_x().func_213239_aq().func_76319_b();

			try {
				ForgeIngameGui_Post.invoke(gui, RenderGameOverlayEvent.ElementType.HEALTH, mStack);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs after the whole HUD (the ALL element). When the ability list exists and its hotbar is
	 * active, it draws the two-row ability panel, slot labels, state overlays, cooldowns and the
	 * willpower and energy gauges.
	 */
	@SubscribeEvent
	public static void onRenderPostGameOverlay(final RenderGameOverlayEvent.Post event) {
		if (event.getType().equals(RenderGameOverlayEvent.ElementType.ALL)) {
			IUserPowers powers = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
			IAbilityList ability_list = AbilityListProvider.getAbilityList(Minecraft.func_71410_x().field_71439_g);
			if (ability_list != null && ability_list.isHotbarActive()) {
				Minecraft.func_71410_x().field_71446_o.func_110577_a(HOTBAR_TEXTURE);
				// The panel is drawn at (2,2), 208 by 80, before any slot, so icons and overlays
				// land on top of it.
				AbstractGui.func_238463_a_(event.getMatrixStack(), 2, 2, 0, 0, 208, 80, 208, 104);
				// 18 slots: 0 to 8 form the top row and get a key label, 9 to 17 form the second
				// row. The same loop also draws every slot's icon.
				for (int i = 0; i < 18; i++) {
					if (i < 9) {
						// Labels sit at y -18+25 = 7, centred on x+11 of each 18-pixel column
						// starting at 7.
						int x = 7 + i * 18;
						int y = -18;
						String key = "";
						CompoundNBT tag = ability_list.getAbilityStack(i).func_196082_o();
						// The label is green when the fruit can be used, the stack's tag has no
						// positive "cooldown", and the slot's stack is not empty. Otherwise it is
						// dark red.
						if (powers.canUseFruit() && (!tag.func_74764_b("cooldown") || tag.func_74762_e("cooldown") <= 0) && !(ability_list.getAbilityStack(i).func_190926_b())) {
							key += TextFormatting.GREEN;
						} else {
							key += TextFormatting.DARK_RED;
						}
						// The text is the GLFW name of the key in entry i of the options' key
						// array func_151456_ac, so slot i is labelled with that key.
						key += GLFW.glfwGetKeyName(Minecraft.func_71410_x().field_71474_y.field_151456_ac[i].getKey().func_197937_c(), -1);
						ForgeIngameGui.func_238476_c_(event.getMatrixStack(), Minecraft.func_71410_x().field_71466_p, String.valueOf(key), x + 9 + 2 - Minecraft.func_71410_x().field_71466_p.func_78256_a(String.valueOf(key)) / 2, y + 24 + 1, 200);
					}
					// Icon placement: the top row at x = 10+18i, y 19; the second row at x =
					// 32+18(i-9), y 60. For example, slot 11 lands at (68, 60).
					if (ability_list.getAbilityStack(i).func_77973_b() instanceof AbilityItem) {
						int x = 10 + i * 18;
						int y = 19;
						if (i >= 9) {
							x = 32 + (i - 9) * 18;
							y = 60;
						}
						// The icon path comes from the string the stack returns with the
						// "item.devilfruits." prefix removed, so each ability needs
						// textures/items/abilities/<that name>.png.
						String ability_name = ability_list.getAbilityStack(i).func_77977_a().replace("item.devilfruits.", "");
						ResourceLocation item_texture = new ResourceLocation("devilfruits", "textures/items/abilities/" + ability_name + ".png");
						Minecraft.func_71410_x().field_71446_o.func_110577_a(item_texture);
						// Render the ability itself
						AbstractGui.func_238463_a_(event.getMatrixStack(), x, y, 0, 0, 16, 16, 16, 16);
						Minecraft.func_71410_x().field_71446_o.func_110577_a(HOTBAR_TEXTURE);
						ItemStack ability_stack = ability_list.getAbilityStack(i);
						// Passive, wait-hit and loading abilities get the frame at u 0 (this
						// method's else branch). Multi-state ones get a frame at u 36 plus an
						// offset. All others get cooldown and blocked shading.
						if (!AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE) && !AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_WAIT_HIT) && !AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_LOADING)) {
							if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_MULTI)) {
								int offset = 0;
								// For Shambles, the multi frame shows how far targeting has gone:
								// u 72 with both targets stored, u 90 with only the first, u 36
								// with none.
								if (AllAbilities.getAbilityEnum(ability_stack) == AllAbilities.SHAMBLES) {
									if (ability_stack.func_196082_o().func_74764_b(Shambles.target1) && ability_stack.func_196082_o().func_74764_b(Shambles.target2)) {
										offset = 36;
									} else if (ability_stack.func_196082_o().func_74764_b(Shambles.target1) && !ability_stack.func_196082_o().func_74764_b(Shambles.target2)) {
										offset = 54;
									}
								}
								AbstractGui.func_238463_a_(event.getMatrixStack(), x - 1, y - 4, 36 + offset, 80, 18, 24, 208, 104);
							} else {
								// The cooldown shade and number only show while the fruit is
								// usable. Without the fruit, the blocked shade below covers devil
								// fruit abilities instead.
								CompoundNBT tag = ability_stack.func_196082_o();
								if (tag.func_74764_b("cooldown") && powers.canUseFruit()) {
									int cooldown = tag.func_74762_e("cooldown");
									if (cooldown > 0) {
										AbstractGui.func_238463_a_(event.getMatrixStack(), x - 1, y - 1, 18, 83, 18, 18, 208, 104);
										ForgeIngameGui.func_238476_c_(event.getMatrixStack(), Minecraft.func_71410_x().field_71466_p, String.valueOf(cooldown), x + 9 + 2 - Minecraft.func_71410_x().field_71466_p.func_78256_a(String.valueOf(cooldown) + 's') / 2, y + 24 + 1, 200);
									}
								}
								// When the fruit cannot be used, only slots the list marks as
								// devil fruit abilities are shaded. Other abilities stay unshaded.
								if (!powers.canUseFruit() && ability_list.isDevilFruitAbility(i)) {
									AbstractGui.func_238463_a_(event.getMatrixStack(), x - 1, y - 1, 18, 83, 18, 18, 208, 104);
								}
							}
						} else {
							// The 18 by 24 frame is drawn at x-1, y-4 so it frames the 16-pixel
							// icon with room above it.
							AbstractGui.func_238463_a_(event.getMatrixStack(), x - 1, y - 4, 0, 80, 18, 24, 208, 104);
						}
						// Render Sneak cooldown
						int sneakAbilityCooldown = powers.getSneakCooldown();
						// This sits inside the per-slot branch, so the number is drawn once for
						// every ability slot, always at (131, 8) in the 1.5-scaled space. Push and
						// pop limit the scaling to this text.
						if (sneakAbilityCooldown > 0) {
							event.getMatrixStack().func_227860_a_();
							x = 131;
							y = 8;
							event.getMatrixStack().func_227862_a_(1.5F, 1.5F, 1.5F);
							ForgeIngameGui.func_238476_c_(event.getMatrixStack(), Minecraft.func_71410_x().field_71466_p, String.valueOf(sneakAbilityCooldown), x - Minecraft.func_71410_x().field_71466_p.func_78256_a(String.valueOf(sneakAbilityCooldown) + 's') / 2, y, 200);
							event.getMatrixStack().func_227865_b_();
						}

					}
				}
				// The gauges are drawn from AbilityListScreen.HAKI_TAB with RenderSystem's own
				// matrix scaled to 0.8. x and y are picked per GUI scale factor: 3 gives 776,100;
				// 2 gives 1176,60; 1 gives 2370,80; anything else gives 577,80.
				if (Minecraft.func_71410_x().field_71439_g != null) {
					final IUserPowers userPowers = UserPowersProvider.getUserPowers((Minecraft.func_71410_x().field_71439_g));
					Minecraft.func_71410_x().field_71446_o.func_110577_a(AbilityListScreen.HAKI_TAB);

					int x = 577;
					int y = 80;
					double scaleFactor = event.getWindow().func_198100_s();

					if (scaleFactor == 3) {
						x = 776;
						y = 100;
					} else if (scaleFactor == 2) {
						x = 1176;
						y = 60;
					} else if (scaleFactor == 1) {
						x = 2370;
					}

					// Willpower is shown only to players with some level in at least one of the
					// three haki categories, and only while willpower is below its maximum.
					final boolean playerHasHaki = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT) > 0 || userPowers.getHakiLevel(AllHakiCategories.OBSERVATION) > 0 || userPowers.getHakiLevel(AllHakiCategories.CONQUEROR) > 0;

					if (playerHasHaki && userPowers.getWillpower() < userPowers.getMaxWillpower()) {
						RenderSystem.pushMatrix();
						RenderSystem.scalef(0.8F, 0.8F, 0.8F);
						AbilityListScreen.func_238464_a_(event.getMatrixStack(), 0 + x, y , 0, 220, 102, 22, 102, 256, 256);
						// The fill length is (int)(90*part). For example, 45 out of 100 gives 40.
						// When part is 0, the rotated fill is skipped and only the frame shows.
						float part = ((float) userPowers.getWillpower() / (float) userPowers.getMaxWillpower());
						if (part > 0.0F) {
							// The bar is turned half a turn about the screen's normal, so the
							// negative coordinates that follow draw it flipped, filling upwards.
							RenderSystem.rotatef(180.0F, 0.0F, 0.0F, 1.0F);
							IngameGui.func_238464_a_(event.getMatrixStack(), -18 - x, -96 - y, 0, 242, 6, 14, (int) (90 * part), 256, 256);
						}
						RenderSystem.popMatrix();
					}
					// The energy gauge is controlled only by its config option, and it shows even
					// when energy is full. It reuses the frame and flipped-fill drawing, placed
					// 110 lower, and the fill call uses 108 where willpower uses 6.
					if (Config.CLIENT.shouldEnergyBeRenderedAsAnAdditionalBarLikeWillpower.get()) {
						RenderSystem.pushMatrix();
						RenderSystem.scalef(0.8F, 0.8F, 0.8F);
						y += 110;
						AbilityListScreen.func_238464_a_(event.getMatrixStack(), 0 + x, y , 0, 220, 102, 22, 102, 256, 256);
						float part = ((float) userPowers.getEnergyAmount() / (float) userPowers.getEnergyMaxAmount());
						if (part > 0.0F) {
							RenderSystem.rotatef(180.0F, 0.0F, 0.0F, 1.0F);
							IngameGui.func_238464_a_(event.getMatrixStack(), -18 - x, -96 - y, 0, 242, 108, 14, (int) (90 * part), 256, 256);
						}
						RenderSystem.popMatrix();
					}
				}
			}
		}
	}

	/**
	 * Runs before every living entity is drawn. It attaches the mod's layers, hides mobs carrying
	 * "suke_invisibility", sets the entity's func_184195_f flag for Shambles targets, and prepares
	 * knocked-out entities by turning off shadows and shifting the model.
	 */
	@SubscribeEvent
	public static void onRenderLivingEvent(final RenderLivingEvent.Pre<LivingEntity, EntityModel<LivingEntity>> event) {
		LivingEntity entity = event.getEntity();
		RenderHelper.addLayersToEntities(entity, event.getRenderer());
		// Only mobs are cancelled here; players carrying the same string are handled in
		// onRenderPlayerPre.
		if (entity instanceof MobEntity) {
			if (entity.func_184216_O().contains("suke_invisibility")) {
				event.setCanceled(true);
				entity.func_82142_c(true);
			}
		}
		// Entities carrying "shambles_target" get func_184195_f(true). Otherwise it is cleared,
		// except while Effects.field_188423_x is active, so that effect's own use of the flag is
		// left as it is.
		if (entity.func_184216_O().contains("shambles_target")) {
			entity.func_184195_f(true);
		} else {
			if (!entity.func_70644_a(Effects.field_188423_x)) {
				entity.func_184195_f(false);
			}
		}
		// The debug box comes from the local player's client data entry
		// "boolean_is_debug_bounding_box", read only when the key is present. It is drawn before
		// the shift below, so it surrounds the unshifted entity.
		if (entity.func_70644_a(EffectsInit.knocked_out.get())) {
			EntityRendererManager entityRendererManager = Minecraft.func_71410_x().func_175598_ae();
			PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
			IClientData clientData = ClientDataProvider.getClientData((AbstractClientPlayerEntity) player);
			CompoundNBT additionalClientData = clientData.getAdditionalClientData();
			if (additionalClientData.func_74764_b("boolean_is_debug_bounding_box")) {
				boolean isDebugBoundingBox = additionalClientData.func_74767_n("boolean_is_debug_bounding_box");
				if (isDebugBoundingBox) {
					entityRendererManager.func_229093_a_(event.getMatrixStack(), event.getBuffers().getBuffer(RenderType.func_228659_m_()), entity, event.getPartialRenderTick());
				}
			}
			// Shadows are turned off in the renderer manager while a knocked-out entity renders,
			// and set back to what they were once it has rendered (onRenderLivingPostEvent).
			renderShadowBeforeKnockedOut = (boolean) ObfuscationReflectionHelper.getPrivateValue(EntityRendererManager.class, entityRendererManager, "field_178638_s");
			entityRendererManager.func_178629_b(false);
			// Moves the knocked-out entity one unit along x; this happens after the debug box is
			// drawn.
			event.getMatrixStack().func_227861_a_(1, 0, 0);
		}
	}

	/**
	 * Puts back the shadow flag saved in onRenderLivingEvent. It acts only if the entity still has
	 * the knocked-out effect, matching the case in which the Pre handler turned shadows off.
	 */
	@SubscribeEvent
	public static void onRenderLivingPostEvent(final RenderLivingEvent.Post<LivingEntity, EntityModel<LivingEntity>> event) {
		if (event.getEntity().func_70644_a(EffectsInit.knocked_out.get())) {
			Minecraft.func_71410_x().func_175598_ae().func_178629_b(renderShadowBeforeKnockedOut);
		}
	}

	/**
	 * Before each player is drawn, this stops swings while knocked out, during full diamond
	 * coating, or when drowning in fluid. It draws the Zoan form or the rubber model in place of
	 * the player or alongside it, puts the vanilla armor and model back for everyone else, and
	 * handles the invisibility and raised-arm tags at the end.
	 */
	@SubscribeEvent
	public static void onRenderPlayerPre(final RenderPlayerEvent.Pre event) {
		PlayerRenderer playerRenderer = event.getRenderer();
		PlayerEntity player = (PlayerEntity) event.getEntityLiving();
		if (player != null) {
			MatrixStack matrixStack = event.getMatrixStack();
			// Knocked-out players are posed as SLEEPING, and field_70733_aJ is zeroed in each of
			// the three cases below.
			if (player.func_70644_a(EffectsInit.knocked_out.get())) {
				player.func_213301_b(Pose.SLEEPING);
				player.field_70733_aJ = 0;
			} else if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)) {
				player.field_70733_aJ = 0;
			}

			if (player.func_184216_O().contains("drowning") && player.func_208600_a(FluidTags.field_206959_a)) {
				player.field_70733_aJ = 0;
			}

			// The renderer's field_76989_e is set back to 0.5 on every call. The Zoan branches
			// below overwrite it with the form's shadow size, so without this reset a form's size
			// would remain after the transformation ends.
			ObfuscationReflectionHelper.setPrivateValue(EntityRenderer.class, event.getRenderer(), 0.5F, "field_76989_e");
			// Custom bodies are drawn only for players that are neither tagged "suke_invisibility"
			// nor func_82150_aj. Such players skip straight to the tag handling at the end.
			if (!player.func_184216_O().contains("suke_invisibility") && !player.func_82150_aj()) {
				final IUserPowers userPowers = UserPowersProvider.getUserPowers((player));
				// For a transformed player, every slot holding a passive ability whose class
				// implements IZoanTransformation is drawn. So if there are several, each is drawn,
				// and the vanilla player is cancelled.
				if (AbilityHelper.isTransformed(player)) {
					IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
					for (int i = 0; i < 18; i++) {
						if (ability_list.getAbilityStack(i).func_77973_b() instanceof AbilityItem) {
							ItemStack ability_stack = ability_list.getAbilityStack(i);
							if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE)) {
								AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
								if (IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass())) {
									IZoanTransformation transformationAbility = (IZoanTransformation) ability.getAbilityInstance();
									IClientData clientData = ClientDataProvider.getClientData((AbstractClientPlayerEntity) player);
									if (ability == AllAbilities.HYBRID_PHOENIX_TRANSFORMATION) {
										// The phoenix uses two cached pairs, wings in slot 0 and
										// body in slot 1. A pair is rebuilt from the world and the
										// renderer manager when its entity or renderer is missing,
										// or when the cached entity is another type.
										if ((clientData.getZoanEntity(0) == null) || (clientData.getZoanRenderer(0) == null) || (clientData.getZoanEntity(0) != null) && (clientData.getZoanEntity(0).func_200600_R() != EntitiesInit.hybrid_phoenix_wings_entity.get())) {
											clientData.setZoanEntity((ZoanEntity) EntitiesInit.hybrid_phoenix_wings_entity.get().func_200721_a(Minecraft.func_71410_x().field_71441_e), player, 0);
											clientData.setZoanRenderer((ZoanRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(clientData.getZoanEntity(0)), 0);
										}
										if ((clientData.getZoanEntity(1) == null) || (clientData.getZoanRenderer(1) == null) || (clientData.getZoanEntity(1) != null) && (clientData.getZoanEntity(1).func_200600_R() != EntitiesInit.hybrid_phoenix_body_entity.get())) {
											clientData.setZoanEntity((ZoanEntity) EntitiesInit.hybrid_phoenix_body_entity.get().func_200721_a(Minecraft.func_71410_x().field_71441_e), player, 1);
											clientData.setZoanRenderer((ZoanRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(clientData.getZoanEntity(1)), 1);
										}
										GeoEntityRenderer<ZoanEntity> renderer0 = clientData.getZoanRenderer(0);
										ZoanEntity transformationEntity0 = clientData.getZoanEntity(0);
										GeoEntityRenderer<ZoanEntity> renderer1 = clientData.getZoanRenderer(1);
										ZoanEntity transformationEntity1 = clientData.getZoanEntity(1);
										// The body part's shadow size replaces the one set on the
										// player renderer, so the vanilla shadow pass uses the
										// form's size.
										float shadowSize = transformationEntity1.getShadowSize();
										ObfuscationReflectionHelper.setPrivateValue(EntityRenderer.class, event.getRenderer(), shadowSize, "field_76989_e");
										matrixStack.func_227860_a_();

										// The manager's private field_178638_s is read. When it is
										// false, RenderHelper.scaleForPlayerInventory rescales the
										// stack for this transformation type before drawing.
										boolean renderShadow = (boolean) ObfuscationReflectionHelper.getPrivateValue(EntityRendererManager.class, event.getRenderer().func_177068_d(), "field_178638_s");
										if (!renderShadow) {
											RenderHelper.scaleForPlayerInventory(player, matrixStack, transformationAbility.getTransformationType());
										}

										int packedLight0 = transformationEntity0.getRenderingLight(event.getLight());
										int packedLight1 = transformationEntity1.getRenderingLight(event.getLight());

										// Both phoenix parts are drawn on the same stack scaled by
										// 0.932, each with its own lighting from getRenderingLight
										// and the player's field_70177_z.
										matrixStack.func_227862_a_(0.932F, 0.932F, 0.932F);
										renderer0.render(transformationEntity0, event.getPlayer().field_70177_z, event.getPartialRenderTick(), matrixStack, event.getBuffers(), packedLight0);
										renderer1.render(transformationEntity1, event.getPlayer().field_70177_z, event.getPartialRenderTick(), matrixStack, event.getBuffers(), packedLight1);

										matrixStack.func_227865_b_();
										// Cancelling stops the vanilla player model. The push and
										// pop around it keep the scale and inventory rescaling to
										// this form.
										event.setCanceled(true);

									} else {
										// Other forms use only slot 0, rebuilt when its type
										// differs from the ability's transformation type. Its
										// instance comes from getTransformationInstance instead of
										// an entity type factory.
										if ((clientData.getZoanEntity(0) == null) || (clientData.getZoanRenderer(0) == null) || (clientData.getZoanEntity(0) != null) && (clientData.getZoanEntity(0).func_200600_R() != transformationAbility.getTransformationType())) {
											clientData.setZoanEntity(transformationAbility.getTransformationInstance(Minecraft.func_71410_x().field_71441_e), player, 0);
											clientData.setZoanRenderer((ZoanRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(clientData.getZoanEntity(0)), 0);
										}
										GeoEntityRenderer<ZoanEntity> renderer = clientData.getZoanRenderer(0);
										ZoanEntity transformationEntity = clientData.getZoanEntity(0);

										int packedLight = transformationEntity.getRenderingLight(event.getLight());
										float shadowSize = transformationEntity.getShadowSize();
										ObfuscationReflectionHelper.setPrivateValue(EntityRenderer.class, event.getRenderer(), shadowSize, "field_76989_e");
										matrixStack.func_227860_a_();

										boolean renderShadow = (boolean) ObfuscationReflectionHelper.getPrivateValue(EntityRendererManager.class, event.getRenderer().func_177068_d(), "field_178638_s");
										if (!renderShadow) {
											RenderHelper.scaleForPlayerInventory(player, matrixStack, transformationAbility.getTransformationType());
										}

										renderer.render(transformationEntity, event.getPlayer().field_70177_z, event.getPartialRenderTick(), matrixStack, event.getBuffers(), packedLight);

										matrixStack.func_227865_b_();
										event.setCanceled(true);
									}
								}
							}
						}
					}
				} else if (userPowers.hasDevilFruit(AllDevilFruits.GOMU_GOMU_NO_MI) && event.getPlayer() != null) {
					// Gomu players tagged "shrinking_effect" are only squashed to half height and
					// drawn with the vanilla model. The rubber model is drawn only when the tag is
					// absent.
					if (player.func_184216_O().contains("shrinking_effect")) {
						matrixStack.func_227862_a_(1, 0.5F, 1F);
					} else {
						IClientData clientData = ClientDataProvider.getClientData((AbstractClientPlayerEntity) player);
						// The rubber renderer and SpecialPlayer are created once per player and
						// cached in client data; the SpecialPlayer is tied to the player it was
						// first created for.
						if (clientData.getRubberRenderer() == null || clientData.getSpecialPlayer() == null) {
							clientData.setRubberRenderer(new RubberRenderer(event.getRenderer().func_177068_d()));
							clientData.setSpecialPlayer(new SpecialPlayer(EntitiesInit.rubber_player_entity.get(), Minecraft.func_71410_x().field_71441_e, event.getPlayer()));
						}
						RubberRenderer render = clientData.getRubberRenderer();
						SpecialPlayer s_player = clientData.getSpecialPlayer();
						AnimationProcessor<?> anim = ((AnimatedGeoModel) render.getGeoModelProvider()).getAnimationProcessor();

						if (s_player.getPlayer() != null) {
							boolean gumAnimation = false;
							// gumAnimation is true when any of the arms, legs, body or head
							// controllers has a current animation named anything other than "No
							// Animation".
							if (((s_player.armsController != null && s_player.armsController.getCurrentAnimation() != null) && !s_player.armsController.getCurrentAnimation().animationName.equals("No Animation")) || ((s_player.legsController != null && s_player.legsController.getCurrentAnimation() != null) && !s_player.legsController.getCurrentAnimation().animationName.equals("No Animation")) || ((s_player.bodyController != null && s_player.bodyController.getCurrentAnimation() != null) && !s_player.bodyController.getCurrentAnimation().animationName.equals("No Animation")) || ((s_player.headController != null && s_player.headController.getCurrentAnimation() != null) && !s_player.headController.getCurrentAnimation().animationName.equals("No Animation"))) {
								gumAnimation = true;
							}
							// Common
							if (gumAnimation) {
								// While animating, the models are set with false. Vanilla
								// held-item and armor layers are removed from the live list, and
								// PlayerHeldItemLayer and PlayerBipedArmorLayer are added if the
								// list does not have them yet.
								RenderHelper.setModelsForAbility(s_player, (AnimationProcessor<SpecialPlayer>) anim, ((PlayerModel) event.getRenderer().func_217764_d()), false, false);
								List<LayerRenderer<?, ?>> layerRenderers = (List<LayerRenderer<?, ?>>) ObfuscationReflectionHelper.getPrivateValue(LivingRenderer.class, (LivingRenderer<?, ?>) event.getRenderer(), "field_177097_h");
								// Remove HeldItemLayer
								layerRenderers.removeIf(layerRenderer -> layerRenderer instanceof HeldItemLayer);
								// Remove ArmorLayers
								layerRenderers.removeIf(layerRenderer -> layerRenderer instanceof BipedArmorLayer);
								ObfuscationReflectionHelper.setPrivateValue(LivingRenderer.class, event.getRenderer(), layerRenderers, "field_177097_h");
								boolean alreadyHasArmorLayer = false;
								boolean alreadyHasItemLayer = false;
								for (LayerRenderer layerRenderer : layerRenderers) {
									if (layerRenderer instanceof PlayerHeldItemLayer) {
										alreadyHasItemLayer = true;
									}
									if (layerRenderer instanceof PlayerBipedArmorLayer) {
										alreadyHasArmorLayer = true;
									}
								}
								if (!alreadyHasItemLayer) {
									event.getRenderer().func_177094_a(new PlayerHeldItemLayer<>(event.getRenderer()));
								}
								if (!alreadyHasArmorLayer) {
									event.getRenderer().func_177094_a(new PlayerBipedArmorLayer<>(event.getRenderer(), new BipedModel(0.5F), new BipedModel(1.0F)));
								}
							} else {
								// When idle, the models are set with true. The vanilla held-item
								// and armor layers are added if missing, and the mod's player
								// layers are removed, reversing the animated case.
								RenderHelper.setModelsForAbility(s_player, (AnimationProcessor<SpecialPlayer>) anim, ((PlayerModel) event.getRenderer().func_217764_d()), true, false);

								List<LayerRenderer<?, ?>> layerRenderers = (List<LayerRenderer<?, ?>>) ObfuscationReflectionHelper.getPrivateValue(LivingRenderer.class, (LivingRenderer<?, ?>) event.getRenderer(), "field_177097_h");
								// Remove Player custom Layers
								boolean hasCustomArmorLayer = false;
								boolean alreadyHasVanillaArmorLayer = false;
								boolean hasCustomItemLayer = false;
								boolean alreadyHasVanillaItemLayer = false;

								for (LayerRenderer layerRenderer : layerRenderers) {
									if (layerRenderer instanceof HeldItemLayer) {
										alreadyHasVanillaItemLayer = true;
									}
									if (layerRenderer instanceof PlayerHeldItemLayer) {
										hasCustomItemLayer = true;
									}
									if (layerRenderer instanceof BipedArmorLayer) {
										alreadyHasVanillaArmorLayer = true;
									}
									if (layerRenderer instanceof PlayerBipedArmorLayer) {
										hasCustomArmorLayer = true;
									}
								}
								if (!alreadyHasVanillaItemLayer) {
									event.getRenderer().func_177094_a(new HeldItemLayer<>(event.getRenderer()));
								}
								if (hasCustomItemLayer) {
									layerRenderers.removeIf(layerRenderer -> layerRenderer instanceof PlayerHeldItemLayer);
									ObfuscationReflectionHelper.setPrivateValue(LivingRenderer.class, event.getRenderer(), layerRenderers, "field_177097_h");
								}
								if (!alreadyHasVanillaArmorLayer) {
									event.getRenderer().func_177094_a(new BipedArmorLayer<>(event.getRenderer(), new BipedModel(0.5F), new BipedModel(1.0F)));
								}
								if (hasCustomArmorLayer) {
									layerRenderers.removeIf(layerRenderer -> layerRenderer instanceof PlayerBipedArmorLayer);
									ObfuscationReflectionHelper.setPrivateValue(LivingRenderer.class, event.getRenderer(), layerRenderers, "field_177097_h");
								}
							}
							// Render Common
							if (AbilityHelper.isAbilityOn(s_player.getPlayer(), AllAbilities.GATLING)) {
								s_player.getPlayer().field_70761_aq = s_player.getPlayer().field_70759_as;
							}
							// The rubber model is drawn turned by minus the player's
							// field_70761_aq and scaled 0.95. The event is not cancelled, so the
							// vanilla player is still drawn, with the models set above.
							matrixStack.func_227860_a_();
							matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-event.getPlayer().field_70761_aq));
							matrixStack.func_227862_a_(0.95F, 0.95F, 0.95F);
							render.render(s_player, event.getPlayer().field_70177_z, event.getPartialRenderTick(), matrixStack, event.getBuffers(), event.getLight());
							matrixStack.func_227865_b_();
						}
					}
				} else {
					// A player without the fruit whose renderer still holds a RubberModel gets a
					// new PlayerModel, slim when the skin type is "slim". Without this, the rubber
					// model would stay on that renderer.
					if (RubberModel.class.isAssignableFrom(((PlayerModel) event.getRenderer().func_217764_d()).getClass())) {
						PlayerModel<PlayerEntity> model = new PlayerModel<PlayerEntity>(0, ((AbstractClientPlayerEntity) event.getPlayer()).func_175154_l().equals("slim"));
						ObfuscationReflectionHelper.setPrivateValue(LivingRenderer.class, event.getRenderer(), model, "field_77045_g");
					}

					// Full diamond coating scales the body to 1.2, 1.05, 1.2 and removes every
					// BipedArmorLayer.
					if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)) {
						event.getMatrixStack().func_227862_a_(1.2F, 1.05F, 1.2F);
						List<LayerRenderer<?, ?>> layerRenderers = (List<LayerRenderer<?, ?>>) ObfuscationReflectionHelper.getPrivateValue(LivingRenderer.class, playerRenderer, "field_177097_h");
						layerRenderers.removeIf(layer -> layer instanceof BipedArmorLayer);
					} else {
						// Once the coating is off, a vanilla armor layer is added back if none
						// remains, so the armor reappears.
						List<LayerRenderer<?, ?>> layerRenderers = (List<LayerRenderer<?, ?>>) ObfuscationReflectionHelper.getPrivateValue(LivingRenderer.class, playerRenderer, "field_177097_h");
						if (layerRenderers.stream().noneMatch(layer -> layer instanceof BipedArmorLayer)) {
							playerRenderer.func_177094_a(new BipedArmorLayer<>(playerRenderer, new BipedModel(0.5F), new BipedModel(1.0F)));
						}
					}
				}
			}
			// This runs even when a form was drawn above. An invisible-tagged player has the
			// func_82142_c flag set and is not drawn. A player tagged "rise_main_arm" raises the
			// main arm in THROW_SPEAR pose on the side of its main hand.
			if (player.func_184216_O().contains("suke_invisibility")) {
				player.func_82142_c(true);
				event.setCanceled(true);
			} else {
				// The model field set depends on the main hand side: field_187076_m for a right
				// main hand, field_187075_l for a left one.
				if (player.func_184216_O().contains("rise_main_arm")) {
					PlayerModel<AbstractClientPlayerEntity> model = ((PlayerModel<AbstractClientPlayerEntity>) event.getRenderer().func_217764_d());
					if (player.func_184591_cq() == HandSide.RIGHT) {
						model.field_187076_m = BipedModel.ArmPose.THROW_SPEAR;
					} else {
						model.field_187075_l = BipedModel.ArmPose.THROW_SPEAR;
					}
				}
			}
		}
	}

	/**
	 * First-person hands for the local player. It stops swings in three cases, draws the Zoan form
	 * and the rubber arm, draws coated or elemental arms, draws maps while transformed, and
	 * handles the triceratops off hand.
	 */
	@SubscribeEvent
	public static void onRenderHandEvent(final RenderHandEvent event) {
		if (Minecraft.func_71410_x().field_71439_g != null) {
			PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
			// The knocked-out, diamond full coating and water-drowning cases zero field_70733_aJ
			// and set field_110158_av to -1.
			if (player.func_70644_a(EffectsInit.knocked_out.get())) {
				player.field_70733_aJ = 0;
				player.field_110158_av = -1;
			} else if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)) {
				player.field_70733_aJ = 0;
				player.field_110158_av = -1;
			}

			if (player.func_184216_O().contains("drowning") && player.func_208600_a(FluidTags.field_206959_a)) {
				player.field_70733_aJ = 0;
				player.field_110158_av = -1;
			}

			// Clears the func_82142_c flag that onRenderPlayerPre sets for the same tag, so the
			// player is not left with it between frames.
			if (player.func_184216_O().contains("suke_invisibility")) {
				player.func_82142_c(false);
			}

			final IUserPowers userPowers = UserPowersProvider.getUserPowers((player));

			// The Zoan form is drawn in first person for every hand event while the player is not
			// func_82150_aj. Caches are built the same way as in onRenderPlayerPre.
			if (!player.func_82150_aj()) {
				AllAbilities ability = AbilityHelper.getTransformedAbility(player);
				if (ability != null) {
					IZoanTransformation transformationAbility = (IZoanTransformation) ability.getAbilityInstance();
					IClientData clientData = ClientDataProvider.getClientData((AbstractClientPlayerEntity) player);
					if (ability == AllAbilities.HYBRID_PHOENIX_TRANSFORMATION) {
						if ((clientData.getZoanEntity(0) == null) || (clientData.getZoanRenderer(0) == null) || (clientData.getZoanEntity(0) != null) && (clientData.getZoanEntity(0).func_200600_R() != EntitiesInit.hybrid_phoenix_wings_entity.get())) {
							clientData.setZoanEntity((ZoanEntity) EntitiesInit.hybrid_phoenix_wings_entity.get().func_200721_a(Minecraft.func_71410_x().field_71441_e), player, 0);
							clientData.setZoanRenderer((ZoanRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(clientData.getZoanEntity(0)), 0);
						}
						if ((clientData.getZoanEntity(1) == null) || (clientData.getZoanRenderer(1) == null) || (clientData.getZoanEntity(1) != null) && (clientData.getZoanEntity(1).func_200600_R() != EntitiesInit.hybrid_phoenix_body_entity.get())) {
							clientData.setZoanEntity((ZoanEntity) EntitiesInit.hybrid_phoenix_body_entity.get().func_200721_a(Minecraft.func_71410_x().field_71441_e), player, 1);
							clientData.setZoanRenderer((ZoanRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(clientData.getZoanEntity(1)), 1);
						}
						GeoEntityRenderer<ZoanEntity> renderer0 = clientData.getZoanRenderer(0);
						ZoanEntity transformationEntity0 = clientData.getZoanEntity(0);
						GeoEntityRenderer<ZoanEntity> renderer1 = clientData.getZoanRenderer(1);
						ZoanEntity transformationEntity1 = clientData.getZoanEntity(1);
						// Full first person is used when either the "Ground Slam" animation on the
						// wings' controller 0 is playing and not stopped, or this is the main hand
						// and the main hand item is empty.
						if (transformationEntity0.isAnimationNonNull(0) && (((AnimationController) transformationEntity0.getControllerList().get(0)).getCurrentAnimation().animationName.equals("Ground Slam") && ((AnimationController) transformationEntity0.getControllerList().get(0)).getAnimationState() != AnimationState.Stopped) || event.getHand() == Hand.MAIN_HAND && player.func_184614_ca().func_190926_b()) {
							event.getMatrixStack().func_227860_a_();
							event.getMatrixStack().func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180));
							transformationEntity0.setRenderingFirstPerson(true);
							transformationEntity1.setRenderingFirstPerson(true);
							transformationEntity0.firstPersonRotations(event.getMatrixStack());
							transformationEntity1.firstPersonRotations(event.getMatrixStack());
							renderer0.render(transformationEntity0, Minecraft.func_71410_x().field_71439_g.field_70177_z, Minecraft.func_71410_x().func_184121_ak(), event.getMatrixStack(), event.getBuffers(), event.getLight());
							renderer1.render(transformationEntity1, Minecraft.func_71410_x().field_71439_g.field_70177_z, Minecraft.func_71410_x().func_184121_ak(), event.getMatrixStack(), event.getBuffers(), event.getLight());
							transformationEntity0.setRenderingFirstPerson(false);
							transformationEntity1.setRenderingFirstPerson(false);
							event.getMatrixStack().func_227865_b_();
							event.setCanceled(true);
						} else {
							// Otherwise both parts are drawn pushed 10.5 along z and the event is
							// not cancelled, so the vanilla hand and item still draw.
							event.getMatrixStack().func_227860_a_();
							event.getMatrixStack().func_227861_a_(0, 0, 10.5);
							transformationEntity0.setRenderingFirstPerson(true);
							transformationEntity1.setRenderingFirstPerson(true);
							renderer0.render(transformationEntity0, Minecraft.func_71410_x().field_71439_g.field_70177_z, Minecraft.func_71410_x().func_184121_ak(), event.getMatrixStack(), event.getBuffers(), event.getLight());
							renderer1.render(transformationEntity1, Minecraft.func_71410_x().field_71439_g.field_70177_z, Minecraft.func_71410_x().func_184121_ak(), event.getMatrixStack(), event.getBuffers(), event.getLight());
							transformationEntity0.setRenderingFirstPerson(false);
							transformationEntity1.setRenderingFirstPerson(false);
							event.getMatrixStack().func_227865_b_();
						}

					} else {
						if ((clientData.getZoanEntity(0) == null) || (clientData.getZoanRenderer(0) == null) || (clientData.getZoanEntity(0) != null) && (clientData.getZoanEntity(0).func_200600_R() != transformationAbility.getTransformationType())) {
							clientData.setZoanEntity(transformationAbility.getTransformationInstance(Minecraft.func_71410_x().field_71441_e), player, 0);
							clientData.setZoanRenderer((ZoanRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(clientData.getZoanEntity(0)), 0);
						}
						ZoanRenderer<ZoanEntity> renderer = (ZoanRenderer<ZoanEntity>) clientData.getZoanRenderer(0);

						ZoanEntity transformationEntity = clientData.getZoanEntity(0);
						// A single-part form is drawn in full first person when it is a Boundman,
						// when the main hand is empty, when a triceratops is playing "Ground
						// Slam", or whenever equip progress is not 0.
						boolean shouldRenderFirstPerson = false;
						if (transformationEntity instanceof BoundmanEntity) {
							shouldRenderFirstPerson = true;
						} else if (event.getHand() == Hand.MAIN_HAND && player.func_184614_ca().func_190926_b()) { // Arm punch
							shouldRenderFirstPerson = true;
						} else if (transformationEntity instanceof HybridTriceratopsEntity && transformationEntity.isAnimationNonNull(0) && (((AnimationController) transformationEntity.getControllerList().get(0)).getCurrentAnimation().animationName.equals("Ground Slam") && ((AnimationController) transformationEntity.getControllerList().get(0)).getAnimationState() != AnimationState.Stopped)) {
							shouldRenderFirstPerson = true;
						}

						if (event.getEquipProgress() != 0F) {
							shouldRenderFirstPerson = true;
						}

						// The full case turns the stack 180 degrees about
						// Vector3f.field_229181_d_, applies the entity's firstPersonRotations, and
						// cancels the hand. The first-person flag is on only for the duration of
						// the render call.
						if (shouldRenderFirstPerson) {
							event.getMatrixStack().func_227860_a_();
							event.getMatrixStack().func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180));
							transformationEntity.setRenderingFirstPerson(true);
							transformationEntity.firstPersonRotations(event.getMatrixStack());
							renderer.render(transformationEntity, Minecraft.func_71410_x().field_71439_g.field_70177_z, Minecraft.func_71410_x().func_184121_ak(), event.getMatrixStack(), event.getBuffers(), event.getLight());
							transformationEntity.setRenderingFirstPerson(false);
							event.getMatrixStack().func_227865_b_();
							event.setCanceled(true);
						} else {
							event.getMatrixStack().func_227860_a_();
							event.getMatrixStack().func_227861_a_(0, 0, 10.5);
							transformationEntity.setRenderingFirstPerson(true);
							renderer.render(transformationEntity, Minecraft.func_71410_x().field_71439_g.field_70177_z, Minecraft.func_71410_x().func_184121_ak(), event.getMatrixStack(), event.getBuffers(), event.getLight());
							transformationEntity.setRenderingFirstPerson(false);
							event.getMatrixStack().func_227865_b_();
						}
					}
				}
			}
			// Coated arms and the rubber arm are drawn only when the player is not transformed and
			// is visible. A player flagged func_82150_aj still gets them with DIAMOND_COATING, and
			// with DIAMOND_FULL_COATING the visibility check is skipped entirely.
			if (!AbilityHelper.isTransformed(player) && (!player.func_82150_aj() || (player.func_82150_aj() && AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)))) {
				// Render Gum
				if (event.getHand() == Hand.MAIN_HAND && userPowers.hasDevilFruit(AllDevilFruits.GOMU_GOMU_NO_MI)) {
					// Rubber arm: done only for the main hand, with the same cache as
					// onRenderPlayerPre. Here the renderer is built from the renderer manager, and
					// only the held-item layer is switched, on the player's own renderer.
					IClientData clientData = ClientDataProvider.getClientData((AbstractClientPlayerEntity) player);
					if (clientData.getRubberRenderer() == null || clientData.getSpecialPlayer() == null) {
						clientData.setRubberRenderer(new RubberRenderer(Minecraft.func_71410_x().func_175598_ae()));
						clientData.setSpecialPlayer(new SpecialPlayer(EntitiesInit.rubber_player_entity.get(), Minecraft.func_71410_x().field_71441_e, player));
					}
					RubberRenderer render = clientData.getRubberRenderer();
					SpecialPlayer s_player = clientData.getSpecialPlayer();
					AnimationProcessor<?> anim = ((AnimatedGeoModel) render.getGeoModelProvider()).getAnimationProcessor();

					if (s_player.getPlayer() != null) {
						boolean gumAnimation = false;
						if (((s_player.armsController != null && s_player.armsController.getCurrentAnimation() != null) && !s_player.armsController.getCurrentAnimation().animationName.equals("No Animation")) || ((s_player.legsController != null && s_player.legsController.getCurrentAnimation() != null) && !s_player.legsController.getCurrentAnimation().animationName.equals("No Animation")) || ((s_player.bodyController != null && s_player.bodyController.getCurrentAnimation() != null) && !s_player.bodyController.getCurrentAnimation().animationName.equals("No Animation")) || ((s_player.headController != null && s_player.headController.getCurrentAnimation() != null) && !s_player.headController.getCurrentAnimation().animationName.equals("No Animation"))) {
							gumAnimation = true;
						}
						// Common
						LivingRenderer playerRenderer = (LivingRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(player);
						// The last argument true tells setModelsForAbility this is the
						// first-person pass.
						if (gumAnimation) {
							RenderHelper.setModelsForAbility(s_player, (AnimationProcessor<SpecialPlayer>) anim, ((PlayerModel) playerRenderer.func_217764_d()), false, true);

							List<LayerRenderer<?, ?>> layerRenderers = (List<LayerRenderer<?, ?>>) ObfuscationReflectionHelper.getPrivateValue(LivingRenderer.class, playerRenderer, "field_177097_h");
							// Remove HeldItemLayer
							layerRenderers.removeIf(layerRenderer -> layerRenderer instanceof HeldItemLayer);
							ObfuscationReflectionHelper.setPrivateValue(LivingRenderer.class, playerRenderer, layerRenderers, "field_177097_h");
							boolean alreadyHasIt = false;
							for (LayerRenderer layerRenderer : layerRenderers) {
								if (layerRenderer instanceof PlayerHeldItemLayer) {
									alreadyHasIt = true;
								}
							}
							if (!alreadyHasIt) {
								playerRenderer.func_177094_a(new PlayerHeldItemLayer<>(playerRenderer));
							}
						} else {
							RenderHelper.setModelsForAbility(s_player, (AnimationProcessor<SpecialPlayer>) anim, ((PlayerModel) playerRenderer.func_217764_d()), true, true);

							List<LayerRenderer<?, ?>> layerRenderers = (List<LayerRenderer<?, ?>>) ObfuscationReflectionHelper.getPrivateValue(LivingRenderer.class, playerRenderer, "field_177097_h");
							// Remove Player custom Layers
							boolean hasCustomLayer = false;
							boolean alreadyHasIt = false;
							for (LayerRenderer layerRenderer : layerRenderers) {
								if (layerRenderer instanceof HeldItemLayer) {
									alreadyHasIt = true;
								}
								if (layerRenderer instanceof PlayerHeldItemLayer) {
									hasCustomLayer = true;
								}
							}

							if (!alreadyHasIt) {
								playerRenderer.func_177094_a(new HeldItemLayer<>(playerRenderer));
							}
							if (hasCustomLayer) {
								layerRenderers.removeIf(layerRenderer -> layerRenderer instanceof PlayerHeldItemLayer);
								ObfuscationReflectionHelper.setPrivateValue(LivingRenderer.class, playerRenderer, layerRenderers, "field_177097_h");
							}
						}
						// Render Common
						if (AbilityHelper.isAbilityOn(s_player.getPlayer(), AllAbilities.GATLING)) {
							s_player.getPlayer().field_70761_aq = s_player.getPlayer().field_70759_as;
						}
						// shouldHideHand is checked before the rubber model is drawn. The vanilla
						// hand is cancelled only when that says the rubber arm replaces it.
						boolean shouldHideVanillaArm = RenderHelper.shouldHideHand(s_player);
						event.getMatrixStack().func_227860_a_();
						event.getMatrixStack().func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180));
						event.getMatrixStack().func_227862_a_(0.95F, 0.95F, 0.95F);
						s_player.firstPerson = true;
						render.render(s_player, player.field_70177_z, event.getPartialTicks(), event.getMatrixStack(), event.getBuffers(), event.getLight());
						s_player.firstPerson = false;
						event.getMatrixStack().func_227865_b_();
						if (shouldHideVanillaArm) {
							event.setCanceled(true);
						}
					}
				}
				// Render coated arm
				if (event.getHand() == Hand.MAIN_HAND && event.getItemStack().func_190926_b() && ((player.func_184216_O().contains("full_black_coating") || player.func_184216_O().contains("black_coating")) && !RenderHelper.shouldHideHand(ClientDataProvider.getClientData((AbstractClientPlayerEntity) player).getSpecialPlayer()) || AbilityHelper.isInLogiaForm(player) != AllDevilFruits.NONE || AbilityHelper.isAbilityOn(player, AllAbilities.ICE_TOUCH) || AbilityHelper.isAbilityOn(player, AllAbilities.LIGHT_BLOW) || AbilityHelper.isAbilityOn(player, AllAbilities.VARI) || AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_PARTIAL_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING) || player.func_184216_O().contains("bubbly_coating"))) {
					// Coated-arm branch: main hand with an empty item, and either a haki coating
					// tag while the rubber arm is not hiding the hand, or a logia form, one of the
					// listed abilities, or "bubbly_coating". The arm is drawn with two passes,
					// skin and then coating, and the vanilla hand is cancelled.
					MatrixStack matrixStackIn = event.getMatrixStack();
					IRenderTypeBuffer bufferIn = event.getBuffers();
					int combinedLightIn = event.getLight();
					float swingProgress = event.getSwingProgress();
					float equipProgress = event.getEquipProgress();
					matrixStackIn.func_227860_a_();
					// f is 1 for a right main hand and -1 for a left one. It mirrors every x
					// offset and rotation below, so one set of transforms serves both sides.
					boolean flag = player.func_184591_cq() != HandSide.LEFT;
					float f = flag ? 1.0F : -1.0F;
					float f1 = MathHelper.func_76129_c(swingProgress);
					float f2 = -0.3F * MathHelper.func_76126_a(f1 * (float) Math.PI);
					float f3 = 0.4F * MathHelper.func_76126_a(f1 * ((float) Math.PI * 2F));
					float f4 = -0.4F * MathHelper.func_76126_a(swingProgress * (float) Math.PI);
					// The arm moves with the swing terms f2, f3 and f4, and drops a further 0.6
					// for each unit of equip progress.
					matrixStackIn.func_227861_a_((double) (f * (f2 + 0.64000005F)), (double) (f3 + -0.6F + equipProgress * -0.6F), (double) (f4 + -0.71999997F));
					matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((float) f * 45.0F));
					float f5 = MathHelper.func_76126_a(swingProgress * swingProgress * (float) Math.PI);
					float f6 = MathHelper.func_76126_a(f1 * (float) Math.PI);
					matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((float) f * f6 * 70.0F));
					matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_((float) f * f5 * -20.0F));

					Minecraft.func_71410_x().func_110434_K().func_110577_a(TextureHelper.STEVE_FULL_BASE);
					// A fixed chain of moves and turns places the arm model in view, following the
					// mirrored f again.
					matrixStackIn.func_227861_a_((double) (f * -1.0F), 3.5999999046325684D, 3.5D);
					matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(f * 120.0F));
					matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(200.0F));
					matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((float) f * -135.0F));
					matrixStackIn.func_227861_a_((double) (f * 5.6F), 0.0D, 0.0D);
					PlayerRenderer playerrenderer = (PlayerRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a((AbstractClientPlayerEntity) player);
					// A right main hand uses the model's field_178723_h arm and field_178732_b
					// sleeve; a left one uses field_178724_i and field_178734_a.
					ModelRenderer arm = flag ? playerrenderer.func_217764_d().field_178723_h : playerrenderer.func_217764_d().field_178724_i;
					ModelRenderer armwear = flag ? playerrenderer.func_217764_d().field_178732_b : playerrenderer.func_217764_d().field_178734_a;
					PlayerModel<AbstractClientPlayerEntity> playermodel = playerrenderer.func_217764_d();
					// Three model fields are zeroed and func_225597_a_ is called with all-zero
					// inputs, so the arm starts from fixed values instead of the last third-person
					// pose.
					playermodel.field_217112_c = 0.0F;
					playermodel.field_228270_o_ = false;
					playermodel.field_205061_a = 0.0F;
					playermodel.func_225597_a_((AbstractClientPlayerEntity) player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
					arm.field_78795_f = 0.0F;
					arm.field_78806_j = true;
					// The sleeve shows only when that side's sleeve part is enabled for the
					// player; full diamond coating hides it below.
					armwear.field_78806_j = flag ? ((AbstractClientPlayerEntity) player).func_175148_a(PlayerModelPart.RIGHT_SLEEVE) : ((AbstractClientPlayerEntity) player).func_175148_a(PlayerModelPart.LEFT_SLEEVE);
					boolean isAlex = ((AbstractClientPlayerEntity) player).func_175154_l().equals("slim");
					RenderType render_type;
					// Coating order: bubbly, haki black coating, fire logia, ice, lightning, light
					// logia, LIGHT_BLOW, and then diamond. If none of these match, the plain skin
					// is used. Slim skins get the _SLIM variants.
					if (player.func_184216_O().contains("bubbly_coating")) {
						render_type = isAlex ? RenderType.func_228644_e_(BubblyCoatingLayer.ALEX_TEXTURE) : RenderType.func_228644_e_(BubblyCoatingLayer.STEVE_TEXTURE);
					} else if (player.func_184216_O().contains("black_coating") || player.func_184216_O().contains("full_black_coating")) {
						render_type = RenderType.func_228644_e_(RenderHelper.getArmamentHakiVariation(player, player.func_200600_R()));
					} else {
						// Logia
						if (AbilityHelper.isInLogiaForm(player) == AllDevilFruits.MERA_MERA_NO_MI) {
							render_type = isAlex ? RenderType.func_228644_e_(DevilFruitsLayer.FIRE_TEXTURE_SLIM) : RenderType.func_228644_e_(DevilFruitsLayer.FIRE_TEXTURE);
						} else if (AbilityHelper.isInLogiaForm(player) == AllDevilFruits.HIE_HIE_NO_MI || AbilityHelper.isAbilityOn(player, AllAbilities.ICE_TOUCH)) {
							render_type = isAlex ? RenderType.func_228644_e_(DevilFruitsLayer.ICE_TEXTURE_SLIM) : RenderType.func_228644_e_(DevilFruitsLayer.ICE_TEXTURE);
						} else if (AbilityHelper.isInLogiaForm(player) == AllDevilFruits.GORO_GORO_NO_MI || AbilityHelper.isAbilityOn(player, AllAbilities.VARI)) {
							render_type = isAlex ? RenderType.func_228644_e_(DevilFruitsLayer.LIGHTNING_TEXTURE_SLIM) : RenderType.func_228644_e_(DevilFruitsLayer.LIGHTNING_TEXTURE);
						} else if (AbilityHelper.isInLogiaForm(player) == AllDevilFruits.PIKA_PIKA_NO_MI) {
							render_type = isAlex ? RenderType.func_228644_e_(DevilFruitsLayer.LIGHT_TEXTURE_SLIM) : RenderType.func_228644_e_(DevilFruitsLayer.LIGHT_TEXTURE);
						} else if (AbilityHelper.isAbilityOn(player, AllAbilities.LIGHT_BLOW)) {
							render_type = isAlex ? RenderType.func_228644_e_(DevilFruitsLayer.LIGHT_FISTS_TEXTURE_SLIM) : RenderType.func_228644_e_(DevilFruitsLayer.LIGHT_FISTS_TEXTURE);
						} else if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_PARTIAL_COATING)) {
							render_type = isAlex ? RenderType.func_228644_e_(DevilFruitsLayer.DIAMOND_COATING_TEXTURE_SLIM) : RenderType.func_228644_e_(DevilFruitsLayer.DIAMOND_COATING_TEXTURE);
							if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)) {
								armwear.field_78806_j = false;
							}
						} else {
							render_type = RenderType.func_228634_a_(((AbstractClientPlayerEntity) player).func_110306_p());
						}
					}
					float r = 1.0F;
					float v = 1.0F;
					float b = 1.0F;
					float a = 1.0F;
					int packedInLightArm = combinedLightIn;
					int packedInLightArmwear = combinedLightIn;
					// The light, lightning and FIRE_FORM cases replace the arm's light with a
					// fixed packed value. The sleeve's skin pass keeps the event's light, but its
					// coating pass uses the arm value.
					if (AbilityHelper.isInLogiaForm(player) == AllDevilFruits.PIKA_PIKA_NO_MI || AbilityHelper.isAbilityOn(player, AllAbilities.LIGHT_BLOW) || AbilityHelper.isInLogiaForm(player) == AllDevilFruits.GORO_GORO_NO_MI || AbilityHelper.isAbilityOn(player, AllAbilities.VARI) || AbilityHelper.isAbilityOn(player, AllAbilities.FIRE_FORM)) {
						packedInLightArm = 13631728;
					}
					// The arm is drawn twice, first with the skin and then with the coating type,
					// so the coating lies over the skin. The sleeve is then drawn the same way,
					// with a different skin render type.
					arm.func_228309_a_(event.getMatrixStack(), bufferIn.getBuffer(RenderType.func_228634_a_(((AbstractClientPlayerEntity) player).func_110306_p())), packedInLightArm, OverlayTexture.field_229196_a_, r, v, b, a);

					arm.func_228309_a_(event.getMatrixStack(), bufferIn.getBuffer(render_type), packedInLightArm, OverlayTexture.field_229196_a_, r, v, b, a);
					armwear.field_78795_f = 0.0F;

					armwear.func_228309_a_(event.getMatrixStack(), bufferIn.getBuffer(RenderType.func_228644_e_(((AbstractClientPlayerEntity) player).func_110306_p())), packedInLightArmwear, OverlayTexture.field_229196_a_, r, v, b, a);
					armwear.func_228309_a_(event.getMatrixStack(), bufferIn.getBuffer(render_type), packedInLightArm, OverlayTexture.field_229196_a_, r, v, b, a);

					// The vanilla hand is cancelled, and then the stack pushed at the start of
					// this branch is popped.
					event.setCanceled(true);
					event.getMatrixStack().func_227865_b_();
				}

			} else if (event.getItemStack().func_77973_b() instanceof FilledMapItem && AbilityHelper.isTransformed(Minecraft.func_71410_x().field_71439_g)) {
				// A transformed player holding a filled map in the main hand, with an empty off
				// hand, gets the two-handed map view. Otherwise the map is drawn at the side: the
				// main arm's side for the main hand, and the opposite side from func_188468_a for
				// the off hand. Both cases cancel the event.
				if (event.getHand() == Hand.MAIN_HAND && Minecraft.func_71410_x().field_71439_g.func_184592_cb().func_190926_b()) {
					RenderHelper.renderMapFirstPerson(event.getMatrixStack(), event.getBuffers(), event.getLight(), event.getInterpolatedPitch(), event.getEquipProgress(), event.getSwingProgress());
				} else {
					event.getMatrixStack().func_227860_a_();
					boolean flag = event.getHand() == Hand.MAIN_HAND;
					HandSide handside = flag ? Minecraft.func_71410_x().field_71439_g.func_184591_cq() : Minecraft.func_71410_x().field_71439_g.func_184591_cq().func_188468_a();
					RenderHelper.renderMapFirstPersonSide(event.getMatrixStack(), event.getBuffers(), event.getLight(), event.getEquipProgress(), handside, event.getSwingProgress(), event.getItemStack());
					event.getMatrixStack().func_227865_b_();
				}
				event.setCanceled(true);
			} else if (AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.hybrid_triceratops_entity.get()) && event.getHand() == Hand.OFF_HAND && !(Minecraft.func_71410_x().field_71439_g.func_184614_ca().func_190926_b())) {
				if (userPowers.shouldSneakAnimationStart()) {
					event.setCanceled(true);
				}
			} else if (AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.hybrid_triceratops_entity.get()) && event.getHand() == Hand.OFF_HAND) {
				IUserPowers userPower = UserPowersProvider.getUserPowers((Minecraft.func_71410_x().field_71439_g));
				IClientData clientData = ClientDataProvider.getClientData((Minecraft.func_71410_x().field_71439_g));
				// With an empty main hand, the off-hand event draws the triceratops in full first
				// person when the sneak flag is set. This uses the same slot-0 cache rules, and
				// the hand is cancelled.
				if (userPower.shouldSneakAnimationStart()) {
					EntityType<?> transformation_type = EntitiesInit.hybrid_triceratops_entity.get();
					if ((clientData.getZoanEntity(0) == null) || (clientData.getZoanRenderer(0) == null) || (clientData.getZoanEntity(0) != null) && (clientData.getZoanEntity(0).func_200600_R() != transformation_type)) {
						clientData.setZoanEntity((ZoanEntity) transformation_type.func_200721_a(Minecraft.func_71410_x().field_71441_e), Minecraft.func_71410_x().field_71439_g, 0);
						clientData.setZoanRenderer((ZoanRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(clientData.getZoanEntity(0)), 0);
					}
					GeoEntityRenderer<ZoanEntity> renderer = clientData.getZoanRenderer(0);
					ZoanEntity transformationEntity = clientData.getZoanEntity(0);
					event.getMatrixStack().func_227860_a_();
					event.getMatrixStack().func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180));
					transformationEntity.setRenderingFirstPerson(true);
					transformationEntity.firstPersonRotations(event.getMatrixStack());
					renderer.render(transformationEntity, Minecraft.func_71410_x().field_71439_g.field_70177_z, Minecraft.func_71410_x().func_184121_ak(), event.getMatrixStack(), event.getBuffers(), event.getLight());
					transformationEntity.setRenderingFirstPerson(false);
					event.getMatrixStack().func_227865_b_();
					event.setCanceled(true);
				}

			}

		}
	}

	/**
	 * Adds one line to tooltips. Ability items show their description when Screen.func_231173_s_
	 * is true, and the PRESS_SHIFT_DESC text otherwise. MesHeart items use RenderHelper's text.
	 * Ice statues name their entity type.
	 */
	@SubscribeEvent
	public static void onItemTooltipEvent(final ItemTooltipEvent event) {
		if (event.getItemStack().func_77973_b() instanceof AbilityItem) {
			ITextComponent ability_text = Screen.func_231173_s_() ? new StringTextComponent(((AbilityItem) event.getItemStack().func_77973_b()).description.getLocalizedText()) : AllLocalizedTexts.PRESS_SHIFT_DESC.getLocalizedTextComponent();
			event.getToolTip().add(ability_text);
		} else if (event.getItemStack().func_77973_b() instanceof MesHeart) {
			ITextComponent text = RenderHelper.getMesHeartToolTipText(event.getItemStack(), event.getEntity().field_70170_p);
			event.getToolTip().add(text);
		} else if (event.getItemStack().func_77973_b() instanceof IceStatueItem) {
			// A statue tooltip is added only when the tag holds "statue_data"; the type is read
			// from its "entity_type" compound and its name is appended to STATUE_OF_WHAT.
			CompoundNBT tag = event.getItemStack().func_196082_o();
			if (tag.func_74764_b("statue_data")) {
				EntityType<?> type = NBTHelper.readEntityType(tag.func_74775_l("statue_data").func_74775_l("entity_type"));
				ITextComponent text = new StringTextComponent(AllLocalizedTexts.STATUE_OF_WHAT.getLocalizedTextComponent().getString() + type.func_212546_e().getString());
				event.getToolTip().add(text);
			}

		}
	}

	/**
	 * Outlines every block picked as a Shambles target, across all 18 slots. The vanilla highlight
	 * is not cancelled, so both show.
	 */
	@SubscribeEvent
	public static void onDrawHighlightEvent(final DrawHighlightEvent event) {
		List<Vector3d> poses = NonNullList.func_191196_a();
		IAbilityList abilityList = AbilityListProvider.getAbilityList(Minecraft.func_71410_x().field_71439_g);
		// Each Shambles slot can give up to two positions, one for each of target1 and target2. A
		// target counts only when its type string equals type_block, and its position is read from
		// the compound stored under the type_block key.
		for (int i = 0; i < 18; i++) {
			if (abilityList.isAbility(i)) {
				ItemStack abilityStack = abilityList.getAbilityStack(i);
				AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);
				if (ability == AllAbilities.SHAMBLES) {
					CompoundNBT tags = abilityStack.func_196082_o();
					if (tags.func_74764_b(Shambles.target1) && tags.func_74775_l(Shambles.target1).func_74779_i(Shambles.type).equals(Shambles.type_block)) {
						BlockPos pos = NBTUtil.func_186861_c(tags.func_74775_l(Shambles.target1).func_74775_l(Shambles.type_block));
						poses.add(new Vector3d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
					}
					if (tags.func_74764_b(Shambles.target2) && tags.func_74775_l(Shambles.target2).func_74779_i(Shambles.type).equals(Shambles.type_block)) {
						BlockPos pos = NBTUtil.func_186861_c(tags.func_74775_l(Shambles.target2).func_74775_l(Shambles.type_block));
						poses.add(new Vector3d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
					}
				}
			}
		}
		// Returns early when no block targets are found, so the camera lookup and stack pushes are
		// skipped.
		if (poses.isEmpty()) {
			return;
		}
		// Each box is drawn in world space by moving the stack back by the camera position. It
		// spans the block from pos to pos+1 on every axis, with the four float arguments 0, 0.8,
		// 0.75 and 1.
		for (Vector3d pos : poses) {
			final Vector3d projectedView = event.getInfo().func_216785_c();
			event.getMatrix().func_227860_a_();
			event.getMatrix().func_227861_a_(-projectedView.field_72450_a, -projectedView.field_72448_b, -projectedView.field_72449_c);

			WorldRenderer.func_228430_a_(event.getMatrix(), event.getBuffers().getBuffer(RenderType.func_228659_m_()), new AxisAlignedBB(pos.func_72441_c(0.0D, 0.0D, 0.0D), pos.func_72441_c(1.0D, 1.0D, 1.0D)), 0.0F, 0.8F, 0.75F, 1.0F);
			event.getMatrix().func_227865_b_();
		}
	}

	@SubscribeEvent
	public static void onFogDensityRender(final EntityViewRenderEvent.FogDensity event) {
	}

	/**
	 * During full diamond coating, fog colour becomes 73/255, 248/255, 255/255 (about 0.29, 0.97,
	 * 1.0). It applies only when the camera's entity is living, but the coating itself is checked
	 * on the local player.
	 */
	@SubscribeEvent
	public static void onFogColorRender(final EntityViewRenderEvent.FogColors event) {
		ActiveRenderInfo activeRenderInfoIn = event.getRenderer().func_215316_n();
		// The camera entity check means a non-living camera keeps the normal fog colour even while
		// the coating is on.
		if (activeRenderInfoIn.func_216773_g() instanceof LivingEntity) {
			if (AbilityHelper.isAbilityOn(Minecraft.func_71410_x().field_71439_g, AllAbilities.DIAMOND_FULL_COATING)) {
				event.setRed((float) (73 / 255D));
				event.setGreen((float) (248 / 255D));
				event.setBlue((float) (255 / 255D));
			}
		}
	}

	/**
	 * Subscribes to the base view event, so it runs for every EntityViewRenderEvent subtype Forge
	 * fires. During full diamond coating, with a living camera entity, it sets the fog range each
	 * time.
	 */
	@SubscribeEvent
	public static void onEntityViewRenderEvent(final EntityViewRenderEvent event) {
		ActiveRenderInfo activeRenderInfoIn = event.getRenderer().func_215316_n();
		if (activeRenderInfoIn.func_216773_g() instanceof LivingEntity) {
			if (AbilityHelper.isAbilityOn(Minecraft.func_71410_x().field_71439_g, AllAbilities.DIAMOND_FULL_COATING)) {
				FogRenderer.FogType fogTypeIn = FogRenderer.FogType.FOG_SKY;
				float farPlaneDistance = 100000;
				// f comes from MathHelper.func_219799_g with min(1, 100000/20) = 1, the renderer's
				// func_205001_m value, and 5.
				float f = MathHelper.func_219799_g(Math.min(1.0F, farPlaneDistance / 20.0F), event.getRenderer().func_205001_m(), 5.0F);
				float f2;
				float f3;
				if (fogTypeIn == FogRenderer.FogType.FOG_SKY) {
					f2 = 0.0F;
					f3 = f * 0.8F;
				} else {
					f2 = f * 0.25F;
					f3 = f;
				}
				// With the sky fog type chosen above, fog starts at 0 and ends at 0.8*f.
				RenderSystem.fogStart(f2);
				RenderSystem.fogEnd(f3);
				RenderSystem.setupNvFogDistance();
			}
		}
	}

}
