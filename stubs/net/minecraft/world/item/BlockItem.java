// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
	}

	/** The block this item places (host part's name). */
	public Block getBlock() {
		return block;
	}
}
