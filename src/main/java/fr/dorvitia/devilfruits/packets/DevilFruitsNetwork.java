/*
 * Sets up one network channel and registers every message class on it. Each registration takes the
 * next value of a static counter as its discriminator, so the order of the calls in
 * regsisterNetworkPackets fixes which number stands for which class. Two sides that register in
 * different orders would decode each other's messages as the wrong class. The protocol string is
 * checked in both directions when peers connect. The counter is never reset, so any further call
 * would number on from where the last one stopped.
 */
package fr.dorvitia.devilfruits.packets;

import fr.dorvitia.devilfruits.packets.client.AbilityListScrollClientPacket;
import fr.dorvitia.devilfruits.packets.client.ActivateAbilityClientPacket;
import fr.dorvitia.devilfruits.packets.client.ExtendedReachClientPacket;
import fr.dorvitia.devilfruits.packets.client.FrozenStatueSlimClientPacket;
import fr.dorvitia.devilfruits.packets.client.OpenPowerMenuClientPacket;
import fr.dorvitia.devilfruits.packets.client.PlayerTagClientPacket;
import fr.dorvitia.devilfruits.packets.client.SwitchHotbarClientPacket;
import fr.dorvitia.devilfruits.packets.client.TimedAbilityClientPacket;
import fr.dorvitia.devilfruits.packets.client.TriggerHotbarClientPacket;
import fr.dorvitia.devilfruits.packets.server.AbilityStackServerPacket;
import fr.dorvitia.devilfruits.packets.server.AbilityTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.AddedEffectServerPacket;
import fr.dorvitia.devilfruits.packets.server.AnimationsServerPacket;
import fr.dorvitia.devilfruits.packets.server.EntityAnimationDataServerPacket;
import fr.dorvitia.devilfruits.packets.server.EntityTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.FlyingSpeedServerPacket;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerSizeServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.RemoveEntityServerPacket;
import fr.dorvitia.devilfruits.packets.server.ResetPlayerSizeServerPacket;
import fr.dorvitia.devilfruits.packets.server.SolarForgeDataServerPacket;
import fr.dorvitia.devilfruits.packets.server.SolarForgeScreenServerPacket;
import fr.dorvitia.devilfruits.packets.server.SpecialServerPacket;
import fr.dorvitia.devilfruits.packets.server.StepHeightServerPacket;
import fr.dorvitia.devilfruits.packets.server.StopSoundServerPacket;
import fr.dorvitia.devilfruits.packets.server.UserPowersServerPacket;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class DevilFruitsNetwork
{
    /**
     * Sent as this channel's version and compared with equals by both acceptance predicates. A
     * peer reporting any other string, or no version at all, fails the check.
     */
    public static final String PROTOCOL_VERSION = "1";

    /**
     * Running discriminator, post-incremented at each registration. The first class gets 0, and
     * the value left afterward equals the number of classes registered.
     */
    private static int CHANNEL_ID = 0;
    /**
     * Registered under devilfruits:main_channel. The two trailing predicates are the client-side
     * and server-side version tests, and both are identical here.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("devilfruits", "main_channel"), () -> PROTOCOL_VERSION, version -> PROTOCOL_VERSION.equals(version), version -> PROTOCOL_VERSION.equals(version));

    /**
     * Each chain names the class and its discriminator, sets encode and decode for the wire form
     * and handle as the receiver, and add() at the end completes the registration. No direction is
     * passed, so nothing here limits which side may send a message; the client and server groups
     * only fix the order. The nine client classes get 0–8 and the eighteen server classes get
     * 9–26.
     */
    public static void regsisterNetworkPackets()
    {
        // Client packets
        CHANNEL.messageBuilder(SwitchHotbarClientPacket.class, CHANNEL_ID++).encoder(SwitchHotbarClientPacket::encode).decoder(SwitchHotbarClientPacket::decode).consumer(SwitchHotbarClientPacket::handle).add();
        // Gets 1, since the unnumbered registration just above took 0.
        CHANNEL.messageBuilder(TimedAbilityClientPacket.class, CHANNEL_ID++).encoder(TimedAbilityClientPacket::encode).decoder(TimedAbilityClientPacket::decode).consumer(TimedAbilityClientPacket::handle).add();
        CHANNEL.messageBuilder(FrozenStatueSlimClientPacket.class, CHANNEL_ID++).encoder(FrozenStatueSlimClientPacket::encode).decoder(FrozenStatueSlimClientPacket::decode).consumer(FrozenStatueSlimClientPacket::handle).add();
        CHANNEL.messageBuilder(OpenPowerMenuClientPacket.class, CHANNEL_ID++).encoder(OpenPowerMenuClientPacket::encode).decoder(OpenPowerMenuClientPacket::decode).consumer(OpenPowerMenuClientPacket::handle).add();
        CHANNEL.messageBuilder(ActivateAbilityClientPacket.class, CHANNEL_ID++).encoder(ActivateAbilityClientPacket::encode).decoder(ActivateAbilityClientPacket::decode).consumer(ActivateAbilityClientPacket::handle).add();
        CHANNEL.messageBuilder(ExtendedReachClientPacket.class, CHANNEL_ID++).encoder(ExtendedReachClientPacket::encode).decoder(ExtendedReachClientPacket::decode).consumer(ExtendedReachClientPacket::handle).add();
        // PlayerTagClientPacket (6) and PlayerTagServerPacket (23) are separate classes with
        // separate discriminators, and each class is registered once.
        CHANNEL.messageBuilder(PlayerTagClientPacket.class, CHANNEL_ID++).encoder(PlayerTagClientPacket::encode).decoder(PlayerTagClientPacket::decode).consumer(PlayerTagClientPacket::handle).add();
        CHANNEL.messageBuilder(AbilityListScrollClientPacket.class, CHANNEL_ID++).encoder(AbilityListScrollClientPacket::encode).decoder(AbilityListScrollClientPacket::decode).consumer(AbilityListScrollClientPacket::handle).add();
        // Last of the client group, with discriminator 8. A line inserted anywhere above shifts
        // this number and every one after it.
        CHANNEL.messageBuilder(TriggerHotbarClientPacket.class, CHANNEL_ID++).encoder(TriggerHotbarClientPacket::encode).decoder(TriggerHotbarClientPacket::decode).consumer(TriggerHotbarClientPacket::handle).add();

        // Server packets
        CHANNEL.messageBuilder(SpecialServerPacket.class, CHANNEL_ID++).encoder(SpecialServerPacket::encode).decoder(SpecialServerPacket::decode).consumer(SpecialServerPacket::handle).add();
        // Gets 10; SpecialServerPacket just above took 9, the first number after the client group.
        CHANNEL.messageBuilder(StopSoundServerPacket.class, CHANNEL_ID++).encoder(StopSoundServerPacket::encode).decoder(StopSoundServerPacket::decode).consumer(StopSoundServerPacket::handle).add();
        CHANNEL.messageBuilder(RemoveEntityServerPacket.class, CHANNEL_ID++).encoder(RemoveEntityServerPacket::encode).decoder(RemoveEntityServerPacket::decode).consumer(RemoveEntityServerPacket::handle).add();
        CHANNEL.messageBuilder(AnimationsServerPacket.class, CHANNEL_ID++).encoder(AnimationsServerPacket::encode).decoder(AnimationsServerPacket::decode).consumer(AnimationsServerPacket::handle).add();
        CHANNEL.messageBuilder(EntityAnimationDataServerPacket.class, CHANNEL_ID++).encoder(EntityAnimationDataServerPacket::encode).decoder(EntityAnimationDataServerPacket::decode).consumer(EntityAnimationDataServerPacket::handle).add();
        // SolarForgeDataServerPacket gets 14 and SolarForgeScreenServerPacket on the next line
        // gets 15.
        CHANNEL.messageBuilder(SolarForgeDataServerPacket.class, CHANNEL_ID++).encoder(SolarForgeDataServerPacket::encode).decoder(SolarForgeDataServerPacket::decode).consumer(SolarForgeDataServerPacket::handle).add();
        CHANNEL.messageBuilder(SolarForgeScreenServerPacket.class, CHANNEL_ID++).encoder(SolarForgeScreenServerPacket::encode).decoder(SolarForgeScreenServerPacket::decode).consumer(SolarForgeScreenServerPacket::handle).add();
        CHANNEL.messageBuilder(AbilityTagServerPacket.class, CHANNEL_ID++).encoder(AbilityTagServerPacket::encode).decoder(AbilityTagServerPacket::decode).consumer(AbilityTagServerPacket::handle).add();
        CHANNEL.messageBuilder(AbilityStackServerPacket.class, CHANNEL_ID++).encoder(AbilityStackServerPacket::encode).decoder(AbilityStackServerPacket::decode).consumer(AbilityStackServerPacket::handle).add();
        CHANNEL.messageBuilder(PlayerSizeServerPacket.class, CHANNEL_ID++).encoder(PlayerSizeServerPacket::encode).decoder(PlayerSizeServerPacket::decode).consumer(PlayerSizeServerPacket::handle).add();
        CHANNEL.messageBuilder(StepHeightServerPacket.class, CHANNEL_ID++).encoder(StepHeightServerPacket::encode).decoder(StepHeightServerPacket::decode).consumer(StepHeightServerPacket::handle).add();
        // MotionServerPacket gets 20. Moving it elsewhere in the list would change its number and
        // the numbers of every class it passes.
        CHANNEL.messageBuilder(MotionServerPacket.class, CHANNEL_ID++).encoder(MotionServerPacket::encode).decoder(MotionServerPacket::decode).consumer(MotionServerPacket::handle).add();
        CHANNEL.messageBuilder(UserPowersServerPacket.class, CHANNEL_ID++).encoder(UserPowersServerPacket::encode).decoder(UserPowersServerPacket::decode).consumer(UserPowersServerPacket::handle).add();
        CHANNEL.messageBuilder(AddedEffectServerPacket.class, CHANNEL_ID++).encoder(AddedEffectServerPacket::encode).decoder(AddedEffectServerPacket::decode).consumer(AddedEffectServerPacket::handle).add();
        CHANNEL.messageBuilder(PlayerTagServerPacket.class, CHANNEL_ID++).encoder(PlayerTagServerPacket::encode).decoder(PlayerTagServerPacket::decode).consumer(PlayerTagServerPacket::handle).add();
        CHANNEL.messageBuilder(EntityTagServerPacket.class, CHANNEL_ID++).encoder(EntityTagServerPacket::encode).decoder(EntityTagServerPacket::decode).consumer(EntityTagServerPacket::handle).add();
        CHANNEL.messageBuilder(ResetPlayerSizeServerPacket.class, CHANNEL_ID++).encoder(ResetPlayerSizeServerPacket::encode).decoder(ResetPlayerSizeServerPacket::decode).consumer(ResetPlayerSizeServerPacket::handle).add();
        // The final registration takes 26 and leaves CHANNEL_ID at 27. A class appended after this
        // line would get 27 without renumbering any existing class, while one inserted earlier
        // changes the number of every class below it.
        CHANNEL.messageBuilder(FlyingSpeedServerPacket.class, CHANNEL_ID++).encoder(FlyingSpeedServerPacket::encode).decoder(FlyingSpeedServerPacket::decode).consumer(FlyingSpeedServerPacket::handle).add();
    }
}
