package fr.dorvitia.devilfruits.abilities.haki.conqueror;

import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class ConquerorFullDischarge extends AbstractHakiAbility {

    @Override
    public boolean canStart(PlayerEntity userIn, ItemStack abilityStackIn) {

        List<Item> abilityToDisable = NonNullList.func_191196_a();
        abilityToDisable.add(ItemsInit.conqueror_domination.get());
        abilityToDisable.add(ItemsInit.conqueror_neutralisation.get());
        abilityToDisable.add(ItemsInit.conqueror_full_discharge.get());
        AbilityHelper.disablePassiveAbilityActive(userIn,abilityToDisable, abilityStackIn);

        return super.canStart(userIn, abilityStackIn);
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onPassive(utilisateur, abilityStack);

        final int MAX_WAVE_TIMER = 15;
        final int MAX_BLOCK_BREAK_TIMER = 20;

        int waveTimer;
        if (abilityStack.func_77978_p().func_74764_b("waveTimer")) {
            // The stored value is counted down once per call, so a wave fires every 15 calls; the
            // value saved is the one reached after the reset below, never zero.
            waveTimer = abilityStack.func_77978_p().func_74762_e("waveTimer")-1;
        } else {
            waveTimer = 0;
        }
        int blockBreakTimer;
        if (abilityStack.func_77978_p().func_74764_b("blockBreakTimer")) {
            blockBreakTimer = abilityStack.func_77978_p().func_74762_e("blockBreakTimer")-1;
        } else {
            // With no stored value, blocks first break on the 20th call and not right away, unlike
            // the wave, which starts at 0 and fires at once.
            blockBreakTimer = MAX_BLOCK_BREAK_TIMER;
        }

        if (waveTimer <= 0) {
            waveTimer = MAX_WAVE_TIMER;

            //Crée l'onde automatique du full discharge
            ConquerorNeutralisation.shootConquerorWave(utilisateur, 50);

            //Particule décoratifs (cercle qui s'agrandit et s'éloigne + eclairs)
            float x = (float) utilisateur.func_226277_ct_();
            float y = (float) (utilisateur.func_226278_cu_()+0.1f);
            float z = (float) utilisateur.func_226281_cx_();
            // Four rings with radius 5, 10, 15 and 20; each one emits particles that move outward
            // along its own radius.
            for (int r = 5; r <= 20; r += 5) {
                //Crée une onde circulaire selon des équations paramétriques (1 par itération)
                float temps = 20.0f;
                float phi_min = 0.0f;
                // With temps 20, phi runs 0..125 (2π·20 ≈ 125.66), which gives 126 particles per
                // ring spaced 1/20 rad apart, so the circle is closed.
                float phi_max = (float) (2*Math.PI * temps);

                for (int phi = (int) phi_min; phi <= phi_max; phi++) {
                    //Calcul les coordonnées paramétriques
                    float t_phi = phi / temps;

                    float x2 = (float) (x + (r * Math.cos(t_phi)));
                    float z2 = (float) (z + (r * Math.sin(t_phi)));

                    //Calcul les vecteurs x et z de vitesse (-1; 1) -> monte très vite sinon
                    float cosX2 = (float) Math.cos(t_phi);
                    // The unit direction (cos, sin) goes in as the velocity arguments with speed
                    // 0.1, so particles move outward and not up.
                    float cosZ2 = (float) Math.sin(t_phi);

                    ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.shockwave.get(), x2, y, z2, 0, cosX2, 0, cosZ2, 0.1f);
                }
            }

            // i <= 100 spawns 101 lightning particles in a 13×6.5×13 box above the user's feet.
            for (int i=0; i <= 100; i++) {
                float largeur = 6.5f;
                float longueur = 6.5f;
                float random_x = MathsHelper.Random_float(-largeur, largeur);
                float random_y = MathsHelper.Random_float(0, largeur);
                float random_z = MathsHelper.Random_float(-longueur, longueur);

                float x_2 = (float) (utilisateur.func_226277_ct_() + random_x);
                float y_2 = (float) (utilisateur.func_226278_cu_() + random_y);
                float z_2 = (float) (utilisateur.func_226281_cx_() + random_z);

                ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.conqueror_lightning_particle.get(), x_2, y_2, z_2, 0, 0, 0, 0, 0.1f);
            }
        }

        if (blockBreakTimer <= 0) {
            blockBreakTimer = MAX_BLOCK_BREAK_TIMER;

            final int MAX_BLOCK_COUNT = 20;
            int blockCount = 0;

            //On détruit des blocs à portée (demi-sphère autour du joueur) jusqu'a atteindre la limite
            float x = (float) utilisateur.func_226277_ct_();
            float z = (float) utilisateur.func_226281_cx_();

            float temps = 5.0f;
            float phi_min = 0.0f;
            // Inclination phi runs 0..7 (π/2·5 ≈ 7.85) and azimuth teta runs -15..15 (±π·5 ≈
            // ±15.7); dividing by 5 gives 0..1.4 rad and -3..3 rad, which covers the upper
            // hemisphere in steps of 0.2 rad.
            float phi_max = (float) (Math.PI/2 * temps);
            float teta_min = (float) (-Math.PI * temps);
            float teta_max = (float) (Math.PI * temps);

            for (int teta = (int) teta_min; teta <= teta_max; teta++) {
                //Boucle qui balaye des demi-cercles
                for (int phi = (int) phi_min; phi <= phi_max; phi++) {
                    //Demi-cercle qui prend en compte teta pour épaissir le cercle
                    float t_phi = phi / temps;
                    float t_teta = teta / temps;
                    // Radius steps of 2 up to 20 blocks, with nearer shells tried first along each
                    // ray; close positions are hit by several rays, but a position that is air
                    // after breaking is not counted again.
                    for (int r = 0; r <= 20; r += 2) {

                        float x2 = (float) (x + (r * Math.cos(t_phi) * Math.cos(t_teta)));
                        float y2 = (float) (utilisateur.func_226278_cu_() + (r * Math.sin(t_phi)));
                        float z2 = (float) (z + (r * Math.cos(t_phi) * Math.sin(t_teta)));

                        BlockPos pos = new BlockPos(new Vector3d(x2, y2, z2));
                        BlockState blockState = utilisateur.field_70170_p.func_180495_p(pos);

                        //Vérifie si on est bien dans les conditions requises (casse que des blocs pas de l'air et à une dureté égale ou inférieure à 1
                        if (!AbilityHelper.isAir(blockState) && blockState.func_185887_b(utilisateur.field_70170_p, pos) >= 0.0F && blockState.func_185887_b(utilisateur.field_70170_p, pos) <= 1.0F) {
                            //Va casser le bloc par le joueur
                            utilisateur.field_70170_p.func_225521_a_(pos, true, utilisateur);

                            // At most 20 blocks break per trigger; the three checks below leave
                            // all nested loops as soon as the cap is reached.
                            blockCount += 1;
                        }

                        //Vérifie si on a atteint la quantité de blocs maximale
                        if (blockCount >= MAX_BLOCK_COUNT) {
                            break;
                        }
                    }
                    //Boucle parente pour vérifier si on a atteint la quantité de blocs maximale
                    if (blockCount >= MAX_BLOCK_COUNT) {
                        break;
                    }
                }

                //Boucle parente pour vérifier si on a atteint la quantité de blocs maximale
                if (blockCount >= MAX_BLOCK_COUNT) {
                    break;
                }
            }
        }

        //Pour pas que les timers se réinitialisent tout seul
        abilityStack.func_77978_p().func_74768_a("waveTimer", waveTimer);
        // The state is stored on the stack so the countdown carries over between calls.
        abilityStack.func_77978_p().func_74768_a("blockBreakTimer", blockBreakTimer);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onEnd(utilisateur, abilityStack);

        //Réinitialise la durée du timer en sortant de l'ability (utile pour le onPassive)
        abilityStack.func_77978_p().func_82580_o("waveTimer");
        // Removing the keys makes the next activation start with an immediate wave and a fresh
        // 20-call block delay.
        abilityStack.func_77978_p().func_82580_o("blockBreakTimer");
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
        return AllHakiCategories.CONTROL;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {

        IUserPowers userPowers = UserPowersProvider.getUserPowers(user);

        // Costs 10% of the user's max willpower, truncated; for example, 1234 gives 123.
        return (int) (userPowers.getMaxWillpower() * 0.1f);
    }
}
