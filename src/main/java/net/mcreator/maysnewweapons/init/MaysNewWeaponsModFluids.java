/*
 * Registers the bedrockresin fluid as two separate entries, a source and a flowing variant. On the
 * physical client, once client setup runs, it gives both the same render layer. By that event
 * registration has finished, so get() returns the built fluid instances.
 */
package net.mcreator.maysnewweapons.init;

import net.mcreator.maysnewweapons.fluid.BedrockresinFluid;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MaysNewWeaponsModFluids {
	public static final DeferredRegister<Fluid> REGISTRY = DeferredRegister.create(ForgeRegistries.FLUIDS, "mays_new_weapons");
	/**
	 * The source and the flowing variant are distinct Fluid objects with distinct names, so each
	 * needs its own render layer call below.
	 */
	public static final RegistryObject<FlowingFluid> BEDROCKRESIN = REGISTRY.register("bedrockresin", () -> new BedrockresinFluid.Source());
	public static final RegistryObject<FlowingFluid> FLOWING_BEDROCKRESIN = REGISTRY.register("flowing_bedrockresin", () -> new BedrockresinFluid.Flowing());

	/**
	 * value = Dist.CLIENT keeps this class from loading on a dedicated server, where the client
	 * renderer classes it uses are absent. bus = MOD subscribes its static methods to the mod
	 * event bus, where FMLClientSetupEvent is posted.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class FluidsClientSideHandler {
		@SubscribeEvent
		public static void clientSetup(FMLClientSetupEvent event) {
			ItemBlockRenderTypes.setRenderLayer(BEDROCKRESIN.get(), RenderType.m_110466_());
			ItemBlockRenderTypes.setRenderLayer(FLOWING_BEDROCKRESIN.get(), RenderType.m_110466_());
		}
	}
}
