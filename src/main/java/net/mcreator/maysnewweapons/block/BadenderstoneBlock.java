/*
 * A Block subclass that only passes BlockBehaviour.Properties.m_284310_() to Block.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BadenderstoneBlock extends Block {
	public BadenderstoneBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
