// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.state.Property;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public final class NBTUtil {
    /** func_240626_a_: UUID as an int array of 4 (most significant first) */
    public static IntArrayNBT func_240626_a_(UUID uuid) {
        long m = uuid.getMostSignificantBits(), l = uuid.getLeastSignificantBits();
        return new IntArrayNBT(new int[] { (int) (m >> 32), (int) m, (int) (l >> 32), (int) l });
    }
    /** readUniqueId: from an int array of 4 */
    public static UUID func_186860_b(INBT tag) {
        if (!(tag instanceof IntArrayNBT)) throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArrayNBT, but found " + (tag == null ? "null" : tag.getClass().getSimpleName()) + ".");
        int[] a = ((IntArrayNBT) tag).func_150302_c();
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** writeBlockPos: {X, Y, Z} */
    public static CompoundNBT func_186859_a(BlockPos pos) {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74768_a("X", pos.func_177958_n());
        nbt.func_74768_a("Y", pos.func_177956_o());
        nbt.func_74768_a("Z", pos.func_177952_p());
        return nbt;
    }
    /** readBlockPos */
    public static BlockPos func_186861_c(CompoundNBT nbt) { return new BlockPos(nbt.func_74762_e("X"), nbt.func_74762_e("Y"), nbt.func_74762_e("Z")); }

    /** writeBlockState: {Name: block registry name, Properties: {name: value}} */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CompoundNBT func_190009_a(BlockState state) {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("Name", state.func_177230_c().getRegistryName().toString());
        if (!state.func_206871_b().isEmpty()) {
            CompoundNBT props = new CompoundNBT();
            for (Map.Entry<Property<?>, Comparable<?>> e : state.func_206871_b().entrySet())
                props.func_74778_a(e.getKey().func_177701_a(), ((Property) e.getKey()).func_177702_a((Comparable) e.getValue()));
            nbt.func_218657_a("Properties", props);
        }
        return nbt;
    }
    /** readBlockState: the named block's default state with the stored properties (air if missing or unknown) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static BlockState func_190008_d(CompoundNBT nbt) {
        if (!nbt.func_150297_b("Name", 8)) return Blocks.field_150350_a.func_176223_P();
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(nbt.func_74779_i("Name")));
        BlockState state = (block != null ? block : Blocks.field_150350_a).func_176223_P();
        if (nbt.func_150297_b("Properties", 10)) {
            CompoundNBT props = nbt.func_74775_l("Properties");
            for (String key : props.func_150296_c()) {
                Property property = state.func_177230_c().func_176194_O().func_185920_a(key);
                if (property == null) continue;
                Optional<Comparable> value = property.func_185929_b(props.func_74779_i(key));
                // A value the property cannot parse is skipped silently here; the game skips it
                // too but logs a warning.
                if (value.isPresent()) state = state.func_206870_a(property, value.get());
            }
        }
        return state;
    }

    /** writeGameProfile: Name and Id into the given compound */
    public static CompoundNBT func_180708_a(CompoundNBT nbt, GameProfile profile) {
        if (profile.getName() != null && !profile.getName().isEmpty()) nbt.func_74778_a("Name", profile.getName());
        // The profile's properties are not written in this stub; the game's method also stores
        // them under a Properties compound when there are any.
        if (profile.getId() != null) nbt.func_218657_a("Id", func_240626_a_(profile.getId()));
        return nbt;
    }
}
