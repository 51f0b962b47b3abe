/*
 * A LeavesBlock built only from Properties.m_284310_(), with no behaviour of its own.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ContaminatedleavesBlock extends LeavesBlock {
	public ContaminatedleavesBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
