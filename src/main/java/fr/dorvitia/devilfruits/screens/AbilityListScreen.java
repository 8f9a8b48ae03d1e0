/*
 * Client-side container screen with two pages: page 0 shows the player's eaten devil fruits one at
 * a time, with level, experience bar and a scroller, and page 1 shows willpower and haki
 * categories with levels and experience. The page field drives everything: the tab buttons switch
 * it, func_230450_a_ picks the texture and draw helper from it, haki tooltips only appear when it
 * is 1, and scrolling only reacts when it is 0. Both pages share the container's slots, moving
 * them to x -1000 on page 1 and restoring saved positions on page 0. Scroll positions in the 0 to
 * 1 range go to the server through AbilityListScrollClientPacket, and func_231175_as__ sends -1.
 */
package fr.dorvitia.devilfruits.screens;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.containers.AbilityListContainer;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.client.AbilityListScrollClientPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.client.gui.GuiUtils;
import net.minecraftforge.registries.ForgeRegistries;

public class AbilityListScreen extends ContainerScreen<AbilityListContainer> {
	
	
	/**
	 * Main-page sheet drawn as 256x256: the panel, the two arrow buttons at v 189, the 5-pixel
	 * experience fill at v 184 and the haki block buttons at v 215 all come from it.
	 */
	private static final ResourceLocation DEFAULT_TAB_TEXTURE = new ResourceLocation("devilfruits", "textures/gui/ability_list_tab.png");
	
	/**
	 * A single-argument ResourceLocation uses the default minecraft namespace, so the scroller
	 * thumb comes from the game's creative tabs sheet, at u 232, or u 244 while dragging.
	 */
	private static final ResourceLocation SCROLL = new ResourceLocation("textures/gui/container/creative_inventory/tabs.png");
	
	public static final ResourceLocation HAKI_TAB = new ResourceLocation("devilfruits", "textures/gui/haki_tab.png");
	/**
	 * Drawn as a 120x120 sheet of 40-pixel icons, picked by column getSecondIndex() and row
	 * getFirstIndex().
	 */
	private static final ResourceLocation HAKI_ICONS = new ResourceLocation("devilfruits", "textures/gui/haki_icons.png");
	
	/**
	 * 0 for the devil fruit page, 1 for the haki page; only the two tab buttons change it.
	 */
	private int page;
	/**
	 * Slot passed to getEatenFruit on page 0; the arrow buttons cycle it through 0..last_index.
	 */
	private int devil_fruit_index;
	/**
	 * Highest eaten-fruit slot that is not NONE, found once in the constructor; stays 0 when no
	 * fruit or only slot 0 is eaten.
	 */
	private int last_index;

	
	// for scrolling
	private float currentScroll;
   	/**
   	 * Scroll value before the latest drag step, used only to measure how far that step moved.
   	 */
   	private float previousScroll;
   	/**
   	 * Drag movement summed since the last packet; above 0.2 a packet is sent and it resets, so a
   	 * drag sends about one packet per fifth of the track instead of one per mouse event.
   	 */
   	private float scrollCount;
   	/**
   	 * Set when button 0 is pressed on the thumb and cleared when button 0 is released; drags move
   	 * the scroller only while it is true.
   	 */
   	private boolean isScrolling;
   	
   	/**
   	 * Original field_75223_e of each slot, indexed by its field_75222_d, so page 0 can undo the
   	 * -1000 shift made on page 1. Every field_75222_d must be below the slot count, since the
   	 * array is sized from it.
   	 */
   	private int[] posesX;
	/**
	 * Index 0 is the next arrow and index 1 the previous arrow, kept so their visibility can be
	 * toggled per page.
	 */
	private Button[] main_buttons;
		
