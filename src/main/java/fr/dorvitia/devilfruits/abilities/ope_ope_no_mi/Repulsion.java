package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.PacketDistributor;

public class Repulsion extends AbstractAbility implements IDevilFruitAbility, IConditionAbility {
    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item) {
        //On peut le lancer s'il y a une opération autour
        return AbilityHelper.isInActiveRoom(utilisateur,utilisateur);
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.OPE_OPE_NO_MI;
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_item) {
        super.onResolve(utilisateur,ability_item);
        //On repousse une entité
        double max_dist = 70D;
        // The ray starts at the eye position offset by one block along the look vector.
        Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(),utilisateur.func_226280_cw_(),utilisateur.func_226281_cx_());
        // The end point is measured from the feet position rather than the eyes, 70 blocks along
        // the look vector.
        Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist,max_dist,max_dist));
        //On lance un rayon sur 70 blocs dans la direction du regard pour toucher les entités
        BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(new RayTraceContext(vec_min,vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY,utilisateur));


        //On créé la box de collision entre le joueur et le fond du raytrace
        AxisAlignedBB collide = new AxisAlignedBB(vec_min,raytracecontext.func_216347_e());
        //Le joueur ne peut pas se toucher lui-même
        List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur,collide);
        // Only the first entity in list order that is inside the Room is pushed.
        for (int i = 0;i < list.size();i++) {
            //Si l'entité n'est pas moi-même
            if (list.get(i) instanceof Entity && list.get(i) != utilisateur) {
                //On choppe la victime
                Entity target = (Entity) list.get(i);
                //Le target peut être repoussé s'il est dans l'opération
                if(AbilityHelper.isInActiveRoom(target,utilisateur)){
                    //On créé le vecteur de repulsion (dans la même direction que le joueur regarde)
                    Vector3d target_to_user = utilisateur.func_70040_Z().func_216372_d(0.7D,0.7D,0.7D);
                    //On éjecte le malheureux
                    target.func_213317_d(target_to_user);
                    //On envoie le packet pour motion côté client si c'est un joueur
                    if(target instanceof ServerPlayerEntity)
                        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) target),new MotionServerPacket(target_to_user));
                    // Returning here stops after one push, even if other entities in the box are
                    // also inside the Room.
                    return;
                }
            }
        }
    }

    /**
     * Five energy per use, with no cooldown override in this class.
     */
    @Override public int getEnergyCost(PlayerEntity user, ItemStack abilityStack){return 5;}

}
