// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
	public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
	private String language = "en_us";

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	public String getLanguage() {
		return language;
	}

	/** Host part's names: the client's language, and the player's hands. */
	public void setLanguage(String language) {
		this.language = language;
	}

	public void placeBlock(BlockPos pos, BlockState state) {
		m_9236_().m_7731_(pos, state, 3);
		MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(m_9236_(), pos, state));
	}

	public void breakBlock(BlockPos pos) {
		// The block still becomes air if a handler cancels this event, unlike Forge, where
		// cancelling keeps the block in place.
		MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos, m_9236_().m_8055_(pos)));
		m_9236_().m_7731_(pos, Blocks.AIR.m_49966_(), 3);
	}
}
