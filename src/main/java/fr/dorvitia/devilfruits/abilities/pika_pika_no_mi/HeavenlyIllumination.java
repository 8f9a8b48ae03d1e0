/*
 * When it resolves, this ability releases a burst of light around the user. It shows a
 * blinding_light_particle above the user and 150 scattered light particles, gives
 * Effects.field_76440_q to each living entity in a box grown by 5 around the user, and plays
 * light_dash. All the work is in onResolve, which casts the world to ServerWorld for every
 * particle call.
 */
package fr.dorvitia.devilfruits.abilities.pika_pika_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effects;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.server.ServerWorld;

public class HeavenlyIllumination extends AbstractAbility implements IDevilFruitAbility {

    public HeavenlyIllumination() {
        super();
        this.loadTimer = 2;
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);
        // x and z start at 0, so this first particle sits straight above the user at 1.5 times
        // func_213302_cg. The loop then reuses the same three variables as random offsets.
        float x = 0, y = utilisateur.func_213302_cg() * 1.5F, z = 0;
        ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.blinding_light_particle.get(), utilisateur.func_226277_ct_()+x, utilisateur.func_226278_cu_()+y, utilisateur.func_226281_cx_()+z, 0, 0, 0, 0, 0.1f);
        for (int i = 0; i < 150; ++i) {
            // The offsets stay within ±0.5 horizontally and 0 to 2 vertically around the user's
            // coordinates.
            x = MathsHelper.Random_float(-0.5f, 0.5f);
            y = MathsHelper.Random_float(0, 2);
            z = MathsHelper.Random_float(-0.5f, 0.5f);
            // Each axis picks a random sign, so the 0.1 spread can point either way; a
            // Random_int(0, 1) result of 0 means negative.
            float negateX = MathsHelper.Random_int(0, 1) == 0 ? -1 : 1;
            float negateY = MathsHelper.Random_int(0, 1) == 0 ? -1 : 1;
            float negateZ = MathsHelper.Random_int(0, 1) == 0 ? -1 : 1;
            ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.light_particle.get(), utilisateur.func_226277_ct_()+x, utilisateur.func_226278_cu_()+y, utilisateur.func_226281_cx_()+z, 10, 0.1f * negateX, 0.1f * negateY, 0.1f * negateZ, 1.1f);
        }
        AxisAlignedBB box = utilisateur.func_174813_aQ().func_186662_g(5);
        List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, box);
        for (Entity entity :list) {
            if(entity instanceof LivingEntity) {
                // The duration argument is 20 * 20 = 400 at amplifier 0; entities that are not
                // LivingEntity are skipped.
                AbilityHelper.addPlayerEffect((LivingEntity) entity, Effects.field_76440_q, 20 * 20, 0);
            }
        }
        // The pitch is 2.6 plus the difference of two nextFloat values times 0.8. That difference
        // lies between -1 and 1, so the pitch falls between about 1.8 and 3.4.
        utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundsInit.light_dash.get(), SoundCategory.AMBIENT, 0.5f, 2.6f + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 25;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 5;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }
}
