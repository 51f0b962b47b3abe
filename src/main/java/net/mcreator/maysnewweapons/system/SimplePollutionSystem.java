/*
 * Spreads a contaminated grass block through neighbouring dirt-type blocks over time, keeping
 * per-level state in a SavedData so queued countdowns survive reloads. onWorldTick decrements
 * queued tasks on every 5th m_46467_ value, turns finished positions into contaminated grass,
 * records them as sources, sometimes places a template structure on them, and queues their
 * dirt-type neighbours. Every 150th value, sources are rechecked, stale ones are dropped, and a
 * box around each player is scanned for contaminated blocks to adopt; every 20th value, particles
 * mark sources, tasks and structure spots. Block place and break events add or remove sources and
 * tasks directly, and a static set of structure spots is shared by all levels.
 */
package net.mcreator.maysnewweapons.system;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mays_new_weapons")
public class SimplePollutionSystem {
    /**
     * Countdown a new task starts from; each processPollutionTasks call removes one unit, so a
     * task converts after 480 such calls, and spawnPollutionParticles divides by it to scale
     * particle counts.
     */
    private static final int SPREAD_TICKS = 480;
    /**
     * processPollutionTasks runs only when the m_46467_ value is a multiple of this; if that value
     * rises by one per tick event, a 480-step countdown takes 2400 of them.
     */
    private static final int CHECK_INTERVAL = 5;
    /**
     * Interval for fullSourceUpdate, which also triggers the player-area scan.
     */
    private static final int SOURCE_CHECK_INTERVAL = 150;
    /**
     * Threshold for the m_188500_ draw made when a task converts; only a draw below it lets a
     * structure placement be attempted.
     */
    private static final double STRUCTURE_SPAWN_CHANCE = 0.003;
    /**
     * Static, so one set serves every level, and it is not saved by itself; load refills it from
     * saved structure spots, and the particle pass prunes entries whose block is no longer
     * polluted.
     */
    private static final Set<BlockPos> structuresWithGreenParticles = new HashSet<>();
    
    /**
     * Per-level saved state. Each mutator below calls m_77762_ after changing its set, while
     * clearLevelData edits the sets through the getters and calls it once.
     */
    public static class PollutionData extends SavedData {
        /**
         * Tasks compare by position, so this set holds at most one task per position.
         */
        private final Set<PollutionTask> activeTasks = new HashSet<>();
        /**
         * Positions that became or were found to be contaminated grass; fullSourceUpdate revisits
         * each to queue neighbours and to drop those no longer polluted.
         */
        private final Set<BlockPos> pollutionSources = new HashSet<>();
        /**
         * Positions where a structure was placed, kept only while the block there stays polluted.
         */
        private final Set<BlockPos> structureBlocks = new HashSet<>();
        
        /**
         * Writes three lists under "pollution_tasks", "pollution_sources" and
         * "pollution_structures"; each task becomes a compound with "pos" and "timer", so partial
         * countdowns survive a reload. load reads the same keys, so renaming one here requires the
         * same change there.
         */
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag tasksList = new ListTag();
            for (PollutionTask task : activeTasks) {
                CompoundTag taskTag = new CompoundTag();
                taskTag.m_128365_("pos", NbtUtils.m_129224_(task.pos));
                taskTag.m_128405_("timer", task.timer);
                tasksList.add(taskTag);
            }
            tag.m_128365_("pollution_tasks", tasksList);
            
            ListTag sourcesList = new ListTag();
            for (BlockPos pos : pollutionSources) {
                sourcesList.add(NbtUtils.m_129224_(pos));
            }
            tag.m_128365_("pollution_sources", sourcesList);
            
            ListTag structuresList = new ListTag();
            for (BlockPos pos : structureBlocks) {
                structuresList.add(NbtUtils.m_129224_(pos));
            }
            tag.m_128365_("pollution_structures", structuresList);
            
            return tag;
        }
        
