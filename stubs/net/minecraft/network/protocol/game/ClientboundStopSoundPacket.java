// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/** Tells the client to stop the named sound in that source. */
public record ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) implements Packet {
}
