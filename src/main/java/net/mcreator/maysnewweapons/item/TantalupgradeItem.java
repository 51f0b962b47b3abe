package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.Item;

/**
 * A plain Item with default properties and no behaviour of its own.
 */
public class TantalupgradeItem extends Item {
	public TantalupgradeItem() {
		super(new Item.Properties());
	}
}