        /**
         * Rebuilds an instance from a tag and skips any of the three keys that is absent, so a tag
         * missing a list loads with that set empty; timers are kept as stored.
         */
        public static PollutionData load(CompoundTag tag) {
            PollutionData data = new PollutionData();
            
            if (tag.m_128441_("pollution_tasks")) {
                ListTag tasksList = tag.m_128437_("pollution_tasks", 10);
                for (int i = 0; i < tasksList.size(); i++) {
                    CompoundTag taskTag = tasksList.m_128728_(i);
                    BlockPos pos = NbtUtils.m_129239_(taskTag.m_128469_("pos"));
                    int timer = taskTag.m_128451_("timer");
                    data.activeTasks.add(new PollutionTask(pos, timer));
                }
            }
            
            if (tag.m_128441_("pollution_sources")) {
                ListTag sourcesList = tag.m_128437_("pollution_sources", 10);
                for (int i = 0; i < sourcesList.size(); i++) {
                    BlockPos pos = NbtUtils.m_129239_(sourcesList.m_128728_(i));
                    data.pollutionSources.add(pos);
                }
            }
            
            if (tag.m_128441_("pollution_structures")) {
                ListTag structuresList = tag.m_128437_("pollution_structures", 10);
                for (int i = 0; i < structuresList.size(); i++) {
                    BlockPos pos = NbtUtils.m_129239_(structuresList.m_128728_(i));
                    data.structureBlocks.add(pos);
                    // Structure spots also go into the static set, so green particles resume after
                    // loading.
                    structuresWithGreenParticles.add(pos);
                }
            }
            
            return data;
        }
        
        public Set<PollutionTask> getActiveTasks() { return activeTasks; }
        public Set<BlockPos> getPollutionSources() { return pollutionSources; }
        public Set<BlockPos> getStructureBlocks() { return structureBlocks; }
        
        /**
         * With position-based equality, adding a task at an already queued position leaves the old
         * task and its timer in place.
         */
        public void addTask(PollutionTask task) { 
            activeTasks.add(task); 
            m_77762_();
        }
        
        public void removeTask(PollutionTask task) { 
            activeTasks.remove(task); 
            m_77762_();
        }
        
        public void addSource(BlockPos pos) { 
            pollutionSources.add(pos); 
            m_77762_();
        }
        
        public void removeSource(BlockPos pos) { 
            pollutionSources.remove(pos); 
            m_77762_();
        }
        
        public void addStructureBlock(BlockPos pos) {
            structureBlocks.add(pos);
            m_77762_();
        }
        
