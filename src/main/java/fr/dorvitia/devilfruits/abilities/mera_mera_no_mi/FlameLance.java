/*
 * Puts a lance item into the user's main hand and uses it as a one-hit weapon. canStart keeps an
 * already_started flag in the stack tag: the first start needs an empty main hand and sets the
 * flag, later starts need the lance in hand with the flag set, and anything else stops the
 * ability. onHit deals damage scaled by fruit level, elemental form and the Nether, and sets the
 * target on fire when the damage lands. It then sends fire particles around the target and one
 * impact particle near the user, and calls onStop, which removes each lance from the inventory and
 * clears the flag.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class FlameLance extends AbstractAbility implements IDevilFruitAbility, IHitAbility, IConditionAbility
{
    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.MERA_MERA_NO_MI;
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack)
    {
        super.onResolve(utilisateur, ability_stack);
        // Overwrites whatever the main hand holds; the first branch of canStart requires that hand
        // to be empty.
        utilisateur.func_184201_a(EquipmentSlotType.MAINHAND, ItemsInit.flame_lance_item.get().func_190903_i());
    }

    @Override
    public void onHit(PlayerEntity userIn, ItemStack abilityStack, LivingEntity target)
    {
        IHitAbility.super.onHit(userIn, abilityStack, target);
        boolean isInElementalForm = AbilityHelper.isAbilityOn(userIn, AllAbilities.FIRE_FORM);
        boolean isInNether = userIn.field_70170_p.func_234923_W_() == World.field_234919_h_;

        int fruitLevel = UserPowersProvider.getUserPowers(userIn).getDevilFruitLevel(userIn, AllDevilFruits.MERA_MERA_NO_MI);
        // Damage is the attribute value plus 15 plus up to 20 scaled by fruit level, which caps at
        // half the max level. With max level 10 and level 3: 3 / 5 = 0.6, giving a bonus of 12,
        // and with an attribute of 1 the damage is 28. Level 5 or higher gives the full 20.
        float damages = (float) (userIn.func_110148_a(Attributes.field_233823_f_).func_111126_e() + 15 + 20 * MathHelper.func_76131_a(fruitLevel / (AllDevilFruits.MERA_MERA_NO_MI.getFruitMaxLevel() * 0.5F), 0, 1));

        // The multipliers don't stack: both conditions give 1.5, form alone 1.05, and the Nether
        // alone 1.4, e.g. 28 becomes 42 with both.
        if(isInElementalForm && isInNether) damages *= 1.5F;
        else if(isInElementalForm) damages *= 1.05F;
        else if(isInNether) damages *= 1.4F;

        // Fire is set only when the damage call returns true; 10 is passed to func_70015_d.
        if(target.func_70097_a(DamageSource.func_76365_a(userIn), damages))
            target.func_70015_d(10);

        if(!userIn.field_70170_p.field_72995_K)
        {
            // The radius is the integer part of func_213302_cg plus 1, e.g. 1.8 gives 2.
            int radius = (int) target.func_213302_cg() + 1;

            // y starts at 0, so the particles fill the upper half of a sphere around the target,
            // and each point within the radius gets 4 particles.
            for(int x = -radius; x <= radius; x++)
                for(int y = 0; y <= radius; y++)
                    for(int z = -radius; z <= radius; z++)
                    {
                        if(MathsHelper.Distance_points_3d(target.func_226277_ct_() + x, target.func_226278_cu_() + y, target.func_226281_cx_() + z, target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_()) <= radius)
                        {
                            ((ServerWorld) userIn.field_70170_p).func_195598_a(ParticlesInit.fire_particle.get(), target.func_226277_ct_() + x, target.func_226278_cu_() + y, target.func_226281_cx_() + z, 4, 0d, 0d, 0d, 0d);
                        }
                    }
        }

        if(!userIn.field_70170_p.field_72995_K)
        {
            // Both angles are shifted by 90 degrees and converted to radians; x and z then lie on
            // a unit circle around the user, and y is cos(pitch) plus func_70047_e.
            float yaw = (float) ((userIn.field_70759_as + 90F) * (Math.PI / 180));
            float pitch = (float) ((userIn.field_70125_A + 90F) * (Math.PI / 180));
            float x = (float) (1 * Math.cos(yaw));
            float y = (float) (1 * Math.cos(pitch) + userIn.func_70047_e());
            float z = (float) (1 * Math.sin(yaw));

            ((ServerWorld) userIn.field_70170_p).func_195598_a(ParticlesInit.fire_impact_particle.get(), userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0d, 0d, 0d, 0d);
        }

        // Ends the ability right after a single hit; the flag is removed again after onStop.
        this.onStop(userIn, abilityStack);
        abilityStack.func_196082_o().func_82580_o("already_started");
    }

    @Override
    public void onStop(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        IHitAbility.super.onStop(utilisateur, abilityStack);
        // Scans every inventory slot, so a lance moved out of the hand is removed too, along with
        // any extra copies.
        for(int i = 0; i < utilisateur.field_71071_by.func_70302_i_(); i++)
        {
            ItemStack stack = utilisateur.field_71071_by.func_70301_a(i);
            if(stack.func_77973_b() == ItemsInit.flame_lance_item.get())
                utilisateur.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
        }
        abilityStack.func_196082_o().func_82580_o("already_started");
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        // The first start needs an empty main hand and no flag yet; setting the flag here sends
        // later calls to the second branch.
        boolean firstCanStart = utilisateur.func_184614_ca().func_190926_b() && !abilityStack.func_196082_o().func_74764_b("already_started");
        if(firstCanStart)
        {
            abilityStack.func_196082_o().func_74757_a("already_started", true);
            return true;
        }
        else
        {
            boolean othersCanStart = utilisateur.func_184614_ca().func_77973_b() == ItemsInit.flame_lance_item.get() && abilityStack.func_196082_o().func_74764_b("already_started");
            // A failed later check runs onStop, which removes the lance and clears the flag, so
            // the next attempt goes through the first branch again.
            if(!othersCanStart)
                this.onStop(utilisateur, abilityStack);

            return othersCanStart;
        }
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack)
    {
        return 45;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
    {
        return 20;
    }

    @Override
    public int getEarntExperience(PlayerEntity userIn, ItemStack abilityStackIn)
    {
        // This ability grants no experience.
        return 0;
    }
}
