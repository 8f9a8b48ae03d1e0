package fr.dorvitia.devilfruits;

import example.host.ExampleHost;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;

import java.util.ArrayList;
import java.util.List;

/** Base of the job tests: each test starts the example host (a new server and player) and plays console lines. */
public abstract class HostTest {
    protected ExampleHost host;

    /** Each test from the same random state, whatever ran before: the mod's MathsHelper.RANDOM (rolled already when the player is made) and the world's random. */
    @BeforeEach
    void startHost() {
        // This must come before ExampleHost.start(), which already draws from MathsHelper.RANDOM
        // while it makes the player.
        MathsHelper.RANDOM.setSeed(0x5DEECE66DL * 48271L);
        host = ExampleHost.start();
        // The world only exists once start returns, so its random is seeded after start.
        host.getWorld().field_73012_v.setSeed(0x2545F4914F6CDD1DL);
    }

    /** Runs the lines one after the other and returns all they printed. */
    protected String run(String... lines) {
        StringBuilder out = new StringBuilder();
        // The outputs are joined in order with no separator between them.
        for (String line : lines) out.append(host.run(line));
        return out.toString();
    }

    protected IUserPowers powers() {
        return UserPowersProvider.getUserPowers(host.getPlayer());
    }

    protected IAbilityList abilities() {
        return AbilityListProvider.getAbilityList(host.getPlayer());
    }

    /** The server world's entities of that type. */
    protected <T extends Entity> List<T> entities(Class<T> type) {
        List<T> out = new ArrayList<>();
        // isInstance also counts subclasses of the given type.
        for (Entity e : host.getWorld().getEntities()) if (type.isInstance(e)) out.add(type.cast(e));
        return out;
    }

    /** How many blocks of that kind the server world has in the cube of half side r around x 0, y 64, z 0. */
    protected int blocksAround(Block block, int r) {
        int n = 0;
        // The cube is 2r+1 blocks on each side: with r 2 it checks 5 × 5 × 5 = 125 positions, y
        // from 62 to 66.
        for (int x = -r; x <= r; x++) for (int y = 64 - r; y <= 64 + r; y++) for (int z = -r; z <= r; z++)
            if (host.getWorld().func_180495_p(new BlockPos(x, y, z)).func_177230_c() == block) n++;
        return n;
    }

    /** Eats the fruit, sets its mastery to max, moves the abilities (in order) from the list to hotbar slots 1.. through the ability list screen, turns the ability hotbar on. */
    protected void eatAndEquip(AllDevilFruits fruit, AllAbilities... hotbar) {
        // The give line uses the fruit's registry name, while the setLevel line uses its enum
        // constant name.
        run("give devilfruits:" + fruit.getRegistryName(), "use", "/df fruit setLevel " + fruit.name() + " " + fruit.getFruitMaxLevel());
        equip(hotbar);
    }

    /** Moves the abilities (in order) from the list to hotbar slots 1.. through the ability list screen, turns the ability hotbar on. */
    protected void equip(AllAbilities... hotbar) {
        // Opening the screen takes a tick before any click, as in the screen test.
        run("key devilfruits.ability_list", "tick");
        // Only list slots 18 to 41 are searched, by item registry path; the first match is
        // shift-clicked, and an ability not found is skipped silently.
        for (AllAbilities a : hotbar)
            for (int i = 18; i < 42; i++)
                if (abilities().getAbilityStack(i).func_77973_b().getRegistryName().func_110623_a().equals(a.getRegistryName())) { run("click " + i + " shift"); break; }
        // The second key closes the list screen, and only then is the ability hotbar turned on.
        run("key devilfruits.ability_list", "tick", "key devilfruits.hotbar");
    }
}
