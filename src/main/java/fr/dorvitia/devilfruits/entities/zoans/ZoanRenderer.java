package fr.dorvitia.devilfruits.entities.zoans;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.Hand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * GeckoLib base renderer of the zoan forms. GeoEntityRenderer keeps the entity, its held items,
 * the buffers and the texture of the frame for renderRecursively; this adds the player's arm poses
 * that the forms with arms copy.
 */
@OnlyIn(Dist.CLIENT)
public abstract class ZoanRenderer<T extends ZoanEntity & IAnimatable> extends GeoEntityRenderer<T> {

    public ZoanRenderer(EntityRendererManager renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager, modelProvider);
    }

    /**
     * Pose of the player's arm for the given hand: the in-use pose while that hand is active, a
     * charged crossbow held up, else an item or empty hand.
     */
    protected BipedModel.ArmPose getUserArmPose(AbstractClientPlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // An empty hand is EMPTY even while that hand is active.
        if (stack.func_190926_b()) {
            return BipedModel.ArmPose.EMPTY;
        }
        Item item = stack.func_77973_b();
        // Only the active hand gets a use pose. An active item not listed here, such as food,
        // falls through to ITEM.
        if (player.func_184587_cr() && player.func_184600_cs() == hand) {
            if (item instanceof ShieldItem) return BipedModel.ArmPose.BLOCK;
            if (item instanceof BowItem) return BipedModel.ArmPose.BOW_AND_ARROW;
            if (item instanceof TridentItem) return BipedModel.ArmPose.THROW_SPEAR;
            if (item instanceof CrossbowItem) return BipedModel.ArmPose.CROSSBOW_CHARGE;
        } else if (item instanceof CrossbowItem && CrossbowItem.func_220012_d(stack)) {
            return BipedModel.ArmPose.CROSSBOW_HOLD;
        }
        // This is the default for any other held item.
        return BipedModel.ArmPose.ITEM;
    }
}
