/*
 * Declares one deferred registry entry per block in the mays_new_weapons namespace, pairing each
 * registry name with a constructor reference for its block class. No block is built here. Each
 * constructor runs only when Forge fires block registration for REGISTRY, and from then on each
 * RegistryObject field resolves to that single instance through get(). MaysNewWeaponsModItems
 * reads these fields to build block items and to copy their registry names, and every block here
 * except BEDROCKRESIN gets a matching item there. REGISTRY has effect only once it is registered
 * on the mod event bus.
 */
package net.mcreator.maysnewweapons.init;

import net.mcreator.maysnewweapons.block.BadenderstoneBlock;
import net.mcreator.maysnewweapons.block.BedrockresinBlock;
import net.mcreator.maysnewweapons.block.ContaminatedButtonBlock;
import net.mcreator.maysnewweapons.block.ContaminatedDoorBlock;
import net.mcreator.maysnewweapons.block.ContaminatedFenceBlock;
import net.mcreator.maysnewweapons.block.ContaminatedFenceGateBlock;
import net.mcreator.maysnewweapons.block.ContaminatedPlanksBlock;
import net.mcreator.maysnewweapons.block.ContaminatedPressurePlateBlock;
import net.mcreator.maysnewweapons.block.ContaminatedSlabBlock;
import net.mcreator.maysnewweapons.block.ContaminatedStairsBlock;
import net.mcreator.maysnewweapons.block.ContaminatedTrapdoorBlock;
import net.mcreator.maysnewweapons.block.ContaminateddrippingsedimentBlock;
import net.mcreator.maysnewweapons.block.ContaminatedgrassblockBlock;
import net.mcreator.maysnewweapons.block.ContaminatedleavesBlock;
import net.mcreator.maysnewweapons.block.ContaminatedwoodBlock;
import net.mcreator.maysnewweapons.block.ELECTROMAGNETICCOILBlock;
import net.mcreator.maysnewweapons.block.FerroliteblockBlock;
import net.mcreator.maysnewweapons.block.MagneticblockminusBlock;
import net.mcreator.maysnewweapons.block.MagneticblockplusBlock;
import net.mcreator.maysnewweapons.block.MagneticoreBlock;
import net.mcreator.maysnewweapons.block.StrippedContaminatedLogBlock;
import net.mcreator.maysnewweapons.block.StrippedContaminatedWoodBlock;
import net.mcreator.maysnewweapons.block.TantalblockBlock;
import net.mcreator.maysnewweapons.block.TantaloreBlock;
import net.mcreator.maysnewweapons.block.TantalrawblockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MaysNewWeaponsModBlocks {
	/**
	 * Must be declared before every field that registers through it, because static initializers
	 * run top to bottom and each later field calls REGISTRY.register.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "mays_new_weapons");
	/**
	 * The string is the registry path inside mays_new_weapons. It must be unique within this
	 * register, since a repeated name is rejected, and the block item in MaysNewWeaponsModItems
	 * takes this same name through getId().
	 */
	public static final RegistryObject<Block> TANTALORE = REGISTRY.register("tantalore", TantaloreBlock::new);
	public static final RegistryObject<Block> TANTALRAWBLOCK = REGISTRY.register("tantalrawblock", TantalrawblockBlock::new);
	public static final RegistryObject<Block> TANTALBLOCK = REGISTRY.register("tantalblock", TantalblockBlock::new);
	public static final RegistryObject<Block> FERROLITEBLOCK = REGISTRY.register("ferroliteblock", FerroliteblockBlock::new);
	public static final RegistryObject<Block> MAGNETICBLOCKMINUS = REGISTRY.register("magneticblockminus", MagneticblockminusBlock::new);
	public static final RegistryObject<Block> MAGNETICBLOCKPLUS = REGISTRY.register("magneticblockplus", MagneticblockplusBlock::new);
	public static final RegistryObject<Block> MAGNETICORE = REGISTRY.register("magneticore", MagneticoreBlock::new);
	public static final RegistryObject<Block> ELECTROMAGNETICCOIL = REGISTRY.register("electromagneticcoil", ELECTROMAGNETICCOILBlock::new);
	/**
	 * BEDROCKRESIN shares its path with the fluid and fluid type entries, which do not clash
	 * because paths only need to be unique within one registry. MaysNewWeaponsModItems registers
	 * bedrockresin_bucket but no block item for this block.
	 */
	public static final RegistryObject<Block> BEDROCKRESIN = REGISTRY.register("bedrockresin", BedrockresinBlock::new);
	public static final RegistryObject<Block> CONTAMINATEDGRASSBLOCK = REGISTRY.register("contaminatedgrassblock", ContaminatedgrassblockBlock::new);
	public static final RegistryObject<Block> CONTAMINATEDWOOD = REGISTRY.register("contaminatedwood", ContaminatedwoodBlock::new);
	public static final RegistryObject<Block> CONTAMINATEDLEAVES = REGISTRY.register("contaminatedleaves", ContaminatedleavesBlock::new);
	public static final RegistryObject<Block> CONTAMINATEDDRIPPINGSEDIMENT = REGISTRY.register("contaminateddrippingsediment", ContaminateddrippingsedimentBlock::new);
	public static final RegistryObject<Block> STRIPPED_CONTAMINATED_LOG = REGISTRY.register("stripped_contaminated_log", StrippedContaminatedLogBlock::new);
	public static final RegistryObject<Block> STRIPPED_CONTAMINATED_WOOD = REGISTRY.register("stripped_contaminated_wood", StrippedContaminatedWoodBlock::new);
	public static final RegistryObject<Block> CONTAMINATED_PLANKS = REGISTRY.register("contaminated_planks", ContaminatedPlanksBlock::new);
	public static final RegistryObject<Block> CONTAMINATED_STAIRS = REGISTRY.register("contaminated_stairs", ContaminatedStairsBlock::new);
	public static final RegistryObject<Block> CONTAMINATED_SLAB = REGISTRY.register("contaminated_slab", ContaminatedSlabBlock::new);
	public static final RegistryObject<Block> CONTAMINATED_FENCE = REGISTRY.register("contaminated_fence", ContaminatedFenceBlock::new);
	public static final RegistryObject<Block> CONTAMINATED_FENCE_GATE = REGISTRY.register("contaminated_fence_gate", ContaminatedFenceGateBlock::new);
	/**
	 * CONTAMINATED_DOOR is the one block whose item MaysNewWeaponsModItems builds with doubleBlock
	 * rather than block.
	 */
	public static final RegistryObject<Block> CONTAMINATED_DOOR = REGISTRY.register("contaminated_door", ContaminatedDoorBlock::new);
	public static final RegistryObject<Block> CONTAMINATED_TRAPDOOR = REGISTRY.register("contaminated_trapdoor", ContaminatedTrapdoorBlock::new);
	public static final RegistryObject<Block> CONTAMINATED_PRESSURE_PLATE = REGISTRY.register("contaminated_pressure_plate", ContaminatedPressurePlateBlock::new);
	public static final RegistryObject<Block> CONTAMINATED_BUTTON = REGISTRY.register("contaminated_button", ContaminatedButtonBlock::new);
	/**
	 * To add a block, give it its own field with a new unique name here and, if it needs an item
	 * form, a matching block(...) entry in MaysNewWeaponsModItems.
	 */
	public static final RegistryObject<Block> BADENDERSTONE = REGISTRY.register("badenderstone", BadenderstoneBlock::new);
}
