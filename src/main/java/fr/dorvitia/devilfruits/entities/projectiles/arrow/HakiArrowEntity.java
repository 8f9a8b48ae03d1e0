/*
 * Arrow that, like the custom arrow in this package, can be plain, spectral or carry a potion,
 * plus a hakiCount countdown that keeps the entity tag black_coating on it while the count runs.
 * Each update decrements hakiCount and adds the tag again. Once the count is zero, every update
 * removes the tag and clears invisibility. hakiCount and the type are sent to clients in the spawn
 * data and are saved in NBT, so both sides and reloads agree. Potion state works through potion,
 * customPotionEffects and the synced COLOR, except that setPotionEffect never sets the type and
 * every non-spectral arrow applies potion effects on hit.
 */
package fr.dorvitia.devilfruits.entities.projectiles.arrow;

import com.google.common.collect.Sets;

import fr.dorvitia.devilfruits.inits.EntitiesInit;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionUtils;
import net.minecraft.potion.Potions;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

public class HakiArrowEntity extends AbstractArrowEntity implements IEntityAdditionalSpawnData {

    /**
     * The only type value tested in this class. Every other string, including the empty default,
     * takes the potion branch in the update, hit and pickup code.
     */
    public static String SPECTRAL = "spectral";

    //type
    private int hakiCount = 0;
    /**
     * Changed only by setType, readSpawnData and the load method; setPotionEffect does not touch
     * it.
     */
    private String type = "";


    /**
     * Registered against this class, like the other arrow. Its index therefore follows this
     * class's data parameters.
     */
    private static final DataParameter<Integer> COLOR = EntityDataManager.func_187226_a(HakiArrowEntity.class, DataSerializers.field_187192_b);
    /**
     * Base potion; field_185229_a counts as "none" in the colour, pickup and save checks.
     */
    private Potion potion = Potions.field_185229_a;
    /**
     * Extra effects from a stack or from NBT. They are emptied by a plain arrow stack or by the
     * stuck timeout.
     */
    private final Set<EffectInstance> customPotionEffects = Sets.newHashSet();
    /**
     * Set when the colour came from CustomPotionColor or a saved Color. Only a fixed colour is
     * written to NBT and to the pickup stack.
     */
    private boolean fixedColor;
    /**
     * Glowing length for spectral hits. Its value is only saved and loaded here.
     */
    private int duration = 200;


    /**
     * Used when the entity type builds the arrow. hakiCount and type stay at 0 and empty until
     * spawn data or NBT arrives.
     */
    public HakiArrowEntity(EntityType<? extends AbstractArrowEntity> type, World worldIn) {
        super(type, worldIn);

    }

    /**
     * Uses the registered haki arrow type with the given shooter as owner.
     */
    public HakiArrowEntity(World world, LivingEntity shooter) {
        super(EntitiesInit.haki_arrow_entity.get(), shooter, world);
    }

