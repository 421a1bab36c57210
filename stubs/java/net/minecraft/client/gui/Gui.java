// Stand-in for Minecraft's Gui: the in-game overlay, which also switches screens.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Gui {
	private final Minecraft minecraft;
	public Component overlayMessage;

	public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

	public void setScreen(Screen screen) { minecraft.setScreen(screen); }

	public void setOverlayMessage(Component message) { overlayMessage = message; }
}
