// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.entity.*;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.stats.Stat;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.FoodStats;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.player.CriticalHitEvent;

public abstract class PlayerEntity extends LivingEntity {
    /** Where chat/status messages to players go; the example host may replace it. */
    public static Consumer<String> chatSink = System.out::println;

    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public final PlayerContainer field_71069_bz;
    public Container field_71070_bA;
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    protected FoodStats field_71100_bB = new FoodStats();
    private final GameProfile gameProfile;
    private HandSide primaryHand = HandSide.RIGHT;

    public PlayerEntity(World world, BlockPos pos, float yaw, GameProfile profile) {
        super(EntityType.field_200729_aH, world);
        this.gameProfile = profile;
        this.entityUniqueID = func_146094_a(profile);
        this.field_71069_bz = new PlayerContainer(field_71071_by, !world.field_72995_K, this);
        this.field_71070_bA = field_71069_bz;
        this.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, yaw, 0.0F);
    }

    public static AttributeModifierMap.MutableAttribute func_234570_el_() {
        return LivingEntity.func_233639_cI_().func_233815_a_(Attributes.field_233823_f_, 1.0D).func_233815_a_(Attributes.field_233821_d_, 0.1D)
                .func_233814_a_(Attributes.field_233825_h_).func_233814_a_(Attributes.field_233828_k_).func_233814_a_(ForgeMod.REACH_DISTANCE.get());
    }
    public static UUID func_146094_a(GameProfile profile) {
        UUID id = profile.getId();
        return id != null ? id : UUID.nameUUIDFromBytes(("OfflinePlayer:" + profile.getName()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
    public GameProfile func_146103_bH() { return gameProfile; }
    @Override public ITextComponent func_200200_C_() { return new net.minecraft.util.text.StringTextComponent(gameProfile.getName()); }

    // ---- messages ----
    @Override public void func_145747_a(ITextComponent component, UUID sender) { chatSink.accept("[chat -> " + gameProfile.getName() + "] " + component.getString()); }
    public void func_146105_b(ITextComponent component, boolean actionBar) { chatSink.accept("[" + (actionBar ? "actionbar" : "status") + " -> " + gameProfile.getName() + "] " + component.getString()); }

    // ---- modes ----
    public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }
    /**
     * Always false in this stub; Minecraft's players report spectator mode from their game mode.
     */
    @Override public boolean func_175149_v() { return false; }
    public boolean func_175148_a(PlayerModelPart part) { return true; }
    /**
     * Ignores the position, face and stack; Minecraft also allows the edit when allowEdit is off
     * but the stack's CanPlaceOn tag permits it.
     */
    public boolean func_175151_a(BlockPos pos, Direction facing, ItemStack stack) { return field_71075_bZ.field_75099_e; }
    public void setForcedPose(Pose pose) { if (pose != null) func_213301_b(pose); }
    @Override protected boolean hasNoGravity() { return field_71075_bZ.field_75100_b; }
    public void func_226568_ek_() { }

    // ---- equipment ----
    @Override public HandSide func_184591_cq() { return primaryHand; }
    public void func_184819_a(HandSide hand) { primaryHand = hand; }
    @Override public Iterable<ItemStack> func_184193_aE() { return field_71071_by.field_70460_b; }
    /** findAmmo for a bow/crossbow (held ammo, then inventory, then an arrow if creative) */
    @Override public ItemStack func_213356_f(ItemStack shootable) { return net.minecraft.item.ShootableItem.findAmmo(this, shootable); }
    @Override
    public ItemStack func_184582_a(EquipmentSlotType slot) {
        switch (slot) {
            case MAINHAND: return field_71071_by.func_70448_g();
            case OFFHAND: return field_71071_by.field_184439_c.get(0);
            case FEET: return field_71071_by.field_70460_b.get(0);
            case LEGS: return field_71071_by.field_70460_b.get(1);
            case CHEST: return field_71071_by.field_70460_b.get(2);
            default: return field_71071_by.field_70460_b.get(3);
        }
    }
    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack); break;
            case OFFHAND: field_71071_by.field_184439_c.set(0, stack); break;
            case FEET: field_71071_by.field_70460_b.set(0, stack); break;
            case LEGS: field_71071_by.field_70460_b.set(1, stack); break;
            case CHEST: field_71071_by.field_70460_b.set(2, stack); break;
            default: field_71071_by.field_70460_b.set(3, stack);
        }
    }
    public boolean func_191521_c(ItemStack stack) { return field_71071_by.func_70441_a(stack); }
    /** drop (Q key): the selected stack (or one item of it) is tossed through ItemTossEvent. */
    public boolean func_71040_bB(boolean dropAll) {
        ItemStack sel = field_71071_by.func_70448_g();
        if (sel.func_190926_b()) return false;
        ItemStack tossed = field_71071_by.func_70298_a(field_71071_by.field_70461_c, dropAll ? sel.func_190916_E() : 1);
        return ForgeHooks.onPlayerTossEvent(this, tossed, true) != null;
    }
    /** dropItem: the Forge path, firing ItemTossEvent; null when cancelled. */
    public ItemEntity func_71019_a(ItemStack stack, boolean traceItem) { return ForgeHooks.onPlayerTossEvent(this, stack, traceItem); }
    /** Creates the ItemEntity in front of (or around) the player; not yet added to the world. */
    public ItemEntity func_146097_a(ItemStack stack, boolean dropAround, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226280_cw_() - 0.3D, func_226281_cx_(), stack);
        item.func_174867_a(40);
        if (traceItem) item.func_200216_c(func_110124_au());
        if (dropAround) {
            float f = field_70146_Z.nextFloat() * 0.5F, a = field_70146_Z.nextFloat() * ((float) Math.PI * 2F);
            item.func_213293_j(-MathHelper.func_76126_a(a) * f, 0.2D, MathHelper.func_76134_b(a) * f);
        } else {
            // Throws straight along the look vector; Minecraft adds a small random spread to this
            // motion.
            Vector3d look = func_70040_Z().func_186678_a(0.3D);
            item.func_213293_j(look.field_72450_a, look.field_72448_b + 0.1D, look.field_72449_c);
        }
        return item;
    }
    @Override
    protected void collectDrops(DamageSource cause, List<ItemEntity> drops) {
        // Drops every slot without checking the keepInventory game rule or removing Curse of
        // Vanishing items, both of which Minecraft does first.
        for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
            ItemStack s = field_71071_by.func_70301_a(i);
            if (s.func_190926_b()) continue;
            ItemEntity item = func_146097_a(s, true, false);
            if (item != null) drops.add(item);
            field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
        }
    }

    // ---- food / stats / misc ----
    public FoodStats func_71024_bL() { return field_71100_bB; }
    public void func_71020_j(float exhaustion) { if (!field_71075_bZ.field_75102_a && !field_70170_p.field_72995_K) field_71100_bB.func_75113_a(exhaustion); }
    public boolean func_70996_bM() { return func_110143_aJ() > 0.0F && func_110143_aJ() < func_110138_aP(); }
    public void func_71029_a(Stat<?> stat) { }
    public void func_195067_a(ResourceLocation stat, int amount) { }
    public void func_71053_j() { field_71070_bA = field_71069_bz; }

    // ---- attacking ----
    public float func_184818_cX() { return (float) (1.0D / func_233637_b_(Attributes.field_233825_h_) * 20.0D); }
    public float func_184825_o(float adjustTicks) { return MathHelper.func_76131_a((field_184617_aD + adjustTicks) / func_184818_cX(), 0.0F, 1.0F); }
    public void func_184821_cY() { field_184617_aD = 0; }
    public void func_71009_b(Entity target) { }
    public void func_71047_c(Entity target) { }
    public void func_184810_cG() { }
    /** Forge's mining speed: the held item's destroy speed for the block, then PlayerEvent.BreakSpeed (-1 if cancelled). */
    public float getDigSpeed(net.minecraft.block.BlockState state, @javax.annotation.Nullable BlockPos pos) {
        // Starts from the raw destroy speed; Forge's player also applies Efficiency, Haste, Mining
        // Fatigue and the underwater and off-ground penalties before posting BreakSpeed.
        net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed ev = new net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed(this, state, func_184614_ca().func_150997_a(state), pos);
        return net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(ev) ? -1.0F : ev.getNewSpeed();
    }
    /** attackTargetEntityWithCurrentItem: AttackEntityEvent, cooldown-scaled damage, CriticalHitEvent, knockback. */
    public void func_71059_n(Entity target) {
        if (!ForgeHooks.onPlayerAttackTarget(this, target)) return;
        if (!target.func_70075_an() || target.func_85031_j(this)) return;
        float damage = (float) func_233637_b_(Attributes.field_233823_f_);
        float strength = func_184825_o(0.5F);
        // Leaves out enchantment bonus damage such as Sharpness, which Minecraft adds; here attack
        // damage 4 at strength 0.5 gives 4 × (0.2 + 0.25 × 0.8) = 1.6.
        damage *= 0.2F + strength * strength * 0.8F;
        func_184821_cY();
        boolean strong = strength > 0.9F;
        // Unlike Minecraft, a critical hit here does not also require not being on a ladder and
        // not having Blindness.
        boolean vanillaCrit = strong && field_70143_R > 0.0F && !func_233570_aj_() && !func_70090_H() && !func_184218_aH() && target instanceof LivingEntity && !func_70051_ag();
        CriticalHitEvent crit = ForgeHooks.getCriticalHit(this, target, vanillaCrit, vanillaCrit ? 1.5F : 1.0F);
        if (crit != null) damage *= crit.getDamageModifier();
        if (damage <= 0.0F) return;
        if (target.func_70097_a(DamageSource.func_76365_a(this), damage)) {
            // Adds 0.5 knockback on every strong hit; Minecraft adds it only for sprinting hits or
            // the Knockback enchantment, and also does sweep attacks and Fire Aspect.
            if (strong && target instanceof LivingEntity)
                ((LivingEntity) target).func_233627_a_(0.5F, MathHelper.func_76126_a(field_70177_z * ((float) Math.PI / 180F)), -MathHelper.func_76134_b(field_70177_z * ((float) Math.PI / 180F)));
            func_130011_c(target);
            ItemStack held = func_184614_ca();
            if (!held.func_190926_b() && target instanceof LivingEntity) held.func_77973_b().func_77644_a(held, (LivingEntity) target, this);
            func_71020_j(0.1F);
        }
    }

    // ---- damage / tick ----
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_71075_bZ.field_75102_a && !source.func_180136_u()) { ForgeHooks.onLivingAttack(this, source, amount); return false; }
        // Skips Minecraft's difficulty scaling of difficulty-scaled damage such as mob attacks:
        // none on Peaceful, half plus one (at most the original) on Easy, times 1.5 on Hard.
        return super.func_70097_a(source, amount);
    }
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && !field_71075_bZ.field_75098_d) field_71100_bB.func_75118_a(this);
        // Touching entities: items and stuck arrows or tridents are picked up.
        if (!field_70170_p.field_72995_K && func_70089_S() && !func_175149_v())
            for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D))) if (e.func_70089_S()) e.func_70100_b_(this);
    }
    @Override
    public CompoundNBT func_189511_e(CompoundNBT nbt) {
        nbt.func_74768_a("foodLevel", field_71100_bB.func_75116_a());
        // Saved as a top-level tag here; Minecraft nests flying in an abilities compound and saves
        // saturation and exhaustion beside the food level.
        nbt.func_74757_a("flying", field_71075_bZ.field_75100_b);
        nbt.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
        ListNBT inventory = new ListNBT();   // slots: main 0-35, armor 100-103, off hand 150
        for (int l = 0; l < 3; l++) {
            List<ItemStack> list = field_71071_by.field_184440_g.get(l);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).func_190926_b()) continue;
                CompoundNBT item = new CompoundNBT();
                item.func_74774_a("Slot", (byte) (new int[] { 0, 100, 150 }[l] + i));
                inventory.add(list.get(i).func_77955_b(item));
            }
        }
        nbt.func_218657_a("Inventory", inventory);
        return super.func_189511_e(nbt);
    }
    @Override
    public void func_70020_e(CompoundNBT nbt) {
        super.func_70020_e(nbt);
        if (nbt.func_74764_b("foodLevel")) field_71100_bB.func_75114_a(nbt.func_74762_e("foodLevel"));
        field_71075_bZ.field_75100_b = nbt.func_74767_n("flying");
        field_71071_by.field_70461_c = nbt.func_74762_e("SelectedItemSlot");
        ListNBT inventory = nbt.func_150295_c("Inventory", 10);
        for (int i = 0; i < inventory.size(); i++) {
            CompoundNBT item = inventory.func_150305_b(i);
            int slot = item.func_74771_c("Slot") & 255;
            ItemStack stack = ItemStack.func_199557_a(item);
            if (slot < 36) field_71071_by.field_70462_a.set(slot, stack);
            else if (slot >= 100 && slot < 104) field_71071_by.field_70460_b.set(slot - 100, stack);
            else if (slot == 150) field_71071_by.field_184439_c.set(0, stack);
        }
    }
}
