// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.Random;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;

/** A client particle: position, motion, age; tick moves it and expires it at maxAge. */
public abstract class Particle {
    protected final ClientWorld field_187122_b;
    protected double field_187123_c, field_187124_d, field_187125_e;
    protected double field_187126_f, field_187127_g, field_187128_h;
    protected double field_187129_i, field_187130_j, field_187131_k;
    protected boolean field_187133_m;
    protected final Random field_187136_p = new Random();
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70545_g;
    protected float field_70552_h = 1.0F, field_70553_i = 1.0F, field_70551_j = 1.0F, field_82339_as = 1.0F;

    protected Particle(ClientWorld world, double x, double y, double z) {
        this.field_187122_b = world;
        func_187109_b(x, y, z);
        field_187123_c = x; field_187124_d = y; field_187125_e = z;
        this.field_70547_e = (int) (4.0F / (field_187136_p.nextFloat() * 0.9F + 0.1F));
    }

    public Particle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        this(world, x, y, z);
        // This stub keeps the random offset as is, unlike Minecraft, which then rescales the
        // motion and adds 0.1 upward.
        this.field_187129_i = motionX + (Math.random() * 2.0D - 1.0D) * 0.4D;
        this.field_187130_j = motionY + (Math.random() * 2.0D - 1.0D) * 0.4D;
        this.field_187131_k = motionZ + (Math.random() * 2.0D - 1.0D) * 0.4D;
    }

    public void func_189213_a() {
        field_187123_c = field_187126_f; field_187124_d = field_187127_g; field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) { func_187112_i(); return; }
        field_187130_j -= 0.04D * field_70545_g;
        // This stub moves with no block collision and no ground friction, unlike Minecraft's move.
        func_187109_b(field_187126_f + field_187129_i, field_187127_g + field_187130_j, field_187128_h + field_187131_k);
        field_187129_i *= 0.98D; field_187130_j *= 0.98D; field_187131_k *= 0.98D;
    }

    public abstract void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo info, float partialTicks);
    public abstract IParticleRenderType func_217558_b();

    protected int func_189214_a(float partialTick) { return 15728880; }

    public void func_187109_b(double x, double y, double z) { field_187126_f = x; field_187127_g = y; field_187128_h = z; }
    protected void func_82338_g(float alpha) { field_82339_as = alpha; }
    public void func_187112_i() { field_187133_m = true; }
    public boolean func_187113_k() { return !field_187133_m; }
}
