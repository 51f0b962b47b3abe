/*
 * Holds the DeferredRegister for sound events and its one entry, magnetic_power. Its SoundEvent is
 * built from a location in the same mays_new_weapons namespace, and MaysNewWeaponsMod hooks
 * REGISTRY to the mod event bus.
 */
package net.mcreator.maysnewweapons.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MaysNewWeaponsModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mays_new_weapons");
	public static final RegistryObject<SoundEvent> MAGNETIC_POWER = REGISTRY.register("magnetic_power",
			() -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("mays_new_weapons", "magnetic_power")));
}
