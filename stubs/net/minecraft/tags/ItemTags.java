// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tags;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemTags {
    private static final ITagCollection<Item> COLLECTION = ITagCollection.of("items", () -> ForgeRegistries.ITEMS);
    public static final ITag.INamedTag<Item> field_200038_h = (ITag.INamedTag<Item>) COLLECTION.func_199910_a(new ResourceLocation("minecraft", "logs"));
    public static ITagCollection<Item> func_199903_a() { return COLLECTION; }
}
