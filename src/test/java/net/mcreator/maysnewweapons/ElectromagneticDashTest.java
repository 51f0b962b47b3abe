/*
 * Tests the dash of MagneticMinusArmorEffectProcedure for a player wearing the electromagnetic
 * chestplate, both by holding sneak to charge and by the instant activateElectromagneticCharge
 * call. The tests read the player's chat messages as strings, its velocity and the level's
 * recorded sounds after whole ticks. A hold shorter than 20 ticks is interrupted. A dash sets
 * velocity once and pushes it for 40 more ticks, then a 2,400-tick cooldown refuses both ways to
 * dash.
 */
package net.mcreator.maysnewweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems;
import net.mcreator.maysnewweapons.procedures.MagneticMinusArmorEffectProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level.PlayedSound;
import net.minecraft.world.phys.Vec3;

class ElectromagneticDashTest {
	@Test
	void aChargedDashThrowsTheWearerAlongTheLookThenCoolsDown() {
		ServerLevel level = Host.level();
		ServerPlayer player = wearer(level);
		// The look vector set here fixes the dash direction to +x.
		player.setLook(new Vec3(1, 0, 0));

		Host.tick(level, 61);
		assertEquals("✓ Ready to dash (hold Shift)", last(player));
		player.setShiftKeyDown(true);
		// While held, a progress line comes every 10 percentage points from 8%, and velocity stays
		// zero.
		Host.tick(level, 50);
		assertEquals(List.of("✓ Ready to dash (hold Shift)", "⚡ Charging started...", "⚡ Charging: ░░░░░░░░░░ 8%", "⚡ Charging: █░░░░░░░░░ 18%",
				"⚡ Charging: ██░░░░░░░░ 28%", "⚡ Charging: ███░░░░░░░ 38%", "⚡ Charging: ████░░░░░░ 48%"), texts(player));
		assertEquals(Vec3.f_82478_, player.m_20184_());

		player.setShiftKeyDown(false);
		Host.tick(level, 1);
		assertEquals("⚡ Medium dash (50%)!", last(player));
		// Release at 50%: 11.25 = 0.9 x 12.5 along the look, with a sound at the player's spot,
		// volume 0.65 and pitch 1.15.
		assertEquals(new Vec3(11.25, 0, 0), player.m_20184_());
		assertEquals(List.of(new PlayedSound(new Vec3(0.5, 64, 0.5), SoundEvents.f_12090_, SoundSource.PLAYERS, 0.65F, 1.15F)), level.sounds());

		// 6 ticks set 0.8 x 12.5 and every one of the 40 adds 0.05 x 12.5.
		Host.tick(level, 1);
		// 0.8 x 12.5 + 0.05 x 12.5 = 10.625. After 40 ticks, 34 more adds of 0.625 give 31.875.
		assertEquals(new Vec3(10.625, 0, 0), player.m_20184_());
		Host.tick(level, 39);
		assertEquals(new Vec3(31.875, 0, 0), player.m_20184_());
		assertTrue(texts(player).contains("⚡ Dash: 2s"));
		Host.tick(level, 1);
		assertEquals("✓ Dash completed", last(player));
		// The 41st tick after release ends the dash with no further push.
		assertEquals(new Vec3(31.875, 0, 0), player.m_20184_());

		// Completed at 153, so 2,400 ticks run to 2553; the first reminder comes 41 ticks later.
		Host.tick(level, 40);
		assertEquals("✓ Dash completed", last(player));
		Host.tick(level, 1);
		// At tick 194, 2553 - 194 = 2359 ticks remain, shown as 1м 57с.
		assertEquals("⏳ Cooldown: 1м 57с", last(player));
	}

	@Test
	void releasingBeforeTwentyTicksInterruptsAndTwentyTicksDashWeakly() {
		ServerLevel level = Host.level();
		ServerPlayer player = wearer(level);
		// 19 held ticks, one short of the 20 needed, so no dash, velocity or sound follows.
		hold(level, player, 19);
		assertEquals("⚠ Charging interrupted (hold longer)", last(player));
		Host.tick(level, 5);
		assertEquals(Vec3.f_82478_, player.m_20184_());
		assertTrue(level.sounds().isEmpty());

		// The interrupted hold leaves nothing behind: a new hold starts afresh.
		int before = player.messages().size();
		hold(level, player, 20);
		// Progress lines are filtered out because how many there are depends on the hold length.
		assertEquals(List.of("⚡ Charging started...", "⚡ Weak dash (20%)!"), texts(player).subList(before, texts(player).size()).stream()
				.filter(text -> !text.startsWith("⚡ Charging:")).toList());
		// No look is set, so the 20% dash goes along +z. 7.2F is a float widened to double, so the
		// expected value is the float-rounded one.
		assertEquals(new Vec3(0, 0, 7.2F), player.m_20184_());
	}

