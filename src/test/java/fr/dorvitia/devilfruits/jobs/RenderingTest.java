package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.entities.zoans.elephant.ElephantRenderer;
import fr.dorvitia.devilfruits.layers.BlackCoating;
import fr.dorvitia.devilfruits.layers.DevilFruitsLayer;
import fr.dorvitia.devilfruits.layers.FrozenLayer;
import fr.dorvitia.devilfruits.objects.particles.CustomAnimatedParticle;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.List;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The mod's renderers are registered, its layers added, and a frame with its entities in view runs them without error; particles are made on the client. */
class RenderingTest extends HostTest {
    @Test
    void framesWithModEntitiesInViewRunTheModsRenderers() {
        // The elephant and the zombie are placed a few blocks south of the player at the origin.
        run("give devilfruits:hie_hie_no_mi", "use", "spawn devilfruits:elephant_entity 0.5 64 4.5", "spawn zombie 2.5 64 3.5");
        // Every entity type in the mod's namespace must have a renderer, not only the ones spawned
        // here.
        for (var type : ForgeRegistries.ENTITIES.getValues())
            if (type.getRegistryName().func_110624_b().equals("devilfruits"))
                assertNotNull(host.getClient().func_175598_ae().field_78729_o.get(type), type.getRegistryName().toString());
        Entity elephant = host.getWorld().getEntities().stream().filter(e -> e.func_200600_R().getRegistryName().equals(new ResourceLocation("devilfruits", "elephant_entity"))).findFirst().get();
        assertTrue((Object) host.getClient().func_175598_ae().func_78713_a(elephant) instanceof ElephantRenderer);
        // the layers added at IMC: on every player renderer, and on the zombie's
        for (PlayerRenderer player : host.getClient().func_175598_ae().getSkinMap().values())
            assertTrue(layers(player).stream().anyMatch(l -> l instanceof DevilFruitsLayer) && layers(player).stream().anyMatch(l -> l instanceof BlackCoating));
        // The zombie's renderer must carry the mod's frozen layer, even though the zombie is not
        // frozen.
        Entity zombie = entities(ZombieEntity.class).get(0);
        assertTrue(layers(host.getClient().func_175598_ae().func_78713_a(zombie)).stream().anyMatch(l -> l instanceof FrozenLayer));
        // Ticking and turning the view draws frames with the mod's entities. Any "error" in the
        // output fails the test.
        String out = run("tick 2", "tp 0.5 64 0.5 180 0", "tick");
        assertFalse(out.contains("error"), out);
    }

    @Test
    void anAbilitysParticlesAndItsProjectilesTrailAreMadeOnTheClient() {
        eatAndEquip(AllDevilFruits.MERA_MERA_NO_MI, AllAbilities.FIRE_BALL);
        List<Particle> particles = host.getClient().field_71452_i.particles();
        // The particle list is read only after the key press and a tick, so the checks see what
        // the cast made.
        run("key key.hotbar.1", "tick");
        // the ring FireBall sends from the server (ServerWorld.spawnParticle), made by the mod's factory for fire_ring_particle
        assertTrue(particles.stream().anyMatch(p -> p instanceof CustomAnimatedParticle));
        // the trail of flames the fire ball's client copy adds as it ticks (FireBallEntity, client side)
        assertTrue(particles.stream().anyMatch(p -> p instanceof FlameParticle));
    }

    /**
     * Reads LivingRenderer's private layer list by reflection. The cast fails for a renderer that
     * is not a LivingRenderer.
     */
    static List<?> layers(Object renderer) {
        return ObfuscationReflectionHelper.getPrivateValue(LivingRenderer.class, (LivingRenderer<?, ?>) renderer, "field_177097_h");
    }
}
