// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** A player tossed an item; cancelling it means nothing is dropped. */
@Cancelable
public class ItemTossEvent extends ItemEvent {
    private final PlayerEntity player;

    public ItemTossEvent(ItemEntity entityItem, PlayerEntity player) { super(entityItem); this.player = player; }
    public PlayerEntity getPlayer() { return player; }
}
