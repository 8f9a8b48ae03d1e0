/*
 * Catalogues every ability as an enum entry that ties together a fruit or haki group name, the
 * ability item's registry name, the class that implements it, a minimum level and optional variant
 * names. Static helpers keep each ability's runtime state in the item stack's NBT tag: an on flag,
 * a state string, a load timer, a cooldown and variant flags. Other helpers map a stack back to
 * its entry through its translation key and build fresh ability objects by reflection. stopAbility
 * uses all of these to end an ability: it runs the end hooks, charges part of the costs for an
 * interrupted load, removes the animation entity, sends client packets and resets the stack to the
 * stopped state.
 */
package fr.dorvitia.devilfruits.enums;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi.ExplosiveBlow;
import fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi.ExplosivePropulsion;
import fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi.ExplosiveSnot;
import fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi.FullExplosion;
import fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi.SuperiorExplosiveBlow;
import fr.dorvitia.devilfruits.abilities.common_abilities.DisablingLogiaInvulnerability;
import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.Axe;
import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.Balloon;
import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.Bazooka;
import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.Gatling;
import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.Gear2;
import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.Gear3;
import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.Gear4Boundman;
import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.Rocket;
import fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi.StretchableArms;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.ElThor;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.Kari;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.LightningBird;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.LightningDragon;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.LightningForm;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.LightningGodForm;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.LightningWolf;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.Raigo;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.StaticStep;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.Thunderstorm;
import fr.dorvitia.devilfruits.abilities.goro_goro_no_mi.Vari;
import fr.dorvitia.devilfruits.abilities.haki.armament.CoatingHardening;
import fr.dorvitia.devilfruits.abilities.haki.armament.EmissionAuraCoating;
import fr.dorvitia.devilfruits.abilities.haki.armament.EmissionAuraFullCoating;
import fr.dorvitia.devilfruits.abilities.haki.armament.EmissionAuraProjection;
import fr.dorvitia.devilfruits.abilities.haki.armament.FullCoatingHardening;
import fr.dorvitia.devilfruits.abilities.haki.armament.ImbuementHardening;
import fr.dorvitia.devilfruits.abilities.haki.armament.InternalDestructionAuraCoating;
import fr.dorvitia.devilfruits.abilities.haki.armament.InternalDestructionAuraProjection;
import fr.dorvitia.devilfruits.abilities.haki.conqueror.ConquerorAuraCoating;
import fr.dorvitia.devilfruits.abilities.haki.conqueror.ConquerorAuraFullCoating;
import fr.dorvitia.devilfruits.abilities.haki.conqueror.ConquerorAuraProjection;
import fr.dorvitia.devilfruits.abilities.haki.conqueror.ConquerorDomination;
import fr.dorvitia.devilfruits.abilities.haki.conqueror.ConquerorFullDischarge;
import fr.dorvitia.devilfruits.abilities.haki.conqueror.ConquerorNeutralisation;
import fr.dorvitia.devilfruits.abilities.haki.observation.AurasPerception;
import fr.dorvitia.devilfruits.abilities.haki.observation.FutureVision;
import fr.dorvitia.devilfruits.abilities.haki.observation.IntentSensing;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.IceAge;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.IceAura;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.IcePartisan;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.IceSpikes;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.IceSword;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.IceThread;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.IceTouch;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.IceTrident;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.PheasantBeak;
import fr.dorvitia.devilfruits.abilities.hie_hie_no_mi.UltimateIceAge;
import fr.dorvitia.devilfruits.abilities.inu_inu_no_mi_wolf.HybridWolfTransformation;
import fr.dorvitia.devilfruits.abilities.inu_inu_no_mi_wolf.WolfClaws;
import fr.dorvitia.devilfruits.abilities.inu_inu_no_mi_wolf.WolfTransformation;
import fr.dorvitia.devilfruits.abilities.kilo_kilo_no_mi.Heaviness;
import fr.dorvitia.devilfruits.abilities.kilo_kilo_no_mi.Lightweighting;
import fr.dorvitia.devilfruits.abilities.kilo_kilo_no_mi.UltimateHeaviness;
import fr.dorvitia.devilfruits.abilities.kira_kira_no_mi.DiamondCoating;
import fr.dorvitia.devilfruits.abilities.kira_kira_no_mi.DiamondFullCoating;
import fr.dorvitia.devilfruits.abilities.kira_kira_no_mi.DiamondPartialCoating;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.BlazeNet;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FireBall;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FireFist;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FireForm;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FireGun;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FireMasteringExtinction;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FireMasteringIgnition;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FirePropulsion;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FlameEmperor;
import fr.dorvitia.devilfruits.abilities.mera_mera_no_mi.FlameLance;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.Attraction;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.CounterShock;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.GammaKnife;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.Lifting;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.Mes;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.RadioKnife;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.Room;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.Shambles;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.ShamblesEntity;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.ShamblesObject;
import fr.dorvitia.devilfruits.abilities.ope_ope_no_mi.Takt;
import fr.dorvitia.devilfruits.abilities.pika_pika_no_mi.HeavenlyIllumination;
import fr.dorvitia.devilfruits.abilities.pika_pika_no_mi.LightBlow;
import fr.dorvitia.devilfruits.abilities.pika_pika_no_mi.LightDash;
import fr.dorvitia.devilfruits.abilities.pika_pika_no_mi.LightForm;
import fr.dorvitia.devilfruits.abilities.pika_pika_no_mi.LightShift;
import fr.dorvitia.devilfruits.abilities.pika_pika_no_mi.LightSword;
import fr.dorvitia.devilfruits.abilities.pika_pika_no_mi.LightTravel;
import fr.dorvitia.devilfruits.abilities.pika_pika_no_mi.SacredJewels;
import fr.dorvitia.devilfruits.abilities.pika_pika_no_mi.WeakenedLightBeam;
import fr.dorvitia.devilfruits.abilities.ryu_ryu_no_mi_triceratops.HybridTriceratopsTransformation;
import fr.dorvitia.devilfruits.abilities.ryu_ryu_no_mi_triceratops.TriceratopsTransformation;
import fr.dorvitia.devilfruits.abilities.suke_suke_no_mi.Invisibility;
import fr.dorvitia.devilfruits.abilities.suke_suke_no_mi.InvisibilitySharing;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.Bluebird;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.HybridPhoenixTransformation;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixBrand;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixRiptideDash;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixTakeOff;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixTouch;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixTransformation;
import fr.dorvitia.devilfruits.abilities.zo_zo_no_mi_elephant.ElephantTransformation;
import fr.dorvitia.devilfruits.abilities.zo_zo_no_mi_elephant.ElephantTrunk;
import fr.dorvitia.devilfruits.abilities.zo_zo_no_mi_elephant.HybridElephantTransformation;
import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.helpers.TextHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.ILoadEnergyCostAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IMultiActivationAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.RemoveEntityServerPacket;
import fr.dorvitia.devilfruits.packets.server.StopSoundServerPacket;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public enum AllAbilities {
    //------------HIE_HIE_NO_MI------------//
    ICE_AGE("hie_hie_no_mi", "ice_age", IceAge.class, 5),
    /**
     * Entries are matched by registry name, never by class, so two entries can share a class and
     * stay distinct. The last number is the minimum level that getLevelRequirement reports.
     */
    ULTIMATE_ICE_AGE("hie_hie_no_mi", "ultimate_ice_age", UltimateIceAge.class, 15),
    ICE_AURA("hie_hie_no_mi", "ice_aura", IceAura.class, 1),

    ICE_PARTISAN("hie_hie_no_mi", "ice_partisan", IcePartisan.class, 3),
    ICE_SWORD("hie_hie_no_mi", "ice_sword", IceSword.class, 1),
    ICE_TRIDENT("hie_hie_no_mi", "ice_trident", IceTrident.class, 1),

    ICE_TOUCH("hie_hie_no_mi", "ice_touch", IceTouch.class, 2),
    ICE_THREAD("hie_hie_no_mi", "ice_thread", IceThread.class, 3),

    PHEASANT_BEAK("hie_hie_no_mi", "pheasant_beak", PheasantBeak.class, 10),
    ICE_SPIKES("hie_hie_no_mi", "ice_spikes", IceSpikes.class, 15),

    /**
     * This class is shared by DISABLING_INVULNERABILITY_MERA, _PIKA and _GORO. getAbilityEnum
     * tells them apart only by their distinct registry names, and getAbilityFruit maps each one to
     * its own fruit.
     */
    DISABLING_INVULNERABILITY_HIE("hie_hie_no_mi", "disabling_invulnerability_hie", DisablingLogiaInvulnerability.class, 1),

    //------------MERA_MERA_NO_MI------------//
    FIRE_FORM("mera_mera_no_mi", "fire_form", FireForm.class,1),
    FIRE_FIST("mera_mera_no_mi", "fire_fist", FireFist.class,4),

    FIRE_BALL("mera_mera_no_mi", "fire_ball", FireBall.class, 3),
    FIRE_PROPULSION("mera_mera_no_mi", "fire_propulsion", FirePropulsion.class,3),

    FLAME_EMPEROR("mera_mera_no_mi", "flame_emperor", FlameEmperor.class,15),
    FIRE_MASTERING_EXTINCTION("mera_mera_no_mi", "fire_mastering_extinction", FireMasteringExtinction.class,3),

    BLAZE_NET("mera_mera_no_mi", "blaze_net", BlazeNet.class,2),
    FIRE_GUN("mera_mera_no_mi", "fire_gun", FireGun.class,2),

    FLAME_LANCE("mera_mera_no_mi", "flame_lance", FlameLance.class,10),
    FIRE_MASTERING_IGNITION("mera_mera_no_mi", "fire_mastering_ignition", FireMasteringIgnition.class,1),
    DISABLING_INVULNERABILITY_MERA("mera_mera_no_mi", "disabling_invulnerability_mera", DisablingLogiaInvulnerability.class, 1),

    //------------TORI_TORI_NO_MI (Phénix)------------//
    PHOENIX_TRANSFORMATION("tori_tori_no_mi_phoenix", "phoenix_transformation", PhoenixTransformation.class, 1),
    HYBRID_PHOENIX_TRANSFORMATION("tori_tori_no_mi_phoenix", "hybrid_phoenix_transformation", HybridPhoenixTransformation.class, 2),

    PHOENIX_TAKE_OFF("tori_tori_no_mi_phoenix", "phoenix_take_off", PhoenixTakeOff.class, 1),
    PHOENIX_RIPTIDE_DASH("tori_tori_no_mi_phoenix", "phoenix_riptide_dash", PhoenixRiptideDash.class, 2),

    PHOENIX_BRAND("tori_tori_no_mi_phoenix", "phoenix_brand", PhoenixBrand.class, 5),
    BLUEBIRD("tori_tori_no_mi_phoenix", "bluebird", Bluebird.class, 10),

    PHOENIX_TOUCH("tori_tori_no_mi_phoenix", "phoenix_touch", PhoenixTouch.class, 5),

    //------------RYU_RYU_NO_MI_TRICERATOPS----------//
    TRICERATOPS_TRANSFORMATION("ryu_ryu_no_mi_triceratops", "triceratops_transformation", TriceratopsTransformation.class, 1),
    HYBRID_TRICERATOPS_TRANSFORMATION("ryu_ryu_no_mi_triceratops", "hybrid_triceratops_transformation", HybridTriceratopsTransformation.class, 1),

    //------------INU_INU_NO_MI_WOLF----------//
    WOLF_TRANSFORMATION("inu_inu_no_mi_wolf", "wolf_transformation", WolfTransformation.class, 1),
    HYBRID_WOLF_TRANSFORMATION("inu_inu_no_mi_wolf", "hybrid_wolf_transformation", HybridWolfTransformation.class, 1),
    WOLF_CLAWS("inu_inu_no_mi_wolf", "wolf_claws", WolfClaws.class, 1),

    //------------OPE_OPE_NO_MI------//
    ROOM("ope_ope_no_mi", "room", Room.class,1, new String[]{"big_room"}),
    SHAMBLES("ope_ope_no_mi", "shambles", Shambles.class,2),
    SHAMBLES_ENTITY("ope_ope_no_mi", "shambles_entity", ShamblesEntity.class,2),
    SHAMBLES_OBJECT("ope_ope_no_mi", "shambles_object", ShamblesObject.class,2),
    MES("ope_ope_no_mi", "mes", Mes.class,3),
    /**
     * A one-element array with a non-empty name still counts as a variant for hasVariant, because
     * its second check looks at element 0.
     */
    ATTRACTION("ope_ope_no_mi", "attraction", Attraction.class,1, new String[]{"repulsion"}),
    LIFTING("ope_ope_no_mi", "lifting", Lifting.class,2),
    GAMMA_KNIFE("ope_ope_no_mi", "gamma_knife", GammaKnife.class,15),
    TAKT("ope_ope_no_mi", "takt", Takt.class,2),
    RADIO_KNIFE("ope_ope_no_mi", "radio_knife", RadioKnife.class,10),
    COUNTER_SHOCK("ope_ope_no_mi", "counter_shock", CounterShock.class,4),

    //------------KILO_KILO_NO_MI------------//
    LIGHTWEIGHTING("kilo_kilo_no_mi", "lightweighting", Lightweighting.class, 1),
    HEAVINESS("kilo_kilo_no_mi", "heaviness", Heaviness.class, 1),
    ULTIMATE_HEAVINESS("kilo_kilo_no_mi", "ultimate_heaviness", UltimateHeaviness.class, 5),

    //------------SUKE_SUKE_NO_MI------------//
    INVISIBILITY("suke_suke_no_mi", "invisibility", Invisibility.class, 1),
    INVISIBILITY_SHARING("suke_suke_no_mi", "invisibility_sharing", InvisibilitySharing.class, 1),

    //------------BOMU_BOMU_NO_MI------------//
    EXPLOSIVE_BLOW("bomu_bomu_no_mi", "explosive_blow", ExplosiveBlow.class, 1),
    SUPERIOR_EXPLOSIVE_BLOW("bomu_bomu_no_mi", "superior_explosive_blow", SuperiorExplosiveBlow.class, 5),

    EXPLOSIVE_SNOT("bomu_bomu_no_mi", "explosive_snot", ExplosiveSnot.class, 1),
    FULL_EXPLOSION("bomu_bomu_no_mi", "full_explosion", FullExplosion.class, 2),

    EXPLOSIVE_PROPULSION("bomu_bomu_no_mi", "explosive_propulsion", ExplosivePropulsion.class, 1),


    //------------PIKA_PIKA_NO_MI------------//
    LIGHT_SHIFT("pika_pika_no_mi", "light_shift", LightShift.class, 1),
    LIGHT_DASH("pika_pika_no_mi", "light_dash", LightDash.class, 2),

    LIGHT_FORM("pika_pika_no_mi", "light_form", LightForm.class, 2),
    HEAVENLY_ILLUMINATION("pika_pika_no_mi", "heavenly_illumination", HeavenlyIllumination.class, 1),

    /**
     * The variant "light_beam" is reached with variant index 1, and the entry's own registry name
     * stays "weakened_light_beam".
     */
    WEAKENED_LIGHT_BEAM("pika_pika_no_mi", "weakened_light_beam", WeakenedLightBeam.class, 3, new String[]{"light_beam"}),
    LIGHT_BLOW("pika_pika_no_mi", "light_blow", LightBlow.class, 1),

    LIGHT_SWORD("pika_pika_no_mi", "light_sword", LightSword.class, 10),
    SACRED_JEWELS("pika_pika_no_mi", "sacred_jewels", SacredJewels.class, 3),

    LIGHT_TRAVEL("pika_pika_no_mi", "light_travel", LightTravel.class, 4),
    DISABLING_INVULNERABILITY_PIKA("pika_pika_no_mi", "disabling_invulnerability_pika", DisablingLogiaInvulnerability.class, 1),

    //------------ARMAMENT HAKI------------//
    COATING_HARDENING("armament_haki", "coating_hardening", CoatingHardening.class, 0),
    IMBUEMENT_HARDENING("armament_haki", "imbuement_hardening", ImbuementHardening.class, 0),
    FULL_COATING_HARDENING("armament_haki", "full_coating_hardening", FullCoatingHardening.class, 0),
    EMISSION_AURA_COATING("armament_haki", "emission_aura_coating", EmissionAuraCoating.class, 0),
    EMISSION_AURA_PROJECTION("armament_haki", "emission_aura_projection", EmissionAuraProjection.class, 0),
    EMISSION_AURA_FULL_COATING("armament_haki", "emission_aura_full_coating", EmissionAuraFullCoating.class, 0),
    INTERNAL_DESTRUCTION_AURA_COATING("armament_haki", "internal_destruction_aura_coating", InternalDestructionAuraCoating.class, 0),
    INTERNAL_DESTRUCTION_AURA_PROJECTION("armament_haki", "internal_destruction_aura_projection", InternalDestructionAuraProjection.class, 0),

    //------------OBSERVATION HAKI------------//
    AURAS_PERCEPTION("observation_haki", "auras_perception", AurasPerception.class, 0),
    INTENT_SENSING("observation_haki", "intent_sensing", IntentSensing.class, 0),
    FUTURE_VISION("observation_haki", "future_vision", FutureVision.class, 0),

    //------------CONQUEROR HAKI------------//
    CONQUEROR_DOMINATION("conqueror_haki", "conqueror_domination", ConquerorDomination.class, 0),
    CONQUEROR_FULL_DISCHARGE("conqueror_haki", "conqueror_full_discharge", ConquerorFullDischarge.class, 0),
    CONQUEROR_NEUTRALISATION("conqueror_haki", "conqueror_neutralisation", ConquerorNeutralisation.class, 0),
    CONQUEROR_AURA_COATING("conqueror_haki", "conqueror_aura_coating", ConquerorAuraCoating.class, 0),
    CONQUEROR_AURA_PROJECTION("conqueror_haki", "conqueror_aura_projection", ConquerorAuraProjection.class, 0),
    CONQUEROR_AURA_FULL_COATING("conqueror_haki", "conqueror_aura_full_coating", ConquerorAuraFullCoating.class, 0),

    //------------GOMU_GOMU_NO_MI------------//
    BALLOON("gomu_gomu_no_mi", "balloon", Balloon.class, 1),
    GEAR_2("gomu_gomu_no_mi", "gear_2", Gear2.class, 7),
    GEAR_3("gomu_gomu_no_mi", "gear_3", Gear3.class, 7),
    /**
     * With four variants, indexes 1 to 4 give the names in this order. Index 0 and index 5 both
     * return "" from getVariantRegistryName.
     */
    STRETCHABLE_ARMS("gomu_gomu_no_mi", "stretchable_arms", StretchableArms.class, 1, new String[]{"jet_stretchable_arms", "gigant_punch", "kong_gun", "culverin"}),
    ROCKET("gomu_gomu_no_mi", "rocket", Rocket.class, 2),
    GATLING("gomu_gomu_no_mi", "gatling", Gatling.class, 2, new String[]{"jet_gatling", "gigant_gatling", "kong_organ"}),
    /**
     * Five variants fall inside the 1 to 9 range that switchVariant clears when it is given index
     * -1.
     */
    BAZOOKA("gomu_gomu_no_mi", "bazooka", Bazooka.class, 1, new String[]{"leo_bazooka", "gigant_bazooka", "jet_double_punch", "jet_bazooka", "double_punch"}),
    AXE("gomu_gomu_no_mi", "axe", Axe.class, 2, new String[]{"rhino_schneider", "gigant_stamp", "jet_battle_axe", "jet_stamp", "battle_axe"}),
    GEAR_4_BOUNDMAN("gomu_gomu_no_mi", "gear_4_boundman", Gear4Boundman.class, 15),

    //------------GORO_GORO_NO_MI------------//
    LIGHTNING_FORM("goro_goro_no_mi", "lightning_form", LightningForm.class, 2),
    STATIC_STEP("goro_goro_no_mi", "static_step", StaticStep.class, 1),

    LIGHTNING_GOD_FORM("goro_goro_no_mi", "lightning_god_form", LightningGodForm.class, 5),
    LIGHTNING_DRAGON("goro_goro_no_mi", "lightning_dragon", LightningDragon.class, 2),

    LIGHTNING_BIRD("goro_goro_no_mi", "lightning_bird", LightningBird.class, 2),
    LIGHTNING_WOLF("goro_goro_no_mi", "lightning_wolf", LightningWolf.class, 2),

    RAIGO("goro_goro_no_mi", "raigo", Raigo.class, 15),
    EL_THOR("goro_goro_no_mi", "el_thor", ElThor.class, 5),

    VARI("goro_goro_no_mi", "vari", Vari.class, 1),
    KARI("goro_goro_no_mi", "kari", Kari.class, 2),

    THUNDERSTORM("goro_goro_no_mi", "thunderstorm", Thunderstorm.class, 4),
    DISABLING_INVULNERABILITY_GORO("goro_goro_no_mi", "disabling_invulnerability_goro", DisablingLogiaInvulnerability.class, 1),

    //------------KIRA_KIRA_NO_MI------------//
    DIAMOND_COATING("kira_kira_no_mi", "diamond_coating", DiamondCoating.class, 2),
    DIAMOND_FULL_COATING("kira_kira_no_mi", "diamond_full_coating", DiamondFullCoating.class, 1),
    DIAMOND_PARTIAL_COATING("kira_kira_no_mi", "diamond_partial_coating", DiamondPartialCoating.class, 3),

    //------------ZO_ZO_NO_MI_ELEPHANT------------//
    ELEPHANT_TRANSFORMATION("zo_zo_no_mi_elephant", "elephant_transformation", ElephantTransformation.class, 1),
    HYBRID_ELEPHANT_TRANSFORMATION("zo_zo_no_mi_elephant", "hybrid_elephant_transformation", HybridElephantTransformation.class, 1),
    ELEPHANT_TRUNK("zo_zo_no_mi_elephant", "elephant_trunk", ElephantTrunk.class, 1);


    /**
     * This is the item registry path under the "devilfruits" namespace. It is also the key that
     * getAbilityEnum(String) compares against after the mod id is stripped.
     */
    private String abilityItemRegistryName;
    /**
     * The class must have a public no-argument constructor and be an AbstractAbility. Both
     * getAbilityInstance methods rely on that, and stopAbility tests it against the ability
     * interfaces.
     */
    private Class<?> abilityClass;

    /**
     * This is the fruit or haki group name. getAbilityFruit uses it to resolve an AllDevilFruits
     * entry, and haki detection depends on the substring "haki".
     */
    private String devilFruitRegistryName;
    private int minLevel;

    /**
     * The default single empty string means "no variants". hasVariant reads element 0 without a
     * length check, so the array is never empty for entries built by the four-argument
     * constructor.
     */
    private String[] variantAbilitiesRegistryNames = {""};

    /**
     * The STATE_ values are stored under the "state" key. The lowercase names are the NBT keys
     * themselves. STATE_STOPED is the empty string, so getAbilityState's fallback and a stored ""
     * both mean stopped.
     */
    public static String STATE_STOPED = "", STATE_START = "start", STATE_LOADING = "loading", STATE_RESOLVE = "resolve", STATE_PASSIVE = "passive", STATE_WAIT_HIT = "wait_hit", STATE_MULTI = "multi",
            is_on = "is_on", state = "state", load_timer = "load_timer", cooldown = "cooldown", stop_ability = "stop_ability", disabling = "disabling";

    /**
     * Leaves variantAbilitiesRegistryNames at its {""} default, which makes hasVariant return
     * false for these entries.
     */
    AllAbilities(String devilFruitRegistryNameIn, String abilityItemRegistryNameIn, Class<?> abilityClassIn, int minLevelIn){
        this.devilFruitRegistryName = devilFruitRegistryNameIn;
        this.abilityItemRegistryName = abilityItemRegistryNameIn;
        this.abilityClass = abilityClassIn;
        this.minLevel = minLevelIn;
    }

    /**
     * Stores the given array itself. getVariantRegistryName and hasVariant read from it directly.
     */
    AllAbilities(String devilFruitRegistryNameIn, String abilityItemRegistryNameIn, Class<?> abilityClassIn, int minLevelIn, String[] variantAbilitiesRegistryNamesIn){
        this.devilFruitRegistryName = devilFruitRegistryNameIn;
        this.abilityItemRegistryName = abilityItemRegistryNameIn;
        this.abilityClass = abilityClassIn;
        this.minLevel = minLevelIn;
        this.variantAbilitiesRegistryNames = variantAbilitiesRegistryNamesIn;
    }

    /**
     * Each call builds a new object through the class's public no-argument constructor, so state
     * kept inside one returned instance is not seen by other calls. If the constructor cannot be
     * found or the construction throws, the stack trace is printed and null is returned.
     */
    public AbstractAbility getAbilityInstance(){
        if(this != null){
            Constructor<?> constructor = null;
            try{
                // getConstructor() finds only a public no-argument constructor. A class without
                // one leads to the NoSuchMethodException branch.
                constructor = this.getAbilityClass().getConstructor();
            } catch (NullPointerException | NoSuchMethodException | SecurityException e){
                e.printStackTrace();
            }
            if(constructor != null){
                AbstractAbility ability = null;
                try {
                    ability = (AbstractAbility) constructor.newInstance();
                } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                // ability is still null here if newInstance threw, so callers must handle a null
                // return.
                return ability;
            }
        }
        return null;
    }

    /**
     * This value is the lookup key for getAbilityEnum and the path used by getAbilityStack.
     */
    public String getRegistryName(){
        return abilityItemRegistryName;
    }
    public Class<?> getAbilityClass(){
        return abilityClass;
    }
    public String getFruitRegistryName(){
        return devilFruitRegistryName;
    }
    public int getLevelRequirement(){
        return minLevel;
    }
    /**
     * Indexes are 1-based. For GATLING, index 2 passes the check 2 > 0 and 2 <= 3 and returns
     * element 1, "gigant_gatling". Any index that is 0, negative or past the array length gives
     * "".
     */
    public String getVariantRegistryName(int indexIn){
        // The single & evaluates both sides, which is harmless here because neither side has side
        // effects.
        if((indexIn > 0) & (indexIn <= variantAbilitiesRegistryNames.length)){
            return variantAbilitiesRegistryNames[indexIn-1];
        } else {
            return "";
        }
    }

    /**
     * For the {""} default the length is 1 and element 0 is empty, so this returns false. ROOM's
     * {"big_room"} fails the first test but passes the second, so it returns true.
     */
    public boolean hasVariant(){
        if(this.variantAbilitiesRegistryNames.length > 1){
            return true;
        } else if(!this.variantAbilitiesRegistryNames[0].equals("")){
            return true;
        } else
        return false;
    }

    /**
     * Variant flags live in the stack tag as "variant<N>" booleans, plus a shared "variant" flag.
     * An index of -1 clears "variant1" through "variant9" and the shared flag. Any other index
     * turns that one flag on or off.
     */
    public static void switchVariant(ItemStack abilityStack, int variantIndex, boolean variantOn){
        if(variantIndex == -1){
            // The loop runs i from 1 to 9, so a flag stored under "variant10" or higher is not
            // removed by the -1 case.
            for(int i = 1; i < 10; i++){
                abilityStack.func_196082_o().func_82580_o("variant"+i);
            }
            // The tag read here was already created by the getOrCreateTag call in the loop, so it
            // is present.
            abilityStack.func_77978_p().func_82580_o("variant");
        } else if(variantOn){
            abilityStack.func_196082_o().func_74757_a("variant"+variantIndex,true);
            // Turning a variant on sets both its own flag and the shared "variant" flag.
            abilityStack.func_77978_p().func_74757_a("variant",true);
        } else {
            abilityStack.func_196082_o().func_82580_o("variant"+variantIndex);
            // Turning one variant off also removes the shared "variant" flag, even if another
            // "variant<N>" flag is still set.
            abilityStack.func_77978_p().func_82580_o("variant");
        }
    }



    /**
     * Resolves a stack through its item's translation key. The key has its mod id stripped and is
     * then matched against registry names by the String overload. The method returns null if no
     * entry matches.
     */
    public static AllAbilities getAbilityEnum(ItemStack abilityStack){
        // The "getEnumSecurity" flag is set only around the translation-key read and is removed
        // right after, so it does not stay on the stack.
        abilityStack.func_196082_o().func_74757_a("getEnumSecurity", true);
        String abilityName = abilityStack.func_77977_a();
        abilityStack.func_77978_p().func_82580_o("getEnumSecurity");
        abilityName = TextHelper.removeModID(abilityName);
        return getAbilityEnum(abilityName);
    }
    /**
     * Does a linear scan in declaration order and returns the first entry whose registry name
     * equals the stripped name, or null if there is none. The ItemStack overload passes in a name
     * that was already stripped, and it goes through TextHelper.removeModID a second time here.
     */
    public static AllAbilities getAbilityEnum(String pAbilityName){
        String abilityName = TextHelper.removeModID(pAbilityName);
        AllAbilities[] everyAbilityEnums = values();
        for(int i = 0; i < everyAbilityEnums.length; i++){
            String capacite_actuelle = everyAbilityEnums[i].getRegistryName();
            if(abilityName.equals(capacite_actuelle)){
                return everyAbilityEnums[i];
            }
        }
        return null;
    }

    /**
     * Any group name containing "haki" maps to NONE before isHakiAbility is consulted. That covers
     * conqueror_haki too, which isHakiAbility alone does not match. Every other name goes to
     * AllDevilFruits.getFruitByName.
     */
    public AllDevilFruits getAbilityFruit(){
        if(this.getFruitRegistryName().contains("haki")){
            return AllDevilFruits.NONE;
        } else {
            return (!this.isHakiAbility()) ? AllDevilFruits.getFruitByName(this.getFruitRegistryName()) : AllDevilFruits.NONE;
        }
    }
    /**
     * Only "armament_haki" and "observation_haki" return true here. The conqueror_haki entries
     * return false from this method.
     */
    public boolean isHakiAbility(){
        if(devilFruitRegistryName.equals("armament_haki") || devilFruitRegistryName.equals("observation_haki")){
            return true;
        }
        return false;
    }

    /**
     * Looks up the entry by registry name, strips the mod id, and then builds a new instance the
     * same way as the instance method. It returns null when the name matches no entry or when
     * reflection fails.
     */
    public static AbstractAbility getAbilityInstance(String registry_name){
        AllAbilities wanted_ability = getAbilityEnum(registry_name);
        if(wanted_ability != null){
            Constructor<?> constructor = null;
            try{
                constructor = wanted_ability.getAbilityClass().getConstructor();
            } catch (NullPointerException | NoSuchMethodException | SecurityException e){
                e.printStackTrace();
            }
            if(constructor != null){
                AbstractAbility ability = null;
                try {
                    ability = (AbstractAbility) constructor.newInstance();
                } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                return ability;
            }
        }
        return null;
    }

    /**
     * Writes all three runtime keys together. stopAbility calls it last with false, STATE_STOPED
     * and 0 to mark the stack as idle.
     */
    public static void setAbilityData(ItemStack ability_stack, boolean is_on, String state, int load_timer){
        CompoundNBT tag = ability_stack.func_196082_o();
        tag.func_74757_a(AllAbilities.is_on, is_on);
        tag.func_74778_a(AllAbilities.state, state);
        tag.func_74768_a(AllAbilities.load_timer, load_timer);
    }
    /**
     * The cooldown is stored in ticks under the "cooldown" key, replacing any earlier value.
     */
    public static void putCooldownOnAbilityStack(ItemStack abilityStack, int tick){
        CompoundNBT tag = abilityStack.func_196082_o();
        tag.func_74768_a(cooldown, tick);
    }
    /**
     * Returns 0 when no cooldown key exists. Because of getOrCreateTag, reading a stack with no
     * tag gives it an empty one.
     */
    public static int getCooldownOnAbilityStack(ItemStack ability_item){
        return(ability_item.func_196082_o().func_74764_b(cooldown)) ? (ability_item.func_196082_o().func_74762_e(cooldown)) : 0;
    }
    /**
     * Ends an ability and resets its stack. The order of steps matters: the state checks below
     * read the old state, so the reset to STATE_STOPED has to come last. The disabling and
     * stop_ability flags are cleared first, whatever the state is.
     */
    public static void stopAbility(PlayerEntity player, ItemStack abilityStack){
        CompoundNBT tag = abilityStack.func_196082_o();
        tag.func_82580_o(disabling);
        tag.func_82580_o(stop_ability);
        // isAbilityState returns false when no state key exists. A stack that never had a state
        // therefore also goes through the end hooks below.
        if(!AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_STOPED)){
            AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);
            // The hooks run on a freshly built instance, not on any object that started the
            // ability. Whatever they need has to come from the player or the stack.
            AbstractAbility ability_instance = ability.getAbilityInstance();
            // An ability class can implement several of these interfaces, and each matching hook
            // runs in this order: collision box reset, passive end, multi-activation end, then hit
            // stop.
            if(IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass())){
                ((IZoanTransformation) ability_instance).resetCollideBox(player);
            }
            if(IPassiveAbility.class.isAssignableFrom(ability.getAbilityClass())){
                ((IPassiveAbility) ability_instance).onEnd(player, abilityStack);
            }
            if(IMultiActivationAbility.class.isAssignableFrom(ability.getAbilityClass())){
                ((IMultiActivationAbility) ability_instance).onEnd(player, abilityStack);
            }
            if(IHitAbility.class.isAssignableFrom(ability.getAbilityClass())){
                ((IHitAbility) ability_instance).onStop(player, abilityStack);
            }

            // Partial costs are charged only to players not in creative mode, only while the
            // ability is still loading, and only for ILoadEnergyCostAbility classes.
            if(!player.func_184812_l_() &&
                    (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_LOADING) &&
                            (ILoadEnergyCostAbility.class.isAssignableFrom(ability.getAbilityClass())))){
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);

                // Cooldown, energy and experience are each scaled by this ratio and cut to int.
                // For example, a cooldown of 200 with a ratio of 0.5 gives 100, and an energy cost
                // of 30 with a ratio of 0.25 gives 7.
                float ratio = ((ILoadEnergyCostAbility) ability_instance).getLoadingRatio();

                int cooldown = (int) (ability_instance.getCooldown(player, abilityStack) * ratio);
                AllAbilities.putCooldownOnAbilityStack(abilityStack, cooldown);

                int energyCost = (int) (ability_instance.getEnergyCost(player, abilityStack) * ratio);
                userPowers.decreaseEnergyAmount(energyCost);

                // Experience goes only to IDevilFruitAbility classes and is credited to the fruit
                // that the ability reports, so haki abilities that only charge energy get none.
                if(IDevilFruitAbility.class.isAssignableFrom(ability.getAbilityClass())){
                    int experienceGain = (int) (ability_instance.getEarntExperience(player, abilityStack) * ratio);
                    userPowers.increaseDevilFruitExperience(player, ((IDevilFruitAbility) ability_instance).getAbilityDevilFruit(), experienceGain);
                }
            }
        }
        // An "animationId" key indexes the world's animation list. The index is bounds-checked
        // before use, and a negative or out-of-range id is skipped.
        if(tag.func_74764_b("animationId")){
            IWorldData animations = WorldDataProvider.getWorldData(player.field_70170_p);
            int animationId = tag.func_74762_e("animationId");
            if(!animations.getAnimations().isEmpty() && (animationId >= 0) && (animationId < animations.getAnimations().size())){
                // The list element is cast to BaseEntityAnimation to get the id of the entity
                // shown in the world.
                Entity entity = player.field_70170_p.func_73045_a(((BaseEntityAnimation) animations.getAnimations().get(animationId)).getEntityId());
                if(entity != null){
                    // Every client is told to remove the entity, and it is also removed on this
                    // side.
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new RemoveEntityServerPacket(entity.func_145782_y()));
                    entity.func_70106_y();
                }
            }
        }
        // These packet sends and the attribute change happen only on the server side of the world.
        if(!player.field_70170_p.field_72995_K){
            // Ending FLAME_EMPEROR or RAIGO sends a "rise_main_arm" player tag packet to all
            // clients.
            if((AllAbilities.getAbilityEnum(abilityStack) == AllAbilities.FLAME_EMPEROR) || (AllAbilities.getAbilityEnum(abilityStack) == AllAbilities.RAIGO)){
                PlayerTagServerPacket packet_server1 = new PlayerTagServerPacket(player.func_110124_au(), "rise_main_arm", true);
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), packet_server1);
            }
            if((AllAbilities.getAbilityEnum(abilityStack) == AllAbilities.SACRED_JEWELS)){
                // Stops the sacred jewels ambient sound on every client.
                StopSoundServerPacket packet_server6 = new StopSoundServerPacket(new ResourceLocation("devilfruits","ability.light.sacred_jewels"), SoundCategory.AMBIENT);
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), packet_server6);
            }
            if((AllAbilities.getAbilityEnum(abilityStack) == AllAbilities.LIGHT_DASH)){
                // Ending LIGHT_DASH removes the player's "logia_form" tag, tells all clients about
                // it, and sets the gravity attribute's base value back to 0.08, which is Forge's
                // default entity gravity.
                player.func_184197_b("logia_form");
                PlayerTagServerPacket packet_server7 = new PlayerTagServerPacket(player.func_110124_au(), "logia_form", true);
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), packet_server7);
                player.func_233645_dx_().func_233779_a_((Attribute) ForgeMod.ENTITY_GRAVITY.get()).func_111128_a(0.08);
            }
        }
        // Any stored "pos" entry is dropped before the final reset.
        tag.func_82580_o("pos");
        AllAbilities.setAbilityData(abilityStack, false, AllAbilities.STATE_STOPED, 0);
    }

    /**
     * Looks up the item registered as "devilfruits:<registry name>" and returns a default stack of
     * it. The result of the registry lookup is cast to Item without a check.
     */
    public ItemStack getAbilityStack() {
        return ((Item) ForgeRegistries.ITEMS.getValue(new ResourceLocation("devilfruits",abilityItemRegistryName))).func_190903_i();
    }

    /**
     * Returns false when no state key exists, even when the requested state is STATE_STOPED. For a
     * stack without a state key, isAbilityState(stack, STATE_STOPED) is false while
     * getAbilityState returns STATE_STOPED.
     */
    public static boolean isAbilityState(ItemStack ability_stack, String state){
        CompoundNBT tag = ability_stack.func_196082_o();
        return (tag.func_74764_b(AllAbilities.state)) ? tag.func_74779_i(AllAbilities.state).equals(state) : false;
    }
    /**
     * An absent on flag reads as false.
     */
    public static boolean isAbilityOn(ItemStack ability_stack){
        CompoundNBT tag = ability_stack.func_196082_o();
        return (tag.func_74764_b(is_on)) ? tag.func_74767_n(is_on) : false;
    }
    /**
     * An absent state key reads as STATE_STOPED, the empty string.
     */
    public static String getAbilityState(ItemStack ability_stack){
        CompoundNBT tag = ability_stack.func_196082_o();
        return (tag.func_74764_b(state)) ? tag.func_74779_i(state) : AllAbilities.STATE_STOPED;
    }
    /**
     * An absent load timer reads as 0.
     */
    public static int getAbilityLoadTimer(ItemStack ability_stack){
        CompoundNBT tag = ability_stack.func_196082_o();
        return (tag.func_74764_b(load_timer)) ? tag.func_74762_e(load_timer) : 0;
    }
    /**
     * Collects entries in declaration order whose getAbilityFruit equals the given fruit. Passing
     * AllDevilFruits.NONE returns every haki entry from all three groups.
     */
    static List<AllAbilities> getFruitAbilities(AllDevilFruits fruitIn) {

        // NonNullList.create() gives a list that rejects null elements, which cannot occur here
        // because values() has no nulls.
        List<AllAbilities> abilityList =  NonNullList.func_191196_a();

        for(AllAbilities ability : AllAbilities.values()){
            if(ability.getAbilityFruit() == fruitIn){
                abilityList.add(ability);
            }
        }
        return abilityList;
    }
}
