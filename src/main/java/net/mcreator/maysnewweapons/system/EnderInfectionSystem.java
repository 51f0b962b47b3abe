/*
 * Turns blocks of type Blocks.f_50259_ into the mod's BADENDERSTONE block over time, spreads that
 * change to adjacent blocks, and keeps the progress per server level. A SavedData object holds the
 * pending infection tasks (a position plus a countdown) and the known infected source positions.
 * The server tick handler drives everything on fixed game-time intervals: it ticks tasks, rescans
 * sources to queue neighbour tasks, sends particles and breaks certain blocks beside sources. A
 * finished task replaces its block, records it as a source, may place a structure above it and
 * queues its six neighbours, while block breaking and two public entry points add or remove state.
 */
package net.mcreator.maysnewweapons.system;

import java.util.ArrayList;
import java.util.HashSet;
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
public class EnderInfectionSystem {
	
	/**
	 * Starting countdown for a new task, lowered by one per processing pass rather than per game
	 * tick: 320 passes × CHECK_INTERVAL 5 = 1600 game ticks, about 80 seconds at 20 ticks per
	 * second, before a block converts.
	 */
	private static final int ENDER_SPREAD_TICKS = 320;
	private static final int CHECK_INTERVAL = 5;
	private static final int SOURCE_CHECK_INTERVAL = 150; // Full update every 7.5 seconds
	private static final int CHORUS_BREAK_INTERVAL = 1000; // Break chorus every 50 seconds
    /**
     * Compared against a uniform double in [0, 1), so roughly one conversion in 333 also tries to
     * place the structure.
     */
    private static final double STRUCTURE_SPAWN_CHANCE = 0.003;
	
	// Tracked bad enderstone positions
	private static final Set<BlockPos> badEnderstoneBlocks = new HashSet<>();
	
	/**
	 * Per-level persistent state; every mutator below marks it dirty with m_77762_ so the level's
	 * data storage writes it back on save.
	 */
	public static class EnderInfectionData extends SavedData {
		/**
		 * Effectively keyed by position, because task equality uses only pos: adding a second task
		 * for the same block is ignored and the first task's timer is kept.
		 */
		private final Set<EnderInfectionTask> activeTasks = new HashSet<>();
		private final Set<BlockPos> badEnderstoneSources = new HashSet<>();
		
		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			ListTag tasksList = new ListTag();
			for (EnderInfectionTask task : activeTasks) {
				CompoundTag taskTag = new CompoundTag();
				taskTag.m_128365_("pos", NbtUtils.m_129224_(task.pos));
				taskTag.m_128405_("timer", task.timer);
				tasksList.add(taskTag);
			}
			tag.m_128365_("ender_tasks", tasksList);
			
			ListTag badEnderstoneList = new ListTag();
			for (BlockPos pos : badEnderstoneSources) {
				badEnderstoneList.add(NbtUtils.m_129224_(pos));
			}
			tag.m_128365_("bad_enderstone_sources", badEnderstoneList);
			
			return tag;
		}
		
		/**
		 * Rebuilds the state from saved NBT; a missing key leaves that set empty. Each loaded
		 * source is also copied into the shared static set.
		 */
		public static EnderInfectionData load(CompoundTag tag) {
			EnderInfectionData data = new EnderInfectionData();
			
			if (tag.m_128441_("ender_tasks")) {
				// Reads the entries as compounds, matching the position tags that save writes.
				ListTag enderTasksList = tag.m_128437_("ender_tasks", 10);
				for (int i = 0; i < enderTasksList.size(); i++) {
					CompoundTag taskTag = enderTasksList.m_128728_(i);
					BlockPos pos = NbtUtils.m_129239_(taskTag.m_128469_("pos"));
					int timer = taskTag.m_128451_("timer");
					data.activeTasks.add(new EnderInfectionTask(pos, timer));
				}
			}
			
			if (tag.m_128441_("bad_enderstone_sources")) {
				ListTag badEnderstoneList = tag.m_128437_("bad_enderstone_sources", 10);
				for (int i = 0; i < badEnderstoneList.size(); i++) {
					BlockPos pos = NbtUtils.m_129239_(badEnderstoneList.m_128728_(i));
					data.badEnderstoneSources.add(pos);
					// Also add to the static set
					badEnderstoneBlocks.add(pos);
				}
			}
			
			return data;
		}
		
