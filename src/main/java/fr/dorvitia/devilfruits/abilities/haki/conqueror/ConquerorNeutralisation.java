package fr.dorvitia.devilfruits.abilities.haki.conqueror;

import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.server.ServerWorld;

public class ConquerorNeutralisation extends AbstractHakiAbility {

    @Override
    public boolean canStart(PlayerEntity userIn, ItemStack abilityStackIn) {

        // Starting any conqueror ability first turns off the active passives among these three,
        // which includes this one, so only one runs at a time.
        List<Item> abilityToDisable = NonNullList.func_191196_a();
        abilityToDisable.add(ItemsInit.conqueror_domination.get());
        abilityToDisable.add(ItemsInit.conqueror_neutralisation.get());
        abilityToDisable.add(ItemsInit.conqueror_full_discharge.get());
        AbilityHelper.disablePassiveAbilityActive(userIn, abilityToDisable, abilityStackIn);

        return super.canStart(userIn, abilityStackIn);
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onPassive(utilisateur, abilityStack);

        // A wave every 20 calls, with a base distance of 15 (full discharge uses 50 every 15).
        final int MAX_WAVE_TIMER = 20;

        int waveTimer;
        if (abilityStack.func_77978_p().func_74764_b("waveTimer")) {
            waveTimer = abilityStack.func_77978_p().func_74762_e("waveTimer")-1;
        } else {
            waveTimer = 0;
        }

        if (waveTimer <= 0) {
            waveTimer = MAX_WAVE_TIMER;

            //Crée l'onde automatique de la neutralisation
            shootConquerorWave(utilisateur, 15);
        }

        abilityStack.func_77978_p().func_74768_a("waveTimer", waveTimer);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onEnd(utilisateur, abilityStack);

        //Réinitialise la durée du timer en sortant de l'ability (utile pour le onPassive)
        abilityStack.func_77978_p().func_82580_o("waveTimer");
    }

