/*
 * Arrow projectile that acts as a plain, tipped or spectral arrow depending on its type string,
 * and carries potion data in potion, customPotionEffects and the synced COLOR value.
 * setPotionEffect fills that state from an item stack. Each update then draws coloured particles
 * on the client, and the hit handler applies glowing for spectral arrows or the potion effects for
 * tipped ones. The type reaches clients through the spawn-data methods, which the renderer needs
 * to pick a texture, and it is saved in NBT with the potion state. When the server clears the
 * potion of an arrow stuck in the ground it sends status byte 0, and the client answers with a
 * burst of particles.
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

/**
 * IEntityAdditionalSpawnData lets the spawn packet built in func_213297_N carry the type; without
 * it a client copy would keep the empty type and render and behave as a plain arrow.
 */
public class CustomArrowEntity extends AbstractArrowEntity implements IEntityAdditionalSpawnData {

    /**
     * Type values are compared with equals in the update, hit, pickup and renderer code. Any other
     * string, the empty default included, counts as plain, and the hit handler then applies no
     * potion effects at all.
     */
    public static String SPECTRAL = "spectral";
    public static String TIPED = "tiped";

    //type
    private String type = "";

    /**
     * Counts down from 20, once per update. From the 21st update on, every update clears
     * invisibility whenever it finds it set.
     */
    private int counter = 20;

    /**
     * The key is registered against this class, so its index follows this class's own data
     * parameters.
     */
    private static final DataParameter<Integer> COLOR = EntityDataManager.func_187226_a(CustomArrowEntity.class, DataSerializers.field_187192_b);
    /**
     * field_185229_a is treated as "no potion" by the colour, pickup-stack and save checks.
     */
    private Potion potion = Potions.field_185229_a;
    /**
     * Filled from the stack's custom effects or from NBT. It is emptied by a plain arrow stack or
     * by the stuck-in-ground timeout.
     */
    private final Set<EffectInstance> customPotionEffects = Sets.newHashSet();
    /**
     * True when COLOR came from the stack's CustomPotionColor or a saved Color rather than from
     * the effects. Only then is the colour written back to NBT and to the pickup stack.
     */
    private boolean fixedColor;
    /**
     * Glowing length given on a spectral hit. It is saved and loaded, and no other code shown here
     * changes it.
     */
    private int duration = 200;


    /**
     * Used when the entity type builds the arrow, for example on the client or on load. type stays
     * empty until readSpawnData or the load method sets it.
     */
    public CustomArrowEntity(EntityType<? extends AbstractArrowEntity> type, World worldIn) {
        super(type, worldIn);
    }

    /**
     * Uses the registered custom arrow type with shooter as owner. The caller still has to set the
     * type and the potion.
     */
    public CustomArrowEntity(World worldIn, LivingEntity shooter) {
        super(EntitiesInit.custom_arrow_entity.get(), shooter, worldIn);
    }

