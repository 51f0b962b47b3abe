// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// A map of positions to block states, air elsewhere, with the entities standing in it. Every
// chunk is loaded unless the host part unloads it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
	public final RandomSource f_46441_ = new RandomSource();
	protected final Map<BlockPos, BlockState> blocks;
	protected final List<Entity> entities = new ArrayList<>();
	private final Set<Long> unloadedChunks = new HashSet<>();
	private final List<PlayedSound> sounds = new ArrayList<>();
	protected long gameTime;

	protected Level(Map<BlockPos, BlockState> blocks, long gameTime) {
		this.blocks = blocks;
		this.gameTime = gameTime;
	}

	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state == null ? Blocks.AIR.m_49966_() : state;
	}

	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (state.m_60795_())
			blocks.remove(pos);
		else
			blocks.put(pos.m_7949_(), state);
		return true;
	}

	/** No item entities exist in the stand-in, so nothing drops. */
	public boolean m_46961_(BlockPos pos, boolean dropBlock) {
		return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.AIR.m_49966_(), 3);
	}

	public boolean m_46749_(BlockPos pos) {
		return !unloadedChunks.contains(chunkKey(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
	}

	public long m_46467_() {
		return gameTime;
	}

	/** No block of the stand-in reacts to its neighbours, so there is nobody to tell. */
	public void m_46672_(BlockPos pos, Block block) {
	}

	public boolean m_276867_(BlockPos pos) {
		for (Direction direction : Direction.values()) {
			BlockState neighbour = m_8055_(pos.m_121945_(direction));
			Integer power = neighbour.getValue(RedStoneWireBlock.f_55500_);
			if (neighbour.m_60713_(Blocks.REDSTONE_BLOCK) || neighbour.m_60713_(Blocks.f_50088_) && power != null && power > 0)
				return true;
		}
		return false;
	}

	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities)
			if (type.isInstance(entity) && box.contains(entity.m_20182_()))
				found.add(type.cast(entity));
		return found;
	}

	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new PlayedSound(new Vec3(x, y, z), sound, source, volume, pitch));
	}

	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	private static long chunkKey(int chunkX, int chunkZ) {
		return ((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL);
	}

	/** Host part's names: unloading a chunk, placing an entity, and the sounds played so far. */
	public void unloadChunk(int chunkX, int chunkZ) {
		unloadedChunks.add(chunkKey(chunkX, chunkZ));
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public List<PlayedSound> sounds() {
		return sounds;
	}

	public record PlayedSound(Vec3 at, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}
}
