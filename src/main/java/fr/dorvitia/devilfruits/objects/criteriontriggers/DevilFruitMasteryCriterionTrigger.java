/*
 * Advancement trigger fired with a player's current level and fruit; it passes when that level has
 * reached the fruit's maximum. Parsing JSON builds an Instance holding only the player predicate,
 * and serializing adds nothing beyond the base class, so no extra conditions are read or written.
 * trigger hands the base class a predicate that calls test on each instance.
 */
package fr.dorvitia.devilfruits.objects.criteriontriggers;

import com.google.gson.JsonObject;

import fr.dorvitia.devilfruits.enums.AllDevilFruits;

import net.minecraft.advancements.criterion.AbstractCriterionTrigger;
import net.minecraft.advancements.criterion.ConstructBeaconTrigger;
import net.minecraft.advancements.criterion.CriterionInstance;
import net.minecraft.advancements.criterion.EntityPredicate;
import net.minecraft.advancements.criterion.MinMaxBounds;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.loot.ConditionArrayParser;
import net.minecraft.loot.ConditionArraySerializer;
import net.minecraft.util.ResourceLocation;

public class DevilFruitMasteryCriterionTrigger extends AbstractCriterionTrigger<DevilFruitMasteryCriterionTrigger.Instance> {
	   
	/**
	 * The same id is returned by the getter and passed to every Instance.
	 */
	public static final ResourceLocation ID = new ResourceLocation("devilfruits", "devil_fruit_mastery");

	public ResourceLocation func_192163_a() {
	      return ID;
	}

	@Override
	public DevilFruitMasteryCriterionTrigger.Instance func_230241_b_(JsonObject json, EntityPredicate.AndPredicate entityPredicate, ConditionArrayParser conditionsParser) {
	       return new DevilFruitMasteryCriterionTrigger.Instance(entityPredicate);
	}

	public void trigger(ServerPlayerEntity playerIn, int currentLevel, AllDevilFruits fruitIn) {
		this.func_235959_a_(playerIn, (right_version) -> {
			return right_version.test(currentLevel, fruitIn);
		});
	}

	public static class Instance extends CriterionInstance {
		public Instance(EntityPredicate.AndPredicate player) {
			super(DevilFruitMasteryCriterionTrigger.ID, player);
		}

		public static ConstructBeaconTrigger.Instance forLevel(MinMaxBounds.IntBound level) {
			return new ConstructBeaconTrigger.Instance(EntityPredicate.AndPredicate.field_234582_a_, level);
		}

		/**
		 * The result depends only on the arguments, never on instance state. With a maximum of 5,
		 * levels 5 and 6 pass and level 4 fails.
		 */
		public boolean test(int level, AllDevilFruits fruitIn) {
			return level >= fruitIn.getFruitMaxLevel();
		}

		@Override
	    public JsonObject func_230240_a_(ConditionArraySerializer conditions) {
	        JsonObject jsonobject = super.func_230240_a_(conditions);
	        return jsonobject;
	    }
	}
}