    @Override
    public void func_70071_h_() {
        // The parent update runs first, so the ground state and field_184552_b checked below are
        // current.
        super.func_70071_h_();
        // Example with hakiCount 3: updates 1 to 3 count it down to 0 with the tag present. The
        // 4th update removes the tag and makes the arrow visible, and every later update does the
        // same.
        if (hakiCount > 0) {
            hakiCount--;
            this.func_184211_a("black_coating");
        } else {
            this.func_184197_b("black_coating");
            if (this.func_82150_aj()) {
                this.func_82142_c(false);
            }
        }

        // Spectral arrows trail particles on the client only while flying.
        if (type.equals(SPECTRAL)) {
            if (field_70170_p.field_72995_K && !field_70254_i) {
                field_70170_p.func_195594_a(ParticleTypes.field_197590_A, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), 0.0D, 0.0D, 0.0D);
            }
        } else {
            // Client side: one particle for every fifth value of field_184552_b while stuck, or
            // two per update in flight. Nothing is drawn while COLOR is -1.
            if (field_70170_p.field_72995_K) {
                if (this.field_70254_i) {
                    if (this.field_184552_b % 5 == 0) {
                        this.spawnPotionParticles(1);
                    }
                } else {
                    this.spawnPotionParticles(2);
                }
            } else if (this.field_70254_i && this.field_184552_b != 0 && !this.customPotionEffects.isEmpty() && this.field_184552_b >= 600) {
                field_70170_p.func_72960_a(this, (byte)0);
                this.potion = Potions.field_185229_a;
                this.customPotionEffects.clear();
                this.field_70180_af.func_187227_b(COLOR, -1);
            }
        }
    }

    /**
     * Unpacks 0xRRGGBB into 0..1 channels used as the particle colour. For example 0x3366CC gives
     * 0.2, 0.4 and 0.8.
     */
    private void spawnPotionParticles(int particleCount) {
        int i = this.getColor();
        if (i != -1 && particleCount > 0) {
            double d0 = (double)(i >> 16 & 255) / 255.0D;
            double d1 = (double)(i >> 8 & 255) / 255.0D;
            double d2 = (double)(i >> 0 & 255) / 255.0D;

            for(int j = 0; j < particleCount; ++j) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197625_r, this.func_226282_d_(0.5D), this.func_226279_cv_(), this.func_226287_g_(0.5D), d0, d1, d2);
            }
        }
    }

    public String getArrowType() {
        return this.type;
    }

    /**
     * -1 means no colour, and it is also the value registered at creation.
     */
    public int getColor() {
        return this.field_70180_af.func_187225_a(COLOR);
    }

    /**
     * A tipped stack replaces the potion and adds copies of its custom effects to those already
     * held; a plain stack clears all potion data; other items change nothing. The type is left as
     * it was in every case.
     */
    public void setPotionEffect(ItemStack stack) {
        if (stack.func_77973_b() == Items.field_185167_i) {
            this.potion = PotionUtils.func_185191_c(stack);
            Collection<EffectInstance> collection = PotionUtils.func_185190_b(stack);
            if (!collection.isEmpty()) {
                Iterator iterator = collection.iterator();
                while(iterator.hasNext()) {
                    EffectInstance effectinstance = (EffectInstance)iterator.next();
                    this.customPotionEffects.add(new EffectInstance(effectinstance));
                }
            }

            // A stack colour is kept as fixed; without one the colour follows the effects.
            int i = getCustomColor(stack);
            if (i == -1) {
                this.refreshColor();
            } else {
                this.setFixedColor(i);
            }

        } else if (stack.func_77973_b() == Items.field_151032_g) {
            this.potion = Potions.field_185229_a;
            this.customPotionEffects.clear();
            this.field_70180_af.func_187227_b(COLOR, -1);
        }
    }

    /**
     * Any numeric CustomPotionColor (tag type 99) is returned, else -1.
     */
    public static int getCustomColor(ItemStack stack) {
        CompoundNBT compoundnbt = stack.func_77978_p();
        return compoundnbt != null && compoundnbt.func_150297_b("CustomPotionColor", 99) ? compoundnbt.func_74762_e("CustomPotionColor") : -1;
    }

    /**
     * Resets fixedColor and derives COLOR from the potion and custom effects together, or -1 when
     * both are empty.
     */
    private void refreshColor() {
        this.fixedColor = false;
        if (this.potion == Potions.field_185229_a && this.customPotionEffects.isEmpty()) {
            this.field_70180_af.func_187227_b(COLOR, -1);
        } else {
            this.field_70180_af.func_187227_b(COLOR, PotionUtils.func_185181_a(PotionUtils.func_185186_a(this.potion, this.customPotionEffects)));
        }

    }

    /**
     * Always recomputes the colour, dropping any fixed one. The load method restores a saved Color
     * afterwards.
     */
    public void addEffect(EffectInstance effect) {
        this.customPotionEffects.add(effect);
        this.func_184212_Q().func_187227_b(COLOR, PotionUtils.func_185181_a(PotionUtils.func_185186_a(this.potion, this.customPotionEffects)));
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Default -1 so a new arrow shows no potion particles.
        this.field_70180_af.func_187214_a(COLOR, -1);
    }

    /**
     * Keeps this exact colour in save and on the pickup stack.
     */
    private void setFixedColor(int color) {
        this.fixedColor = true;
        this.field_70180_af.func_187227_b(COLOR, color);
    }

    /**
     * Set this before the entity is added to the world so that writeSpawnData carries it. This
     * class sends hakiCount to clients nowhere else.
     */
    public void setHakiCount(int c) {
        this.hakiCount = c;
    }

    public int getHakiCount() {
        return this.hakiCount;
    }

    /**
     * Used to set the type of the arrow <br/>
     * Use of {@link HakiArrowEntity#SPECTRAL}
     *
     * @param type String
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * SPECTRAL yields a spectral arrow. Otherwise a plain arrow when no potion data remains, else
     * a tipped arrow with the potion, the effects and the colour if fixed. Unlike the custom
     * arrow, no empty tag is added to the stack.
     */
    @Override
    protected ItemStack func_184550_j() {
        if (type.equals(SPECTRAL)) {
            return new ItemStack(Items.field_185166_h);
        } else {
            if (this.customPotionEffects.isEmpty() && this.potion == Potions.field_185229_a) {
                ItemStack itemstack = new ItemStack(Items.field_151032_g);
                return itemstack;
            } else {
                ItemStack itemstack = new ItemStack(Items.field_185167_i);
                PotionUtils.func_185188_a(itemstack, this.potion);
                PotionUtils.func_185184_a(itemstack, this.customPotionEffects);
                if (this.fixedColor) {
                    itemstack.func_196082_o().func_74768_a("CustomPotionColor", this.getColor());
                }

                return itemstack;
            }
        }
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void func_184548_a(LivingEntity living) {
        // After the parent hit: SPECTRAL gives glowing for duration ticks at level 0. Every other
        // type adds the potion's effects and the custom effects, so a plain arrow with no potion
        // adds nothing because both are empty.
        super.func_184548_a(living);
        if (type.equals(SPECTRAL)) {
            EffectInstance effectinstance = new EffectInstance(Effects.field_188423_x, duration, 0);
            living.func_195064_c(effectinstance);
        } else {
            Iterator iterator = this.potion.func_185170_a().iterator();
            while (iterator.hasNext()) {
                EffectInstance effectinstance1 = (EffectInstance)iterator.next();
                // One eighth of the base duration, at least 1 tick: 160 becomes 20, and 7 becomes
                // 1.
                living.func_195064_c(new EffectInstance(effectinstance1.func_188419_a(), Math.max(effectinstance1.func_76459_b() / 8, 1), effectinstance1.func_76458_c(), effectinstance1.func_82720_e(), effectinstance1.func_188418_e()));
            }
            if (!customPotionEffects.isEmpty()) {
                iterator = this.customPotionEffects.iterator();
                while (iterator.hasNext()) {
                    EffectInstance effectinstance2 = (EffectInstance)iterator.next();
                    // Custom effects keep their full stored duration.
                    living.func_195064_c(effectinstance2);
                }
            }
        }
    }

    @Override
    public void func_213281_b(CompoundNBT compound){
        super.func_213281_b(compound);
        // hakiCount is saved so a reloaded arrow resumes the countdown where it stopped.
        compound.func_74768_a("hakiCount", this.hakiCount);
        compound.func_74778_a("projectile_type", this.type);

        // Optional keys (Potion, Color, CustomPotionEffects) are written only when they hold
        // something. duration is always written.
        if (this.potion != Potions.field_185229_a && this.potion != null) {
            compound.func_74778_a("Potion", Registry.field_212621_j.func_177774_c(this.potion).toString());
        }
        if (this.fixedColor) {
            compound.func_74768_a("Color", this.getColor());
        }

        if (!this.customPotionEffects.isEmpty()) {
            ListNBT listnbt = new ListNBT();
            Iterator iterator = this.customPotionEffects.iterator();

            while(iterator.hasNext()) {
                EffectInstance effectinstance = (EffectInstance)iterator.next();
                listnbt.add(effectinstance.func_82719_a(new CompoundNBT()));
            }

            compound.func_218657_a("CustomPotionEffects", listnbt);
        }
        compound.func_74768_a("duration", this.duration);
    }


    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // A save without hakiCount reads as 0, so the tag is removed on the next update.
        this.hakiCount = compound.func_74762_e("hakiCount");
        this.type = compound.func_74779_i("projectile_type");

        if (compound.func_150297_b("Potion", 8)) {
            this.potion = PotionUtils.func_185187_c(compound);
        }

        // Effects are added one by one through addEffect, each call recomputing COLOR.
        Iterator iterator = PotionUtils.func_185192_b(compound).iterator();
        while(iterator.hasNext()) {
            EffectInstance effectinstance = (EffectInstance)iterator.next();
            this.addEffect(effectinstance);
        }

        // A saved Color overrides the recomputed one; otherwise refreshColor also clears
        // fixedColor.
        if (compound.func_150297_b("Color", 99)) {
            this.setFixedColor(compound.func_74762_e("Color"));
        } else {
            this.refreshColor();
        }
        this.duration = compound.func_74762_e("duration");
    }

    @Override
    public void writeSpawnData(PacketBuffer buffer) {
        // Order is the int hakiCount, then the type string; readSpawnData must read them in the
        // same order.
        buffer.writeInt(this.hakiCount);
        buffer.func_180714_a(this.type);
    }

    @Override
    public void readSpawnData(PacketBuffer additionalData) {
        // Reads the int before the string to match writeSpawnData.
        this.hakiCount = additionalData.readInt();
        this.type = additionalData.func_218666_n();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_70103_a(byte id) {
        // Status 0 from the stuck timeout spawns 20 particles in the current colour. Other ids go
        // to the parent handler.
        if (id == 0) {
            int i = this.getColor();
            if (i != -1) {
                double d0 = (double)(i >> 16 & 255) / 255.0D;
                double d1 = (double)(i >> 8 & 255) / 255.0D;
                double d2 = (double)(i >> 0 & 255) / 255.0D;

                for(int j = 0; j < 20; ++j) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197625_r, this.func_226282_d_(0.5D), this.func_226279_cv_(), this.func_226287_g_(0.5D), d0, d1, d2);
                }
            }
        } else {
            super.func_70103_a(id);
        }
    }

}
