/*
 * The block the coil tests call plus and put on both sides of a coil.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MagneticblockplusBlock extends Block {
	public MagneticblockplusBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
