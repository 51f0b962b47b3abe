// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final List<Component> messages = new ArrayList<>();

	protected Player(Level level) {
		super(level);
	}

	public void m_5661_(Component message, boolean aboveHotbar) {
		messages.add(message);
	}

	/** Every message shown to this player, oldest first (host part's name). */
	public List<Component> messages() {
		return messages;
	}
}
