/*
 * Registers the fluid type for bedrockresin under mays_new_weapons. BedrockresinFluidType is built
 * only during fluid type registration and is reached through BEDROCKRESIN_TYPE.get(). The same
 * path is reused in the fluid and block registries without conflict.
 */
package net.mcreator.maysnewweapons.init;

import net.mcreator.maysnewweapons.fluid.types.BedrockresinFluidType;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MaysNewWeaponsModFluidTypes {
	public static final DeferredRegister<FluidType> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "mays_new_weapons");
	public static final RegistryObject<FluidType> BEDROCKRESIN_TYPE = REGISTRY.register("bedrockresin", () -> new BedrockresinFluidType());
}
