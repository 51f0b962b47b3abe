// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.core.particles;

/** What kind of particle a level sends. */
public interface ParticleOptions {
}
