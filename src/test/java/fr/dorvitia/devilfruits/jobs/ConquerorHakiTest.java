package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import org.junit.jupiter.api.Test;

import static fr.dorvitia.devilfruits.enums.AllAbilities.*;
import static org.junit.jupiter.api.Assertions.*;

/** Conqueror's haki from the hotbar: Neutralisation's wave knocks out nearby mobs. */
class ConquerorHakiTest extends HostTest {
    @Test
    void neutralisationKnocksOutNearbyMobs() {
        run("/df haki addExp AMBITION " + AllHakiCategories.AMBITION.getMinExp(5));
        equip(CONQUEROR_NEUTRALISATION);
        run("spawn minecraft:zombie 0.5 64 6.5", "key key.hotbar.1", "tick 25");
        assertTrue(entities(ZombieEntity.class).get(0).func_70644_a(EffectsInit.knocked_out.get()));
        run("tick");   // a frame with the knocked-out zombie in view leaves the entity shadows on
        assertTrue((boolean) ObfuscationReflectionHelper.getPrivateValue(EntityRendererManager.class, host.getClient().func_175598_ae(), "field_178638_s"));
    }
}
