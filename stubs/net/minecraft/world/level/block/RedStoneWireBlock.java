// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.Property;

public class RedStoneWireBlock extends Block {
	public static final Property<Integer> f_55500_ = new Property<>("power");

	public RedStoneWireBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(m_49966_().m_61124_(f_55500_, 0));
	}
}
