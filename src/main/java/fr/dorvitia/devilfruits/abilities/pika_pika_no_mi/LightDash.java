/*
 * A dash in three phases. onStart changes the logia_form tag and tells every client, plays a
 * sound, and launches the user along func_70040_Z with capped speed. onLoad sets gravity to 0,
 * spawns logia particles, and strikes each nearby entity with a temporarily boosted attack value,
 * pushing every one it damages forward. onResolve reverses the tag and sets gravity back to 0.08.
 * The cooldown is shorter while LIGHT_FORM is on.
 */
package fr.dorvitia.devilfruits.abilities.pika_pika_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

public class LightDash extends AbstractAbility implements IDevilFruitAbility {

    public LightDash() {
        super();
        // maxLoadTimer is set to 10 for this ability.
        this.maxLoadTimer = 10;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);
        // func_184211_a here and func_184197_b in onResolve act on the same logia_form tag. The
        // packet carries false now and true then, so all clients see the same change as the
        // server.
        utilisateur.func_184211_a("logia_form");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "logia_form", false));
        utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundsInit.light_dash.get(), SoundCategory.AMBIENT, 0.5f, 2.6f + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
        float multiplier = 5;
        // The launch is the current velocity plus func_70040_Z times 5, so a still user facing
        // along one axis gets 5 on it before the cap.
        Vector3d motion = utilisateur.func_213322_ci().func_178787_e(utilisateur.func_70040_Z().func_216372_d(multiplier, multiplier, multiplier));
        utilisateur.field_70143_R = 0F;
        float max = 2.5f;
        // x and z keep their sign but are capped at 2.5 in size, for example -5 becomes 2.5 * (-5
        // / 5) = -2.5. y is only capped upward, so a downward launch can exceed 2.5.
        double x = MathHelper.func_76135_e((float)motion.field_72450_a) > max ? max * (motion.field_72450_a / MathHelper.func_76135_e((float)motion.field_72450_a)) : motion.field_72450_a;
        double y = motion.field_72448_b > max ? max : motion.field_72448_b;
        double z = MathHelper.func_76135_e((float)motion.field_72449_c) > max ? max * (motion.field_72449_c / MathHelper.func_76135_e((float)motion.field_72449_c)) : motion.field_72449_c;
        motion = new Vector3d(x,y,z);
        utilisateur.func_213317_d(motion);
        // The capped motion also goes to this user's own client as a MotionServerPacket, so the
        // client applies the same velocity.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new MotionServerPacket(motion));
    }

    @Override
    public void onLoad(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onLoad(utilisateur, abilityStack);
        // The gravity base value is set to 0 on each onLoad call, and only onResolve sets it back
        // to 0.08.
        utilisateur.func_233645_dx_().func_233779_a_(ForgeMod.ENTITY_GRAVITY.get()).func_111128_a(0f);
        AbilityHelper.spawnLogiaParticles(utilisateur);
        float additionalAttackModifier = 30.0f;
        float multiplierAttackModifier = 9.0f;
        // These are the same modifier keys and values as LightBlow. They are added before the loop
        // and reset after it, so only the damage inside the loop reads the boosted value.
        modifyAttribute(utilisateur, abilityStack, "attack_add_uuid", "Attack Modifier - Light Blow", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, additionalAttackModifier);
        modifyAttribute(utilisateur, abilityStack, "attack_mul_uuid", "Attack Modifier - Light Blow", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackModifier);
        // The box is rebuilt on each onLoad call with 1.25 of margin, so one entity can be struck
        // again on later calls.
        AxisAlignedBB box = utilisateur.func_174813_aQ().func_186662_g(1.25);
        List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, box);
        for(Entity entity : list) {
            ((ServerWorld)utilisateur.field_70170_p).func_195598_a(ParticlesInit.light_impact_particle.get(), entity.func_226277_ct_(), entity.func_226278_cu_()+entity.func_213302_cg()/2, entity.func_226281_cx_(), 0, 0, 0, 0, 0f);
            // The damage equals the user's current attack value, including the temporary
            // modifiers. The push below only happens when func_70097_a returns true.
            if(entity.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.THRUST_PLAYER, utilisateur), (float) utilisateur.func_110148_a(Attributes.field_233823_f_).func_111126_e())) {
                // The push adds func_70040_Z times 3 to the entity's own velocity. Player targets
                // also get a MotionServerPacket so their client takes the new velocity.
                Vector3d motion = entity.func_213322_ci().func_178787_e(utilisateur.func_70040_Z().func_216372_d(3, 3, 3));
                entity.func_213317_d(motion);
                if(entity instanceof ServerPlayerEntity) {
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new MotionServerPacket(motion));
                }
            }
        }
        resetAttributeModifier(utilisateur, abilityStack, "attack_add_uuid", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack, "attack_mul_uuid", Attributes.field_233823_f_);
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);
        utilisateur.func_184197_b("logia_form");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "logia_form", true));
        utilisateur.func_233645_dx_().func_233779_a_(ForgeMod.ENTITY_GRAVITY.get()).func_111128_a(0.08);
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        // The cooldown is 35 while LIGHT_FORM is on, else 100; the energy cost below is always 80.
        return AbilityHelper.isAbilityOn(user, AllAbilities.LIGHT_FORM) ? 35 : 100;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 80;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }

}
