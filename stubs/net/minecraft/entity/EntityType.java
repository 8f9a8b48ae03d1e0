// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    // Vanilla types the mod reads, plus the ones the stand-in spawns itself; registered by vanilla name.
    public static final EntityType<ZombieEntity> field_200725_aD = register("zombie", Builder.<ZombieEntity>func_220322_a(ZombieEntity::new, EntityClassification.MONSTER).func_220321_a(0.6F, 1.95F));
    public static final EntityType<LightningBoltEntity> field_200728_aG = register("lightning_bolt", Builder.<LightningBoltEntity>func_220322_a(LightningBoltEntity::new, EntityClassification.MISC).func_220321_a(0.0F, 0.0F));
    public static final EntityType<PlayerEntity> field_200729_aH = register("player", Builder.<PlayerEntity>func_220320_a(EntityClassification.MISC).func_220321_a(0.6F, 1.8F));
    /**
     * The enderman type in this stub builds a plain MonsterEntity; in vanilla its type and factory
     * are for EndermanEntity.
     */
    public static final EntityType<MonsterEntity> field_200803_q = register("enderman", Builder.<MonsterEntity>func_220322_a(MonsterEntity::new, EntityClassification.MONSTER).func_220321_a(0.6F, 2.9F));
    public static final EntityType<ItemEntity> field_200765_E = register("item", Builder.<ItemEntity>func_220322_a(ItemEntity::new, EntityClassification.MISC).func_220321_a(0.25F, 0.25F));
    public static final EntityType<FallingBlockEntity> field_200749_o = register("falling_block", Builder.<FallingBlockEntity>func_220322_a(FallingBlockEntity::new, EntityClassification.MISC).func_220321_a(0.98F, 0.98F));
    public static final EntityType<ArrowEntity> field_200790_d = register("arrow", Builder.<ArrowEntity>func_220322_a(ArrowEntity::new, EntityClassification.MISC).func_220321_a(0.5F, 0.5F));
    public static final EntityType<TridentEntity> field_203098_aL = register("trident", Builder.<TridentEntity>func_220322_a(TridentEntity::new, EntityClassification.MISC).func_220321_a(0.5F, 0.5F));

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        EntityType<T> type = builder.func_206830_a(id);
        type.setRegistryName(new ResourceLocation("minecraft", id));
        ForgeRegistries.ENTITIES.register(type);
        return type;
    }

    private final IFactory<T> factory;
    private final EntityClassification classification;
    private final EntitySize size;
    private final String name;
    final boolean immuneToFire;

    public EntityType(IFactory<T> factory, EntityClassification classification, EntitySize size, String name, boolean immuneToFire) {
        this.factory = factory; this.classification = classification; this.size = size; this.name = name; this.immuneToFire = immuneToFire;
    }

    /** Creates a new entity (not added to the world); null for types without a factory (players). */
    public T func_200721_a(World world) { return factory == null ? null : factory.create(this, world); }
    public EntityClassification func_220339_d() { return classification; }
    public EntitySize func_220334_j() { return size; }
    public float func_220333_h() { return size.field_220315_a; }
    public float func_220344_i() { return size.field_220316_b; }
    public String func_210760_d() {
        ResourceLocation rl = getRegistryName();
        return "entity." + (rl != null ? rl.func_110624_b() + "." + rl.func_110623_a() : name);
    }
    public ITextComponent func_212546_e() { return new TranslationTextComponent(func_210760_d()); }
    @Override public String toString() { return "EntityType[" + (getRegistryName() != null ? getRegistryName() : name) + "]"; }

    @FunctionalInterface
    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    public static class Builder<T extends Entity> {
        private final IFactory<T> factory;
        private final EntityClassification classification;
        private EntitySize size = EntitySize.func_220312_a(0.6F, 1.8F);
        /**
         * Fire immunity is always false in this stub, while the vanilla builder has a setter that
         * turns it on.
         */
        private final boolean immuneToFire = false;

        private Builder(IFactory<T> factory, EntityClassification classification) { this.factory = factory; this.classification = classification; }
        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) { return new Builder<>(factory, classification); }
        public static <T extends Entity> Builder<T> func_220320_a(EntityClassification classification) { return new Builder<>(null, classification); }
        public Builder<T> func_220321_a(float width, float height) { size = EntitySize.func_220312_a(width, height); return this; }
        /**
         * In this stub, building only constructs the type; the vanilla build also looks up a
         * data-fixer schema for the id when the type is serializable.
         */
        public EntityType<T> func_206830_a(String id) { return new EntityType<>(factory, classification, size, id, immuneToFire); }
    }
}