    @Override
    public void func_70071_h_() {
        // The parent update runs first, so the ground state and field_184552_b read below are
        // already current for this update.
        super.func_70071_h_();
        if (counter > 0) {
            counter--;
        } else if (this.func_82150_aj()) {
            this.func_82142_c(false);
        }

        // Spectral arrows trail particles on the client only while not stuck. The else branch
        // covers every other type, including the empty one.
        if (type.equals(SPECTRAL)) {
            if (field_70170_p.field_72995_K && !field_70254_i) {
                field_70170_p.func_195594_a(ParticleTypes.field_197590_A, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), 0.0D, 0.0D, 0.0D);
            }
        } else {
            // Client side: a stuck arrow emits one particle whenever field_184552_b is a multiple
            // of 5 (0, 5, 10, ...), and a flying arrow emits two per update. spawnPotionParticles
            // draws nothing while COLOR is -1.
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
     * Splits the packed 0xRRGGBB COLOR into channels in 0..1 and passes them as the particle's
     * colour arguments. For example 0xFF8000 gives 1.0, 128/255 ≈ 0.502 and 0.0. Particles appear
     * at random points around the arrow's position.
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
     * Reads the data-manager value, so client and server see the same colour; -1 means no colour.
     */
    public int getColor() {
        return this.field_70180_af.func_187225_a(COLOR);
    }

    /**
     * A tipped-arrow stack replaces the potion, adds a fresh copy of each of its custom effects to
     * those already held, sets the colour and marks the arrow TIPED. A plain arrow stack clears
     * the potion data. Any other item changes nothing, not even the type.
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

            // A CustomPotionColor on the stack wins and is kept as fixed. Otherwise the colour is
            // derived from the potion and effects.
            int i = getCustomColor(stack);
            if (i == -1) {
                this.refreshColor();
            } else {
                this.setFixedColor(i);
            }

            setType(TIPED);
        } else if (stack.func_77973_b() == Items.field_151032_g) {
            this.potion = Potions.field_185229_a;
            this.customPotionEffects.clear();
            this.field_70180_af.func_187227_b(COLOR, -1);
        }
    }

    /**
     * Tag type 99 accepts any numeric NBT tag. A missing tag or key yields -1, the same "no
     * colour" marker COLOR uses.
     */
    public static int getCustomColor(ItemStack stack) {
        CompoundNBT compoundnbt = stack.func_77978_p();
        return compoundnbt != null && compoundnbt.func_150297_b("CustomPotionColor", 99) ? compoundnbt.func_74762_e("CustomPotionColor") : -1;
    }

    /**
     * Clears fixedColor, then sets COLOR to the colour of the potion's effects merged with the
     * custom ones, or to -1 when there is neither.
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
     * Recomputes COLOR from the effects even if a fixed colour was set. The load method calls this
     * before restoring a saved Color, which then overrides it.
     */
    public void addEffect(EffectInstance effect) {
        this.customPotionEffects.add(effect);
        this.func_184212_Q().func_187227_b(COLOR, PotionUtils.func_185181_a(PotionUtils.func_185186_a(this.potion, this.customPotionEffects)));
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // COLOR starts at -1, so a new arrow has no colour and spawns no potion particles until a
        // stack or NBT sets one.
        this.field_70180_af.func_187214_a(COLOR, -1);
    }

    /**
     * Marks the colour as fixed so that save and the pickup stack keep it instead of recomputing
     * it.
     */
    private void setFixedColor(int color) {
        this.fixedColor = true;
        this.field_70180_af.func_187227_b(COLOR, color);
    }

    /**
     * Used to set the type of the arrow <br/>
     * Use of {@link CustomArrowEntity#SPECTRAL} or {@link CustomArrowEntity#TIPED}
     *
     * @param type String
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds the stack given back on pickup. SPECTRAL gives a spectral arrow. Otherwise it gives a
     * plain arrow when no potion data remains, or else a tipped arrow carrying the potion, the
     * custom effects and the colour if it is fixed. So a TIPED arrow cleared after 600 updates in
     * the ground is picked up as a plain arrow.
     */
    @Override
    protected ItemStack func_184550_j() {
        if (type.equals(SPECTRAL)) {
            return new ItemStack(Items.field_185166_h);
        } else {
            if (this.customPotionEffects.isEmpty() && this.potion == Potions.field_185229_a) {
                ItemStack itemstack = new ItemStack(Items.field_151032_g);
                itemstack.func_196082_o();
                return itemstack;
            } else {
                ItemStack itemstack = new ItemStack(Items.field_185167_i);
                PotionUtils.func_185188_a(itemstack, this.potion);
                PotionUtils.func_185184_a(itemstack, this.customPotionEffects);
                if (this.fixedColor) {
                    itemstack.func_196082_o().func_74768_a("CustomPotionColor", this.getColor());
                } else {
                    itemstack.func_196082_o();
                }

                return itemstack;
            }
        }
    }

    @Override
    public IPacket<?> func_213297_N() {
        // The Forge spawn packet also calls writeSpawnData, which is how the type reaches clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void func_184548_a(LivingEntity living) {
        // Parent hit handling runs first. SPECTRAL then adds glowing for duration ticks at level
        // 0, and TIPED adds the base potion's effects followed by the custom effects.
        super.func_184548_a(living);
        if (type.equals(SPECTRAL)) {
            EffectInstance effectinstance = new EffectInstance(Effects.field_188423_x, duration, 0);
            living.func_195064_c(effectinstance);
        } else if (type.equals(TIPED)) {
            Iterator iterator = this.potion.func_185170_a().iterator();
            while (iterator.hasNext()) {
                EffectInstance effectinstance1 = (EffectInstance)iterator.next();
                // Base potion effects last one eighth as long, never under 1 tick: 3600 becomes
                // 450, and 5 becomes 1. Level, ambient and particle flags are kept.
                living.func_195064_c(new EffectInstance(effectinstance1.func_188419_a(), Math.max(effectinstance1.func_76459_b() / 8, 1), effectinstance1.func_76458_c(), effectinstance1.func_82720_e(), effectinstance1.func_188418_e()));
            }
            // Custom effects are applied with their full stored duration, unlike the base
            // potion's.
            if (!customPotionEffects.isEmpty()) {
                iterator = this.customPotionEffects.iterator();
                while (iterator.hasNext()) {
                    EffectInstance effectinstance2 = (EffectInstance)iterator.next();
                    living.func_195064_c(effectinstance2);
                }
            }
        }
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        // Potion is written only when set, Color only when fixed, and CustomPotionEffects only
        // when non-empty. The load method treats a missing key as "use the default".
        super.func_213281_b(compound);
        compound.func_74778_a("projectile_type", this.type);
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
        // Missing keys read back as the empty string, or 0 for duration, not as the field initial
        // values.
        super.func_70037_a(compound);
        this.type = compound.func_74779_i("projectile_type");
        if (compound.func_150297_b("Potion", 8)) {
            this.potion = PotionUtils.func_185187_c(compound);
        }
        // Each custom effect read from CustomPotionEffects goes through addEffect, which
        // recomputes COLOR as it goes.
        Iterator iterator = PotionUtils.func_185192_b(compound).iterator();

        while(iterator.hasNext()) {
            EffectInstance effectinstance = (EffectInstance)iterator.next();
            this.addEffect(effectinstance);
        }

        // A saved Color overrides the colour computed while the effects were added. Without one,
        // refreshColor also resets fixedColor to false.
        if (compound.func_150297_b("Color", 99)) {
            this.setFixedColor(compound.func_74762_e("Color"));
        } else {
            this.refreshColor();
        }
        this.duration = compound.func_74762_e("duration");
    }

    @Override
    public void writeSpawnData(PacketBuffer buffer) {
        // Only the type is sent here. The colour reaches clients through COLOR on the data
        // manager.
        buffer.func_180714_a(this.type);
    }

    @Override
    public void readSpawnData(PacketBuffer additionalData) {
        // Must read exactly what writeSpawnData wrote: a single string.
        this.type = additionalData.func_218666_n();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_70103_a(byte id) {
        // Status 0, sent by the server's stuck-arrow timeout, spawns 20 particles in the current
        // colour. Any other id goes to the parent handler.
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
