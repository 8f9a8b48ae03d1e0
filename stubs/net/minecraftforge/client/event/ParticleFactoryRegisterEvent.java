// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus when particle factories can be registered (through Minecraft's ParticleManager). */
public class ParticleFactoryRegisterEvent extends Event {
}
