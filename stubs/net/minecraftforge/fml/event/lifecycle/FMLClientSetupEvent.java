// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
