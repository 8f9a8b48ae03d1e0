/*
 * Turns the player into the light ball entity as an IZoanTransformation, taking width, height and
 * eye height from that entity type. The alreadyRunning tag on the ability stack is set the first
 * time canStart succeeds and removed in onEnd, so canStart calls in between take the other branch.
 * While running, onPassive keeps sending the light_ball tag with false to every client, and onEnd
 * sends it with true.
 */
package fr.dorvitia.devilfruits.abilities.pika_pika_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.network.PacketDistributor;

public class LightTravel extends AbstractAbility implements IDevilFruitAbility, IZoanTransformation{

    /**
     * These are read once when the class loads, so light_ball_entity must already resolve by then.
     * EYE_HEIGHT is 0.8 of the height, so a height of 0.5 gives 0.4.
     */
    private static float WIDTH = EntitiesInit.light_ball_entity.get().func_220333_h();
    private static float HEIGHT = EntitiesInit.light_ball_entity.get().func_220344_i();
    private static float EYE_HEIGHT = EntitiesInit.light_ball_entity.get().func_220344_i() * 0.80F;

    @Override
    public boolean canStart(PlayerEntity userIn, ItemStack abilityStackIn) {
        boolean canStart = IZoanTransformation.super.canStart(userIn, abilityStackIn);

        // The extra checks run only when the base transformation check passes; a false from that
        // check is returned unchanged.
        if (canStart) {
            if (abilityStackIn.func_77978_p().func_74764_b("alreadyRunning")) {
                IAbilityList abilityList = AbilityListProvider.getAbilityList(userIn);

                // Already running: scans the 18 slots of the player's ability list. It refuses if
                // any other devil fruit ability stack, compared by reference, is not in
                // STATE_STOPED and belongs to PIKA_PIKA_NO_MI.
                for (int i = 0; i < 18; i++) {
                    if (abilityList.isDevilFruitAbility(i)) {
                        ItemStack loopAbilityStack = abilityList.getAbilityStack(i);
                        if (abilityStackIn != loopAbilityStack) {
                            if (!AllAbilities.isAbilityState(loopAbilityStack, AllAbilities.STATE_STOPED)) {
                                AllAbilities ability = AllAbilities.getAbilityEnum(loopAbilityStack);
                                if (ability.getAbilityFruit() == AllDevilFruits.PIKA_PIKA_NO_MI) {
                                    canStart = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            else {
                // The filter keeps every item, so every ability in AbilityHelper.ability_list, not
                // just this fruit's, is passed to disablePassiveAbilityActive along with this
                // stack.
                List<Item> pikaAbilityItems = AbilityHelper.ability_list.stream().filter(abilityItem ->
                        true
                ).collect(Collectors.toList());

                AbilityHelper.disablePassiveAbilityActive(userIn, pikaAbilityItems , abilityStackIn);
                // Marking the stack here makes the next canStart go through the slot scan above
                // instead of disabling abilities again.
                abilityStackIn.func_77978_p().func_74774_a("alreadyRunning", (byte)0);
            }
        }

        return canStart;
    }

    @Override
    public void onPassive(PlayerEntity userIn, ItemStack abilityStackIn) {
        IZoanTransformation.super.onPassive(userIn, abilityStackIn);
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(userIn.func_110124_au(), "light_ball", false));

        // One light particle is spawned per passive call.
        AbilityHelper.spawnParticlesRandomly(userIn, ParticlesInit.light_particle.get(), 1);
    }


    @Override
    public void onEnd(PlayerEntity userIn, ItemStack abilityStackIn) {
        IZoanTransformation.super.onEnd(userIn, abilityStackIn);
        // Clearing the tag lets the next start take the disabling branch again.
        abilityStackIn.func_77978_p().func_82580_o("alreadyRunning");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(userIn.func_110124_au(), "light_ball", true));

    }

    @Override
    public EntitySize getEntitySize(LivingEntity userIn) {
        // The false passed to EntitySize is fixed, so every user gets the same value.
        return new EntitySize(WIDTH, HEIGHT, false);
    }

    @Override
    public float getEyeHeight(LivingEntity userIn) {
        return EYE_HEIGHT;
    }

    @Override
    public EntityType<?> getTransformationType() {
        return EntitiesInit.light_ball_entity.get();
    }


    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        // The energy cost is a fixed 100 and does not depend on other active abilities.
        return 100;
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 10;
    }
}
