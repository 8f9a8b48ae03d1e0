/*
 * Turns the user into a lightning form whose body size and eye height come from the
 * lightning_god_entity type, then keeps the form's effects running each passive tick. canStart
 * switches off the lightning_form passive first, and onPassive then applies a speed modifier, a
 * gravity modifier, a jump effect and periodic particles. onEnd removes the modifiers and the
 * effect through the same keys that onPassive used. Hits taken and hits dealt both strike the
 * other entity with randomised lightning damage. onResolve and onEnd send the
 * "zoan_transformation" player tag to all clients, with false and true respectively.
 */
package fr.dorvitia.devilfruits.abilities.goro_goro_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.potion.Effect;
import net.minecraft.util.NonNullList;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

public class LightningGodForm extends AbstractAbility implements IDevilFruitAbility, IZoanTransformation, IFormAbility {
    /**
     * The three sizes are read once, when the class is initialised, so the entity type must
     * already be registered by then.
     */
    private static float WIDTH = EntitiesInit.lightning_god_entity.get().func_220333_h();
    private static float HEIGHT = EntitiesInit.lightning_god_entity.get().func_220344_i();
    /**
     * The eye sits at 0.969 of the entity height; a height of 3.0 would put it at about 2.91.
     */
    private static float EYE_HEIGHT = EntitiesInit.lightning_god_entity.get().func_220344_i() * 0.969f;

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        List<Item> abilityList = NonNullList.func_191196_a();
        abilityList.add(ItemsInit.lightning_form.get());
        // The lightning_form passive is turned off before the transformation's own start check
        // runs, so the two are not active together.
        AbilityHelper.disablePassiveAbilityActive(utilisateur, abilityList, abilityStack);
        return IZoanTransformation.super.canStart(utilisateur, abilityStack);
    }


    @Override
    public EntitySize getEntitySize(LivingEntity utilisateur) {
        EntitySize newEntitySize;
        // When func_225608_bj_ is true, the height is scaled by 0.8333334, about five sixths, so a
        // height of 3.0 becomes 2.5 while the width stays the same.
        if (utilisateur.func_225608_bj_()) {
            newEntitySize = new EntitySize(WIDTH, HEIGHT * 0.8333334f, false);
        } else {
            newEntitySize = new EntitySize(WIDTH, HEIGHT, false);
        }
        return newEntitySize;
    }

    @Override
    public float getEyeHeight(LivingEntity utilisateur) {
        float newEyeHeight;
        // The same flag lowers the eye to 0.8 of its normal height.
        if (utilisateur.func_225608_bj_()) {
            newEyeHeight = EYE_HEIGHT * 0.8f;
        } else {
            newEyeHeight = EYE_HEIGHT;
        }
        return newEyeHeight;
    }

    @Override
    public boolean canSneak() {
        return true;
    }

    @Override
    public double getReachDistant(PlayerEntity utilisateur) {
        return 5.5;
    }

    @Override
    public EntityType<?> getTransformationType() {
        return EntitiesInit.lightning_god_entity.get();
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanTransformation.super.onPassive(utilisateur, abilityStack);

        // MULTIPLY_TOTAL with +0.5 scales the final speed by 1.5; the "speed_uuid" key is used
        // again in onEnd to remove this modifier.
        modifyAttribute(utilisateur, abilityStack, "speed_uuid", "Hybrid Wolf Transformation - Speed Modifier",
                Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, +0.5d);

        // The ADDITION operation lowers gravity by a flat 0.04, and onEnd removes it through the
        // "gravity_uuid" key.
        modifyAttribute(utilisateur, abilityStack, "gravity_uuid", "Hybrid Wolf Transformation - Speed Modifier",
                ForgeMod.ENTITY_GRAVITY.get(), AttributeModifier.Operation.ADDITION, -0.04d);

        // The duration of 100000 keeps the jump boost going for the whole form; onEnd removes it
        // explicitly.
        AbilityHelper.addPlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get(), 100000, 2);

        // Particles are spawned only when the counter field_70173_aa is a multiple of 10, so 50
        // particles appear every tenth tick instead of every tick.
        if (utilisateur.field_70173_aa % 10 == 0) {
            AbilityHelper.spawnParticlesRandomly(utilisateur, ParticlesInit.lightning_particle.get(), 50);
        }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation", false));
    }

    @Override
    public void onHitUser(PlayerEntity utilisateur, ItemStack abilityStack, Entity attacker) {
        IFormAbility.super.onHitUser(utilisateur, abilityStack, attacker);

        // If Random_float stays within its bounds, the base of 115 varies by up to 10 percent
        // (103.5 to 126.5), and doubling gives 207 to 253.
        float damages = 115f;

        damages = damages + (damages * MathsHelper.Random_float(-0.1f, 0.1f));
        damages *= 2;
        attacker.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.LIGHTNING, utilisateur), damages);

        if (attacker instanceof LivingEntity) {
            // The shock lasts 20 times Random_int(2, 4), so the duration steps in multiples of 20.
            AbilityHelper.addPlayerEffect((LivingEntity) attacker, EffectsInit.electric_shock_effect.get(), 20 * (MathsHelper.Random_int(2, 4)), 1);
        }
    }

    @Override
    public void onHitEntity(PlayerEntity utilisateur, ItemStack abilityStack, Entity target) {
        IFormAbility.super.onHitEntity(utilisateur, abilityStack, target);

        // With the same scaling, 185 gives 166.5 to 203.5, and doubling gives 333 to 407.
        float damages = 185f;

        damages = damages + (damages * MathsHelper.Random_float(-0.1f, 0.1f));
        damages *= 2;
        target.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.LIGHTNING, utilisateur), damages);

        if (target instanceof LivingEntity) {
            AbilityHelper.addPlayerEffect((LivingEntity) target, EffectsInit.electric_shock_effect.get(), 20 * (MathsHelper.Random_int(2, 6)), 1);
        }
        // The cast to ServerWorld is only made behind this check on field_72995_K.
        if (!utilisateur.field_70170_p.field_72995_K) {
            // Both angles are shifted by 90 degrees and converted to radians, so the particle
            // lands on a one-unit circle around the user; at a pitch of 0 the cosine is 0, and the
            // height offset is just func_70047_e.
            float yaw = (float)((utilisateur.field_70759_as + 90) * (Math.PI / 180));
            float pitch = (float)((utilisateur.field_70125_A + 90) * (Math.PI / 180));
            float x = (float)(1 * Math.cos(yaw));
            float y = (float)(1 * Math.cos(pitch) + utilisateur.func_70047_e());
            float z = (float)(1 * Math.sin(yaw));

            ((ServerWorld)utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_impact_particle.get(), utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z, 0, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanTransformation.super.onEnd(utilisateur, abilityStack);

        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation", true));

        // These keys and attributes must match the ones in onPassive, or the modifiers would stay
        // on after the form ends.
        resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);
        resetAttributeModifier(utilisateur, abilityStack, "gravity_uuid", ForgeMod.ENTITY_GRAVITY.get());
        AbilityHelper.removePlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get());
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 20;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 150;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }
}