	public AbilityListScreen(AbilityListContainer screenContainer, PlayerInventory inv, ITextComponent titleIn) {
		super(screenContainer, inv, titleIn);
		// field_147003_i and field_147009_r start at 0, while field_146999_f and field_147000_g
		// (205 and 184) are the sizes func_230450_a_ centres on field_230708_k_ and
		// field_230709_l_.
		this.field_147003_i = 0;
		this.field_147009_r = 0;
		this.field_146999_f = 205;
		this.field_147000_g = 184;
		
		// Selected devil fruit and index of the last eaten one
		this.devil_fruit_index = 0;
		this.last_index = 0;

		// Scroller
		this.currentScroll = 0;
		this.previousScroll = 0;
		this.scrollCount = 0;

		// Page
		this.page = 0;
		
		this.main_buttons = new Button[2];

		// Slots' positions for the player inventory page
		this.posesX = new int[screenContainer.field_75151_b.size()];
		for (Slot slot : this.field_147002_h.field_75151_b) {
			posesX[slot.field_75222_d] = slot.field_75223_e;
		}

		IUserPowers user_power = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
		if (user_power.hasDevilFruit()) {
			// Every slot up to MAX_FRUITS is checked rather than stopping at the first NONE, so
			// gaps are skipped: with slots [A, NONE, B], last_index ends at 2.
			for (int i = 0; i < IUserPowers.MAX_FRUITS; i++) {
				last_index = user_power.getEatenFruit(i) != AllDevilFruits.NONE ? i : last_index;
			}
		}
	}

