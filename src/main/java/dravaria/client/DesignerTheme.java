/*
 * Draws the plate designer's GUI pieces in one of two looks, chosen on every call by
 * DravaRiaConfig.vanillaGui: textured sprites from the sign_plates namespace when it is on, flat
 * filled rectangles otherwise. Text colours follow the same switch. The textured panel, inset and
 * scrollbar go through a nine-slice helper that keeps the corners at their size while stretching
 * the edges and the centre.
 */
package dravaria.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import dravaria.DravaRiaConfig;

final class DesignerTheme {
    private static Identifier texture(final String name) {
        return Identifier.fromNamespaceAndPath(
            "sign_plates",
            "textures/gui/designer/vanilla/" + name + ".png"
        );
    }

    /**
     * Texture sizes given to nine below: panel 16 by 16 with border 4, inset 8 by 8 with border 1,
     * scrollbar 6 by 15 with border 1; the slot is drawn whole at 22 by 22.
     */
    private static final Identifier PANEL = texture("panel");
    private static final Identifier INSET = texture("inset");
    private static final Identifier SLOT = texture("slot");
    private static final Identifier SCROLL = texture("scrollbar");

    private DesignerTheme() {
    }

    static boolean vanilla() {
        return DravaRiaConfig.vanillaGui();
    }

    static int label() {
        return vanilla() ? 0xff404040 : 0xffd8e1eb;
    }

    static int title() {
        return vanilla() ? 0xff404040 : 0xfff0f4f8;
    }

    static int secondary() {
        return vanilla() ? 0xff606060 : 0xffb5bcc3;
    }

    /**
     * missing switches the required-field label to its warning colour in either look.
     */
    static int required(final boolean missing) {
        return missing ? (vanilla() ? 0xffaa0000 : 0xffff6868)
            : (vanilla() ? 0xff404040 : 0xffe0e6ed);
    }

    static void panel(final GuiGraphicsExtractor g, final int x, final int y, final int w, final int h) {
        // In both looks the panel reaches one pixel past the requested box, so a 100 by 50 panel
        // covers 102 by 52 starting at x-1, y-1.
        if (vanilla()) nine(g, PANEL, x - 1, y - 1, w + 2, h + 2, 16, 16, 4);
        else {
            g.fill(x - 1, y - 1, x + w + 1, y + h + 1, 0xff7c8b9a);
            g.fill(x, y, x + w, y + h, 0xff252c34);
        }
    }

    static void inset(final GuiGraphicsExtractor g, final int x, final int y, final int w, final int h) {
        if (vanilla()) nine(g, INSET, x, y, w, h, 8, 8, 1);
        else g.fill(x, y, x + w, y + h, 0xff151a20);
    }

    static void scrollbar(final GuiGraphicsExtractor g, final int x, final int y, final int h, final boolean dragging) {
        // The width is fixed at 6 and only the height varies; dragging changes only the flat look.
        if (vanilla()) nine(g, SCROLL, x, y, 6, h, 6, 15, 1);
        else g.fill(x, y, x + 6, y + h, dragging ? 0xffe2eaf2 : 0xff8595a5);
    }

    static void slot(
        final GuiGraphicsExtractor g, final int x, final int y, final int w, final int h,
        final boolean hover, final boolean selected, final boolean original
    ) {
        if (vanilla()) {
            // The textured slot is always 22 by 22 whatever w and h are, while the hover fill and
            // outlines use w and h, so they line up only for a 22 by 22 slot.
            g.blit(
                RenderPipelines.GUI_TEXTURED, SLOT, x, y, 0, 0, 22, 22, 22, 22
            );
            if (hover) g.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0x55ffffff);
            // The original colour wins over the selected one here; a slot that is both also gets
            // the inner outline below.
            if (original || selected) outline(g, x, y, w, h, original ? 0xff559eff : 0xffffd166);
        } else {
            final int border = original ? 0xff559eff : selected ? 0xffffd166 : hover ? 0xffd3dae2 : 0xff59636e;
            g.fill(x, y, x + w, y + h, border);
            g.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0xff30373f);
        }
        // A slot that is both original and selected shows the selected colour as a second outline
        // 2 pixels inside the first.
        if (original && selected) outline(g, x + 2, y + 2, w - 4, h - 4, 0xffffd166);
    }

    private static void outline(
        final GuiGraphicsExtractor g, final int x, final int y, final int w, final int h, final int colour
    ) {
        // Top and bottom span the full width, and the sides stop one pixel short at each end, so
        // no corner pixel is filled twice.
        g.fill(x, y, x + w, y + 1, colour);
        g.fill(x, y + h - 1, x + w, y + h, colour);
        g.fill(x, y + 1, x + 1, y + h - 1, colour);
        g.fill(x + w - 1, y + 1, x + w, y + h - 1, colour);
    }

    // Nine-slice blit: corners keep their size, edges and centre are stretched.
    private static void nine(
        final GuiGraphicsExtractor g, final Identifier tex, final int x, final int y, final int w, final int h,
        final int tw, final int th, final int b
    ) {
        // Source and target are cut into a 3 by 3 grid; for the 102-wide panel with tw 16 and b 4,
        // the source columns are 4, 8 and 4 wide and the target columns are 4, 94 and 4 wide.
        final int[] sx = {0, b, tw - b};
        final int[] sy = {0, b, th - b};
        final int[] sw = {b, tw - 2 * b, b};
        final int[] sh = {b, th - 2 * b, b};
        final int[] dx = {x, x + b, x + w - b};
        final int[] dy = {y, y + b, y + h - b};
        final int[] dw = {b, w - 2 * b, b};
        final int[] dh = {b, h - 2 * b, b};
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // A box no wider than 2b gets zero or negative centre sizes, so its centre cells
                // are skipped while the corner cells are still drawn.
                if (dw[col] <= 0 || dh[row] <= 0) continue;
                g.pose().pushMatrix();
                g.pose().translate(dx[col], dy[row]);
                // Scales each source cell to its target size; in the panel example the centre
                // column is stretched by 94 / 8 = 11.75.
                g.pose().scale((float) dw[col] / sw[col], (float) dh[row] / sh[row]);
                g.blit(
                    RenderPipelines.GUI_TEXTURED, tex, 0, 0,
                    sx[col], sy[row], sw[col], sh[row], tw, th
                );
                g.pose().popMatrix();
            }
        }
    }
}
