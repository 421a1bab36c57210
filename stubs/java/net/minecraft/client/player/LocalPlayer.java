// Stand-in for Minecraft's LocalPlayer: the client's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	/** Tells the server that the open menu closed. */
	public Runnable onCloseContainer = () -> {};

	public LocalPlayer(ClientLevel level) { super(level); }

	public void closeContainer() {
		containerMenu = inventoryMenu;
		onCloseContainer.run();
	}
}
