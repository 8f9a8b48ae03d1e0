// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** An item entity reached its lifespan; cancelling it keeps the item for extraLife more ticks. */
@Cancelable
public class ItemExpireEvent extends ItemEvent {
    private int extraLife;

    public ItemExpireEvent(ItemEntity entityItem, int extraLife) { super(entityItem); this.extraLife = extraLife; }
    public int getExtraLife() { return extraLife; }
}
