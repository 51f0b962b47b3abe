/*
 * Loads the mod, then checks that the registers and the bedrockresin pieces agree with each other.
 * Every public RegistryObject in the five init classes must resolve, and each block item must be
 * filed under its own block's key. The bucket, liquid block, still and flowing fluids, and fluid
 * type must all point at the same objects, down to the client render layer of both fluids.
 */
package net.mcreator.maysnewweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModFluidTypes;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModFluids;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModSounds;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class LoadingTest {
	@Test
	void theLoaderFillsEveryRegisterAndSetsUpTheClient() throws IllegalAccessException {
		// Every get() below depends on the registers having been filled here first.
		ModLoader.loadMods();
		// Reflection walks each register's public fields, and the pattern match skips any field
		// that is not a RegistryObject. The id is the failure message, so an entry that fails to
		// resolve names itself.
		for (Class<?> register : new Class<?>[] {MaysNewWeaponsModBlocks.class, MaysNewWeaponsModItems.class, MaysNewWeaponsModFluids.class,
				MaysNewWeaponsModFluidTypes.class, MaysNewWeaponsModSounds.class})
			for (Field field : register.getFields())
				if (field.get(null) instanceof RegistryObject<?> object)
					assertNotNull(object.get(), object.getId().toString());

		// For a block item registered under some id, its block must be registered under that same
		// id in ForgeRegistries.BLOCKS.
		for (Field field : MaysNewWeaponsModItems.class.getFields())
			if (field.get(null) instanceof RegistryObject<?> object && object.get() instanceof BlockItem item)
				assertEquals(ForgeRegistries.ITEMS.getKey(item), ForgeRegistries.BLOCKS.getKey(item.getBlock()));
		assertEquals(Rarity.RARE, MaysNewWeaponsModItems.TANTALORE.get().getRarity());
		assertInstanceOf(DoubleHighBlockItem.class, MaysNewWeaponsModItems.CONTAMINATED_DOOR.get());

		Item bucket = MaysNewWeaponsModItems.BEDROCKRESIN_BUCKET.get();
		// The bucket must carry the still fluid, not the flowing one; the cast fails the test if
		// the item is not a BucketItem.
		assertSame(MaysNewWeaponsModFluids.BEDROCKRESIN.get(), ((BucketItem) bucket).getFluid());
		assertEquals(1, bucket.getMaxStackSize());
		// assertSame compares identity, so the remainder must be the shared Items.f_42446_
		// instance itself.
		assertSame(Items.f_42446_, bucket.getCraftingRemainingItem());
		assertSame(MaysNewWeaponsModFluids.BEDROCKRESIN.get(), ((LiquidBlock) MaysNewWeaponsModBlocks.BEDROCKRESIN.get()).getFluid());
		// Still and flowing forms must share one fluid type instance.
		for (RegistryObject<FlowingFluid> fluid : List.of(MaysNewWeaponsModFluids.BEDROCKRESIN, MaysNewWeaponsModFluids.FLOWING_BEDROCKRESIN))
			assertSame(MaysNewWeaponsModFluidTypes.BEDROCKRESIN_TYPE.get(), ((ForgeFlowingFluid) fluid.get()).getFluidType());

		// Still and flowing fluids are looked up separately, so each must be mapped to
		// RenderType.m_110466_.
		assertSame(RenderType.m_110466_(), ItemBlockRenderTypes.getRenderLayer(MaysNewWeaponsModFluids.BEDROCKRESIN.get()));
		assertSame(RenderType.m_110466_(), ItemBlockRenderTypes.getRenderLayer(MaysNewWeaponsModFluids.FLOWING_BEDROCKRESIN.get()));
	}
}
