/*
 * A Block that takes Properties.m_284310_(); ContaminatedStairsBlock takes its base state from
 * this block.
 */
package net.mcreator.maysnewweapons.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ContaminatedPlanksBlock extends Block {
	public ContaminatedPlanksBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
