// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;

/**
 * One player's advancement progress (in memory). On creation every unfinished criterion of the loaded advancements
 * listens to its trigger; completing an advancement posts AdvancementEvent.
 */
public class PlayerAdvancements {
    private final ServerPlayerEntity field_192762_j;
    private final Map<Advancement, AdvancementProgress> field_192758_f = new HashMap<>();

    public PlayerAdvancements(ServerPlayerEntity player) {
        field_192762_j = player;
        for (Advancement a : AdvancementManager.get().func_195438_b()) registerListeners(a);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void registerListeners(Advancement a) {
        for (Map.Entry<String, ICriterionInstance> c : a.func_192073_f().entrySet()) {
            ICriterionTrigger trigger = CriteriaTriggers.func_192119_a(c.getValue().func_192244_a());
            if (trigger != null) trigger.func_192165_a(this, new ICriterionTrigger.Listener(c.getValue(), a, c.getKey()));
        }
    }

    /** getPlayer (stand-in accessor) */
    public ServerPlayerEntity getPlayer() { return field_192762_j; }
    /** getProgress */
    public AdvancementProgress func_192747_a(Advancement a) {
        return field_192758_f.computeIfAbsent(a, k -> new AdvancementProgress(k.func_192073_f().keySet()));
    }
    /** grantCriterion: true if newly granted; finishing the advancement posts AdvancementEvent */
    public boolean func_192750_a(Advancement a, String criterion) {
        AdvancementProgress p = func_192747_a(a);
        boolean wasDone = p.func_192105_a();
        // Unlike Minecraft, granting here leaves the criterion's listener registered, gives no
        // rewards or chat announcement, and never saves progress.
        if (!p.func_192109_a(criterion)) return false;
        if (!wasDone && p.func_192105_a()) MinecraftForge.EVENT_BUS.post(new AdvancementEvent(field_192762_j, a));
        return true;
    }
}
