/*
 * Drives a charged lightning ability: while it stays active, onPassive raises a timer stored on
 * the ability stack and marks tiers 1 to 4 as the timer passes 20, 40 and 60, with more sparks
 * around the user at each tier. abilityTier reads back the highest tier marker, and onHit and
 * getEnergyCost scale damage, shock duration, particles and cost by it. At tier 4 the user also
 * gets the "logia_form" tag, and every client is told of it by packet. onEnd and onStop both run
 * onStopAbility, which deletes the timer and tier keys and the tag, so the next charge starts
 * again at tier 1.
 */
package fr.dorvitia.devilfruits.abilities.goro_goro_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.potion.Effect;
import net.minecraft.util.HandSide;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * The class has no fields; all charge state lives in the ability stack's "timer" and "tierN" keys
 * and in the user's "logia_form" tag.
 */
public class Vari extends AbstractAbility implements IDevilFruitAbility, IHitAbility, IPassiveAbility {

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        // The longer the ability is charged, the higher the tier stored on the stack
        int timer = abilityStack.func_77978_p().func_74764_b("timer") ? abilityStack.func_77978_p().func_74762_e("timer") : 0;
        // Tiers are tested highest first, and the timer is read before it is incremented. With a
        // timer starting at 0, the 22nd call reads 21 and marks tier2, the 42nd marks tier3 and
        // the 62nd marks tier4. Markers set on earlier calls are not removed, which is why
        // abilityTier tests the highest key first.
        if (timer > 60) {
            abilityStack.func_77978_p().func_74774_a("tier4", (byte) 0);
            // The aura only spawns when the user's tick counter is a multiple of 5. Here that is
            // 50 points in a 2.6-wide box, up to 1.3 times the func_213302_cg value tall.
            if (utilisateur.field_70173_aa%5 == 0){
                for (int i = 0; i < 50; i++) {
                    double x = MathsHelper.Random_float(-1.3f,1.3f);
                    double y = MathsHelper.Random_float(0,utilisateur.func_213302_cg()*1.3f);
                    double z = MathsHelper.Random_float(-1.3f,1.3f);
                    ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(),utilisateur.func_226277_ct_() + x,utilisateur.func_226278_cu_() + y,utilisateur.func_226281_cx_() + z,0, 0,0,0,0.01f);
                }
            }
            // Testing for the tag first means the packet goes out once when tier4 is reached, not
            // again on every later call.
            if (!utilisateur.func_184216_O().contains("logia_form")){
                utilisateur.func_184211_a("logia_form");
                // The packet goes to all clients with false when the tag is added, and with true
                // when onStopAbility removes it.
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(),"logia_form",false));
            }
        }else if (timer > 40) {
            abilityStack.func_77978_p().func_74774_a("tier3", (byte) 0);
            if (utilisateur.field_70173_aa%5 == 0){
                for (int i = 0; i < 30; i++) {
                    double x = MathsHelper.Random_float(-0.8f,0.8f);
                    double y = MathsHelper.Random_float(0,utilisateur.func_213302_cg());
                    double z = MathsHelper.Random_float(-0.8f,0.8f);
                    ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(),utilisateur.func_226277_ct_() + x,utilisateur.func_226278_cu_() + y,utilisateur.func_226281_cx_() + z,0, 0,0,0,0.01f);
                }
            }
        }else if (timer > 20) {
            abilityStack.func_77978_p().func_74774_a("tier2", (byte) 0);
            if (utilisateur.field_70173_aa%5 == 0){
                for (int i = 0; i < 10; i++) {
                    double x = MathsHelper.Random_float(-0.4f,0.4f);
                    double y = MathsHelper.Random_float(0,utilisateur.func_213302_cg());
                    double z = MathsHelper.Random_float(-0.4f,0.4f);
                    ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(),utilisateur.func_226277_ct_() + x,utilisateur.func_226278_cu_() + y,utilisateur.func_226281_cx_() + z,0, 0,0,0,0);
                }
            }
        }else {
            abilityStack.func_77978_p().func_74774_a("tier1", (byte) 0);
        }
        timer += 1;
        // Writing the timer back is what advances the charge; without it every call would read the
        // same value and the tier would never rise.
        abilityStack.func_77978_p().func_74768_a("timer",timer);
        // Sparks around the primary hand
        if (utilisateur.field_70173_aa%5 == 0){
            // Factor that turns the degree angles below into radians for Math.sin and Math.cos.
            double rapport =(Math.PI / 180);
            double xr = utilisateur.field_70761_aq + 80f;
            // Adding 180 degrees moves the sparks to the opposite side of the body when the hand
            // side is LEFT.
            if (utilisateur.func_184591_cq() == HandSide.LEFT) {
                xr += 180;
            }
            double r = 0.4F;
            // For example, with a yaw of 0 on the right side, xr is 80, x = 0.4·sin(-80°) ≈ -0.39
            // and z = 0.4·cos(-80°) ≈ 0.07.
            double x = r * Math.sin(-xr * rapport);
            double y = 0.8f;
            double z = r * Math.cos(-xr * rapport);
            for (int i = 0; i < 4; ++i) {
                // y adds up across the loop, so the four sparks sit at heights 0.8, 0.9, 1.1 and
                // 1.4 above the user's feet.
                y += i / 10f;
                ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(),utilisateur.func_226277_ct_() + x,utilisateur.func_226278_cu_() + y,utilisateur.func_226281_cx_() + z,0, 0,0,0,0);
            }
        }
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);
    }

    @Override
    public void onHit(PlayerEntity utilisateur, ItemStack abilityStack, LivingEntity target) {
        // Only the server side runs this block, which also keeps the ServerWorld casts inside it
        // valid.
        if (!utilisateur.field_70170_p.field_72995_K) {
            int tier = this.abilityTier(abilityStack);
            float damages = 0;
            // Each tier sets a base damage, a shock of 20 ticks times a random whole number, and a
            // particle burst; a wider tier gives more particles over a larger area.
            switch (tier){
                case 2:
                    damages = 45;
                    AbilityHelper.addPlayerEffect(target, EffectsInit.electric_shock_effect.get(), 20*MathsHelper.Random_int(3,7), 1);
                    for (int i = 0; i < 50; ++i) {
                        double x = MathsHelper.Random_double(-0.9,0.9);
                        double y = MathsHelper.Random_double(0,target.func_213302_cg());
                        double z = MathsHelper.Random_double(-0.9,0.9);
                        ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(),target.func_226277_ct_() + x,target.func_226278_cu_() + y,target.func_226281_cx_() + z,0, 0,0,0,0);
                    }
                    break;
                case 3:
                    damages = 115;
                    AbilityHelper.addPlayerEffect(target, EffectsInit.electric_shock_effect.get(), 20*MathsHelper.Random_int(5,11), 1);
                    for (int i = 0; i < 90; ++i) {
                        double x = MathsHelper.Random_double(-1.5f,1.5f);
                        double y = MathsHelper.Random_double(0,target.func_213302_cg());
                        double z = MathsHelper.Random_double(-1.5f,1.5f);
                        ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(),target.func_226277_ct_() + x,target.func_226278_cu_() + y,target.func_226281_cx_() + z,0, 0,0,0,0);
                    }
                    // The pitch is 2.6 plus 0.8 times the difference of two random floats in [0,
                    // 1), so it lies between 1.8 and 3.4. Only tiers 3 and 4 play this sound.
                    utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundEvents.field_187754_de, SoundCategory.AMBIENT, 0.50F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

                    break;
                case 4:
                    damages = 185;
                    AbilityHelper.addPlayerEffect(target, EffectsInit.electric_shock_effect.get(), 20*MathsHelper.Random_int(9,15), 1);
                    for (int i = 0; i < 100; ++i) {
                        double x = MathsHelper.Random_double(-1.5f,1.5f);
                        double y = MathsHelper.Random_double(0,target.func_213302_cg());
                        double z = MathsHelper.Random_double(-1.5f,1.5f);
                        ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(),target.func_226277_ct_() + x,target.func_226278_cu_() + y,target.func_226281_cx_() + z,0, 0,0,0,0);
                    }
                    utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundEvents.field_187754_de, SoundCategory.AMBIENT, 0.50F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
                    break;
                // Tier 1, which abilityTier returns when no higher marker exists, falls here.
                default:
                    damages = 15;
                    AbilityHelper.addPlayerEffect(target, EffectsInit.electric_shock_effect.get(), 20*MathsHelper.Random_int(2,5), 1);
                    for (int i = 0; i < 30; ++i) {
                        double x = MathsHelper.Random_double(-0.5f,0.5f);
                        double y = MathsHelper.Random_double(0,target.func_213302_cg());
                        double z = MathsHelper.Random_double(-0.5f,0.5f);
                        ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(),target.func_226277_ct_() + x,target.func_226278_cu_() + y,target.func_226281_cx_() + z,0, 0,0,0,0);
                    }
                    break;
            }
            // The roll adds between -10% and +10%, so a tier-2 hit of 45 lands between 40.5 and
            // 49.5.
            damages += damages*MathsHelper.Random_float(-0.10f,0.10f);
            // Doubling comes after the roll, so a tier-4 hit of 185 in this form can reach
            // 185·1.1·2 = 407.
            if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.LIGHTNING_GOD_FORM)) damages = damages*2;
            target.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.LIGHTNING, utilisateur), damages);
            // Adding 90 degrees turns cos and sin of the yaw into the horizontal facing direction.
            // The impact particle therefore sits one block ahead of the user.
            float angleYaw = (float) ((utilisateur.field_70759_as + 90.0F) * (Math.PI / 180.0));
            float anglePitch = (float) ((utilisateur.field_70125_A + 90.0F) * (Math.PI / 180.0));
            float x = (float) (1 * (Math.cos(angleYaw)));
            // cos(pitch + 90°) equals -sin(pitch), so looking down lowers the point from the
            // func_70047_e offset and looking up raises it.
            float y = (float) (1 * (Math.cos(anglePitch) + utilisateur.func_70047_e()));
            float z = (float) (1 * Math.sin(angleYaw));
            ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.lightning_impact_particle.get(),utilisateur.func_226277_ct_() + x,utilisateur.func_226278_cu_() + y,utilisateur.func_226281_cx_() + z,0, 0,0,0,0);
        }
        // The interface's own onHit runs on both sides, outside the server-only block.
        IHitAbility.super.onHit(utilisateur, abilityStack, target);
    }
    /**
     * Resets the charge by deleting the timer and every tier marker, then drops the "logia_form"
     * tag. Without this the old markers would keep tier and cost raised on the next use.
     */
    private void onStopAbility(PlayerEntity utilisateur, ItemStack abilityStack){
        this.abilityTier(abilityStack);

        abilityStack.func_77978_p().func_82580_o("timer");
        abilityStack.func_77978_p().func_82580_o("tier4");
        abilityStack.func_77978_p().func_82580_o("tier3");
        abilityStack.func_77978_p().func_82580_o("tier2");
        abilityStack.func_77978_p().func_82580_o("tier1");

        utilisateur.func_184197_b("logia_form");

        // Only the server broadcasts the tag removal, so clients do not send the packet
        // themselves.
        if (!utilisateur.field_70170_p.field_72995_K){
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(),"logia_form",true));
        }
    }
    /**
     * Returns the highest marker present, testing tier4 down to tier2; it returns 1 when none of
     * those keys exist.
     */
    private int abilityTier(ItemStack abilityStack){
        if (abilityStack.func_77978_p().func_74764_b("tier4")) return 4;
        if (abilityStack.func_77978_p().func_74764_b("tier3")) return 3;
        if (abilityStack.func_77978_p().func_74764_b("tier2")) return 2;
        return 1;
    }
    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        // The interface handler runs before the reset; onStop keeps the same order.
        IPassiveAbility.super.onEnd(utilisateur, abilityStack);
        onStopAbility(utilisateur, abilityStack);
    }

    @Override
    public void onStop(PlayerEntity utilisateur, ItemStack abilityStack) {
        IHitAbility.super.onStop(utilisateur, abilityStack);
        onStopAbility(utilisateur, abilityStack);
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        // The cost grows with the charge: for example, 10 at tier 1 and 40 at tier 4, until a stop
        // clears the markers.
        return 10*abilityTier(abilityStack);
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }
}
