/*
 * Makes coil blocks push or pull nearby living entities, or put status effects on them, while the
 * coil is powered and has two matching magnetic blocks above and below it. A Forge level-tick
 * handler rescans the 16-block cube around each player every 40 ticks and records the active coils
 * in a per-level map. On every tick it walks that map to spin particle rings and scatter area
 * particles, and on every second tick it applies forces or effects. Entities wearing a full
 * recognised armour set are moved according to the coil's polarity; all other entities get
 * effects, with levitation rate-limited through a UUID-keyed map that all levels share.
 * activateCoil, deactivateCoil and clearAllData let outside code edit the same maps between scans.
 */
package net.mcreator.maysnewweapons.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes the class's static handler methods to the Forge event bus, so onWorldTick runs for
 * each level tick without any instance being created.
 */
@Mod.EventBusSubscriber(modid = "mays_new_weapons", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ElectromagneticCoilProcedure {

    // ===== НАСТРОЙКИ =====
    private static final int EFFECT_RADIUS = 10;
    /**
     * Multiplier on the distance falloff for pushes away from a coil; the handlers raise it by a
     * further 1.5 times for magnetic armour of the coil's own polarity.
     */
    private static final float REPEL_STRENGTH = 1.5F;
    private static final float ATTRACT_STRENGTH = 1.2F;
    /**
     * A coil that is built, powered, unpowered or broken is only picked up or dropped on the next
     * game time that is a multiple of 40, so changes can lag by up to 39 ticks.
     */
    private static final int CHECK_INTERVAL = 40; // 2 секунды
    /**
     * Equal to FORCE_INTERVAL, so ring particles and forces fire on the same even ticks.
     */
    private static final int PARTICLE_INTERVAL = 2;
    private static final int FORCE_INTERVAL = 2;
    /**
     * Measured from the tick the effect was applied. With the 140-tick duration, an entity
     * levitated at tick 1000 floats until 1140 and may be levitated again from 1220.
     */
    private static final int LEVITATION_COOLDOWN = 220;
    private static final int LEVITATION_DURATION = 140;

    // ===== СТРУКТУРЫ ДАННЫХ =====
    private static final Map<LevelAccessor, Map<BlockPos, CoilData>> WORLD_COIL_DATA = new WeakHashMap<>();
    /**
     * Game time of the last levitation of each living entity hit by a minus coil, player or not.
     */
    private static final Map<UUID, Long> LAST_LEVITATION_TIMES = new HashMap<>();
    /**
     * Used only for particle positions and jitter; forces and effects do not depend on it.
     */
    private static final Random RANDOM = new Random();

    // ===== ВНУТРЕННИЙ КЛАСС ДЛЯ ДАННЫХ КАТУШКИ =====
    private static class CoilData {
        /**
         * Fixed at creation; if a rescan finds the opposite pairing, the whole CoilData is
         * replaced instead of this being flipped.
         */
        final boolean isMinus;
        /**
         * Degrees in [0, 360), advanced by 10 every tick. Every rescan stores a new CoilData, so
         * the ring restarts at 0 each 40 ticks.
         */
        float rotation;
        long lastCheck;

        CoilData(boolean isMinus) {
            this.isMinus = isMinus;
            this.rotation = 0.0F;
            this.lastCheck = 0L;
        }
    }

    // ===== ОСНОВНОЙ ОБРАБОТЧИК =====
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Handling only the END phase makes the logic run once per level tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        // Client levels are skipped, so all coil state and entity changes happen on the server
        // level.
        if (!(event.level instanceof ServerLevel level)) return;

        // Every interval test below is a modulo of this value, so all coils in a level share the
        // same phase.
        long gameTime = level.m_46467_();

        // 1. Периодически сканируем мир на наличие активных катушек
        if (gameTime % CHECK_INTERVAL == 0) {
            // Runs before processActiveCoils in the same tick, so a coil found now already gets
            // particles and forces this tick, because 40 is even.
            updateCoils(level);
            // Run-out cooldowns are dropped: a missing entry lets the entity levitate just the same.
            LAST_LEVITATION_TIMES.values().removeIf(lastLevitTime -> gameTime - lastLevitTime >= LEVITATION_COOLDOWN);
        }

        // 2. Обрабатываем каждую найденную активную катушку
        processActiveCoils(level, gameTime);
    }

    // ===== ОБНАРУЖЕНИЕ АКТИВНЫХ КАТУШЕК =====
    private static void updateCoils(ServerLevel level) {
        Map<BlockPos, CoilData> levelData = getLevelData(level);
        List<? extends Player> players = level.m_6907_();

        // With no players in the level, every tracked coil is forgotten without deactivation
        // sounds. processActiveCoils then returns early until a later scan finds coils again.
        if (players.isEmpty()) {
            levelData.clear();
            return;
        }

        // Positions confirmed active in this scan; any tracked key missing from this set is
        // treated as switched off below.
        Set<BlockPos> foundCoils = new HashSet<>();

        // Ищем катушки ВОКРУГ ИГРОКОВ, а не во всем мире
        for (Player player : players) {
            BlockPos playerPos = player.m_20183_();
            // A cube 33 blocks on each side means 35,937 block reads per player per scan.
            // Positions inside the range of several players are checked again, and a coil seen
            // twice is simply replaced.
            final int searchRadius = 16; // Радиус поиска вокруг игрока

            for (int dx = -searchRadius; dx <= searchRadius; dx++) {
                for (int dy = -searchRadius; dy <= searchRadius; dy++) {
                    for (int dz = -searchRadius; dz <= searchRadius; dz++) {
                        BlockPos checkPos = playerPos.m_7918_(dx, dy, dz);
                        if (level.m_8055_(checkPos).m_60734_()
                                == MaysNewWeaponsModBlocks.ELECTROMAGNETICCOIL.get()) {
                            // An unpowered coil, or one with mismatched or missing caps, returns
                            // null and is left out.
                            Boolean coilType = checkCoilActivation(level, checkPos);
                            if (coilType != null) {
                                // The activation sound plays only for coils not tracked before
                                // this scan, so a coil that stays active is silent across rescans.
                                if (!levelData.containsKey(checkPos)) {
                                    playCoilSound(level, checkPos, true, coilType);
                                }
                                levelData.put(checkPos.m_7949_(), new CoilData(coilType));
                                foundCoils.add(checkPos);
                            }
                        }
                    }
                }
            }
        }

        // Удаляем отключенные катушки
        Iterator<Map.Entry<BlockPos, CoilData>> iterator = levelData.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, CoilData> entry = iterator.next();
            // Catches coils that were broken, unpowered or recapped. It also catches active coils
            // no longer within 16 blocks of any player, and entries added through activateCoil
            // that this scan does not confirm.
            if (!foundCoils.contains(entry.getKey())) {
                playCoilSound(level, entry.getKey(), false, entry.getValue().isMinus);
                iterator.remove();
            }
        }
    }

    // ===== ПРОВЕРКА АКТИВАЦИИ КАТУШКИ =====
    // true — минус-катушка, false — плюс-катушка, null — не активна
    @Nullable
    private static Boolean checkCoilActivation(ServerLevel level, BlockPos coilPos) {
        // Катушка работает только при редстоун-сигнале
        if (!level.m_276867_(coilPos)) return null;

        // Both neighbours must be the same magnetic block. Minus above and below returns true,
        // plus above and below returns false, and one of each or anything else returns null.
        BlockState top = level.m_8055_(coilPos.m_7494_());
        BlockState bottom = level.m_8055_(coilPos.m_7495_());

        boolean topMinus = top.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKMINUS.get();
        boolean topPlus = top.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKPLUS.get();
        boolean bottomMinus = bottom.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKMINUS.get();
        boolean bottomPlus = bottom.m_60734_() == MaysNewWeaponsModBlocks.MAGNETICBLOCKPLUS.get();

        if (topMinus && bottomMinus) return true;
        if (topPlus && bottomPlus) return false;
        return null;
    }

    // ===== ОБРАБОТКА АКТИВНЫХ КАТУШЕК =====
    private static void processActiveCoils(ServerLevel level, long gameTime) {
        Map<BlockPos, CoilData> levelData = getLevelData(level);
        // Also covers the map just emptied for a level with no players.
        if (levelData.isEmpty()) return;

        // The rotation advances on every tick, but ring particles are only spawned on even ticks.
        for (Map.Entry<BlockPos, CoilData> entry : levelData.entrySet()) {
            BlockPos coilPos = entry.getKey();
            CoilData data = entry.getValue();

            // Обновляем вращение
            data.rotation = (data.rotation + 10.0F) % 360.0F;

            // Визуализация
            if (gameTime % PARTICLE_INTERVAL == 0) {
                spawnCoilParticles(level, coilPos, data.isMinus, data.rotation);
            }
            // Every 10 ticks, five times less often than the ring.
            if (gameTime % (PARTICLE_INTERVAL * 5) == 0) {
                spawnAreaParticles(level, coilPos, data.isMinus);
            }

            // Основная логика воздействия
            if (gameTime % FORCE_INTERVAL == 0) {
                // Forces add to the entity's existing velocity on each even tick, so an entity
                // that stays in range builds up speed across applications.
                applyCoilEffects(level, coilPos, data.isMinus, gameTime);
            }
        }
    }

    // ===== ЧАСТИЦЫ КАТУШКИ =====
    private static void spawnCoilParticles(ServerLevel level, BlockPos pos,
                                           boolean isMinus, float rotation) {
        // The ring hangs 0.3 below the block centre.
        Vec3 center = Vec3.m_82512_(pos).m_82520_(0, -0.3, 0);
        final int points = 12;
        final float radius = 0.6F;

        for (int i = 0; i < points; i++) {
            // There are 12 points 30° apart, offset by rotation. Because this runs every 2 ticks,
            // the ring turns 20° between bursts; at rotation 20 the points sit at 20°, 50°, 80°
            // and so on.
            double angle = Math.toRadians(rotation + i * (360.0 / points));
            double x = center.f_82479_ + Math.cos(angle) * radius;
            double y = center.f_82480_;
            double z = center.f_82481_ + Math.sin(angle) * radius;

            level.m_8767_(isMinus ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_,
                    x, y, z, 1, 0, 0, 0, 0.03);
        }

        // One more particle of a third type is added at the ring centre.
        level.m_8767_(ParticleTypes.f_175830_,
                center.f_82479_, center.f_82480_, center.f_82481_, 1, 0, 0, 0, 0.05);
    }

    // ===== ЧАСТИЦЫ ЗОНЫ =====
    private static void spawnAreaParticles(ServerLevel level, BlockPos pos,
                                           boolean isMinus) {
        Vec3 center = Vec3.m_82512_(pos);

        for (int i = 0; i < 5; i++) {
            // Points fall in a box reaching ±10 on x and z but only ±5 on y around the block
            // centre.
            double x = center.f_82479_ + (RANDOM.nextDouble() - 0.5) * EFFECT_RADIUS * 2;
            double y = center.f_82480_ + (RANDOM.nextDouble() - 0.5) * EFFECT_RADIUS;
            double z = center.f_82481_ + (RANDOM.nextDouble() - 0.5) * EFFECT_RADIUS * 2;

            level.m_8767_(isMinus ? ParticleTypes.f_123799_ : ParticleTypes.f_123756_,
                    x, y, z, 1, 0, 0, 0, 0.01);
        }
    }

    // ===== ОСНОВНАЯ ФИЗИКА МАГНИТНОГО ПОЛЯ =====
    private static void applyCoilEffects(ServerLevel level, BlockPos coilPos,
                                         boolean isMinus, long gameTime) {
        // Область воздействия
        AABB area = new AABB(coilPos).m_82400_(EFFECT_RADIUS);
        // The box is the coil's block grown by 10 on every side. Its corners reach past the
        // 10-block sphere, which the squared-distance check below trims off.
        List<LivingEntity> entities = level.m_45976_(LivingEntity.class, area);

        for (LivingEntity entity : entities) {
            if (entity == null || !entity.m_6084_()) continue;

            // Compares squared values against 100, so the square root is only taken for entities
            // that pass; an entity 6 blocks away gives 36, passes, and becomes 6.
            double distance = entity.m_20238_(Vec3.m_82512_(coilPos));
            if (distance > EFFECT_RADIUS * EFFECT_RADIUS) continue; // Быстрый отсев

            distance = Math.sqrt(distance);
            ArmorType armorType = getArmorType(entity);

            // Only a full matching set counts. A mixed or partial set yields NONE, so its wearer
            // gets status effects instead of being moved.
            if (armorType == ArmorType.NONE) {
                // Для существ без полного комплекта брони - особые эффекты
                if (isMinus) {
                    applyMinusEffects(entity, gameTime);
                } else {
                    applyPlusEffects(entity);
                }
            } else {
                // Существа в броне притягиваются или отталкиваются
                if (isMinus) {
                    handleMinusCoil(level, entity, coilPos, armorType, distance);
                } else {
                    handlePlusCoil(level, entity, coilPos, armorType, distance);
                }
            }
        }
    }
    // ===== ЛОГИКА МИНУС-КАТУШКИ =====
    private static void handleMinusCoil(ServerLevel level, LivingEntity entity,
                                        BlockPos coilPos, ArmorType armorType,
                                        double distance) {
        Vec3 coilCenter = Vec3.m_82512_(coilPos);
        Vec3 entityPos = entity.m_20182_();
        // Linear falloff from 0.5 at the centre to 0 at 10 blocks; at 6 blocks, (1 − 0.6) × 0.5 =
        // 0.2.
        float strength = (float) ((1.0 - (distance / EFFECT_RADIUS)) * 0.5);

        // There is no NONE case because applyCoilEffects never passes NONE here.
        switch (armorType) {
            case MAGNETIC_PLUS -> {
                // Магнитный плюс притягивается к минусу
                Vec3 attractDir = coilCenter.m_82546_(entityPos).m_82541_();
                // At 6 blocks this adds 0.2 × 1.2 = 0.24 towards the coil centre.
                Vec3 force = attractDir.m_82490_(strength * ATTRACT_STRENGTH);
                entity.m_20256_(entity.m_20184_().m_82549_(force));
                entity.f_19864_ = true;
                spawnForceParticles(level, entityPos.m_82520_(0, 1, 0),
                        coilCenter.m_82520_(0, 0.5, 0), false);
            }

            case MAGNETIC_MINUS -> {
                // Магнитный минус отталкивается от минуса сильнее
                Vec3 repelDir = entityPos.m_82546_(coilCenter).m_82541_();
                // At 6 blocks this is 0.2 × 1.5 × 1.5 = 0.45 away from the coil, the strongest
                // push.
                Vec3 force = repelDir.m_82490_(strength * REPEL_STRENGTH * 1.5F);
                entity.m_20256_(entity.m_20184_().m_82549_(force));
                entity.f_19864_ = true;
                spawnForceParticles(level, coilCenter.m_82520_(0, 0.5, 0),
                        entityPos.m_82520_(0, 1, 0), true);
            }

            case IRON, CHAINMAIL -> {
                // Железная и кольчужная броня отталкиваются от минуса
                Vec3 repelDir = entityPos.m_82546_(coilCenter).m_82541_();
                // At 6 blocks this is 0.2 × 1.5 = 0.3 away from the coil.
                Vec3 force = repelDir.m_82490_(strength * REPEL_STRENGTH);
                entity.m_20256_(entity.m_20184_().m_82549_(force));
                entity.f_19864_ = true;
                spawnForceParticles(level, coilCenter.m_82520_(0, 0.5, 0),
                        entityPos.m_82520_(0, 1, 0), true);
            }
        }
    }

    // ===== ПЛЮС-КАТУШКА =====
    private static void handlePlusCoil(ServerLevel level, LivingEntity entity,
                                       BlockPos coilPos, ArmorType armorType,
                                       double distance) {
        Vec3 coilCenter = Vec3.m_82512_(coilPos);
        Vec3 entityPos = entity.m_20182_();
        // Same falloff as the minus coil; here only plus armour is pushed away, at 1.5 times
        // REPEL_STRENGTH, and every other recognised set is pulled in at ATTRACT_STRENGTH.
        float strength = (float) ((1.0 - (distance / EFFECT_RADIUS)) * 0.5);

        switch (armorType) {
            case MAGNETIC_PLUS -> {
                // Магнитный плюс отталкивается от плюса
                Vec3 repelDir = entityPos.m_82546_(coilCenter).m_82541_();
                Vec3 force = repelDir.m_82490_(strength * REPEL_STRENGTH * 1.5F);
                entity.m_20256_(entity.m_20184_().m_82549_(force));
                entity.f_19864_ = true;
                spawnForceParticles(level, coilCenter.m_82520_(0, 0.5, 0),
                        entityPos.m_82520_(0, 1, 0), true);
            }

            case MAGNETIC_MINUS, IRON, CHAINMAIL -> {
                // Остальные притягиваются к плюсу
                Vec3 attractDir = coilCenter.m_82546_(entityPos).m_82541_();
                Vec3 force = attractDir.m_82490_(strength * ATTRACT_STRENGTH);
                entity.m_20256_(entity.m_20184_().m_82549_(force));
                entity.f_19864_ = true;
                spawnForceParticles(level, entityPos.m_82520_(0, 1, 0),
                        coilCenter.m_82520_(0, 0.5, 0), false);
            }
        }
    }

    // ===== ОТОБРАЖЕНИЕ СИЛЫ =====
    private static void spawnForceParticles(ServerLevel level, Vec3 from, Vec3 to,
                                            boolean isBlue) {
        // Attraction draws the line from entity to coil and repulsion from coil to entity; the
        // boolean picks between two particle types.
        int steps = 12;

        // i runs from 0 to 12 inclusive, giving 13 points with both endpoints included, each
        // shifted by up to ±0.075 on every axis.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = from.f_82479_ + (to.f_82479_ - from.f_82479_) * t;
            double y = from.f_82480_ + (to.f_82480_ - from.f_82480_) * t;
            double z = from.f_82481_ + (to.f_82481_ - from.f_82481_) * t;

            x += (RANDOM.nextDouble() - 0.5) * 0.15;
            y += (RANDOM.nextDouble() - 0.5) * 0.15;
            z += (RANDOM.nextDouble() - 0.5) * 0.15;

            level.m_8767_(isBlue ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_,
                    x, y, z, 1, 0, 0, 0, 0.03);
        }
    }

    // ===== ЭФФЕКТЫ МИНУС-КАТУШКИ =====
    private static void applyMinusEffects(LivingEntity entity, long gameTime) {
        UUID entityId = entity.m_20148_();
        // Both effects last 100 ticks and are re-applied every second tick while in range, so they
        // stay topped up and run out about 100 ticks after the entity leaves or the coil stops.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 0, false, false, true));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 1, false, false, true));

        Long lastLevitTime = LAST_LEVITATION_TIMES.get(entityId);
        // A missing entry means the entity has not levitated lately, so it may levitate right away.
        boolean canLevitate = (lastLevitTime == null) || (gameTime - lastLevitTime) >= LEVITATION_COOLDOWN;

        // Allowed at most once per 220 ticks per UUID. The record is shared by all levels, so the
        // cooldown follows the entity between levels.
        if (canLevitate) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_,
                    LEVITATION_DURATION, 0, false, true, true));
            // The time of this application is stored, so it is what the cooldown and the pruning
            // in onWorldTick measure from.
            LAST_LEVITATION_TIMES.put(entityId, gameTime);
        }
    }

    // ===== ЭФФЕКТЫ ПЛЮС-КАТУШКИ =====
    private static void applyPlusEffects(LivingEntity entity) {
        // Like the minus effects, both last 100 ticks and are re-applied every second tick, but
        // there is no cooldown.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, false, true));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0, false, false, true));
    }

    // ===== ОПРЕДЕЛЕНИЕ ТИПА БРОНИ =====
    private enum ArmorType {
        /**
         * Also stands for partial or mixed armour, not only an empty set of slots.
         */
        NONE,
        MAGNETIC_MINUS,
        MAGNETIC_PLUS,
        IRON,
        CHAINMAIL
    }

    private static ArmorType getArmorType(LivingEntity entity) {
        ItemStack helmet = entity.m_6844_(EquipmentSlot.HEAD);
        ItemStack chestplate = entity.m_6844_(EquipmentSlot.CHEST);
        ItemStack leggings = entity.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = entity.m_6844_(EquipmentSlot.FEET);

        // All four slots must match the same set, or the next set is tried; if none match, NONE is
        // returned.
        if (helmet.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_HELMET.get() &&
                chestplate.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_CHESTPLATE.get() &&
                leggings.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_LEGGINGS.get() &&
                boots.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_MINUSARMOR_BOOTS.get()) {
            return ArmorType.MAGNETIC_MINUS;
        }

        if (helmet.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_HELMET.get() &&
                chestplate.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_CHESTPLATE.get() &&
                leggings.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_LEGGINGS.get() &&
                boots.m_41720_() == MaysNewWeaponsModItems.MAGNETIC_PLUSARMOR_BOOTS.get()) {
            return ArmorType.MAGNETIC_PLUS;
        }

        if (helmet.m_41720_() == Items.f_42468_ &&
                chestplate.m_41720_() == Items.f_42469_ &&
                leggings.m_41720_() == Items.f_42470_ &&
                boots.m_41720_() == Items.f_42471_) {
            return ArmorType.IRON;
        }

        if (helmet.m_41720_() == Items.f_42464_ &&
                chestplate.m_41720_() == Items.f_42465_ &&
                leggings.m_41720_() == Items.f_42466_ &&
                boots.m_41720_() == Items.f_42467_) {
            return ArmorType.CHAINMAIL;
        }

        return ArmorType.NONE;
    }

    // ===== ВСПОМОГАТЕЛЬНЫЕ МЕТОДЫ =====
    private static Map<BlockPos, CoilData> getLevelData(LevelAccessor level) {
        // The map for a level is created on first use. Because the outer map has weak keys, its
        // entry can go once the level is no longer referenced elsewhere.
        return WORLD_COIL_DATA.computeIfAbsent(level, k -> new HashMap<>());
    }

    private static void playCoilSound(ServerLevel level, BlockPos pos,
                                      boolean activate, boolean isMinus) {
        // Exceptions are swallowed, so a failing sound lookup never aborts a scan or a public
        // call.
        try {
            SoundEvent sound;
            float volume;
            float pitch;

            if (activate) {
                sound = SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("minecraft", "block.beacon.activate"));
                volume = 0.7F;
                // Minus coils sound lower (0.8) than plus coils (1.2). Deactivation is quieter
                // (0.5), with pitches nearer normal (0.9 and 1.1).
                pitch = isMinus ? 0.8F : 1.2F;
            } else {
                sound = SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("minecraft", "block.beacon.deactivate"));
                volume = 0.5F;
                pitch = isMinus ? 0.9F : 1.1F;
            }

            level.m_5594_(null, pos, sound, SoundSource.BLOCKS, volume, pitch);
        } catch (Exception e) {
            // Тихий фейл для звуков
        }
    }

    // ===== ПУБЛИЧНЫЕ МЕТОДЫ =====
    public static void activateCoil(ServerLevel level, BlockPos pos, boolean isMinus) {
        Map<BlockPos, CoilData> levelData = getLevelData(level);
        // Tracks the coil at once, without checking its blocks or power. The next scan keeps it
        // only if it finds the coil active near a player, taking the polarity from the blocks;
        // otherwise it drops the coil with a deactivation sound.
        levelData.put(pos.m_7949_(), new CoilData(isMinus));
        playCoilSound(level, pos, true, isMinus);
    }

    public static void deactivateCoil(ServerLevel level, BlockPos pos) {
        Map<BlockPos, CoilData> levelData = getLevelData(level);
        // BlockPos keys compare by coordinates, so the pos passed in matches the stored key. The
        // sound plays only if something was actually tracked.
        CoilData data = levelData.remove(pos);
        if (data != null) {
            playCoilSound(level, pos, false, data.isMinus);
        }
    }

    /**
     * Clears coils for every level and all levitation cooldowns, without sounds. Coils that are
     * still active come back at the next scan with their activation sound.
     */
    public static void clearAllData() {
        WORLD_COIL_DATA.clear();
        LAST_LEVITATION_TIMES.clear();
    }
}
