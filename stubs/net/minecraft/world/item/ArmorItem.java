// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// The host part puts armour into slots itself, and the stand-in has no combat, so material and type
// are not kept.
package net.minecraft.world.item;

public class ArmorItem extends Item {
	public enum Type {
		HELMET, CHESTPLATE, LEGGINGS, BOOTS
	}

	public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
		super(properties);
	}
}
