// Stand-in for the host: Minecraft 1.20.1 with Forge is not served here (see README).
package net.minecraft.world.item;

public interface ArmorMaterial {
}
