// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// The vanilla blocks the mod reads, with ids from their meanings. STONE, REDSTONE_BLOCK and AIR
// are named for the host part alone.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every block here is a plain Block whose states carry no properties, and redstone wire carries
 * only its power. In Minecraft, blocks such as the door, anvil and hopper are their own subclasses
 * with their own state properties, and the wire also holds a connection for each side.
 */
public class Blocks {
	public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.m_284310_().air()));
	public static final Block STONE = solid("stone");
	public static final Block REDSTONE_BLOCK = solid("redstone_block");
	public static final Block f_50088_ = register("redstone_wire", new RedStoneWireBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));
	public static final Block f_50493_ = solid("dirt");
	public static final Block f_50440_ = solid("grass_block");
	public static final Block f_152544_ = solid("moss_block");
	public static final Block f_50599_ = solid("podzol");
	public static final Block f_50195_ = solid("mycelium");
	public static final Block f_152549_ = solid("rooted_dirt");
	public static final Block f_50546_ = solid("coarse_dirt");
	public static final Block f_50093_ = solid("farmland");
	public static final Block f_152481_ = solid("dirt_path");
	public static final Block f_50034_ = plant("grass");
	public static final Block f_50359_ = plant("tall_grass");
	public static final Block f_50035_ = plant("fern");
	public static final Block f_50036_ = plant("dead_bush");
	public static final Block f_50125_ = plant("snow");
	public static final Block f_50191_ = plant("vine");
	public static final Block f_50259_ = solid("end_stone");
	public static final Block f_50490_ = solid("chorus_plant");
	public static final Block f_50491_ = solid("chorus_flower");
	public static final Block f_50489_ = solid("end_rod");
	public static final Block f_50075_ = solid("iron_block");
	public static final Block f_152598_ = solid("raw_iron_block");
	public static final Block f_49996_ = solid("iron_ore");
	public static final Block f_152468_ = solid("deepslate_iron_ore");
	public static final Block f_50183_ = solid("iron_bars");
	public static final Block f_50184_ = solid("chain");
	public static final Block f_50322_ = solid("anvil");
	public static final Block f_50166_ = solid("iron_door");
	public static final Block f_50376_ = solid("iron_trapdoor");
	public static final Block f_50332_ = solid("hopper");
	public static final Block f_50256_ = solid("cauldron");

	private static Block solid(String path) {
		return register(path, new Block(BlockBehaviour.Properties.m_284310_()));
	}

	private static Block plant(String path) {
		return register(path, new Block(BlockBehaviour.Properties.m_284310_().m_60910_().replaceable()));
	}

	private static Block register(String path, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", path), block);
		return block;
	}
}
