/*
 * Runs a Haki coating ability that, while active, raises the user's attack damage when the main
 * hand is empty and shows coating effects. canStart shuts down the other coating abilities once
 * per stack. onResolve plays the activation sound. Each onPassive call adds the tags, tells all
 * clients and reapplies the damage modifiers through addModifiers. onHitEntity spawns impact and
 * lightning particles on the server, and onEnd removes the tags and all three attack modifier
 * keys. Subclasses change the behaviour by overriding addModifiers and the particle getters, or by
 * setting the lightning chance field.
 */
package fr.dorvitia.devilfruits.abilities.haki.armament;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

public class CoatingHardening extends AbstractHakiAbility {
    /**
     * Roll threshold for lightning on a hit: onHitEntity fires when Random_int(0, 100) is at or
     * below it, so 5 here means rolls 0 to 5, and subclasses raise it in their constructors.
     */
    protected int hakiLightningChance = 5;

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        boolean canStart = super.canStart(utilisateur, abilityStack);

        // turn off the other coating abilities before this one starts
        if (canStart && !abilityStack.func_196082_o().func_74764_b(AllAbilities.disabling)) {
            // The list also names coating_hardening itself, and the current stack is passed along
            // with it to the helper.
            List<Item> abilityToDisable = NonNullList.func_191196_a();
            abilityToDisable.add(ItemsInit.coating_hardening.get());
            abilityToDisable.add(ItemsInit.full_coating_hardening.get());
            abilityToDisable.add(ItemsInit.emission_aura_coating.get());
            abilityToDisable.add(ItemsInit.emission_aura_full_coating.get());
            abilityToDisable.add(ItemsInit.internal_destruction_aura_coating.get());
            abilityToDisable.add(ItemsInit.conqueror_aura_coating.get());
            abilityToDisable.add(ItemsInit.conqueror_aura_full_coating.get());

            AbilityHelper.disablePassiveAbilityActive(utilisateur, abilityToDisable, abilityStack);
            abilityStack.func_196082_o().func_74774_a(AllAbilities.disabling, (byte) 0);
        }

