// Stand-in for Minecraft's ServerPlayer: the server's player, which opens and closes menus.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import standin.ClientLink;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	private final ClientLink client;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, ClientLink client) {
		super(level);
		this.server = server;
		this.client = client;
		// Joins the level's player list when constructed, unlike Minecraft, where the server adds
		// the player to the level on login.
		level.players.add(this);
		inventoryMenu.setSynchronizer(synchronizer());
	}

	public MinecraftServer getServer() { return server; }

	public ClientLink client() { return client; }

	private ContainerSynchronizer synchronizer() {
		return new ContainerSynchronizer() {
			@Override
			public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
				client.slotChanged(menu.containerId, slot, stack);
			}

			@Override
			public void sendDataChange(AbstractContainerMenu menu, int id, int value) {
				client.dataChanged(menu.containerId, id, value);
			}
		};
	}

	/** A new container id, the server menu, then the client's menu and screen. */
	public OptionalInt openMenu(MenuProvider provider) {
		if (containerMenu != inventoryMenu) closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null) return OptionalInt.empty();
		client.openScreen(this, provider, menu);
		menu.setSynchronizer(synchronizer());
		containerMenu = menu;
		return OptionalInt.of(containerCounter);
	}

	public void closeContainer() {
		client.closeContainer();
		doCloseContainer();
	}

	public void doCloseContainer() {
		containerMenu.removed(this);
		containerMenu = inventoryMenu;
	}

	/** Syncs the open menu, and closes it once it is no longer valid. */
	public void tick() {
		containerMenu.broadcastChanges();
		if (!containerMenu.stillValid(this)) closeContainer();
	}

	@Override
	public void sendOverlayMessage(net.minecraft.network.chat.Component message) {
		super.sendOverlayMessage(message);
		client.overlayMessage(message);
	}
}
