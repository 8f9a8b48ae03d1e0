/*
 * Declares the mod's particle types and, on the client, binds each one to the factory that builds
 * the particle when that type is spawned. All types are queued on one DeferredRegister in the
 * "devilfruits" namespace, so each exists only after the particle type registry is filled and its
 * supplier has run. registerParticles calls get() on every field, so it must run after that point.
 * A factory class can back many types, so the type name does not tell which class renders it; the
 * table in registerParticles is the place to check.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.objects.particles.ClawParticle;
import fr.dorvitia.devilfruits.objects.particles.CustomAnimatedParticle;
import fr.dorvitia.devilfruits.objects.particles.CustomParticle;
import fr.dorvitia.devilfruits.objects.particles.CustomTranslucentParticle;
import fr.dorvitia.devilfruits.objects.particles.LightningParticle;
import fr.dorvitia.devilfruits.objects.particles.ShockwaveParticle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.particle.SweepAttackParticle;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only static state and is never instantiated.
 */
public class ParticlesInit
{
    /**
     * Single queue for every type below; the string becomes the namespace of each id, e.g.
     * "devilfruits:shockwave".
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "devilfruits");

    /**
     * Each RegistryObject is only a handle: get() returns the BasicParticleType once registration
     * has run, and the lambda builds a fresh instance at that time. The name given to register is
     * the id path, so renaming it changes the id that spawning code and resource files refer to.
     * Every type in this class passes the same true flag.
     */
    public static final RegistryObject<BasicParticleType> no_particle = PARTICLES.register("no_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> steam_particle = PARTICLES.register("steam_particle", () -> new BasicParticleType(true));

    public static final RegistryObject<BasicParticleType> yellow_fire = PARTICLES.register("yellow_fire", () -> new BasicParticleType(true));
    /**
     * Rendered by ShockwaveParticle, the only type bound to that factory.
     */
    public static final RegistryObject<BasicParticleType> shockwave = PARTICLES.register("shockwave", () -> new BasicParticleType(true));

    //specific
    public static final RegistryObject<BasicParticleType> armament_impact_particle = PARTICLES.register("armament_impact_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> armament_slash_particle = PARTICLES.register("armament_slash_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> black_lightning_particle = PARTICLES.register("black_lightning_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> conqueror_bolt = PARTICLES.register("conqueror_bolt", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> conqueror_lightning_particle = PARTICLES.register("conqueror_lightning_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> conqueror_impact_particle = PARTICLES.register("conqueror_impact_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> big_conqueror_impact_particle = PARTICLES.register("big_conqueror_impact_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> conqueror_slash_particle = PARTICLES.register("conqueror_slash_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> red_claw_right_particle = PARTICLES.register("red_claw_right_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> red_claw_left_particle = PARTICLES.register("red_claw_left_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> blue_claw_right_particle = PARTICLES.register("blue_claw_right_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> blue_claw_left_particle = PARTICLES.register("blue_claw_left_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> phoenix_brand_particle = PARTICLES.register("phoenix_brand_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> blue_flames_ring_particle = PARTICLES.register("blue_flames_ring_particle", () -> new BasicParticleType(true));

    public static final RegistryObject<BasicParticleType> gamma_lightning_particle = PARTICLES.register("gamma_lightning_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> gamma_paralysis_particle = PARTICLES.register("gamma_paralysis_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> gamma_impact_particle = PARTICLES.register("gamma_impact_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> radio_knife_sweep_particle = PARTICLES.register("radio_knife_sweep_particle", () -> new BasicParticleType(true));

    public static final RegistryObject<BasicParticleType> small_bright_finger_tips_particle = PARTICLES.register("small_bright_finger_tips_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> bright_finger_tips_particle = PARTICLES.register("bright_finger_tips_particle", () -> new BasicParticleType(true));

    public static final RegistryObject<BasicParticleType> jewels_light_glint_particle = PARTICLES.register("jewels_light_glint_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> blinding_light_particle = PARTICLES.register("blinding_light_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> light_particle = PARTICLES.register("light_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> light_sweep = PARTICLES.register("light_sweep", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> light_impact_particle = PARTICLES.register("light_impact_particle", () -> new BasicParticleType(true));

    public static final RegistryObject<BasicParticleType> lightning_particle = PARTICLES.register("lightning_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> big_lightning_particle = PARTICLES.register("big_lightning_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> lightning_impact_particle = PARTICLES.register("lightning_impact_particle", () -> new BasicParticleType(true));

    public static final RegistryObject<BasicParticleType> fire_particle = PARTICLES.register("fire_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> fire_impact_particle = PARTICLES.register("fire_impact_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> fire_ring_particle = PARTICLES.register("fire_ring_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> small_fire_ring_particle = PARTICLES.register("small_fire_ring_particle", () -> new BasicParticleType(true));

    public static final RegistryObject<BasicParticleType> ice_particle = PARTICLES.register("ice_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> ice_ring_particle = PARTICLES.register("ice_ring_particle", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> ice_sweep_particle = PARTICLES.register("ice_sweep_particle", () -> new BasicParticleType(true));

    /**
     * Client-only, so it must be called only from client-side code. It makes one binding call per
     * type declared above, 39 in all. A new field without a matching line here leaves that type
     * with no factory on the client.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerParticles(final ParticleFactoryRegisterEvent event)
    {
        // Each call fetches the same client instance again. get() needs the type to be registered
        // already.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(no_particle.get(), CustomParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(steam_particle.get(), CustomAnimatedParticle.Factory::new);

        // yellow_fire, and fire_particle further down, reuse the vanilla FlameParticle factory
        // rather than a class of this mod.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(yellow_fire.get(), FlameParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(shockwave.get(), ShockwaveParticle.Factory::new);

        // In this group the two lightning types go to CustomParticle, the bolt and the impacts to
        // LightningParticle, and the slashes to the vanilla sweep factory. The call order differs
        // from the field order and does not need to match, because each call names its own type.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(black_lightning_particle.get(), CustomParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(armament_impact_particle.get(), LightningParticle.Factory::new);
        // Five types reuse SweepAttackParticle's factory: both slashes, light_sweep,
        // radio_knife_sweep_particle and ice_sweep_particle.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(armament_slash_particle.get(), SweepAttackParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(conqueror_bolt.get(), LightningParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(conqueror_lightning_particle.get(), CustomParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(conqueror_impact_particle.get(), LightningParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(big_conqueror_impact_particle.get(), LightningParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(conqueror_slash_particle.get(), SweepAttackParticle.Factory::new);

        // All four claw variants, plus phoenix_brand_particle below, share ClawParticle's factory.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(red_claw_left_particle.get(), ClawParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(red_claw_right_particle.get(), ClawParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(blue_claw_left_particle.get(), ClawParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(blue_claw_right_particle.get(), ClawParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(phoenix_brand_particle.get(), ClawParticle.Factory::new);
        // CustomAnimatedParticle backs every ring type (blue flames, fire, small fire, ice) as
        // well as steam, jewels glint and blinding light, seven types in all.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(blue_flames_ring_particle.get(), CustomAnimatedParticle.Factory::new);

        // Both finger-tip sizes map to the same CustomParticle factory.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(small_bright_finger_tips_particle.get(), CustomParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(bright_finger_tips_particle.get(), CustomParticle.Factory::new);

        // The light group spreads over four factories: animated for the glint and blinding light,
        // CustomParticle for light_particle, the vanilla sweep for light_sweep and
        // LightningParticle for the impact.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(jewels_light_glint_particle.get(), CustomAnimatedParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(blinding_light_particle.get(), CustomAnimatedParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(light_particle.get(), CustomParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(light_sweep.get(), SweepAttackParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(light_impact_particle.get(), LightningParticle.Factory::new);

        // The gamma group also mixes factories: the lightning type uses CustomParticle, paralysis
        // and impact use LightningParticle, and the radio knife sweep uses the vanilla sweep
        // factory.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(gamma_lightning_particle.get(), CustomParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(gamma_paralysis_particle.get(), LightningParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(gamma_impact_particle.get(), LightningParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(radio_knife_sweep_particle.get(), SweepAttackParticle.Factory::new);

        // LightningParticle is the most reused factory, with eleven calls: these three lightning
        // types, every impact type, the conqueror bolt and gamma paralysis.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(lightning_particle.get(), LightningParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(big_lightning_particle.get(), LightningParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(lightning_impact_particle.get(), LightningParticle.Factory::new);

        Minecraft.func_71410_x().field_71452_i.func_215234_a(fire_particle.get(), FlameParticle.Factory::new);
        // fire_impact_particle goes to LightningParticle like the other impacts, not to the flame
        // factory that fire_particle uses.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(fire_impact_particle.get(), LightningParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(fire_ring_particle.get(), CustomAnimatedParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(small_fire_ring_particle.get(), CustomAnimatedParticle.Factory::new);

        // ice_particle is the only type bound to CustomTranslucentParticle.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ice_particle.get(), CustomTranslucentParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ice_ring_particle.get(), CustomAnimatedParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ice_sweep_particle.get(), SweepAttackParticle.Factory::new);
    }
}
