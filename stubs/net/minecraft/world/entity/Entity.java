// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// Nothing moves an entity on its own: the mod sets its velocity, the host part its position, look
// and sneaking.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final UUID uuid = UUID.randomUUID();
	private final Level level;
	private Vec3 position = Vec3.f_82478_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private Vec3 lookAngle = new Vec3(0, 0, 1);
	private boolean shiftKeyDown;
	public boolean f_19864_;
	public float f_19789_;

	protected Entity(Level level) {
		this.level = level;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public Level m_9236_() {
		return level;
	}

	public Vec3 m_20182_() {
		return position;
	}

	public BlockPos m_20183_() {
		return BlockPos.containing(position.f_82479_, position.f_82480_, position.f_82481_);
	}

	public double m_20185_() {
		return position.f_82479_;
	}

	public double m_20186_() {
		return position.f_82480_;
	}

	public double m_20189_() {
		return position.f_82481_;
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	/** Every living thing in the stand-in is player-sized. */
	public float m_20206_() {
		return 1.8F;
	}

	public Vec3 m_20154_() {
		return lookAngle;
	}

	public double m_20238_(Vec3 point) {
		Vec3 offset = position.m_82546_(point);
		return offset.m_82526_(offset);
	}

	public void m_183634_() {
		f_19789_ = 0;
	}

	public boolean m_6084_() {
		return true;
	}

	public boolean m_6144_() {
		return shiftKeyDown;
	}

	/** Host part's names: where the entity stands, where it looks and whether it sneaks. */
	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public void setLook(Vec3 lookAngle) {
		this.lookAngle = lookAngle;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}
}
