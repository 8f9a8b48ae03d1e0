/*
 * Holds the mod's world-wide state: running entity animations, listed explosions, timed abilities
 * and the entities currently hit by electric shock, each with a countdown kept in a small NBT
 * compound. updateElectrifiedEntities walks the shock map, damaging and slowing each still-shocked
 * living entity when its countdown runs out and dropping every other entry. addAnimation also
 * tells every client about the animation. writeOtherData and readOtherData turn all four
 * collections into one compound and back, using a size entry plus numbered keys for each
 * collection.
 */
package fr.dorvitia.devilfruits.capabilities.worlddata;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.entities.projectiles.AnimatedDamagingProjectile;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AnimationsServerPacket;
import fr.dorvitia.devilfruits.packets.server.EntityAnimationDataServerPacket;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedAbility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

public class DefaultWorldData implements IWorldData {
    /** All current animations on the server */
    private List<BaseEntityAnimation> animations = NonNullList.func_191196_a();
    /** All current started explosions on the server */
    private List<ListedExplosion> explosions = NonNullList.func_191196_a();
    /** All current timed abilities on the server */
    private List<TimedAbility> timedAbilities = NonNullList.func_191196_a();

    /** All current electrified entities <entity ID, (timer, etc)> */
    private Map<Integer, CompoundNBT> electrifiedEntitiesId = new HashMap<>();

    // Keep track of all entities electrified in the world
    public Map<Integer, CompoundNBT> getElectrifiedEntities() { return this.electrifiedEntitiesId; }
    /**
     * The entity's numeric id is the key, so adding an entity already present replaces its entry
     * and restarts its countdown at a random 10 to 20.
     */
    public void addElectrifiedEntity(Entity entity) {
        CompoundNBT data = new CompoundNBT();
        data.func_74768_a("timerTillNextEffect", MathsHelper.Random_int(10,20));
        this.electrifiedEntitiesId.put(Integer.valueOf(entity.func_145782_y()), data);
    }
    public void removeElectrifiedEntity(Entity entity) {
        // Removing an entity that is not in the map does nothing.
        if (this.electrifiedEntitiesId.containsKey(entity.func_145782_y()))
            this.electrifiedEntitiesId.remove(entity.func_145782_y());
    }
    /**
     * Each call takes one off every entry's countdown. The loop removes entries through the
     * iterator itself, which lets it drop them while walking the map without a
     * concurrent-modification error.
     */
    public void updateElectrifiedEntities(World world) {
        Iterator<Map.Entry<Integer, CompoundNBT>> iterator = this.electrifiedEntitiesId.entrySet().iterator();

        if (iterator != null) {
            while (iterator.hasNext()) {
                Map.Entry<Integer, CompoundNBT> entry = iterator.next();
                Entity entity = world.func_73045_a(entry.getKey().intValue());
                // An entry stays only while its id still resolves to a living entity that has the
                // electric shock effect. Entities that died, left the world or lost the effect are
                // removed here.
                if (entity instanceof LivingEntity && ((LivingEntity)entity).func_70644_a(EffectsInit.electric_shock_effect.get())) {
                    CompoundNBT data = entry.getValue();
                    int timerTillNextEffect = data.func_74762_e("timerTillNextEffect") - 1;
                    // The damage fires when the countdown drops below zero, not at zero: a stored
                    // 0 becomes -1 and fires, while a stored 1 becomes 0 and waits for one more
                    // call. After firing, the countdown is reset to 10 to 20, so hits come roughly
                    // that many calls apart, each dealing 1.5 to 4.5 lightning damage.
                    if (timerTillNextEffect < 0) {
                        timerTillNextEffect = MathsHelper.Random_int(10,20);
                        entity.func_70097_a(AbilityHelper.LIGHTNING, MathsHelper.Random_float(1.5F, 4.5F));

                        AbilityHelper.addPlayerEffect((LivingEntity)entity, EffectsInit.slowness_effect.get(), 5, 10);
                    }
                    // The new value is stored back in the same compound the map holds, so the
                    // countdown carries over to the next call.
                    data.func_74768_a("timerTillNextEffect", timerTillNextEffect);
                }
                else
                    iterator.remove();
            }
        }
    }

    public List<BaseEntityAnimation> getAnimations() { return this.animations; }
    public List<ListedExplosion> getExplosions() { return this.explosions; }
    public List<TimedAbility> getTimedAbility() { return this.timedAbilities; }

    /**
     * The animation's id is its index in the list at the moment it is added. For example, with
     * three animations already listed, the new one gets id 3.
     */
    public void addAnimation(BaseEntityAnimation animation, World world)  {
        this.animations.add(animation);
        animation.setAnimationId(this.animations.size()-1);

        // When the animated entity is an AnimatedDamagingProjectile, it is given the same
        // animation id and flagged as animating. Its animation data is then sent to every client.
        if (world.func_73045_a(animation.getEntityId()) instanceof AnimatedDamagingProjectile) {
            ((AnimatedDamagingProjectile)world.func_73045_a(animation.getEntityId())).setAnimationId(animation.getAnimationId());
            ((AnimatedDamagingProjectile)world.func_73045_a(animation.getEntityId())).setIsInAnimation(true);

            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new EntityAnimationDataServerPacket(world.func_73045_a(animation.getEntityId())));
        }

