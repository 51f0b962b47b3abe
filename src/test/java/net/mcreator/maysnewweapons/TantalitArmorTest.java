/*
 * Dresses a player at (0.5, 1, 0.5) in tantalit armour and checks on which ticks, and at what
 * power, nearby redstone wires are set, and when dust particles appear. JUnit makes a new instance
 * for each test method, so the level and player fields start fresh every time.
 */
package net.mcreator.maysnewweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;

class TantalitArmorTest {
	private final ServerLevel level = Host.level();
	private final ServerPlayer player = Host.player(level, 0.5, 1, 0.5);

	private void wire(int x, int y, int z, int power) {
		// Places a wire with its f_55500_ property set to power; power() reads the same property
		// back.
		level.m_7731_(new BlockPos(x, y, z), Blocks.f_50088_.m_49966_().m_61124_(RedStoneWireBlock.f_55500_, power), 3);
	}

	private int power(int x, int y, int z) {
		return level.m_8055_(new BlockPos(x, y, z)).getValue(RedStoneWireBlock.f_55500_);
	}

	private long dust() {
		return level.particles().stream().filter(particles -> particles.options() instanceof DustParticleOptions).count();
	}

	private void wearFullSet() {
		Host.wear(player, MaysNewWeaponsModItems.TANTALITARMOR_HELMET.get(), MaysNewWeaponsModItems.TANTALITARMOR_CHESTPLATE.get(),
				MaysNewWeaponsModItems.TANTALITARMOR_LEGGINGS.get(), MaysNewWeaponsModItems.TANTALITARMOR_BOOTS.get());
	}

	@Test
	void aFullSetPowersWiresInRangeByDistanceOnEveryFifthTick() {
		// The expected powers fit 17 minus twice the largest axis offset from the player's block
		// (0, 1, 0): an offset of 1 gives 15, 2 gives 13 and 6 gives 5.
		wire(1, 1, 0, 0);
		wire(0, 0, 2, 0);
		wire(-6, 3, 6, 0);
		wearFullSet();

		// Four ticks give dust but no power; the fifth tick sets it.
		Host.tick(level, 4);
		assertEquals(0, power(1, 1, 0));
		assertTrue(dust() >= 4, "red dust every tick");
		// quiet is the dust count before the powering tick, so the difference counts only that
		// tick's particles.
		long quiet = dust();
		Host.tick(level, 1);
		assertEquals(15, power(1, 1, 0));
		assertEquals(13, power(0, 0, 2));
		assertEquals(5, power(-6, 3, 6));
		assertTrue(dust() - quiet >= 3, "activation sparks beside the drifting dust");
	}

	@Test
	void onlyAFullSetPowersAndOnlyWiresInRangeButNotUnderfoot() {
		wire(2, 1, 0, 0);
		Host.wear(player, MaysNewWeaponsModItems.TANTALITARMOR_HELMET.get(), MaysNewWeaponsModItems.TANTALITARMOR_CHESTPLATE.get(),
				MaysNewWeaponsModItems.TANTALITARMOR_LEGGINGS.get());
		Host.tick(level, 5);
		assertEquals(0, power(2, 1, 0));
		assertEquals(0, dust());

		wire(0, 1, 0, 0);
		// The wire at offset 7 starts at 3 and stays at 3, outside the range, while the wire under
		// the player's block stays 0.
		wire(7, 1, 0, 3);
		wearFullSet();
		Host.tick(level, 5);
		assertEquals(13, power(2, 1, 0));
		assertEquals(0, power(0, 1, 0));
		assertEquals(3, power(7, 1, 0));
	}

	@Test
	void wiresGoBackToZeroWhenTheyLeaveTheRangeOrTheSetComesOff() {
		wire(1, 1, 0, 0);
		wire(-1, 1, 0, 0);
		wearFullSet();
		Host.tick(level, 5);
		// At x 6.5 the wire at x 1 is 5 away and gets 7, while the wire at x -1 is 7 away and goes
		// back to 0.
		player.setPos(6.5, 1, 0.5);
		Host.tick(level, 5);
		assertEquals(0, power(-1, 1, 0), "left the range");
		assertEquals(7, power(1, 1, 0), "still in range takes the power of its new distance");

		// Taking off the boots sets wires still in range back to 0.
		player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		Host.tick(level, 5);
		assertEquals(0, power(1, 1, 0));
	}
}
