// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// The two vanilla sounds the dash plays; the stand-in knows them only by their field names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_12090_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12090_"));
	public static final SoundEvent f_11894_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11894_"));
}
