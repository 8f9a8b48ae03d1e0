package fr.dorvitia.devilfruits;

import example.host.ExampleHost;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import org.junit.jupiter.api.BeforeEach;

/** Base of the job tests: each test starts the example host (a new server and player) and plays console lines. */
public abstract class HostTest {
    protected ExampleHost host;

    @BeforeEach
    void startHost() {
        host = ExampleHost.start();
    }

    /** Runs the lines one after the other and returns all they printed. */
    protected String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(host.run(line));
        return out.toString();
    }

    protected IUserPowers powers() {
        return UserPowersProvider.getUserPowers(host.getPlayer());
    }

    protected IAbilityList abilities() {
        return AbilityListProvider.getAbilityList(host.getPlayer());
    }
}
