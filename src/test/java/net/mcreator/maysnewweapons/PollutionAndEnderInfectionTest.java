/*
 * Steps a level to exact game times and checks when contaminated grass turns neighbouring dirt to
 * grass and when bad enderstone turns end stone into more of itself. Throughout, the tests read
 * the persisted PollutionData and EnderInfectionData for tasks and sources. The cases cover
 * placement by a player, forced tasks, sweeps near players, unloaded chunks, duplicates, save and
 * reopen, and clearing. Chunks follow x / 16: x 20 lies in chunk 1, x 40 in chunk 2 and x 80 in
 * chunk 5.
 */
package net.mcreator.maysnewweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.mcreator.maysnewweapons.system.EnderInfectionSystem;
import net.mcreator.maysnewweapons.system.EnderInfectionSystem.EnderInfectionData;
import net.mcreator.maysnewweapons.system.SimplePollutionSystem;
import net.mcreator.maysnewweapons.system.SimplePollutionSystem.PollutionData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class PollutionAndEnderInfectionTest {
	private static final Block DIRT = Blocks.f_50493_, END_STONE = Blocks.f_50259_;

	@Test
	void placedContaminatedGrassPollutesTheDirtBesideItAndSpreadsOn() {
		ServerLevel level = Host.level();
		ServerPlayer player = Host.player(level, 0, 65, 3);
		BlockPos source = at(0, 64, 0), dirt = at(1, 64, 0), next = at(2, 64, 0), placed = at(1, 64, 1), stone = at(-1, 64, 0);
		set(level, dirt, DIRT);
		set(level, next, Blocks.f_50440_);
		set(level, stone, Blocks.STONE);
		// Placed at game time 5, so the dirt beside it turns at 5 + 2400 = 2405, and the grass
		// made then turns its own neighbours at 4805.
		tickTo(level, 5);
		player.placeBlock(source, grass().m_49966_());
		tickTo(level, 2404);
		assertTrue(is(level, dirt, DIRT));
		tickTo(level, 2405);
		assertTrue(is(level, dirt, grass()));
		// Dirt placed beside the new grass after it converted still turns at 4805, together with
		// next.
		player.placeBlock(placed, DIRT.m_49966_());
		tickTo(level, 4804);
		assertTrue(is(level, next, Blocks.f_50440_) && is(level, placed, DIRT));
		tickTo(level, 4805);
		assertTrue(is(level, next, grass()) && is(level, placed, grass()));
		assertTrue(is(level, stone, Blocks.STONE));
	}

	@Test
	void pollutionTasksOnUnloadedOrNonDirtPositionsAreDroppedAndDuplicatesKeepTheFirstTimer() {
		ServerLevel level = Host.level();
		level.f_46441_.setSeed(1); // the conversion's structure roll (the first draw) loses
		BlockPos dirt = at(0, 64, 0), stone = at(3, 64, 0), unloaded = at(40, 64, 0), unloadedFirst = at(80, 64, 0);
		set(level, dirt, DIRT);
		set(level, stone, Blocks.STONE);
		set(level, unloaded, DIRT);
		set(level, unloadedFirst, DIRT);
		// Chunk 5 holds unloadedFirst at x 80, so its task is dropped as it is added, leaving
		// three.
		level.unloadChunk(5, 0);
		for (BlockPos pos : new BlockPos[] {dirt, stone, unloaded, unloadedFirst})
			SimplePollutionSystem.forcePolluteAt(level, pos);
		// Unloading chunk 2 after the add puts unloaded out of reach; both it and the stone task
		// are gone by tick 5.
		level.unloadChunk(2, 0);
		assertEquals(3, pollution(level).getActiveTasks().size());
		tickTo(level, 5);
		assertEquals(1, pollution(level).getActiveTasks().size());
		tickTo(level, 1000);
		// A second force at 1000 on an already queued spot keeps the first timer, so the dirt
		// still turns at 2400, not 3400.
		SimplePollutionSystem.forcePolluteAt(level, dirt);
		tickTo(level, 2399);
		assertTrue(is(level, dirt, DIRT));
		tickTo(level, 2400);
		assertTrue(is(level, dirt, grass()));
		assertEquals(Set.of(dirt), pollution(level).getPollutionSources());

		assertTrue(level.particles().isEmpty());
		// No particles appear while no player exists; once one is present, the ticks up to 2440
		// add six, all in the converted block's column above y 65.
		Host.player(level, 0, 64, 100);
		tickTo(level, 2440);
		assertEquals(6, level.particles().size());
		assertTrue(level.particles().stream().allMatch(p -> Math.abs(p.x() - 0.5) < 0.5 && Math.abs(p.z() - 0.5) < 0.5 && p.y() > 65));
	}

	@Test
	void theSweepFindsUnreportedPollutionNearAPlayerAndDropsSourcesWhoseBlockIsGone() {
		ServerLevel level = Host.level();
		// The player at x 8 is 12 from unloaded at x 20 and 32 from far at x 40; the sweep at 150
		// picks up only the first three.
		ServerPlayer player = Host.player(level, 8, 65, 0);
		BlockPos broken = at(0, 64, 0), gone = at(4, 64, 0), unloaded = at(20, 64, 0), far = at(40, 64, 0);
		for (BlockPos pos : new BlockPos[] {broken, gone, unloaded, far})
			set(level, pos, grass());
		set(level, at(0, 64, 1), DIRT);
		tickTo(level, 149);
		assertTrue(pollution(level).getPollutionSources().isEmpty());
		tickTo(level, 150);
		assertEquals(Set.of(broken, gone, unloaded), pollution(level).getPollutionSources());
		// Only broken has a dirt neighbour, so only it gets a task.
		assertEquals(1, pollution(level).getActiveTasks().size());

		// Breaking a source removes it at once, without waiting for a sweep.
		player.breakBlock(broken);
		assertEquals(Set.of(gone, unloaded), pollution(level).getPollutionSources());
		set(level, gone, Blocks.AIR);
		set(level, unloaded, Blocks.AIR);
		// Chunk 1 holds unloaded at x 20; while that chunk is unloaded its missing block is not
		// checked, so the sweep at 300 drops gone but keeps unloaded.
		level.unloadChunk(1, 0);
		tickTo(level, 299);
		assertTrue(pollution(level).getPollutionSources().contains(gone));
		tickTo(level, 300);
		assertEquals(Set.of(unloaded), pollution(level).getPollutionSources());
	}

	@Test
	void aConversionThatWinsTheRollIsNoStructureSpotWithoutATemplateToPlaceAndClearingEmptiesTheData() {
		// Finds the first seed whose first Random draw is below 0.003, so the conversion's roll
		// wins once the level's random is reseeded with it.
		long seed = 0;
		while (new Random(seed).nextDouble() >= 0.003)
			seed++;
		BlockPos spot = at(0, 64, 0);
		// With room false, stone fills spot.m_7494_(); in both cases the winning roll must leave
		// no structure blocks and no f_123748_ particles.
		for (boolean room : new boolean[] {false, true}) {
			ServerLevel level = Host.level();
			Host.player(level, 0, 64, 30);
			set(level, spot, DIRT);
			set(level, at(1, 64, 0), DIRT);
			if (!room)
				set(level, spot.m_7494_(), Blocks.STONE);
			SimplePollutionSystem.forcePolluteAt(level, spot);
			tickTo(level, 2399);
			// Reseeding just before the converting tick makes that tick's roll the first draw.
			level.f_46441_.setSeed(seed);
			tickTo(level, 2400);
			assertTrue(is(level, spot, grass()));
			assertEquals(Set.of(), pollution(level).getStructureBlocks());
			assertEquals(0, green(level));
			if (!room)
				continue;

			// Only the open case goes on to check that the source and the task for the dirt at x 1
			// survive a save and reopen.
			level.save();
			ServerLevel reopened = level.reopen();
			Host.player(reopened, 0, 64, 30);
			PollutionData data = pollution(reopened);
			assertEquals(Set.of(spot), data.getPollutionSources());
			assertEquals(1, data.getActiveTasks().size());
			SimplePollutionSystem.clearLevelData(reopened);
			// data was fetched before the clear, so this passes only if clearLevelData empties
			// that same instance.
			assertTrue(data.getActiveTasks().isEmpty() && data.getPollutionSources().isEmpty() && data.getStructureBlocks().isEmpty());
			tickTo(reopened, 2440);
			assertTrue(reopened.particles().isEmpty());
		}
	}

	@Test
	void badEnderstoneNearAPlayerSpreadsThroughEndStoneAndBreaksChorus() {
		ServerLevel level = Host.level();
		Host.player(level, 0, 66, 3);
		BlockPos bad = at(0, 64, 0), first = at(1, 64, 0), second = at(2, 64, 0), plant = at(0, 65, 0), flower = at(0, 64, 1);
		set(level, bad, bad());
		set(level, first, END_STONE);
		set(level, second, END_STONE);
		set(level, plant, Blocks.f_50490_);
		set(level, flower, Blocks.f_50491_);
		// plant and flower, both touching bad, stay until game time 1000 and then turn to air.
		tickTo(level, 999);
		assertTrue(is(level, plant, Blocks.f_50490_) && is(level, flower, Blocks.f_50491_));
		tickTo(level, 1000);
		assertTrue(is(level, plant, Blocks.AIR) && is(level, flower, Blocks.AIR));
		// The first end stone turns at 1750, and the one after it 1600 ticks later, at 3350.
		tickTo(level, 1749);
		assertTrue(is(level, first, END_STONE));
		tickTo(level, 1750);
		assertTrue(is(level, first, bad()));
		tickTo(level, 3349);
		assertTrue(is(level, second, END_STONE));
		tickTo(level, 3350);
		assertTrue(is(level, second, bad()));
	}

	@Test
	void enderTasksAndSourcesFollowTheSameRulesAndClearEnderDataEmptiesThem() {
		ServerLevel level = Host.level();
		assertTrue(EnderInfectionSystem.isBadEnderstone(bad().m_49966_()));
		assertFalse(EnderInfectionSystem.isBadEnderstone(END_STONE.m_49966_()));
		ServerPlayer player = Host.player(level, 0, 64, 100);
		BlockPos broken = at(0, 64, 0), gone = at(4, 64, 0), kept = at(20, 64, 0), stone = at(3, 64, 0), unloaded = at(40, 64, 0),
				unloadedFirst = at(80, 64, 0);
		for (BlockPos pos : new BlockPos[] {broken, gone, kept, unloaded, unloadedFirst})
			set(level, pos, END_STONE);
		set(level, stone, Blocks.STONE);
		// unloadedFirst at x 80 sits in the already unloaded chunk 5, so only five of the six
		// forced tasks are kept.
		level.unloadChunk(5, 0);
		for (BlockPos pos : new BlockPos[] {broken, gone, kept, stone, unloaded, unloadedFirst})
			EnderInfectionSystem.forceInfectEndstoneAt(level, pos);
		level.unloadChunk(2, 0);
		assertEquals(5, ender(level).getActiveTasks().size());
		// By tick 5 the stone task (not end stone) and unloaded (chunk 2 now unloaded) are
		// dropped, leaving broken, gone and kept.
		tickTo(level, 5);
		assertEquals(3, ender(level).getActiveTasks().size());
		tickTo(level, 800);
		// The repeat at 800 keeps the first timer, so broken turns at 1600.
		EnderInfectionSystem.forceInfectEndstoneAt(level, broken);
		tickTo(level, 1599);
		assertTrue(is(level, broken, END_STONE));
		tickTo(level, 1600);
		assertEquals(Set.of(broken, gone, kept), ender(level).getBadEnderstoneSources());

		player.breakBlock(broken);
		assertEquals(Set.of(gone, kept), ender(level).getBadEnderstoneSources());
		set(level, gone, Blocks.AIR);
		set(level, kept, Blocks.AIR);
		// Chunk 1 holds kept at x 20, so the check at 1650 drops only gone, whose block is air in
		// a loaded chunk.
		level.unloadChunk(1, 0);
		tickTo(level, 1649);
		assertTrue(ender(level).getBadEnderstoneSources().contains(gone));
		tickTo(level, 1650);
		assertEquals(Set.of(kept), ender(level).getBadEnderstoneSources());

		// Forcing the now broken spot still adds one task, which clearEnderData must remove.
		EnderInfectionSystem.forceInfectEndstoneAt(level, broken);
		assertEquals(1, ender(level).getActiveTasks().size());
		EnderInfectionSystem.clearEnderData(level);
		assertTrue(ender(level).getActiveTasks().isEmpty() && ender(level).getBadEnderstoneSources().isEmpty());
	}

	@Test
	void halfDoneConversionsFinishAfterAReloadAtTheirRemainingTime() {
		ServerLevel level = Host.level();
		ServerPlayer player = Host.player(level, 0, 66, 3);
		BlockPos grass = at(0, 64, 0), dirt = at(1, 64, 0), bad = at(0, 64, 5), end = at(1, 64, 5);
		set(level, dirt, DIRT);
		set(level, bad, bad());
		set(level, end, END_STONE);
		player.placeBlock(grass, grass().m_49966_());
		tickTo(level, 1000);
		level.save();

		ServerLevel reopened = level.reopen();
		assertEquals(Set.of(grass), pollution(reopened).getPollutionSources());
		assertEquals(Set.of(bad), ender(reopened).getBadEnderstoneSources());
		// The reopened level carries on the game time, so both conversions land at 1750 and 2400,
		// just as without the reload.
		tickTo(reopened, 1749);
		assertTrue(is(reopened, end, END_STONE));
		tickTo(reopened, 1750);
		assertTrue(is(reopened, end, bad()));
		tickTo(reopened, 2399);
		assertTrue(is(reopened, dirt, DIRT));
		tickTo(reopened, 2400);
		assertTrue(is(reopened, dirt, grass()));
	}

	private static BlockPos at(int x, int y, int z) {
		return new BlockPos(x, y, z);
	}

	private static Block bad() {
		return MaysNewWeaponsModBlocks.BADENDERSTONE.get();
	}

	private static Block grass() {
		return MaysNewWeaponsModBlocks.CONTAMINATEDGRASSBLOCK.get();
	}

	private static void set(ServerLevel level, BlockPos pos, Block block) {
		level.m_7731_(pos, block.m_49966_(), 3);
	}

	private static boolean is(ServerLevel level, BlockPos pos, Block block) {
		return level.m_8055_(pos).m_60713_(block);
	}

	private static long green(ServerLevel level) {
		return level.particles().stream().filter(p -> p.options() == ParticleTypes.f_123748_).count();
	}

	private static void tickTo(ServerLevel level, long gameTime) {
		// Ticks the gap from the current game time m_46467_ to gameTime; a target already passed
		// gives a negative count, and Host.tick then runs no ticks.
		Host.tick(level, (int) (gameTime - level.m_46467_()));
	}

	private static PollutionData pollution(ServerLevel level) {
		// Looks the data up by key in m_8895_(), passing load and the constructor as its two
		// factories; ender does the same under its own key.
		return level.m_8895_().m_164861_(PollutionData::load, PollutionData::new, "mays_pollution_data");
	}

	private static EnderInfectionData ender(ServerLevel level) {
		return level.m_8895_().m_164861_(EnderInfectionData::load, EnderInfectionData::new, "mays_ender_infection_data");
	}
}
