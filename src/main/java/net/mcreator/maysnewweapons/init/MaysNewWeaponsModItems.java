/*
 * Registers the items of the mays_new_weapons namespace. Standalone items come from their own
 * constructor references, and blocks from MaysNewWeaponsModBlocks become block items through the
 * private block and doubleBlock helpers. The helpers take the item's registry name from the
 * block's id and defer block.get() into the supplier, so each block item is built only during item
 * registration, after the block registry has been filled. Armor is registered piece by piece
 * through the nested Helmet, Chestplate, Leggings and Boots classes. As with the block register,
 * each field's get() is usable only after registration has run.
 */
package net.mcreator.maysnewweapons.init;

import net.mcreator.maysnewweapons.item.BadcoreItem;
import net.mcreator.maysnewweapons.item.BedrockresinItem;
import net.mcreator.maysnewweapons.item.ElectromagneticChestplateItem;
import net.mcreator.maysnewweapons.item.FerroliteItem;
import net.mcreator.maysnewweapons.item.FerrolitenuggetItem;
import net.mcreator.maysnewweapons.item.FerroliteswordItem;
import net.mcreator.maysnewweapons.item.GoldandironalloyItem;
import net.mcreator.maysnewweapons.item.MagneticMinusarmorItem;
import net.mcreator.maysnewweapons.item.MagneticPlusarmorItem;
import net.mcreator.maysnewweapons.item.MagneticingotminusItem;
import net.mcreator.maysnewweapons.item.MagneticingotplusItem;
import net.mcreator.maysnewweapons.item.MagneticswordminusItem;
import net.mcreator.maysnewweapons.item.MagneticswordplusItem;
import net.mcreator.maysnewweapons.item.PolishedtantalItem;
import net.mcreator.maysnewweapons.item.RawmagneticItem;
import net.mcreator.maysnewweapons.item.SandpaperItem;
import net.mcreator.maysnewweapons.item.SmeltedtantalItem;
import net.mcreator.maysnewweapons.item.TantalitarmorItem;
import net.mcreator.maysnewweapons.item.TantalnuggetItem;
import net.mcreator.maysnewweapons.item.TantalrawItem;
import net.mcreator.maysnewweapons.item.TantalswordItem;
import net.mcreator.maysnewweapons.item.TantalupgradeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MaysNewWeaponsModItems {
	/**
	 * Declared first because the direct register calls and the helper calls below all go through
	 * it while static fields initialize in textual order. A helper reaching it before this line
	 * has run would find it null.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "mays_new_weapons");
	/**
	 * A constructor reference takes no arguments, so unlike the block items these standalone items
	 * get no Item.Properties from this file.
	 */
	public static final RegistryObject<Item> TANTALRAW = REGISTRY.register("tantalraw", TantalrawItem::new);
	/**
	 * Reading MaysNewWeaponsModBlocks.TANTALORE initializes that class if needed, so the block's
	 * RegistryObject exists here even though the block itself does not yet. Rarity.RARE is handed
	 * to m_41497_, and its result is passed straight on as the properties.
	 */
	public static final RegistryObject<Item> TANTALORE = block(MaysNewWeaponsModBlocks.TANTALORE, new Item.Properties().m_41497_(Rarity.RARE));
	/**
	 * The one-argument form makes a fresh, empty Item.Properties per call, so no two block items
	 * share a properties object.
	 */
	public static final RegistryObject<Item> TANTALRAWBLOCK = block(MaysNewWeaponsModBlocks.TANTALRAWBLOCK);
	public static final RegistryObject<Item> SANDPAPER = REGISTRY.register("sandpaper", SandpaperItem::new);
	public static final RegistryObject<Item> POLISHEDTANTAL = REGISTRY.register("polishedtantal", PolishedtantalItem::new);
	public static final RegistryObject<Item> SMELTEDTANTAL = REGISTRY.register("smeltedtantal", SmeltedtantalItem::new);
	public static final RegistryObject<Item> TANTALBLOCK = block(MaysNewWeaponsModBlocks.TANTALBLOCK, new Item.Properties().m_41497_(Rarity.EPIC));
	public static final RegistryObject<Item> TANTALNUGGET = REGISTRY.register("tantalnugget", TantalnuggetItem::new);
	public static final RegistryObject<Item> FERROLITE = REGISTRY.register("ferrolite", FerroliteItem::new);
	public static final RegistryObject<Item> TANTALSWORD = REGISTRY.register("tantalsword", TantalswordItem::new);
	public static final RegistryObject<Item> TANTALUPGRADE = REGISTRY.register("tantalupgrade", TantalupgradeItem::new);
	public static final RegistryObject<Item> GOLDANDIRONALLOY = REGISTRY.register("goldandironalloy", GoldandironalloyItem::new);
	public static final RegistryObject<Item> FERROLITENUGGET = REGISTRY.register("ferrolitenugget", FerrolitenuggetItem::new);
	public static final RegistryObject<Item> FERROLITEBLOCK = block(MaysNewWeaponsModBlocks.FERROLITEBLOCK);
	public static final RegistryObject<Item> FERROLITESWORD = REGISTRY.register("ferrolitesword", FerroliteswordItem::new);
	/**
	 * The two magnetic blocks, the magnetic ore, the coil and the contaminated wood and leaves
	 * pass Rarity.UNCOMMON. TANTALORE passes RARE and TANTALBLOCK passes EPIC, and the remaining
	 * block items use default properties.
	 */
	public static final RegistryObject<Item> MAGNETICBLOCKMINUS = block(MaysNewWeaponsModBlocks.MAGNETICBLOCKMINUS, new Item.Properties().m_41497_(Rarity.UNCOMMON));
	public static final RegistryObject<Item> MAGNETICBLOCKPLUS = block(MaysNewWeaponsModBlocks.MAGNETICBLOCKPLUS, new Item.Properties().m_41497_(Rarity.UNCOMMON));
	public static final RegistryObject<Item> MAGNETICINGOTPLUS = REGISTRY.register("magneticingotplus", MagneticingotplusItem::new);
	public static final RegistryObject<Item> MAGNETICINGOTMINUS = REGISTRY.register("magneticingotminus", MagneticingotminusItem::new);
	public static final RegistryObject<Item> MAGNETICSWORDMINUS = REGISTRY.register("magneticswordminus", MagneticswordminusItem::new);
	public static final RegistryObject<Item> MAGNETICSWORDPLUS = REGISTRY.register("magneticswordplus", MagneticswordplusItem::new);
	/**
	 * Each armor slot is its own registry entry backed by its own nested class of
	 * TantalitarmorItem, with the slot appended to the name, for example tantalitarmor_helmet.
	 */
	public static final RegistryObject<Item> TANTALITARMOR_HELMET = REGISTRY.register("tantalitarmor_helmet", TantalitarmorItem.Helmet::new);
	public static final RegistryObject<Item> TANTALITARMOR_CHESTPLATE = REGISTRY.register("tantalitarmor_chestplate", TantalitarmorItem.Chestplate::new);
	public static final RegistryObject<Item> TANTALITARMOR_LEGGINGS = REGISTRY.register("tantalitarmor_leggings", TantalitarmorItem.Leggings::new);
	public static final RegistryObject<Item> TANTALITARMOR_BOOTS = REGISTRY.register("tantalitarmor_boots", TantalitarmorItem.Boots::new);
	public static final RegistryObject<Item> MAGNETICORE = block(MaysNewWeaponsModBlocks.MAGNETICORE, new Item.Properties().m_41497_(Rarity.UNCOMMON));
	public static final RegistryObject<Item> RAWMAGNETIC = REGISTRY.register("rawmagnetic", RawmagneticItem::new);
	public static final RegistryObject<Item> MAGNETIC_MINUSARMOR_HELMET = REGISTRY.register("magnetic_minusarmor_helmet", MagneticMinusarmorItem.Helmet::new);
	public static final RegistryObject<Item> MAGNETIC_MINUSARMOR_CHESTPLATE = REGISTRY.register("magnetic_minusarmor_chestplate", MagneticMinusarmorItem.Chestplate::new);
	public static final RegistryObject<Item> MAGNETIC_MINUSARMOR_LEGGINGS = REGISTRY.register("magnetic_minusarmor_leggings", MagneticMinusarmorItem.Leggings::new);
	public static final RegistryObject<Item> MAGNETIC_MINUSARMOR_BOOTS = REGISTRY.register("magnetic_minusarmor_boots", MagneticMinusarmorItem.Boots::new);
	public static final RegistryObject<Item> MAGNETIC_PLUSARMOR_HELMET = REGISTRY.register("magnetic_plusarmor_helmet", MagneticPlusarmorItem.Helmet::new);
	public static final RegistryObject<Item> MAGNETIC_PLUSARMOR_CHESTPLATE = REGISTRY.register("magnetic_plusarmor_chestplate", MagneticPlusarmorItem.Chestplate::new);
	public static final RegistryObject<Item> MAGNETIC_PLUSARMOR_LEGGINGS = REGISTRY.register("magnetic_plusarmor_leggings", MagneticPlusarmorItem.Leggings::new);
	public static final RegistryObject<Item> MAGNETIC_PLUSARMOR_BOOTS = REGISTRY.register("magnetic_plusarmor_boots", MagneticPlusarmorItem.Boots::new);
	public static final RegistryObject<Item> ELECTROMAGNETICCOIL = block(MaysNewWeaponsModBlocks.ELECTROMAGNETICCOIL, new Item.Properties().m_41497_(Rarity.UNCOMMON));
	/**
	 * Only the Chestplate class of ElectromagneticChestplateItem is registered. The doubled
	 * chestplate_chestplate path is the item's id, and renaming it changes which id saved items
	 * resolve against.
	 */
	public static final RegistryObject<Item> ELECTROMAGNETIC_CHESTPLATE_CHESTPLATE = REGISTRY.register("electromagnetic_chestplate_chestplate",
			ElectromagneticChestplateItem.Chestplate::new);
	/**
	 * bedrockresin_bucket is a standalone item, and no block item is registered for the
	 * BEDROCKRESIN block, so that block has no item form from this file.
	 */
	public static final RegistryObject<Item> BEDROCKRESIN_BUCKET = REGISTRY.register("bedrockresin_bucket", BedrockresinItem::new);
	public static final RegistryObject<Item> CONTAMINATEDGRASSBLOCK = block(MaysNewWeaponsModBlocks.CONTAMINATEDGRASSBLOCK);
	public static final RegistryObject<Item> CONTAMINATEDWOOD = block(MaysNewWeaponsModBlocks.CONTAMINATEDWOOD, new Item.Properties().m_41497_(Rarity.UNCOMMON));
	public static final RegistryObject<Item> CONTAMINATEDLEAVES = block(MaysNewWeaponsModBlocks.CONTAMINATEDLEAVES, new Item.Properties().m_41497_(Rarity.UNCOMMON));
	public static final RegistryObject<Item> CONTAMINATEDDRIPPINGSEDIMENT = block(MaysNewWeaponsModBlocks.CONTAMINATEDDRIPPINGSEDIMENT);
	public static final RegistryObject<Item> STRIPPED_CONTAMINATED_LOG = block(MaysNewWeaponsModBlocks.STRIPPED_CONTAMINATED_LOG);
	public static final RegistryObject<Item> STRIPPED_CONTAMINATED_WOOD = block(MaysNewWeaponsModBlocks.STRIPPED_CONTAMINATED_WOOD);
	public static final RegistryObject<Item> CONTAMINATED_PLANKS = block(MaysNewWeaponsModBlocks.CONTAMINATED_PLANKS);
	public static final RegistryObject<Item> CONTAMINATED_STAIRS = block(MaysNewWeaponsModBlocks.CONTAMINATED_STAIRS);
	public static final RegistryObject<Item> CONTAMINATED_SLAB = block(MaysNewWeaponsModBlocks.CONTAMINATED_SLAB);
	public static final RegistryObject<Item> CONTAMINATED_FENCE = block(MaysNewWeaponsModBlocks.CONTAMINATED_FENCE);
	public static final RegistryObject<Item> CONTAMINATED_FENCE_GATE = block(MaysNewWeaponsModBlocks.CONTAMINATED_FENCE_GATE);
	/**
	 * doubleBlock builds a DoubleHighBlockItem, which on placement also sets the block's upper
	 * half in the position above, where a plain BlockItem would place only the lower half.
	 */
	public static final RegistryObject<Item> CONTAMINATED_DOOR = doubleBlock(MaysNewWeaponsModBlocks.CONTAMINATED_DOOR);
	public static final RegistryObject<Item> CONTAMINATED_TRAPDOOR = block(MaysNewWeaponsModBlocks.CONTAMINATED_TRAPDOOR);
	public static final RegistryObject<Item> CONTAMINATED_PRESSURE_PLATE = block(MaysNewWeaponsModBlocks.CONTAMINATED_PRESSURE_PLATE);
	public static final RegistryObject<Item> CONTAMINATED_BUTTON = block(MaysNewWeaponsModBlocks.CONTAMINATED_BUTTON);
	public static final RegistryObject<Item> BADCORE = REGISTRY.register("badcore", BadcoreItem::new);
	/**
	 * A block item name copied from its block cannot collide with the block because items and
	 * blocks are separate registries. It would still collide with a standalone item given the same
	 * path.
	 */
	public static final RegistryObject<Item> BADENDERSTONE = block(MaysNewWeaponsModBlocks.BADENDERSTONE);

	/**
	 * Shorthand for block items that need no rarity or other properties. It delegates with a new,
	 * empty Item.Properties.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return block(block, new Item.Properties());
	}

	/**
	 * getId() is known as soon as the block's RegistryObject is created, so the name, whatever
	 * m_135815_ yields for that id, is fixed now. block.get() stays inside the lambda because the
	 * block does not exist until block registration has run, and calling it during static
	 * initialization would fail. The captured properties are used only when the supplier runs.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block, Item.Properties properties) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), properties));
	}

	/**
	 * Same as the one-argument block helper but leads to a DoubleHighBlockItem. CONTAMINATED_DOOR
	 * is its only caller.
	 */
	private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block) {
		return doubleBlock(block, new Item.Properties());
	}

	/**
	 * Mirrors the two-argument block helper: the name comes from the id now, and block.get() is
	 * deferred into the supplier for the same reason.
	 */
	private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block, Item.Properties properties) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new DoubleHighBlockItem(block.get(), properties));
	}
}
