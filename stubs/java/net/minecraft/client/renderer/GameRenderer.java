// Stand-in for Minecraft's GameRenderer: holds the lighting setup.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.platform.Lighting;

public class GameRenderer {
	private final Lighting lighting = new Lighting();

	public Lighting lighting() { return lighting; }
}
