/*
 * ArmorItem on ArmorMaterials.IRON whose only form is a chestplate. The dash tests give it to the
 * wearer; a player with no chestplate, or with the magnetic minus chestplate, gets no dash.
 */
package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

public abstract class ElectromagneticChestplateItem extends ArmorItem {
	public ElectromagneticChestplateItem(ArmorItem.Type type, Item.Properties properties) {
		super(ArmorMaterials.IRON, type, properties);
	}

	public static class Chestplate extends ElectromagneticChestplateItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}
	}
}
