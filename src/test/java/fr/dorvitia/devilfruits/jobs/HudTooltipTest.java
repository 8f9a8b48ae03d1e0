package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;
import net.minecraft.client.gui.AbstractGui;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The HUD draws the ability hotbar on a frame; a hovered ability's tooltip gets the mod's lines (Shift shows the description). */
class HudTooltipTest extends HostTest {
    @Test
    void hotbarOverlayIsDrawnAndTooltipsGetTheModsLines() {
        run("give devilfruits:hie_hie_no_mi", "use");
        equip(AllAbilities.ICE_AURA);   // ability hotbar on
        // drawCalls is a running total, so each frame is measured by difference.
        int calls = AbstractGui.drawCalls;
        assertFalse(run("tick").contains("error"));
        int withHotbar = AbstractGui.drawCalls - calls;
        run("key devilfruits.hotbar");   // off
        calls = AbstractGui.drawCalls;
        run("tick");
        // The frame with the hotbar has to draw more than the frame without it.
        assertTrue(withHotbar > AbstractGui.drawCalls - calls, withHotbar + " vs " + (AbstractGui.drawCalls - calls));

        // the ability list open, slot 0 (Ice Aura) picked up and put back: the mouse is left over it, the next frame draws its tooltip
        run("key devilfruits.ability_list", "tick", "click 0", "click 0");
        String pressShift = AllLocalizedTexts.PRESS_SHIFT_DESC.getLocalizedTextComponent().getString();
        assertTrue(run("tick").contains("tooltip: " + AllAbilities.ICE_AURA.getAbilityStack().func_200301_q().getString() + " | " + pressShift));
        String description = ((AbilityItem) AllAbilities.ICE_AURA.getAbilityStack().func_77973_b()).description.getLocalizedText();
        // Holding Shift swaps the press-shift line for the description; the newline pins it as the
        // end of the line.
        assertTrue(run("key key.sneak down", "tick").contains(" | " + description + "\n"));
        // Released, the press-shift line comes back.
        assertTrue(run("key key.sneak up", "tick").contains(" | " + pressShift + "\n"));
    }
}
