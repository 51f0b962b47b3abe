package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/**
 * A SwordItem on Tiers.IRON with 3 and -2.4f, the same arguments as the other three swords.
 */
public class TantalswordItem extends SwordItem {
	public TantalswordItem() {
		super(Tiers.IRON, 3, -2.4f, new Item.Properties());
	}
}
