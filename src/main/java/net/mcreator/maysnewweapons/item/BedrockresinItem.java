/*
 * The bucket for bedrock resin. It refers to the BEDROCKRESIN fluid object, with properties set by
 * m_41495_(Items.f_42446_) and m_41487_(1).
 */
package net.mcreator.maysnewweapons.item;

import net.mcreator.maysnewweapons.init.MaysNewWeaponsModFluids;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BedrockresinItem extends BucketItem {
	public BedrockresinItem() {
		super(MaysNewWeaponsModFluids.BEDROCKRESIN, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1));
	}
}
