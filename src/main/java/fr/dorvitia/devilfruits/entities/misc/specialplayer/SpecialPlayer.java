/*
 * Drives the animation of a player-shaped living entity that copies a linked PlayerEntity, for use
 * with GeckoLib. Five animation controllers each run a predicate that picks an animation name from
 * three inputs: the controller's current animation, whether that animation has stopped, and which
 * abilities AbilityHelper reports as on for the linked player. An empty choice leaves the
 * controller as it is. The extra controller's predicate reads the body controller's current
 * animation, so the two predicates share state through the controller fields set in
 * registerControllers. Skin, arm model, handedness and equipment reads come from the linked
 * player, with fixed fallbacks when none is set.
 */
package fr.dorvitia.devilfruits.entities.misc.specialplayer;

import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class SpecialPlayer extends LivingEntity implements IAnimatable {
    /**
     * Returned by getFactory; GeckoLib keeps this instance's animation data in it.
     */
    private AnimationFactory factory = new AnimationFactory(this);
    /**
     * Null after the two-argument constructor until setPlayer is called; every predicate then does
     * nothing past the seeding step, and the getters fall back to defaults.
     */
    private PlayerEntity player;
    /**
     * Four empty stacks handed out by func_184193_aE, so the entity reports its own stacks rather
     * than the linked player's armour.
     */
    private final NonNullList<ItemStack> armorInventory = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    /**
     * Index 0 holds the main hand and index 1 the off hand, written by func_184201_a;
     * func_184582_a never reads it and asks the player instead.
     */
    private final NonNullList<ItemStack> handsInventory = NonNullList.func_191197_a(2, ItemStack.field_190927_a);

    /**
     * Read only by armsPredicate, where it makes a balloon punch with stretchable arms use the
     * plain "Pistol Right/Left" animation instead of the balloon pistol one.
     */
    public boolean firstPerson = false;
    public String textureIndex = "";

    /**
     * Assigned in registerControllers; extraPredicate reads bodyController, so registration must
     * come before any extra predicate runs.
     */
    public AnimationController<SpecialPlayer> armsController;
    public AnimationController<SpecialPlayer> legsController;
    public AnimationController<SpecialPlayer> headController;
    public AnimationController<SpecialPlayer> bodyController;
    public AnimationController<SpecialPlayer> extraController;

    public SpecialPlayer(EntityType<? extends LivingEntity> type, World worldIn) {
        super(type, worldIn);
        this.field_70158_ak = true;
    }

    /**
     * Links the player at construction, so the predicates have a player to read from the first
     * tick.
     */
    public SpecialPlayer(EntityType<? extends LivingEntity> type, World worldIn, PlayerEntity player) {
        super(type, worldIn);
        this.field_70158_ak = true;
        this.setPlayer(player);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
    }

    //Arms
    private <E extends IAnimatable> PlayState armsPredicate(AnimationEvent<SpecialPlayer> event) {
        // A controller with no animation is seeded with "No Animation", so that later calls always
        // have a name to compare against.
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation"));
        } else if (getPlayer() != null) {
            PlayerEntity player = getPlayer();
            Animation curAnim = event.getController().getCurrentAnimation();
            AnimationState animState = event.getController().getAnimationState();

            // Chooses the "Right" or "Left" suffix for the pistol and balloon punch names.
            boolean rightHanded = player.func_184591_cq() == HandSide.RIGHT;
            String newAnimation = "";
            boolean shouldLoop = false;

            boolean stretchableArmsOn = AbilityHelper.isAbilityOn(player, AllAbilities.STRETCHABLE_ARMS);
            boolean bazookaOn = AbilityHelper.isAbilityOn(player, AllAbilities.BAZOOKA);
            boolean gatlingOn = AbilityHelper.isAbilityOn(player, AllAbilities.GATLING);
            boolean balloonOn = AbilityHelper.isAbilityOn(player, AllAbilities.BALLOON);
            boolean gearSecondOn = AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_2);
            boolean rocketOn = AbilityHelper.isAbilityOn(player, AllAbilities.ROCKET);
            boolean gearThirdOn = AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_3);
            boolean AxeOn = AbilityHelper.isAbilityOn(player, AllAbilities.AXE);

            // From idle, the checks run in a fixed priority order: Gear 3, then balloon,
            // stretchable arms, rocket, bazooka, gatling. For example, with both bazooka and
            // gatling on, this picks a bazooka animation.
            if (curAnim.animationName.equals("No Animation")) {
                if (gearThirdOn) { // Gear 3rd
                    newAnimation = "Gear 3rd - Ability Startup";
                }else if (balloonOn) {
                    newAnimation = "Balloon Stay - Arms";
                } else if (stretchableArmsOn) { // Stretchable Arms
                    // Stretchable arms start an animation only while field_70733_aJ is positive;
                    // otherwise newAnimation stays empty and the idle animation is kept.
                    if (player.field_70733_aJ > 0.0F) {
                        if (gearSecondOn) {
                            newAnimation = "Jet pistol punch";
                        } else {
                            newAnimation = "Pistol ";
                            newAnimation += rightHanded ? "Right" : "Left";
                        }
                    }
                } else if (rocketOn && player.field_70733_aJ > 0.0F) {
                    newAnimation = "Pistol ";
                    newAnimation += rightHanded ? "Right" : "Left";
                } else if (bazookaOn) { // Bazooka
                    // When func_225608_bj_ is true, the double-punch variants are chosen over the
                    // bazooka arms.
                    if (player.func_225608_bj_()) {
                        if (gearSecondOn) {
                            newAnimation = "Jet Double Punch";
                        } else {
                            newAnimation = "Double Punch";
                        }
                    } else {
                        if (gearSecondOn) {
                            newAnimation = "Jet Bazooka Arms";
                        } else {
                            newAnimation = "Bazooka Arms";
                        }
                    }
                } else if (gatlingOn) { // Gatling
                    // Gatling is the only animation here that is started looping; every other
                    // branch, including the later switches between the two gatling variants,
                    // passes false.
                    shouldLoop = true;

                    if (gearSecondOn) {
                        newAnimation = "Gear 2nd Gatlin";
                    } else {
                        newAnimation = "Gatlin Arms";
                    }
                }
            } else if (curAnim.animationName.equals("Gatlin Arms")) {
                if(!gatlingOn || gearThirdOn) {
                    newAnimation = "No Animation";
                } else {
                    if (gearSecondOn) {
                        newAnimation = "Gear 2nd Gatlin";
                    }
                }
            } else if (curAnim.animationName.equals("Gear 2nd Gatlin")) {
                if(!gatlingOn || gearThirdOn) {
                    newAnimation = "No Animation";
                } else {
                    if (!gearSecondOn) {
                        newAnimation = "Gatlin Arms";
                    }
                }
            } else if (curAnim.animationName.equals("Bazooka Arms")) {
                if (!bazookaOn) {
                    newAnimation = "No Animation";
                }
            } else if (curAnim.animationName.equals("Balloon Stay - Arms")) {
                if (!balloonOn) {
                    newAnimation = "No Animation";
                }else if (player.field_70733_aJ > 0.0F) {
                    if (stretchableArmsOn) {
                        if (this.firstPerson) {
                            newAnimation = "Pistol ";
                            newAnimation += rightHanded ? "Right" : "Left";
                        } else {
                            newAnimation = rightHanded ? "Balloon Right Pistol" : "Balloon Left Pistol";
                        }
                    } else {
                        newAnimation = rightHanded ? "Balloon - Normal Right Punch" : "Balloon - Normal Left Punch";
                    }
                } else {
                    newAnimation = "Balloon Stay - Arms";
                }
            } else if(curAnim.animationName.equals("Gear 3rd - Ability Startup")) {
                if(!gearThirdOn) {
                    newAnimation = "No Animation";
                }
            } else if(curAnim.animationName.equals("Gear 3rd - Giant Idle Arm")) {
                if (!gearThirdOn) {
                    newAnimation = "No Animation";
                } else {
                    if (bazookaOn) {
                        newAnimation = "Gear 3rd - Ability Transition";
                    } else if (AxeOn) {
                        newAnimation = "Gear 3rd - Ability Transition";
                    } else if (gatlingOn) {
                        newAnimation = "Gear 3rd - Ability Transition";
                    } else {
                        if (player.field_70733_aJ > 0.0F) {
                            if (stretchableArmsOn) {
                                newAnimation = "Giant Pistol";
                            } else {
                                newAnimation = "Giant Punch";
                            }
                        }else {
                            newAnimation = "Gear 3rd - Giant Idle Arm";
                        }
                    }
                }
            } else if (curAnim.animationName.equals("Giant Pistol") || curAnim.animationName.equals("Giant Punch") || curAnim.animationName.equals("Giant Bazooka") || curAnim.animationName.equals("Giant Stamp") || curAnim.animationName.equals("Giant Gatlin Start up") || curAnim.animationName.equals("Giant Gatlin Barrage") || curAnim.animationName.equals("Gear 3rd - Ability Transition") || curAnim.animationName.equals("Gear 3rd - Transition End") || curAnim.animationName.equals("Gear 3rd - Transition Back")) {
                if(!gearThirdOn) newAnimation = "No Animation";
            }

            // This pass overrides the choice made above. For example, if "Giant Pistol" stops just
            // as Gear 3 goes off, the line above picks "No Animation" but this pass replaces it
            // with "Gear 3rd - Giant Idle Arm", whose branch then picks "No Animation" on the next
            // call.
            if(animState == AnimationState.Stopped) {
                if(curAnim.animationName.equals("Balloon Right Pistol") || curAnim.animationName.equals("Balloon Left Pistol") || curAnim.animationName.equals("Balloon - Normal Right Punch") || curAnim.animationName.equals("Balloon - Normal Left Punch")) {
                    newAnimation = "Balloon Stay - Arms";
                } else if(curAnim.animationName.equals("Gear 3rd - Ability Startup") || curAnim.animationName.equals("Giant Pistol") || curAnim.animationName.equals("Giant Punch") || curAnim.animationName.equals("Gear 3rd - Transition Back")) {
                    newAnimation = "Gear 3rd - Giant Idle Arm";
                } else if(curAnim.animationName.equals("Gear 3rd - Ability Transition")) {
                    newAnimation = "Gear 3rd - Transition End";
                } else if(curAnim.animationName.equals("Gear 3rd - Transition End")) {
                    // Uses the same priority order as the idle arm branch, bazooka then axe then
                    // gatling; with none of them on, it goes back to the idle arm.
                    if (bazookaOn) {
                        newAnimation = "Giant Bazooka";
                    } else if (AxeOn) {
                        newAnimation = "Giant Stamp";
                    } else if (gatlingOn) {
                        newAnimation = "Giant Gatlin Start up";
                    } else {
                        newAnimation = "Gear 3rd - Giant Idle Arm";
                    }
                } else if(curAnim.animationName.equals("Giant Gatlin Start up")) {
                    newAnimation = "Giant Gatlin Barrage";
                } else if(curAnim.animationName.equals("Giant Bazooka") || curAnim.animationName.equals("Giant Stamp")) {
                    newAnimation = "Gear 3rd - Transition Back";
                } else if(curAnim.animationName.equals("Giant Gatlin Barrage")) {
                    // The barrage repeats for as long as gatling is on. Here the cache is cleared
                    // before the same name is set again, which the other same-name resets in this
                    // method do not do.
                    if(!gatlingOn) newAnimation = "Gear 3rd - Transition Back";
                    else{
                        event.getController().clearAnimationCache();
                        newAnimation = "Giant Gatlin Barrage";
                    }
                } else if(curAnim.animationName.equals("Gear 3rd - Transition Back")) {
                    newAnimation = "Gear 3rd - Giant Idle Arm";
                } else {
                    // Any other stopped animation, such as "Bazooka Arms" or "Pistol Right", is
                    // reset directly on the controller. A non-empty newAnimation from the first
                    // pass is still applied after this and wins.
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation"));
                }
            }

            // OVERRIDE !!!
            if (AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_4_BOUNDMAN)) {
                newAnimation = "No Animation";
            }

            // An empty string means no change was chosen this call.
            if (!newAnimation.equals("")) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation(newAnimation, shouldLoop));
            }
        }

        return PlayState.CONTINUE;
    }

    //Legs
    private <E extends IAnimatable> PlayState legsPredicate(AnimationEvent<SpecialPlayer> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation"));
        } else if (getPlayer() != null) {
            PlayerEntity player = getPlayer();
            Animation curAnim = event.getController().getCurrentAnimation();
            AnimationState animState = event.getController().getAnimationState();

            boolean rightHanded = player.func_184591_cq() == HandSide.RIGHT;
            // True when either of the two float fields is non-zero, or when either of the two
            // previous-value fields differs from the current value returned by its getter.
            boolean playerMoving = this.player.field_70702_br != 0.0F || this.player.field_191988_bg != 0.0F || this.player.field_70169_q != this.player.func_226277_ct_() || this.player.field_70166_s != this.player.func_226281_cx_();
            String newAnimation = "";
            boolean shouldLoop = false;

            boolean stretchableArmsOn = AbilityHelper.isAbilityOn(player, AllAbilities.STRETCHABLE_ARMS);
            boolean bazookaOn = AbilityHelper.isAbilityOn(player, AllAbilities.BAZOOKA);
            boolean gatlingOn = AbilityHelper.isAbilityOn(player, AllAbilities.GATLING);
            boolean AxeOn = AbilityHelper.isAbilityOn(player, AllAbilities.AXE);
            boolean balloonOn = AbilityHelper.isAbilityOn(player, AllAbilities.BALLOON);
            boolean gearSecondOn = AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_2);
            boolean gearThirdOn = AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_3);

            if (curAnim.animationName.equals("No Animation")) {
                // From idle, axe takes priority over the balloon walk; func_225608_bj_ picks
                // "Battle Axe" over "Axe", and Gear 2 picks the "Jet" versions.
                if (AxeOn && !gearThirdOn) {
                    if (player.func_225608_bj_()) {
                        if (gearSecondOn) {
                            newAnimation = "Jet Battle Axe";
                        } else {
                            newAnimation = "Battle Axe";
                        }
                    } else {
                        if (gearSecondOn) {
                            newAnimation = "Jet Stamp";
                        } else {
                            newAnimation = "Axe";
                        }
                    }
                }else if (balloonOn) {
                    if(playerMoving) {
                        shouldLoop = true;
                        newAnimation = "Balloon Walk - Legs";
                    }
                }
            } else if(curAnim.animationName.equals("Balloon Walk - Legs")) {
                if(!balloonOn || !playerMoving) {
                    newAnimation = "No Animation";
                }
            }

            // Any stopped leg animation is reset here before newAnimation is applied. For example,
            // a finished "Axe" returns to idle, and the next call starts it again if axe is still
            // on.
            if(animState == AnimationState.Stopped) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation"));
            }

            if (!newAnimation.equals("")) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation(newAnimation, shouldLoop));
            }
        }

        return PlayState.CONTINUE;
    }

    //Head
    private <E extends IAnimatable> PlayState headPredicate(AnimationEvent<SpecialPlayer> event) {
        return PlayState.CONTINUE;
    }

    //Body
    private <E extends IAnimatable> PlayState bodyPredicate(AnimationEvent<SpecialPlayer> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation"));
        } else if (getPlayer() != null) {
            PlayerEntity player = getPlayer();
            Animation curAnim = event.getController().getCurrentAnimation();
            AnimationState animState = event.getController().getAnimationState();

            boolean rightHanded = player.func_184591_cq() == HandSide.RIGHT;
            String newAnimation = "";
            boolean shouldLoop = false;

            boolean stretchableArmsOn = AbilityHelper.isAbilityOn(player, AllAbilities.STRETCHABLE_ARMS);
            boolean bazookaOn = AbilityHelper.isAbilityOn(player, AllAbilities.BAZOOKA);
            boolean gatlingOn = AbilityHelper.isAbilityOn(player, AllAbilities.GATLING);
            boolean balloonOn = AbilityHelper.isAbilityOn(player, AllAbilities.BALLOON);

            if (curAnim.animationName.equals("No Animation")) {
                if(balloonOn) {
                    newAnimation = "Balloon - Transformation";
                }
            } else if(curAnim.animationName.equals("Balloon - Transformation")) {
                if(!balloonOn) {
                    newAnimation = "No Animation";
                } else {
                    // When the transformation stops with the balloon still on, the looping
                    // "Balloon Stay" is chosen. The stopped reset below sets "No Animation" first,
                    // but this choice is applied after it.
                    if(animState == AnimationState.Stopped) {
                        shouldLoop = true;
                        newAnimation = "Balloon Stay";
                    }
                }
            } else if(curAnim.animationName.equals("Balloon Stay")) {
                if(!balloonOn) {
                    newAnimation = "No Animation";
                }
            }

            // Runs after the branch above, so a choice made there always replaces this reset.
            if(animState == AnimationState.Stopped) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation"));
            }

            if (!newAnimation.equals("")) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation(newAnimation, shouldLoop));
            }
        }

        return PlayState.CONTINUE;
    }

    //Extra
    private <E extends IAnimatable> PlayState extraPredicate(AnimationEvent<SpecialPlayer> event) {
        if (event.getController().getCurrentAnimation() == null) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("No Animation"));
        } else if (getPlayer() != null) {
            PlayerEntity player = getPlayer();
            Animation curAnim = event.getController().getCurrentAnimation();
            AnimationState animState = event.getController().getAnimationState();

            boolean rightHanded = player.func_184591_cq() == HandSide.RIGHT;
            boolean stretchableArmsOn = AbilityHelper.isAbilityOn(player, AllAbilities.STRETCHABLE_ARMS);
            boolean bazookaOn = AbilityHelper.isAbilityOn(player, AllAbilities.BAZOOKA);
            boolean balloonOn = AbilityHelper.isAbilityOn(player, AllAbilities.BALLOON);
            boolean gearThirdOn = AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_3);

            String newAnimation = "";
            boolean shouldLoop = false;
            // Falls back to an empty string when the body controller has no animation, which sends
            // control to the sneaking branch.
            String bodyAnim = bodyController.getCurrentAnimation() != null ? bodyController.getCurrentAnimation().animationName : "";

            if(bodyAnim.equals("Balloon Stay")) {
                if(!balloonOn) {
                    newAnimation = "No Animation";
                }else {
                    // "Balloon Damaged" starts only from idle, when field_70737_aN is positive or
                    // the collection from func_184216_O contains "gomu_balloon_hit". The entry is
                    // removed at the same time, so one entry triggers the reaction once.
                    if(curAnim.animationName.equals("No Animation") && (player.field_70737_aN > 0 || player.func_184216_O().contains("gomu_balloon_hit"))) {
                        newAnimation = "Balloon Damaged";
                        player.func_184216_O().remove("gomu_balloon_hit");
                    }
                }
            } else {
                // Outside the balloon stay, sneaking sets a sneak pose each call with the cache
                // cleared first; not sneaking sets "No Animation" each call.
                if (player.func_225608_bj_()) { // Crouch Arms
                    event.getController().clearAnimationCache();
                    if (gearThirdOn) {
                        newAnimation = "Sneak Arms - Gear 3";
                    } else {
                        newAnimation = "Sneak Arms";
                    }
                }else{
                    newAnimation = "No Animation";
                }
            }

            // A finished damage reaction returns to idle, overriding any choice made above.
            if(curAnim.animationName.equals("Balloon Damaged") && animState == AnimationState.Stopped) {
                newAnimation = "No Animation";
            }

            if (!newAnimation.equals("")) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation(newAnimation, shouldLoop));
            }
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        armsController = new AnimationController<>(this, "armsController", 0, this::armsPredicate);
        legsController = new AnimationController<>(this, "legsController", 0, this::legsPredicate);
        headController = new AnimationController<>(this, "headController", 0, this::headPredicate);
        bodyController = new AnimationController<>(this, "bodyController", 0, this::bodyPredicate);
        extraController = new AnimationController<>(this, "extraController", 0, this::extraPredicate);

        data.addAnimationController(armsController);
        data.addAnimationController(legsController);
        data.addAnimationController(headController);
        data.addAnimationController(bodyController);
        data.addAnimationController(extraController);
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public PlayerEntity getPlayer() {
        return this.player;
    }

    public void setPlayer(PlayerEntity player) {
        this.player = player;
    }

    /**
     * The player must be an AbstractClientPlayerEntity, or the cast throws; with no player, a
     * default skin is picked from this entity's func_110124_au value.
     */
    public ResourceLocation getSkin() {
        return this.player != null ? ((AbstractClientPlayerEntity) this.player).func_110306_p() : DefaultPlayerSkin.func_177334_a(this.func_110124_au());
    }

    /**
     * True only when the linked client player's func_175154_l value equals "slim"; false when no
     * player is linked.
     */
    public boolean isSlim() {
        if (this.player != null) {
            return ((AbstractClientPlayerEntity) this.player).func_175154_l().equals("slim");
        }
        return false;
    }

    /**
     * Returns this entity's own four armour stacks, not the linked player's.
     */
    public Iterable<ItemStack> func_184193_aE() {
        return this.armorInventory;
    }

    @Override
    public ItemStack func_184582_a(EquipmentSlotType slotIn) {
        if (this.player != null) {
            if (slotIn == EquipmentSlotType.MAINHAND) {
                return this.player.func_184591_cq() == HandSide.RIGHT ? this.player.func_184582_a(EquipmentSlotType.MAINHAND) : this.player.func_184582_a(EquipmentSlotType.OFFHAND); // getLeftHanded player inverts the left/right item from the model
            }else if (slotIn == EquipmentSlotType.OFFHAND) {
                return this.player.func_184591_cq() == HandSide.RIGHT ? this.player.func_184582_a(EquipmentSlotType.OFFHAND) : this.player.func_184582_a(EquipmentSlotType.MAINHAND); // getLeftHanded player inverts the left/right item from the model
            }else {
                return this.player.func_184582_a(slotIn);
            }
        }else {
            return ItemStack.field_190927_a;
        }
    }

    @Override
    public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {
        if(slotIn == EquipmentSlotType.MAINHAND) {
            this.handsInventory.set(0, stack);
        }else if(slotIn == EquipmentSlotType.OFFHAND) {
            this.handsInventory.set(1, stack);
        }
    }

    @Override
    public HandSide func_184591_cq() {
        return this.player != null ? this.player.func_184591_cq() : HandSide.RIGHT;
    }

    /**
     * Sets the custom Attributes for the Entity
     *
     * @return AttributeModifierMap
     */
    public static AttributeModifierMap.MutableAttribute setCustomAttributes() {
        // Starts from MobEntity's base attribute map and sets field_233818_a_ to 40.0 and
        // field_233821_d_ to 0.25.
        return MobEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 40.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.25D);
    }
}