        public void removeStructureBlock(BlockPos pos) {
            structureBlocks.remove(pos);
            m_77762_();
        }
    }
    
    /**
     * Countdown for one position that may turn into contaminated grass; equals and hashCode use
     * only the position, so set lookups and removals match any task at that spot whatever its
     * timer.
     */
    public static class PollutionTask {
        final BlockPos pos;
        int timer;
        
        PollutionTask(BlockPos pos) { 
            this.pos = pos; 
            this.timer = SPREAD_TICKS; 
        }
        
        PollutionTask(BlockPos pos, int timer) {
            this.pos = pos;
            this.timer = timer;
        }
        
        /**
         * Stops at zero, so extra calls on a finished task never push the timer negative.
         */
        void tick() { 
            if (timer > 0) timer--; 
        }
        
        /**
         * Uses <= so a task loaded with a zero or negative timer counts as finished on its first
         * processing.
         */
        boolean isDone() { 
            return timer <= 0; 
        }
        
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            return pos.equals(((PollutionTask) o).pos);
        }
        
        @Override
        public int hashCode() {
            return pos.hashCode();
        }
    }
    
    /**
     * Fetches the data under the key "mays_pollution_data", passing load for stored data and the
     * no-argument constructor otherwise; every handler calls this instead of keeping an instance.
     */
    private static PollutionData getPollutionData(ServerLevel level) {
        return level.m_8895_().m_164861_(PollutionData::load, PollutionData::new, "mays_pollution_data");
    }
    
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Only the END phase is handled, so the work runs once per level tick event, not twice.
        if (event.phase != TickEvent.Phase.END) return;
        // Returns when m_5776_ is true; the cast on the next line relies on every level that gets
        // past this check being a ServerLevel.
        if (event.level.m_5776_()) return;
        
        ServerLevel level = (ServerLevel) event.level;
        PollutionData data = getPollutionData(level);
        
        // Three independent schedules keyed on the m_46467_ value; at 300, for example, the value
        // divides by 5, 150 and 20, so tasks advance, sources are rebuilt and particles spawn, in
        // that order.
        if (level.m_46467_() % CHECK_INTERVAL == 0) {
            processPollutionTasks(level, data);
        }
        
        if (level.m_46467_() % SOURCE_CHECK_INTERVAL == 0) {
            fullSourceUpdate(level, data);
        }
        
        if (level.m_46467_() % 20 == 0) {
            spawnParticlesForExistingPollution(level, data);
            spawnGreenParticlesForStructures(level, data);
        }
    }
    
    /**
     * Changes are collected in toRemove and toAdd and applied after the loop, because adding to or
     * removing from activeTasks while iterating it with for-each would throw
     * ConcurrentModificationException.
     */
    private static void processPollutionTasks(ServerLevel level, PollutionData data) {
        if (data.getActiveTasks().isEmpty()) return;
        
        List<PollutionTask> toRemove = new ArrayList<>();
        List<PollutionTask> toAdd = new ArrayList<>();
        
        for (PollutionTask task : data.getActiveTasks()) {
            // A task is dropped, not paused, when its position fails m_46749_, when its block is
            // already polluted, or when the block is no longer dirt-type; fullSourceUpdate can
            // queue it again later from a neighbouring source.
            if (!level.m_46749_(task.pos)) {
                toRemove.add(task);
                continue;
            }
            
            BlockState currentState = level.m_8055_(task.pos);
            if (isPollutedBlock(currentState)) {
                toRemove.add(task);
                continue;
            }
            
            if (!isDirtType(currentState)) {
                toRemove.add(task);
                continue;
            }
            
            // The decrement comes after the checks, so only tasks on a dirt-type, unpolluted block
            // make progress.
            task.tick();
            
            if (task.isDone()) {
                // The converted position becomes a source so fullSourceUpdate and the particle
                // pass pick it up.
                level.m_7731_(task.pos, MaysNewWeaponsModBlocks.CONTAMINATEDGRASSBLOCK.get().m_49966_(), 3);
                data.addSource(task.pos);
                
                // The random draw comes first, so the 45-position scan in canSpawnStructureAt runs
                // only when the draw passes.
                if (level.f_46441_.m_188500_() < STRUCTURE_SPAWN_CHANCE && canSpawnStructureAt(level, task.pos)) {
                    // A structure spot is recorded only when placement reports success.
                    if (spawnContaminatedStructure(level, task.pos))
                        data.addStructureBlock(task.pos);
                }
                
                // New neighbours go into toAdd, and spreadPollution checks both the live set and
                // toAdd, so two finished tasks that share a neighbour queue it once.
                spreadPollution(level, task.pos, toAdd, data);
                toRemove.add(task);
            }
        }
        
        for (PollutionTask task : toRemove) {
            data.removeTask(task);
        }
        
        for (PollutionTask task : toAdd) {
            data.addTask(task);
        }
    }
    
    /**
     * Checks the 3 by 5 by 3 block of positions one to five blocks above pos, 45 in all; any
     * position that fails m_46749_ or passes none of the three state tests rejects the spot.
     */
    private static boolean canSpawnStructureAt(ServerLevel level, BlockPos pos) {
        for (int x = -1; x <= 1; x++) {
            for (int y = 1; y <= 5; y++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos checkPos = pos.m_7918_(x, y, z);
                    if (!level.m_46749_(checkPos)) return false;
                    
                    BlockState state = level.m_8055_(checkPos);
                    if (!state.m_60795_() && !state.m_247087_() && !isReplaceableForStructure(state)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Six block constants that a structure may cover, in addition to states passing m_60795_ or
     * m_247087_.
     */
    private static boolean isReplaceableForStructure(BlockState state) {
        return state.m_60713_(Blocks.f_50034_) ||
               state.m_60713_(Blocks.f_50359_) ||
               state.m_60713_(Blocks.f_50035_) ||
               state.m_60713_(Blocks.f_50036_) ||
               state.m_60713_(Blocks.f_50125_) ||
               state.m_60713_(Blocks.f_50191_);
    }
    
    /**
     * Looks up the template "3" in the mays_new_weapons namespace and places it above pos. On
     * success, pos joins the static set here, while the caller adds it to the saved structure
     * spots.
     */
    private static boolean spawnContaminatedStructure(ServerLevel level, BlockPos pos) {
        try {
            // A missing template or any exception during placement leaves no structure and returns
            // false, so the caller records no structure spot.
            ResourceLocation structureId = ResourceLocation.fromNamespaceAndPath("mays_new_weapons", "3");
            Optional<StructureTemplate> structureTemplate = level.m_215082_().m_230407_(structureId);
            
            if (structureTemplate.isPresent()) {
                StructureTemplate template = structureTemplate.get();
                
                // Center the template horizontally over the block, one block above it
                BlockPos structurePos = pos.m_7918_(
                    -template.m_163801_().m_123341_() / 2,
                    1,
                    -template.m_163801_().m_123343_() / 2
                );
                
                // Both position arguments are the computed corner. For a template dimension of 7,
                // -7 / 2 is -3 in integer division, so the corner sits 3 blocks back on that axis
                // and the 7 blocks run from -3 to +3 around pos.
                template.m_230328_(level, structurePos, structurePos, 
                    new StructurePlaceSettings(), 
                    level.f_46441_, 2);
                
                structuresWithGreenParticles.add(pos);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    /**
     * Runs only when m_6907_ has entries. The first loop walks a copy of the saved spots, because
     * removeStructureBlock changes that set inside the loop; spots whose block is no longer
     * polluted are forgotten in both sets.
     */
    private static void spawnGreenParticlesForStructures(ServerLevel level, PollutionData data) {
        if (level.m_6907_().isEmpty()) return;
        
        for (BlockPos structurePos : new ArrayList<>(data.getStructureBlocks())) {
            if (!level.m_46749_(structurePos)) continue;
            
            BlockState state = level.m_8055_(structurePos);
            if (isPollutedBlock(state)) {
                spawnGreenParticles(level, structurePos);
            } else {
                data.removeStructureBlock(structurePos);
                structuresWithGreenParticles.remove(structurePos);
            }
        }
        
        // The static set is pruned through its iterator, which allows removal during iteration;
        // spots failing m_46749_ are skipped, not removed.
        Iterator<BlockPos> iterator = structuresWithGreenParticles.iterator();
        while (iterator.hasNext()) {
            BlockPos pos = iterator.next();
            if (!level.m_46749_(pos)) continue;
            
            BlockState state = level.m_8055_(pos);
            if (isPollutedBlock(state)) {
                spawnGreenParticles(level, pos);
            } else {
                iterator.remove();
            }
        }
    }
    
    /**
     * Emits five particles around the point 0.5, 2.5, 0.5 from the block's corner coordinates,
     * each shifted by fresh m_188500_ values: x and z by (value - 0.5) * 2.0, y by the value
     * itself.
     */
    private static void spawnGreenParticles(ServerLevel level, BlockPos pos) {
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 2.5;
        double z = pos.m_123343_() + 0.5;
        
        for (int i = 0; i < 5; i++) {
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            double offsetY = level.f_46441_.m_188500_() * 1.0;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            
            level.m_8767_(
                ParticleTypes.f_123748_,
                x + offsetX,
                y + offsetY,
                z + offsetZ,
                1,
                0.0,
                0.05,
                0.0,
                0.05
            );
        }
    }
    
    /**
     * Sources that fail m_46749_ are left untouched. Sources whose block is no longer polluted are
     * removed together with their structure spot. Each dirt-type, unpolluted neighbour of a
     * remaining source gets a task unless one already exists. Source removals and task additions
     * wait until after the loop, because they change the sets being read.
     */
    private static void fullSourceUpdate(ServerLevel level, PollutionData data) {
        Set<BlockPos> sourcesToRemove = new HashSet<>();
        List<PollutionTask> newTasks = new ArrayList<>();
        
        Set<PollutionTask> existingTasks = data.getActiveTasks();
        
        for (BlockPos sourcePos : data.getPollutionSources()) {
            if (!level.m_46749_(sourcePos)) continue;
            
            BlockState sourceState = level.m_8055_(sourcePos);
            if (!isPollutedBlock(sourceState)) {
                sourcesToRemove.add(sourcePos);
                if (data.getStructureBlocks().contains(sourcePos)) {
                    data.removeStructureBlock(sourcePos);
                    structuresWithGreenParticles.remove(sourcePos);
                }
                continue;
            }
            
            // All six directions are checked, so pollution spreads up and down as well as
            // sideways.
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = sourcePos.m_121945_(direction);
                
                if (!level.m_46749_(neighborPos)) continue;
                BlockState neighborState = level.m_8055_(neighborPos);
                
                if (!isDirtType(neighborState) || isPollutedBlock(neighborState)) continue;
                
                // These linear scans keep newTasks free of positions that are already queued or
                // already listed.
                boolean exists = false;
                for (PollutionTask task : existingTasks) {
                    if (task.pos.equals(neighborPos)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    for (PollutionTask task : newTasks) {
                        if (task.pos.equals(neighborPos)) {
                            exists = true;
                            break;
                        }
                    }
                }
                
                if (!exists) {
                    newTasks.add(new PollutionTask(neighborPos));
                }
            }
        }
        
        for (BlockPos pos : sourcesToRemove) {
            data.removeSource(pos);
        }
        
        for (PollutionTask task : newTasks) {
            data.addTask(task);
        }
        
        // Runs after the new tasks are added, so the scan's duplicate checks already see them.
        checkForNewPollutableBlocks(level, data);
    }
    
    /**
     * Scans a box reaching 16 blocks on x and z and 8 on y around each player, 33 * 17 * 33 =
     * 18513 positions per player. Every polluted block found, including any not yet recorded,
     * becomes a source, and its dirt-type neighbours are queued.
     */
    private static void checkForNewPollutableBlocks(ServerLevel level, PollutionData data) {
        if (level.m_6907_().isEmpty()) return;
        
        Set<PollutionTask> existingTasks = data.getActiveTasks();
        List<PollutionTask> newTasks = new ArrayList<>();
        
        for (ServerPlayer player : level.m_6907_()) {
            BlockPos centerPos = player.m_20183_();
            int radius = 16;
            
            for (int x = -radius; x <= radius; x++) {
                for (int y = -8; y <= 8; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        BlockPos checkPos = centerPos.m_7918_(x, y, z);
                        
                        if (!level.m_46749_(checkPos)) continue;
                        
                        BlockState state = level.m_8055_(checkPos);
                        
                        if (isPollutedBlock(state)) {
                            // Adding a position that is already recorded leaves the set unchanged
                            // but still calls m_77762_.
                            data.addSource(checkPos);
                            
                            for (Direction direction : Direction.values()) {
                                BlockPos neighborPos = checkPos.m_121945_(direction);
                                
                                if (!level.m_46749_(neighborPos)) continue;
                                BlockState neighborState = level.m_8055_(neighborPos);
                                
                                if (!isDirtType(neighborState) || isPollutedBlock(neighborState)) continue;
                                
                                boolean exists = false;
                                for (PollutionTask task : existingTasks) {
                                    if (task.pos.equals(neighborPos)) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    for (PollutionTask task : newTasks) {
                                        if (task.pos.equals(neighborPos)) {
                                            exists = true;
                                            break;
                                        }
                                    }
                                }
                                
                                if (!exists) {
                                    newTasks.add(new PollutionTask(neighborPos));
                                }
                            }
                        }
                    }
                }
            }
        }
        
        for (PollutionTask task : newTasks) {
            data.addTask(task);
        }
    }
    
    /**
     * Adds to newTasks a task for each of the six neighbours that passes m_46749_, is dirt-type,
     * is unpolluted and has no task in either the saved set or newTasks; callers then add the list
     * to the data.
     */
    private static void spreadPollution(ServerLevel level, BlockPos sourcePos, List<PollutionTask> newTasks, PollutionData data) {
        Set<PollutionTask> existingTasks = data.getActiveTasks();
        
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = sourcePos.m_121945_(direction);
            
            if (!level.m_46749_(neighborPos)) continue;
            BlockState neighborState = level.m_8055_(neighborPos);
            
            if (!isDirtType(neighborState) || isPollutedBlock(neighborState)) continue;
            
            boolean exists = false;
            for (PollutionTask task : existingTasks) {
                if (task.pos.equals(neighborPos)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                for (PollutionTask task : newTasks) {
                    if (task.pos.equals(neighborPos)) {
                        exists = true;
                        break;
                    }
                }
            }
            
            if (!exists) {
                newTasks.add(new PollutionTask(neighborPos));
            }
        }
    }
    
    /**
     * Polluted sources that are not structure spots get particles with timer 0, the densest
     * setting, while structure spots get green particles instead; tasks get particles scaled by
     * their remaining timer while their block is still dirt-type.
     */
    private static void spawnParticlesForExistingPollution(ServerLevel level, PollutionData data) {
        if (level.m_6907_().isEmpty()) return;
        
        for (BlockPos sourcePos : data.getPollutionSources()) {
            if (!level.m_46749_(sourcePos)) continue;
            
            BlockState state = level.m_8055_(sourcePos);
            if (isPollutedBlock(state) && 
                !data.getStructureBlocks().contains(sourcePos) &&
                !structuresWithGreenParticles.contains(sourcePos)) {
                spawnPollutionParticles(level, sourcePos, 0);
            }
        }
        
        for (PollutionTask task : data.getActiveTasks()) {
            if (!level.m_46749_(task.pos)) continue;
            
            BlockState state = level.m_8055_(task.pos);
            if (isDirtType(state) && !isPollutedBlock(state)) {
                spawnPollutionParticles(level, task.pos, task.timer);
            }
        }
    }
    
    /**
     * Placing contaminated grass makes it a source at once and queues its neighbours, without
     * waiting for fullSourceUpdate. Placing a dirt-type block next to a polluted one queues the
     * placed block itself; the loop breaks at the first polluted neighbour, since one task per
     * position is enough.
     */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        
        BlockPos pos = event.getPos();
        BlockState placedBlock = event.getPlacedBlock();
        
        if (placedBlock.m_60713_(MaysNewWeaponsModBlocks.CONTAMINATEDGRASSBLOCK.get())) {
            PollutionData data = getPollutionData(level);
            data.addSource(pos);
            
            List<PollutionTask> newTasks = new ArrayList<>();
            spreadPollution(level, pos, newTasks, data);
            
            for (PollutionTask task : newTasks) {
                data.addTask(task);
            }
        } else if (isDirtType(placedBlock)) {
            PollutionData data = getPollutionData(level);
            List<PollutionTask> newTasks = new ArrayList<>();
            
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.m_121945_(direction);
                
                if (!level.m_46749_(neighborPos)) continue;
                BlockState neighborState = level.m_8055_(neighborPos);
                
                if (isPollutedBlock(neighborState)) {
                    newTasks.add(new PollutionTask(pos));
                    break;
                }
            }
            
            for (PollutionTask task : newTasks) {
                data.addTask(task);
            }
        }
    }
    
    /**
     * Breaking a polluted block removes it from sources, both structure sets and the task set;
     * removing absent entries leaves the sets unchanged. Breaks of other blocks are left to the
     * state checks in the tick passes.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        
        BlockPos pos = event.getPos();
        BlockState brokenBlock = event.getState();
        
        if (isPollutedBlock(brokenBlock)) {
            PollutionData data = getPollutionData(level);
            data.removeSource(pos);
            data.removeStructureBlock(pos);
            structuresWithGreenParticles.remove(pos);
            
            Set<PollutionTask> tasks = data.getActiveTasks();
            List<PollutionTask> toRemove = new ArrayList<>();
            for (PollutionTask task : tasks) {
                if (task.pos.equals(pos)) {
                    toRemove.add(task);
                }
            }
            for (PollutionTask task : toRemove) {
                data.removeTask(task);
            }
        }
    }
    
    /**
     * The count grows as the timer runs down: 1 + (int)((1 - timer / 480) * 2), which gives 1 at
     * timer 480, 2 at 240 and 3 at 0; negative timers are clamped to 0 first. Even indices use one
     * particle type and odd indices the other.
     */
    private static void spawnPollutionParticles(ServerLevel level, BlockPos pos, int timer) {
        if (level.m_6907_().isEmpty()) return;
        
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 1.2;
        double z = pos.m_123343_() + 0.5;
        
        float progress = 1.0f - (float) Math.max(timer, 0) / SPREAD_TICKS;
        int particleCount = 1 + (int) (progress * 2.0f);
        
        for (int i = 0; i < particleCount; i++) {
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 0.8;
            double offsetY = level.f_46441_.m_188500_() * 0.5;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 0.8;
            
            if (i % 2 == 0) {
                level.m_8767_(
                    ParticleTypes.f_123762_,
                    x + offsetX,
                    y + offsetY,
                    z + offsetZ,
                    0,
                    0.0,
                    0.01,
                    0.0,
                    0.01
                );
            } else {
                level.m_8767_(
                    ParticleTypes.f_123783_,
                    x + offsetX,
                    y + offsetY,
                    z + offsetZ,
                    0,
                    0.0,
                    0.01,
                    0.0,
                    0.01
                );
            }
        }
    }
    
    /**
     * Nine block constants that pollution may spread into; tasks whose block stops matching are
     * dropped.
     */
    private static boolean isDirtType(BlockState state) {
        return state.m_60713_(Blocks.f_50493_) ||
               state.m_60713_(Blocks.f_50440_) ||
               state.m_60713_(Blocks.f_152544_) ||
               state.m_60713_(Blocks.f_50599_) ||
               state.m_60713_(Blocks.f_50195_) ||
               state.m_60713_(Blocks.f_152549_) ||
               state.m_60713_(Blocks.f_50546_) ||
               state.m_60713_(Blocks.f_50093_) ||
               state.m_60713_(Blocks.f_152481_);
    }
    
    /**
     * Any exception from the CONTAMINATEDGRASSBLOCK lookup or the test makes the state count as
     * not polluted instead of ending the tick handler.
     */
    private static boolean isPollutedBlock(BlockState state) {
        try {
            return state.m_60713_(MaysNewWeaponsModBlocks.CONTAMINATEDGRASSBLOCK.get());
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Queues a task with the full 480 countdown without checking the block type, so a position
     * that is not dirt-type is dropped on the next processPollutionTasks run, and a position
     * already queued keeps its existing timer.
     */
    public static void forcePolluteAt(ServerLevel level, BlockPos pos) {
        if (!level.m_46749_(pos)) return;
        
        PollutionData data = getPollutionData(level);
        data.addTask(new PollutionTask(pos));
    }
    
    /**
     * Empties the three sets through their getters, bypassing the mutators, then calls m_77762_
     * once. The static set is cleared for every level, not just this one, and levels that are not
     * ServerLevel are ignored.
     */
    public static void clearLevelData(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            PollutionData data = getPollutionData(serverLevel);
            data.getActiveTasks().clear();
            data.getPollutionSources().clear();
            data.getStructureBlocks().clear();
            structuresWithGreenParticles.clear();
            data.m_77762_();
        }
    }
}
