// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.ai.goal;

import java.util.*;

/** Runs goals by priority: a goal starts when it should execute and keeps running while it should continue. */
public class GoalSelector {
    private final List<Object[]> goals = new ArrayList<>(); // {priority, goal, running}

    public void func_75776_a(int priority, Goal goal) { goals.add(new Object[] { priority, goal, false }); goals.sort(Comparator.comparingInt(o -> (Integer) o[0])); }
    /**
     * Flags are ignored here; Minecraft runs one goal per flag.
     */
    public void func_75774_a() {
        for (Object[] o : new ArrayList<>(goals)) {
            Goal g = (Goal) o[1];
            if ((Boolean) o[2]) {
                if (g.func_75253_b()) g.func_75246_d();
                else { o[2] = false; g.func_75251_c(); }
            } else if (g.func_75250_a()) { o[2] = true; g.func_75249_e(); }
        }
    }
}