	/**
	 * Builds every widget from field_147003_i and field_147009_r, so positions follow the values
	 * those hold when it runs; the arrows are also kept in main_buttons, the other widgets only in
	 * field_230710_m_.
	 */
	@Override
	protected void func_231160_c_() {
		super.func_231160_c_();
		
		// Next and Previous buttons
		this.main_buttons[0] = new ImageButton(this.field_147003_i + 49, this.field_147009_r + 93, 7, 11, 9, 189, 0, DEFAULT_TAB_TEXTURE, 256, 256, (pressedAction) -> {
			if (this.page == 0) {
				// Wraps forward: with last_index 2, index 2 goes back to 0.
				this.devil_fruit_index = (this.devil_fruit_index + 1) <= last_index ? (this.devil_fruit_index + 1) : 0;
			}
		});

		this.main_buttons[1] = new ImageButton(this.field_147003_i + 4, this.field_147009_r + 93, 7, 11, 0, 189, 0, DEFAULT_TAB_TEXTURE, 256, 256, (pressedAction) -> {
			if (this.page == 0) {
				// Wraps backward: with last_index 2, index 0 jumps to 2.
				this.devil_fruit_index = (this.devil_fruit_index - 1) >= 0 ? (this.devil_fruit_index - 1) : last_index;
			}
		});
		// With one fruit or none there is nothing to cycle, so both arrows start hidden;
		// func_230450_a_ reapplies this on each background pass.
		if (last_index <= 0) {
			main_buttons[0].field_230694_p_ = false;
			main_buttons[1].field_230694_p_ = false;
		} 
		this.field_230710_m_.add(main_buttons[0]);
		this.field_230710_m_.add(main_buttons[1]);
		
		// Enabled Haki menu, Disabled Haki menu
		this.field_230710_m_.add(new ImageButton(this.field_147003_i + 176, this.field_147009_r + 29, 26, 28, 206, 29, 0, DEFAULT_TAB_TEXTURE, 256, 256, (pressedAction) -> {
			if (this.page == 0) {
				this.page = 1;
			}
		}, (button, matrixStack, mouseX, mouseY) -> {
			List<ITextComponent> list = NonNullList.func_191196_a();
			list.add(AllLocalizedTexts.HAKI_SCREEN_TITLE.getLocalizedTextComponent());
			GuiUtils.drawHoveringText(matrixStack, list, mouseX, mouseY, field_230708_k_, field_230709_l_, -1, field_230712_o_);
		}, StringTextComponent.field_240750_d_));

		// The tab at the panel's top edge switches back to page 0.
		this.field_230710_m_.add(new ImageButton(this.field_147003_i + 176, this.field_147009_r, 26, 28, 206, 29, 0, DEFAULT_TAB_TEXTURE, 256, 256, (pressedAction) -> {
			if (this.page == 1) {
				this.page = 0;
			}
		}, (button, matrixStack, mouseX, mouseY) -> {
			List<ITextComponent> list = NonNullList.func_191196_a();
			list.add(AllLocalizedTexts.ABILITY_LIST_TITLE.getLocalizedTextComponent());
			GuiUtils.drawHoveringText(matrixStack, list, mouseX, mouseY, field_230708_k_, field_230709_l_, -1, field_230712_o_);
		}, StringTextComponent.field_240750_d_));
		
		// Buttons for the haki sub-categories
		for (final AllHakiCategories categorie : AllHakiCategories.values()) {
			// Only sub-categories that RenderHelper allows for this player get a block and an
			// experience-bar button; top-level categories are drawn only as header strips by
			// drawBackGroundLayerHaki.
			if ((categorie.isSubCategorie()) && RenderHelper.canRenderHakiInMenu(Minecraft.func_71410_x().field_71439_g, categorie)) {
				// Row 0 uses a 46-pixel column pitch from x 27, other rows a 57-pixel pitch from x
				// 44 and 60 pixels per row from y 34, e.g. second index 1 in row 1 sits at (101,
				// 94). The press actions are empty, so these buttons act as hover areas over the
				// blocks drawn there.
				if (categorie.getFirstIndex() == 0) {
			    	// BUTTON FOR HAKI ICONS
					this.field_230710_m_.add(new ImageButton(this.field_147003_i + 27 + 46 * categorie.getSecondIndex(), this.field_147009_r + 34, 34, 34, 0, 215, 0, DEFAULT_TAB_TEXTURE, 256, 256, (pressedAction) -> {
					}, (button, matrixStack, mouseX, mouseY) -> {
						if (this.page == 1 && Minecraft.func_71410_x().field_71439_g != null) {
							IUserPowers userPowers = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
							// Tooltips stay hidden for unlearned haki, matching the level check
							// that keeps its block from being drawn.
							if (userPowers.getHakiLevel(categorie) > 0) {
								List<ITextComponent> list = NonNullList.func_191196_a();
								list.add(AllLocalizedTexts.getHakiCategory(categorie).getLocalizedTextComponent());
								GuiUtils.drawHoveringText(matrixStack, list, mouseX, mouseY, field_230708_k_, field_230709_l_, -1, field_230712_o_);
							}
						}
					}, StringTextComponent.field_240750_d_));
					// EXP BAR
					this.field_230710_m_.add(new ImageButton(this.field_147003_i + 27 + 1 + 46 * categorie.getSecondIndex(), this.field_147009_r + 34 + 36, 32, 5, 0, 215, 0, DEFAULT_TAB_TEXTURE, 256, 256, (pressedAction) -> {
					}, (button, matrixStack, mouseX, mouseY) -> {
						// Hover area over the 32x5 bar, 1 pixel right of and 36 below its block;
						// it lists the level and raw experience, on page 1 only.
						if (this.page == 1 && Minecraft.func_71410_x().field_71439_g != null) {
							IUserPowers userPowers = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
							if (userPowers.getHakiLevel(categorie) > 0) {
								List<ITextComponent> list = NonNullList.func_191196_a();
								list.add(new StringTextComponent(AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + userPowers.getHakiLevel(categorie)));
								list.add(new StringTextComponent(AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :" + userPowers.getHakiExp(categorie)));
								GuiUtils.drawHoveringText(matrixStack, list, mouseX, mouseY, field_230708_k_, field_230709_l_, -1, field_230712_o_);
							}
						}
					}, StringTextComponent.field_240750_d_));
				} else {
					// BUTTON FOR HAKI ICONS
					this.field_230710_m_.add(new ImageButton(this.field_147003_i + 44 + 57 * categorie.getSecondIndex(), this.field_147009_r + 34 + 60 * categorie.getFirstIndex(), 34, 34, 0, 215, 0, DEFAULT_TAB_TEXTURE, 256, 256, (pressedAction) -> {
					}, (button, matrixStack, mouseX, mouseY) -> {
						if (this.page == 1 && Minecraft.func_71410_x().field_71439_g != null) {
							IUserPowers userPowers = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
							if (userPowers.getHakiLevel(categorie) > 0) {
								List<ITextComponent> list = NonNullList.func_191196_a();
								list.add(AllLocalizedTexts.getHakiCategory(categorie).getLocalizedTextComponent());
								GuiUtils.drawHoveringText(matrixStack, list, mouseX, mouseY, field_230708_k_, field_230709_l_, -1, field_230712_o_);
							}
						}
					}, StringTextComponent.field_240750_d_));
					// EXP BAR
					this.field_230710_m_.add(new ImageButton(this.field_147003_i + 44 + 1 + 57 * categorie.getSecondIndex(), this.field_147009_r + 34 + 36 + 60 * categorie.getFirstIndex(), 32, 5, 0, 215, 0, DEFAULT_TAB_TEXTURE, 256, 256, (pressedAction) -> {

					}, (button, matrixStack, mouseX, mouseY) -> {
						if (this.page == 1 && Minecraft.func_71410_x().field_71439_g != null) {
							IUserPowers userPowers = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
							if (userPowers.getHakiLevel(categorie) > 0) {
								List<ITextComponent> list = NonNullList.func_191196_a();
								list.add(new StringTextComponent(AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + userPowers.getHakiLevel(categorie)));
								list.add(new StringTextComponent(AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :" + userPowers.getHakiExp(categorie)));
								GuiUtils.drawHoveringText(matrixStack, list, mouseX, mouseY, field_230708_k_, field_230709_l_, -1, field_230712_o_);
							}
						}
					}, StringTextComponent.field_240750_d_));
				}
			}
		}
		
		// Willpower bar
		this.field_230710_m_.add(new ImageButton(this.field_147003_i - 9, this.field_147009_r + 6, 14, 90, 206, 0, 0, DEFAULT_TAB_TEXTURE, 256, 256, (pressedAction) -> {
		}, (button, matrixStack, mouseX, mouseY) -> {
			// Unlike the haki tooltips, this one has no level check, so on page 1 it shows for
			// every player.
			if (this.page == 1 && Minecraft.func_71410_x().field_71439_g != null) {
				IUserPowers userPowers = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
				List<ITextComponent> list = NonNullList.func_191196_a();
				list.add(new StringTextComponent(AllLocalizedTexts.WILLPOWER_BAR.getLocalizedText() + " :" + userPowers.getWillpower()));
				GuiUtils.drawHoveringText(matrixStack, list, mouseX, mouseY, field_230708_k_, field_230709_l_, -1, field_230712_o_);
			}
		}, StringTextComponent.field_240750_d_));

	}
	
	@Override
	public void func_231175_as__() {
		super.func_231175_as__();
		// Sends -1.0F after the superclass call, outside the 0 to 1 range that every other scroll
		// packet in this screen is clamped to.
		DevilFruitsNetwork.CHANNEL.sendToServer(new AbilityListScrollClientPacket(-1.0F));
	}

	/**
	 * Works in panel-local coordinates, because func_230450_a_ translates by field_147003_i and
	 * field_147009_r before calling it.
	 */
	protected void drawBackGroundLayerMain(MatrixStack matrixStack, int x, int y) {
		// Set slots to their initial position to avoid forbidden render
		for (Slot slot : this.field_147002_h.field_75151_b) {
			// Undoes the -1000 shift made by drawBackGroundLayerHaki after a page switch.
			slot.field_75223_e = posesX[slot.field_75222_d];
		}
					
		// Translation
		int hotbar_y = 127;
		this.field_230712_o_.func_238421_b_(matrixStack, AllLocalizedTexts.ABILITY_LIST_TITLE.getLocalizedTextComponent().getString(), (float) this.field_238742_p_, (float) this.field_238743_q_, 4210752);
		this.field_230712_o_.func_238421_b_(matrixStack, AllLocalizedTexts.HOTBAR_TITLE.getLocalizedTextComponent().getString(), (float) this.field_238742_p_, (float) hotbar_y, 4210752);
		
		// rendering of item in the screen
		IUserPowers user_power = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
		if (user_power.hasDevilFruit()) {
			AllDevilFruits fruit = user_power.getEatenFruit(devil_fruit_index);
			int level = user_power.getDevilFruitLevel(Minecraft.func_71410_x().field_71439_g, fruit);
			// Bar at (77, 104), 81 pixels long; the level text sits above it at (83, 89).
			this.renderExpBar(matrixStack, user_power.getDevilFruitExperienceBarFilling(Minecraft.func_71410_x().field_71439_g, fruit), 77, 104, 81);
			this.field_230712_o_.func_238421_b_(matrixStack, AllLocalizedTexts.LEVEL_TITLE.getLocalizedTextComponent().getString() + String.valueOf(level),  76 + 7, 81 + 8, 4210752);
			// Render item
			ItemStack stack = ForgeRegistries.ITEMS.getValue(new ResourceLocation("devilfruits", fruit.getRegistryName())).func_190903_i();
			RenderSystem.pushMatrix();
			// At 2x scale the item drawn at (7, 41) lands at (14, 82) in panel coordinates;
			// popMatrix keeps the scale from reaching the scroller below.
			RenderSystem.scalef(2f, 2f, 1f);
			field_230707_j_.func_175042_a(stack, 7, 41);
			RenderSystem.popMatrix();
		}
		
		// Scroller
		this.field_230706_i_.func_110434_K().func_110577_a(SCROLL);
		// Thumb top moves from y 18 at scroll 0 to y 55 at scroll 1; e.g. 0.5 gives 18 + 18 = 36
		// after the int cast. func_195376_a hit-tests this same rectangle.
		this.func_238474_b_(matrixStack, 155, 18 + (int) (37 * currentScroll), 232 + (this.isScrolling ? 12 : 0), 0, 12, 15);
	}
	
	protected void drawBackGroundLayerHaki(MatrixStack matrixStack, int x, int y) {
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);

		// Translation
		this.field_230712_o_.func_238421_b_(matrixStack, AllLocalizedTexts.HAKI_SCREEN_TITLE.getLocalizedTextComponent().getString(), this.field_238742_p_ + 15, 6, 4210752);
			
		// Set slots to -1000 to ignore them
		for (Slot slot : this.field_147002_h.field_75151_b) {
			slot.field_75223_e = -1000;
		}
		
		// Willpower bar
				this.field_230706_i_.func_110434_K().func_110577_a(HAKI_TAB);
				RenderSystem.pushMatrix();
				// Empty frame first, then the fill from the same texture at u 242.
				this.func_238464_a_(matrixStack, -13, 0, 0, 223, 0, 18, 102, 256, 256);
				// Fill fraction: 30 of 60 willpower gives 0.5, so the fill is 45 of 90 pixels
				// tall.
				float part = ((float) userPowers.getWillpower() / (float) userPowers.getMaxWillpower());	
				if (part > 0) {
					// A 180-degree turn maps (x, y) to (-x, -y), so a fill drawn down from (-5,
					// -96) lands between y 96 minus its height and 96, rising from the bottom of
					// the frame.
					RenderSystem.rotatef(180F, 0, 0, 1);
					this.func_238464_a_(matrixStack, -5, -96, 0, 242, 6, 14, (int) (90 * part), 256, 256);
				}
				RenderSystem.popMatrix();
	
				// Each category is visited; learned ones that RenderHelper allows are drawn,
				// sub-categories as blocks with bars and the rest as header strips showing their
				// level.
				for (AllHakiCategories haki : AllHakiCategories.values()) {
					int level = userPowers.getHakiLevel(haki);
					// Blocks
					if ((level > 0) && RenderHelper.canRenderHakiInMenu(Minecraft.func_71410_x().field_71439_g, haki)) {
						this.field_230706_i_.func_110434_K().func_110577_a(HAKI_TAB);
						if (haki.isSubCategorie()) {
							if (haki.getFirstIndex() == 0) {
								this.func_238464_a_(matrixStack, 27 + 46 * haki.getSecondIndex(), 34, 0, 0, 202, 34, 40, 256, 256);
								// Bar 1 pixel right of the block at y 69, 32 pixels long, filled
								// from getXpPercentage.
								this.renderExpBar(matrixStack, userPowers.getXpPercentage(haki), 28 + 46 * haki.getSecondIndex(), 69, 32);
							} else {
								this.func_238464_a_(matrixStack, 44 + 57 * haki.getSecondIndex(), 34 + 60 * haki.getFirstIndex(), 0, 0, 202, 34, 40, 256, 256);
								this.renderExpBar(matrixStack, userPowers.getXpPercentage(haki), 45 + 57 * haki.getSecondIndex(), 69 + 60 * haki.getFirstIndex(), 32);
							}
						} else {
							// Header strip 160x13 at y 19 plus 60 per row, just above that row's
							// blocks at y 34 plus 60.
							this.func_238464_a_(matrixStack, 8, 19 + 60 * haki.getFirstIndex(), 0, 40, 205, 160, 13, 256, 256);
							this.field_230712_o_.func_238421_b_(matrixStack, TextFormatting.GOLD + AllLocalizedTexts.getHakiCategory(haki).getLocalizedTextComponent().getString() + " : " + level, 11, 22 + 60*haki.getFirstIndex(), 4210752);
						}

						// Icons
						this.field_230706_i_.func_110434_K().func_110577_a(HAKI_ICONS);
						if (haki.isSubCategorie()) {
							// Push and pop confine the per-row scale to this one icon.
							matrixStack.func_227860_a_();
							switch (haki.getFirstIndex()) {
							case 0:
								// Coordinates are in scaled space: second index 1 gives 93 *
								// 0.79645 ≈ 74, one pixel inside the block at x 73, and y 44
								// becomes about 35, just under the block top at 34.
								matrixStack.func_227862_a_(0.79645F, 0.79645F, 1);
								this.func_238464_a_(matrixStack, 35 + 58 * haki.getSecondIndex(), 44, 0, 0 + haki.getSecondIndex() * 40, 0, 40, 40, 120, 120);
								break;

							case 1:
								// Row 1 uses slightly different factors; 119 * 0.799 ≈ 95 sits one
								// pixel under that row's block top at 94.
								matrixStack.func_227862_a_(0.80245F, 0.799F, 1);
								this.func_238464_a_(matrixStack, 56 + 71 * haki.getSecondIndex(), 119, 0, haki.getSecondIndex() * 40, haki.getFirstIndex() * 40, 40, 40, 120, 120);
								break;
								
							default:
								// Rows beyond 1 reuse the row 1 scale with a fixed y 194, about
								// 155 on screen, one pixel under row 2's block top at 154.
								matrixStack.func_227862_a_(0.80245F, 0.799F, 1);
								this.func_238464_a_(matrixStack, 56 + 71 * haki.getSecondIndex(), 194, 0, haki.getSecondIndex() * 40, haki.getFirstIndex() * 40, 40, 40, 120, 120);
								break;
							}
							matrixStack.func_227865_b_();
						}
					}
				}
	}
		
	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(matrixStack);
		super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
		this.func_230459_a_(matrixStack, mouseX, mouseY);
	}

	@Override
	protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
	}
	
	@Override
	protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int x, int y) {
		
		// Also re-shows the arrows on page 0 when there is more than one fruit and hides them on
		// page 1, since the tab buttons change the page without touching the arrows.
		if (this.page == 0) {
			/// First page, main screen
			if (last_index > 0) {
				main_buttons[0].field_230694_p_ = true;
				main_buttons[1].field_230694_p_ = true;
			}

			this.field_230706_i_.func_110434_K().func_110577_a(DEFAULT_TAB_TEXTURE);
			// Centres the texture: a field_230708_k_ of 427 gives (427 - 205) / 2 = 111.
			int pos_x = (this.field_230708_k_ - this.field_146999_f) / 2;
			int pos_y = (this.field_230709_l_ - this.field_147000_g) / 2;
			this.func_238474_b_(matrixStack, pos_x, pos_y, 0, 0, this.field_146999_f, this.field_147000_g);
			RenderSystem.pushMatrix();
			// Translation lets the helper draw in panel-local coordinates; the matching popMatrix
			// keeps it from leaking into later drawing.
			RenderSystem.translatef(this.field_147003_i, this.field_147009_r, 0.0F);
			RenderSystem.enableRescaleNormal();
			this.drawBackGroundLayerMain(matrixStack, x, y);
			RenderSystem.popMatrix();
		} else if (this.page == 1) {
			main_buttons[0].field_230694_p_ = false;
			main_buttons[1].field_230694_p_ = false;

			this.field_230706_i_.func_110434_K().func_110577_a(HAKI_TAB);
			int pos_x = (this.field_230708_k_ - this.field_146999_f) / 2;
			int pos_y = (this.field_230709_l_ - this.field_147000_g) / 2;
			// The haki texture is drawn 18 pixels taller than the main one.
			this.func_238464_a_(matrixStack, pos_x, pos_y, 0, 0, 0, this.field_146999_f, this.field_147000_g + 18, 256, 256);
			RenderSystem.pushMatrix();
			RenderSystem.translatef(this.field_147003_i, this.field_147009_r, 0.0F);
			RenderSystem.enableRescaleNormal();
			this.drawBackGroundLayerHaki(matrixStack, x, y);
			RenderSystem.popMatrix();
		}

	}
	
