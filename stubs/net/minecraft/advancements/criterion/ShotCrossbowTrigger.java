// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

import com.google.gson.JsonObject;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.ConditionArrayParser;
import net.minecraft.util.ResourceLocation;

/** Fired when a player shoots a crossbow (the item condition is not modelled: any shot matches). */
public class ShotCrossbowTrigger extends AbstractCriterionTrigger<ShotCrossbowTrigger.Instance> {
    private static final ResourceLocation field_215112_a = new ResourceLocation("shot_crossbow");

    @Override public ResourceLocation func_192163_a() { return field_215112_a; }
    @Override protected Instance func_230241_b_(JsonObject json, EntityPredicate.AndPredicate player, ConditionArrayParser parser) { return new Instance(player); }
    /** trigger */
    public void func_215111_a(ServerPlayerEntity player, ItemStack crossbow) { func_235959_a_(player, i -> true); }

    public static class Instance extends CriterionInstance {
        public Instance(EntityPredicate.AndPredicate player) { super(field_215112_a, player); }
    }
}
