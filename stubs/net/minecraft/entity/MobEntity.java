// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

public abstract class MobEntity extends LivingEntity {
    public final GoalSelector field_70714_bg = new GoalSelector();
    public final GoalSelector field_70715_bh = new GoalSelector();
    protected PathNavigator field_70699_by;
    private final NonNullList<ItemStack> inventoryHands = NonNullList.func_191197_a(2, ItemStack.field_190927_a);
    private final NonNullList<ItemStack> inventoryArmor = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    private LivingEntity attackTarget;

    protected MobEntity(EntityType<? extends MobEntity> type, World worldIn) {
        super(type, worldIn);
        this.field_70699_by = new PathNavigator(this);
    }

    public static AttributeModifierMap.MutableAttribute func_233666_p_() {
        return LivingEntity.func_233639_cI_().func_233815_a_(Attributes.field_233819_b_, 16.0D).func_233814_a_(Attributes.field_233824_g_);
    }
    public PathNavigator func_70661_as() { return field_70699_by; }
    public LivingEntity func_70638_az() { return attackTarget; }
    /** setAttackTarget: fires LivingSetAttackTargetEvent. */
    public void func_70624_b(LivingEntity target) { attackTarget = target; ForgeHooks.onLivingSetAttackTarget(this, target); }

    @Override public Iterable<ItemStack> func_184193_aE() { return inventoryArmor; }
    /**
     * Mobs in this stub are always right-handed; vanilla returns LEFT for a mob flagged
     * left-handed.
     */
    @Override public HandSide func_184591_cq() { return HandSide.RIGHT; }
    @Override
    public ItemStack func_184582_a(EquipmentSlotType slot) {
        switch (slot) {
            case MAINHAND: return inventoryHands.get(0);
            case OFFHAND: return inventoryHands.get(1);
            case FEET: return inventoryArmor.get(0);
            case LEGS: return inventoryArmor.get(1);
            case CHEST: return inventoryArmor.get(2);
            default: return inventoryArmor.get(3);
        }
    }
    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: inventoryHands.set(0, stack); break;
            case OFFHAND: inventoryHands.set(1, stack); break;
            case FEET: inventoryArmor.set(0, stack); break;
            case LEGS: inventoryArmor.set(1, stack); break;
            case CHEST: inventoryArmor.set(2, stack); break;
            default: inventoryArmor.set(3, stack);
        }
    }
    @Override
    public void func_70636_d() {
        // This stub ticks only the target and goal selectors and the navigator, straight from
        // livingTick; vanilla runs them from updateEntityActionState, together with sensing and
        // the move, look and jump controllers.
        if (!field_70170_p.field_72995_K && func_70089_S()) { field_70715_bh.func_75774_a(); field_70714_bg.func_75774_a(); field_70699_by.func_75501_e(); }
        super.func_70636_d();
    }
}
