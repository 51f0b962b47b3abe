// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// A level's random numbers; the host part may seed it to repeat a run.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
	private final Random random = new Random();

	public double m_188500_() {
		return random.nextDouble();
	}

	public int m_188503_(int bound) {
		return random.nextInt(bound);
	}

	/** Restarts the sequence from this seed (host part's name). */
	public void setSeed(long seed) {
		random.setSeed(seed);
	}
}
