/*
 * Describes an item drawn inside a screen rectangle as a picture-in-picture element of the GUI
 * render state. submit resolves the stack's GUI-context model through extract and queues the
 * resulting state on the GuiGraphicsExtractor. It reaches the extractor's internal GUI render
 * state through the PlateGuiAccessor mixin cast. The record itself carries only the resolved item
 * model and two corner points, from which scale, bounds and the scissor area are answered.
 */
package dravaria.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.item.TrackingItemStackRenderState;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import dravaria.mixin.PlateGuiAccessor;

public record PlatePreviewState(
        TrackingItemStackRenderState item,
        int x0,
        int y0,
        int x1,
        int y1
) implements PictureInPictureRenderState {

    /**
     * The coordinates are two corners, (x0,y0) and (x1,y1), not a position and a size; bounds
     * converts them.
     */
    public static void submit(
            GuiGraphicsExtractor graphics,
            ItemStack stack,
            int x0,
            int y0,
            int x1,
            int y1
    ) {
        ((PlateGuiAccessor) graphics)
                .dravaria$guiRenderState()
                .addPicturesInPictureState(extract(stack, x0, y0, x1, y1));
    }

    public static PlatePreviewState extract(
            ItemStack stack,
            int x0,
            int y0,
            int x1,
            int y1
    ) {
        // A fresh tracking render state is filled for the GUI display context, using the client's
        // current level and player as context and 0 as the seed.
        Minecraft minecraft = Minecraft.getInstance();
        TrackingItemStackRenderState item = new TrackingItemStackRenderState();

        minecraft.getItemModelResolver().updateForTopItem(
                item,
                stack,
                ItemDisplayContext.GUI,
                minecraft.level,
                minecraft.player,
                0
        );

        return new PlatePreviewState(item, x0, y0, x1, y1);
    }

    /**
     * A fixed scale of 90 is reported whatever the rectangle's size.
     */
    @Override public float scale() { return 90.0F; }
    @Override public ScreenRectangle scissorArea() { return bounds(); }
    /**
     * Corners become a width and height. For example, (10,20)-(100,110) gives a 90x90 rectangle at
     * (10,20). scissorArea returns the same rectangle, so drawing is clipped to it.
     */
    @Override public ScreenRectangle bounds() { return new ScreenRectangle(x0, y0, x1 - x0, y1 - y0); }
}
