/*
 * A charged ability. onStart spawns a FlameEmperorEntity 2.5 blocks above the user, registers a
 * FlameEmperorLoadAnimation for it in the world data, and stores that animation's id in the
 * stack's tag. onLoad forwards to the base load only once that animation is no longer in the
 * world's animation map, so charging waits for the animation to finish. onLoad and onResolve both
 * broadcast a rise_main_arm tag packet to all clients, with false while loading and true on
 * resolve. Resolve also plays a fire sound, and the cooldown of 600 and energy cost of 200 are
 * fixed.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.animations.FlameEmperorLoadAnimation;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.entities.projectiles.ball.flameemperor.FlameEmperorEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.fml.network.PacketDistributor;

public class FlameEmperor extends AbstractAbility implements IDevilFruitAbility
{
    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.MERA_MERA_NO_MI;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack ability_stack)
    {
        super.onStart(utilisateur, ability_stack);

        FlameEmperorEntity entity = new FlameEmperorEntity(utilisateur.field_70170_p);
        entity.func_212361_a(utilisateur);
        entity.func_70107_b(utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_() + 2.5, utilisateur.func_226281_cx_());
        utilisateur.field_70170_p.func_217376_c(entity);

        // The animation is built from the new entity's id, which comes from func_145782_y.
        FlameEmperorLoadAnimation animation = new FlameEmperorLoadAnimation(entity.func_145782_y());
        WorldDataProvider.getWorldData(utilisateur.field_70170_p).addAnimation(animation, utilisateur.field_70170_p);
        // Stored in the stack's tag so later onLoad calls on the same stack can look this
        // animation up; a new start overwrites the id.
        ability_stack.func_196082_o().func_74768_a("animationId", animation.getAnimationId());
    }

    @Override
    public void onLoad(PlayerEntity utilisateur, ItemStack ability_stack)
    {
        // Sent on every load call, not just the first one.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "rise_main_arm", false));

        // The load only progresses once the start animation is gone
        int animationId = ability_stack.func_196082_o().func_74762_e("animationId");
        IWorldData animations = WorldDataProvider.getWorldData(utilisateur.field_70170_p);
        // With an empty map there is nothing to wait for, so the load advances; otherwise it
        // advances only when get(animationId) returns null, meaning this animation is gone.
        if(!animations.getAnimations().isEmpty())
        {
            // The cast assumes that any entry found under this id is a BaseEntityAnimation.
            BaseEntityAnimation animation  = (BaseEntityAnimation) animations.getAnimations().get(animationId);
            if(animation == null)
                super.onLoad(utilisateur, ability_stack);
        }
        else
            super.onLoad(utilisateur, ability_stack);
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack)
    {
        // The true flag here is the opposite of the false that onLoad sends.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "rise_main_arm", true));

        // Volume 0.5, and pitch 2.6 plus a random spread of up to ±0.8, so from 1.8 to 3.4.
        utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundsInit.fire_projectile_sound.get(), SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

        super.onResolve(utilisateur, ability_stack);
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack)
    {
        // Fixed cooldown, regardless of the user or the stack.
        return 600;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
    {
        return 200;
    }
}
