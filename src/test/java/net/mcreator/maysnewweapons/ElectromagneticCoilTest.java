/*
 * Tests ElectromagneticCoilProcedure in a level that ticks, by checking the sounds the level
 * records and the effects and velocities living entities end up with. Each test either builds a
 * coil at COIL between two magnetic blocks with a redstone block at SIDE, or calls activateCoil
 * directly. Tick counts add up across Host.tick calls, so assertions rest on absolute ticks: scans
 * land on ticks 40, 80, 120, and effects only on even ticks. A player at most 16 blocks away lets
 * a scan find a coil, and entities within 10 blocks of CENTRE are acted on.
 */
package net.mcreator.maysnewweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.mcreator.maysnewweapons.procedures.ElectromagneticCoilProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

class ElectromagneticCoilTest {
	/**
	 * COIL sits between the top and bottom blocks that build() places; SIDE, one block away on x,
	 * is the block signal() rewrites to switch the coil's signal.
	 */
	private static final BlockPos COIL = new BlockPos(0, 64, 0);
	private static final BlockPos SIDE = new BlockPos(1, 64, 0);
	/**
	 * The middle of the coil block: every coil sound is asserted here, and mob() measures its
	 * offsets from it.
	 */
	private static final Vec3 CENTRE = new Vec3(0.5, 64.5, 0.5);
	/**
	 * The three doses a minus coil gives, as MobEffectInstance(effect, duration, amplifier,
	 * ambient, visible, showIcon). The lists are compared with equals, so changing a duration or
	 * amplifier in the procedure breaks these tests.
	 */
	private static final MobEffectInstance SLOW_FALLING = new MobEffectInstance(MobEffects.f_19591_, 100, 0, false, false, true);
	private static final MobEffectInstance JUMP = new MobEffectInstance(MobEffects.f_19603_, 100, 1, false, false, true);
	private static final MobEffectInstance LEVITATION = new MobEffectInstance(MobEffects.f_19620_, 140, 0, false, true, true);

	/**
	 * The player 5 blocks away lets the scan on tick 40 find the coil, which plays one activate
	 * sound at pitch 0.8. near (3 blocks) and the player get the three doses, and far at 10.5
	 * blocks is past the 10-block reach.
	 */
	@Test
	void aPoweredMinusCoilIsFoundByTheScanAndActsOnLivingThingsAround() {
		ServerLevel level = Host.level();
		build(level, minus(), minus());
		ServerPlayer player = Host.player(level, 0.5, 64, 5.5);
		LivingEntity near = mob(level, 3, 0, 0), far = mob(level, -10.5, 0, 0);

		// After 39 ticks the first scan has not yet run, so nothing has happened.
		Host.tick(level, 39);
		assertTrue(level.sounds().isEmpty());
		assertTrue(near.effects().isEmpty());
		Host.tick(level, 1);
		assertEquals(1, level.sounds().size());
		assertSound(level.sounds().get(0), "block.beacon.activate", 0.7F, 0.8F);
		assertEquals(List.of(SLOW_FALLING, JUMP, LEVITATION), near.effects());
		assertEquals(List.of(SLOW_FALLING, JUMP, LEVITATION), player.effects());
		assertTrue(far.effects().isEmpty());
	}