	/**
	 * Clamps percent to 0..99 and scales barLength by it: 50 percent of 32 gives 16 pixels, and
	 * 100 gives 31 because of the 99 cap; nothing is drawn at 0 or below. It binds
	 * DEFAULT_TAB_TEXTURE itself, so callers rebind their own texture afterwards, as the haki loop
	 * does before drawing icons.
	 */
	public void renderExpBar(MatrixStack matrixStack, int percent, int x, int y, int barLength) {
		this.field_230706_i_.func_110434_K().func_110577_a(DEFAULT_TAB_TEXTURE);
		float part = (float) MathHelper.func_76125_a(percent, 0, 99) / 100.F;
		if (percent > 0) {
			this.func_238474_b_(matrixStack, x, y, 0, 184, (int)(barLength * part), 5);
		}
	}
	
	@Override
	public boolean func_231044_a_(double mouseX, double mouseY, int button) {
		// Buttons are added directly to the button list, so presses are dispatched here
		for (int i = 0; i < this.field_230710_m_.size(); i++) {
			if (this.field_230710_m_.get(i) instanceof Button) {
				Button actual_button = (Button) this.field_230710_m_.get(i);
				if (actual_button.func_230449_g_()) {
					actual_button.func_230930_b_();
				}
			}
		}
		if (button == 0) {
			// Only button 0 can start a drag; func_231048_c_ clears the flag for the same button.
			this.isScrolling = func_195376_a(mouseX, mouseY);
		}
		return super.func_231044_a_(mouseX, mouseY, button);
	}
	
