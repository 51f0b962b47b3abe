/*
 * Builds one ForgeFlowingFluid.Properties for bedrock resin and two fluids, Source and Flowing,
 * that both use it. The properties name the fluid type, the still and flowing fluids, the bucket
 * item and the liquid block.
 */
package net.mcreator.maysnewweapons.fluid;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModFluidTypes;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModFluids;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraftforge.fluids.ForgeFlowingFluid;

public abstract class BedrockresinFluid {
	/**
	 * Each reference is a lambda, so no RegistryObject.get() runs while this class initialises.
	 * That lets the fluids, block and bucket refer to one another.
	 */
	public static final ForgeFlowingFluid.Properties PROPERTIES = new ForgeFlowingFluid.Properties(() -> MaysNewWeaponsModFluidTypes.BEDROCKRESIN_TYPE.get(),
			() -> MaysNewWeaponsModFluids.BEDROCKRESIN.get(), () -> MaysNewWeaponsModFluids.FLOWING_BEDROCKRESIN.get())
			.bucket(() -> MaysNewWeaponsModItems.BEDROCKRESIN_BUCKET.get()).block(() -> (LiquidBlock) MaysNewWeaponsModBlocks.BEDROCKRESIN.get());

	public static class Source extends ForgeFlowingFluid.Source {
		public Source() {
			super(PROPERTIES);
		}
	}

	public static class Flowing extends ForgeFlowingFluid.Flowing {
		public Flowing() {
			super(PROPERTIES);
		}
	}
}
