/*
 * Defines the hybrid phoenix form: it scales the user's hitbox and eye height from the hybrid
 * phoenix body entity type according to the current state, gives a reach of 5.5, and runs a
 * per-tick passive for particles, regeneration and fall damping. onResolve and onEnd send
 * PlayerTagServerPacket to every client for the "zoan_transformation" and "zoan_transformation_2"
 * tags, with false and true respectively. onEnd also removes the attack and speed modifiers and
 * rescales health to the new maximum. The passive keeps a tick counter in the ability stack's NBT
 * and then hands over to the default onPassive of IZoanFlyingTransformation.
 */
package fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanFlyingTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraftforge.fml.network.PacketDistributor;

public class HybridPhoenixTransformation extends AbstractAbility implements IDevilFruitAbility, IZoanFlyingTransformation
{
    private static float WIDTH = EntitiesInit.hybrid_phoenix_body_entity.get().func_220333_h();
    private static float HEIGHT = EntitiesInit.hybrid_phoenix_body_entity.get().func_220344_i();
    private static float EYE_HEIGHT = (float) (EntitiesInit.hybrid_phoenix_body_entity.get().func_220344_i()*0.9);

    @Override
    public double getReachDistant(PlayerEntity utilisateur)
    {
        return 5.5d;
    }

    @Override
    public EntitySize getEntitySize(LivingEntity utilisateur)
    {
        EntitySize newEntitySize;

        // Checked first, so an active PHOENIX_RIPTIDE_DASH always gives 30 percent height whatever
        // the other states are; the instanceof test keeps entities that are not players out of the
        // player-only lookup.
        if((utilisateur instanceof PlayerEntity) && AbilityHelper.isAbilityOn((PlayerEntity) utilisateur, AllAbilities.PHOENIX_RIPTIDE_DASH)){
            newEntitySize = new EntitySize(WIDTH, HEIGHT*0.3f, false);
        }
        else if(isUserFlying(utilisateur))
        {
            // While flying, func_70051_ag being true drops the height to 30 percent; otherwise
            // flight keeps the full height.
            if(utilisateur.func_70051_ag()) newEntitySize = new EntitySize(WIDTH, HEIGHT*0.3f, false);
            else newEntitySize = new EntitySize(WIDTH, HEIGHT, false);
        }
        else if(utilisateur.func_225608_bj_())
        {
            // Reached only when not dashing or flying and func_225608_bj_ is true; a type height
            // of 1.8 gives 1.5 here.
            newEntitySize = new EntitySize(WIDTH, HEIGHT*0.8333334f, false);
        }
        else
        {
            newEntitySize = new EntitySize(WIDTH, HEIGHT, false);
        }
        return newEntitySize;
    }

    @Override
    public float getEyeHeight(LivingEntity utilisateur)
    {
        float newEyeHeight;

        // Follows the same order of cases as getEntitySize, so the hitbox and the eyes change
        // together; EYE_HEIGHT is already 90 percent of the type height.
        if((utilisateur instanceof PlayerEntity) && AbilityHelper.isAbilityOn((PlayerEntity) utilisateur, AllAbilities.PHOENIX_RIPTIDE_DASH)){
            newEyeHeight = EYE_HEIGHT*0.3f;
        }
        else if(isUserFlying(utilisateur))
        {
            if(utilisateur.func_70051_ag()) newEyeHeight = EYE_HEIGHT*0.3f;
            else newEyeHeight = EYE_HEIGHT;
        }
        else if(utilisateur.func_225608_bj_())
        {
            // With a type height of 1.8, EYE_HEIGHT is 1.62 and this branch gives about 1.27.
            newEyeHeight = EYE_HEIGHT*0.7839506f;
        }
        else
        {
            newEyeHeight = EYE_HEIGHT;
        }
        return newEyeHeight;
    }

    @Override
    public boolean canSneak()
    {
        return true;
    }

    @Override
    public EntityType<?> getTransformationType()
    {
        return EntitiesInit.hybrid_phoenix_body_entity.get();
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        // A missing "tick_count" key counts as 0, so the first tick after the key is absent shows
        // particles.
        int tick_count = abilityStack.func_77978_p().func_74764_b("tick_count") ? abilityStack.func_77978_p().func_74762_e("tick_count") : 0;

        // Particles appear only on ticks where the counter is a multiple of 20, while
        // func_82150_aj is false and the user carries the "fly" tag.
        if(tick_count % 20 == 0 && !utilisateur.func_82150_aj() && utilisateur.func_184216_O().contains("fly"))
        {
            AbilityHelper.spawnParticlesRandomly(utilisateur, ParticlesInit.yellow_fire.get(), 1);
            AbilityHelper.spawnParticlesRandomly(utilisateur, ParticleTypes.field_239811_B_, 4);
        }
        // Regeneration runs on every tick, not limited by the particle check above.
        AbilityHelper.performPhoenixRegeneration(utilisateur);

        //Phoenix fall effect : accumulated fall distance is reduced by 0.5 block every tick
        if(utilisateur.field_70143_R > 0.0f)
        {

            // A fall distance of 1.2 becomes 0.7, then 0.2, then is clamped to 0 on the third tick
            // instead of reaching -0.3.
            utilisateur.field_70143_R-=0.5f;
            if(utilisateur.field_70143_R < 0.0f) utilisateur.field_70143_R = 0.0f;
        }

        tick_count++;
        // The counter wraps to 0 once it passes 100, so it runs from 0 to 100; since 100 is a
        // multiple of 20, ticks 100 and 0 both show particles back to back.
        tick_count = (tick_count > 100) ? 0 : tick_count;

        CompoundNBT tag = abilityStack.func_196082_o();

        tag.func_74768_a("tick_count", tick_count);

        // Called last so the interface's default per-tick handling runs after this class's own
        // work.
        IZoanFlyingTransformation.super.onPassive(utilisateur, abilityStack);
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        super.onResolve(utilisateur, abilityStack);
        // Both tags go to every client with false when the ability resolves; onEnd sends true for
        // the same two tags.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation", false));
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation_2", false));
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        IZoanFlyingTransformation.super.onEnd(utilisateur, abilityStack);
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation", true));
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation_2", true));

        //Health conversion to avoid killing player when abilities end
        float previousMaxHealth = utilisateur.func_110138_aP();
        //Remove attribute modifiers
        resetAttributeModifier(utilisateur, abilityStack, "attack_uuid", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);

        //convert health
        float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(),previousMaxHealth ,utilisateur.func_110138_aP());
        // convertXHealthToYHealth receives the current health with the maximum read before and
        // after the modifier resets, and its result becomes the new health.
        utilisateur.func_70606_j(health_conversion);
        AbilityHelper.removePlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get());
    }

    @Override
    public float getFlyingSpeed(LivingEntity utilisateur)
    {
        // Flight is faster when func_70051_ag is true: 0.3 instead of 0.07.
        if(utilisateur.func_70051_ag()) return 0.3f;
        return 0.07f;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.TORI_TORI_NO_MI_PHOENIX;
    }
}
