/*
 * The LiquidBlock for bedrock resin. Its source fluid is looked up through a lambda, so it is read
 * after registration and not while this block is built.
 */
package net.mcreator.maysnewweapons.block;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModFluids;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BedrockresinBlock extends LiquidBlock {
	public BedrockresinBlock() {
		super(() -> MaysNewWeaponsModFluids.BEDROCKRESIN.get(), BlockBehaviour.Properties.m_284310_().m_60910_());
	}
}
