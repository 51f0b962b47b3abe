// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * The host posts it when an entity leaves a level, as on logging out or changing dimension, with
 * that level. The stand-in's host part removes no entity, so it is never posted here.
 */
public class EntityLeaveLevelEvent extends Event {
	private final Entity entity;
	private final Level level;

	public EntityLeaveLevelEvent(Entity entity, Level level) {
		this.entity = entity;
		this.level = level;
	}

	public Entity getEntity() {
		return entity;
	}

	public Level getLevel() {
		return level;
	}
}