	@Test
	void theCooldownRefusesChargingAndTheInstantDashUntilItEnds() {
		ServerLevel level = Host.level();
		ServerPlayer player = wearer(level);
		// The instant dash starts at game time 0, and its completion message comes 41 ticks later.
		MagneticMinusArmorEffectProcedure.activateElectromagneticCharge(player, level);
		Host.tick(level, 41);
		assertEquals("✓ Dash completed", last(player));

		// Velocity is zeroed so any later push would show.
		player.m_20256_(Vec3.f_82478_);
		hold(level, player, 30);
		MagneticMinusArmorEffectProcedure.activateElectromagneticCharge(player, level);
		Host.tick(level, 5);
		assertEquals(Vec3.f_82478_, player.m_20184_());
		// Inside the cooldown the 30-tick hold never starts charging, and the instant call is
		// refused too.
		assertFalse(texts(player).contains("⚡ Charging started..."));
		assertEquals(1, texts(player).stream().filter("⚡ Weak dash (30%)!"::equals).count());
		assertEquals(1, level.sounds().size());

		// Completed at game time 41: ready again at 2441.
		Host.tick(level, 2441 - 1 - (int) level.m_46467_());
		// Game time was 77 (41 + 31 + 5), so the call above ran 2363 ticks.
		assertEquals(2440, level.m_46467_());
		assertTrue(last(player).startsWith("⏳ Cooldown: "));
		Host.tick(level, 1);
		// At 2441 = 41 + 2400 the ready message appears, and the instant dash works again.
		assertEquals("✓ Ready to dash (hold Shift)", last(player));
		MagneticMinusArmorEffectProcedure.activateElectromagneticCharge(player, level);
		assertEquals("⚡ Weak dash (30%)!", last(player));
	}

	@Test
	void theInstantDashThrowsWeaklyAndIsRefusedDuringADashOrWithoutTheChestplate() {
		ServerLevel level = Host.level();
		ServerPlayer player = wearer(level);
		player.setLook(new Vec3(0, 0, -1));
		MagneticMinusArmorEffectProcedure.activateElectromagneticCharge(player, level);
		assertEquals(List.of("⚡ Weak dash (30%)!"), texts(player));
		// 4.5 = 0.9 x 5 along the -z look, with sound at volume 0.7 and pitch 0.9.
		assertEquals(new Vec3(0, 0, -4.5), player.m_20184_());
		assertEquals(List.of(new PlayedSound(new Vec3(0.5, 64, 0.5), SoundEvents.f_12090_, SoundSource.PLAYERS, 0.7F, 0.9F)), level.sounds());

		// The tick carries the stored dash on with strength 5: 0.8 x 5 + 0.05 x 5.
		Host.tick(level, 1);
		assertEquals(new Vec3(0, 0, -4.25), player.m_20184_());
		// Velocity is zeroed so that a refused second instant call shows as no push.
		player.m_20256_(Vec3.f_82478_);
		MagneticMinusArmorEffectProcedure.activateElectromagneticCharge(player, level);
		assertEquals(Vec3.f_82478_, player.m_20184_());
		assertEquals(1, texts(player).size());

		// First a player with no chestplate, then one wearing the magnetic minus chestplate:
		// neither gets a push or a message.
		for (Item chest : new Item[] {null, MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_CHESTPLATE.get()}) {
			ServerPlayer other = Host.player(level, 3.5, 64, 0.5);
			if (chest != null)
				other.setItemSlot(EquipmentSlot.CHEST, new ItemStack(chest));
			MagneticMinusArmorEffectProcedure.activateElectromagneticCharge(other, level);
			assertEquals(Vec3.f_82478_, other.m_20184_());
			assertTrue(other.messages().isEmpty());
		}
		// Still only the first player's sound.
		assertEquals(1, level.sounds().size());
	}

	@Test
	void aRussianClientReadsTheRussianTexts() {
		ServerLevel level = Host.level();
		ServerPlayer player = wearer(level);
		player.setLanguage("ru_ru");
		Host.tick(level, 61);
		hold(level, player, 10);
		MagneticMinusArmorEffectProcedure.activateElectromagneticCharge(player, level);
		// A 10-tick hold gives exactly one progress line at 8% before the interruption; the texts
		// follow the player's ru_ru language.
		assertEquals(List.of("✓ Готов к рывку (удерживайте Shift)", "⚡ Зарядка начата...", "⚡ Зарядка: ░░░░░░░░░░ 8%", "⚠ Зарядка прервана (удерживайте дольше)",
				"⚡ Слабый рывок (30%)!"), texts(player));
	}

	private static ServerPlayer wearer(ServerLevel level) {
		// Every dasher stands at (0.5, 64, 0.5), the spot where the dash sounds are asserted.
		ServerPlayer player = Host.player(level, 0.5, 64, 0.5);
		player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(MaysNewWeaponsModItems.ELECTROMAGNETIC_CHESTPLATE_CHESTPLATE.get()));
		return player;
	}

	/** Sneaks for the given ticks, then releases on the next one. */
	private static void hold(ServerLevel level, ServerPlayer player, int ticks) {
		player.setShiftKeyDown(true);
		Host.tick(level, ticks);
		player.setShiftKeyDown(false);
		Host.tick(level, 1);
	}

	private static List<String> texts(ServerPlayer player) {
		return player.messages().stream().map(Component::getString).toList();
	}

	private static String last(ServerPlayer player) {
		List<String> texts = texts(player);
		// Throws IndexOutOfBoundsException when the player has no messages.
		return texts.get(texts.size() - 1);
	}
}
