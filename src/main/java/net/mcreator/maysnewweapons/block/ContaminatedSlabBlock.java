/*
 * A SlabBlock built only from Properties.m_284310_(), with no overrides.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ContaminatedSlabBlock extends SlabBlock {
	public ContaminatedSlabBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
