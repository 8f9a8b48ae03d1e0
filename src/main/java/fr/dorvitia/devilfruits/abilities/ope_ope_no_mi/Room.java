/*
 * Implements a devil-fruit ability that raises a hollow sphere of room blocks around the point
 * where the user cast it, then removes it again. onStart records the center, radius, slice rate
 * and an active flag in the ability stack's tag. setRoom reads that tag and builds the shell slice
 * by slice along x, saving its progress back into the tag so later calls resume, while onResolve
 * clears the progress and finishes the shell in one pass. Each placed block keeps the replaced
 * state in its tile entity, so deleteRoom, called from onEnd, can restore it. canStart,
 * getVariantIndex and getEnergyCost also read the stored radius or active flag, which makes the
 * tag the state shared by every step.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.BlocksInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IVariantAbility;
import fr.dorvitia.devilfruits.objects.tileentities.RoomTileEntity;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Room extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility, IConditionAbility, IVariantAbility {
    /**
     * Fallback radius, used by onPassive only when the tag has none; onStart overwrites it on each
     * cast with 30, 16, 8 or 6.
     */
    protected int rayon = 16;
    /**
     * Number of x slices built per progressive setRoom call on each half; the constructor replaces
     * the initial 10 with 3, and onStart sets 3 again.
     */
    protected int factor = 10;

    public Room() {
        super();
        maxLoadTimer = 5;
        factor = 3;
    }

    @Override
    public void onStart(PlayerEntity userIn, ItemStack ability_stack) {
        // getVariantIndex is read before the radius is written below, so it sees whatever radius
        // the tag still holds from an earlier cast, or none.
        CompoundNBT tag = ability_stack.func_196082_o();
        // check if ability is in variant mode
        if (this.getVariantIndex(userIn, ability_stack) == 1) {
            // variant mode
            this.maxLoadTimer = 15;
            this.rayon = 30;
            this.factor = 3;
        } else {
            // default mode
            this.maxLoadTimer = 5;
            this.rayon = 16;
            this.factor = 3;
        }

        // Mastery caps the radius after the variant choice, so even the variant can shrink while
        // keeping its longer load time: with a max level of 100, level 7 or less gives 6 and
        // levels 8 to 10 give 8.
        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
        // if can't cast big room with it's mastery, ability only casts small room
        if (userPowers.getDevilFruitLevel(userIn, AllDevilFruits.OPE_OPE_NO_MI) <= AllDevilFruits.OPE_OPE_NO_MI.getFruitMaxLevel() * 0.07f) {
            this.rayon = 6;
        } else if (userPowers.getDevilFruitLevel(userIn, AllDevilFruits.OPE_OPE_NO_MI) <= AllDevilFruits.OPE_OPE_NO_MI.getFruitMaxLevel() * 0.1f) {
            this.rayon = 8;
        }

        // The cast position becomes the room center, stored with radius, active flag and slice
        // rate; setRoom does nothing until pos, rayon and room_active exist in the tag.
        tag.func_218657_a("pos", NBTUtil.func_186859_a(userIn.func_233580_cy_()));
        tag.func_74768_a("rayon", rayon);
        tag.func_74757_a("room_active", true);
        tag.func_74768_a("factor", this.factor);
        ability_stack.func_77982_d(tag);

        userIn.field_70170_p.func_184148_a((PlayerEntity) null, userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_(), (SoundEvent) SoundsInit.room_create_sound.get(), SoundCategory.AMBIENT, 0.5f, 1.5f);
        super.onStart(userIn, ability_stack);
    }

    @Override
    public void onLoad(PlayerEntity utilisateur, ItemStack ability_stack) {
        // Each load step advances the shell by up to factor slices per side, resuming from the
        // saved slice positions.
        setRoom(utilisateur, ability_stack, true);
        super.onLoad(utilisateur, ability_stack);
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack) {
        super.onResolve(utilisateur, ability_stack);
        // Dropping the saved slice positions makes the non-progressive setRoom below scan both
        // halves from the outer edge, filling any slices the load steps did not reach.
        CompoundNBT tag = ability_stack.func_77978_p();

        // reset side_x
        tag.func_82580_o("first_side_x");
        tag.func_82580_o("second_side_x");

        setRoom(utilisateur, ability_stack, false);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack ability_stack) {
        CompoundNBT tag = ability_stack.func_77978_p();
        // Center and radius are read before their keys are removed below, because deleteRoom and
        // the sound need them.
        BlockPos room_center = NBTUtil.func_186861_c(tag.func_74775_l("pos"));
        int rayon = tag.func_74762_e("rayon");

        deleteRoom(utilisateur.field_70170_p, room_center, rayon);
        // Removing room_active rather than setting it false lets canStart skip this stack;
        // getVariantIndex and getEnergyCost read radius 0 once rayon is gone.
        tag.func_82580_o("pos");
        tag.func_82580_o("rayon");
        tag.func_82580_o("room_active");
        tag.func_82580_o("factor");
        tag.func_82580_o("first_side_x");
        tag.func_82580_o("second_side_x");

        // The delete sound plays at the room center, not at the user's current position.
        utilisateur.field_70170_p.func_184148_a((PlayerEntity) null, room_center.func_177958_n(), room_center.func_177956_o(), room_center.func_177952_p(), (SoundEvent) SoundsInit.room_delete_sound.get(), SoundCategory.AMBIENT, 0.5f, 1.5f);
        IPassiveAbility.super.onEnd(utilisateur, ability_stack);
    }

    /**
     * Scans the cube of offsets -rayon to rayon-1 on each axis, which covers every cell setRoom
     * can fill; any room block in that cube is reverted, whichever room placed it.
     */
    public static void deleteRoom(World world, BlockPos room_center, int rayon) {
        for (int x = -rayon; x < rayon; x++) {
            for (int y = -rayon; y < rayon; y++) {
                for (int z = -rayon; z < rayon; z++) {
                    BlockPos loop_pos = new BlockPos(room_center.func_177958_n() + x, room_center.func_177956_o() + y, room_center.func_177952_p() + z);
                    BlockState loop_block_state = world.func_180495_p(loop_pos);

                    // delete only the blocks with the same type as the room block
                    if (loop_block_state.func_177230_c() == BlocksInit.room_block.get()) {
                        RoomTileEntity tile_entity = world.func_175625_s(loop_pos) instanceof RoomTileEntity ? (RoomTileEntity) world.func_175625_s(loop_pos) : null;

                        // A room block without its tile entity reverts to air; otherwise the state
                        // saved by setRoom comes back.
                        BlockState replace_block_state = (tile_entity != null ? tile_entity.getPreviousBlockState() : Blocks.field_150350_a.func_176223_P());
                        world.func_175656_a(loop_pos, replace_block_state);
                        if (tile_entity != null) tile_entity.removeFromWorld();
                    }
                }
            }
        }
    }

    /**
     * Builds the shell in two halves: negative x from first_side_x (default -rayon) up to -1, then
     * x from second_side_x (default rayon) down to 0, each slice covering y and z from -rayon to
     * rayon-1. When progressive, every factor slices the current x is saved and that half stops,
     * the first by break so the second half still runs, the second by return. Example with rayon
     * 16 and factor 3: the first call builds x -16 to -14 and 16 to 14, saving -14 and 14.
     */
    public static void setRoom(PlayerEntity utilisateur, ItemStack ability_stack, boolean progressive) {
        CompoundNBT tag = ability_stack.func_196082_o();

        // check if the room is active
        if (tag.func_74764_b("room_active") && tag.func_74764_b("pos") && tag.func_74764_b("rayon")) {
            int rayon = tag.func_74762_e("rayon");
            int first_side_x = tag.func_74764_b("first_side_x") ? tag.func_74762_e("first_side_x") : -rayon;
            int compteur = 0;
            // factor is used as a modulus below, so it must be nonzero; a tag without it uses 5.
            int factor = tag.func_74764_b("factor") ? tag.func_74762_e("factor") : 5;

            BlockPos room_center = NBTUtil.func_186861_c(tag.func_74775_l("pos"));

            for (int x = first_side_x; x < 0; x++) {
                for (int y = -rayon; y < rayon; y++) {
                    for (int z = -rayon; z < rayon; z++) {
                        BlockPos loop_pos = new BlockPos(room_center.func_177958_n() + x, room_center.func_177956_o() + y, room_center.func_177952_p() + z);

                        double dist = MathsHelper.Distance_points_3d(room_center.func_177958_n(), room_center.func_177956_o(), room_center.func_177952_p(), loop_pos.func_177958_n(), loop_pos.func_177956_o(), loop_pos.func_177952_p());
                        // Keeps only cells whose distance lies strictly between rayon-1.5 and
                        // rayon: for rayon 6 the offset (5,0,0) at distance 5 is placed, while
                        // (4,0,0) and (6,0,0) are not.
                        if (dist < rayon && dist > rayon - 1.5) {
                            BlockState loop_block_state = utilisateur.field_70170_p.func_180495_p(loop_pos);

                            // replace only air and soft blocks
                            if (canPlaceRoomBlock(loop_block_state)) {
                                utilisateur.field_70170_p.func_175656_a(loop_pos, ((Block) BlocksInit.room_block.get()).func_176223_P());

                                RoomTileEntity tile_entity = (utilisateur.field_70170_p.func_175625_s(loop_pos) instanceof RoomTileEntity) ? (RoomTileEntity) utilisateur.field_70170_p.func_175625_s(loop_pos) : null;
                                if (tile_entity != null) {
                                    // The replaced state and owner are stored so deleteRoom can
                                    // put the original block back.
                                    tile_entity.setPreviousBlockState(loop_block_state);
                                    tile_entity.setUserUUID(utilisateur.func_110124_au());
                                }
                            }
                        }
                    }
                }
                if (progressive) {
                    compteur++;
                    if (compteur % factor == 0) {
                        // The saved slice is the one just built, so the next call builds it again;
                        // canPlaceRoomBlock refuses existing room blocks, so those cells keep
                        // their first saved state.
                        tag.func_74768_a("first_side_x", x);
                        break;
                    }
                }
            }

            // The counter restarts so the second half gets its own factor slices in the same call.
            compteur = 0;
            int second_side_x = tag.func_74764_b("second_side_x") ? tag.func_74762_e("second_side_x") : rayon;
            // The condition x >= 0 includes the center slice x = 0, which the first half leaves
            // out with x < 0.
            for (int x = second_side_x; x >= 0; x--) {
                for (int y = -rayon; y < rayon; y++) {
                    for (int z = -rayon; z < rayon; z++) {
                        BlockPos loop_pos = new BlockPos(room_center.func_177958_n() + x, room_center.func_177956_o() + y, room_center.func_177952_p() + z);

                        double dist = MathsHelper.Distance_points_3d(room_center.func_177958_n(), room_center.func_177956_o(), room_center.func_177952_p(), loop_pos.func_177958_n(), loop_pos.func_177956_o(), loop_pos.func_177952_p());
                        if (dist < rayon && dist > rayon - 1.5) {
                            BlockState loop_block_state = utilisateur.field_70170_p.func_180495_p(loop_pos);
                            // replace only air and soft blocks
                            if (canPlaceRoomBlock(loop_block_state)) {
                                utilisateur.field_70170_p.func_175656_a(loop_pos, ((Block) BlocksInit.room_block.get()).func_176223_P());

                                RoomTileEntity tile_entity = (utilisateur.field_70170_p.func_175625_s(loop_pos) instanceof RoomTileEntity) ? (RoomTileEntity) utilisateur.field_70170_p.func_175625_s(loop_pos) : null;
                                if (tile_entity != null) {
                                    tile_entity.setPreviousBlockState(loop_block_state);
                                    tile_entity.setUserUUID(utilisateur.func_110124_au());
                                }
                            }
                        }
                    }
                }

                if (progressive) {
                    compteur++;
                    // pause here and continue from this slice on the next call
                    if (compteur % factor == 0) {
                        tag.func_74768_a("second_side_x", x);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Allows placement into air, one other listed block, or any block whose material is one of
     * five listed materials, and refuses an existing room block.
     */
    public static boolean canPlaceRoomBlock(BlockState blockstate) {
        Block block = blockstate.func_177230_c();

        if (block == BlocksInit.room_block.get()) return false;

        else if (block == Blocks.field_150350_a || block == Blocks.field_201940_ji)
            return true;

        else if ((blockstate.func_185904_a() == Material.field_151585_k) || (blockstate.func_185904_a() == Material.field_203243_f) || (blockstate.func_185904_a() == Material.field_151582_l) || (blockstate.func_185904_a() == Material.field_151596_z) || (blockstate.func_185904_a() == Material.field_151597_y)) {
            return true;
        }

        return false;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);
        // The build continues on each passive call before the distance check reads the tag.
        Room.setRoom(utilisateur, abilityStack, true);

        CompoundNBT tag = abilityStack.func_77978_p();

        if (tag.func_74764_b("room_active") && tag.func_74764_b("pos") && tag.func_74764_b("rayon")) {
            BlockPos room_center = NBTUtil.func_186861_c(tag.func_74775_l("pos"));

            double dist = MathsHelper.Distance_blocs(utilisateur.func_233580_cy_(), room_center);
            int rayon = tag.func_74764_b("rayon") ? tag.func_74762_e("rayon") : this.rayon;

            // Moving beyond three radii stops the ability: with rayon 16, a distance above 48
            // blocks writes the stop flag into the stack's tag.
            if (dist > rayon * 3) {
                // user is too far from the room, stop the ability
                abilityStack.func_196082_o().func_74774_a(AllAbilities.stop_ability, (byte) 0);
            }
        }
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.OPE_OPE_NO_MI;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack ability_stack) {
        // Scans the first 18 slots of the user's ability list and returns the negated room_active
        // flag of the first other Room stack that has the key, so a cast is refused while another
        // room is active; a stack whose onEnd removed the key is skipped.
        IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
        // only one room can be active at a time

        for (int i = 0; i < 18; i++) {
            AllAbilities ability = AllAbilities.getAbilityEnum(ability_list.getAbilityStack(i));
            if (ability == AllAbilities.ROOM && !ability_list.getAbilityStack(i).equals(ability_stack)) {
                CompoundNBT tag = ability_list.getAbilityStack(i).func_196082_o();
                if (tag.func_74764_b("room_active")) {
                    return !tag.func_74767_n("room_active");
                }
            }
        }

        return true;
    }


    @Override
    public int getVariantIndex(PlayerEntity utilisateur, ItemStack abilityStack) {
        // A stored radius of 30 marks a variant-1 cast; with no radius stored (read as 0), variant
        // 1 needs SHIFT held and mastery of at least 20% of the fruit's max level. Any other
        // radius, such as 16, 8 or 6, gives -1.
        int rayon = abilityStack.func_196082_o().func_74764_b("rayon") ? abilityStack.func_77978_p().func_74762_e("rayon") : 0;

        boolean hasEnoughMasteryForBigRoom = UserPowersProvider.getUserPowers(utilisateur).getDevilFruitLevel(utilisateur, AllDevilFruits.OPE_OPE_NO_MI) >= AllDevilFruits.OPE_OPE_NO_MI.getFruitMaxLevel() * 0.2f;

        if ((rayon == 0 && utilisateur.func_225608_bj_() && hasEnoughMasteryForBigRoom) // if variant 0 and SHIFT is on and mastery is high enough
                || rayon == 30) { // if variant 1
            return 1;
        }

        return -1;
    }

    @Override
    public int getEnergyCost(PlayerEntity userIn, ItemStack abilityStack) {
        // Cost follows the stored radius: 500 for 30, 200 for 16, 80 for 8, 40 for 6; a radius
        // below 6, including 0 when the tag has none, costs 200.
        int rayon = abilityStack.func_196082_o().func_74764_b("rayon") ? abilityStack.func_77978_p().func_74762_e("rayon") : 0;

        if (rayon >= 30) {
            return 500;
        } else if (rayon >= 16) {
            return 200;
        } else if (rayon >= 8) {
            return 80;
        } else if (rayon >= 6) {
            return 40;
        } else {
            return 200;
        }
    }
}