	/**
	 * A plus coil plays pitch 1.2 and gives f_19597_ at amplifier 1 and f_19613_ at amplifier 0.
	 * The wire at SIDE counts as a signal only once its f_55500_ value is 1.
	 */
	@Test
	void aPlusCoilPoweredByAWireSlowsAndWeakens() {
		ServerLevel level = Host.level();
		BlockState wire = Blocks.f_50088_.m_49966_();
		build(level, plus(), plus());
		signal(level, wire);
		scanner(level);
		LivingEntity mob = mob(level, 0, 0, -4);

		// The scan on tick 40 sees the wire at its default state and does not activate.
		Host.tick(level, 40);
		assertTrue(level.sounds().isEmpty(), "a wire without power is no signal");
		signal(level, wire.m_61124_(RedStoneWireBlock.f_55500_, 1));
		// The scan on tick 80 activates. Tick 80 is even, so the doses land on the same tick.
		Host.tick(level, 40);
		assertEquals(1, level.sounds().size());
		assertSound(level.sounds().get(0), "block.beacon.activate", 0.7F, 1.2F);
		assertEquals(List.of(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, false, true),
				new MobEffectInstance(MobEffects.f_19613_, 100, 0, false, false, true)), mob.effects());
	}

	@Test
	void aCoilWithoutSignalMatchingBlocksOrAPlayerNearStaysInactive() {
		// Only the first case has matching blocks, and it loses its signal to air. The others keep
		// build()'s redstone block but pair mismatched blocks, or a block with air or stone.
		Block[][] cases = {{minus(), minus()}, {minus(), plus()}, {plus(), minus()}, {minus(), Blocks.AIR}, {Blocks.STONE, plus()}};
		for (Block[] c : cases) {
			ServerLevel level = Host.level();
			build(level, c[0], c[1]);
			if (c[0] == c[1])
				signal(level, Blocks.AIR.m_49966_());
			scanner(level);
			LivingEntity mob = mob(level, 2, 0, 0);
			// 42 ticks cover both the scan on 40 and the even tick 42, so a stray activation or
			// dose would show.
			Host.tick(level, 42);
			assertTrue(level.sounds().isEmpty() && mob.effects().isEmpty(), c[0] + " / " + c[1]);
		}

		ServerLevel level = Host.level();
		build(level, minus(), minus());
		// 17.5 is 17 blocks from CENTRE along z; moving to 16.5 makes it 16, which the scan on
		// tick 80 accepts.
		ServerPlayer player = Host.player(level, 0.5, 64, 17.5);
		Host.tick(level, 40);
		assertTrue(level.sounds().isEmpty(), "a player 17 blocks away does not find the coil");
		player.setPos(0.5, 64, 16.5);
		Host.tick(level, 40);
		assertEquals(1, level.sounds().size(), "a player 16 blocks away finds it");
	}

	@Test
	void effectsComeOnEvenTicksAndLevitationOncePer220TicksForEachEntity() {
		ServerLevel level = Host.level();
		build(level, minus(), minus());
		scanner(level);
		LivingEntity first = mob(level, 4, 0, 0);

		// After 41 ticks only tick 40 has given doses: the three of first contact.
		Host.tick(level, 41);
		assertEquals(3, first.effects().size(), "nothing on an odd tick");
		Host.tick(level, 1);
		// Tick 42 repeats slow falling and jump, but levitation waits out its cooldown.
		assertEquals(List.of(SLOW_FALLING, JUMP, LEVITATION, SLOW_FALLING, JUMP), first.effects());

		Host.tick(level, 58);
		// second arrives at tick 100 and still gets one levitation before tick 258.
		LivingEntity second = mob(level, -4, 0, 0);
		Host.tick(level, 158);
		assertEquals(1, count(first, MobEffects.f_19620_), "tick 258: still cooling down");
		assertEquals(1, count(second, MobEffects.f_19620_), "the newcomer has its own cooldown");
		// Slow falling came on every even tick from 40 to 258: (258 - 40) / 2 + 1 = 110.
		assertEquals(110, count(first, MobEffects.f_19591_));
		Host.tick(level, 2);
		// 40 + 220 = 260 is the first tick the first mob may levitate again.
		assertEquals(2, count(first, MobEffects.f_19620_), "tick 260: 220 ticks after the first dose");
	}

	/**
	 * A mob wearing a full iron, chain, minus or plus set is pushed or pulled instead of getting
	 * doses, while a mob missing one piece is treated like any other.
	 */
	@Test
	void aFullIronChainmailOrMagneticSetIsMovedInsteadOfAffected() {
		ServerLevel level = Host.level();
		build(level, minus(), minus());
		scanner(level);
		// Each mob stands 4 blocks out on its own axis, so the sign of each velocity shows whether
		// it is pushed or pulled.
		LivingEntity iron = mob(level, 4, 0, 0), chain = mob(level, -4, 0, 0), minusSet = mob(level, 0, 0, 4), plusSet = mob(level, 0, 0, -4);
		LivingEntity partial = mob(level, 0, 4, 0);
		Host.wear(iron, Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_);
		Host.wear(chain, Items.f_42464_, Items.f_42465_, Items.f_42466_, Items.f_42467_);
		wearMagnetic(minusSet, true);
		wearMagnetic(plusSet, false);
		Host.wear(partial, Items.f_42468_, Items.f_42469_, Items.f_42470_);

		// Minus coil: iron at +x and chain at -x are pushed outward at 0.45. The minus set is
		// pushed outward at 0.675, and the plus set at -z gets +z, a pull of 0.36.
		Host.tick(level, 40);
		assertVelocity(0.45, 0, 0, iron);
		assertVelocity(-0.45, 0, 0, chain);
		assertVelocity(0, 0, 0.675, minusSet);
		assertVelocity(0, 0, 0.36, plusSet);
		for (LivingEntity armoured : List.of(iron, chain, minusSet, plusSet))
			assertTrue(armoured.effects().isEmpty());
		// partial wears only three pieces, so it is not moved and gets the three doses.
		assertVelocity(0, 0, 0, partial);
		assertEquals(List.of(SLOW_FALLING, JUMP, LEVITATION), partial.effects());

		ServerLevel plusLevel = Host.level();
		build(plusLevel, plus(), plus());
		scanner(plusLevel);
		iron = mob(plusLevel, 4, 0, 0);
		plusSet = mob(plusLevel, -4, 0, 0);
		Host.wear(iron, Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_);
		wearMagnetic(plusSet, false);
		// Under a plus coil iron at +x gets -0.36, a pull, and the plus set at -x is pushed
		// outward at 0.675.
		Host.tick(plusLevel, 40);
		assertVelocity(-0.36, 0, 0, iron);
		assertVelocity(-0.675, 0, 0, plusSet);
	}

	@Test
	void aCoilThatLosesItsSignalIsDroppedAtTheNextScanWithTheDeactivateSound() {
		ServerLevel level = Host.level();
		build(level, minus(), minus());
		scanner(level);
		LivingEntity mob = mob(level, 3, 0, 0);

		// Scans on 40 and 80 both see the coil, but only the first plays a sound.
		Host.tick(level, 80);
		assertEquals(1, level.sounds().size(), "a coil still active at the next scan sounds once");
		// The signal goes at tick 80, yet the coil acts through tick 118 because only a scan drops
		// it.
		signal(level, Blocks.AIR.m_49966_());
		int before = mob.effects().size();
		Host.tick(level, 38);
		assertTrue(mob.effects().size() > before, "it acts until the scan");
		// The scan on tick 120 drops the coil and plays deactivate at pitch 0.9 after a minus
		// coil.
		Host.tick(level, 2);
		assertEquals(2, level.sounds().size());
		assertSound(level.sounds().get(1), "block.beacon.deactivate", 0.5F, 0.9F);
		int atScan = mob.effects().size();
		// Ticks 121 to 124 hold two even ticks, so a coil that was still kept would have added
		// doses.
		Host.tick(level, 4);
		assertEquals(atScan, mob.effects().size(), "dropped");
	}

	@Test
	void activateDeactivateAndClearAllDataWorkAsWritten() {
		// No blocks or player, and only 10 ticks in total, so no scan runs; only the direct calls
		// change what is stored.
		ServerLevel level = Host.level();
		LivingEntity mob = mob(level, 3, 0, 0);

		// A false activation plays pitch 1.2, as a plus coil does, and by tick 2 gives two doses.
		ElectromagneticCoilProcedure.activateCoil(level, COIL, false);
		assertSound(level.sounds().get(0), "block.beacon.activate", 0.7F, 1.2F);
		Host.tick(level, 2);
		assertEquals(2, mob.effects().size());
		// Deactivating it plays pitch 1.1, not the 0.9 heard after a minus coil's scan.
		ElectromagneticCoilProcedure.deactivateCoil(level, COIL);
		assertSound(level.sounds().get(1), "block.beacon.deactivate", 0.5F, 1.1F);
		ElectromagneticCoilProcedure.deactivateCoil(level, COIL);
		assertEquals(2, level.sounds().size(), "nothing stored, nothing plays");
		Host.tick(level, 2);
		assertEquals(2, mob.effects().size());

		// A true activation adds three doses on tick 6, making 5, with one levitation.
		ElectromagneticCoilProcedure.activateCoil(level, COIL, true);
		Host.tick(level, 2);
		assertEquals(1, count(mob, MobEffects.f_19620_));
		ElectromagneticCoilProcedure.clearAllData();
		Host.tick(level, 2);
		assertEquals(5, mob.effects().size(), "no coil after clearAllData");
		ElectromagneticCoilProcedure.activateCoil(level, COIL, true);
		Host.tick(level, 2);
		// Tick 10 is only 4 ticks after the first levitation, far short of 220, so a second one
		// shows that clearAllData reset the cooldown.
		assertEquals(2, count(mob, MobEffects.f_19620_), "the levitation cooldown was cleared too");
	}

	private static Block minus() {
		return MaysNewWeaponsModBlocks.MAGNETICBLOCKMINUS.get();
	}

	private static Block plus() {
		return MaysNewWeaponsModBlocks.MAGNETICBLOCKPLUS.get();
	}

	/** The coil between the two blocks, with a redstone block beside it. */
	private static void build(ServerLevel level, Block top, Block bottom) {
		// The redstone block at SIDE is the default signal; tests switch it off or to a wire
		// through signal().
		level.m_7731_(COIL, MaysNewWeaponsModBlocks.ELECTROMAGNETICCOIL.get().m_49966_(), 3);
		level.m_7731_(COIL.m_7494_(), top.m_49966_(), 3);
		level.m_7731_(COIL.m_7495_(), bottom.m_49966_(), 3);
		signal(level, Blocks.REDSTONE_BLOCK.m_49966_());
	}

	private static void signal(ServerLevel level, BlockState state) {
		level.m_7731_(SIDE, state, 3);
	}

	/** Within scan reach, outside the coil's 10 blocks. */
	private static ServerPlayer scanner(ServerLevel level) {
		// At z 12.5 the player is 12 blocks out: inside the 16-block scan reach but outside the 10
		// blocks the coil acts on.
		return Host.player(level, 0.5, 64, 12.5);
	}

	/**
	 * With dy 0 the mob stands at y 64.5, level with CENTRE.
	 */
	private static LivingEntity mob(ServerLevel level, double dx, double dy, double dz) {
		LivingEntity mob = new LivingEntity(level);
		mob.setPos(CENTRE.f_82479_ + dx, CENTRE.f_82480_ + dy, CENTRE.f_82481_ + dz);
		level.addEntity(mob);
		return mob;
	}

	private static void wearMagnetic(LivingEntity entity, boolean minus) {
		Host.wear(entity, minus ? new Item[] {MAGNETIC_MINUSARMOR_HELMET.get(), MAGNETIC_MINUSARMOR_CHESTPLATE.get(), MAGNETIC_MINUSARMOR_LEGGINGS.get(),
				MAGNETIC_MINUSARMOR_BOOTS.get()} : new Item[] {MAGNETIC_PLUSARMOR_HELMET.get(), MAGNETIC_PLUSARMOR_CHESTPLATE.get(), MAGNETIC_PLUSARMOR_LEGGINGS.get(),
				MAGNETIC_PLUSARMOR_BOOTS.get()});
	}

	/**
	 * Matches by effect identity, so each repeated dose of the same effect counts once.
	 */
	private static long count(LivingEntity entity, MobEffect effect) {
		return entity.effects().stream().filter(e -> e.effect() == effect).count();
	}

	/**
	 * Volume and pitch are compared as exact floats, the namespace must be minecraft, and the
	 * place must be CENTRE.
	 */
	private static void assertSound(Level.PlayedSound sound, String path, float volume, float pitch) {
		assertEquals(ResourceLocation.fromNamespaceAndPath("minecraft", path), sound.sound().m_11660_());
		assertEquals(CENTRE, sound.at());
		assertEquals(SoundSource.BLOCKS, sound.source());
		assertEquals(volume, sound.volume());
		assertEquals(pitch, sound.pitch());
	}

	/**
	 * Passes when the distance from the expected vector is within 1e-5, and the failure message
	 * prints the real velocity.
	 */
	private static void assertVelocity(double x, double y, double z, LivingEntity entity) {
		assertEquals(0, entity.m_20184_().m_82546_(new Vec3(x, y, z)).m_82553_(), 1e-5, entity.m_20184_().toString());
	}
}
