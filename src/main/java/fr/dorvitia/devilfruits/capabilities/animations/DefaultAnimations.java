/*
 * Keeps an ordered list of entity animations and gives each one its position in the list as its
 * id. addAnimation appends an animation, tags any animated projectile it targets, and broadcasts
 * the change to all clients. readOtherData and writeOtherData round-trip the list through a "size"
 * count and tags named "animation0" up to "animation" plus size minus one.
 */
package fr.dorvitia.devilfruits.capabilities.animations;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.entities.projectiles.AnimatedDamagingProjectile;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AnimationsServerPacket;
import fr.dorvitia.devilfruits.packets.server.EntityAnimationDataServerPacket;

import java.util.List;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

public class DefaultAnimations implements IAnimations {
	
	private List<BaseEntityAnimation> animations = NonNullList.func_191196_a();
	
	@Override
	public List<BaseEntityAnimation> getAnimations() {
		return animations;
	}
	
	@Override
	public void addAnimation(BaseEntityAnimation animation, World world) {
		animations.add(animation);
		// The id is the list index. Adding to an empty list gives a size of 1 and an id of 0.
		animation.setAnimationId(animations.size() - 1);
		// Only an AnimatedDamagingProjectile is marked with the id and flagged as animating, and
		// its entity data is sent before the list packet.
		if (world.func_73045_a(animation.getEntityId()) instanceof AnimatedDamagingProjectile) {
			((AnimatedDamagingProjectile)world.func_73045_a(animation.getEntityId())).setAnimationId(animation.getAnimationId());
			((AnimatedDamagingProjectile)world.func_73045_a(animation.getEntityId())).setIsInAnimation(true);
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new EntityAnimationDataServerPacket(world.func_73045_a(animation.getEntityId())));
		}
		// Each add sends the whole animation list to every player.
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AnimationsServerPacket(this, world));
	}
	
	@Override
	public void readOtherData(INBT nbt) {
		CompoundNBT readNbt = (CompoundNBT)nbt;
		// Clearing first makes a read replace the list rather than append to it.
		animations.clear();
		// A missing "size" reads as 0, which leaves the list empty.
		int size = readNbt.func_74762_e("size");
		
		for(int i = 0; i<size; i++) {
			BaseEntityAnimation animation = BaseEntityAnimation.read(readNbt.func_74775_l("animation" + i));
			// Null reads are skipped, so later entries shift down and the list can end up shorter
			// than the stored size.
			if(animation != null) {
				animations.add(animation);
			}
			else {
				DevilFruits.LOGGER.debug("DefaultAnimation Capability : read : animation null");
			}
			
		}
	}

	@Override
	public INBT writeOtherData() {
		CompoundNBT nbt = new CompoundNBT();
		nbt.func_74768_a("size", animations.size());
		for(int i = 0; i < animations.size(); i++) {
			nbt.func_218657_a("animation"+ i, BaseEntityAnimation.write(animations.get(i)));
		}
		
		return nbt;
	}

}
