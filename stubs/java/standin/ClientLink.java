// Stand-in for the game's network connection: what the server sends its one client.
package standin;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Game applies these calls directly to client state, where the game sends packets.
 */
public interface ClientLink {
	void openScreen(ServerPlayer player, MenuProvider provider, AbstractContainerMenu menu);

	void closeContainer();

	void slotChanged(int containerId, int slot, ItemStack stack);

	void dataChanged(int containerId, int id, int value);

	void blockChanged(BlockPos pos, BlockState state, Packet<?> blockEntityPacket);

	void overlayMessage(Component message);
}
