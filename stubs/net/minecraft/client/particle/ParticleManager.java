// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.particle;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.util.ResourceLocation;

/** Particle factories by type, live particles ticked each client tick and rendered (to no-op buffers) each frame. */
public class ParticleManager {
    private final Map<ParticleType<?>, IParticleFactory<?>> factories = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();


    public <T extends IParticleData> void func_215234_a(ParticleType<T> type, IParticleMetaFactory<T> factory) {
        factories.put(type, factory.create(new SpriteSet(type)));
    }

    @SuppressWarnings("unchecked")
    public <T extends IParticleData> Particle makeParticle(T data, double x, double y, double z, double mx, double my, double mz) {
        IParticleFactory<T> f = (IParticleFactory<T>) factories.get(data.func_197554_b());
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        return f == null || world == null ? null : f.func_199234_a(data, world, x, y, z, mx, my, mz);
    }

    /** addParticle: made through the registered factory and kept until it expires. */
    public Particle func_199280_a(IParticleData data, double x, double y, double z, double mx, double my, double mz) {
        Particle p = makeParticle(data, x, y, z, mx, my, mz);
        // This stub adds the particle at once with no cap, unlike Minecraft, which queues it until
        // the next tick and evicts past 16384 per render type.
        if (p != null) particles.add(p);
        return p;
    }

    /** tick */
    public void func_78868_a() {
        for (Particle p : new ArrayList<>(particles)) p.func_189213_a();
        particles.removeIf(p -> !p.func_187113_k());
    }

    /** renderParticles */
    public void func_228345_a_(MatrixStack ms, IRenderTypeBuffer buffers, ActiveRenderInfo info, float partialTicks) {
        // This stub sends every type to one buffer, unlike Minecraft, which draws each render type
        // in its own pass.
        for (Particle p : particles)
            if (p.func_217558_b() != IParticleRenderType.field_217606_f)
                p.func_225606_a_(buffers.getBuffer(RenderType.func_228644_e_(AtlasTexture.field_110575_b)), info, partialTicks);
    }

    public List<Particle> particles() { return particles; }

    @FunctionalInterface
    public interface IParticleMetaFactory<T extends IParticleData> {
        IParticleFactory<T> create(IAnimatedSprite sprite);
    }

    /** The sprites of a particle type: one frame named after the type (textures are art and not loaded). */
    private static final class SpriteSet implements IAnimatedSprite {
        private final ParticleType<?> type;
        SpriteSet(ParticleType<?> type) { this.type = type; }
        private TextureAtlasSprite sprite() {
            ResourceLocation id = type.getRegistryName();
            return Minecraft.func_71410_x().getAtlas(new ResourceLocation("textures/atlas/particles.png")).func_195424_a(id == null ? new ResourceLocation("missingno") : id);
        }
        /**
         * This stub always gives the one sprite, unlike Minecraft, which picks frame age * (n - 1)
         * / maxAge of the type's list.
         */
        @Override public TextureAtlasSprite func_217591_a(int age, int maxAge) { return sprite(); }
        @Override public TextureAtlasSprite func_217590_a(Random random) { return sprite(); }
    }
}
