package fr.dorvitia.devilfruits.jobs;

import fr.dorvitia.devilfruits.HostTest;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListStorage;
import fr.dorvitia.devilfruits.capabilities.abilitylist.DefaultAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.DefaultUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersStorage;
import fr.dorvitia.devilfruits.capabilities.worlddata.DefaultWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataStorage;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.nbt.INBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.Explosion;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Rule: the capability storages write and read back the same data (user powers, ability list, world data). */
class StoragesTest extends HostTest {
    @Test
    void storagesWriteAndReadBackEqual() {
        run("give devilfruits:mera_mera_no_mi", "use", "/df fruit setLevel MERA_MERA_NO_MI 4", "/df haki setLevel AMBITION 2", "/df haki setVariant RED",
                "/df willpower addMax 7", "/df ability add ICE_AURA", "spawn zombie 0.5 64 5.5", "tick 3");
        UserPowersStorage ps = new UserPowersStorage();
        INBT nbt = ps.writeNBT(UserPowersStorage.USER_POWERS_CAPABILITY, powers(), null);
        DefaultUserPowers readPowers = new DefaultUserPowers();
        ps.readNBT(UserPowersStorage.USER_POWERS_CAPABILITY, readPowers, null, nbt);
        assertEquals(nbt, ps.writeNBT(UserPowersStorage.USER_POWERS_CAPABILITY, readPowers, null));
        assertEquals(4, readPowers.getDevilFruitLevel(host.getPlayer(), AllDevilFruits.MERA_MERA_NO_MI));

        AbilityListStorage as = new AbilityListStorage();
        nbt = as.writeNBT(AbilityListStorage.ABILITY_LIST_CAPABILITY, abilities(), null);
        DefaultAbilityList readList = new DefaultAbilityList();
        as.readNBT(AbilityListStorage.ABILITY_LIST_CAPABILITY, readList, null, nbt);
        assertEquals(nbt, as.writeNBT(AbilityListStorage.ABILITY_LIST_CAPABILITY, readList, null));
        assertTrue(readList.hasAbility(AllAbilities.ICE_AURA.getAbilityStack()));

        IWorldData data = WorldDataProvider.getWorldData(host.getWorld());
        LivingEntity zombie = entities(ZombieEntity.class).get(0);
        zombie.func_195064_c(new EffectInstance(EffectsInit.electric_shock_effect.get(), 200));
        data.addExplosion(new ListedExplosion(zombie, 1, 2, 3, 4F, Explosion.Mode.BREAK));
        WorldDataStorage ws = new WorldDataStorage();
        nbt = ws.writeNBT(WorldDataStorage.WORLD_DATA_CAPABILITY, data, null);
        DefaultWorldData readData = new DefaultWorldData();
        ws.readNBT(WorldDataStorage.WORLD_DATA_CAPABILITY, readData, null, nbt);
        assertEquals(nbt, ws.writeNBT(WorldDataStorage.WORLD_DATA_CAPABILITY, readData, null));
        assertEquals(1, readData.getExplosions().size());
        assertTrue(readData.getElectrifiedEntities().containsKey(zombie.func_145782_y()));
    }
}
