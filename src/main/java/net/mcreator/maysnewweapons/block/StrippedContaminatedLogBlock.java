/*
 * A RotatedPillarBlock built only from Properties.m_284310_(), with no behaviour of its own.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StrippedContaminatedLogBlock extends RotatedPillarBlock {
	public StrippedContaminatedLogBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
