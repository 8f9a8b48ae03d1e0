// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.particles;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla particle types the mod spawns, registered in ForgeRegistries.PARTICLE_TYPES. */
public class ParticleTypes {
    public static final BasicParticleType field_197590_A = basic("instant_effect");
    public static final BasicParticleType field_197594_E = basic("large_smoke");
    public static final ParticleType<BlockParticleData> field_197611_d = register("block", new ParticleType<>(false));
    public static final BasicParticleType field_197612_e = basic("bubble");
    public static final BasicParticleType field_197613_f = basic("cloud");
    /**
     * Registered here with alwaysShow false, while Minecraft registers damage_indicator with true.
     */
    public static final BasicParticleType field_197615_h = basic("damage_indicator");
    public static final BasicParticleType field_197625_r = basic("entity_effect");
    public static final BasicParticleType field_197627_t = basic("explosion");
    public static final BasicParticleType field_239811_B_ = basic("soul_fire_flame");

    private static BasicParticleType basic(String name) { return register(name, new BasicParticleType(false)); }
    private static <T extends ParticleType<?>> T register(String name, T type) {
        type.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.PARTICLE_TYPES.register(type);
        return type;
    }
}
