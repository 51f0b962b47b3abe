// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	/** Takes the static @SubscribeEvent methods of a class. */
	void register(Object target);

	<T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

	/** Calls each listener whose parameter type accepts the event. */
	boolean post(Event event);
}
