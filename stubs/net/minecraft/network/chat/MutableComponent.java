// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;

	MutableComponent(String text) {
		this.text = text;
	}

	/** Colour is the renderer's business; the stand-in keeps the text alone. */
	public MutableComponent m_130940_(ChatFormatting formatting) {
		return this;
	}

	@Override
	public String getString() {
		return text;
	}
}
