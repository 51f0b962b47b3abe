// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
	private final DimensionDataStorage dataStorage;
	private final StructureTemplateManager structureManager = new StructureTemplateManager();
	private final List<SentParticles> particles = new ArrayList<>();

	ServerLevel(Map<BlockPos, BlockState> blocks, DimensionDataStorage dataStorage, long gameTime) {
		super(blocks, gameTime);
		this.dataStorage = dataStorage;
	}

	/** A new, empty level. */
	public ServerLevel() {
		this(new HashMap<>(), new DimensionDataStorage(new HashMap<>()), 0);
	}

	@Override
	public boolean m_5776_() {
		return false;
	}

	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity entity : entities)
			if (entity instanceof ServerPlayer player)
				players.add(player);
		return players;
	}

	public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new SentParticles(options, x, y, z, count));
		return m_6907_().size();
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	public StructureTemplateManager m_215082_() {
		return structureManager;
	}

	/**
	 * Host part's names. One server tick of this level: the game time moves on by one, then the
	 * level's tick and each player's tick are posted, START before END.
	 */
	public void tick() {
		gameTime++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
		for (ServerPlayer player : m_6907_()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
	}

	/** Writes the level's changed saved data, as saving the world does. */
	public void save() {
		dataStorage.save();
	}

	/**
	 * The same world opened again, as after a restart: its blocks, game time and what save() last
	 * wrote, with no entities and nothing of this level's live data.
	 */
	public ServerLevel reopen() {
		return new ServerLevel(new HashMap<>(blocks), dataStorage.reopen(), gameTime);
	}

	public List<SentParticles> particles() {
		return particles;
	}

	public record SentParticles(ParticleOptions options, double x, double y, double z, int count) {
	}
}
