/*
 * Passive ice ability that, on each passive call, turns nearby lava to stone and freezes freezable
 * blocks in a disc around the user. It also freezes nearby entities and paces an ambient particle
 * and sound effect with a timer stored in the stack's tag. onResolve seeds that timer, and the
 * effect runs only while the stack carries a non-empty tag.
 */
package fr.dorvitia.devilfruits.abilities.hie_hie_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;

public class IceAura extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility {

    /**
     * The timer must go above 60 before the effect plays, so it plays on every 61st passive call
     * after a reset.
     */
    private static int MAX_PARTICLE_TIMER = 60;

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);
        int distance_max = 5;
        int x_max = 5;
        int y_max = 5;
        int z_max = 5;
        // Offsets run from -5 to 4 on each axis because the upper bound is exclusive, so the
        // scanned cube is 10 blocks wide and sits one block off-center toward the negative side.
        for (int x = -x_max; x < x_max; x++) {
            for (int z = -z_max; z < z_max; z++) {
                for (int y = -y_max; y < y_max; y++) {
                    BlockPos blocPos = new BlockPos(
                            utilisateur.func_226277_ct_() + x,
                            utilisateur.func_226278_cu_() + y,
                            utilisateur.func_226281_cx_() + z);
                    // Only horizontal distance counts, so the cube is cut to a vertical cylinder:
                    // an offset of (3, 4) has distance 5 and is skipped, while (3, 3), at about
                    // 4.24, is kept.
                    double dist = MathsHelper.Distance_points_2d(
                            utilisateur.func_226277_ct_(),
                            utilisateur.func_226281_cx_(),
                            utilisateur.func_226277_ct_() + x,
                            utilisateur.func_226281_cx_() + z);
                    if (dist < distance_max) {
                        BlockState blockstate = utilisateur.field_70170_p.func_180495_p(blocPos);
                        if (blockstate.func_203425_a(Blocks.field_150353_l)) {
                            BlockState defaultNewState;
                            // Source lava becomes obsidian and flowing lava becomes cobblestone.
                            if (blockstate.func_204520_s().func_206889_d()) {
                                defaultNewState = Blocks.field_150343_Z.func_176223_P();
                            } else {
                                defaultNewState = Blocks.field_150347_e.func_176223_P();
                            }
                            utilisateur.field_70170_p.func_175656_a(
                                    blocPos,
                                    defaultNewState);
                        } else {
                            if (AbilityHelper.canBeFrozen(utilisateur.field_70170_p, blocPos)) {
                                // Already frozen blocks are left untouched, so repeated passive
                                // calls do not keep rewriting the same positions.
                                if (!AbilityHelper.isFrozen(utilisateur.field_70170_p, blocPos)) {
                                    utilisateur.field_70170_p.func_175656_a(
                                            blocPos,
                                            Blocks.field_185778_de.func_176223_P());
                                }
                            }
                        }
                    }
                }
            }
        }
        AbilityHelper.Freeze_entities(utilisateur, distance_max, AllAbilities.ICE_AURA);
        CompoundNBT tag = abilityStack.func_77978_p();
        // getTag can return null here, unlike the create-if-absent call in onResolve, so no timer
        // runs until onResolve has written one.
        if (tag != null && !tag.isEmpty()) {
            int timer = tag.func_74762_e("particle_timer");
            timer += 1;
            if (timer > MAX_PARTICLE_TIMER) {
                timer = 0;
                AbilityHelper.spawnParticlesRandomly(utilisateur, ParticlesInit.ice_particle.get(), 4);
                // Passing null as the player sends the sound to every nearby player, the user
                // included.
                utilisateur.field_70170_p.func_184148_a(null,
                        utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(),
                        SoundsInit.ice_aura_sound.get(), SoundCategory.AMBIENT, 0.25f, 1.5f);
            }
            tag.func_74768_a("particle_timer", timer);
            abilityStack.func_77982_d(tag);
        }
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack ability_item) {
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.HIE_HIE_NO_MI;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 1;
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_item) {
        CompoundNBT tag = ability_item.func_196082_o();
        tag.func_74768_a("particle_timer", 0);
        ability_item.func_77982_d(tag);
    }
}
