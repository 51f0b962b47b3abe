/*
 * A FenceBlock built only from Properties.m_284310_(), with nothing added.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ContaminatedFenceBlock extends FenceBlock {
	public ContaminatedFenceBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