        return canStart;
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);

        // A null player argument plays the sound to every nearby player, the user included. The
        // pitch is 2.6 plus 0.8 times the difference of two random floats in [0, 1), so it falls
        // between 1.8 and 3.4.
        utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundsInit.haki_coating.get(), SoundCategory.AMBIENT, 0.5f, 2.6f + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onPassive(utilisateur, abilityStack);

        // The packet sent below to all clients carries false when the tag is added here and true
        // when onEnd removes it.
        utilisateur.func_184211_a("armament_aura");
        utilisateur.func_184211_a("black_coating");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "black_coating", false));
        // Modifiers are recomputed on each passive call, so a change of held item or Haki level
        // takes effect the next time this runs.
        addModifiers(utilisateur, abilityStack);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        utilisateur.func_184197_b("black_coating");
        utilisateur.func_184197_b("armament_aura");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "black_coating", true));
        // This class never writes attack_uuid; resetting it here lets subclasses that use that
        // key, such as EmissionAuraCoating, be cleaned up through this super call.
        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "attack_add_uuid", Attributes.field_233823_f_);
        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "attack_mul_uuid", Attributes.field_233823_f_);
        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "attack_uuid", Attributes.field_233823_f_);
        // The parent's end logic runs only after the tags and modifiers are gone.
        super.onEnd(utilisateur, abilityStack);
    }

    @Override
    public void onHitEntity(PlayerEntity utilisateur, ItemStack abilityStack, Entity target) {
        super.onHitEntity(utilisateur, abilityStack, target);

        // The world is cast to ServerWorld below, so this block must run server-side only, and it
        // needs a bare-handed hit, like the damage bonus.
        if (!utilisateur.field_70170_p.field_72995_K && utilisateur.func_184614_ca().func_190926_b()) {
            int randomNumber = MathsHelper.Random_int(0, 100);
            // chance of haki lightning scattered around the user
            if (randomNumber <= hakiLightningChance) {
                if (randomNumber <= hakiLightningChance) {
                    // Six lightning particles, i from 0 to 5, each at its own random point.
                    for (int i = 0; i <= 5; ++i) {
                        // 0.017453292519943295 is π/180, converting degrees to radians. Because
                        // cos(a+90°) = −sin(a) and sin(a+90°) = cos(a), x and z below form the
                        // one-block horizontal facing vector of the head, and cos(pitch+90°) =
                        // −sin(pitch) gives a vertical part that is positive when looking up,
                        // raised by eye height.
                        float yaw = (float) ((utilisateur.field_70759_as + 90) * 0.017453292519943295D);
                        float pitch = (float) ((utilisateur.field_70125_A + 90) * 0.017453292519943295D);

                        float x = (float) (1.D * Math.cos(yaw));
                        float y = (float) (1.D * Math.cos(pitch) + utilisateur.func_70047_e());
                        float z = (float) (1.D * Math.sin(yaw));

                        float number = 2.f;

                        // Each axis is shifted by a random amount between −2 and 2, scattering the
                        // sparks in a cube around the point in front of the head.
                        final float randomX = MathsHelper.Random_float(-number, number);
                        final float randomY = MathsHelper.Random_float(-number, number);
                        final float randomZ = MathsHelper.Random_float(-number, number);

                        x += (float) (utilisateur.func_226277_ct_() + randomX);
                        y += (float) (utilisateur.func_226278_cu_() + randomY);
                        z += (float) (utilisateur.func_226281_cx_() + randomZ);

                        ((ServerWorld) utilisateur.field_70170_p).func_195598_a(this.getHakiParticle(), x, y, z, 0, 0, 0, 0, (double) 0.1f);
                    }
                }
            }
            // The impact particle uses the same direction with no random shift: with yaw 0 and
            // pitch 0, x = cos 90° = 0, z = sin 90° = 1 and y = eye height, so it appears one
            // block toward +z at eye level.
            float yaw = (float) ((utilisateur.field_70759_as + 90) * 0.017453292519943295D);
            float pitch = (float) ((utilisateur.field_70125_A + 90) * 0.017453292519943295D);

            float x = (float) (1.D * Math.cos(yaw));
            float y = (float) (1.D * Math.cos(pitch) + utilisateur.func_70047_e());
            float z = (float) (1.D * Math.sin(yaw));

            ((ServerWorld) utilisateur.field_70170_p).func_195598_a(this.getHakiImpactParticle(), utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z, 0, 0, 0, 0, 0);
        }
    }

    /**
     * Called by onHitEntity for the impact point; a subclass can return another particle.
     */
    protected IParticleData getHakiImpactParticle() {
        return ParticlesInit.armament_impact_particle.get();
    }

    /**
     * Called by onHitEntity for each lightning spark; a subclass can return another particle.
     */
    protected IParticleData getHakiParticle() {
        return ParticlesInit.black_lightning_particle.get();
    }

    /**
     * Picks a flat bonus from the armament level as a share of the armament maximum, then may swap
     * it for a percentage. The tiers use strict comparison: with a maximum of 10, level 9 gives
     * 5.5, level 8 gives 4.5 because 8 is not above 8, level 4 gives 3.5 and level 3 gives 2.5.
     */
    protected void addModifiers(PlayerEntity utilisateur, ItemStack abilityStack) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
        int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);

        double additionalAttackModifier = 0;
        double multiplierAttackModifier = 0;
        if (armamentLevel > AllHakiCategories.ARMAMENT.getMaxLevel() * 0.8f) {
            additionalAttackModifier = 5.5;
        } else if (armamentLevel > AllHakiCategories.ARMAMENT.getMaxLevel() * 0.6f) {
            additionalAttackModifier = 4.5;
        } else if (armamentLevel > AllHakiCategories.ARMAMENT.getMaxLevel() * 0.3f) {
            additionalAttackModifier = 3.5;
        } else {
            additionalAttackModifier = 2.5;
        }

        // attack damage without this ability's own modifiers
        float damagesBeforeModification = (float) (+utilisateur.func_110148_a(Attributes.field_233823_f_).func_111126_e() - getAttributeModifierValue(utilisateur, abilityStack, "attack_add_uuid", Attributes.field_233823_f_) - getAttributeModifierValue(utilisateur, abilityStack, "attack_mul_uuid", Attributes.field_233823_f_));
        // The flat bonus is swapped for a ×1.25 multiplier once 25% of the base damage would match
        // or beat it. For example, a base of 22 gives 5.5 ≥ 5.5, so it becomes MULTIPLY_TOTAL 0.25.
        if (damagesBeforeModification * 0.25 >= additionalAttackModifier) {
            additionalAttackModifier = 0;
            multiplierAttackModifier = 0.25;
        }

        // Any held item zeroes both values after the swap check, so armed attacks get no bonus at
        // all.
        if (!utilisateur.func_184614_ca().func_190926_b()) {
            additionalAttackModifier = 0;
            multiplierAttackModifier = 0;
        }

        // no bonus while Gear 4 Boundman is on
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) {
            additionalAttackModifier = 0;
            multiplierAttackModifier = 0;
        }

        // Both modifiers are written even at 0, which replaces whatever an earlier call stored
        // under each key; MULTIPLY_TOTAL with 0.25 scales the final damage by 1.25.
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "attack_add_uuid", "Coating Hardening Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, additionalAttackModifier);
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "attack_mul_uuid", "Coating Hardening Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackModifier);
    }

    /**
     * Training from this ability goes to COATING, while the bonus above is read from the ARMAMENT
     * level.
     */
    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
        return AllHakiCategories.COATING;
    }

    /**
     * Fixed cost of 50 willpower, whatever the user or stack.
     */
    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {
        return 50;
    }
}
