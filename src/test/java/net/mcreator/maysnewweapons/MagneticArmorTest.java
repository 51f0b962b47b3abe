/*
 * Ticks a level once or a few times and reads a magnetic armour wearer's velocity, particles,
 * sounds and sent packets to pin down how sets react to magnetic and iron blocks. Each test builds
 * a fresh level with Host, then places blocks through put and players through near or inTunnel.
 * Players in one test stand 100 blocks apart along the first coordinate, far beyond the reaches
 * tested. Velocity parts are read as the messages name them: f_82479_ east-west, f_82480_ up-down,
 * f_82481_ north-south.
 */
package net.mcreator.maysnewweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level.PlayedSound;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class MagneticArmorTest {
	@Test
	void aMinusSetIsPushedFromMinusBlocksAndPulledToPlusBlocks() {
		ServerLevel level = Host.level();
		ServerPlayer player = Host.player(level, 0.5, 0, 0.5);
		Host.wear(player, minusSet());
		put(level, 2, 0, 0, minus());
		put(level, 0, 0, 2, plus());
		Host.tick(level, 1);
		Vec3 v = player.m_20184_();
		assertTrue(v.f_82479_ < 0, "pushed west, away from the minus block: " + v);
		assertTrue(v.f_82481_ > 0, "pulled south, to the plus block: " + v);
		assertTrue(level.particles().size() >= 6, "a line of particles to each block");
	}

	@Test
	void eachFullSetFeelsItsBlocksWithinItsReachAndAPartSetNothing() {
		ServerLevel level = Host.level();
		// Each player stands in its own spot with one block to the east, dist blocks away.
		ServerPlayer plusFromPlus = near(level, 0, plus(), 2, plusSet());
		ServerPlayer plusToMinus = near(level, 1, minus(), 2, plusSet());
		ServerPlayer minusFromIron = near(level, 2, Blocks.f_50075_, 2, minusSet());
		ServerPlayer ironToPlus = near(level, 3, plus(), 3, Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_);
		ServerPlayer ironBesideIron = near(level, 4, Blocks.f_50075_, 1, Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_);
		ServerPlayer chainFromMinus = near(level, 5, minus(), 2, Items.f_42464_, Items.f_42465_, Items.f_42466_, Items.f_42467_);
		ServerPlayer chainOutOfReach = near(level, 6, minus(), 3, Items.f_42464_, Items.f_42465_, Items.f_42466_, Items.f_42467_);
		// plusSet returns a new array, so swapping the helmet here leaves the other sets
		// untouched; one minus helmet on a plus set must cancel the effect.
		Item[] mixed = plusSet();
		mixed[0] = MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_HELMET.get();
		ServerPlayer mixedSet = near(level, 7, minus(), 2, mixed);
		// Host.wear fills only head, chest and legs, leaving the feet slot empty.
		ServerPlayer threePieces = near(level, 8, minus(), 2, MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_HELMET.get(),
				MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_CHESTPLATE.get(), MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_LEGGINGS.get());
		Host.tick(level, 1);

		assertTrue(plusFromPlus.m_20184_().f_82479_ < 0, "a plus set is pushed from a plus block");
		assertTrue(plusToMinus.m_20184_().f_82479_ > 0, "a plus set is pulled to a minus block");
		assertTrue(minusFromIron.m_20184_().f_82479_ < 0, "a minus set is pushed from an iron block");
		assertTrue(ironToPlus.m_20184_().f_82479_ > 0, "an iron set is pulled to a plus block 3 away");
		assertTrue(chainFromMinus.m_20184_().f_82479_ < 0, "a chainmail set is pushed from a minus block 2 away");
		// Vec3.f_82478_ is the value these messages read as not moved; the equality is exact, so
		// any nudge at all fails.
		assertEquals(Vec3.f_82478_, ironBesideIron.m_20184_(), "an iron set ignores iron blocks");
		assertEquals(Vec3.f_82478_, chainOutOfReach.m_20184_(), "chainmail reaches 2 blocks, not 3");
		assertEquals(Vec3.f_82478_, mixedSet.m_20184_(), "a mixed set is not moved");
		assertEquals(Vec3.f_82478_, threePieces.m_20184_(), "three pieces are not moved");
	}

	@Test
	void aPlusSetBesideAPlusBlockIsKickedAwayOnceEveryFifteenTicks() {
		ServerLevel level = Host.level();
		ServerPlayer beside = near(level, 0, plus(), 1, plusSet()); // 1.1 from the block's centre
		ServerPlayer apart = near(level, 1, plus(), 2, plusSet()); // 2.1: pushed, never kicked
		List<Integer> kicks = new ArrayList<>();
		for (int t = 1; t <= 20; t++) {
			// Velocities are reset before each tick, so a kick shows only in the tick it happens
			// and is not carried into later ticks.
			beside.m_20256_(Vec3.f_82478_);
			apart.m_20256_(Vec3.f_82478_);
			// Particles are kept for the whole run, so only those added after this index belong to
			// the current tick.
			int seen = level.particles().size();
			level.tick();
			// The kick sends 15 f_123744_ around the block; the push line sends at most 3 of them.
			long besideKick = level.particles().subList(seen, level.particles().size()).stream()
					.filter(p -> p.options() == ParticleTypes.f_123744_ && p.x() < 50).count();
			long apartKick = level.particles().subList(seen, level.particles().size()).stream()
					.filter(p -> p.options() == ParticleTypes.f_123744_ && p.x() >= 50).count();
			assertTrue(apartKick < 15, "no kick 2.1 from the block, tick " + t);
			// The push alone points 0.4 up per 1 west (centre to mid-height); the kick adds 4 along
			// block centre to feet, which points down, plus 0.3 up, and flattens the result.
			Vec3 v = beside.m_20184_();
			assertTrue(v.f_82479_ < 0, "moved away from the block, tick " + t);
			// The push alone gives 0.4 up per unit west, above the 0.2 threshold, so only a tick
			// with a kick falls below it.
			boolean flattened = v.f_82480_ < 0.2 * -v.f_82479_;
			// A kick tick must show both the flattened velocity and at least 15 f_123744_
			// particles, and a quiet tick must show neither.
			assertEquals(besideKick >= 15, flattened, "kick velocity and kick particles agree, tick " + t + ": " + v);
			if (flattened)
				kicks.add(t);
		}
		// The first kick comes at once and the next 15 ticks later; ticks 17 to 20 fall inside
		// that wait.
		assertEquals(List.of(1, 16), kicks);
	}

	@Test
	void aMinusSetBetweenMinusWallsIsDrivenAlongTheTunnelAndToItsMiddle() {
		ServerLevel level = Host.level();
		ServerPlayer open = inTunnel(level, 0, false);
		// open has nothing ahead, while blocked has stone at x0 + 6, leaving 5 passable blocks
		// before it.
		ServerPlayer blocked = inTunnel(level, 100, true);
		Host.tick(level, 1);
		Vec3 v = open.m_20184_();
		assertTrue(v.f_82479_ > 5, "driven east along the tunnel, past the 2.0 cap of open ground: " + v);
		// The player stands at z 0.95, 0.45 off the passage axis towards +z, so a pull to the
		// middle is negative.
		assertTrue(v.f_82481_ < 0, "pulled back towards the middle: " + v);
		// The 1e-6 only absorbs floating-point error in the length m_82553_.
		assertTrue(blocked.m_20184_().m_82553_() <= 2.4 + 1e-6, "with 5 passable blocks ahead there is no tunnel: " + blocked.m_20184_());
	}

	@Test
	void theMagneticSoundPlaysEveryFifteenthTickAndStopsWhenTheSetIsGoneAndFar() {
		ServerLevel level = Host.level();
		ServerPlayer player = near(level, 0, minus(), 2, minusSet());
		// No sound during game times 1 to 14, before the first fifteenth tick.
		Host.tick(level, 14);
		assertTrue(level.sounds().isEmpty());
		Host.tick(level, 16);
		SoundEvent sound = MaysNewWeaponsModSounds.MAGNETIC_POWER.get();
		assertEquals(2, level.sounds().size(), "game times 15 and 30");
		for (PlayedSound played : level.sounds()) {
			assertEquals(sound, played.sound());
			// The sound is played at the player's position, not at the block's.
			assertEquals(player.m_20182_(), played.at());
			assertEquals(SoundSource.BLOCKS, played.source());
			// Block 2 of a reach of 4: volume 0.4 and pitch 0.95, times 1.1 and 0.7 for a minus set.
			assertEquals(0.44f, played.volume(), 1e-4f);
			assertEquals(0.665f, played.pitch(), 1e-4f);
		}

		// Removing the boots breaks the set, but the stop is expected only once the player is also
		// far from the block.
		player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		player.setPos(8.5, 0, 0.5); // 6 from the block it played for
		Host.tick(level, 1);
		// f_8906_.sent() lists the packets sent to this player; at 6 blocks none is sent yet.
		assertTrue(player.f_8906_.sent().isEmpty(), "no stop within 10 blocks");
		// Now 18 blocks from the block at x 2, beyond 10.
		player.setPos(20.5, 0, 0.5);
		Host.tick(level, 3);
		// Exactly one stop packet is expected within three ticks, for this sound's m_11660_ in the
		// BLOCKS source.
		assertEquals(List.of(new ClientboundStopSoundPacket(sound.m_11660_(), SoundSource.BLOCKS)), player.f_8906_.sent());
	}

	/** A player at (100 * spot + 0.5, 0, 0.5) wearing the pieces, with the block dist to the east. */
	private static ServerPlayer near(ServerLevel level, int spot, Block block, int dist, Item... pieces) {
		ServerPlayer player = Host.player(level, 100 * spot + 0.5, 0, 0.5);
		Host.wear(player, pieces);
		// The block's centre is at 100 * spot + dist + 0.5, exactly dist east of the player along
		// the same row.
		put(level, 100 * spot + dist, 0, 0, block);
		return player;
	}

	/**
	 * A minus set in a 3x3 passage along +x walled by minus blocks 2 off its axis, a minus block just
	 * behind the player's block, and the player off the middle towards +z.
	 */
	private static ServerPlayer inTunnel(ServerLevel level, int x0, boolean stoneSixAhead) {
		// Positions with |y| or |z| equal to 2 form the walls of a 5x5 cross-section around a 3x3
		// hollow, running from x0 - 1 to x0 + 3.
		for (int x = x0 - 1; x <= x0 + 3; x++)
			for (int y = -2; y <= 2; y++)
				for (int z = -2; z <= 2; z++)
					if (Math.abs(y) == 2 || Math.abs(z) == 2)
						put(level, x, y, z, minus());
		// This plugs the hollow on its axis one block behind the player's block; the test expects
		// the set to be driven east, away from it.
		put(level, x0 - 1, 0, 0, minus());
		if (stoneSixAhead)
			put(level, x0 + 6, 0, 0, Blocks.STONE);
		ServerPlayer player = Host.player(level, x0 + 0.5, 0, 0.95);
		Host.wear(player, minusSet());
		return player;
	}

	private static void put(ServerLevel level, int x, int y, int z, Block block) {
		level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
	}

	private static Block minus() {
		return MaysNewWeaponsModBlocks.MAGNETICBLOCKMINUS.get();
	}

	private static Block plus() {
		return MaysNewWeaponsModBlocks.MAGNETICBLOCKPLUS.get();
	}

	/**
	 * Fresh arrays in head, chest, legs, feet order, matching the slot order of Host.wear; callers
	 * may change them, as the mixed-set case does.
	 */
	private static Item[] minusSet() {
		return new Item[] {MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_HELMET.get(), MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_CHESTPLATE.get(),
				MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_LEGGINGS.get(), MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_BOOTS.get()};
	}

	private static Item[] plusSet() {
		return new Item[] {MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_HELMET.get(), MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_CHESTPLATE.get(),
				MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_LEGGINGS.get(), MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_BOOTS.get()};
	}
}
