// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// The vanilla particle types the mod sends; the stand-in knows them only by their field names.
package net.minecraft.core.particles;

/**
 * Each field is a bare SimpleParticleType record named by its own field name, with no registry
 * entry behind it; being records, two such values are equal whenever their names match, whereas
 * the host's particle types compare by identity.
 */
public class ParticleTypes {
	public static final SimpleParticleType f_123744_ = new SimpleParticleType("f_123744_");
	public static final SimpleParticleType f_123745_ = new SimpleParticleType("f_123745_");
	public static final SimpleParticleType f_123747_ = new SimpleParticleType("f_123747_");
	public static final SimpleParticleType f_123748_ = new SimpleParticleType("f_123748_");
	public static final SimpleParticleType f_123755_ = new SimpleParticleType("f_123755_");
	public static final SimpleParticleType f_123756_ = new SimpleParticleType("f_123756_");
	public static final SimpleParticleType f_123758_ = new SimpleParticleType("f_123758_");
	public static final SimpleParticleType f_123760_ = new SimpleParticleType("f_123760_");
	public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
	public static final SimpleParticleType f_123767_ = new SimpleParticleType("f_123767_");
	public static final SimpleParticleType f_123769_ = new SimpleParticleType("f_123769_");
	public static final SimpleParticleType f_123771_ = new SimpleParticleType("f_123771_");
	public static final SimpleParticleType f_123776_ = new SimpleParticleType("f_123776_");
	public static final SimpleParticleType f_123777_ = new SimpleParticleType("f_123777_");
	public static final SimpleParticleType f_123778_ = new SimpleParticleType("f_123778_");
	public static final SimpleParticleType f_123783_ = new SimpleParticleType("f_123783_");
	public static final SimpleParticleType f_123784_ = new SimpleParticleType("f_123784_");
	public static final SimpleParticleType f_123786_ = new SimpleParticleType("f_123786_");
	public static final SimpleParticleType f_123787_ = new SimpleParticleType("f_123787_");
	public static final SimpleParticleType f_123789_ = new SimpleParticleType("f_123789_");
	public static final SimpleParticleType f_123790_ = new SimpleParticleType("f_123790_");
	public static final SimpleParticleType f_123792_ = new SimpleParticleType("f_123792_");
	public static final SimpleParticleType f_123795_ = new SimpleParticleType("f_123795_");
	public static final SimpleParticleType f_123796_ = new SimpleParticleType("f_123796_");
	public static final SimpleParticleType f_123797_ = new SimpleParticleType("f_123797_");
	public static final SimpleParticleType f_123798_ = new SimpleParticleType("f_123798_");
	public static final SimpleParticleType f_123799_ = new SimpleParticleType("f_123799_");
	public static final SimpleParticleType f_123800_ = new SimpleParticleType("f_123800_");
	public static final SimpleParticleType f_123801_ = new SimpleParticleType("f_123801_");
	public static final SimpleParticleType f_123809_ = new SimpleParticleType("f_123809_");
	public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
	public static final SimpleParticleType f_123813_ = new SimpleParticleType("f_123813_");
	public static final SimpleParticleType f_123815_ = new SimpleParticleType("f_123815_");
	public static final SimpleParticleType f_175821_ = new SimpleParticleType("f_175821_");
	public static final SimpleParticleType f_175827_ = new SimpleParticleType("f_175827_");
	public static final SimpleParticleType f_175828_ = new SimpleParticleType("f_175828_");
	public static final SimpleParticleType f_175829_ = new SimpleParticleType("f_175829_");
	public static final SimpleParticleType f_175830_ = new SimpleParticleType("f_175830_");
	public static final SimpleParticleType f_175831_ = new SimpleParticleType("f_175831_");
	public static final SimpleParticleType f_175832_ = new SimpleParticleType("f_175832_");
	public static final SimpleParticleType f_175833_ = new SimpleParticleType("f_175833_");
}
