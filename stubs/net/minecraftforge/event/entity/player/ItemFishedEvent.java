// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

/** Items reeled in by a player's fishing rod (the stand-in has no bobber entity). */
@Cancelable
public class ItemFishedEvent extends PlayerEvent {
    private final List<ItemStack> stacks;
    private int rodDamage;

    public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, PlayerEntity angler) { super(angler); this.stacks = stacks; this.rodDamage = rodDamage; }
    public List<ItemStack> getDrops() { return stacks; }
}
