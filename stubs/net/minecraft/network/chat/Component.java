// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.network.chat;

public interface Component {
	/** The text a player reads. */
	String getString();

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text);
	}
}
