// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// A block with the values of its properties; equal blocks and values make equal states.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.values = Map.copyOf(values);
	}

	public boolean m_60713_(Block block) {
		return this.block == block;
	}

	public Block m_60734_() {
		return block;
	}

	public boolean m_60795_() {
		return ((BlockBehaviour) block).isAir;
	}

	public boolean m_280555_() {
		return ((BlockBehaviour) block).hasCollision;
	}

	public boolean m_247087_() {
		return ((BlockBehaviour) block).replaceable;
	}

	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		return getValue(property);
	}

	/** The value of a property, or null where the state has none (host part's name). */
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		return (T) values.get(property);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockState state && state.block == block && state.values.equals(values);
	}

	@Override
	public int hashCode() {
		return block.hashCode() * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		return block + (values.isEmpty() ? "" : values.toString());
	}
}
