// Stand-in for Minecraft's PictureInPictureRenderState: something drawn into its own texture in a GUI.
package net.minecraft.client.renderer.state.gui.pip;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface PictureInPictureRenderState {
	int x0();

	int y0();

	int x1();

	int y1();

	float scale();

	ScreenRectangle scissorArea();

	ScreenRectangle bounds();
}
