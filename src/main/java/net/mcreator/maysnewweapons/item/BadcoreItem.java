/*
 * A plain Item with default properties and no behaviour of its own.
 */
package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.Item;

public class BadcoreItem extends Item {
	public BadcoreItem() {
		super(new Item.Properties());
	}
}
