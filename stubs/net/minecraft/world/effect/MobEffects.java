// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19591_ = new MobEffect("slow_falling");
	public static final MobEffect f_19603_ = new MobEffect("jump_boost");
	public static final MobEffect f_19620_ = new MobEffect("levitation");
	public static final MobEffect f_19597_ = new MobEffect("slowness");
	public static final MobEffect f_19613_ = new MobEffect("weakness");
}
