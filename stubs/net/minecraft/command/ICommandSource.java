// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

import java.util.UUID;

/** Where command output goes (a player, the console...). */
public interface ICommandSource {

    /** sendMessage */
    void func_145747_a(ITextComponent message, UUID senderUUID);
    /** shouldReceiveFeedback */
    default boolean func_195039_a() { return true; }
    /** shouldReceiveErrors */
    default boolean func_195040_b() { return true; }
}
