/*
 * Runs a per-tick magnetism routine on the server for each player. A full armor set selects an
 * ArmorConfig, and nearby magnetic and iron-type blocks are gathered. Their pulls and pushes are
 * then summed, smoothed and applied to the player. When the nearby blocks form a compatible
 * corridor along one of six axes, a tunnel mode replaces most of that force with centering and
 * forward pushes and keeps a TunnelMemory between ticks. A chestplate ability runs at the end of
 * every server pass and keeps its charge, dash and cooldown state in the item's NBT tag. The
 * static UUID-keyed maps hold the short-lived state shared by the tunnel, smoothing, spin and
 * dash-cooldown steps, and particles, action-bar messages in Russian or English, and a repeating
 * sound go with each phase.
 */
package net.mcreator.maysnewweapons.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * Registered on the Forge event bus, so the static onPlayerTick handler is found without manual
 * registration; every field is static, so all players share the same maps, told apart only by
 * UUID.
 */
@Mod.EventBusSubscriber
public class MagneticMinusArmorEffectProcedure {
	// Радиусы действия для блоков
	private static final float MAGNETIC_MINUS_RADIUS_MAGNETIC = 4.0f; // Радиус для магнитных блоков
	/**
	 * Iron-type blocks are gathered with the larger of the two radii, so with 4.0 for magnetic
	 * blocks this 3.0 only takes effect if it becomes the larger one; findRelevantBlocksInRadius
	 * applies one radius to every block type.
	 */
	private static final float MAGNETIC_MINUS_RADIUS_IRON = 3.0f; // Радиус для железных блоков
	private static final float MAGNETIC_PLUS_RADIUS_MAGNETIC = 4.0f; // Радиус для магнитных блоков
	private static final float MAGNETIC_PLUS_RADIUS_IRON = 3.0f; // Радиус для железных блоков
	/**
	 * Iron and chainmail configs pass 0.0 as their iron radius, so this magnetic radius alone sets
	 * the size of their search sphere.
	 */
	private static final float IRON_ARMOR_RADIUS_MAGNETIC = 3.0f; // Радиус для магнитных блоков
	private static final float CHAINMAIL_ARMOR_RADIUS_MAGNETIC = 2.0f; // Радиус для магнитных блоков

	// Настройки силы воздействия
	private static final float MAGNETIC_MINUS_STRENGTH_BASE = 2.5f;
	/**
	 * Scaled in calculateEnhancedForce by 1 / (0.3 × d² + 0.3); at d = 1.0 that is 2.5 × 1.667 ≈
	 * 4.17 before the close-range boost of 3.
	 */
	private static final float MAGNETIC_PLUS_STRENGTH_BASE = 2.5f;
	private static final float IRON_STRENGTH_BASE = 1.8f;
	/**
	 * At the same distance and pulse, chainmail's 1.2 against iron's 1.8 gives two thirds of the
	 * iron force.
	 */
	private static final float CHAINMAIL_STRENGTH_BASE = 1.2f;
	// Минимальное расстояние для применения силы
	private static final float MIN_DISTANCE = 0.8f;

	// Настройки туннеля
	private static final float TUNNEL_CENTERING_STRENGTH = 28.0f;
	/**
	 * Multiplied by 2.8 for matching armor and tunnel pairs and by 1 + 0.1 per empty block ahead;
	 * with 8 empty blocks, a minus set in a minus tunnel gets 35 × 2.8 × 1.8 = 176.4 before the
	 * memory and speed reductions.
	 */
	private static final float TUNNEL_FORWARD_STRENGTH = 35.0f;
	/**
	 * Used by calculateTunnelStrength when minus armor is in an iron or minus tunnel, or plus
	 * armor is in a plus tunnel.
	 */
	private static final float TUNNEL_SPECIAL_MULTIPLIER = 2.8f; // Для -/- и +/+ внутри совпадающих блоков

	// Настройки стабилизации
	private static final float CENTERING_SPEED = 2.5f;
	private static final float DAMPING_FACTOR = 0.7f;
	/**
	 * Compared with the length of the unscaled centering force. calculateCenteringForce returns
	 * either zero or a length above 0.25, so only ticks with a sideways offset of 0.1 or less
	 * count toward stabilization.
	 */
	private static final float STABILIZATION_THRESHOLD = 0.2f;
	/**
	 * Speed caps used by applyEnhancedForceToPlayer; a repelled player gets 1.2 times the cap,
	 * which is 2.4 outside a tunnel and 27.6 inside one.
	 */
	private static final float MAX_SPEED_NORMAL = 2.0f;
	private static final float MAX_SPEED_TUNNEL = 23.0f;
	/**
	 * Upper bound on the centering pull; with CENTERING_SPEED at 2.5 it is reached at a sideways
	 * offset of 1.6 blocks.
	 */
	private static final float MAX_CENTERING_SPEED = 4.0f;

	// Оптимизация
	private static final int PARTICLE_INTERVAL = 1;
	/**
	 * Checked against world game time, so the sound replays on every game tick divisible by 15,
	 * not 15 ticks after the player came into range.
	 */
	private static final int SOUND_INTERVAL_TICKS = 15;
	/**
	 * Distance along the axis from the projected center to the point that isPlayerExitingTunnel
	 * treats as the tunnel end; also the farthest the player may be from that center before
	 * counting as leaving.
	 */
	private static final int TUNNEL_CHECK_DISTANCE = 5;
	/**
	 * An axis needs at least six open positions out of the eight probed ahead of the player.
	 */
	private static final int TUNNEL_LENGTH_REQUIRED = 6;
	/**
	 * Added to the current game time when a dash ends, giving an absolute deadline; at the 20
	 * ticks per second implied by the comments beside the charge constants, 2400 is two minutes.
	 */
	private static final int ELECTROMAGNETIC_CHARGE_COOLDOWN = 2400;
	/**
	 * Charge grows linearly up to this hold time, so holding for 60 ticks gives 60%.
	 */
	private static final int ELECTROMAGNETIC_CHARGE_CHARGE_TIME = 100; // 5 секунд для полной зарядки
	/**
	 * A release before this many held ticks aborts with a warning and no dash.
	 */
	private static final int ELECTROMAGNETIC_CHARGE_MIN_TIME = 20; // 1 секунда минимальная зажатость
	/**
	 * The countdown starts here; while 35 or more ticks are left (the first six active ticks), the
	 * motion is overwritten with a full impulse.
	 */
	private static final int ELECTROMAGNETIC_CHARGE_DURATION = 40; // 2 секунды длительность
	private static final float ELECTROMAGNETIC_CHARGE_STRENGTH = 20.0f;
	/**
	 * Dash strength runs linearly from this value at 0% charge to ELECTROMAGNETIC_CHARGE_STRENGTH
	 * at 100%, so 60% charge gives 5 + 15 × 0.6 = 14.
	 */
	private static final float ELECTROMAGNETIC_CHARGE_MIN_STRENGTH = 5.0f; // Минимальная сила при слабой зарядке

	// NBT ключи для электромагнитной зарядки
	private static final String NBT_CHARGE_READY = "ElectromagneticChargeReady";
	/**
	 * These keys live in the chestplate stack's tag, so charge and dash state move with the item
	 * and not with the player; a hold start of 0 is read as no hold in progress.
	 */
	private static final String NBT_CHARGE_START_TIME = "ElectromagneticChargeStartTime";
	private static final String NBT_CHARGE_ACTIVE_TIME = "ElectromagneticChargeActiveTime";
	private static final String NBT_CHARGE_COOLDOWN_END = "ElectromagneticChargeCooldownEnd";
	private static final String NBT_CHARGE_HOLD_START = "ElectromagneticChargeHoldStart";
	private static final String NBT_WAS_CHARGING = "WasCharging";
	/**
	 * Game times of the last ready message and last cooldown message, used to limit those texts to
	 * one per 60 and one per 40 ticks.
	 */
	private static final String NBT_LAST_READY_MESSAGE = "LastReadyMessage";
	private static final String NBT_LAST_COOLDOWN_MESSAGE = "LastCooldownMessage";
	/**
	 * A dash is stored as a flag, a direction split into three doubles, a strength and a tick
	 * countdown. activateElectromagneticCharge and the release branch write all six together, and
	 * the active branch reads them back each tick.
	 */
	private static final String NBT_DASH_ACTIVE = "DashActive";
	private static final String NBT_DASH_DIR_X = "DashDirX";
	private static final String NBT_DASH_DIR_Y = "DashDirY";
	private static final String NBT_DASH_DIR_Z = "DashDirZ";
	private static final String NBT_DASH_STRENGTH = "DashStrength";
	private static final String NBT_DASH_TICKS_LEFT = "DashTicksLeft";

	// Хранилища
	private static final Map<UUID, TunnelMemory> playerTunnelMemory = new HashMap<>();
	/**
	 * Previous smoothed force per player. applySmoothForce blends 70% of it into each new force,
	 * so removing the entry makes the next force apply unsmoothed.
	 */
	private static final Map<UUID, Vec3> playerLastForces = new HashMap<>();
	/**
	 * Block-centre position of the last sound source; the no-armor path stops the sound only once
	 * the player is more than 10 blocks away from it.
	 */
	private static final Map<UUID, Vec3> lastSoundPosition = new HashMap<>();
	/**
	 * Written from the repulsion test on each armored tick and read by createEnhancedParticles
	 * later in the same tick to add turquoise highlights.
	 */
	private static final Map<UUID, Boolean> repelledThisTick = new HashMap<>();
	/**
	 * Last armor type seen for the player; a change clears the tunnel, force, repulsion and spin
	 * entries, so state from one set is never reused under another.
	 */
	private static final Map<UUID, ArmorType> playerLastArmorType = new HashMap<>();
	/**
	 * Ticks left after leaving a tunnel. While this is above zero, the forward push is zero and
	 * applied forces are cut to 30%.
	 */
	private static final Map<UUID, Integer> playerTunnelExitCooldown = new HashMap<>();
	/**
	 * The plus block behind the most recent spin repulsion; handleMagneticPlusBlocks stores it and
	 * an armor change clears it.
	 */
	private static final Map<UUID, BlockPos> lastMagneticPlusBlock = new HashMap<>();
	/**
	 * Ticks until another plus-block repulsion may fire. While it is positive,
	 * calculateEnhancedForce also weakens attraction to plus blocks to 30% for this player.
	 */
	private static final Map<UUID, Integer> magneticPlusSpinCooldown = new HashMap<>();

	// Серверный кулдаун рывка (в тиках) - предотвращает быструю перезарядку
	private static final Map<UUID, Integer> dashCooldowns = new HashMap<>();

	/**
	 * Filled lazily by playMagneticSound from the registry; until then, stopMagneticSound sends
	 * nothing.
	 */
	private static SoundEvent MAGNETIC_POWER_SOUND = null;
	private static final ResourceLocation MAGNETIC_POWER_SOUND_RL = ResourceLocation.fromNamespaceAndPath("mays_new_weapons", "magnetic_power");

