// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.entity.ai.attributes.*;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.IPacket;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.PotionEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeModifierManager attributes;
    private final Map<Effect, EffectInstance> activePotionsMap = new HashMap<>();
    private float health, absorptionAmount, lastDamage;
    private boolean potionsNeedUpdate;
    protected boolean dead;
    public int field_110158_av, field_70725_aQ, field_70737_aN, field_70738_aO;
    public int field_184617_aD; // ticksSinceLastSwing (the mod sets it directly and by reflection)
    public float field_184618_aE, field_184619_aG, field_70721_aZ, field_70732_aI, field_70733_aJ;
    public float field_70758_at, field_70759_as, field_70760_ar, field_70761_aq;
    public float field_191988_bg, field_70702_br, field_70701_bs;
    public boolean field_82175_bq;
    public Hand field_184622_au;
    protected boolean isJumping;
    protected ItemStack activeItemStack = ItemStack.field_190927_a;
    protected int activeItemStackUseCount;
    private Hand activeHand = Hand.MAIN_HAND;
    private int ticksElytraFlying, spinAttackDuration;
    private LivingEntity revengeTarget;
    private Entity lastAttackedEntity;
    private final Random rng = new Random();

    protected LivingEntity(EntityType<? extends LivingEntity> type, World worldIn) {
        super(type, worldIn);
        this.attributes = new AttributeModifierManager(GlobalEntityTypeAttributes.func_233835_a_(type));
        this.health = func_110138_aP();
        this.field_70759_as = this.field_70177_z;
    }

    /** registerAttributes: the set every living entity has (Forge adds gravity). */
    public static AttributeModifierMap.MutableAttribute func_233639_cI_() {
        return AttributeModifierMap.func_233803_a_().func_233814_a_(Attributes.field_233818_a_).func_233814_a_(Attributes.field_233820_c_)
                .func_233814_a_(Attributes.field_233821_d_).func_233814_a_(Attributes.field_233826_i_).func_233814_a_(Attributes.field_233827_j_)
                .func_233814_a_(ForgeMod.ENTITY_GRAVITY.get());
    }

    /**
     * Empty here, unlike Minecraft, where LivingEntity registers its data parameters (health, hand
     * states and others) in this method.
     */
    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(CompoundNBT nbt) { }
    @Override protected void func_213281_b(CompoundNBT nbt) { }
    /**
     * Returns null in this stub, where Minecraft builds a mob spawn packet.
     */
    @Override public IPacket<?> func_213297_N() { return null; }
    @Override public boolean func_70067_L() { return func_70089_S(); }
    @Override public boolean func_70104_M() { return func_70089_S(); }

    @Override
    public CompoundNBT func_189511_e(CompoundNBT nbt) {
        nbt.func_74776_a("Health", health);
        nbt.func_74776_a("AbsorptionAmount", absorptionAmount);
        if (!activePotionsMap.isEmpty()) {
            ListNBT effects = new ListNBT();
            for (EffectInstance e : activePotionsMap.values()) effects.add(e.func_82719_a(new CompoundNBT()));
            nbt.func_218657_a("ActiveEffects", effects);
        }
        return super.func_189511_e(nbt);
    }
    @Override
    public void func_70020_e(CompoundNBT nbt) {
        super.func_70020_e(nbt);
        if (nbt.func_74764_b("Health")) health = nbt.func_74760_g("Health");
        absorptionAmount = nbt.func_74760_g("AbsorptionAmount");
        ListNBT effects = nbt.func_150295_c("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {   // loaded without events; their attribute modifiers come back with them (the stand-in saves no "Attributes")
            EffectInstance e = EffectInstance.func_82722_b(effects.func_150305_b(i));
            if (e == null) continue;
            activePotionsMap.put(e.func_188419_a(), e);
            potionsNeedUpdate = true;
            if (!field_70170_p.field_72995_K) e.func_188419_a().func_111185_a(this, attributes, e.func_76458_c());
        }
    }

    // ---- attributes / health ----
    public AttributeModifierManager func_233645_dx_() { return attributes; }
    public ModifiableAttributeInstance func_110148_a(Attribute attribute) { return attributes.func_233779_a_(attribute); }
    public double func_233637_b_(Attribute attribute) { return attributes.func_233795_c_(attribute); }
    public float func_110143_aJ() { return health; }
    public void func_70606_j(float h) { health = MathHelper.func_76131_a(h, 0.0F, func_110138_aP()); }
    public float func_110138_aP() { return (float) func_233637_b_(Attributes.field_233818_a_); }
    public float func_110139_bj() { return absorptionAmount; }
    public void func_110149_m(float a) { absorptionAmount = Math.max(a, 0.0F); }
    public boolean func_233643_dh_() { return health <= 0.0F; }
    @Override public boolean func_70089_S() { return !field_70128_L && health > 0.0F; }
    public int func_70658_aO() { return MathHelper.func_76128_c(func_233637_b_(Attributes.field_233826_i_)); }
    public CreatureAttribute func_70668_bt() { return CreatureAttribute.field_223222_a_; }
    public boolean func_70631_g_() { return false; }
    public boolean func_70648_aU() { return false; }
    /**
     * Always false here, unlike Minecraft, which checks the block at the entity's feet for
     * climbable blocks.
     */
    public boolean func_70617_f_() { return false; }
    public boolean func_70608_bn() { return func_213283_Z() == Pose.SLEEPING; }
    /** canEntityBeSeen: no block stands between these eyes and the other's eyes. */
    public boolean func_70685_l(Entity other) {
        return field_70170_p.func_217299_a(new RayTraceContext(func_174824_e(1.0F), other.func_174824_e(1.0F), RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this)).func_216346_c() == RayTraceResult.Type.MISS;
    }
    /**
     * Always null here, where Minecraft reads the bed block's facing for a sleeping entity.
     */
    public Direction func_213376_dz() { return null; }
    public Random func_70681_au() { return rng; }
    public float func_70689_ay() { return (float) func_233637_b_(Attributes.field_233821_d_); }
    public void func_70691_i(float amount) {
        amount = ForgeEventFactory.onLivingHeal(this, amount);
        if (amount > 0 && func_110143_aJ() > 0.0F) func_70606_j(func_110143_aJ() + amount);
    }
    public void func_130011_c(Entity e) { lastAttackedEntity = e; }
    public int func_184599_cB() { return ticksElytraFlying; }
    public void func_204803_n(int ticks) { spinAttackDuration = ticks; }
    public boolean func_204805_cN() { return spinAttackDuration > 0; }
    /**
     * Always takes one air here, unlike Minecraft, where the Respiration enchantment can randomly
     * keep the air.
     */
    public int func_70682_h(int air) { return air - 1; }
    protected int func_207300_l(int air) { return Math.min(air + 4, func_205010_bg()); }

    // ---- equipment ----
    public abstract Iterable<ItemStack> func_184193_aE();
    public abstract ItemStack func_184582_a(EquipmentSlotType slot);
    @Override public abstract void func_184201_a(EquipmentSlotType slot, ItemStack stack);
    public abstract HandSide func_184591_cq();
    @Override
    public Iterable<ItemStack> func_184209_aF() {
        List<ItemStack> l = new ArrayList<>();
        for (EquipmentSlotType s : EquipmentSlotType.values()) l.add(func_184582_a(s));
        return l;
    }
    public ItemStack func_184614_ca() { return func_184582_a(EquipmentSlotType.MAINHAND); }
    public ItemStack func_184592_cb() { return func_184582_a(EquipmentSlotType.OFFHAND); }
    public ItemStack func_184586_b(Hand hand) { return hand == Hand.MAIN_HAND ? func_184614_ca() : func_184592_cb(); }
    public void func_184611_a(Hand hand, ItemStack stack) { func_184201_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, stack); }
    public ItemStack func_213356_f(ItemStack shootable) { return ItemStack.field_190927_a; }
    public void func_213361_c(EquipmentSlotType slot) { }
    public void func_213334_d(Hand hand) { func_213361_c(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND); }
    /**
     * Always false here, unlike Minecraft, where a raised shield facing the damage blocks it.
     */
    public boolean func_184583_d(DamageSource source) { return false; }

    // ---- swinging / item use ----
    public void func_184609_a(Hand hand) { func_226292_a_(hand, false); }
    public void func_226292_a_(Hand hand, boolean updateSelf) {
        if (!field_82175_bq || field_110158_av >= 3 || field_110158_av < 0) { field_110158_av = -1; field_82175_bq = true; field_184622_au = hand; }
    }
    public boolean func_184587_cr() { return !activeItemStack.func_190926_b(); }
    public Hand func_184600_cs() { return activeHand; }
    public ItemStack func_184607_cu() { return activeItemStack; }
    public int func_184605_cv() { return activeItemStackUseCount; }
    public int func_184612_cw() { return func_184587_cr() ? activeItemStack.func_77973_b().func_77626_a(activeItemStack) - activeItemStackUseCount : 0; }
    /**
     * This stub fires no LivingEntityUseItemEvent.Start and takes the use duration straight from
     * the item, unlike Forge, which lets listeners change or cancel it.
     */
    public void func_184598_c(Hand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            activeItemStack = stack; activeHand = hand;
            activeItemStackUseCount = stack.func_77973_b().func_77626_a(stack);
        }
    }
    /** stopActiveHand: the use was released early (fires LivingEntityUseItemEvent.Stop). */
    public void func_184597_cx() {
        if (!activeItemStack.func_190926_b() && !ForgeEventFactory.onUseItemStop(this, activeItemStack, activeItemStackUseCount))
            activeItemStack.func_77973_b().func_77615_a(activeItemStack, field_70170_p, this, activeItemStackUseCount);
        func_184602_cy();
    }
    public void func_184602_cy() { activeItemStack = ItemStack.field_190927_a; activeItemStackUseCount = 0; }
    protected void func_71036_o() {
        if (!activeItemStack.func_190926_b() && func_184587_cr()) {
            ItemStack copy = activeItemStack.func_77946_l();
            ItemStack result = activeItemStack.func_77973_b().func_77654_b(activeItemStack, field_70170_p, this);
            result = ForgeEventFactory.onItemUseFinish(this, copy, activeItemStackUseCount, result);
            if (result != activeItemStack) func_184611_a(activeHand, result);
            func_184602_cy();
        }
    }
    private void updateActiveHand() {
        if (!func_184587_cr()) return;
        if (func_184586_b(activeHand) != activeItemStack) { func_184602_cy(); return; }
        // No LivingEntityUseItemEvent.Tick is fired here, unlike Forge, which fires it on every
        // tick of use.
        if (--activeItemStackUseCount == 0 && !field_70170_p.field_72995_K) func_71036_o();
    }

    // ---- potion effects ----
    public Collection<EffectInstance> func_70651_bq() { return activePotionsMap.values(); }
    public Map<Effect, EffectInstance> func_193076_bZ() { return activePotionsMap; }
    public boolean func_70644_a(Effect effect) { return activePotionsMap.containsKey(effect); }
    public EffectInstance func_70660_b(Effect effect) { return activePotionsMap.get(effect); }
    public boolean func_70687_e(EffectInstance effect) {
        PotionEvent.PotionApplicableEvent ev = new PotionEvent.PotionApplicableEvent(this, effect);
        MinecraftForge.EVENT_BUS.post(ev);
        return ev.getResult() != net.minecraftforge.eventbus.api.Event.Result.DENY;
    }
    public boolean func_195064_c(EffectInstance effect) {
        if (!func_70687_e(effect)) return false;
        EffectInstance old = activePotionsMap.get(effect.func_188419_a());
        MinecraftForge.EVENT_BUS.post(new PotionEvent.PotionAddedEvent(this, old, effect));
        if (old == null) {
            activePotionsMap.put(effect.func_188419_a(), effect);
            potionsNeedUpdate = true;
            if (!field_70170_p.field_72995_K) effect.func_188419_a().func_111185_a(this, attributes, effect.func_76458_c());
            return true;
        }
        if (old.func_199308_a(effect)) { onChangedPotionEffect(old); return true; }
        return false;
    }
    private void onChangedPotionEffect(EffectInstance e) {
        potionsNeedUpdate = true;
        if (field_70170_p.field_72995_K) return;
        e.func_188419_a().func_111187_a(this, attributes, e.func_76458_c());
        e.func_188419_a().func_111185_a(this, attributes, e.func_76458_c());
    }
    protected void func_70688_c(EffectInstance e) {
        potionsNeedUpdate = true;
        if (!field_70170_p.field_72995_K) e.func_188419_a().func_111187_a(this, attributes, e.func_76458_c());
    }
    public EffectInstance func_184596_c(Effect effect) { return activePotionsMap.remove(effect); }
    public boolean func_195063_d(Effect effect) {
        if (MinecraftForge.EVENT_BUS.post(new PotionEvent.PotionRemoveEvent(this, effect))) return false;
        EffectInstance e = func_184596_c(effect);
        if (e == null) return false;
        func_70688_c(e);
        return true;
    }
    /** updatePotionEffects: ticks every effect; expired ones fire PotionExpiryEvent and are removed; invisibility follows the effect when effects change. */
    public void func_70679_bo() {
        for (EffectInstance e : new ArrayList<>(activePotionsMap.values())) {
            if (activePotionsMap.get(e.func_188419_a()) != e) continue;
            if (!e.func_76455_a(this, () -> onChangedPotionEffect(e)) && !field_70170_p.field_72995_K) {
                MinecraftForge.EVENT_BUS.post(new PotionEvent.PotionExpiryEvent(this, e));
                if (activePotionsMap.get(e.func_188419_a()) == e) { activePotionsMap.remove(e.func_188419_a()); func_70688_c(e); }
            }
        }
        if (potionsNeedUpdate) { potionsNeedUpdate = false; func_82142_c(func_70644_a(Effects.field_76441_p)); }
    }

    // ---- damage ----
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (!ForgeHooks.onLivingAttack(this, source, amount)) return false;
        if (func_180431_b(source) || field_70170_p.field_72995_K || func_233643_dh_()) return false;
        if (source.func_76347_k() && func_70644_a(Effects.field_76426_n)) return false;
        boolean stillResistant = false;
        if (field_70172_ad > 10.0F) {
            if (amount <= lastDamage) return false;
            func_70665_d(source, amount - lastDamage);
            lastDamage = amount;
            stillResistant = true;
        } else {
            lastDamage = amount;
            field_70172_ad = 20;
            func_70665_d(source, amount);
            field_70738_aO = field_70737_aN = 10;
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof LivingEntity) revengeTarget = (LivingEntity) attacker;
        Entity direct = source.func_76364_f();
        if (!stillResistant && direct != null && !source.func_94541_c()) {
            double dx = direct.func_226277_ct_() - func_226277_ct_(), dz = direct.func_226281_cx_() - func_226281_cx_();
            if (dx * dx + dz * dz < 1.0E-4D) { dx = (Math.random() - Math.random()) * 0.01D; dz = (Math.random() - Math.random()) * 0.01D; }
            func_233627_a_(0.4F, dx, dz);
        }
        if (func_233643_dh_()) func_70645_a(source);
        return true;
    }
    /** damageEntity: LivingHurtEvent, armor, resistance, absorption, LivingDamageEvent, then health. */
    protected void func_70665_d(DamageSource source, float amount) {
        if (func_180431_b(source)) return;
        amount = ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0) return;
        // Armour only reduces the amount here; unlike Minecraft, the worn armour items take no
        // durability damage.
        if (!source.func_76363_c()) {
            float armor = func_70658_aO(), toughness = (float) func_233637_b_(Attributes.field_233827_j_);
            float f = 2.0F + toughness / 4.0F;
            float f1 = MathHelper.func_76131_a(armor - amount / f, armor * 0.2F, 20.0F);
            amount = amount * (1.0F - f1 / 25.0F);
        }
        // Only Resistance is applied; Minecraft also lowers the damage by protection enchantments
        // after this step, which this stub skips.
        if (!source.func_151517_h() && func_70644_a(Effects.field_76429_m) && source != DamageSource.field_76380_i)
            amount = Math.max(amount * (25 - (func_70660_b(Effects.field_76429_m).func_76458_c() + 1) * 5) / 25.0F, 0.0F);
        float afterAbsorb = Math.max(amount - func_110139_bj(), 0.0F);
        func_110149_m(func_110139_bj() - (amount - afterAbsorb));
        afterAbsorb = ForgeHooks.onLivingDamage(this, source, afterAbsorb);
        if (afterAbsorb != 0.0F) func_70606_j(func_110143_aJ() - afterAbsorb);
    }
    /** onDeath: LivingDeathEvent (cancel keeps the entity alive), then drops through LivingDropsEvent. */
    public void func_70645_a(DamageSource cause) {
        if (ForgeHooks.onLivingDeath(this, cause)) return;
        if (dead) return;
        dead = true;
        if (!field_70170_p.field_72995_K) {
            List<ItemEntity> drops = new ArrayList<>();
            // Drops here are only copies of the equipment, with looting 0; Minecraft rolls the
            // loot table, drops experience and drops mob equipment only by chance.
            collectDrops(cause, drops);
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, cause, drops, 0, revengeTarget instanceof PlayerEntity)))
                for (ItemEntity item : drops) if (item.func_70089_S()) field_70170_p.func_217376_c(item);
        }
        func_213301_b(Pose.DYING);
    }
    /** The items this entity drops on death (mobs: their equipment; players override with the inventory). */
    protected void collectDrops(DamageSource cause, List<ItemEntity> drops) {
        for (EquipmentSlotType s : EquipmentSlotType.values()) {
            ItemStack st = func_184582_a(s);
            if (!st.func_190926_b()) drops.add(new ItemEntity(field_70170_p, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), st.func_77946_l()));
        }
    }
    public void func_233627_a_(float strength, double ratioX, double ratioZ) {
        net.minecraftforge.event.entity.living.LivingKnockBackEvent ev = ForgeHooks.onLivingKnockBack(this, strength, ratioX, ratioZ);
        if (ev.isCanceled()) return;
        strength = (float) (ev.getStrength() * (1.0D - func_233637_b_(Attributes.field_233820_c_)));
        if (strength <= 0.0F) return;
        field_70133_I = true;
        Vector3d m = func_213322_ci();
        Vector3d push = new Vector3d(ev.getRatioX(), 0.0D, ev.getRatioZ()).func_72432_b().func_186678_a(strength);
        func_213293_j(m.field_72450_a / 2.0D - push.field_72450_a, func_233570_aj_() ? Math.min(0.4D, m.field_72448_b / 2.0D + strength) : m.field_72448_b, m.field_72449_c / 2.0D - push.field_72449_c);
    }
    @Override
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        float[] ret = ForgeHooks.onLivingFall(this, distance, damageMultiplier);
        if (ret == null) return false;
        EffectInstance jump = func_70660_b(Effects.field_76430_j);
        int dmg = MathHelper.func_76123_f((ret[0] - 3.0F - (jump == null ? 0 : jump.func_76458_c() + 1)) * ret[1]);
        if (dmg > 0) { func_70097_a(DamageSource.field_76379_h, dmg); return true; }
        return false;
    }
    /** jump: sets the upward motion and fires LivingJumpEvent. */
    public void func_70664_aZ() {
        EffectInstance jump = func_70660_b(Effects.field_76430_j);
        Vector3d m = func_213322_ci();
        func_213293_j(m.field_72450_a, 0.42F + (jump == null ? 0 : 0.1F * (jump.func_76458_c() + 1)), m.field_72449_c);
        ForgeHooks.onLivingJump(this);
    }

    // ---- tick ----
    @Override
    public void func_70071_h_() {
        if (ForgeHooks.onLivingUpdate(this)) return;
        super.func_70071_h_();
        updateEquipment();
        updateActiveHand();
        field_184617_aD++;
        if (spinAttackDuration > 0) spinAttackDuration--;
        field_70732_aI = field_70733_aJ;
        // The swing always lasts 6 ticks here, where Minecraft lengthens or shortens it with Haste
        // and Mining Fatigue.
        if (field_82175_bq) { if (++field_110158_av >= 6) { field_110158_av = 0; field_82175_bq = false; } } else field_110158_av = 0;
        field_70733_aJ = field_110158_av / 6.0F;
        func_70636_d();
        field_70761_aq = field_70177_z;
    }
    private final Map<EquipmentSlotType, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlotType.class);
    /** Equipment changed since the last tick: the old stack's attribute modifiers are taken off, the new stack's put on. */
    private void updateEquipment() {
        for (EquipmentSlotType s : EquipmentSlotType.values()) {
            ItemStack now = func_184582_a(s), before = lastEquipment.getOrDefault(s, ItemStack.field_190927_a);
            if (ItemStack.func_77989_b(now, before)) continue;
            before.func_111283_C(s).forEach((a, m) -> { ModifiableAttributeInstance i = func_110148_a(a); if (i != null) i.func_111124_b(m); });
            now.func_111283_C(s).forEach((a, m) -> { ModifiableAttributeInstance i = func_110148_a(a); if (i != null) { i.func_111124_b(m); i.func_233767_b_(m); } });
            lastEquipment.put(s, now.func_77946_l());
        }
    }
    @Override
    public void func_70030_z() {
        field_70760_ar = field_70761_aq; field_70758_at = field_70759_as; field_184618_aE = field_70721_aZ;
        super.func_70030_z();
        if (func_70089_S() && func_208600_a(net.minecraft.tags.FluidTags.field_206959_a) && !func_70648_aU()) {
            func_70050_g(func_70682_h(func_70086_ai()));
            if (func_70086_ai() == -20) { func_70050_g(0); func_70097_a(DamageSource.field_76369_e, 2.0F); }
        } else if (func_70086_ai() < func_205010_bg()) func_70050_g(func_207300_l(func_70086_ai()));
        if (field_70737_aN > 0) field_70737_aN--;
        if (field_70172_ad > 0) field_70172_ad--;
        if (func_233643_dh_() && !field_70170_p.field_72995_K) { if (++field_70725_aQ >= 20) func_70106_y(); }
        func_70679_bo();
    }
    /** livingTick: moves by the current motion (gravity, drag). */
    public void func_70636_d() {
        if (isJumping && func_233570_aj_()) func_70664_aZ();
        func_213352_e(new Vector3d(field_70702_br, field_70701_bs, field_191988_bg));
    }
    /** travel: gravity from ENTITY_GRAVITY, move, drag. */
    public void func_213352_e(Vector3d input) {
        // The input vector is ignored, so nothing here moves the entity by its movement keys or
        // AI; Minecraft turns that input into motion.
        ModifiableAttributeInstance g = func_110148_a(ForgeMod.ENTITY_GRAVITY.get());
        double gravity = g != null ? g.func_111126_e() : 0.08D;
        Vector3d m = func_213322_ci();
        func_213315_a(MoverType.SELF, m);
        // Ground drag is fixed at 0.546, which is Minecraft's value for a normal block. Minecraft
        // instead uses the block's own slipperiness times 0.91, so ice makes no difference here.
        double drag = func_233570_aj_() ? 0.546D : 0.91D;
        // On the ground the vertical motion is set to 0 here.
        double y = hasNoGravity() ? m.field_72448_b * 0.98D : (func_233570_aj_() ? 0 : (m.field_72448_b - gravity) * 0.98D);
        func_213293_j(func_213322_ci().field_72450_a * drag, y, func_213322_ci().field_72449_c * drag);
    }
    /**
     * Always false here, unlike Minecraft, where the entity's no-gravity flag decides, so travel
     * in this stub always applies gravity unless a subclass overrides this method.
     */
    protected boolean hasNoGravity() { return false; }
}
