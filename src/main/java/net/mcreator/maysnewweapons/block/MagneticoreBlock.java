/*
 * A Block subclass that only passes Properties.m_284310_() to Block.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MagneticoreBlock extends Block {
	public MagneticoreBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
