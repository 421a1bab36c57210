/*
 * Draws a plate item's render state into an offscreen texture for the designer's
 * picture-in-picture preview. It keeps reusing the last texture while the item is not animated and
 * its model identity has not changed.
 */
package dravaria.client;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.OverlayTexture;

public final class PlatePreviewRenderer extends PictureInPictureRenderer<PlatePreviewState> {
    private Object modelOnTexture;

    @Override
    public Class<PlatePreviewState> getRenderStateClass() {
        return PlatePreviewState.class;
    }

    @Override
    protected void renderToTexture(
        final PlatePreviewState state, final PoseStack pose, final SubmitNodeCollector collector
    ) {
        final var minecraft = Minecraft.getInstance();
        // Flips the Y and Z axes before the item is submitted.
        pose.scale(1, -1, -1);
        minecraft.gameRenderer.lighting().setupFor(
            state.item().usesBlockLight() ? Lighting.Entry.ITEMS_3D : Lighting.Entry.ITEMS_FLAT
        );
        // 15728880 is full-bright packed light.
        state.item().submit(
            pose, collector, 15728880, OverlayTexture.NO_OVERLAY, 0
        );
        // Remembered so the next frame can tell whether the same model is already on the texture.
        this.modelOnTexture = state.item().getModelIdentity();
    }

    @Override
    protected boolean textureIsReadyToBlit(final PlatePreviewState state) {
        // The identity includes the appearance, so any design change forces a redraw, and animated
        // items are redrawn every time.
        return !state.item().isAnimated() && state.item().getModelIdentity().equals(this.modelOnTexture);
    }

    @Override
    protected float getTranslateY(final int height, final int guiScale) {
        // Moves the item down by half the texture height.
        return height / 2f;
    }

    @Override
    protected String getTextureLabel() {
        return "sign_plates_designer_preview";
    }
}
