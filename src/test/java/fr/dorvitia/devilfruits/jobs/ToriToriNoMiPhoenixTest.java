package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.capabilities.clientdata.ClientDataProvider;
import fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire.GiantFistEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import net.minecraft.entity.monster.ZombieEntity;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.model.AnimatedGeoModel;

import static org.junit.jupiter.api.Assertions.*;

class ToriToriNoMiPhoenixTest extends HostTest {
    @Test
    void thePhoenixFormFliesAndFiresTheBluebird() {
        eatAndEquip(AllDevilFruits.TORI_TORI_NO_MI_PHOENIX, AllAbilities.PHOENIX_TRANSFORMATION, AllAbilities.BLUEBIRD, AllAbilities.PHOENIX_BRAND);
        run("spawn minecraft:zombie 0.5 64 6.5", "key key.hotbar.2", "tick 8");
        assertFalse(AbilityHelper.isAbilityOn(host.getPlayer(), AllAbilities.BLUEBIRD));   // only in a phoenix form
        assertTrue(entities(GiantFistEntity.class).isEmpty());
        // the transformation: the phoenix's size, doubled health, a bird on both sides
        run("key key.hotbar.1", "tick 2");
        assertEquals(40f, host.getPlayer().func_110138_aP());
        assertEquals(EntitiesInit.phoenix_entity.get().func_220344_i(), host.getPlayer().func_213302_cg(), 1e-4);
        assertTrue(host.getPlayer().func_184216_O().contains("is_bird") && host.getClient().field_71439_g.func_184216_O().contains("is_bird"));
        assertTrue(AbilityHelper.isTransformedIn(host.getClient().field_71439_g, EntitiesInit.phoenix_entity.get()));
        // the Bluebird: a blue fist fired at the zombie
        run("key key.hotbar.2", "tick 6");
        assertEquals(1, entities(GiantFistEntity.class).size());
        run("tick 6");
        assertTrue(entities(ZombieEntity.class).isEmpty() || entities(ZombieEntity.class).get(0).func_110143_aJ() < 20);
        assertEquals(40f, host.getPlayer().func_110143_aJ());   // the blast is his own: no harm to him in phoenix form
        // the Phoenix Brand dashes forward; a second press of the transformation turns the user back
        run("key key.hotbar.3", "tick");
        // the first frame of the Brand in first person shows the head and chest again, and the whole body is back in place
        AnimationProcessor<?> bones = ((AnimatedGeoModel<?>) ClientDataProvider.getClientData(host.getClient().field_71439_g).getZoanRenderer(0).getGeoModelProvider()).getAnimationProcessor();
        assertFalse(bones.getBone("HeadNeck").isHidden() || bones.getBone("Chest").isHidden());
        assertEquals(0, bones.getBone("Whole").getPositionY());
        run("tick 9");
        assertTrue(host.getPlayer().func_226281_cx_() > 5, "z " + host.getPlayer().func_226281_cx_());
        run("key key.hotbar.1", "tick 2");
        assertEquals(20f, host.getPlayer().func_110138_aP());
        assertFalse(host.getPlayer().func_184216_O().contains("is_bird"));
    }
}
