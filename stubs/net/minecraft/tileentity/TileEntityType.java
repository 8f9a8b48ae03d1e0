// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tileentity;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.types.Type;
import java.util.Set;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class TileEntityType<T extends TileEntity> extends ForgeRegistryEntry<TileEntityType<?>> {
    /** CHEST (a loot chest for the example host; registered as minecraft:chest) */
    public static final TileEntityType<ChestTileEntity> field_200972_c = register("chest", Builder.func_223042_a(ChestTileEntity::new));

    private final Supplier<? extends T> field_200970_A;
    private final Set<Block> field_223046_I;

    public TileEntityType(Supplier<? extends T> factory, Set<Block> validBlocks, @Nullable Type<?> dataFixerType) { field_200970_A = factory; field_223046_I = validBlocks; }

    private static <T extends TileEntity> TileEntityType<T> register(String name, Builder<T> builder) {
        // Passes null as the data fixer type, where the real registration first looks one up for
        // the name; the chest type here also lists no valid blocks, while the real one names the
        // chest block.
        TileEntityType<T> type = builder.func_206865_a(null);
        type.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.TILE_ENTITIES.register(type);
        return type;
    }

    /** create */
    @Nullable public T func_200968_a() { return field_200970_A.get(); }

    public static final class Builder<T extends TileEntity> {
        private final Supplier<? extends T> factory;
        private final Set<Block> blocks;

        private Builder(Supplier<? extends T> factory, Set<Block> blocks) { this.factory = factory; this.blocks = blocks; }

        /** create(factory, valid blocks) */
        public static <T extends TileEntity> Builder<T> func_223042_a(Supplier<? extends T> factory, Block... blocks) { return new Builder<>(factory, ImmutableSet.copyOf(blocks)); }
        /** build (the data fixer type is ignored) */
        public TileEntityType<T> func_206865_a(@Nullable Type<?> dataFixerType) { return new TileEntityType<>(factory, blocks, dataFixerType); }
    }
}
