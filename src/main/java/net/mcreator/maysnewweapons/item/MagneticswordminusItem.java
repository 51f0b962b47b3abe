/*
 * A SwordItem on Tiers.IRON with 3 and -2.4f, the same arguments as the other three swords.
 */
package net.mcreator.maysnewweapons.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class MagneticswordminusItem extends SwordItem {
	public MagneticswordminusItem() {
		super(Tiers.IRON, 3, -2.4f, new Item.Properties());
	}
}
