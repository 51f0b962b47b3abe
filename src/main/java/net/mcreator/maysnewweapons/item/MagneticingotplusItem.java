/*
 * A plain Item with default properties and no behaviour of its own.
 */
package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.Item;

public class MagneticingotplusItem extends Item {
	public MagneticingotplusItem() {
		super(new Item.Properties());
	}
}
