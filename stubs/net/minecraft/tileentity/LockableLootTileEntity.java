// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tileentity;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootTableManager;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

/** Container tile whose items come from a loot table the first time a player opens it (func_184281_d). */
public abstract class LockableLootTileEntity extends TileEntity implements IInventory {
    @Nullable protected ResourceLocation field_184284_m;
    protected long field_184285_n;
    protected NonNullList<ItemStack> items;

    protected LockableLootTileEntity(TileEntityType<?> type, int size) {
        super(type);
        items = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    /** setLootTable */
    public void func_189404_a(ResourceLocation table, long seed) { field_184284_m = table; field_184285_n = seed; }
    /** fillWithLoot: generates the table once (with the opening player) into the free slots, in order. */
    public void func_184281_d(@Nullable PlayerEntity player) {
        if (field_184284_m == null || !(field_145850_b instanceof ServerWorld)) return;
        ResourceLocation table = field_184284_m;
        field_184284_m = null;
        Vector3d origin = new Vector3d(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D, field_174879_c.func_177952_p() + 0.5D);
        int slot = 0;
        // Free slots are filled in index order and the stored seed is never used; the real
        // fillWithLoot rolls the table with that seed and the player's luck, then scatters the
        // stacks over randomly chosen empty slots.
        for (ItemStack s : LootTableManager.generate(table, (ServerWorld) field_145850_b, origin, player)) {
            while (slot < items.size() && !items.get(slot).func_190926_b()) slot++;
            if (slot >= items.size()) break;
            items.set(slot++, s);
        }
        func_70296_d();
    }

    @Override public int func_70302_i_() { return items.size(); }
    @Override public ItemStack func_70301_a(int i) { func_184281_d(null); return items.get(i); }
    @Override public void func_70299_a(int i, ItemStack s) { func_184281_d(null); items.set(i, s); func_70296_d(); }

    @Override public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        items = NonNullList.func_191197_a(items.size(), ItemStack.field_190927_a);
        // Only the LootTable name is read here, and only it is written at the save below; the real
        // class also reads and writes LootTableSeed.
        if (nbt.func_150297_b("LootTable", 8)) field_184284_m = new ResourceLocation(nbt.func_74779_i("LootTable"));
        else net.minecraft.inventory.ItemStackHelper.func_191283_b(nbt, items);
    }
    @Override public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        if (field_184284_m != null) nbt.func_74778_a("LootTable", field_184284_m.toString());
        else net.minecraft.inventory.ItemStackHelper.func_191282_a(nbt, items);
        return nbt;
    }
}
