// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;

public interface IEntityReader {
    List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter);
    <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter);
    List<? extends PlayerEntity> func_217369_A();
    default List<Entity> func_72839_b(Entity except, AxisAlignedBB box) { return func_175674_a(except, box, e -> !e.func_175149_v()); }
    default <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) { return func_175647_a(type, box, e -> !e.func_175149_v()); }
    default PlayerEntity func_217371_b(UUID id) {
        for (PlayerEntity p : func_217369_A()) if (p.func_110124_au().equals(id)) return p;
        return null;
    }
}