        // The packet is built from this whole object, and it goes to all clients after every add,
        // not only to those near the entity.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AnimationsServerPacket(this, world));
    }
    public void addExplosion(ListedExplosion explosion) { this.explosions.add(explosion); }
    public void addTimedAbility(TimedAbility timeAbility) { this.timedAbilities.add(timeAbility); }

    /**
     * Each list is cleared and then refilled from its "<name>_size" count and the keys "<name>0",
     * "<name>1" and so on. The names match those used by writeOtherData.
     */
    public void readOtherData(INBT nbt) {
        CompoundNBT readNbt = (CompoundNBT)nbt;

        this.animations.clear();
        int animationSize = readNbt.func_74762_e("animation_size");
        for (int i = 0; i < animationSize; i++) {
            BaseEntityAnimation animation = BaseEntityAnimation.read(readNbt.func_74775_l("animation" + i));

            // An entry that reads back as null is logged at debug level and skipped, so the list
            // can end up shorter than the stored count.
            if (animation != null) this.animations.add(animation);
            else DevilFruits.LOGGER.debug("DefaultAnimation Capability : read : animation null");
        }
        this.explosions.clear();
        int explosionSize = readNbt.func_74762_e("explosion_size");
        for (int i = 0; i < explosionSize; i++) {
            ListedExplosion explosion = ListedExplosion.read(readNbt.func_74775_l("explosion" + i));

            if (explosion != null) this.explosions.add(explosion);
            else DevilFruits.LOGGER.debug("ListedExplosion Capability : read : explosion null");
        }
        this.timedAbilities.clear();
        int timedAbilitiesSize = readNbt.func_74762_e("abilities_size");
        for (int i = 0; i < timedAbilitiesSize; i++) {
            TimedAbility ability = TimedAbility.read(readNbt.func_74775_l("ability" + i));

            if (ability != null) this.timedAbilities.add(ability);
            else DevilFruits.LOGGER.debug("TimedAbilities Capability : read : ability null");
        }
        // Each index key "electrified_entity_id<i>" gives an entity id, and that id selects the
        // compound stored under "electrified_entity_data<id>". A missing size key reads as zero,
        // so nothing is loaded.
        int electrifiedEntitiessize = readNbt.func_74762_e("electrified_entities_size");
        Integer id;
        CompoundNBT data;
        for (int i = 0; i < electrifiedEntitiessize; i++) {
            id = readNbt.func_74762_e("electrified_entity_id" + i);
            data = readNbt.func_74775_l("electrified_entity_data" + id.toString());
            this.electrifiedEntitiesId.put(id, data);
        }
    }
    /**
     * The output uses the same keys that readOtherData expects.
     */
    public INBT writeOtherData() {
        CompoundNBT nbt = new CompoundNBT();

        nbt.func_74768_a("animation_size", this.animations.size());
        for (int i = 0; i < this.animations.size(); i++) {
            nbt.func_218657_a("animation" + i, BaseEntityAnimation.write(this.animations.get(i)));
        }
        nbt.func_74768_a("explosion_size", this.explosions.size());
        for (int i = 0; i < this.explosions.size(); i++) {
            nbt.func_218657_a("explosion" + i, ListedExplosion.write(this.explosions.get(i)));
        }
        nbt.func_74768_a("abilities_size", this.timedAbilities.size());
        for (int i = 0; i < this.timedAbilities.size(); i++) {
            nbt.func_218657_a("ability" + i, TimedAbility.write(this.timedAbilities.get(i)));
        }
        // A map has no positions, so a running counter numbers the id keys. The count is written
        // after the loop. For example, ids 42 and 7 give the id keys 0 and 1, the data keys
        // "electrified_entity_data42" and "electrified_entity_data7", and a size of 2.
        int i = 0;
        for (Map.Entry<Integer, CompoundNBT> entry : this.electrifiedEntitiesId.entrySet()) {
            nbt.func_218657_a("electrified_entity_data" + entry.getKey().toString(), entry.getValue());
            nbt.func_74768_a("electrified_entity_id" + i, entry.getKey());
            i++;
        }
        nbt.func_74768_a("electrified_entities_size", i);
        return nbt;
    }

    /**
     * Only an exact class match counts, so subclasses of the requested class are not found. The
     * UUIDs are compared with Objects.equals, so a null UUID does not throw.
     */
    public boolean hasAbility(LivingEntity user, Class<?> timedAbilityClass){
        for (TimedAbility timedAbility : this.timedAbilities){
            if (timedAbilityClass == timedAbility.getClass()) {
                if (Objects.equals(timedAbility.getUUID(), user.func_110124_au())) {
                    return true;
                }
            }
        }
        return false;
    }
}
