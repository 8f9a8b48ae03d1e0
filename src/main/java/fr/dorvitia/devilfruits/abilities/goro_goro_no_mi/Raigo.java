/*
 * Calls a Raigo entity down onto a block the user aims at. canStart ray traces up to 250 blocks
 * and stores the block hit in the stack tag under "pos", and onStart reads it back to spawn the
 * entity 100 blocks above that block. onStart also registers a load animation in the world data
 * and saves its id, and onLoad uses that id to decide whether to run the base load step. onResolve
 * clears "pos", so each new cast aims again.
 */
package fr.dorvitia.devilfruits.abilities.goro_goro_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.animations.RaigoLoadAnimation;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.entities.projectiles.ball.raigo.RaigoEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.PacketDistributor;

public class Raigo extends AbstractAbility implements IDevilFruitAbility, IConditionAbility {

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        // A position stored by an earlier check is reused without tracing again until onResolve
        // removes it.
        if (abilityStack.func_77978_p().func_74764_b("pos")) {
            return true;
        }

        double max_dist = 250;
        Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
        // The trace ends 250 times the func_70040_Z direction beyond func_213303_ch; with a
        // direction of (0, 0, 1) the end point is 250 blocks further along z.
        Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
        BlockRayTraceResult rayTraceResult = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.VISUAL, RayTraceContext.FluidMode.ANY, utilisateur));
        BlockPos pos = rayTraceResult.func_216350_a();

        // The ability starts only if the block at the hit position is not air, so a trace that
        // reaches its end in empty space makes canStart return false and stores nothing.
        if (!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos))) {
            abilityStack.func_77978_p().func_218657_a("pos", NBTUtil.func_186859_a(pos));
            return true;
        }

        return false;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack ability_stack) {
        super.onStart(utilisateur, ability_stack);

        BlockPos pos = NBTUtil.func_186861_c(ability_stack.func_77978_p().func_74775_l("pos"));
        RaigoEntity entity = new RaigoEntity(utilisateur.field_70170_p, pos);
        entity.func_212361_a(utilisateur);
        // The entity starts 100 blocks above the target, so a block at y 64 puts it at y 164, with
        // x and z taken unchanged from the block.
        entity.func_70107_b(pos.func_177958_n(), pos.func_177956_o() + 100f, pos.func_177952_p());
        utilisateur.field_70170_p.func_217376_c(entity);

        RaigoLoadAnimation animation = new RaigoLoadAnimation(entity.func_145782_y());
        WorldDataProvider.getWorldData(utilisateur.field_70170_p).addAnimation(animation, utilisateur.field_70170_p);
        // The animation id is saved on the stack so onLoad can find this animation in the world
        // data later.
        ability_stack.func_196082_o().func_74768_a("animationId", animation.getAnimationId());
    }

    @Override
    public void onLoad(PlayerEntity utilisateur, ItemStack ability_stack) {
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "rise_main_arm", false));

        int animationId = ability_stack.func_196082_o().func_74762_e("animationId");
        IWorldData animations = WorldDataProvider.getWorldData(utilisateur.field_70170_p);
        // The base onLoad runs when the animation list is empty, when the saved id is outside the
        // list, or when the list holds null at that id; otherwise nothing more happens.
        if (animations.getAnimations().isEmpty() || animationId >= animations.getAnimations().size()) {
            super.onLoad(utilisateur, ability_stack);
        } else {
            BaseEntityAnimation animation = animations.getAnimations().get(animationId);
            if (animation == null) {
                super.onLoad(utilisateur, ability_stack);
            }
        }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack) {
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "rise_main_arm", true));

        // Pitch is 2.6 plus the difference of two nextFloat values times 0.8, so it falls between
        // 1.8 and 3.4.
        utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundEvents.field_187752_dd, SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
        // Removing "pos" before stopping makes the next canStart trace for a new target instead of
        // reusing this one.
        ability_stack.func_77978_p().func_82580_o("pos");
        AllAbilities.stopAbility(utilisateur, ability_stack);
        super.onResolve(utilisateur, ability_stack);
    }


    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        // 20 times 60 gives 1200.
        return 20 * 60;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 300;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }
}