	/**
	 * Same 12x15 rectangle the thumb is drawn at, shifted by field_147003_i and field_147009_r;
	 * the top-left edges are inclusive and the far edges exclusive.
	 */
	protected boolean func_195376_a(double x, double y) {
		int left_corner_x = this.field_147003_i + 155;
		int left_corner_y = this.field_147009_r + 18 + (int) (37 * currentScroll);
		int width = 12;
		int height = 15;

		return x >= (double) (left_corner_x) && y >= (double) (left_corner_y) && x < (double) (left_corner_x + width) && y < (double) (left_corner_y + height);
	}
	
	@Override
	public boolean func_231043_a_(double x, double y, double delta) {
		// Only page 0 takes the delta: each notch moves a quarter of the track, so four notches go
		// from top to bottom, and a positive delta moves up. The value is sent on every notch,
		// even when clamping leaves it unchanged.
		if (this.page == 0) {
			int i = 4;
			float offset = 0.0F;
			if (delta > 0.0D) {
				offset = (-1.0F / (float) i);
			} else if (delta < 0.0D) {
				offset = (1.0F / (float) i);
			}
			currentScroll += offset;
			currentScroll = MathHelper.func_76131_a(currentScroll, 0.0F, 1.0F);
			DevilFruitsNetwork.CHANNEL.sendToServer(new AbilityListScrollClientPacket(currentScroll));
			return true;
		} else {
			return super.func_231043_a_(x, y, delta);
		}
	}
	
