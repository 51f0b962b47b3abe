// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private ChatFormatting formatting;

	MutableComponent(String text) {
		this.text = text;
	}

	public MutableComponent m_130940_(ChatFormatting formatting) {
		this.formatting = formatting;
		return this;
	}

	@Override
	public String getString() {
		return text;
	}

	/** The colour the text is shown in (host part's name). */
	public ChatFormatting getFormatting() {
		return formatting;
	}
}
