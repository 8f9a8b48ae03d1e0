// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.AbstractFireballEntity;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76371_c = new DamageSource("lava").func_76361_j();
    public static final DamageSource field_190095_e = new DamageSource("hotFloor").func_76361_j();
    public static final DamageSource field_76368_d = new DamageSource("inWall").func_76348_h();
    public static final DamageSource field_191291_g = new DamageSource("cramming").func_76348_h();
    public static final DamageSource field_76369_e = new DamageSource("drown").func_76348_h();
    /**
     * Starvation is only marked as bypassing armor here; the real source is also absolute, so
     * resistance effects and enchantments do not reduce it.
     */
    public static final DamageSource field_76366_f = new DamageSource("starve").func_76348_h();
    public static final DamageSource field_76367_g = new DamageSource("cactus");
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_188406_j = new DamageSource("flyIntoWall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();
    public static final DamageSource field_82727_n = new DamageSource("wither").func_76348_h();
    public static final DamageSource field_82728_o = new DamageSource("anvil");
    public static final DamageSource field_82729_p = new DamageSource("fallingBlock");
    public static final DamageSource field_220302_v = new DamageSource("sweetBerryBush");

    public final String field_76373_n;
    /**
     * No hunger cost or difficulty scaling is kept; the real class adds exhaustion per hit and
     * sets it to zero for sources that bypass armor.
     */
    private boolean bypassesArmor, canHarmInCreative, absolute, fire, projectile, explosion;

    public DamageSource(String damageTypeIn) { this.field_76373_n = damageTypeIn; }

    public static DamageSource func_188403_a(Entity source, LivingEntity indirect) { return new IndirectEntityDamageSource("mob", source, indirect); }
    public static DamageSource func_76365_a(PlayerEntity player) { return new EntityDamageSource("player", player); }
    public static DamageSource func_76353_a(AbstractArrowEntity arrow, Entity shooter) { return new IndirectEntityDamageSource("arrow", arrow, shooter).func_76349_b(); }
    public static DamageSource func_203096_a(Entity trident, Entity thrower) { return new IndirectEntityDamageSource("trident", trident, thrower).func_76349_b(); }
    public static DamageSource func_233547_a_(AbstractFireballEntity fireball, Entity shooter) {
        return shooter == null ? new IndirectEntityDamageSource("onFire", fireball, fireball).func_76361_j().func_76349_b()
                : new IndirectEntityDamageSource("fireball", fireball, shooter).func_76361_j().func_76349_b();
    }
    public static DamageSource func_76356_a(Entity source, Entity indirect) { return new IndirectEntityDamageSource("thrown", source, indirect).func_76349_b(); }
    public static DamageSource func_94539_a(LivingEntity exploder) {
        // Neither branch is marked as scaling with difficulty here, unlike the real explosion
        // sources.
        return exploder != null ? new EntityDamageSource("explosion.player", exploder).func_94540_d() : new DamageSource("explosion").func_94540_d();
    }

    public boolean func_76352_a() { return projectile; }
    public DamageSource func_76349_b() { projectile = true; return this; }
    public boolean func_94541_c() { return explosion; }
    public DamageSource func_94540_d() { explosion = true; return this; }
    public boolean func_76363_c() { return bypassesArmor; }
    public DamageSource func_76348_h() { bypassesArmor = true; return this; }
    public boolean func_180136_u() { return canHarmInCreative; }
    public DamageSource func_76359_i() { canHarmInCreative = true; return this; }
    public boolean func_151517_h() { return absolute; }
    public DamageSource func_82726_p() { absolute = true; return this; }
    public boolean func_76347_k() { return fire; }
    public DamageSource func_76361_j() { fire = true; return this; }
    public Entity func_76364_f() { return func_76346_g(); }
    public Entity func_76346_g() { return null; }
    @Override public String toString() { return "DamageSource (" + field_76373_n + ")"; }
}
