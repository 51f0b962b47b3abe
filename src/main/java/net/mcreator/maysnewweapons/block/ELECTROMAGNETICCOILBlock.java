/*
 * The coil block the coil tests place at COIL; it adds no behaviour to Block.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ELECTROMAGNETICCOILBlock extends Block {
	public ELECTROMAGNETICCOILBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
