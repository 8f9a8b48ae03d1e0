// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A netty ByteBuf (sharing the wrapped buffer's memory) with Minecraft's read/write helpers. */
@SuppressWarnings("deprecation")
public class PacketBuffer extends DuplicatedByteBuf {
    /**
     * This duplicate has its own reader and writer indices. Minecraft's PacketBuffer passes every
     * call to the wrapped buffer, so there reads and writes move the wrapped buffer's indices.
     */
    public PacketBuffer(ByteBuf wrapped) { super(wrapped); }

    /** writeVarInt */
    public PacketBuffer func_150787_b(int value) {
        while ((value & -128) != 0) { writeByte(value & 127 | 128); value >>>= 7; }
        writeByte(value);
        return this;
    }
    /** readVarInt */
    public int func_150792_a() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) == 128);
        return value;
    }

    /** writeString */
    public PacketBuffer func_180714_a(String s) { return func_211400_a(s, 32767); }
    public PacketBuffer func_211400_a(String s, int maxLength) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength) throw new IllegalStateException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength + ")");
        func_150787_b(bytes.length);
        writeBytes(bytes);
        return this;
    }
    /** readString */
    public String func_218666_n() { return func_150789_c(32767); }
    public String func_150789_c(int maxLength) {
        int len = func_150792_a();
        if (len > maxLength * 4 || len < 0) throw new IllegalStateException("The received encoded string buffer length is not valid: " + len);
        String s = toString(readerIndex(), len, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + len);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    /** writeUniqueId */
    public PacketBuffer func_179252_a(UUID uuid) { writeLong(uuid.getMostSignificantBits()); writeLong(uuid.getLeastSignificantBits()); return this; }
    /** readUniqueId */
    public UUID func_179253_g() { return new UUID(readLong(), readLong()); }

    /** writeBlockPos (packed long: x 26 bits, z 26 bits, y 12 bits) */
    public PacketBuffer func_179255_a(BlockPos pos) {
        writeLong(((long) pos.func_177958_n() & 0x3FFFFFFL) << 38 | ((long) pos.func_177952_p() & 0x3FFFFFFL) << 12 | (long) pos.func_177956_o() & 0xFFFL);
        return this;
    }
    /** readBlockPos */
    public BlockPos func_179259_c() {
        long l = readLong();
        return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
    }


    /** writeCompoundTag (null allowed) */
    public PacketBuffer func_150786_a(CompoundNBT nbt) {
        if (nbt == null) { writeByte(0); return this; }
        try { CompressedStreamTools.func_74800_a(nbt, new ByteBufOutputStream(this)); }
        catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }
    /** readCompoundTag (null if none was written) */
    public CompoundNBT func_150793_b() {
        int start = readerIndex();
        if (readByte() == 0) return null;
        readerIndex(start);
        // No size limit applies here, while Minecraft reads through a size tracker capped at
        // 2097152 bytes.
        try { return CompressedStreamTools.func_74794_a(new ByteBufInputStream(this)); }
        catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** writeItemStack: present flag, item id, count, tag */
    @SuppressWarnings("unchecked")
    public PacketBuffer func_150788_a(ItemStack stack) {
        if (stack.func_190926_b()) { writeBoolean(false); return this; }
        writeBoolean(true);
        func_150787_b(((Registry<Item>) (Object) ForgeRegistries.ITEMS).func_148757_b(stack.func_77973_b()));
        writeByte(stack.func_190916_E());
        // The stack's own tag is always written here. Forge writes the share tag, and only for
        // damageable items or items that sync their tag; for other items it writes null.
        func_150786_a(stack.func_77978_p());
        return this;
    }
    /** readItemStack */
    @SuppressWarnings("unchecked")
    public ItemStack func_150791_c() {
        if (!readBoolean()) return ItemStack.field_190927_a;
        Item item = ((Registry<Item>) (Object) ForgeRegistries.ITEMS).func_148745_a(func_150792_a());
        ItemStack stack = new ItemStack(item, readByte());
        stack.func_77982_d(func_150793_b());
        return stack;
    }
}