	// Частицы
	private static final SimpleParticleType[] BLUE_PARTICLES = {ParticleTypes.f_123745_, ParticleTypes.f_175830_, ParticleTypes.f_123809_, ParticleTypes.f_175827_,
			ParticleTypes.f_123771_, ParticleTypes.f_123810_, ParticleTypes.f_123799_, ParticleTypes.f_123760_};
	/**
	 * Each palette holds eight particle types, and callers pick one with nextInt(length), so every
	 * array must stay non-empty.
	 */
	private static final SimpleParticleType[] LIGHT_BLUE_PARTICLES = {ParticleTypes.f_175821_, ParticleTypes.f_123796_, ParticleTypes.f_123790_, ParticleTypes.f_123783_,
			ParticleTypes.f_123762_, ParticleTypes.f_123797_, ParticleTypes.f_123769_, ParticleTypes.f_123795_};
	private static final SimpleParticleType[] RED_PARTICLES = {ParticleTypes.f_123744_, ParticleTypes.f_123756_, ParticleTypes.f_123800_, ParticleTypes.f_123801_,
			ParticleTypes.f_123784_, ParticleTypes.f_123798_, ParticleTypes.f_123792_, ParticleTypes.f_123756_};
	private static final SimpleParticleType[] ORANGE_PARTICLES = {ParticleTypes.f_123745_, ParticleTypes.f_123786_, ParticleTypes.f_123787_, ParticleTypes.f_123789_,
			ParticleTypes.f_123755_, ParticleTypes.f_123777_, ParticleTypes.f_123778_, ParticleTypes.f_123813_};
	private static final SimpleParticleType[] GRAY_PARTICLES = {ParticleTypes.f_123783_, ParticleTypes.f_123762_, ParticleTypes.f_123790_, ParticleTypes.f_123796_,
			ParticleTypes.f_175821_, ParticleTypes.f_175833_, ParticleTypes.f_175832_, ParticleTypes.f_175829_};
	private static final SimpleParticleType[] ELECTRIC_PARTICLES = {ParticleTypes.f_175830_, ParticleTypes.f_123809_, ParticleTypes.f_175827_, ParticleTypes.f_123815_,
			ParticleTypes.f_175831_, ParticleTypes.f_175828_, ParticleTypes.f_175829_, ParticleTypes.f_123747_};
	private static final SimpleParticleType[] TURQUOISE_PARTICLES = {ParticleTypes.f_175830_, ParticleTypes.f_175827_, ParticleTypes.f_175821_, ParticleTypes.f_123809_,
			ParticleTypes.f_123776_, ParticleTypes.f_123758_, ParticleTypes.f_123771_, ParticleTypes.f_123767_};

	// Конфигурация брони
	private static class ArmorConfig {
		/**
		 * Per-armor tuning: two search radii, a base strength, the treatment of each block type
		 * and a particle palette. getConfigForArmorType builds a new instance on each call.
		 */
		final float magneticBlockRadius;
		final float ironBlockRadius;
		final float strengthBase;
		/**
		 * When false, iron blocks are left out during the block search, whatever
		 * ironBlocksInteraction holds.
		 */
		final boolean reactsToIronBlocks;
		final InteractionType magneticMinusInteraction;
		final InteractionType magneticPlusInteraction;
		final InteractionType ironBlocksInteraction;
		final SimpleParticleType[] particles;

		ArmorConfig(float magneticBlockRadius, float ironBlockRadius, float strengthBase, boolean reactsToIronBlocks, InteractionType magneticMinusInteraction,
				InteractionType magneticPlusInteraction, InteractionType ironBlocksInteraction, SimpleParticleType[] particles) {
			this.magneticBlockRadius = magneticBlockRadius;
			this.ironBlockRadius = ironBlockRadius;
			this.strengthBase = strengthBase;
			this.reactsToIronBlocks = reactsToIronBlocks;
			this.magneticMinusInteraction = magneticMinusInteraction;
			this.magneticPlusInteraction = magneticPlusInteraction;
			this.ironBlocksInteraction = ironBlocksInteraction;
			this.particles = particles;
		}
	}

	/**
	 * Only a complete four-piece set gives a value other than NONE; any mixed or missing piece
	 * counts as NONE.
	 */
	private enum ArmorType {
		NONE, MAGNETIC_MINUS, MAGNETIC_PLUS, IRON, CHAINMAIL
	}

	/**
	 * ATTRACT makes the per-block strength negative, which pulls toward the block. REPEL makes it
	 * positive, which pushes away. NONE skips the block.
	 */
	private enum InteractionType {
		NONE, ATTRACT, REPEL
	}

	/**
	 * OTHER covers every block that is neither of the two magnetic blocks nor in the iron list,
	 * and it is filtered out before any wall or force use.
	 */
	private enum BlockType {
		MAGNETIC_MINUS, MAGNETIC_PLUS, IRON, OTHER
	}

	// Результат анализа туннеля
	private static class EnhancedTunnelResult {
		/**
		 * Holds the chosen axis, the projected center, the dominant wall material and the forward
		 * strength; a negative result has isInTunnel false, zero vectors and an empty wall list.
		 */
		final boolean isInTunnel;
		final Vec3 tunnelAxis;
		final Vec3 tunnelCenter;
		final BlockType tunnelMaterial;
		final float tunnelStrength;
		final List<BlockPos> tunnelWalls;

		EnhancedTunnelResult(boolean isInTunnel, Vec3 tunnelAxis, Vec3 tunnelCenter, BlockType tunnelMaterial, float tunnelStrength, List<BlockPos> tunnelWalls) {
			this.isInTunnel = isInTunnel;
			this.tunnelAxis = tunnelAxis;
			this.tunnelCenter = tunnelCenter;
			this.tunnelMaterial = tunnelMaterial;
			this.tunnelStrength = tunnelStrength;
			this.tunnelWalls = tunnelWalls;
		}
	}

	// Память туннеля
	private static class TunnelMemory {
		/**
		 * A lastPosition equal to the zero vector marks fresh memory, and
		 * calculateStabilizationForce returns zero until update has run once.
		 */
		Vec3 lastPosition = Vec3.f_82478_;
		Vec3 lastTunnelAxis = Vec3.f_82478_;
		Vec3 lastTunnelCenter = Vec3.f_82478_;
		float lastCenteringForce = 0;
		float lastForwardForce = 0;
		/**
		 * Counts consecutive ticks with a near-zero centering force. isCentered turns true on the
		 * sixth such tick, and a single tick above the threshold resets both.
		 */
		int stabilizationTime = 0;
		boolean isCentered = false;

		/**
		 * Called only on in-tunnel ticks where the player is not exiting, after the forces were
		 * computed, so a change in isCentered affects the forward push from the next tick on.
		 */
		void update(Vec3 position, Vec3 axis, Vec3 center, float centeringForce, float forwardForce) {
			lastPosition = position;
			lastTunnelAxis = axis;
			lastTunnelCenter = center;
			lastCenteringForce = centeringForce;
			lastForwardForce = forwardForce;

			if (centeringForce < STABILIZATION_THRESHOLD) {
				stabilizationTime++;
				if (stabilizationTime > 5) {
					isCentered = true;
				}
			} else {
				stabilizationTime = 0;
				isCentered = false;
			}
		}
	}

	/**
	 * Handles only the END phase, so it runs once per player tick; executePlayer checks m_5776_
	 * before it casts the level to ServerLevel.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			executePlayer(event.player);
		}
	}

	/**
	 * Per-tick pipeline for one player: cooldowns, armor detection, block search, spin repulsion,
	 * tunnel analysis, force sum, smoothing, application, particles, sound, then the chestplate.
	 * Both early returns, for no armor and for an active dash, still run the chestplate step.
	 */
	public static void executePlayer(Player player) {
		if (player == null || player.m_9236_().m_5776_())
			return;

		ServerLevel world = (ServerLevel) player.m_9236_();
		UUID playerId = player.m_20148_();

		// Обновляем кулдауны
		updateCooldowns(playerId);

		// Определяем тип брони
		ArmorType armorType = determineArmorType(player);

		// Очищаем память при изменении брони
		ArmorType lastArmorType = playerLastArmorType.get(playerId);
		// Also true on the player's first tick, when the map has no entry and get returns null.
		if (lastArmorType != armorType) {
			playerTunnelMemory.remove(playerId);
			playerLastForces.remove(playerId);
			repelledThisTick.remove(playerId);
			lastMagneticPlusBlock.remove(playerId);
			magneticPlusSpinCooldown.remove(playerId);
			playerLastArmorType.put(playerId, armorType);
		}

		// Проверяем, активен ли рывок
		ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
		// Dash state is read from the chestplate tag before any magnet work, so an active dash can
		// bypass that work completely.
		boolean isDashing = false;
		if (!chestplate.m_41619_() && chestplate.m_41720_() == MaysNewWeaponsModItems.ELECTROMAGNETIC_CHESTPLATE_CHESTPLATE.get()) {
			CompoundTag tag = chestplate.m_41784_();
			isDashing = tag.m_128471_(NBT_DASH_ACTIVE);
		}

		// Without a full set and without a dash, all magnet state is dropped; the sound is stopped
		// only after the player has moved more than 10 blocks from its last source.
		if (armorType == ArmorType.NONE && !isDashing) {
			playerTunnelMemory.remove(playerId);
			playerLastForces.remove(playerId);
			repelledThisTick.remove(playerId);
			lastMagneticPlusBlock.remove(playerId);
			magneticPlusSpinCooldown.remove(playerId);

			Vec3 lastPos = lastSoundPosition.get(playerId);
			if (lastPos != null) {
				double distance = player.m_20182_().m_82554_(lastPos);
				if (distance > 10.0) {
					stopMagneticSound(player);
					lastSoundPosition.remove(playerId);
				}
			}
			handleElectromagneticChestplate(player, world);
			return;
		}

		// Если рывок активен, пропускаем магнитную логику
		if (isDashing) {
			// During a dash no magnet force, tunnel step or sound is added on top of the dash
			// impulse; tunnel memory and force history are kept and not cleared.
			handleElectromagneticChestplate(player, world);
			return;
		}

		// Получаем конфигурацию
		ArmorConfig config = getConfigForArmorType(armorType);

		// Поиск блоков
		List<BlockPos> foundBlocks = findRelevantBlocksInRadius(world, player.m_20183_(), armorType, config);

		// Обработка магнитных + блоков для игроков в магнитовой броне +
		handleMagneticPlusBlocks(world, player, foundBlocks, armorType, playerId);

		// Анализ туннеля
		EnhancedTunnelResult tunnelResult = analyzeEnhancedTunnel(world, player, foundBlocks, armorType);

		// Расчет силы
		Vec3 totalForce = calculateEnhancedForce(player, foundBlocks, config, world.m_46467_(), playerId);

		// Обработка туннеля
		if (tunnelResult.isInTunnel) {
			// Memory lasts across consecutive in-tunnel ticks and is discarded on the first tick
			// spent outside a tunnel.
			TunnelMemory memory = playerTunnelMemory.computeIfAbsent(playerId, k -> new TunnelMemory());

			// Exit mode scales everything down: block forces to 5%, centering to 30% and forward
			// to 10%. It then stores a 40-tick exit cooldown, which updateCooldowns starts
			// counting down on the next tick.
			if (isPlayerExitingTunnel(player, tunnelResult)) {
				// При выходе из туннеля ослабляем силы
				totalForce = totalForce.m_82490_(0.05f); // Почти отключаем другие силы

				// Forward force is computed before the cooldown is stored, so on an exiting tick
				// with no cooldown running it can still be non-zero. On later exiting ticks
				// calculateForwardForce returns zero.
				Vec3 centeringForce = calculateCenteringForce(player, tunnelResult).m_82490_(0.3f);
				Vec3 forwardForce = calculateForwardForce(player, tunnelResult, memory).m_82490_(0.1f);

				totalForce = totalForce.m_82549_(centeringForce).m_82549_(forwardForce);

				// Ставим кулдаун выхода из туннеля
				playerTunnelExitCooldown.put(playerId, 40);
			} else {
				// Обычное движение в туннеле
				totalForce = totalForce.m_82490_(0.1f);

				// Inside the tunnel, block forces drop to 10%, the centering pull counts double,
				// and the forward and stabilization pushes are added at full size.
				Vec3 centeringForce = calculateCenteringForce(player, tunnelResult);
				Vec3 forwardForce = calculateForwardForce(player, tunnelResult, memory);
				Vec3 stabilizationForce = calculateStabilizationForce(player, memory);

				totalForce = totalForce.m_82549_(centeringForce.m_82490_(2.0)).m_82549_(forwardForce).m_82549_(stabilizationForce);

				// Memory records the undoubled centering length, so the stabilization threshold
				// sees the raw value.
				memory.update(player.m_20182_(), tunnelResult.tunnelAxis, tunnelResult.tunnelCenter, (float) centeringForce.m_82553_(), (float) forwardForce.m_82553_());

				// Ограничение вертикального ускорения
				if (Math.abs(tunnelResult.tunnelAxis.f_82480_) < 0.1) {
					// For a horizontal axis, the vertical force is cut to 30% here, and
					// applyEnhancedForceToPlayer later damps the vertical part of the resulting
					// motion to 70%.
					totalForce = new Vec3(totalForce.f_82479_, totalForce.f_82480_ * 0.3, totalForce.f_82481_);
				}
			}
		} else {
			// Если не в туннеле, очищаем память
			playerTunnelMemory.remove(playerId);
		}

		// Сглаживание силы
		totalForce = applySmoothForce(playerId, totalForce);

		// Определение отталкивания
		boolean isRepelled = totalForce.m_82553_() > 0.5 && (armorType == ArmorType.IRON || armorType == ArmorType.MAGNETIC_MINUS)
				&& totalForce.m_82526_(player.m_20154_()) > 0.0;

		// Repulsion needs a force above 0.5, iron or minus armor, and a positive dot product with
		// the vector from m_20154_. The flag only changes particles and the blend weight in
		// applyEnhancedForceToPlayer.
		repelledThisTick.put(playerId, isRepelled);

		// Применение силы
		if (totalForce.m_82553_() > 0.01) {
			// Forces of length 0.01 or less are not applied, so the player's motion is left as it
			// is for that tick.
			applyEnhancedForceToPlayer(player, totalForce, tunnelResult.isInTunnel, isRepelled);
		}

		// Частицы
		if (world.m_46467_() % PARTICLE_INTERVAL == 0) {
			// PARTICLE_INTERVAL is 1, so this modulo test passes on every tick.
			createEnhancedParticles(world, player, foundBlocks, armorType, config, tunnelResult);
		}

		// Звук
		if (foundBlocks.isEmpty() && !tunnelResult.isInTunnel) {
			// With no blocks nearby and no tunnel, the sound stops at once, unlike the no-armor
			// path, which waits for 10 blocks of distance.
			stopMagneticSound(player);
			lastSoundPosition.remove(playerId);
		} else {
			// foundBlocks is sorted nearest first, so index 0 is the closest relevant block; a
			// tunnel with no found blocks uses the player's own block instead.
			BlockPos soundPos = foundBlocks.isEmpty() ? player.m_20183_() : foundBlocks.get(0);
			lastSoundPosition.put(playerId, Vec3.m_82512_(soundPos));

			// Playback happens only on game times divisible by 15, while the stored source
			// position is refreshed on every tick.
			if (world.m_46467_() % SOUND_INTERVAL_TICKS == 0) {
				playMagneticSound(world, player, soundPos, config, armorType);
			}
		}

		// Электромагнитная зарядка нагрудника
		handleElectromagneticChestplate(player, world);
	}