		public Set<EnderInfectionTask> getActiveTasks() { return activeTasks; }
		public Set<BlockPos> getBadEnderstoneSources() { return badEnderstoneSources; }
		
		/**
		 * Marks the data dirty even when the set already held a task for this position.
		 */
		public void addTask(EnderInfectionTask task) { 
			activeTasks.add(task); 
			m_77762_(); 
		}
		
		public void removeTask(EnderInfectionTask task) { 
			activeTasks.remove(task); 
			m_77762_(); 
		}
		
		public void addBadEnderstoneSource(BlockPos pos) { 
			badEnderstoneSources.add(pos); 
			m_77762_(); 
		}
		
		public void removeBadEnderstoneSource(BlockPos pos) { 
			badEnderstoneSources.remove(pos); 
			m_77762_(); 
		}
	}
	
	/**
	 * A countdown for one position; timers are kept across saves, so a half-finished infection
	 * resumes where it stopped.
	 */
	public static class EnderInfectionTask {
		final BlockPos pos;
		int timer;
		
		EnderInfectionTask(BlockPos pos) { 
			this.pos = pos; 
			this.timer = ENDER_SPREAD_TICKS; 
		}
		
		EnderInfectionTask(BlockPos pos, int timer) { 
			this.pos = pos; 
			this.timer = timer; 
		}
		
		/**
		 * Clamps at zero, so isDone stays true once reached and extra ticks do nothing.
		 */
		void tick() { if (timer > 0) timer--; }
		boolean isDone() { return timer <= 0; }
		
		@Override 
		public boolean equals(Object o) { 
			if (this == o) return true; 
			if (o == null || getClass() != o.getClass()) return false; 
			return pos.equals(((EnderInfectionTask) o).pos); 
		}
		
		@Override 
		public int hashCode() { return pos.hashCode(); }
	}
	
	/**
	 * Fetches this level's data from its storage under a fixed key, creating an empty instance on
	 * first use or calling load when saved data exists.
	 */
	private static EnderInfectionData getEnderInfectionData(ServerLevel level) {
		return level.m_8895_().m_164861_(EnderInfectionData::load, EnderInfectionData::new, "mays_ender_infection_data");
	}
	
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		// Runs once per level per tick at the END phase. Client levels are skipped, which is what
		// makes the cast to ServerLevel valid.
		if (event.phase == TickEvent.Phase.END && !event.level.m_5776_()) {
			ServerLevel level = (ServerLevel) event.level;
			EnderInfectionData data = getEnderInfectionData(level);
			
			// Process infection tasks
			if (level.m_46467_() % CHECK_INTERVAL == 0) {
				// Every interval below uses the same game time, so at a time like 3000 all four
				// jobs run, in this order.
				processEnderInfectionTasks(level, data);
			}
			
			// Full source check every 7.5 seconds (every 150 ticks)
			if (level.m_46467_() % SOURCE_CHECK_INTERVAL == 0) {
				fullEnderSourceUpdate(level, data);
			}
			
			// Particle effects - every second
			if (level.m_46467_() % 20 == 0) {
				spawnBadEnderstoneParticles(level, data);
			}
			
			// Break chorus on bad enderstone
			if (level.m_46467_() % CHORUS_BREAK_INTERVAL == 0) {
				breakChorusOnBadEnderstone(level, data);
			}
		}
	}
	
	// Break chorus plants and flowers above or beside bad enderstone
	private static void breakChorusOnBadEnderstone(ServerLevel level, EnderInfectionData data) {
		for (BlockPos sourcePos : data.getBadEnderstoneSources()) {
			// Unloaded sources are skipped but kept; only fullEnderSourceUpdate prunes the source
			// set.
			if (!level.m_46749_(sourcePos)) continue;
			
			BlockState sourceState = level.m_8055_(sourcePos);
			if (!isBadEnderstone(sourceState)) continue;
			
			// Check the block above the bad enderstone
			BlockPos abovePos = sourcePos.m_7494_();
			BlockState aboveState = level.m_8055_(abovePos);
			
			// Break chorus plants
            if (aboveState.m_60713_(Blocks.f_50490_) || aboveState.m_60713_(Blocks.f_50491_)) {
				// The false argument destroys the block without drops.
				level.m_46961_(abovePos, false);
			}
			
			// Also check horizontally adjacent blocks for chorus
			for (Direction direction : Direction.Plane.HORIZONTAL) {
				BlockPos checkPos = sourcePos.m_121945_(direction);
				BlockState checkState = level.m_8055_(checkPos);
				
                if (checkState.m_60713_(Blocks.f_50490_) || checkState.m_60713_(Blocks.f_50491_)) {
					level.m_46961_(checkPos, false);
				}
			}
		}
	}
	
	// Spawn particles above each loaded bad enderstone source
	private static void spawnBadEnderstoneParticles(ServerLevel level, EnderInfectionData data) {
		// Only process if there are players in the level
		if (level.m_6907_().isEmpty()) return;
		
		for (BlockPos sourcePos : data.getBadEnderstoneSources()) {
			if (!level.m_46749_(sourcePos)) continue;
			
			BlockState state = level.m_8055_(sourcePos);
			// A source whose block has changed is simply skipped here and left for the next full
			// update to remove.
			if (!isBadEnderstone(state)) continue;
			
			spawnInfectedEndstoneParticles(level, sourcePos);
		}
	}
	
	private static void spawnInfectedEndstoneParticles(ServerLevel level, BlockPos pos) {
		// Position particles above the bad enderstone
		double x = pos.m_123341_() + 0.5;
		double y = pos.m_123342_() + 1.2; // Just above the block
		double z = pos.m_123343_() + 0.5;
		
		// Three particles, alternating between two types
		for (int i = 0; i < 3; i++) {
			// The offsets spread particles ±0.4 horizontally and 0 to 0.5 upward, so they appear
			// between 1.2 and 1.7 above the block's base.
			double offsetX = (level.f_46441_.m_188500_() - 0.5) * 0.8;
			double offsetY = level.f_46441_.m_188500_() * 0.5;
			double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 0.8;
			
			if (i % 2 == 0) {
                // With a count of 0, the three offset arguments act as a motion direction scaled
                // by the last argument, so each call sends one particle drifting slowly upward.
                level.m_8767_(ParticleTypes.f_123762_, 
				             x + offsetX, y + offsetY, z + offsetZ, 
				             0, 0.0, 0.01, 0.0, 0.01);
			} else {
                level.m_8767_(ParticleTypes.f_123783_, 
				             x + offsetX, y + offsetY, z + offsetZ, 
				             0, 0.0, 0.01, 0.0, 0.01);
			}
		}
		
		// Occasional extra particle
		if (level.f_46441_.m_188500_() < 0.3) {
			double offsetX = (level.f_46441_.m_188500_() - 0.5) * 1.0;
			double offsetY = level.f_46441_.m_188500_() * 0.8;
			double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 1.0;
			
            level.m_8767_(ParticleTypes.f_123799_, 
			             x + offsetX, y + offsetY, z + offsetZ, 
			             0, 0.0, 0.02, 0.0, 0.02);
		}
	}
	
	private static void processEnderInfectionTasks(ServerLevel level, EnderInfectionData data) {
		if (data.getActiveTasks().isEmpty()) return;
		
		// Changes are collected and applied after the loop because altering the HashSet while
		// iterating it would throw ConcurrentModificationException.
		List<EnderInfectionTask> toRemove = new ArrayList<>();
		List<EnderInfectionTask> toAdd = new ArrayList<>();
		
		for (EnderInfectionTask task : data.getActiveTasks()) {
			// Tasks at unloaded positions are dropped rather than paused. fullEnderSourceUpdate
			// re-queues them with a fresh 320 timer once the source and the neighbour are both
			// loaded.
			if (!level.m_46749_(task.pos)) { 
				toRemove.add(task); 
				continue; 
			}
			
			BlockState currentState = level.m_8055_(task.pos);
			// The block already converted by some other path, so the task has nothing left to do.
			if (isBadEnderstone(currentState)) { 
				toRemove.add(task); 
				continue; 
			}
			
            // If the block was replaced by anything else, the infection at this spot is cancelled.
            if (!currentState.m_60713_(Blocks.f_50259_)) { 
				toRemove.add(task); 
				continue; 
			}
			
			task.tick();
			if (task.isDone()) {
				// Flag 3 both updates the neighbours and sends the change to clients.
				level.m_7731_(task.pos, MaysNewWeaponsModBlocks.BADENDERSTONE.get().m_49966_(), 3);
				data.addBadEnderstoneSource(task.pos);
				badEnderstoneBlocks.add(task.pos);
				
				// The structure is placed before spreading because placement may overwrite
				// f_50259_ blocks above (isReplaceableForStructure accepts that type). Spreading
				// afterwards then queues only neighbours that still qualify.
				if (level.f_46441_.m_188500_() < STRUCTURE_SPAWN_CHANCE && canSpawnStructureAt(level, task.pos)) {
					spawnBadEnderstoneStructure(level, task.pos);
				}
				
				// Passing toAdd lets spreadEnderInfection skip a neighbour already queued by
				// another conversion in this same pass.
				spreadEnderInfection(level, task.pos, toAdd, data);
				toRemove.add(task);
			}
		}
		
		for (EnderInfectionTask task : toRemove) {
			data.removeTask(task);
		}
		for (EnderInfectionTask task : toAdd) {
			data.addTask(task);
		}
	}
	
	/**
	 * Prunes sources whose block is no longer infected and queues a task for every loaded,
	 * qualifying neighbour that lacks one. This restarts spread that stalled when tasks were
	 * dropped for being unloaded.
	 */
	private static void fullEnderSourceUpdate(ServerLevel level, EnderInfectionData data) {
		Set<BlockPos> sourcesToRemove = new HashSet<>();
		List<EnderInfectionTask> newTasks = new ArrayList<>();
		
		// Existing tasks, checked before queuing new ones
		Set<EnderInfectionTask> existingTasks = data.getActiveTasks();
		
		// Process each bad enderstone source
		for (BlockPos sourcePos : data.getBadEnderstoneSources()) {
			if (!level.m_46749_(sourcePos)) continue; // Don't remove if just unloaded
			
			BlockState sourceState = level.m_8055_(sourcePos);
			
			// Removal is deferred to the batch below for the same iteration reason as in task
			// processing.
			if (!isBadEnderstone(sourceState)) {
				sourcesToRemove.add(sourcePos);
				badEnderstoneBlocks.remove(sourcePos);
				continue;
			}
			
			// All six directions are used, including up and down.
			for (Direction direction : Direction.values()) {
				BlockPos neighborPos = sourcePos.m_121945_(direction);
				if (!level.m_46749_(neighborPos)) continue; // Don't process if unloaded
				
				BlockState neighborState = level.m_8055_(neighborPos);
				
                if (neighborState.m_60713_(Blocks.f_50259_) && !isBadEnderstone(neighborState)) {
					boolean exists = false;
					
					// First check existing tasks
					for (EnderInfectionTask task : existingTasks) {
						// Matching on pos mirrors the task equality, so a position already
						// counting down keeps its current timer.
						if (task.pos.equals(neighborPos)) {
							exists = true;
							break;
						}
					}
					
					// Then check new tasks
					if (!exists) {
						for (EnderInfectionTask task : newTasks) {
							if (task.pos.equals(neighborPos)) {
								exists = true;
								break;
							}
						}
					}
					
					if (!exists) {
						newTasks.add(new EnderInfectionTask(neighborPos));
					}
				}
			}
		}
		
		// Apply all changes in one batch
		for (BlockPos pos : sourcesToRemove) {
			data.removeBadEnderstoneSource(pos);
		}
		for (EnderInfectionTask task : newTasks) {
			data.addTask(task);
		}
		
		// Also scan around players for any missed bad blocks
		checkForNewEnderBlocks(level, data);
	}
	
	// Find bad enderstone blocks near players that aren't tracked yet
	private static void checkForNewEnderBlocks(ServerLevel level, EnderInfectionData data) {
		// Only check around players
		if (level.m_6907_().isEmpty()) return;
		
		// This is the live task set, so tasks added by fullEnderSourceUpdate just before this call
		// are already seen.
		Set<EnderInfectionTask> existingTasks = data.getActiveTasks();
		List<EnderInfectionTask> newTasks = new ArrayList<>();
		
		// Each player scans x and z from -16 to 16 and y from -8 to 8, which is 33 × 17 × 33 =
		// 18,513 positions every 150 ticks. Where players' areas overlap, positions are scanned
		// again, but the sets and exists checks filter the duplicates.
		for (ServerPlayer player : level.m_6907_()) {
			BlockPos centerPos = player.m_20183_();
			int radius = 16;
			
			for (int x = -radius; x <= radius; x++) {
				for (int y = -8; y <= 8; y++) {
					for (int z = -radius; z <= radius; z++) {
						BlockPos checkPos = centerPos.m_7918_(x, y, z);
						
						if (!level.m_46749_(checkPos)) continue;
						
						BlockState state = level.m_8055_(checkPos);
						// Every infected block found is registered as a source, and the data is
						// marked dirty each time, even when the block was already tracked.
						if (isBadEnderstone(state)) {
							// Add to sources if not already tracked
							data.addBadEnderstoneSource(checkPos);
							badEnderstoneBlocks.add(checkPos);
							
							// Check neighbors
							for (Direction direction : Direction.values()) {
								BlockPos neighborPos = checkPos.m_121945_(direction);
								if (!level.m_46749_(neighborPos)) continue;
								
								BlockState neighborState = level.m_8055_(neighborPos);
                                if (neighborState.m_60713_(Blocks.f_50259_) && !isBadEnderstone(neighborState)) {
									boolean exists = false;
									
									for (EnderInfectionTask task : existingTasks) {
										if (task.pos.equals(neighborPos)) {
											exists = true;
											break;
										}
									}
									
									if (!exists) {
										for (EnderInfectionTask task : newTasks) {
											if (task.pos.equals(neighborPos)) {
												exists = true;
												break;
											}
										}
									}
									
									if (!exists) {
										newTasks.add(new EnderInfectionTask(neighborPos));
									}
								}
							}
						}
					}
				}
			}
		}
		
		for (EnderInfectionTask task : newTasks) {
			data.addTask(task);
		}
	}
	
	/**
	 * Queues tasks for the six neighbours of a freshly converted block. It skips any neighbour
	 * that already has a live task or is already in newTasks, the caller's pending-add list.
	 */
	private static void spreadEnderInfection(ServerLevel level, BlockPos sourcePos, List<EnderInfectionTask> newTasks, EnderInfectionData data) {
		Set<EnderInfectionTask> existingTasks = data.getActiveTasks();
		
		for (Direction direction : Direction.values()) {
			BlockPos neighborPos = sourcePos.m_121945_(direction);

            if (!level.m_46749_(neighborPos)) continue;           
			
			BlockState neighborState = level.m_8055_(neighborPos);
			
            if (neighborState.m_60713_(Blocks.f_50259_) && !isBadEnderstone(neighborState)) {
				boolean exists = false;
				
				for (EnderInfectionTask task : existingTasks) {
					if (task.pos.equals(neighborPos)) {
						exists = true;
						break;
					}
				}
				
				if (!exists) {
					for (EnderInfectionTask task : newTasks) {
						if (task.pos.equals(neighborPos)) {
							exists = true;
							break;
						}
					}
				}
				
				if (!exists) {
					newTasks.add(new EnderInfectionTask(neighborPos));
				}
			}
		}
	}
	
	/**
	 * Requires all 45 positions in the 3×5×3 box one to five blocks above to be loaded and to be
	 * air, replaceable by m_247087_, or one of the types in isReplaceableForStructure. The first
	 * failing position returns false.
	 */
	private static boolean canSpawnStructureAt(ServerLevel level, BlockPos pos) {
		// Check if there's enough space above the position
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
	
	private static boolean isReplaceableForStructure(BlockState state) {
        return state.m_60713_(Blocks.f_50490_) || 
		       state.m_60713_(Blocks.f_50491_) || 
		       state.m_60713_(Blocks.f_50259_) || 
               state.m_60713_(Blocks.f_50489_);
	}
	
	/**
	 * Loads the template by id from the level's structure manager. A missing template does
	 * nothing, and any exception during lookup or placement is swallowed, so conversion goes on
	 * without a structure.
	 */
	private static void spawnBadEnderstoneStructure(ServerLevel level, BlockPos pos) {
		try {
			ResourceLocation structureId = ResourceLocation.fromNamespaceAndPath("mays_new_weapons", "4");
			Optional<StructureTemplate> structureTemplate = level.m_215082_().m_230407_(structureId);
			
			if (structureTemplate.isPresent()) {
				StructureTemplate template = structureTemplate.get();
				// Integer division centres the template over the converted block, e.g. a width of
				// 5 gives an offset of -2. The placement starts one block above it.
				BlockPos structurePos = pos.m_7918_(
					-template.m_163801_().m_123341_() / 2, 
					1, 
					-template.m_163801_().m_123343_() / 2
				);
				
				// The same position serves as both the placement and the pivot, with default
				// settings and flag 2 for the block updates.
				template.m_230328_(level, structurePos, structurePos, 
					new StructurePlaceSettings(), level.f_46441_, 2);
			}
		} catch (Exception e) {
			// Silent fail
		}
	}
	
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		// The pattern binding both filters out client levels and gives a ServerLevel for the data
		// lookup.
		if (event.getLevel().m_5776_() || !(event.getLevel() instanceof ServerLevel level)) return;
		
		BlockPos pos = event.getPos();
		// The event state is read because the break event fires before the block is removed.
		BlockState brokenBlock = event.getState();
		
		if (isBadEnderstone(brokenBlock)) {
			EnderInfectionData data = getEnderInfectionData(level);
			
			data.removeBadEnderstoneSource(pos);
			badEnderstoneBlocks.remove(pos);
			
			Set<EnderInfectionTask> tasks = data.getActiveTasks();
			List<EnderInfectionTask> toRemove = new ArrayList<>();
			
			// Task equality is by position, so at most one task can match here.
			for (EnderInfectionTask task : tasks) {
				if (task.pos.equals(pos)) {
					toRemove.add(task);
				}
			}
			
			for (EnderInfectionTask task : toRemove) {
				data.removeTask(task);
			}
		}
	}
	
	/**
	 * Any exception while resolving the registered block yields false, so every caller treats the
	 * state as uninfected.
	 */
	public static boolean isBadEnderstone(BlockState state) {
		try {
			return state.m_60713_(MaysNewWeaponsModBlocks.BADENDERSTONE.get());
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Queues a conversion with the full 320 timer without checking the block type; the next pass
	 * drops the task if the block is not f_50259_. An existing task at pos is kept along with its
	 * timer.
	 */
	public static void forceInfectEndstoneAt(ServerLevel level, BlockPos pos) {
		if (!level.m_46749_(pos)) return;
		
		EnderInfectionData data = getEnderInfectionData(level);
		data.addTask(new EnderInfectionTask(pos));
	}
	
	/**
	 * The sets are cleared directly, bypassing the mutators, so the data is marked dirty
	 * explicitly. Clearing the shared static set affects every level, not only this one.
	 */
	public static void clearEnderData(Level level) {
		if (level instanceof ServerLevel serverLevel) {
			EnderInfectionData data = getEnderInfectionData(serverLevel);
			data.getActiveTasks().clear();
			data.getBadEnderstoneSources().clear();
			badEnderstoneBlocks.clear();
			data.m_77762_();
		}
	}
}
