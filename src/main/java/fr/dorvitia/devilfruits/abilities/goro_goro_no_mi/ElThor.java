/*
 * A lightning strike ability that chooses a target column, calls down bolts around it while
 * loading, then detonates an explosion there. canStart traces a ray up to 250 blocks along the
 * user's look, moves the hit to the highest non-air block in that column, and stores it under
 * "pos" in the stack's tag. onLoad and onResolve both read "pos", so canStart must have stored it
 * first. onResolve removes the key and stops the ability, which lets the next start aim again.
 */
package fr.dorvitia.devilfruits.abilities.goro_goro_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.world.phenomenon.CustomExplosion;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraftforge.event.ForgeEventFactory;

public class ElThor extends AbstractAbility implements IDevilFruitAbility, IConditionAbility {
    public ElThor() {
        super();
        // Sets the length of the load phase for the base class. onLoad fires bolts during it.
        maxLoadTimer = 100;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 200;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 50;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        // A stored target means a run is already underway, so it is reused instead of tracing
        // again.
        if (abilityStack.func_77978_p().func_74764_b("pos")) {
            return true;
        }

        double max_dist = 250;

        // The ray starts one look-vector length ahead of the eyes and ends max_dist blocks along
        // the look from the user's position. It stops on visual block shapes and on any fluid.
        Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
        Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
        BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.VISUAL, RayTraceContext.FluidMode.ANY, utilisateur));
        BlockPos pos = raytracecontext.func_216350_a();

        // If the traced position is air, for instance because nothing was hit within range, the
        // ability refuses to start and stores nothing.
        if (!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos))) {
            // Move the target to the highest non-air block of that column
            for (int i = 255; i > 0; i--) {
                if (!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(new BlockPos(pos.func_177958_n(), i, pos.func_177952_p())))) {
                    pos = new BlockPos(pos.func_177958_n(), i, pos.func_177952_p());
                    break;
                }
            }
            abilityStack.func_77978_p().func_218657_a("pos", NBTUtil.func_186859_a(pos));
            return true;
        }
        return false;
    }

    @Override
    public void onLoad(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onLoad(utilisateur, abilityStack);

        for (int i = 0; i < 10; i++) {
            // Each bolt re-reads the stored target and is offset randomly by -10 to 10 on x and z
            // and -3 to 3 on y. Ten bolts are spawned per call.
            BlockPos pos = NBTUtil.func_186861_c(abilityStack.func_77978_p().func_74775_l("pos"));

            pos = pos.func_177982_a(MathsHelper.Random_int(-10, 10), MathsHelper.Random_int(-3, 3), MathsHelper.Random_int(-10, 10));
            LightningBoltEntity lightningboltentity = EntityType.field_200728_aG.func_200721_a(utilisateur.field_70170_p);
            lightningboltentity.func_233576_c_(Vector3d.func_237492_c_(pos));
            // The bolt is credited to the caster only when the caster is a server player.
            // Otherwise no caster is recorded.
            lightningboltentity.func_204809_d(utilisateur instanceof ServerPlayerEntity ? (ServerPlayerEntity)utilisateur : null);
            utilisateur.field_70170_p.func_217376_c(lightningboltentity);
        }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack) {
        super.onResolve(utilisateur, ability_stack);
        BlockPos pos = NBTUtil.func_186861_c(ability_stack.func_77978_p().func_74775_l("pos"));

        // Spawn explosion
        boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(utilisateur.field_70170_p, utilisateur);
        int vertical_explo_size = 20;
        CustomExplosion explosion = new CustomExplosion(utilisateur.field_70170_p, utilisateur, null, null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 30, mobGriefing, mobGriefing ? Explosion.Mode.DESTROY : Explosion.Mode.NONE, 10, 100, vertical_explo_size);
        explosion.func_77278_a();
        explosion.func_77279_a(false);
        // Remove pos key
        ability_stack.func_77978_p().func_82580_o("pos");
        AllAbilities.stopAbility(utilisateur, ability_stack);
    }
}