	// Обновление кулдаунов
	private static void updateCooldowns(UUID playerId) {
		// Кулдаун выхода из туннеля
		Integer tunnelCooldown = playerTunnelExitCooldown.get(playerId);
		// The exit and spin counters drop by one each tick while positive and are removed on the
		// first tick they are found at zero, so a value of 40 is removed 41 ticks after it is
		// stored.
		if (tunnelCooldown != null) {
			if (tunnelCooldown > 0) {
				playerTunnelExitCooldown.put(playerId, tunnelCooldown - 1);
			} else {
				playerTunnelExitCooldown.remove(playerId);
			}
		}

		// Кулдаун отталкивания от магнитов +
		Integer spinCooldown = magneticPlusSpinCooldown.get(playerId);
		if (spinCooldown != null) {
			if (spinCooldown > 0) {
				magneticPlusSpinCooldown.put(playerId, spinCooldown - 1);
			} else {
				magneticPlusSpinCooldown.remove(playerId);
			}
		}

		// Серверный кулдаун рывка
		Integer dashCooldown = dashCooldowns.get(playerId);
		// Unlike the other two counters, a dash cooldown entry stays in its map at 0 and is not
		// removed.
		if (dashCooldown != null && dashCooldown > 0) {
			dashCooldowns.put(playerId, dashCooldown - 1);
		}
	}

	// Обработка магнитных + блоков для игроков в магнитовой броне +
	private static void handleMagneticPlusBlocks(ServerLevel world, Player player, List<BlockPos> blocks, ArmorType armorType, UUID playerId) {
		// Only plus armor has a spin repulsion; every other set returns here.
		if (armorType != ArmorType.MAGNETIC_PLUS)
			return;

		BlockPos nearestMagneticPlus = null;
		double minDistance = Double.MAX_VALUE;

		// Scans the already-filtered list for plus blocks whose centre is less than 4.0 from the
		// position given by m_20182_, and keeps the nearest.
		for (BlockPos pos : blocks) {
			BlockState state = world.m_8055_(pos);
			if (state.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKPLUS.get()) {
				double distance = player.m_20182_().m_82554_(Vec3.m_82512_(pos));
				if (distance < minDistance && distance < 4.0) {
					minDistance = distance;
					nearestMagneticPlus = pos;
				}
			}
		}

		if (nearestMagneticPlus != null) {
			// Проверяем, не на кулдауне ли отталкивание
			Integer spinCooldown = magneticPlusSpinCooldown.get(playerId);
			// While the 15-tick spin cooldown runs, no further push fires, even if the player
			// stays next to the block.
			if (spinCooldown != null && spinCooldown > 0)
				return;

			Vec3 blockCenter = Vec3.m_82512_(nearestMagneticPlus);
			Vec3 toPlayer = player.m_20182_().m_82546_(blockCenter);
			double distance = toPlayer.m_82553_();

			// Fires only within 1.5 of the block centre. The push is 4.0 along the unit vector
			// away from the block, and a second update adds 0.3 to the vertical component.
			if (distance < 1.5) {
				Vec3 repelForce = toPlayer.m_82541_().m_82490_(4.0);
				player.m_20256_(player.m_20184_().m_82549_(repelForce));

				player.m_20256_(player.m_20184_().m_82520_(0, 0.3, 0));

				// Stored after the push, so the next 15 ticks skip this branch; updateCooldowns
				// removes the entry after it reaches 0.
				magneticPlusSpinCooldown.put(playerId, 15);
				lastMagneticPlusBlock.put(playerId, nearestMagneticPlus);

				// Fifteen particles on a ring 1.0 to 1.5 from the block centre, spread up to 2.0
				// above it.
				for (int i = 0; i < 15; i++) {
					double angle = Math.random() * Math.PI * 2;
					double radius = 1.0 + Math.random() * 0.5;
					double x = blockCenter.f_82479_ + Math.cos(angle) * radius;
					double y = blockCenter.f_82480_ + Math.random() * 2.0;
					double z = blockCenter.f_82481_ + Math.sin(angle) * radius;

					world.m_8767_(ParticleTypes.f_123744_, x, y, z, 1, 0.0, 0.0, 0.0, 0.05);
				}
			}
		}
	}

	/**
	 * The player counts as leaving when within 3.0 of the point five blocks along the axis from
	 * the projected center, or when more than five blocks from that center. Only the end the
	 * chosen axis points to is tested.
	 */
	private static boolean isPlayerExitingTunnel(Player player, EnhancedTunnelResult tunnel) {
		Vec3 playerPos = player.m_20182_();
		Vec3 tunnelEnd = tunnel.tunnelCenter.m_82549_(tunnel.tunnelAxis.m_82490_(TUNNEL_CHECK_DISTANCE));
		double distanceToEnd = playerPos.m_82554_(tunnelEnd);
		double distanceToCenter = playerPos.m_82554_(tunnel.tunnelCenter);
		return distanceToEnd < 3.0 || distanceToCenter > TUNNEL_CHECK_DISTANCE;
	}

	/**
	 * Instant dash without holding. It applies the same guards as a released charge (the
	 * chestplate worn, no active dash, both cooldowns over) and then stores a dash at the minimum
	 * strength of 5.0, which handleElectromagneticChestplate continues on later ticks.
	 */
	public static void activateElectromagneticCharge(Player player, ServerLevel world) {
		ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
		if (chestplate.m_41619_() || chestplate.m_41720_() != MaysNewWeaponsModItems.ELECTROMAGNETIC_CHESTPLATE_CHESTPLATE.get())
			return;

		CompoundTag tag = chestplate.m_41784_();
		long currentTime = world.m_46467_();

		// Проверяем, уже активен ли рывок
		boolean isActive = tag.m_128471_(NBT_DASH_ACTIVE);
		if (isActive)
			return;

		// Проверяем кулдаун
		long cooldownEnd = tag.m_128454_(NBT_CHARGE_COOLDOWN_END);
		if (currentTime < cooldownEnd)
			return;

		// Проверяем серверный кулдаун
		Integer serverCooldown = dashCooldowns.get(player.m_20148_());
		if (serverCooldown != null && serverCooldown > 0)
			return;

		// Быстрая активация - сразу рывок
		float chargePercent = 0.3f; // 30% мощности для быстрой активации
		// Strength stays at the 5.0 minimum; the chargePercent of 0.3 only sizes the sphere,
		// giving 30 + 0.3 × 70 = 51 particles at radius 0.5 to 1.1.
		float actualStrength = ELECTROMAGNETIC_CHARGE_MIN_STRENGTH;

		// Направление взгляда
		Vec3 lookAngle = player.m_20154_();
		// A look vector shorter than 0.1 is replaced by the +Z unit vector, so the stored
		// direction is never close to zero.
		if (lookAngle.m_82553_() < 0.1) {
			lookAngle = new Vec3(0, 0, 1);
		}

		// Запускаем рывок
		tag.m_128379_(NBT_DASH_ACTIVE, true);
		// The direction goes into the tag because later ticks continue the dash from it; the first
		// impulse below is 5.0 × 0.9 = 4.5 along that direction.
		tag.m_128347_(NBT_DASH_DIR_X, lookAngle.f_82479_);
		tag.m_128347_(NBT_DASH_DIR_Y, lookAngle.f_82480_);
		tag.m_128347_(NBT_DASH_DIR_Z, lookAngle.f_82481_);
		tag.m_128350_(NBT_DASH_STRENGTH, actualStrength);
		tag.m_128405_(NBT_DASH_TICKS_LEFT, ELECTROMAGNETIC_CHARGE_DURATION);

		// Применяем первую импульсную силу
		Vec3 dashForce = lookAngle.m_82490_(actualStrength * 0.9f);
		// This impulse replaces the current motion. The inertia step in
		// handleElectromagneticChestplate instead adds to the value read back from m_20184_.
		player.m_20256_(dashForce);
		player.f_19864_ = true;

		// Создаем сферу электромагнетизма
		createElectromagneticSphere(world, player.m_20182_(), chargePercent);

		// Дополнительные частицы "Weak"
		for (int i = 0; i < 9; i++) {
			double angle = Math.random() * Math.PI * 2;
			double distance = Math.random() * 0.6;
			double x = player.m_20185_() + Math.cos(angle) * distance;
			double y = player.m_20186_() + Math.random() * 2.0;
			double z = player.m_20189_() + Math.sin(angle) * distance;

			world.m_8767_(ParticleTypes.f_175830_, x, y, z, 1, 0, 0.1, 0, 0.05);
		}

		// Сообщение и звук активации
		player.m_5661_(getTranslatedMessage(player, "⚡ Слабый рывок (30%)!", "⚡ Weak dash (30%)!", ChatFormatting.GOLD), true);

		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12090_, SoundSource.PLAYERS, 0.7f, 0.9f);

