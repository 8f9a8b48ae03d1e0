/*
 * Provides default behaviour for zoan transformation abilities: canStart turns off other zoan
 * forms, onPassive applies per-tick sneak and sprint rules, and onEnd restores the player's normal
 * size. Implementers supply the form's entity type, size and eye height, which canStart,
 * updateCollideBox and getTransformationInstance read. Absorbed-damage bounds scale with maximum
 * health.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.ResetPlayerSizeServerPacket;

import java.util.stream.Collectors;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

public interface IZoanTransformation extends IPassiveAbility, IConditionAbility {

    @Override
    default boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
    	
    	// Checked first so that re-activating the current form does not trigger the shutdown of
    	// zoan passives below.
    	boolean isAlreadyInRightForm = AbilityHelper.isTransformedIn(utilisateur, getTransformationType());
    	
    	if (!isAlreadyInRightForm) {
			//Disable other active zoan transformations when switching to another form
    		AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.ability_list.stream()
    		.filter(abilityItem -> IZoanTransformation.class.isAssignableFrom(AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityClass()))
    		.collect(Collectors.toList()), abilityStack);
    	}
    	
    	// Start is never refused; the check only decides whether other forms get disabled.
    	return true;
    }

    @Override
    default void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);

        // Runs on every passive tick, so any sneak is undone each tick while canSneak stays false.
        if (!canSneak()) {
            utilisateur.func_226284_e_(false);
        }

        // The tags are one-shot requests consumed here; is_sprinting wins when both are present,
        // which leaves stop_sprinting for a later tick.
        if (utilisateur.func_184216_O().contains("is_sprinting")) {
            utilisateur.func_70031_b(true);
            utilisateur.func_184216_O().remove("is_sprinting");
        } else if (utilisateur.func_184216_O().contains("stop_sprinting")) {
            utilisateur.func_70031_b(false);
            utilisateur.func_184216_O().remove("is_sprinting");
            utilisateur.func_184216_O().remove("stop_sprinting");
        }
    }


    @Override
    default void onEnd(PlayerEntity utilisateur, ItemStack ability_item) {
    	IPassiveAbility.super.onEnd(utilisateur, ability_item);
    	
    	AbilityHelper.onEndZoanPassive(utilisateur);
        resetCollideBox(utilisateur);
    }

    EntitySize getEntitySize(LivingEntity entity);

    float getEyeHeight(LivingEntity entity);

    EntityType<?> getTransformationType();
    
    default ZoanEntity getTransformationInstance(World world) {
    	// The cast requires the type to create a ZoanEntity; any other entity class throws
    	// ClassCastException here.
    	return (ZoanEntity) getTransformationType().func_200721_a(world);
    }

    default Vector3f getItemOnHandPosition(HandSide hand) {
        return new Vector3f(0.0f, 0.0f, 0.0f);
    }

    default boolean canSneak() {
        return false;
    }

    default void updateCollideBox(LivingEntity transformed_entity, ItemStack ability_item) {
        EntitySize entity_size = getEntitySize(transformed_entity);
        float eye_height = getEyeHeight(transformed_entity);

        // Only the width and height of the size are used, together with the separately supplied
        // eye height.
        AbilityHelper.setEntityBox(transformed_entity, entity_size.field_220315_a, entity_size.field_220316_b, eye_height);
    }

    default void resetCollideBox(PlayerEntity utilisateur) {
        // Runs only on the logical server, which is also what makes the ServerPlayerEntity cast
        // below hold; the ResetPlayerSizeServerPacket goes to all players.
        if (!utilisateur.field_70170_p.field_72995_K) {
        	utilisateur.func_213323_x_();
        	DevilFruitsNetwork.CHANNEL.send(
        			PacketDistributor.ALL.noArg(),
        			new ResetPlayerSizeServerPacket(utilisateur));
        	
            // The tag is removed after the reset, so sneaking is allowed again out of form; the
            // packet mirrors it on the client.
            utilisateur.func_184197_b("zoan_cannot_sneak");
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_cannot_sneak", true));
        }
    }

    default float getAbsorbtionFactor(PlayerEntity utilisateur) {
        return 0.0f;
    }

    default float getMaxAbsorbedDamages(PlayerEntity utilisateur) {
        // Example: 20 maximum health with an absorption factor of 0.5 gives 10; the default factor
        // 0 gives 0.
        return utilisateur.func_110138_aP() * getAbsorbtionFactor(utilisateur);
    }

    default float getMinAbsorbedDamages(PlayerEntity utilisateur) {
        // Always 5% of the maximum, so a maximum of 10 gives 0.5.
        return getMaxAbsorbedDamages(utilisateur) * 0.05f;
    }
}
