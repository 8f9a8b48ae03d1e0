/*
 * Declares the mod's sound events on a DeferredRegister in the "devilfruits" namespace, each
 * created from its supplier when the sound event registry is filled. Every entry has two different
 * names: the registry name given to register, and the id inside the SoundEvent, a dotted path
 * grouped by kind (projectile, ability, other).
 */
package fr.dorvitia.devilfruits.inits;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundsInit
{
    /**
     * Registry names become "devilfruits:<name>". Callers reach a sound through its
     * RegistryObject, whose get() returns the sound only after registration.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "devilfruits");

    /**
     * Example: this entry is registered as "devilfruits:fire_projectile_sound", while the
     * SoundEvent carries "devilfruits:projectile.fire_projectile.fire_projectile". The dotted id
     * is the one a sound definition has to match, so changing either string breaks a different
     * lookup.
     */
    public static final RegistryObject<SoundEvent> fire_projectile_sound = SOUNDS.register("fire_projectile_sound", () -> new SoundEvent(new ResourceLocation("devilfruits", "projectile.fire_projectile.fire_projectile")));
    public static final RegistryObject<SoundEvent> room_create_sound = SOUNDS.register("room_create_sound", () -> new SoundEvent(new ResourceLocation("devilfruits", "ability.room.room_create")));
    public static final RegistryObject<SoundEvent> room_delete_sound = SOUNDS.register("room_delete_sound", () -> new SoundEvent(new ResourceLocation("devilfruits", "ability.room.room_delete")));
    public static final RegistryObject<SoundEvent> shambles_sound = SOUNDS.register("shambles_sound", () -> new SoundEvent(new ResourceLocation("devilfruits", "ability.shambles.shambles")));
    public static final RegistryObject<SoundEvent> ice_aura_sound = SOUNDS.register("ice_aura_sound", () -> new SoundEvent(new ResourceLocation("devilfruits", "ability.ice_aura.ice_aura")));
    public static final RegistryObject<SoundEvent> fire_gun_sound = SOUNDS.register("fire_gun_sound", () -> new SoundEvent(new ResourceLocation("devilfruits", "projectile.fire_gun.fire_gun")));
    public static final RegistryObject<SoundEvent> haki_coating = SOUNDS.register("haki_coating", () -> new SoundEvent(new ResourceLocation("devilfruits", "ability.haki_coating.haki_coating")));
    /**
     * light_shift, light_dash, light_beam and sacred_jewels all sit under ability.light, so one
     * prefix groups four sounds.
     */
    public static final RegistryObject<SoundEvent> light_shift = SOUNDS.register("light_shift", () -> new SoundEvent(new ResourceLocation("devilfruits", "ability.light.light_shift")));
    public static final RegistryObject<SoundEvent> light_dash = SOUNDS.register("light_dash", () -> new SoundEvent(new ResourceLocation("devilfruits", "ability.light.light_dash")));
    public static final RegistryObject<SoundEvent> light_beam = SOUNDS.register("light_beam", () -> new SoundEvent(new ResourceLocation("devilfruits", "ability.light.light_beam")));
    public static final RegistryObject<SoundEvent> sacred_jewels = SOUNDS.register("sacred_jewels", () -> new SoundEvent(new ResourceLocation("devilfruits", "ability.light.sacred_jewels")));
    /**
     * The only entry under the other prefix.
     */
    public static final RegistryObject<SoundEvent> switch_hotbar = SOUNDS.register("switch_hotbar", () -> new SoundEvent(new ResourceLocation("devilfruits", "other.switch_hotbar.switch_hotbar")));
}
