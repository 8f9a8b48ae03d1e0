/*
 * Draws the solar forge container screen in one of three layouts, chosen on every draw from the
 * tile entity's current screen value: a modeling table input view, a modeling output view, or a
 * main view with a smelting arrow plus tank and temperature readouts. The background method binds
 * the matching texture and sets the drawn size. The foreground method moves the title and
 * inventory labels to fit the layout, so both methods must branch on the same screen value to stay
 * aligned.
 */
package fr.dorvitia.devilfruits.screens;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.containers.SolarForgeContainer;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeMainBlockTileEntity;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class SolarForgeScreen extends ContainerScreen<SolarForgeContainer> {

    private static final ResourceLocation MAIN_TEXTURE = new ResourceLocation("devilfruits", "textures/gui/solar_forge/solar_forge_main.png");
    private static final ResourceLocation INPUT_TEXTURE = new ResourceLocation("devilfruits", "textures/gui/solar_forge/solar_forge_input.png");
    private static final ResourceLocation OUTPUT_TEXTURE = new ResourceLocation("devilfruits", "textures/gui/solar_forge/solar_forge_output.png");

    public SolarForgeScreen(SolarForgeContainer screenContainer, PlayerInventory inv, ITextComponent titleIn) {
        super(screenContainer, inv, titleIn);
        // Both fields are pinned to 0 and every blit below starts from them, so all three layouts
        // draw from the same fixed corner.
        field_147003_i = 0;
        field_147009_r = 0;

        // These are only starting label positions; the foreground method overwrites them on every
        // draw according to the active layout.
        field_238742_p_ = 50;
        field_238743_q_ = 7;
        field_238745_s_ = 104;
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int x, int y) {
        // Opened here and closed by the matching call at the end of the method, so all texture
        // draws stay inside one matrix-stack entry.
        matrixStack.func_227860_a_();

        if (field_147002_h.getTileEntity().getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MODELING_TABLE) {
            field_230706_i_.func_110434_K().func_110577_a(INPUT_TEXTURE);

            // The size fields are reassigned before each blit because the textures differ
            // (176x197, 176x166, 290x166) and the fields are passed as the blit's width and
            // height.
            field_146999_f = 176;
            field_147000_g = 197;
            func_238474_b_(matrixStack, field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
        } else if (field_147002_h.getTileEntity().getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MODELING_OUTPUT) {
            field_230706_i_.func_110434_K().func_110577_a(OUTPUT_TEXTURE);

            field_146999_f = 176;
            field_147000_g = 166;
            func_238474_b_(matrixStack, field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
        } else {
            field_230706_i_.func_110434_K().func_110577_a(MAIN_TEXTURE);

            field_146999_f = 290;
            field_147000_g = 166;
            // This overload is given the sheet size 512 by 256 explicitly so the 290-wide view
            // fits; the arrow below is cut from the same sheet at u=290, with its width from
            // getSmeltProgressionScaled and a fixed height of 16.
            AbstractGui.func_238463_a_(matrixStack, field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g, 512, 256);

            //Furnace progression arrow
            AbstractGui.func_238463_a_(matrixStack, field_147003_i + 208, field_147009_r + 35, 290, 0, field_147002_h.getSmeltProgressionScaled(), 16, 512, 256);
        }

        matrixStack.func_227865_b_();
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int x, int y) {
        if (field_147002_h.getTileEntity().getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MODELING_TABLE) {
            field_238742_p_ = 42;
            field_238743_q_ = 6;
            field_238744_r_ = 8;
            field_238745_s_ = 104;
        } else if (field_147002_h.getTileEntity().getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MODELING_OUTPUT) {
            field_238742_p_ = 42;
            field_238743_q_ = 6;
            field_238744_r_ = 8;
            field_238745_s_ = 74;
        } else {
            // The main view moves the inventory label far right to x=210 and adds two status lines
            // at y=20 and y=30 under the title.
            field_238742_p_ = 18;
            field_238743_q_ = 6;
            field_238744_r_ = 210;
            field_238745_s_ = 73;

            field_230712_o_.func_243248_b(matrixStack, new StringTextComponent(AllLocalizedTexts.TANK.getLocalizedText() + " : " + field_147002_h.getTileEntity().fluidTank.getFluidAmount() + " mB"), 6, 20, 4210752);
            field_230712_o_.func_243248_b(matrixStack, new StringTextComponent(AllLocalizedTexts.TEMPERATURE.getLocalizedText() + " : " + field_147002_h.getTileEntity().actualTemperature + "\u00b0C"), 6, 30, 4210752);
        }
        // Both labels are drawn last, at whatever positions the branch above just set.
        field_230712_o_.func_243248_b(matrixStack, field_230704_d_, field_238742_p_, field_238743_q_, 4210752);
        field_230712_o_.func_243248_b(matrixStack, field_213127_e.func_145748_c_(), field_238744_r_, field_238745_s_, 4210752);
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Runs before super so its output sits under everything super draws; the call after super
        // runs last and lands on top.
        func_230446_a_(matrixStack);

        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        func_230459_a_(matrixStack, mouseX, mouseY);
    }
}