		// The tag is stored back on the stack after all writes, as the tick handler also does.
		chestplate.m_41751_(tag);
	}

	// Методы для электромагнитной зарядки
	private static String createProgressBar(int percent) {
		// Ten cells, one filled for each whole 10%; 47 gives four filled cells and six empty ones.
		int bars = percent / 10;
		StringBuilder bar = new StringBuilder();
		for (int i = 0; i < bars; i++)
			bar.append("█");
		for (int i = bars; i < 10; i++)
			bar.append("░");
		return bar.toString();
	}

	/**
	 * A ring around a point one block above the player, with count and radius growing with charge;
	 * at 50% that is (int) 12.5 = 12 particles at radius 1.25.
	 */
	private static void createChargingParticles(ServerLevel world, Player player, float chargePercent) {
		Random random = new Random();
		Vec3 pos = player.m_20182_().m_82520_(0, 1.0, 0);

		int particleCount = (int) (5 + chargePercent * 15);
		for (int i = 0; i < particleCount; i++) {
			double angle = random.nextDouble() * Math.PI * 2;
			double radius = 0.5 + chargePercent * 1.5;
			double height = random.nextDouble() * 2 - 0.5;

			double x = pos.f_82479_ + Math.cos(angle) * radius;
			double y = pos.f_82480_ + height;
			double z = pos.f_82481_ + Math.sin(angle) * radius;

			SimpleParticleType particle;
			// Colour bands: below 30% light blue, below 70% blue, and turquoise from 70% up.
			if (chargePercent < 0.3) {
				particle = LIGHT_BLUE_PARTICLES[random.nextInt(LIGHT_BLUE_PARTICLES.length)];
			} else if (chargePercent < 0.7) {
				particle = BLUE_PARTICLES[random.nextInt(BLUE_PARTICLES.length)];
			} else {
				particle = TURQUOISE_PARTICLES[random.nextInt(TURQUOISE_PARTICLES.length)];
			}

			world.m_8767_(particle, x, y, z, 1, 0, 0, 0, 0.02);
		}
	}

	/**
	 * Random points in a shell around center. At full charge that is 100 particles reaching out to
	 * radius 2.5; below 50% charge, blue types are used in place of turquoise.
	 */
	private static void createElectromagneticSphere(ServerLevel world, Vec3 center, float chargePercent) {
		Random random = new Random();
		int particleCount = (int) (30 + chargePercent * 70);

		for (int i = 0; i < particleCount; i++) {
			double theta = random.nextDouble() * Math.PI * 2;
			double phi = random.nextDouble() * Math.PI;
			double radius = 0.5 + random.nextDouble() * 2.0 * chargePercent;

			double x = center.f_82479_ + radius * Math.sin(phi) * Math.cos(theta);
			double y = center.f_82480_ + radius * Math.sin(phi) * Math.sin(theta);
			double z = center.f_82481_ + radius * Math.cos(phi);

			SimpleParticleType particle;
			if (chargePercent < 0.5) {
				particle = BLUE_PARTICLES[random.nextInt(BLUE_PARTICLES.length)];
			} else {
				particle = TURQUOISE_PARTICLES[random.nextInt(TURQUOISE_PARTICLES.length)];
			}

			world.m_8767_(particle, x, y, z, 1, 0, 0, 0, 0.05);
		}
	}

	/**
	 * Ten particles around the player drifting along the dash direction, plus five trailing 0.5 to
	 * 2.5 blocks behind along the reversed direction.
	 */
	private static void createDashParticles(ServerLevel world, Player player, Vec3 direction, float progress) {
		Random random = new Random();
		Vec3 pos = player.m_20182_().m_82520_(0, 0.5, 0);

		// Частицы вокруг игрока
		for (int i = 0; i < 10; i++) {
			double angle = random.nextDouble() * Math.PI * 2;
			double radius = 0.3 + random.nextDouble() * 0.7;
			double height = random.nextDouble() * 1.5 - 0.5;

			double x = pos.f_82479_ + Math.cos(angle) * radius;
			double y = pos.f_82480_ + height;
			double z = pos.f_82481_ + Math.sin(angle) * radius;

			SimpleParticleType particle = ELECTRIC_PARTICLES[random.nextInt(ELECTRIC_PARTICLES.length)];
			world.m_8767_(particle, x, y, z, 1, direction.f_82479_ * 0.1, direction.f_82480_ * 0.1, direction.f_82481_ * 0.1, 0.02);
		}

		// Следящие частицы
		Vec3 reverseDir = direction.m_82548_();
		for (int i = 0; i < 5; i++) {
			double distance = 0.5 + random.nextDouble() * 2.0;
			double x = pos.f_82479_ + reverseDir.f_82479_ * distance + (random.nextDouble() - 0.5) * 0.5;
			double y = pos.f_82480_ + reverseDir.f_82480_ * distance + (random.nextDouble() - 0.5) * 0.5;
			double z = pos.f_82481_ + reverseDir.f_82481_ * distance + (random.nextDouble() - 0.5) * 0.5;

			world.m_8767_(ParticleTypes.f_175830_, x, y, z, 1, 0, 0, 0, 0.03);
		}
	}

	// Обработка электромагнитной зарядки нагрудника
	private static void handleElectromagneticChestplate(Player player, ServerLevel world) {
		// Runs on every server pass while this chestplate is worn. An active dash is advanced and
		// the method returns; otherwise it drives the hold-to-charge cycle, release, abort and
		// cooldown display from NBT.
		ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
		if (chestplate.m_41619_() || chestplate.m_41720_() != MaysNewWeaponsModItems.ELECTROMAGNETIC_CHESTPLATE_CHESTPLATE.get())
			return;

		CompoundTag tag = chestplate.m_41784_();
		long currentTime = world.m_46467_();

		// Проверяем активный рывок
		boolean isActive = tag.m_128471_(NBT_DASH_ACTIVE);
		if (isActive) {
			// The countdown starts at 40, and each tick acts on the value read before the
			// decrement, so the dash acts while 40 down to 1 ticks are left and ends on the tick
			// it reads 0.
			int ticksLeft = tag.m_128451_(NBT_DASH_TICKS_LEFT);

			if (ticksLeft > 0) {
				Vec3 dashDir = new Vec3(tag.m_128459_(NBT_DASH_DIR_X), tag.m_128459_(NBT_DASH_DIR_Y), tag.m_128459_(NBT_DASH_DIR_Z));
				float strength = tag.m_128457_(NBT_DASH_STRENGTH);

				// Активная сила рывка
				if (ticksLeft >= ELECTROMAGNETIC_CHARGE_DURATION - 5) {
					// While 35 to 40 ticks are left, the motion is overwritten with strength ×
					// 0.8, which is 11.2 for a dash of strength 14.
					Vec3 dashForce = dashDir.m_82490_(strength * 0.8f);
					player.m_20256_(dashForce);
					player.f_19864_ = true;
				}

				// Инерция рывка
				Vec3 additionalForce = dashDir.m_82490_(strength * 0.05f);
				// Every active tick also adds strength × 0.05 to the current motion, which is 0.7
				// for strength 14.
				player.m_20256_(player.m_20184_().m_82549_(additionalForce));

				// Частицы рывка
				createDashParticles(world, player, dashDir, ticksLeft / (float) ELECTROMAGNETIC_CHARGE_DURATION);

				// Уменьшаем счетчик тиков
				tag.m_128405_(NBT_DASH_TICKS_LEFT, ticksLeft - 1);

				// Сообщение о длительности
				if (world.m_46467_() % 10 == 0) {
					// Seconds are rounded up at 20 ticks each, so both 40 and 21 ticks left show
					// 2.
					int remainingTime = (int) Math.ceil(ticksLeft / 20.0f);
					player.m_5661_(getTranslatedMessage(player, "⚡ Рывок: " + remainingTime + "с", "⚡ Dash: " + remainingTime + "s", ChatFormatting.GOLD), true);
				}
			} else {
				// Конец рывка
				tag.m_128379_(NBT_DASH_ACTIVE, false);
				// The deadline is an absolute game time; the last-cooldown time is set to now, so
				// the first cooldown message waits more than 40 ticks after the completion
				// message.
				tag.m_128356_(NBT_CHARGE_COOLDOWN_END, currentTime + ELECTROMAGNETIC_CHARGE_COOLDOWN);
				tag.m_128356_(NBT_LAST_COOLDOWN_MESSAGE, currentTime);
				player.m_5661_(getTranslatedMessage(player, "✓ Рывок завершен", "✓ Dash completed", ChatFormatting.GREEN), true);

				// Устанавливаем короткий серверный кулдаун
				dashCooldowns.put(player.m_20148_(), 5); // 5 тиков
			}

			// Both active and finishing dash ticks return here, so the charge logic is skipped for
			// that tick.
			chestplate.m_41751_(tag);
			return;
		}

		// Обработка зарядки
		long cooldownEnd = tag.m_128454_(NBT_CHARGE_COOLDOWN_END);
		// Holding during cooldown does nothing except show the countdown; the short 5-tick server
		// cooldown set when a dash ends also counts as cooldown here.
		boolean isOnCooldown = currentTime < cooldownEnd;

		boolean wasCharging = tag.m_128471_(NBT_WAS_CHARGING);
		// 0 means no hold is in progress; the first held tick stores the current game time.
		long holdStartTime = tag.m_128454_(NBT_CHARGE_HOLD_START);
		long lastReadyMessage = tag.m_128454_(NBT_LAST_READY_MESSAGE);

		// Set when the ready message is shown on this tick, to suppress the charge-start and
		// progress messages on that same tick.
		boolean showReadyMessage = false;

		// Проверяем серверный кулдаун
		Integer serverCooldown = dashCooldowns.get(player.m_20148_());
		if (serverCooldown != null && serverCooldown > 0) {
			isOnCooldown = true;
		}

		// Сообщение о готовности
		if (!isOnCooldown && !player.m_6144_() && !wasCharging && currentTime - lastReadyMessage > 60) {
			// Repeated at most once every 60 ticks while idle and off cooldown.
			player.m_5661_(getTranslatedMessage(player, "✓ Готов к рывку (удерживайте Shift)", "✓ Ready to dash (hold Shift)", ChatFormatting.GREEN), true);
			tag.m_128356_(NBT_LAST_READY_MESSAGE, currentTime);
			showReadyMessage = true;
		}

		// Логика зарядки
		if (!isOnCooldown && player.m_6144_()) {
			// The first held tick records the start and marks charging; later held ticks derive
			// the charge from the elapsed time.
			if (holdStartTime == 0) {
				tag.m_128356_(NBT_CHARGE_HOLD_START, currentTime);
				tag.m_128379_(NBT_WAS_CHARGING, true);

				if (!showReadyMessage) {
					player.m_5661_(getTranslatedMessage(player, "⚡ Зарядка начата...", "⚡ Charging started...", ChatFormatting.AQUA), true);
				}
			} else {
				long holdDuration = currentTime - holdStartTime;
				// Linear and capped: 50 ticks held gives 0.5, and anything from 100 ticks up gives
				// 1.0.
				float chargePercent = Math.min(holdDuration / (float) ELECTROMAGNETIC_CHARGE_CHARGE_TIME, 1.0f);
				int progressPercent = (int) (chargePercent * 100);

				// The progress text appears every 10 ticks and the particles every 5, both tied to
				// game time and not to when the hold began.
				if (currentTime % 10 == 0 && !showReadyMessage) {
					String progressBar = createProgressBar(progressPercent);
					player.m_5661_(getTranslatedMessage(player, "⚡ Зарядка: " + progressBar + " " + progressPercent + "%", "⚡ Charging: " + progressBar + " " + progressPercent + "%", ChatFormatting.AQUA), true);
				}

				if (currentTime % 5 == 0) {
					createChargingParticles(world, player, chargePercent);
				}
			}
		} else if (!isOnCooldown && wasCharging && !player.m_6144_()) {
			// Release after a hold. The duration is measured from the stored start, so a hold of
			// 20 ticks or more fires a dash and anything shorter aborts with a warning.
			long holdDuration = currentTime - holdStartTime;

			if (holdDuration >= ELECTROMAGNETIC_CHARGE_MIN_TIME) {
				// Запускаем рывок
				Vec3 lookAngle = player.m_20154_();

				// Same fallback for a near-zero look vector as the instant activation uses.
				if (lookAngle.m_82553_() < 0.1) {
					lookAngle = new Vec3(0, 0, 1);
				}

				float chargePercent = Math.min(holdDuration / (float) ELECTROMAGNETIC_CHARGE_CHARGE_TIME, 1.0f);
				// Linear from 5 to 20: a 60-tick hold gives 0.6 and 5 + 15 × 0.6 = 14.0, with a
				// first impulse of 12.6 after the 0.9 factor below.
				float actualStrength = ELECTROMAGNETIC_CHARGE_MIN_STRENGTH + (ELECTROMAGNETIC_CHARGE_STRENGTH - ELECTROMAGNETIC_CHARGE_MIN_STRENGTH) * chargePercent;

				// Сохраняем параметры рывка
				tag.m_128379_(NBT_DASH_ACTIVE, true);
				tag.m_128347_(NBT_DASH_DIR_X, lookAngle.f_82479_);
				tag.m_128347_(NBT_DASH_DIR_Y, lookAngle.f_82480_);
				tag.m_128347_(NBT_DASH_DIR_Z, lookAngle.f_82481_);
				tag.m_128350_(NBT_DASH_STRENGTH, actualStrength);
				tag.m_128405_(NBT_DASH_TICKS_LEFT, ELECTROMAGNETIC_CHARGE_DURATION);

				// Первая импульсная сила
				Vec3 dashForce = lookAngle.m_82490_(actualStrength * 0.9f);
				player.m_20256_(dashForce);
				player.f_19864_ = true;

				// Сфера электромагнетизма
				createElectromagneticSphere(world, player.m_20182_(), chargePercent);

				// Дополнительные частицы
				for (int i = 0; i < (int) (30 * chargePercent); i++) {
					// Adds (int)(30 × charge) particles within 2 × charge of the player, so the
					// shortest valid hold of 20 ticks (20%) adds 6.
					double angle = Math.random() * Math.PI * 2;
					double distance = Math.random() * 2.0 * chargePercent;
					double x = player.m_20185_() + Math.cos(angle) * distance;
					double y = player.m_20186_() + Math.random() * 2.0;
					double z = player.m_20189_() + Math.sin(angle) * distance;

					world.m_8767_(ParticleTypes.f_175830_, x, y, z, 1, 0, 0.1, 0, 0.05);
				}

				// The label comes from the truncated percentage: up to 29 is Weak, 30 to 59
				// Medium, 60 to 89 Strong, and 90 or more Powerful, so the 60-tick example is
				// Strong.
				int powerPercent = (int) (chargePercent * 100);
				String strengthText, strengthTextRu;
				if (powerPercent < 30) {
					strengthText = "Weak";
					strengthTextRu = "Слабый";
				} else if (powerPercent < 60) {
					strengthText = "Medium";
					strengthTextRu = "Средний";
				} else if (powerPercent < 90) {
					strengthText = "Strong";
					strengthTextRu = "Сильный";
				} else {
					strengthText = "Powerful";
					strengthTextRu = "Мощный";
				}

				player.m_5661_(getTranslatedMessage(player, "⚡ " + strengthTextRu + " рывок (" + powerPercent + "%)!", "⚡ " + strengthText + " dash (" + powerPercent + "%)!", ChatFormatting.GOLD),
						true);

				// Pitch rises from 0.8 to 1.5 and volume from 0.5 to 0.8 with charge; above 70%, a
				// second sound plays at half the volume and 80% of the pitch.
				float pitch = 0.8f + chargePercent * 0.7f;
				float volume = 0.5f + chargePercent * 0.3f;

				world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12090_, SoundSource.PLAYERS, volume, pitch);

				if (chargePercent > 0.7) {
					world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11894_, SoundSource.PLAYERS, volume * 0.5f, pitch * 0.8f);
				}
			} else {
				player.m_5661_(getTranslatedMessage(player, "⚠ Зарядка прервана (удерживайте дольше)", "⚠ Charging interrupted (hold longer)", ChatFormatting.RED), true);
			}

			// Hold state is reset after both a dash and an abort, so the next press starts
			// charging from zero.
			tag.m_128356_(NBT_CHARGE_HOLD_START, 0);
			tag.m_128379_(NBT_WAS_CHARGING, false);
		} else if (wasCharging && !player.m_6144_()) {
			// Releasing while on cooldown only clears the hold state, with no dash and no warning.
			tag.m_128356_(NBT_CHARGE_HOLD_START, 0);
			tag.m_128379_(NBT_WAS_CHARGING, false);
		}

		// Сообщение о кулдауне
		if (isOnCooldown && !showReadyMessage) {
			// Remaining ticks to the deadline, raised to the server cooldown when that is larger;
			// once the deadline has passed the difference is negative, so the server value is
			// used.
			long totalCooldown = cooldownEnd - currentTime;

			// Учитываем серверный кулдаун если он больше
			Integer serverCd = dashCooldowns.get(player.m_20148_());
			if (serverCd != null && serverCd > 0) {
				totalCooldown = Math.max(totalCooldown, serverCd); // Оба значения в тиках
			}

			// Converted to whole seconds and then minutes, so 1900 ticks is 95 s and shows as 1
			// minute 35 seconds. Both language branches use the same timeString with the same
			// suffixes.
			int remainingSeconds = (int) (totalCooldown / 20);
			int minutes = remainingSeconds / 60;
			int seconds = remainingSeconds % 60;

			long lastCooldownMessage = tag.m_128454_(NBT_LAST_COOLDOWN_MESSAGE);
			// Shown at most once every 40 ticks.
			if (currentTime - lastCooldownMessage > 40) {
				String timeString;
				if (minutes > 0) {
					timeString = minutes + "м " + seconds + "с";
				} else {
					timeString = seconds + "с";
				}

				player.m_5661_(getTranslatedMessage(player, "⏳ Перезарядка: " + timeString, "⏳ Cooldown: " + timeString, ChatFormatting.RED), true);
				tag.m_128356_(NBT_LAST_COOLDOWN_MESSAGE, currentTime);
			}
		}

		// Written back on every non-dash pass, including ticks on which nothing in the tag
		// changed.
		chestplate.m_41751_(tag);
	}

	// Вспомогательные методы
	private static Component getTranslatedMessage(Player player, String russianText, String englishText, ChatFormatting color) {
		// The Russian text is chosen only for a ServerPlayer whose language starts with ru_; any
		// other player, or a null language, gets English.
		if (player instanceof ServerPlayer serverPlayer) {
			String language = serverPlayer.getLanguage();
			String text = language != null && language.startsWith("ru_") ? russianText : englishText;
			return Component.m_237113_(text).m_130940_(color);
		} else {
			return Component.m_237113_(englishText).m_130940_(color);
		}
	}

	// Определение типа брони
	private static ArmorType determineArmorType(Player player) {
		// Sets are checked in a fixed order (minus, plus, iron, chainmail). Each needs all four
		// slots to match by item identity, so one missing or different piece gives NONE.
		ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
		ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
		ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
		ItemStack boots = player.m_6844_(EquipmentSlot.FEET);

		boolean isFullMagneticMinusSet = helmet.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_HELMET.get()
				&& chestplate.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_CHESTPLATE.get()
				&& leggings.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_LEGGINGS.get() && boots.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_BOOTS.get();

		if (isFullMagneticMinusSet)
			return ArmorType.MAGNETIC_MINUS;

		boolean isFullMagneticPlusSet = helmet.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_HELMET.get()
				&& chestplate.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_CHESTPLATE.get()
				&& leggings.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_LEGGINGS.get() && boots.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_BOOTS.get();

		if (isFullMagneticPlusSet)
			return ArmorType.MAGNETIC_PLUS;

		boolean isFullIronSet = helmet.m_41720_() == Items.f_42468_ && chestplate.m_41720_() == Items.f_42469_ && leggings.m_41720_() == Items.f_42470_
				&& boots.m_41720_() == Items.f_42471_;

		if (isFullIronSet)
			return ArmorType.IRON;

		boolean isFullChainmailSet = helmet.m_41720_() == Items.f_42464_ && chestplate.m_41720_() == Items.f_42465_ && leggings.m_41720_() == Items.f_42466_
				&& boots.m_41720_() == Items.f_42467_;

		if (isFullChainmailSet)
			return ArmorType.CHAINMAIL;

		return ArmorType.NONE;
	}

	// Определение типа брони для любого существа
	private static ArmorType determineArmorTypeForEntity(LivingEntity entity) {
		// Players go through determineArmorType, and other living entities go through the same
		// four-slot checks written inline.
		if (entity instanceof Player player)
			return determineArmorType(player);

		ItemStack helmet = entity.m_6844_(EquipmentSlot.HEAD);
		ItemStack chestplate = entity.m_6844_(EquipmentSlot.CHEST);
		ItemStack leggings = entity.m_6844_(EquipmentSlot.LEGS);
		ItemStack boots = entity.m_6844_(EquipmentSlot.FEET);

		boolean isFullMagneticMinusSet = helmet.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_HELMET.get()
				&& chestplate.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_CHESTPLATE.get()
				&& leggings.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_LEGGINGS.get() && boots.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_BOOTS.get();

		if (isFullMagneticMinusSet)
			return ArmorType.MAGNETIC_MINUS;

		boolean isFullMagneticPlusSet = helmet.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_HELMET.get()
				&& chestplate.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_CHESTPLATE.get()
				&& leggings.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_LEGGINGS.get() && boots.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_BOOTS.get();

		if (isFullMagneticPlusSet)
			return ArmorType.MAGNETIC_PLUS;

		boolean isFullIronSet = helmet.m_41720_() == Items.f_42468_ && chestplate.m_41720_() == Items.f_42469_ && leggings.m_41720_() == Items.f_42470_
				&& boots.m_41720_() == Items.f_42471_;

		if (isFullIronSet)
			return ArmorType.IRON;

		boolean isFullChainmailSet = helmet.m_41720_() == Items.f_42464_ && chestplate.m_41720_() == Items.f_42465_ && leggings.m_41720_() == Items.f_42466_
				&& boots.m_41720_() == Items.f_42467_;

		if (isFullChainmailSet)
			return ArmorType.CHAINMAIL;

		return ArmorType.NONE;
	}

	// Конфигурация
	private static ArmorConfig getConfigForArmorType(ArmorType type) {
		// Returns a new config on each call. NONE maps to null, which executePlayer never reaches,
		// because it returns earlier both for NONE armor without a dash and for any dash.
		switch (type) {
			case MAGNETIC_MINUS:
				// Minus armor is pushed from minus and iron blocks and pulled toward plus blocks;
				// plus armor mirrors this.
				return new ArmorConfig(MAGNETIC_MINUS_RADIUS_MAGNETIC, MAGNETIC_MINUS_RADIUS_IRON, MAGNETIC_MINUS_STRENGTH_BASE, true, InteractionType.REPEL, InteractionType.ATTRACT,
						InteractionType.REPEL, BLUE_PARTICLES);
			case MAGNETIC_PLUS:
				return new ArmorConfig(MAGNETIC_PLUS_RADIUS_MAGNETIC, MAGNETIC_PLUS_RADIUS_IRON, MAGNETIC_PLUS_STRENGTH_BASE, true, InteractionType.ATTRACT, InteractionType.REPEL,
						InteractionType.ATTRACT, RED_PARTICLES);
			case IRON:
				// Iron and chainmail ignore iron blocks completely: radius 0, reactsToIronBlocks
				// false and interaction NONE.
				return new ArmorConfig(IRON_ARMOR_RADIUS_MAGNETIC, 0.0f, IRON_STRENGTH_BASE, false, InteractionType.REPEL, InteractionType.ATTRACT, InteractionType.NONE,
						ORANGE_PARTICLES);
			case CHAINMAIL:
				return new ArmorConfig(CHAINMAIL_ARMOR_RADIUS_MAGNETIC, 0.0f, CHAINMAIL_STRENGTH_BASE, false, InteractionType.REPEL, InteractionType.ATTRACT, InteractionType.NONE,
						GRAY_PARTICLES);
			default:
				return null;
		}
	}

	// Расчет силы
	private static Vec3 calculateEnhancedForce(Entity entity, List<BlockPos> blocks, ArmorConfig config, long gameTime, UUID playerId) {
		// Distances are measured from a point raised by half of m_20206_, so they differ from the
		// unraised position used by handleMagneticPlusBlocks.
		Vec3 entityPos = entity.m_20182_().m_82520_(0, entity.m_20206_() * 0.5, 0);
		Vec3 totalForce = Vec3.f_82478_;
		Random random = new Random();

		// Counts only blocks that added a force; because the list is sorted nearest first, at most
		// the 20 nearest contributing blocks are summed.
		int processedBlocks = 0;
		for (BlockPos blockPos : blocks) {
			BlockState state = entity.m_9236_().m_8055_(blockPos);
			InteractionType interaction = getInteractionForBlock(state, config);

			if (interaction == InteractionType.NONE)
				continue;

			Vec3 blockCenter = Vec3.m_82512_(blockPos);
			Vec3 direction = entityPos.m_82546_(blockCenter);
			double distance = direction.m_82553_();

			// Blocks whose centre is less than 0.8 from the measuring point are skipped and do not
			// count toward the 20.
			if (distance < MIN_DISTANCE)
				continue;

			// Плавное уменьшение силы
			double distanceFactor = 1.0 / (distance * distance * 0.3 + 0.3);
			// Falloff example: at d = 2.5 the factor is 1 / (0.3 × 6.25 + 0.3) ≈ 0.46, so a minus
			// set starts at 2.5 × 0.46 ≈ 1.15, which the under-3 boost doubles to about 2.3.
			double strength = config.strengthBase * distanceFactor;

			// Небольшая вариативность
			strength *= (0.95 + random.nextDouble() * 0.1);

			// Усиление на близком расстоянии
			if (distance < 2.0) {
				// The close-range boosts multiply the falloff: × 3 under 2.0 and × 2 from 2.0 up
				// to 3.0.
				strength *= 3.0;
			} else if (distance < 3.0) {
				strength *= 2.0;
			}

			// Пульсация
			double pulse = 0.8 + 0.4 * Math.sin(gameTime * 0.2 + blockPos.hashCode());
			// The pulse ranges from 0.4 to 1.2 with a period of about 31 ticks (2π / 0.2), and its
			// phase is shifted by each position's hash, so neighbouring blocks do not pulse
			// together.
			strength *= pulse;

			// Притяжение ослабляется для + блоков
			if (interaction == InteractionType.ATTRACT) {
				if (state.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKPLUS.get()) {
					// Attraction to a plus block is held at 70% of the computed strength, and to
					// 30% of that while a spin cooldown is recorded for this player.
					strength = -Math.abs(strength) * 0.7;

					Integer spinCooldown = magneticPlusSpinCooldown.get(playerId);
					if (spinCooldown != null && spinCooldown > 0) {
						strength *= 0.3;
					}
				} else {
					strength = -Math.abs(strength);
				}
			} else if (interaction == InteractionType.REPEL) {
				// The sign encodes the interaction: direction points from block to entity, so a
				// positive strength pushes away and a negative one pulls in.
				strength = Math.abs(strength);
			}

			Vec3 force = direction.m_82541_().m_82490_(strength);
			totalForce = totalForce.m_82549_(force);

			processedBlocks++;
			if (processedBlocks >= 20)
				break; // Ограничение
		}

		if (totalForce.m_82553_() > 0.5) {
			// Totals above 0.5 get jitter on each axis of up to half of a random factor between
			// 0.1 and 0.3, so at most ±0.15 per axis.
			double randomFactor = 0.1 + random.nextDouble() * 0.2;
			totalForce = totalForce.m_82520_((random.nextDouble() - 0.5) * randomFactor, (random.nextDouble() - 0.5) * randomFactor, (random.nextDouble() - 0.5) * randomFactor);
		}

		// Фильтр слабых сил
		if (totalForce.m_82553_() < 0.05) {
			// Totals below 0.05 become zero, so on those ticks applySmoothForce only decays the
			// stored history by 0.7.
			totalForce = Vec3.f_82478_;
		}

		return totalForce;
	}

	// Поиск блоков
	private static List<BlockPos> findRelevantBlocksInRadius(ServerLevel world, BlockPos centerPos, ArmorType armorType, ArmorConfig config) {
		List<BlockPos> foundBlocks = new ArrayList<>();
		// One radius covers all types, the larger of the two; for minus armor that is 4.0, so iron
		// blocks are also gathered out to 4.0.
		float searchRadius = Math.max(config.magneticBlockRadius, config.ironBlockRadius);
		// A cube with side 2r + 1 is scanned and trimmed to a sphere, so radius 4 means 729
		// positions are read.
		int radius = (int) Math.ceil(searchRadius);

		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					// Integer offsets are compared with the float radius squared, so radius 3.0
					// keeps (2, 2, 1), where 9 ≤ 9, but drops (2, 2, 2).
					if (x * x + y * y + z * z <= searchRadius * searchRadius) {
						BlockPos checkPos = centerPos.m_7918_(x, y, z);
						BlockState state = world.m_8055_(checkPos);

						BlockType blockType = getBlockType(state);
						if (blockType != BlockType.OTHER) {
							boolean shouldInteract = false;
							switch (blockType) {
								case MAGNETIC_MINUS:
									shouldInteract = config.magneticMinusInteraction != InteractionType.NONE;
									break;
								case MAGNETIC_PLUS:
									shouldInteract = config.magneticPlusInteraction != InteractionType.NONE;
									break;
								case IRON:
									// Iron blocks need both the flag and an interaction other than
									// NONE.
									shouldInteract = config.reactsToIronBlocks && config.ironBlocksInteraction != InteractionType.NONE;
									break;
							}

							if (shouldInteract) {
								foundBlocks.add(checkPos.m_7949_());
							}
						}
					}
				}
			}
		}

		// Sorted ascending by m_123331_ against the centre, the same measure that
		// playMagneticSound takes the square root of as a distance, so callers rely on index 0
		// being the nearest.
		foundBlocks.sort(Comparator.comparingDouble(pos -> pos.m_123331_(centerPos)));
		return foundBlocks;
	}

	// Определение типа блока
	private static BlockType getBlockType(BlockState state) {
		// Compares only the block, so every state of a block maps to the same type.
		if (state.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKMINUS.get())
			return BlockType.MAGNETIC_MINUS;
		if (state.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKPLUS.get())
			return BlockType.MAGNETIC_PLUS;
		if (isIronBlock(state))
			return BlockType.IRON;
		return BlockType.OTHER;
	}

	// Проверка на железные блоки
	private static boolean isIronBlock(BlockState state) {
		// Eleven block constants count as the iron type; any other block that is not one of the
		// two magnetic blocks is OTHER.
		return state.m_60734_() == Blocks.f_50075_ || state.m_60734_() == Blocks.f_152598_ || state.m_60734_() == Blocks.f_49996_ || state.m_60734_() == Blocks.f_152468_
				|| state.m_60734_() == Blocks.f_50183_ || state.m_60734_() == Blocks.f_50322_ || state.m_60734_() == Blocks.f_50166_ || state.m_60734_() == Blocks.f_50376_
				|| state.m_60734_() == Blocks.f_50184_ || state.m_60734_() == Blocks.f_50332_ || state.m_60734_() == Blocks.f_50256_;
	}

	/**
	 * Probes all six unit axes around the player's block, scores the valid ones and keeps the
	 * highest. The result is accepted only if the dominant wall material suits the armor, and it
	 * then gets a center projected to the player's position along the axis, plus a forward
	 * strength.
	 */
	private static EnhancedTunnelResult analyzeEnhancedTunnel(ServerLevel world, Entity entity, List<BlockPos> blocks, ArmorType armorType) {
		BlockPos entityPos = entity.m_20183_();
		Vec3 entityCenter = entity.m_20182_().m_82520_(0, entity.m_20206_() * 0.5, 0);

		// Axis order settles ties, because a score must be strictly greater, so the earlier axis
		// in the order EAST, WEST, UP, DOWN, SOUTH, NORTH wins. EAST and WEST scan the same wall
		// positions, so they tie unless their open length or back block differs.
		TunnelAxis[] axes = new TunnelAxis[6];
		axes[0] = new TunnelAxis(new Vec3(1, 0, 0), "EAST");
		axes[1] = new TunnelAxis(new Vec3(-1, 0, 0), "WEST");
		axes[2] = new TunnelAxis(new Vec3(0, 1, 0), "UP");
		axes[3] = new TunnelAxis(new Vec3(0, -1, 0), "DOWN");
		axes[4] = new TunnelAxis(new Vec3(0, 0, 1), "SOUTH");
		axes[5] = new TunnelAxis(new Vec3(0, 0, -1), "NORTH");

		for (TunnelAxis axis : axes) {
			analyzeTunnelAxis(world, entityPos, entityCenter, axis, blocks, armorType);
		}

		TunnelAxis bestAxis = null;
		float bestScore = 0.0f;

		for (TunnelAxis axis : axes) {
			if (axis.isValidTunnel()) {
				float score = calculateTunnelScore(axis);
				if (score > bestScore) {
					bestScore = score;
					bestAxis = axis;
				}
			}
		}

		// Any valid axis scores at least 6 × 0.3 + 8 × 0.1 + 2.0 = 4.6, so this cutoff only
		// rejects the case where no axis is valid.
		if (bestAxis == null || bestScore <= 0.5f) {
			return new EnhancedTunnelResult(false, Vec3.f_82478_, Vec3.f_82478_, BlockType.OTHER, 0.0f, new ArrayList<>());
		}

		// An unsuitable material gives the same negative result as no tunnel, so only the plain
		// block forces apply on that tick.
		BlockType tunnelMaterial = determineTunnelMaterial(world, bestAxis);

		// Проверка совместимости туннеля с бронёй
		if (!isTunnelCompatible(armorType, tunnelMaterial)) {
			return new EnhancedTunnelResult(false, Vec3.f_82478_, Vec3.f_82478_, BlockType.OTHER, 0.0f, new ArrayList<>());
		}

		Vec3 tunnelCenter = calculateTunnelCenter(world, entityCenter, bestAxis);
		float tunnelStrength = calculateTunnelStrength(armorType, tunnelMaterial, bestAxis);

		return new EnhancedTunnelResult(true, bestAxis.direction, tunnelCenter, tunnelMaterial, tunnelStrength, bestAxis.wallBlocks);
	}

	/**
	 * Results of scanning one axis, filled by analyzeTunnelAxis: open length ahead, qualifying
	 * wall blocks in the plane across the axis, qualifying blocks around the next two positions
	 * ahead, and whether the block directly behind qualifies.
	 */
	private static class TunnelAxis {
		final Vec3 direction;
		final String name;
		int emptyLength = 0;
		int wallLength = 0;
		List<BlockPos> wallBlocks = new ArrayList<>();
		List<BlockPos> frontBlocks = new ArrayList<>();
		List<BlockPos> backBlocks = new ArrayList<>();
		boolean hasOppositeWall = false;

		TunnelAxis(Vec3 direction, String name) {
			this.direction = direction;
			this.name = name;
		}

		boolean isValidTunnel() {
			// Valid when at least 6 of the 8 positions ahead are open, at least 8 of the 24 wall
			// positions qualify, and the block behind qualifies.
			return emptyLength >= TUNNEL_LENGTH_REQUIRED && wallBlocks.size() >= 8 && hasOppositeWall;
		}
	}

	/**
	 * Fills one TunnelAxis. Every block check uses getBlockType together with
	 * doesArmorInteractWithBlock, so only blocks this armor reacts to count toward walls, the back
	 * block or the front blocks.
	 */
	private static void analyzeTunnelAxis(ServerLevel world, BlockPos entityPos, Vec3 entityCenter, TunnelAxis axis, List<BlockPos> blocks, ArmorType armorType) {
		// Анализ пустоты по оси
		for (int i = 1; i <= 8; i++) {
			// Steps 1 to 8 along the axis from the player's block; the direction components are
			// whole numbers, so the int casts are exact.
			BlockPos checkPos = entityPos.m_7918_((int) (axis.direction.f_82479_ * i), (int) (axis.direction.f_82480_ * i), (int) (axis.direction.f_82481_ * i));
			BlockState state = world.m_8055_(checkPos);

			// Counting stops at the first position that fails m_60795_ and passes m_280555_; each
			// position before it adds one to emptyLength.
			if (!state.m_60795_() && state.m_280555_()) {
				break;
			}
			axis.emptyLength++;
		}

		// Анализ стен
		Vec3 perp1, perp2;
		// Two unit vectors span the plane across the axis: X and Z for vertical axes, otherwise Y
		// and the horizontal (dz, 0, −dx), which is (0, 0, −1) for EAST.
		if (Math.abs(axis.direction.f_82480_) > 0.9) {
			perp1 = new Vec3(1, 0, 0);
			perp2 = new Vec3(0, 0, 1);
		} else {
			perp1 = new Vec3(0, 1, 0);
			perp2 = new Vec3(axis.direction.f_82481_, 0, -axis.direction.f_82479_).m_82541_();
		}

		// Three rings at distances 1 to 3, with eight offsets each (the 3×3 grid without its
		// centre, scaled by dist), giving up to 24 wall positions. They lie in the plane through
		// the player's block, not ahead of it.
		for (int dist = 1; dist <= 3; dist++) {
			for (int p1 = -1; p1 <= 1; p1++) {
				for (int p2 = -1; p2 <= 1; p2++) {
					if (p1 != 0 || p2 != 0) {
						BlockPos checkPos = entityPos.m_7918_((int) (perp1.f_82479_ * p1 * dist + perp2.f_82479_ * p2 * dist),
								(int) (perp1.f_82480_ * p1 * dist + perp2.f_82480_ * p2 * dist), (int) (perp1.f_82481_ * p1 * dist + perp2.f_82481_ * p2 * dist));

						BlockState state = world.m_8055_(checkPos);
						BlockType blockType = getBlockType(state);

						if (blockType != BlockType.OTHER && doesArmorInteractWithBlock(armorType, blockType)) {
							axis.wallBlocks.add(checkPos);
						}
					}
				}
			}
		}

		// Проверка противоположной стены
		BlockPos backPos = entityPos.m_7918_((int) -axis.direction.f_82479_, (int) -axis.direction.f_82480_, (int) -axis.direction.f_82481_);
		// Only the single block one step against the axis is checked; a qualifying block there is
		// required for validity and adds 2.0 to the score.
		BlockState backState = world.m_8055_(backPos);
		BlockType backType = getBlockType(backState);

		if (backType != BlockType.OTHER && doesArmorInteractWithBlock(armorType, backType)) {
			axis.hasOppositeWall = true;
			axis.backBlocks.add(backPos);
		}

		// Блоки спереди
		for (int i = 1; i <= 2; i++) {
			// Collects qualifying neighbours of the two positions ahead, 26 around each; the two
			// cubes overlap, so one position can be added twice.
			BlockPos frontPos = entityPos.m_7918_((int) (axis.direction.f_82479_ * i), (int) (axis.direction.f_82480_ * i), (int) (axis.direction.f_82481_ * i));

			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					for (int dz = -1; dz <= 1; dz++) {
						if (dx != 0 || dy != 0 || dz != 0) {
							BlockPos radiusPos = frontPos.m_7918_(dx, dy, dz);
							BlockState radiusState = world.m_8055_(radiusPos);
							BlockType radiusType = getBlockType(radiusState);

							if (radiusType != BlockType.OTHER && doesArmorInteractWithBlock(armorType, radiusType)) {
								axis.frontBlocks.add(radiusPos);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Example for a horizontal axis with 8 open positions, 12 walls and a back wall: 2.4 + 1.2 +
	 * 2.0 + 1.0 = 6.6. The 1.0 bonus favours horizontal axes over UP and DOWN.
	 */
	private static float calculateTunnelScore(TunnelAxis axis) {
		float score = 0.0f;
		score += axis.emptyLength * 0.3f;
		score += axis.wallBlocks.size() * 0.1f;

		if (axis.hasOppositeWall) {
			score += 2.0f;
		}

		if (Math.abs(axis.direction.f_82480_) < 0.1) {
			score += 1.0f;
		}

		return score;
	}

	/**
	 * Counts the wall types, which are all non-OTHER because analyzeTunnelAxis filtered them; on a
	 * tie, the type that HashMap iteration reaches first wins.
	 */
	private static BlockType determineTunnelMaterial(ServerLevel world, TunnelAxis axis) {
		Map<BlockType, Integer> materialCount = new HashMap<>();

		for (BlockPos pos : axis.wallBlocks) {
			BlockState state = world.m_8055_(pos);
			BlockType type = getBlockType(state);
			materialCount.put(type, materialCount.getOrDefault(type, 0) + 1);
		}

		BlockType predominant = BlockType.OTHER;
		int maxCount = 0;

		for (Map.Entry<BlockType, Integer> entry : materialCount.entrySet()) {
			if (entry.getValue() > maxCount) {
				maxCount = entry.getValue();
				predominant = entry.getKey();
			}
		}

		return predominant;
	}

	/**
	 * Minus armor rides iron or minus tunnels, plus armor only plus tunnels, and iron or chainmail
	 * only minus tunnels.
	 */
	private static boolean isTunnelCompatible(ArmorType armorType, BlockType tunnelMaterial) {
		switch (armorType) {
			case MAGNETIC_MINUS:
				return tunnelMaterial == BlockType.IRON || tunnelMaterial == BlockType.MAGNETIC_MINUS;
			case MAGNETIC_PLUS:
				return tunnelMaterial == BlockType.MAGNETIC_PLUS;
			case IRON:
			case CHAINMAIL:
				return tunnelMaterial == BlockType.MAGNETIC_MINUS;
			default:
				return false;
		}
	}

	/**
	 * Wider than the force rules: iron and chainmail count plus blocks as walls too, and both
	 * magnetic sets count every block type.
	 */
	private static boolean doesArmorInteractWithBlock(ArmorType armorType, BlockType blockType) {
		switch (armorType) {
			case MAGNETIC_MINUS:
				// Магнитовая броня - взаимодействует с железом, магнитами - и +
				return blockType == BlockType.IRON || blockType == BlockType.MAGNETIC_MINUS || blockType == BlockType.MAGNETIC_PLUS;
			case MAGNETIC_PLUS:
				// Магнитовая броня + взаимодействует со всеми блоками
				return blockType == BlockType.IRON || blockType == BlockType.MAGNETIC_MINUS || blockType == BlockType.MAGNETIC_PLUS;
			case IRON:
			case CHAINMAIL:
				// Железная и кольчужная взаимодействуют с магнитами - и +
				return blockType == BlockType.MAGNETIC_MINUS || blockType == BlockType.MAGNETIC_PLUS;
			default:
				return false;
		}
	}

	/**
	 * Averages the wall block centres and then slides that average along the axis to the entity's
	 * position on it. For example, walls averaging (10.5, 65.5, 3.5) with the entity centre at
	 * (12.0, 65.9, 3.2) on EAST give (12.0, 65.5, 3.5).
	 */
	private static Vec3 calculateTunnelCenter(ServerLevel world, Vec3 entityPos, TunnelAxis axis) {
		Vec3 sum = Vec3.f_82478_;
		int count = 0;

		for (BlockPos wallPos : axis.wallBlocks) {
			sum = sum.m_82549_(Vec3.m_82512_(wallPos));
			count++;
		}

		if (count > 0) {
			Vec3 average = sum.m_82490_(1.0 / count);
			Vec3 toEntity = entityPos.m_82546_(average);
			double dot = toEntity.m_82526_(axis.direction);
			return average.m_82549_(axis.direction.m_82490_(dot));
		}

		return entityPos;
	}

	/**
	 * 35 × 2.8 for a matching pair, then × (1 + 0.1 × emptyLength); with 8 open positions that
	 * gives 176.4 when the pair matches and 63 when it does not.
	 */
	private static float calculateTunnelStrength(ArmorType armorType, BlockType tunnelMaterial, TunnelAxis axis) {
		float baseStrength = TUNNEL_FORWARD_STRENGTH;

		if (armorType == ArmorType.MAGNETIC_MINUS && (tunnelMaterial == BlockType.IRON || tunnelMaterial == BlockType.MAGNETIC_MINUS)
				|| armorType == ArmorType.MAGNETIC_PLUS && tunnelMaterial == BlockType.MAGNETIC_PLUS) {
			baseStrength *= TUNNEL_SPECIAL_MULTIPLIER;
		}

		baseStrength *= 1.0f + axis.emptyLength * 0.1f;
		return baseStrength;
	}

	/**
	 * Removes the part of the vector to the center that lies along the axis, which leaves only the
	 * sideways offset; strength is 2.5 per block of offset, capped at 4.0.
	 */
	private static Vec3 calculateCenteringForce(Entity entity, EnhancedTunnelResult tunnel) {
		Vec3 entityPos = entity.m_20182_().m_82520_(0, entity.m_20206_() * 0.5, 0);
		Vec3 toCenter = tunnel.tunnelCenter.m_82546_(entityPos);

		double axialComponent = toCenter.m_82526_(tunnel.tunnelAxis);
		Vec3 perpendicular = toCenter.m_82546_(tunnel.tunnelAxis.m_82490_(axialComponent));

		double distance = perpendicular.m_82553_();
		// With the example centre above, the offset (0, −0.4, 0.3) has length 0.5, so the pull
		// toward the axis is 1.25.
		double strength = Math.min(distance * CENTERING_SPEED, MAX_CENTERING_SPEED);

		// Offsets of 0.1 or less give no pull at all, and those are the ticks that TunnelMemory
		// counts as stable.
		if (distance > 0.1) {
			return perpendicular.m_82541_().m_82490_(strength);
		}

		return Vec3.f_82478_;
	}

	/**
	 * Pushes along the axis with tunnelStrength, reduced to 30% until the memory marks the player
	 * as centred, and halved when the speed along the axis is above 3.0.
	 */
	private static Vec3 calculateForwardForce(Entity entity, EnhancedTunnelResult tunnel, TunnelMemory memory) {
		// Any positive exit cooldown turns the push off, so after leaving a tunnel the player is
		// not driven forward again during those 40 ticks.
		if (entity instanceof Player player) {
			Integer cooldown = playerTunnelExitCooldown.get(player.m_20148_());
			if (cooldown != null && cooldown > 0) {
				return Vec3.f_82478_;
			}
		}

		Vec3 forwardDirection = tunnel.tunnelAxis;
		float strength = tunnel.tunnelStrength;

		// With the 176.4 example, a player not yet centred gets 52.92, and a centred one moving
		// faster than 3.0 along the axis gets 88.2.
		if (!memory.isCentered) {
			strength *= 0.3f;
		}

		Vec3 currentMotion = entity.m_20184_();
		double currentForwardSpeed = currentMotion.m_82526_(forwardDirection);

		if (currentForwardSpeed > 3.0) {
			strength *= 0.5f;
		}

		return forwardDirection.m_82490_(strength);
	}

	/**
	 * When the speed is below 0.5 and the player has moved more than 0.1 from the last recorded
	 * position, this pulls back by 10% of the gap (0.05 for a gap of 0.5); otherwise it returns
	 * zero.
	 */
	private static Vec3 calculateStabilizationForce(Entity entity, TunnelMemory memory) {
		if (memory.lastPosition.equals(Vec3.f_82478_))
			return Vec3.f_82478_;

		Vec3 currentPos = entity.m_20182_();
		Vec3 velocity = entity.m_20184_();

		Vec3 stabilization = Vec3.f_82478_;

		if (velocity.m_82553_() < 0.5 && currentPos.m_82554_(memory.lastPosition) > 0.1) {
			Vec3 toLast = memory.lastPosition.m_82546_(currentPos);
			stabilization = toLast.m_82490_(0.1f);
		}

		return stabilization;
	}

	// Сглаживание силы
	private static Vec3 applySmoothForce(UUID entityId, Vec3 newForce) {
		// Smooths the force per player with weights of 0.7 for the old value and 0.3 for the new,
		// so old (1, 0, 0) and new (0, 1, 0) give (0.7, 0.3, 0).
		Vec3 lastForce = playerLastForces.get(entityId);

		// The first force after the entry was cleared is used unchanged and becomes the new
		// history.
		if (lastForce == null) {
			playerLastForces.put(entityId, newForce);
			return newForce;
		}

		// A reversal skips smoothing: when both forces exceed 0.1 and their unit vectors have a
		// dot product below −0.5 (more than 120° apart), the new force replaces the history, as
		// with old (1, 0, 0) and new (−2, 0, 0).
		if (lastForce.m_82553_() > 0.1 && newForce.m_82553_() > 0.1) {
			double dot = lastForce.m_82541_().m_82526_(newForce.m_82541_());
			if (dot < -0.5) {
				playerLastForces.put(entityId, newForce);
				return newForce;
			}
		}

		Vec3 smoothedForce = lastForce.m_82490_(0.7f).m_82549_(newForce.m_82490_(0.3f));
		playerLastForces.put(entityId, smoothedForce);
		return smoothedForce;
	}

	private static InteractionType getInteractionForBlock(BlockState state, ArmorConfig config) {
		if (state.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKMINUS.get()) {
			return config.magneticMinusInteraction;
		} else if (state.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKPLUS.get()) {
			return config.magneticPlusInteraction;
		} else if (isIronBlock(state)) {
			return config.ironBlocksInteraction;
		}
		return InteractionType.NONE;
	}

	// Применение силы к игроку
	private static void applyEnhancedForceToPlayer(Player player, Vec3 force, boolean isInTunnel, boolean isRepelled) {
		// Проверяем кулдаун выхода из туннеля
		Integer cooldown = playerTunnelExitCooldown.get(player.m_20148_());
		// During the exit cooldown, the incoming force is cut to 30% before blending.
		if (cooldown != null && cooldown > 0) {
			force = force.m_82490_(0.3);
		}

		Vec3 currentMotion = player.m_20184_();
		// The force weight is 0.4 × blend: 0.24 outside tunnels, 0.32 inside, and 0.312 or 0.416
		// when repelled; the previous motion keeps 60% in every case.
		float blendFactor = isInTunnel ? 0.8f : 0.6f;
		float maxSpeed = isInTunnel ? MAX_SPEED_TUNNEL : MAX_SPEED_NORMAL;

		if (isRepelled) {
			blendFactor *= 1.3f;
			maxSpeed *= 1.2f;
		}

		// Смешивание текущего движения с силой
		Vec3 newMotion = currentMotion.m_82490_(0.6f).m_82549_(force.m_82490_(0.4f * blendFactor));

		double speed = newMotion.m_82553_();
		// The speed is rescaled as a whole and not clipped per axis, so a result of length 3.0
		// against a cap of 2.0 is multiplied by 2/3.
		if (speed > maxSpeed) {
			newMotion = newMotion.m_82490_(maxSpeed / speed);
		}

		// Ограничение вертикального ускорения в туннелях
		if (isInTunnel) {
			// In tunnels, the vertical part is damped to 70% after the speed cap has been applied.
			newMotion = new Vec3(newMotion.f_82479_, newMotion.f_82480_ * 0.7, newMotion.f_82481_);
		}

		player.m_20256_(newMotion);
		player.f_19864_ = true;

		// Сброс падения при вертикальном движении
		if (newMotion.f_82480_ > 0.1) {
			// Only upward results above 0.1 reach this step; sideways or downward results leave
			// both values as they are.
			player.m_183634_();
			player.f_19789_ = 0;
		}
	}

	// Частицы
	private static void createEnhancedParticles(ServerLevel world, Player player, List<BlockPos> blocks, ArmorType armorType, ArmorConfig config,
			EnhancedTunnelResult tunnelResult) {
		Random random = new Random();
		Vec3 playerPos = player.m_20182_().m_82520_(0, 0.5, 0);

		// Reads the flag that executePlayer stored earlier in this tick; highlights are drawn on
		// every third game tick.
		Boolean wasRepelled = repelledThisTick.get(player.m_20148_());
		if (wasRepelled != null && wasRepelled && world.m_46467_() % 3 == 0) {
			createTurquoiseHighlightParticles(world, player);
		}

		// Tunnel mode draws a line toward the centre when the player is more than 0.5 away from
		// it, ten palette particles ahead along the axis at 0.8 spacing, and sparks on about one
		// wall block in ten within 4.0.
		if (tunnelResult.isInTunnel) {
			Vec3 toCenter = tunnelResult.tunnelCenter.m_82546_(playerPos);
			double centerDistance = toCenter.m_82553_();

			if (centerDistance > 0.5) {
				for (int i = 0; i < 5; i++) {
					double progress = random.nextDouble();
					double x = playerPos.f_82479_ + toCenter.f_82479_ * progress;
					double y = playerPos.f_82480_ + toCenter.f_82480_ * progress;
					double z = playerPos.f_82481_ + toCenter.f_82481_ * progress;

					world.m_8767_(ParticleTypes.f_175827_, x, y, z, 1, 0.0, 0.0, 0.0, 0.02);
				}
			}

			Vec3 forwardDir = tunnelResult.tunnelAxis;
			for (int i = 0; i < 10; i++) {
				double distance = 0.5 + i * 0.8;
				double x = playerPos.f_82479_ + forwardDir.f_82479_ * distance + (random.nextDouble() - 0.5) * 0.5;
				double y = playerPos.f_82480_ + forwardDir.f_82480_ * distance + (random.nextDouble() - 0.5) * 0.5;
				double z = playerPos.f_82481_ + forwardDir.f_82481_ * distance + (random.nextDouble() - 0.5) * 0.5;

				SimpleParticleType particle = config.particles[random.nextInt(config.particles.length)];
				world.m_8767_(particle, x, y, z, 1, 0.0, 0.0, 0.0, 0.01);
			}

			for (BlockPos wallPos : tunnelResult.tunnelWalls) {
				if (random.nextFloat() < 0.1f) {
					Vec3 wallCenter = Vec3.m_82512_(wallPos);
					double distance = wallCenter.m_82554_(playerPos);

					if (distance < 4.0) {
						world.m_8767_(ParticleTypes.f_123809_, wallCenter.f_82479_, wallCenter.f_82480_, wallCenter.f_82481_, 1, 0.1, 0.1, 0.1, 0.0);
					}
				}
			}
		} else {
			// Outside tunnels, only the first eight blocks, which are the nearest, are drawn, each
			// as three particles along the line between the block and the player.
			int particleCount = Math.min(blocks.size(), 8);

			for (int i = 0; i < particleCount; i++) {
				BlockPos blockPos = blocks.get(i);
				BlockState state = world.m_8055_(blockPos);
				InteractionType interaction = getInteractionForBlock(state, config);

				if (interaction == InteractionType.NONE)
					continue;

				Vec3 blockCenter = Vec3.m_82512_(blockPos);
				double distance = blockCenter.m_82554_(playerPos);

				// Blocks closer than 0.5 or at 8.0 or more are skipped without particles.
				if (distance <= 0.5 || distance >= 8.0)
					continue;

				// Particles run from block to player for attraction and from player to block for
				// repulsion; each falls in its own third of the span, with up to ±0.15 of scatter.
				boolean isAttraction = (interaction == InteractionType.ATTRACT);
				Vec3 from = isAttraction ? blockCenter : playerPos;
				Vec3 to = isAttraction ? playerPos : blockCenter;

				for (int j = 0; j < 3; j++) {
					double progress = (j + random.nextDouble()) / 3.0;

					double x = from.f_82479_ + (to.f_82479_ - from.f_82479_) * progress;
					double y = from.f_82480_ + (to.f_82480_ - from.f_82480_) * progress;
					double z = from.f_82481_ + (to.f_82481_ - from.f_82481_) * progress;

					x += (random.nextDouble() - 0.5) * 0.3;
					y += (random.nextDouble() - 0.5) * 0.3;
					z += (random.nextDouble() - 0.5) * 0.3;

					SimpleParticleType particleType;

					if (interaction == InteractionType.ATTRACT) {
						particleType = RED_PARTICLES[random.nextInt(RED_PARTICLES.length)];

						// Attraction always draws from RED_PARTICLES, whatever the armor, with a
						// 30% chance of an extra dust particle coloured (1.0, 0.2, 0.2).
						if (random.nextFloat() < 0.3f) {
							world.m_8767_(new DustParticleOptions(new Vector3f(1.0f, 0.2f, 0.2f), 0.8f), x, y, z, 1, 0, 0, 0, 0.0);
						}
					} else {
						particleType = config.particles[random.nextInt(config.particles.length)];

						// Repulsion within 2.0 switches to the turquoise palette 40% of the time.
						if (distance < 2.0 && random.nextFloat() < 0.4f) {
							particleType = TURQUOISE_PARTICLES[random.nextInt(TURQUOISE_PARTICLES.length)];
						}
					}

					world.m_8767_(particleType, x, y, z, 1, 0.0, 0.0, 0.0, 0.015 + random.nextDouble() * 0.03);
				}
			}
		}
	}

	/**
	 * Volume and pitch follow the source's distance relative to the larger search radius. Volume
	 * is clamped to 0.15–0.7 before the armor multiplier, so iron can reach 0.84, while pitch is
	 * clamped after its multiplier.
	 */
	private static void playMagneticSound(ServerLevel world, Player player, BlockPos soundPos, ArmorConfig config, ArmorType armorType) {
		if (MAGNETIC_POWER_SOUND == null) {
			MAGNETIC_POWER_SOUND = ForgeRegistries.SOUND_EVENTS.getValue(MAGNETIC_POWER_SOUND_RL);
			if (MAGNETIC_POWER_SOUND == null)
				return;
		}

		// Example: distance 2 with radius 4 gives volume 0.15 + 0.5 × 0.5 = 0.4 and pitch 0.95,
		// which minus armor turns into 0.44 and 0.665.
		double distance = Math.sqrt(soundPos.m_123331_(player.m_20183_()));
		float maxRadius = Math.max(config.magneticBlockRadius, config.ironBlockRadius);
		float volume = 0.15f + (1.0f - (float) (distance / maxRadius)) * 0.5f;
		volume = Math.max(0.15f, Math.min(0.7f, volume));
		float pitch = 0.8f + (float) (distance / maxRadius) * 0.3f;

		switch (armorType) {
			case MAGNETIC_MINUS:
				pitch *= 0.7f;
				volume *= 1.1f;
				break;
			case MAGNETIC_PLUS:
				pitch *= 1.3f;
				volume *= 1.1f;
				break;
			case IRON:
				pitch *= 0.9f;
				volume *= 1.2f;
				break;
			case CHAINMAIL:
				pitch *= 0.85f;
				volume *= 0.9f;
				break;
		}

		pitch = Math.max(0.6f, Math.min(1.6f, pitch));

		// Played at the player's own position, not at soundPos, in the BLOCKS source that
		// stopMagneticSound targets.
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), MAGNETIC_POWER_SOUND, SoundSource.BLOCKS, volume, pitch);
	}

	private static void stopMagneticSound(Player player) {
		// Sends a stop packet for this sound in the BLOCKS source over the player's connection; it
		// does nothing for a non-server player or while the sound is still unresolved.
		if (player instanceof ServerPlayer serverPlayer && MAGNETIC_POWER_SOUND != null) {
			serverPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(MAGNETIC_POWER_SOUND.m_11660_(), SoundSource.BLOCKS));
		}
	}

	private static void createTurquoiseHighlightParticles(ServerLevel world, LivingEntity entity) {
		Random random = new Random();
		Vec3 pos = entity.m_20182_();

		for (int i = 0; i < 12; i++) {
			double angle = random.nextDouble() * Math.PI * 2;
			// Twelve particles on a ring 0.7 to 1.5 from the entity, spread over a height range
			// set by m_20206_ above the entity's position.
			double height = random.nextDouble() * entity.m_20206_();
			double radius = 0.7 + random.nextDouble() * 0.8;

			double x = pos.f_82479_ + Math.cos(angle) * radius;
			double y = pos.f_82480_ + height;
			double z = pos.f_82481_ + Math.sin(angle) * radius;

			SimpleParticleType particle = TURQUOISE_PARTICLES[random.nextInt(TURQUOISE_PARTICLES.length)];
			world.m_8767_(particle, x, y, z, 1, 0.0, 0.0, 0.0, 0.04);
		}
	}
}
