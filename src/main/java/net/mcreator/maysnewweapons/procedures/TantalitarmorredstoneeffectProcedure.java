package net.mcreator.maysnewweapons.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber
public class TantalitarmorredstoneeffectProcedure {
	// Хранилище активированных блоков для каждого игрока
	private static final Map<UUID, Set<BlockPos>> ACTIVATED_BLOCKS = new HashMap<>();

	// Таймер для эффектов активации (в тиках)
	private static final Map<UUID, Integer> PARTICLE_TIMERS = new HashMap<>();
	private static final DustParticleOptions RED_DUST = new DustParticleOptions(new Vector3f(1.0F, 0.0F, 0.0F), 1.0F);

	// Радиус действия
	private static final int RADIUS = 6;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
			execute(event.player);
		}
	}

	@SubscribeEvent
	public static void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
		// A player who logs out or changes dimension leaves the level: the wires powered there go
		// back to 0 and the player's entries are dropped.
		if (event.getEntity() instanceof Player player && event.getLevel() instanceof ServerLevel serverWorld) {
			deactivateAllBlocks(serverWorld, player.m_20148_());
			ACTIVATED_BLOCKS.remove(player.m_20148_());
			PARTICLE_TIMERS.remove(player.m_20148_());
		}
	}

	public static void execute(Player player) {
		if (player == null)
			return;

		LevelAccessor world = player.m_9236_();
		if (world.m_5776_())
			return;

		// The cast throws ClassCastException if a level that passes the check above is not a
		// ServerLevel.
		ServerLevel serverWorld = (ServerLevel) world;
		UUID playerId = player.m_20148_();

		// Обновляем систему каждые 5 тиков
		if (serverWorld.m_46467_() % 5 == 0) {
			// Checked only on every fifth tick, so the block scan below (13^3 = 2197 positions)
			// runs at most once per 5 ticks.
			boolean hasFullSet = checkArmor(player);

			if (hasFullSet) {
				activateRedstoneSystem(serverWorld, player, playerId);
			} else {
				// This must run before the removal below, because deactivateAllBlocks reads the
				// set from ACTIVATED_BLOCKS; removing first would leave the wires powered.
				deactivateAllBlocks(serverWorld, playerId);
				ACTIVATED_BLOCKS.remove(playerId);
				PARTICLE_TIMERS.remove(playerId);
			}
		}

		// Постоянная пассивная темная атмосфера - КАЖДЫЙ ТИК
		boolean hasFullSet = checkArmor(player);
		if (hasFullSet) {
			boolean activated = hasActiveRedstone(playerId);
			spawnPassiveParticles(serverWorld, player, activated);
		}

		// Обновляем таймер частиц
		updateParticleTimer(playerId);

		// Активные частицы при активации системы
		if (PARTICLE_TIMERS.containsKey(playerId)) {
			boolean activated = hasActiveRedstone(playerId);
			spawnActivationParticles(serverWorld, player, activated);
		}
	}

	/**
	 * Проверяет, надеты ли все элементы танталитовой брони
	 */
	private static boolean checkArmor(Player player) {
		if (player == null)
			return false;

		// Every ARMOR-type slot must pass. An empty slot, or an item whose m_5524_ string lacks
		// the substring "tantalit", makes the set incomplete.
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
				ItemStack armor = player.m_6844_(slot);
				if (armor.m_41619_() || !armor.m_41720_().m_5524_().contains("tantalit")) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Проверяет, есть ли у игрока активные блоки
	 */
	private static boolean hasActiveRedstone(UUID playerId) {
		Set<BlockPos> blocks = ACTIVATED_BLOCKS.get(playerId);
		return blocks != null && !blocks.isEmpty();
	}

	/**
	 * Активирует/деактивирует систему редстоуна вокруг игрока
	 */
	private static void activateRedstoneSystem(ServerLevel world, Player player, UUID playerId) {
		BlockPos playerPos = player.m_20183_();
		// On the first run there is no stored set, so every wire found in range counts as newly
		// activated.
		Set<BlockPos> oldActivated = ACTIVATED_BLOCKS.getOrDefault(playerId, new HashSet<>());
		Set<BlockPos> newlyActivated = new HashSet<>();

		// Ищем блоки редстоуна в радиусе
		for (int x = -RADIUS; x <= RADIUS; x++) {
			for (int y = -RADIUS; y <= RADIUS; y++) {
				for (int z = -RADIUS; z <= RADIUS; z++) {
					BlockPos checkPos = playerPos.m_7918_(x, y, z);
					BlockState state = world.m_8055_(checkPos);

					if (state.m_60713_(Blocks.f_50088_)) {
						// Вычисляем нужную силу сигнала по расстоянию
						int distance = Math.max(Math.abs(x), Math.max(Math.abs(y), Math.abs(z)));
						// The block at the player's own position is never powered or tracked.
						if (distance == 0)
							continue;

						// Сила от 15 (вплотную) до 5 (на краю радиуса)
						int targetPower = getPowerByDistance(distance);

						newlyActivated.add(checkPos.m_7949_());

						// Если блок не был активирован ранее или его сила не совпадает с расстоянием
						if (!oldActivated.contains(checkPos) || state.m_61143_(RedStoneWireBlock.f_55500_) != targetPower) {
							// Устанавливаем силу редстоуна
							world.m_7731_(checkPos, state.m_61124_(RedStoneWireBlock.f_55500_, targetPower), 3);
							world.m_46672_(checkPos, state.m_60734_());

							// Запускаем эффект частиц для визуального отображения
							startParticleEffect(playerId);
						}
					}
				}
			}
		}

		// Деактивируем больше не нужные блоки
		for (BlockPos oldPos : oldActivated) {
			// A wire that leaves the range is reset to 0 only if it is still the same block type.
			if (!newlyActivated.contains(oldPos)) {
				BlockState state = world.m_8055_(oldPos);
				if (state.m_60713_(Blocks.f_50088_)) {
					world.m_7731_(oldPos, state.m_61124_(RedStoneWireBlock.f_55500_, 0), 3);
					world.m_46672_(oldPos, state.m_60734_());

					// Также запускаем эффект при деактивации
					startParticleEffect(playerId);
				}
			}
		}

		// The new set replaces the old one, so a position that left the range is no longer
		// tracked.
		ACTIVATED_BLOCKS.put(playerId, newlyActivated);
	}

	/**
	 * Определяет силу редстоуна по расстоянию (чем ближе, тем сильнее)
	 */
	private static int getPowerByDistance(int distance) {
		// Distance 1 gives 15, 2 gives 13, and 6 gives 5. The floor of 0 only takes effect at
		// distance 9 or more, which needs RADIUS above 8.
		return Math.max(0, 15 - (distance - 1) * 2);
	}

	/**
	 * Отключает все блоки редстоуна для игрока
	 */
	private static void deactivateAllBlocks(ServerLevel world, UUID playerId) {
		Set<BlockPos> playerBlocks = ACTIVATED_BLOCKS.get(playerId);
		if (playerBlocks == null)
			return;

		for (BlockPos blockPos : playerBlocks) {
			BlockState state = world.m_8055_(blockPos);
			if (state.m_60713_(Blocks.f_50088_)) {
				world.m_7731_(blockPos, state.m_61124_(RedStoneWireBlock.f_55500_, 0), 3);
				world.m_46672_(blockPos, state.m_60734_());
			}
		}
	}

	/**
	 * Запускает эффект частиц для игрока
	 */
	private static void startParticleEffect(UUID playerId) {
		// Устанавливаем таймер на 10 тиков
		PARTICLE_TIMERS.put(playerId, 10);
	}

	/**
	 * Обновляет таймер частиц
	 */
	private static void updateParticleTimer(UUID playerId) {
		Integer timeLeft = PARTICLE_TIMERS.get(playerId);
		if (timeLeft != null) {
			if (timeLeft <= 1) {
				PARTICLE_TIMERS.remove(playerId);
			} else {
				PARTICLE_TIMERS.put(playerId, timeLeft - 1);
			}
		}
	}

	/**
	 * Пассивная темная атмосфера - красные частицы вокруг игрока
	 */
	private static void spawnPassiveParticles(ServerLevel world, Player player, boolean hasActiveRedstone) {
		Random random = new Random();

		// Если есть активные блоки, уменьшаем интенсивность
		float particleMultiplier = hasActiveRedstone ? 0.5f : 0.67f;

		// Красные частицы
		int redParticles = Math.max(1, (int) (3 * particleMultiplier));
		for (int i = 0; i < redParticles; i++) {
			// Случайное положение вокруг игрока
			double angle = random.nextDouble() * 2 * Math.PI;
			// The radius is 0.3 to 1.0 and the height above the feet is 0.1 to 1.9.
			double distance = 0.3 + random.nextDouble() * 0.7;
			double height = 0.1 + random.nextDouble() * 1.8;

			double px = player.m_20185_() + Math.cos(angle) * distance;
			double py = player.m_20186_() + height;
			double pz = player.m_20189_() + Math.sin(angle) * distance;

			// Небольшой случайный разброс
			world.m_8767_(RED_DUST, px, py, pz, 1, 0, 0, 0, 0.02);
		}

		// Редкие частицы ENCHANT (с вероятностью 1/10 при активных блоках, иначе 1/8)
		if (random.nextInt(hasActiveRedstone ? 10 : 8) == 0) {
			// The result is always 1: 2 * 0.5 = 1, and 2 * 0.67 = 1.34 truncates to 1.
			int enchantParticles = Math.max(1, (int) (2 * particleMultiplier));
			for (int i = 0; i < enchantParticles; i++) {
				double offsetX = (random.nextDouble() - 0.5) * 1.5;
				double offsetY = random.nextDouble() * 2.0;
				double offsetZ = (random.nextDouble() - 0.5) * 1.5;

				world.m_8767_(ParticleTypes.f_123809_, player.m_20185_() + offsetX, player.m_20186_() + offsetY,
						player.m_20189_() + offsetZ, 1, 0, 0.02, 0, 0);
			}
		}
	}

	/**
	 * Эффект активации - красные частицы вокруг игрока при изменении редстоуна
	 */
	private static void spawnActivationParticles(ServerLevel world, Player player, boolean hasActiveRedstone) {
		Random random = new Random();

		// Если есть активные блоки, уменьшаем интенсивность вдвое
		float particleMultiplier = hasActiveRedstone ? 0.5f : 1.0f;

		// Красные частицы расходятся от игрока
		int redParticles = Math.max(1, (int) ((5 + random.nextInt(6)) * particleMultiplier));
		for (int i = 0; i < redParticles; i++) {
			// Частицы появляются по высоте брони
			double armorHeight = 0.3 + random.nextDouble() * 1.5;
			double angle = random.nextDouble() * 2 * Math.PI;
			double distance = 0.2 + random.nextDouble() * 0.4;

			double px = player.m_20185_() + Math.cos(angle) * distance;
			double py = player.m_20186_() + armorHeight;
			double pz = player.m_20189_() + Math.sin(angle) * distance;

			// Движение наружу от игрока
			double vx = Math.cos(angle) * 0.02;
			// The range is -0.004 to 0.016, so most particles drift upward.
			double vy = (random.nextDouble() - 0.2) * 0.02; // Не строго вверх
			double vz = Math.sin(angle) * 0.02;

			world.m_8767_(RED_DUST, px, py, pz, 1, vx, vy, vz, 0.05);
		}

		// Дополнительные яркие частицы-вспышки
		if (random.nextInt(hasActiveRedstone ? 3 : 2) == 0) {
			// The base count is 3 to 5, which becomes 1 or 2 when halved.
			int flashParticles = Math.max(1, (int) ((3 + random.nextInt(3)) * particleMultiplier));
			for (int i = 0; i < flashParticles; i++) {
				double offsetX = (random.nextDouble() - 0.5) * 1.2;
				double offsetY = random.nextDouble() * 1.5;
				double offsetZ = (random.nextDouble() - 0.5) * 1.2;

				// Вспышка от брони
				world.m_8767_(ParticleTypes.f_123744_, player.m_20185_() + offsetX, player.m_20186_() + offsetY,
						player.m_20189_() + offsetZ, 1, 0, 0.01, 0, 0.01);
			}
		}
	}
}
