/*
 * Stairs whose base state is the default state of CONTAMINATED_PLANKS, fetched through a supplier
 * so the planks object is read only after registration.
 */
package net.mcreator.maysnewweapons.block;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ContaminatedStairsBlock extends StairBlock {
	public ContaminatedStairsBlock() {
		super(() -> MaysNewWeaponsModBlocks.CONTAMINATED_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_284310_());
	}
}
