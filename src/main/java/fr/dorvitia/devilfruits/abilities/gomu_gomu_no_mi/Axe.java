/*
 * Runs the Gomu Gomu no Mi axe strike, which has several forms picked by which gear abilities are
 * on and whether func_225608_bj_ is true. canStart gates use, and getVariantIndex and
 * getEnergyCost rank the same conditions. onStart sets the wind-up and, when func_225608_bj_ is
 * true, records a "wasSneak" entry on the stack's tag. onResolve reads that entry to pick the
 * battle-axe form and to scale a temporary attack modifier. It then hits entities by one of three
 * paths (gear 3 ray with explosion, area around the player, or plain ray). Last, it removes the
 * modifier and the entry.
 */
package fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IVariantAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.network.PacketDistributor;

public class Axe extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IVariantAbility {

    protected static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");

    /**
     * Refused while the player's tag collection holds "shrinking_effect" or while BALLOON is on.
     */
    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        if (utilisateur.func_184216_O().contains("shrinking_effect"))
            return false;
        return !AbilityHelper.isAbilityOn(utilisateur, AllAbilities.BALLOON);
    }

    /**
     * Checks run from gear 4 down, so the first true condition wins: gear 4 plus gear 3 gives 1,
     * not 2; -1 means no variant applies.
     */
    @Override
    public int getVariantIndex(PlayerEntity utilisateur, ItemStack abilityStack) {
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN))
            return 1;
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3))
            return 2;
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2) && utilisateur.func_225608_bj_())
            return 3;
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2))
            return 4;
        if (utilisateur.func_225608_bj_())
            return 5;
        return -1;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);
        // loadTimer checks gear 2 before gear 4 and gear 3, unlike getVariantIndex. A player with
        // gear 2 and gear 3 both on gets variant 2 but a load of 5.
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2) && utilisateur.func_225608_bj_())
        {
            this.loadTimer = 6;
        } else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2))
            this.loadTimer = 5;
        else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN))
            this.loadTimer = 7;
        else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3))
            this.loadTimer = 21;
        else if (utilisateur.func_225608_bj_())
            this.loadTimer = 8;
        else
            this.loadTimer = 11;
        // Only here is "wasSneak" written; its presence alone, not its stored value, later turns
        // on the battle-axe form.
        if (utilisateur.func_225608_bj_())
        {
            // Sent to every client with false. onResolve always sends the same tag with true,
            // whether or not this ran.
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_cannot_sneak", false));
            abilityStack.func_77978_p().func_74757_a("wasSneak", utilisateur.func_225608_bj_());
        }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_cannot_sneak", true));

        // Both checks test only that "wasSneak" exists, so gear 2 adds no case beyond the first.
        boolean isBattleAxe = false;
        if (abilityStack.func_77978_p().func_74764_b("wasSneak"))
            isBattleAxe = true;
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2) && abilityStack.func_77978_p().func_74764_b("wasSneak"))
            isBattleAxe = true;

        // With MULTIPLY_TOTAL, 0.1 scales the attribute by 1.1 and 0.25 by 1.25; a value of 4
        // becomes 4.4 or 5.0.
        double multiplierAttackModifier = 0.1f;
        if (abilityStack.func_77978_p().func_74764_b("wasSneak"))
            multiplierAttackModifier = 0.25;

        modifyAttribute(utilisateur, abilityStack, "attack_uuid", "Attack Modifier - Axe", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackModifier);
        // Read after the modifier is added, so the damage dealt below includes the boost.
        float damageAmount = (float) utilisateur.func_110148_a(Attributes.field_233823_f_).func_111126_e();
        // Gear 3 takes priority over the battle-axe form, even when "wasSneak" is set.
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3)) {
            double max_dist = 5.0D;
            // The segment starts one look-vector length ahead of the position from
            // func_226277_ct_, func_226280_cw_ and func_226281_cx_, and ends five lengths ahead.
            Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
            Vector3d vec_max = utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist).func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
            BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, utilisateur));
            // The hit box runs from the segment start to the first block hit, or to the segment
            // end on a miss, widened by 0.2 on each side.
            AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e()).func_186662_g(0.2F);
            // Ender dragons are filtered out of every entity query in this method.
            List<Entity> list = utilisateur.field_70170_p.func_175674_a(utilisateur, collide, entity1 -> !(entity1 instanceof EnderDragonEntity));
            for (Entity target : list) {
                target.func_70097_a(DamageSource.func_76365_a(utilisateur), damageAmount);
                if (target instanceof LivingEntity) {
                    // The random value 4 to 6 is halved, so knockback strength is 2 to 3. Its
                    // direction comes from the sine and negative cosine of field_70177_z,
                    // converted from degrees by π/180.
                    float knockback = MathsHelper.Random_float(4, 6);
                    ((LivingEntity) target).func_233627_a_(knockback * 0.5F, MathHelper.func_76126_a(utilisateur.field_70177_z * ((float) Math.PI / 180F)), (-MathHelper.func_76134_b(utilisateur.field_70177_z * ((float) Math.PI / 180F))));
                }
            }
            Vector3d vec = raytracecontext.func_216347_e();

            // Blocks break only when the mob-griefing event allows it; otherwise the explosion
            // uses NONE.
            boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(utilisateur.field_70170_p, utilisateur);
            // Power 2.0 explosion at the ray's end point, credited to the player.
            utilisateur.field_70170_p.func_217385_a(utilisateur, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c, 2.0F, mobGriefing ? Explosion.Mode.BREAK : Explosion.Mode.NONE);
        } else {
            if (isBattleAxe) {
                // Area form: a box on the player's block position, grown by 0.7 each way.
                // Knockback is a fixed 0.5.
                List<Entity> entities = utilisateur.field_70170_p.func_175674_a(utilisateur, new AxisAlignedBB(utilisateur.func_233580_cy_()).func_186662_g(0.7f), entity1 -> !(entity1 instanceof EnderDragonEntity));
                for (Entity entity : entities) {
                    entity.func_70097_a(DamageSource.func_76365_a(utilisateur), damageAmount);
                    if (entity instanceof LivingEntity) {
                        int knockback = 1;
                        ((LivingEntity) entity).func_233627_a_(knockback * 0.5F, MathHelper.func_76126_a(utilisateur.field_70177_z * ((float) Math.PI / 180F)), (-MathHelper.func_76134_b(utilisateur.field_70177_z * ((float) Math.PI / 180F))));
                    }
                }
                // Sound comes from the block state at func_233580_cy_().func_177977_b(), at volume
                // 10.5. The two nextFloat calls give pitch 2.6 ± up to 0.8, so between 1.8 and
                // 3.4.
                utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), utilisateur.field_70170_p.func_180495_p(utilisateur.func_233580_cy_().func_177977_b()).func_215695_r().func_185845_c(), SoundCategory.BLOCKS, 10.5f, 2.6f + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
            } else {
                double max_dist = 5.0D;
                Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
                Vector3d vec_max = utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist).func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
                BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, utilisateur));
                // Same ray as the gear 3 path, but the box is not widened, and hits cause damage
                // only, with no knockback or explosion.
                AxisAlignedBB collide = new AxisAlignedBB(vec_min, raytracecontext.func_216347_e());
                List<Entity> list = utilisateur.field_70170_p.func_175674_a(utilisateur, collide, entity1 -> !(entity1 instanceof EnderDragonEntity));
                for (Entity target : list)
                    target.func_70097_a(DamageSource.func_76365_a(utilisateur), damageAmount);
                // The shockwave particle is only visual and does not affect the hits above.
                if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2) || AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN))
                    AbilityHelper.spawnParticleWhereEntityIsLookingAt(utilisateur, ParticlesInit.shockwave.get());
            }
        }
        // Removing the modifier right after the hits keeps the boost to this one strike; skipping
        // it would leave the attribute raised.
        resetAttributeModifier(utilisateur, abilityStack, "attack_uuid", Attributes.field_233823_f_);
        // Removing the entry makes the next use start without the battle-axe form unless onStart
        // writes it again.
        abilityStack.func_77978_p().func_82580_o("wasSneak");
    }

    /**
     * Costs follow the same priority as getVariantIndex. Both gear 2 cases cost 10, and both
     * remaining cases cost 5.
     */
    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_4_BOUNDMAN))
            return 120;
        if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_3))
            return 50;
        if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_2) && user.func_225608_bj_())
            return 10;
        if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_2))
            return 10;
        if (user.func_225608_bj_())
            return 5;
        return 5;
    }
    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GOMU_GOMU_NO_MI;
    }
}
