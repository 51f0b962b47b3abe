/*
 * A RotatedPillarBlock built only from Properties.m_284310_(), with no overrides.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ContaminatedwoodBlock extends RotatedPillarBlock {
	public ContaminatedwoodBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
