package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.Item;

/**
 * A plain Item with default properties and no behaviour of its own.
 */
public class TantalrawItem extends Item {
	public TantalrawItem() {
		super(new Item.Properties());
	}
}
