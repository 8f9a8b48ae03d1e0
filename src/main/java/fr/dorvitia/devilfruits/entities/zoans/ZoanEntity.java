/*
 * Animated living entity that stands in for a player: most equipment and hand queries are
 * forwarded to the linked player and fall back to fixed defaults when no player is set. Subclasses
 * fill the shared controllers list, and isAnimationNonNull and getControllerList read it by
 * position, so the order in which a subclass adds controllers fixes what each index means. Tag
 * checks, texture name and the first-person flag are plain state held for whoever renders or
 * animates the entity.
 */
package fr.dorvitia.devilfruits.entities.zoans;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.List;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public abstract class ZoanEntity extends LivingEntity implements IAnimatable {

    /**
     * Built with this entity as owner and handed out unchanged by getFactory.
     */
    protected AnimationFactory factory = new AnimationFactory(this);
    /**
     * Stays null when the two-argument constructor is used; every method that reads it checks for
     * null first and returns a default instead.
     */
    protected PlayerEntity player;
    protected boolean firstPerson = false;
    /**
     * Starts empty; a subclass's registerControllers appends to it, and an index here is simply
     * the position of the add call.
     */
    protected List<AnimationController<ZoanEntity>> controllers = NonNullList.func_191196_a();
    protected String textureToUse = "";

    public ZoanEntity(EntityType<? extends ZoanEntity> type, World worldIn) {
        super(type, worldIn);
    }

    public ZoanEntity(EntityType<? extends ZoanEntity> type, World worldIn, PlayerEntity player) {
        super(type, worldIn);
        this.player = player;
    }

    public void setPlayer(PlayerEntity player) {
        this.player = player;
    }

    public PlayerEntity getPlayer() {
        return this.player;
    }

    /**
     * Returns false when no player is linked, so a caller cannot tell a missing player from an
     * absent tag.
     */
    public boolean hasTag(String tag) {
        if (this.player != null) {
            return this.player.func_184216_O().contains(tag);
        }
        return false;
    }

    public boolean isTransforming() {
        return false;
    }

    /**
     * Replaces whatever the event's controller holds with a one-clip builder.
     */
    public static void setAnimation(AnimationEvent<ZoanEntity> event, String animation, boolean shouldLoop) {
        event.getController().setAnimation(new AnimationBuilder().addAnimation(animation, shouldLoop));
    }

    public String getTextureToUse() {
        return this.textureToUse;
    }

    public void setTextureToUse(String newValue) {
        this.textureToUse = newValue;
    }

    public boolean isRenderingFirstPerson() {
        return this.firstPerson;
    }

    public void setRenderingFirstPerson(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    /**
     * True only when the index is below the list size, the controller there is non-null and it has
     * a current animation; for example, with four controllers, index 4 yields false without
     * calling get.
     */
    public boolean isAnimationNonNull(int number) {

        boolean bool = !this.controllers.isEmpty() && number < this.controllers.size() ? (this.controllers.get(number) != null && this.controllers.get(number).getCurrentAnimation() != null) : false;

        return bool;
    }

    public List<AnimationController<ZoanEntity>> getControllerList() {
        return this.controllers;
    }

    /**
     * Returns null when there is no player or the player's func_184607_cu stack reports
     * func_190926_b. Otherwise the player's func_184600_cs hand is mapped onto a side using
     * func_184591_cq: the main hand keeps that side and the other hand takes the opposite, so LEFT
     * with the other hand gives RIGHT.
     */
    public HandSide getActiveHandSide() {

        if (this.player == null || this.player.func_184607_cu().func_190926_b()) return null;

        if (this.player.func_184600_cs() == Hand.MAIN_HAND) {
            if (this.func_184591_cq() == HandSide.RIGHT)
                return HandSide.RIGHT;
            else
                return HandSide.LEFT;
        } else if (this.func_184591_cq() == HandSide.RIGHT)
            return HandSide.LEFT;
        else
            return HandSide.RIGHT;
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Falls back to a new empty list when no player is linked.
     */
    public Iterable<ItemStack> func_184193_aE() {
        return this.player != null ? this.player.func_184193_aE() : NonNullList.func_191196_a();
    }

    /**
     * MAINHAND and OFFHAND are swapped when the player's func_184591_cq is not RIGHT, so with LEFT
     * a MAINHAND request returns the player's OFFHAND stack; every other slot passes straight
     * through.
     */
    public ItemStack func_184582_a(EquipmentSlotType slotIn) {

        if (this.player != null) {

            if (slotIn == EquipmentSlotType.MAINHAND) {
                return this.player.func_184591_cq() == HandSide.RIGHT ? this.player.func_184582_a(EquipmentSlotType.MAINHAND) : this.player.func_184582_a(EquipmentSlotType.OFFHAND);
            } else if (slotIn == EquipmentSlotType.OFFHAND) {
                return this.player.func_184591_cq() == HandSide.RIGHT ? this.player.func_184582_a(EquipmentSlotType.OFFHAND) : this.player.func_184582_a(EquipmentSlotType.MAINHAND);
            } else {
                return this.player.func_184582_a(slotIn);
            }
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Writes are ignored, because equipment is always read back from the linked player.
     */
    public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {
    }

    /**
     * Defaults to RIGHT without a player; every hand-side choice in subclasses and in
     * getActiveHandSide goes through here.
     */
    public HandSide func_184591_cq() {
        return this.player != null ? this.player.func_184591_cq() : HandSide.RIGHT;
    }

    /**
     * Starts from MobEntity.func_233666_p_ and sets two attributes, to 40.0 and 0.25.
     */
    public static AttributeModifierMap.MutableAttribute setCustomAttributes() {
        return MobEntity.func_233666_p_().func_233815_a_(Attributes.field_233818_a_, 40.0D).func_233815_a_(Attributes.field_233821_d_, (double) 0.25F);
    }

    public boolean func_184587_cr() {
        return this.player != null ? this.player.func_184587_cr() : false;
    }

    public ItemStack func_184607_cu() {
        return this.player != null ? this.player.func_184607_cu() : ItemStack.field_190927_a;
    }

    public Hand func_184600_cs() {
        return this.player != null ? this.player.func_184600_cs() : Hand.MAIN_HAND;
    }

    public abstract float getShadowSize();

    @Deprecated
    public void firstPersonRotations(MatrixStack matrixStack) {
    }

    /**
     * Passes the packed light through unchanged unless a subclass overrides it.
     */
    public int getRenderingLight(int packedLightIn) {
        return packedLightIn;
    }
}
