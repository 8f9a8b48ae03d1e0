// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item.crafting;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** One ingredient in slot 0 cooked into one result. */
public abstract class AbstractCookingRecipe implements IRecipe<IInventory> {
    protected final IRecipeType<?> field_222131_a;
    protected final ResourceLocation field_222132_b;
    protected final String field_222133_c;
    protected final Ingredient field_222134_d;
    protected final ItemStack field_222135_e;
    /**
     * Experience and cook time are stored but have no getters here, unlike Minecraft, which
     * exposes both through getter methods.
     */
    protected final float field_222136_f;
    protected final int field_222137_g;

    public AbstractCookingRecipe(IRecipeType<?> type, ResourceLocation id, String group, Ingredient ingredient, ItemStack result, float experience, int cookTime) {
        field_222131_a = type; field_222132_b = id; field_222133_c = group; field_222134_d = ingredient; field_222135_e = result; field_222136_f = experience; field_222137_g = cookTime;
    }
    @Override public boolean func_77569_a(IInventory inv, World world) { return field_222134_d.test(inv.func_70301_a(0)); }
    @Override public ItemStack func_77572_b(IInventory inv) { return field_222135_e.func_77946_l(); }
    @Override public boolean func_194133_a(int w, int h) { return true; }
    @Override public NonNullList<Ingredient> func_192400_c() { NonNullList<Ingredient> l = NonNullList.func_191196_a(); l.add(field_222134_d); return l; }
    @Override public ItemStack func_77571_b() { return field_222135_e; }
    @Override public ResourceLocation func_199560_c() { return field_222132_b; }
    @Override public IRecipeType<?> func_222127_g() { return field_222131_a; }
}
