// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class FilledMapItem extends Item {
    public FilledMapItem(Item.Properties props) { super(props); }

    /** getMapData: the stand-in keeps no map data. */
    @Nullable public static MapData func_195950_a(ItemStack stack, World world) { return null; }
    /** getColor: display.MapColor or the default map tint */
    public static int func_190907_h(ItemStack stack) {
        CompoundNBT d = stack.func_179543_a("display");
        return d != null && d.func_150297_b("MapColor", 99) ? (d.func_74762_e("MapColor") | 0xFF000000) : 0xFF46402E;
    }
}
