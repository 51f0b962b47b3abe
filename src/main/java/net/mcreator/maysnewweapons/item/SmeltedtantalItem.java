/*
 * A plain Item with default properties and no behaviour of its own.
 */
package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.Item;

public class SmeltedtantalItem extends Item {
	public SmeltedtantalItem() {
		super(new Item.Properties());
	}
}
