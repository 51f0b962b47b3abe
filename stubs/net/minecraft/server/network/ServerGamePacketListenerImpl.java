// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/** One player's connection; it keeps what was sent for the host part to read. */
public class ServerGamePacketListenerImpl {
	private final List<Packet> sent = new ArrayList<>();

	public void m_9829_(Packet packet) {
		sent.add(packet);
	}

	public List<Packet> sent() {
		return sent;
	}
}
