// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
}
