/*
 * Supplies item tint colours. A stack carrying a black_coating key gets one fixed colour on every
 * tint layer; otherwise the colour is chosen by the item's kind, using game helpers for tipped
 * arrows, spawn eggs, filled maps, firework stars, potions, five dyeable items, foliage-like
 * blocks and two plant blocks. Returning -1 leaves that layer untinted. The first matching branch
 * wins, so the coating check overrides every item-specific rule below it.
 */
package fr.dorvitia.devilfruits.objects.colors;

import net.minecraft.block.Blocks;
import net.minecraft.block.LeavesBlock;
import net.minecraft.block.LilyPadBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.item.BlockItem;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.FireworkStarItem;
import net.minecraft.item.IDyeableArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.LingeringPotionItem;
import net.minecraft.item.PotionItem;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.item.SplashPotionItem;
import net.minecraft.item.TippedArrowItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.PotionUtils;
import net.minecraft.world.GrassColors;

public class HakiColor implements IItemColor {
	
	public HakiColor() {
	}
	
	public int getColor(ItemStack itemstack, int tintIndex) {
		// Checked first so the coating colour covers every tint layer of any item, including the
		// kinds handled below; when the tag lookup returns null this check is skipped.
		if (itemstack.func_77978_p() != null && itemstack.func_77978_p().func_74764_b("black_coating")) {
			return 2167842;
		}
		else if (itemstack.func_77973_b() instanceof TippedArrowItem) {
			// Only layer 0 takes the potion colour; every other layer stays untinted.
			return tintIndex == 0 ? PotionUtils.func_190932_c(itemstack) : -1;
		}
		else if (itemstack.func_77973_b() instanceof SpawnEggItem) {
			return ((SpawnEggItem)itemstack.func_77973_b()).func_195983_a(tintIndex);
		}
		else if (itemstack.func_77973_b() instanceof FilledMapItem) {
			// The reverse of the arrow rule: layer 0 is untinted and every other layer gets the
			// map colour.
			return tintIndex == 0 ? -1 : FilledMapItem.func_190907_h(itemstack);
		}
		else if (itemstack.func_77973_b() instanceof FireworkStarItem) {
			if (tintIndex != 1)
				return -1;
			CompoundNBT compoundnbt = itemstack.func_179543_a("Explosion");
			// Colors is read only when it is stored as NBT type 11 (int array); otherwise aint is
			// null and the default colour below is used.
			int[] aint = compoundnbt != null && compoundnbt.func_150297_b("Colors", 11) ? compoundnbt.func_74759_k("Colors") : null;
			if (aint != null && aint.length != 0) {
				if (aint.length == 1) {
					return aint[0];
				} else {
					// Several colours are averaged channel by channel, with integer division
					// truncating. For example, 0xFF0000 and 0x0000FF give red (255+0)/2=127, green
					// 0 and blue (0+255)/2=127, which is 0x7F007F.
					int i = 0;
					int j = 0;
					int k = 0;
					for(int l : aint) {
						i += (l & 16711680) >> 16;
						j += (l & '\uff00') >> 8;
						k += (l & 255) >> 0;
					}
					i = i / aint.length;
					j = j / aint.length;
					k = k / aint.length;
					return i << 16 | j << 8 | k;
				}
			} else {
				// A missing Explosion tag, a missing Colors array or an empty one all fall back to
				// this fixed colour.
				return 9079434;
			}
		}
		else if (itemstack.func_77973_b() instanceof PotionItem || itemstack.func_77973_b() instanceof SplashPotionItem || itemstack.func_77973_b() instanceof LingeringPotionItem) {			
			return tintIndex > 0 ? -1 : PotionUtils.func_190932_c(itemstack);
		}
		else if (itemstack.func_77973_b() == Items.field_151024_Q || itemstack.func_77973_b() == Items.field_151027_R || itemstack.func_77973_b() == Items.field_151026_S || itemstack.func_77973_b() == Items.field_151021_T || itemstack.func_77973_b() == Items.field_222110_op) {			
			return tintIndex > 0 ? -1 : ((IDyeableArmorItem)itemstack.func_77973_b()).func_200886_f(itemstack);
		}
		else if (itemstack.func_77973_b() instanceof BlockItem && (((BlockItem)itemstack.func_77973_b()).func_179223_d() instanceof LeavesBlock || ((BlockItem)itemstack.func_77973_b()).func_179223_d() instanceof LilyPadBlock || ((BlockItem)itemstack.func_77973_b()).func_179223_d() == Blocks.field_196554_aH || ((BlockItem)itemstack.func_77973_b()).func_179223_d() == Blocks.field_150395_bd || ((BlockItem)itemstack.func_77973_b()).func_179223_d() == Blocks.field_150349_c)) {
			// Leaves, lily pads and three listed blocks go through the block colour handler with
			// the block's default state and null in place of world and position.
			return Minecraft.func_71410_x().func_184125_al().func_228054_a_(((BlockItem)itemstack.func_77973_b()).func_179223_d().func_176223_P(), null, null, tintIndex);
		}
		else if (itemstack.func_77973_b() instanceof BlockItem && (((BlockItem)itemstack.func_77973_b()).func_179223_d() == Blocks.field_196804_gh || ((BlockItem)itemstack.func_77973_b()).func_179223_d() == Blocks.field_196805_gi)) {
			// These two blocks get a fixed grass colour sampled at 0.5 and 1.0, whatever the tint
			// layer.
			return GrassColors.func_77480_a(0.5D, 1.0D);
		}
		else {
			return -1;
		}
	}
}
