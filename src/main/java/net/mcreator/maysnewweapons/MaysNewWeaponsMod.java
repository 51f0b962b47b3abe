/*
 * Mod entry point for the id mays_new_weapons. The constructor hands each of the five
 * DeferredRegister holders to the mod event bus, and only after that registration do the
 * RegistryObject.get() calls elsewhere resolve. The id must match the namespace the sound register
 * uses.
 */
package net.mcreator.maysnewweapons;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModFluidTypes;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModFluids;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModSounds;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("mays_new_weapons")
public class MaysNewWeaponsMod {
	public MaysNewWeaponsMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		MaysNewWeaponsModSounds.REGISTRY.register(bus);
		MaysNewWeaponsModBlocks.REGISTRY.register(bus);
		MaysNewWeaponsModItems.REGISTRY.register(bus);
		MaysNewWeaponsModFluids.REGISTRY.register(bus);
		MaysNewWeaponsModFluidTypes.REGISTRY.register(bus);
	}
}
