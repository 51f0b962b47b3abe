// The start (host part of the stand-in, see README): it loads the mod, builds a small level, runs
// the server and prints what the mod did.
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModBlocks;
import net.mcreator.maysnewweapons.init.MaysNewWeaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraftforge.fml.ModLoader;

/**
 * Drives the mod inside a ServerLevel that ticks and prints four lines: the placement, the wire's
 * power at tick 5, one row of seven blocks at each of ticks 2400 and 4800, and the particle count.
 */
public class MaysNewWeaponsExample {
	public static void main(String[] args) {
		// Runs before the first RegistryObject.get() below, because those calls need the mod's
		// registers to be filled.
		ModLoader.loadMods();
		ServerLevel level = new ServerLevel();
		// Lays the row at y 0, z 8 that the tick loop reads back, with x from -3 to 3.
		for (int x = -3; x <= 3; x++)
			level.m_7731_(new BlockPos(x, 0, 8), Blocks.f_50493_.m_49966_(), 3);
		BlockPos wire = new BlockPos(2, 1, 0);
		level.m_7731_(wire, Blocks.f_50088_.m_49966_(), 3);

		ServerPlayer player = new ServerPlayer(level);
		// The player stands at the block position (0, 1, 0) that the tick-5 message names.
		player.setPos(0.5, 1, 0.5);
		level.addEntity(player);
		// Puts the grass in the middle of the seven-block row, replacing x = 0.
		player.placeBlock(new BlockPos(0, 0, 8), MaysNewWeaponsModBlocks.CONTAMINATEDGRASSBLOCK.get().m_49966_());
		System.out.println("Placed contaminated grass at (0, 0, 8) in a row of dirt from x = -3 to 3.");

		// Equips all four tantalit pieces before any tick runs.
		player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(MaysNewWeaponsModItems.TANTALITARMOR_HELMET.get()));
		player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(MaysNewWeaponsModItems.TANTALITARMOR_CHESTPLATE.get()));
		player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(MaysNewWeaponsModItems.TANTALITARMOR_LEGGINGS.get()));
		player.setItemSlot(EquipmentSlot.FEET, new ItemStack(MaysNewWeaponsModItems.TANTALITARMOR_BOOTS.get()));
		// Runs ticks 1 to 5, so the next print matches its "Tick 5" label.
		for (int tick = 1; tick <= 5; tick++)
			level.tick();
		System.out.println("Tick 5: a player in the four tantalit pieces at (0, 1, 0); the wire at " + wire + " has power "
				+ level.m_8055_(wire).getValue(RedStoneWireBlock.f_55500_) + ".");

		// Picks up at tick 6 so tick numbers stay absolute. Only ticks 2400 and 4800 print a row.
		for (int tick = 6; tick <= 4800; tick++) {
			level.tick();
			if (tick % 2400 == 0) {
				StringBuilder row = new StringBuilder();
				for (int x = -3; x <= 3; x++)
					row.append(level.m_8055_(new BlockPos(x, 0, 8)).m_60713_(Blocks.f_50493_) ? " dirt" : " POLLUTED");
				System.out.println("Tick " + tick + ", the row from x = -3 to 3:" + row);
			}
		}
		System.out.println("Particles sent: " + level.particles().size() + ".");
	}
}
