// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
	final boolean hasCollision;
	final boolean isAir;
	final boolean replaceable;

	protected BlockBehaviour(Properties properties) {
		this.hasCollision = properties.hasCollision;
		this.isAir = properties.isAir;
		this.replaceable = properties.replaceable;
	}

	public static class Properties {
		private boolean hasCollision = true;
		private boolean isAir;
		private boolean replaceable;

		public static Properties m_284310_() {
			return new Properties();
		}

		public Properties m_60910_() {
			hasCollision = false;
			return this;
		}

		/** Other blocks may be placed into this one, like air or short grass (host part's name). */
		public Properties replaceable() {
			replaceable = true;
			return this;
		}

		/** The empty block (host part's name). */
		public Properties air() {
			isAir = true;
			return m_60910_().replaceable();
		}
	}
}
