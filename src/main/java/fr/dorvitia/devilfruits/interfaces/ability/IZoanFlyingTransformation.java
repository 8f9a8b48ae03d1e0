/*
 * Adds flight to a zoan transformation using two entity tags, "fly" and "is_bird". Each tag change
 * made here is paired with a PlayerTagServerPacket: func_184211_a is paired with false and
 * func_184197_b with true. On each passive call, "is_bird" is handled and onFlyingPassive runs on
 * the server only. There, getFlyingSpeed is stored in the user's powers and sent with a
 * FlyingSpeedServerPacket while the "fly" tag is set. canStart and onEnd adjust the tags around
 * the parent transformation's own logic.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.FlyingSpeedServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.network.PacketDistributor;

public interface IZoanFlyingTransformation extends IZoanTransformation {

    float getFlyingSpeed(LivingEntity entity);

    @Override
    default boolean canStart(PlayerEntity utilisateur, ItemStack ability_stack) {
        boolean isFlying = utilisateur.func_184216_O().contains("fly");

        boolean canStart = IZoanTransformation.super.canStart(utilisateur, ability_stack);

        // The "fly" tag is touched only when the parent check passes and the tag was already
        // present. Otherwise only the parent's answer is returned.
        if(canStart && isFlying) {
            utilisateur.func_184211_a("fly");
            // Sending to PacketDistributor.PLAYER casts the user to ServerPlayerEntity, so
            // canStart, onPassive and onEnd must run on the server.
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new PlayerTagServerPacket(utilisateur.func_110124_au(), "fly", false));
        }
        return canStart;
    }

    @Override
    default void onPassive(PlayerEntity utilisateur, ItemStack ability_item) {
        IZoanTransformation.super.onPassive(utilisateur, ability_item);

        utilisateur.func_184211_a("is_bird");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new PlayerTagServerPacket(utilisateur.func_110124_au(), "is_bird", false));

        // Runs after the parent's passive step, so the parent's energy and experience timers tick
        // before any flight handling.
        onFlyingPassive(utilisateur, ability_item);
    }

    @Override
    default void onEnd(PlayerEntity utilisateur, ItemStack ability_item) {
        IZoanTransformation.super.onEnd(utilisateur, ability_item);

        utilisateur.func_184197_b("is_bird");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new PlayerTagServerPacket(utilisateur.func_110124_au(), "is_bird", true));

        utilisateur.func_184197_b("fly");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new PlayerTagServerPacket(utilisateur.func_110124_au(), "fly", true));
    }

    default void onFlyingPassive(PlayerEntity utilisateur, ItemStack ability_item) {
        // Only the server changes flight state; clients learn of it through the packets below.
        if (!utilisateur.field_70170_p.field_72995_K) {


            utilisateur.func_226568_ek_();
            // Speed is applied only when func_184812_l_ and func_233570_aj_ are both false and the
            // "fly" tag is present. Otherwise the else branch runs whenever func_233570_aj_ holds
            // or the tag is present.
            if (!utilisateur.func_184812_l_() && !utilisateur.func_233570_aj_() && utilisateur.func_184216_O().contains("fly")) {
                double speed = this.getFlyingSpeed(utilisateur);

                UserPowersProvider.getUserPowers(utilisateur).setFlyingSpeed((float) speed);
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new FlyingSpeedServerPacket(UserPowersProvider.getUserPowers(utilisateur), utilisateur, (float) speed));
                // The tag packet goes to every player through PacketDistributor.ALL, while the
                // speed packet goes only to this user.
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "fly", false));

                // field_70143_R is reset to 0 on every call during flight.
                utilisateur.field_70143_R = 0f;

            } else if (utilisateur.func_233570_aj_() || utilisateur.func_184216_O().contains("fly")) {
                utilisateur.func_184197_b("fly");
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "fly", true));
            }

        }
    }

    /**
     * Flying requires both the "fly" tag and func_233570_aj_ being false, the same two conditions
     * that speed is applied under.
     */
    default boolean isUserFlying(LivingEntity utilisateur){
        return utilisateur.func_184216_O().contains("fly") && !utilisateur.func_233570_aj_();
    }
}
