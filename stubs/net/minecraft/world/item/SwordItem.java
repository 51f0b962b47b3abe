// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
// The stand-in has no combat, so tier and damage are not kept.
package net.minecraft.world.item;

public class SwordItem extends Item {
	public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
		super(properties);
	}
}
