// Stand-in for Minecraft's Minecraft: the client, with its player, level, screen and renderers.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Gui gui = new Gui(this);
	public final Font font = new Font();
	public final GameRenderer gameRenderer = new GameRenderer();
	private final ItemModelResolver itemModelResolver = new ItemModelResolver();
	private final SoundManager soundManager = new SoundManager();
	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	/** The window's GUI size. */
	public int width = 480, height = 300;
	/** Whether Shift is held (a run may set it). */
	public boolean shiftDown;

	public static Minecraft getInstance() { return INSTANCE; }

	/**
	 * Passing null only clears the screen here; Minecraft instead opens the title screen when no
	 * level is loaded.
	 */
	public void setScreen(Screen next) {
		if (screen != null && screen != next) screen.removed();
		screen = next;
		if (next != null) next.init(width, height);
	}

	public boolean hasShiftDown() { return shiftDown; }

	public ItemModelResolver getItemModelResolver() { return itemModelResolver; }

	public SoundManager getSoundManager() { return soundManager; }
}
