// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

public class TieredItem extends Item {
    private final IItemTier field_200892_a;

    public TieredItem(IItemTier tier, Item.Properties props) {
        super(props.func_200915_b(tier.func_200926_a()));
        field_200892_a = tier;
    }
    /** getTier */
    public IItemTier func_200891_e() { return field_200892_a; }
    @Override public int func_77619_b() { return field_200892_a.func_200927_e(); }
}
