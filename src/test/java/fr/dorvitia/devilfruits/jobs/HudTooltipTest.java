package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** JOBS.md row 40: the HUD draws the ability hotbar on a frame; the tooltip handler adds the ability lines (Shift shows the description). */
class HudTooltipTest extends HostTest {
    @Test
    void hotbarOverlayIsDrawnAndTooltipsGetTheModsLines() {
        run("give devilfruits:hie_hie_no_mi", "use");
        equip(AllAbilities.ICE_AURA);   // ability hotbar on
        int calls = AbstractGui.drawCalls;
        assertFalse(run("tick").contains("error"));
        int withHotbar = AbstractGui.drawCalls - calls;
        run("key devilfruits.hotbar");   // off
        calls = AbstractGui.drawCalls;
        run("tick");
        assertTrue(withHotbar > AbstractGui.drawCalls - calls, withHotbar + " vs " + (AbstractGui.drawCalls - calls));

        ItemStack aura = AllAbilities.ICE_AURA.getAbilityStack();
        List<ITextComponent> lines = aura.func_82840_a(host.getClient().field_71439_g, () -> false);
        assertEquals(AllLocalizedTexts.PRESS_SHIFT_DESC.getLocalizedTextComponent().getString(), lines.get(lines.size() - 1).getString());
        run("key key.sneak down");
        lines = aura.func_82840_a(host.getClient().field_71439_g, () -> false);
        run("key key.sneak up");
        assertEquals(((AbilityItem) aura.func_77973_b()).description.getLocalizedText(), lines.get(lines.size() - 1).getString());
    }
}