    /**
     * Sends the particles, knocks out targets within defaultDistance + ambition + control, then
     * triggers domination with that same radius.
     */
    public static void shootConquerorWave(PlayerEntity utilisateur, int defaultDistance) {

        //Particules
        float x = (float) utilisateur.func_226277_ct_();
        float y = (float) (utilisateur.func_226278_cu_()+0.1f);
        float z = (float) utilisateur.func_226281_cx_();
        {
            int r = 2;

            //Crée une onde circulaire selon des équations paramétriques (1 par itération)
            float temps = 10.0f;
            float phi_min = 0.0f;
            // phi 0..62 (2π·10 ≈ 62.8) gives 63 particles on a ring of radius 2.
            float phi_max = (float) (2*Math.PI * temps);

            for (int phi = (int) phi_min; phi <= phi_max; phi++) {
                //Calcul les coordonnées paramétriques
                float t_phi = phi / temps;

                float x2 = (float) (x + (r * Math.cos(t_phi)));
                float z2 = (float) (z + (r * Math.sin(t_phi)));

                //Calcul les vecteurs x et z de vitesse (-1; 1) -> monte très vite sinon
                float cosX2 = (float) Math.cos(t_phi);
                float cosZ2 = (float) Math.sin(t_phi);

                ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.shockwave.get(), x2, y, z2, 0, cosX2, 0, cosZ2, 0.1f);
            }
        }

        ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.big_conqueror_impact_particle.get(),
                utilisateur.func_226277_ct_(),
                utilisateur.func_226278_cu_()+(utilisateur.func_213302_cg() * 0.5f),
                utilisateur.func_226281_cx_(),
                0, 0.0D, 0.0D, 0.0D, 0.1f);
        
        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
        int ambitionLevel = userPowers.getHakiLevel(AllHakiCategories.AMBITION);
        int controlLevel = userPowers.getHakiLevel(AllHakiCategories.CONTROL);
        
        //A partir d'un rayon défini on stocke toutes les entités vivantes dans le rayon et on leur applique l'effet knocked_out
        
        // LA DISTANCE DEPEND DES NIVEAUX DE HAKI
        float maxDistance = defaultDistance + ambitionLevel + controlLevel; //Rayon

        // The box is the user's bounding box grown by maxDistance on each side; the exact cylinder
        // test follows below.
        List<Entity> entityList = utilisateur.field_70170_p.func_72839_b(utilisateur, utilisateur.func_174813_aQ().func_72321_a(-maxDistance, -maxDistance, -maxDistance).func_72321_a(+maxDistance, +maxDistance, +maxDistance));

        for (Entity entity : entityList) {

            //Vérifie si l'entité est vivante et n'est pas un frozen entity (ne servira à rien dans tous les cas)
            if (!(entity instanceof LivingEntity) || (entity instanceof FrozenEntityEntity)) {
                continue;
            }

            LivingEntity targetedEntity = (LivingEntity) entity;
            // The region is a cylinder: horizontal distance below maxDistance and foot height
            // difference below maxDistance.
            boolean isInRadius = MathsHelper.Distance_points_2d(utilisateur.func_226277_ct_(), utilisateur.func_226281_cx_(), entity.func_226277_ct_(), entity.func_226281_cx_()) < maxDistance && Math.abs(utilisateur.func_226278_cu_() - entity.func_226278_cu_()) < maxDistance;

            if (isInRadius) {

                boolean knockOutEffectApply = false; //Indique si l'effet knocked_out est apply
                int koEffectDuration = 200; //Par défaut -> KO 10s

                //Le joueur prend verif la volonté de l'autre personne, si elle est moins forte, la supplante si les autres stats sont supérieures (un peu comme Conquerors haki)
                if (targetedEntity instanceof PlayerEntity) {
                    PlayerEntity playerEntity = (PlayerEntity) targetedEntity;
                    IUserPowers targetUserPowers = UserPowersProvider.getUserPowers(playerEntity);

                    int defensiveWillpower = targetUserPowers.getWillpower();

                    if (userPowers.getWillpower() > defensiveWillpower) {

                        //Vérifie si la personne a assez de volonté disponible pour voir la différence entre les deux valeurs
                        if (defensiveWillpower < ((float) userPowers.getWillpower() / 2)) {

                            int targetedAmbitionLevel = targetUserPowers.getHakiLevel(AllHakiCategories.AMBITION);

                            //Retire des points de volonté au joueur
                            //Niveau 1 = 1% de volonté en moins
                            //Niveau 10 = 10% de volonté en moins

                            int willpowerLost = (int) (targetUserPowers.getMaxWillpower() * (ambitionLevel / 100f));
                            targetUserPowers.decreaseWillpower(willpowerLost);

                            //La durée du KO dépend de la supériorité d'ambition ENTRE 0 et 1 -> 0-6000 ticks
                            float ambitionMultiplier = MathHelper.func_76131_a((float)(ambitionLevel - targetedAmbitionLevel) / AllHakiCategories.AMBITION.getMaxLevel(), 0, 1);
                            // Duration scales with the ambition gap over the max level, clamped to
                            // 0..1; the gap can be 0, which gives a KO of 0 ticks.
                            koEffectDuration = (int) (6000f * ambitionMultiplier);

                        }

                        //Vérifie si le joueur a encore de la volonté
                        if (targetUserPowers.getWillpower() <= 0) {
                            knockOutEffectApply = true;
                        }
                    }
                } else {
                    //Vérifie si l'entité a suffisamment de pv pour "résister" à la conquerors neutralisation
                    //(Ambition x 5 puis + 25 en fonction du Control)
                    //S'il y'a plusieurs entités vivantes dans l'aire d'effet, chacun des pv voit ses pv comparés à l'ambition + le control de l'utilisateur
                    int bigEnoughHealthToResit = (ambitionLevel * 5 + (25 * controlLevel) / AllHakiCategories.CONTROL.getMaxLevel());
                    if (targetedEntity.func_110143_aJ() < bigEnoughHealthToResit) {
                        //On fait pareil qu'avec les joueurs et leur volonté
                        float factor = MathHelper.func_76131_a(bigEnoughHealthToResit / 100f, 0, 1);
                        // Scales up to 24000 ticks; for example, a threshold of 20 gives 0.2 ×
                        // 24000 = 4800.
                        koEffectDuration = (int) ((20 * 60 * 20) * factor);

                        knockOutEffectApply = true;
                    }
                }

                //Si knockOutEffect est apply, apply l'effet à la cible
                if (knockOutEffectApply) {
                    //L'expérience n'est gagnée que si la cible n'est pas déjà KO
                    if (!targetedEntity.func_70644_a(EffectsInit.knocked_out.get())) {
                        AllActions.addHakiExp(utilisateur,
                                AllActions.AFFECTING_1_TARGET_WITH_CONQUEROR_NEUTRALISATION,
                                AllHakiCategories.CONTROL, new AllActions.EarntExp(0, 1, 10), 1f);
                    }

                    //Attention la KO peut etre en plus puissant selon les pv et la superiorité d'ambition
                    targetedEntity.func_195064_c(new EffectInstance(EffectsInit.knocked_out.get(), koEffectDuration, 0, false, false, false));
                }

                //Quoi qu'il se passe, on fait des particules dans la cible let's go
                AbilityHelper.spawnParticlesRandomly(entity, ParticlesInit.conqueror_bolt.get(), 10);
            }
        }

        //Et on crée la haki conqueror domination en même temps
        ConquerorDomination.shootConquerorDomination(utilisateur, maxDistance);
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
        return AllHakiCategories.CONTROL;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {
        return 300;
    }
}
