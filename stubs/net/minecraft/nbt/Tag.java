// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.nbt;

public interface Tag {
	/** The tag's type number: 9 for a list, 10 for a compound (host part's name). */
	byte getId();
}
