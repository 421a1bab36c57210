// Stand-in for Minecraft's PictureInPictureRenderer: draws one kind of GUI state into its own texture.
package net.minecraft.client.gui.render.pip;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

public abstract class PictureInPictureRenderer<T extends PictureInPictureRenderState> {
	public abstract Class<T> getRenderStateClass();

	protected abstract void renderToTexture(T state, PoseStack pose, SubmitNodeCollector collector);

	protected boolean textureIsReadyToBlit(T state) { return false; }

	protected float getTranslateY(int height, int guiScale) { return height; }

	protected abstract String getTextureLabel();

	/** Renders the state unless its texture can be reused; true when it rendered. */
	public boolean prepare(T state, SubmitNodeCollector collector) {
		if (textureIsReadyToBlit(state)) return false;
		PoseStack pose = new PoseStack();
		renderToTexture(state, pose, collector);
		return true;
	}
}
