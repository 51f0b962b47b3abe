package net.mcreator.maysnewweapons;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

/** The host part the tests share: a loaded mod, a fresh level, a placed player, worn armour. */
public final class Host {
	private Host() {
	}

	public static ServerLevel level() {
		ModLoader.loadMods();
		return new ServerLevel();
	}

	public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
		ServerPlayer player = new ServerPlayer(level);
		player.setPos(x, y, z);
		level.addEntity(player);
		return player;
	}

	/** Puts the pieces on head, chest, legs and feet, in that order. */
	public static void wear(LivingEntity entity, Item... pieces) {
		EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
		for (int i = 0; i < pieces.length; i++)
			entity.setItemSlot(slots[i], new ItemStack(pieces[i]));
	}

	public static void tick(ServerLevel level, int ticks) {
		for (int i = 0; i < ticks; i++)
			level.tick();
	}
}
