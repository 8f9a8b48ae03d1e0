/*
 * On resolve, removes each fire block within 25 blocks of the user and plays a sound at each one,
 * then calls func_70066_B on each entity returned within the same distance, and finally hands off
 * to the base resolve. Blocks are found by scanning a 51-block cube and keeping positions whose
 * truncated distance is at most 25, which gives a roughly spherical area. Entities are first
 * gathered with a box of the same half-size and then filtered with the same distance rule.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import java.util.List;

import net.minecraft.block.FireBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class FireMasteringExtinction extends AbstractAbility implements IDevilFruitAbility
{
    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.MERA_MERA_NO_MI;
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack)
    {
        // Used by both the block scan and the entity box; the cube holds 51 × 51 × 51 = 132,651
        // positions, each with a block lookup, so raising it grows the cost cubically.
        int radius = 25;

        for(int x = -radius; x <= radius; x++)
            for(int y = -radius; y <= radius; y++)
                for(int z = -radius; z <= radius; z++)
                {
                    BlockPos pos = new BlockPos(utilisateur.func_226277_ct_() + x , utilisateur.func_226278_cu_() + y , utilisateur.func_226281_cx_() + z);
                    // The distance is cast to int, so 25.9 truncates to 25 and still passes the
                    // check.
                    int dist = (int) MathsHelper.Distance_blocs(pos, utilisateur.func_233580_cy_());
                    if(dist <= radius && utilisateur.field_70170_p.func_180495_p(pos).func_177230_c() instanceof FireBlock)
                    {
                        utilisateur.field_70170_p.func_217377_a(pos, false);
                        // Volume is 0.5 and pitch is 2.6 plus the difference of two random floats
                        // times 0.8, so it ranges from 1.8 to 3.4.
                        utilisateur.field_70170_p.func_184148_a(null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), SoundEvents.field_187646_bt, SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
                    }
                }

        // The box corners are the user's position plus or minus radius; entities in the box's
        // corners can lie about 43 blocks away (25 × √3), and the distance check below discards
        // them.
        List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, new AxisAlignedBB(
                utilisateur.func_226277_ct_() - radius,
                utilisateur.func_226278_cu_() - radius,
                utilisateur.func_226281_cx_() - radius,
                utilisateur.func_226277_ct_() + radius,
                utilisateur.func_226278_cu_() + radius,
                utilisateur.func_226281_cx_() + radius)
        );

        for(Entity e : list)
        {
            // Distance is measured between the block positions of the entity and the user, and
            // truncated like in the block scan.
            int dist = (int) MathsHelper.Distance_blocs(e.func_233580_cy_(), utilisateur.func_233580_cy_());
            if(dist <= radius)
                e.func_70066_B();
        }

        // The base resolve runs only after all fire has been cleared and all entities have been
        // handled.
        super.onResolve(utilisateur, ability_stack);
    }
}
