/*
 * A FluidType with default FluidType.Properties.create(), used as BEDROCKRESIN_TYPE by the fluid
 * properties.
 */
package net.mcreator.maysnewweapons.fluid.types;

import net.minecraftforge.fluids.FluidType;

public class BedrockresinFluidType extends FluidType {
	public BedrockresinFluidType() {
		super(FluidType.Properties.create());
	}
}
