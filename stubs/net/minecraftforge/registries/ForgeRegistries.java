// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// The stand-in names each registry by the registry itself, Keys.FLUID_TYPES included.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
	public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
	public static final IForgeRegistry<Fluid> FLUIDS = new ForgeRegistry<>();
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();

	public static class Keys {
		public static final IForgeRegistry<FluidType> FLUID_TYPES = new ForgeRegistry<>();
	}

	/** The order the loader fills them in: blocks before items, which read their blocks. */
	public static final List<IForgeRegistry<?>> IN_ORDER = List.of(SOUND_EVENTS, Keys.FLUID_TYPES, BLOCKS, FLUIDS, ITEMS);
}