	@Override
	public boolean func_231045_a_(double x, double y, int mouseButton, double dragX, double dragY) {
		if (this.isScrolling && (this.page == 0)) {
			this.previousScroll = this.currentScroll;
			int i = this.field_147009_r + 18;
			int j = i + 50;

			// i and j span 50 pixels from the track top; subtracting 7.5, half the 15-pixel thumb,
			// centres the thumb on the cursor, and 35 = 50 - 15 is the travel. E.g. y = i + 25
			// gives 17.5 / 35 = 0.5.
			this.currentScroll = ((float) y - (float) i - 7.5F) / ((float) (j - i) - 15.0F);
			this.currentScroll = MathHelper.func_76131_a(this.currentScroll, 0.0F, 1.0F);
			this.scrollCount += Math.abs(this.currentScroll - this.previousScroll);
			if (this.scrollCount > 0.2F) {
				DevilFruitsNetwork.CHANNEL.sendToServer(new AbilityListScrollClientPacket(this.currentScroll));
				this.scrollCount = 0.0F;
			}

			return true;
		} else {
			return super.func_231045_a_(x, y, mouseButton, dragX, dragY);
		}
	}
	
	@Override
	public boolean func_231048_c_(double mouseX, double mouseY, int button) {
		if (button == 0) {
			this.isScrolling = false;
		}
		return super.func_231048_c_(mouseX, mouseY, button);
	}
}
