// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// A template's blocks by their offset from its corner. None is ever loaded (see
// StructureTemplateManager).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
	private final Vec3i size;
	private final Map<BlockPos, BlockState> blocks;

	public StructureTemplate(Vec3i size, Map<BlockPos, BlockState> blocks) {
		this.size = size;
		this.blocks = blocks;
	}

	public Vec3i m_163801_() {
		return size;
	}

	public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
		blocks.forEach((offset, state) -> level.m_7731_(pos.m_7918_(offset.m_123341_(), offset.m_123342_(), offset.m_123343_()), state, flags));
		return true;
	}
}
