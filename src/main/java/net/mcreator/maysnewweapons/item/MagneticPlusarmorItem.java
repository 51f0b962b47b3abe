/*
 * Plus magnetic armor: the base fixes ArmorMaterials.IRON and each nested class picks a slot. In
 * the coil tests a full four-piece set gets no effects. A plus coil pushes it away at 0.675, and a
 * minus coil pulls it in at 0.36.
 */
package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

public abstract class MagneticPlusarmorItem extends ArmorItem {
	public MagneticPlusarmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(ArmorMaterials.IRON, type, properties);
	}

	public static class Helmet extends MagneticPlusarmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}

	public static class Chestplate extends MagneticPlusarmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}
	}

	public static class Leggings extends MagneticPlusarmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}
	}

	public static class Boots extends MagneticPlusarmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}
	}
}
