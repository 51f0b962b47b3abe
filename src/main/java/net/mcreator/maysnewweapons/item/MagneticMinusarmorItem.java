/*
 * Minus magnetic armor: the base fixes ArmorMaterials.IRON and each nested class picks a slot. The
 * coil tests show that a mob wearing all four pieces is not given effects. A minus coil pushes it
 * away at 0.675, and a plus coil pulls it in at 0.36.
 */
package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

public abstract class MagneticMinusarmorItem extends ArmorItem {
	public MagneticMinusarmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(ArmorMaterials.IRON, type, properties);
	}

	public static class Helmet extends MagneticMinusarmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}

	public static class Chestplate extends MagneticMinusarmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}
	}

	public static class Leggings extends MagneticMinusarmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}
	}

	public static class Boots extends MagneticMinusarmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}
	}
}
