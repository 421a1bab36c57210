/*
 * A client options screen with two toggle buttons, a reset button and a Done button, laid out in a
 * 220-pixel column centred across the window. Each toggle flips a DravaRiaConfig flag and then
 * rebuilds its own label from the new value, so the labels read back from the config instead of
 * keeping their own state. Changes only go to the config's in-memory values while the screen is
 * open. onClose saves them and returns to the screen that opened this one; both the Done button
 * and the screen's normal close path reach onClose.
 */
package dravaria.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import dravaria.DravaRiaConfig;

public final class DravaRiaConfigScreen extends Screen {
    private final Screen parent;
    /**
     * Kept as fields so the reset button can refresh both toggle labels after it changes the
     * config.
     */
    private Button tooltips, theme;

    public DravaRiaConfigScreen(Screen parent) {
        super(Component.literal("Sign Plates Configuration"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Subtracting 110 from the horizontal midpoint centres the 220-wide column. The top is
        // kept at 55 or lower so the buttons stay below the title lines drawn at 20 and 36. For
        // example, a height of 120 gives 30, which is raised to 55.
        int x = width / 2 - 110;
        int y = Math.max(55, height / 2 - 30);

        tooltips = addRenderableWidget(Button.builder(tooltipLabel(), b -> {
            DravaRiaConfig.setShowTooltips(!DravaRiaConfig.showTooltips());
            b.setMessage(tooltipLabel());
        }).bounds(x, y, 220, 20).build());
        tooltips.setTooltip(Tooltip.create(Component.literal(
                "Show the Shift hint and extra plate instructions."
        )));

        theme = addRenderableWidget(Button.builder(themeLabel(), b -> {
            DravaRiaConfig.setVanillaGui(!DravaRiaConfig.vanillaGui());
            b.setMessage(themeLabel());
        }).bounds(x, y + 26, 220, 20).build());
        theme.setTooltip(Tooltip.create(Component.literal(
                "Vanilla uses classic Minecraft panels. Dark keeps the original "
                        + "designer appearance. This setting only affects your client."
        )));

        // Reset and Done share the bottom row: 108 + a 4-pixel gap + 108 = 220, the same width as
        // the toggles.
        addRenderableWidget(Button.builder(Component.literal("Reset to Defaults"), b -> {
            DravaRiaConfig.setShowTooltips(true);
            // The defaults are tooltips ON and the Vanilla theme. Both labels are refreshed by
            // hand because the toggles' own click handlers do not run here.
            DravaRiaConfig.setVanillaGui(true);
            tooltips.setMessage(tooltipLabel());
            theme.setMessage(themeLabel());
        }).bounds(x, y + 56, 108, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(x + 112, y + 56, 108, 20)
                .build());
    }

    private Component tooltipLabel() {
        return Component.literal(
                "Item Tooltips: " + (DravaRiaConfig.showTooltips() ? "ON" : "OFF")
        );
    }

    private Component themeLabel() {
        return Component.literal(
                "Designer Theme: " + (DravaRiaConfig.vanillaGui() ? "Vanilla" : "Dark")
        );
    }

    @Override
    public void onClose() {
        // Writes the config once on close, then restores the parent screen.
        DravaRiaConfig.save();
        minecraft.gui.setScreen(parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        super.extractRenderState(g, mouseX, mouseY, delta);
        // The title and subtitle follow the vertical centre but are clamped at 20 and 36, so they
        // stay on screen in short windows. When not clamped, the subtitle sits 20 pixels below the
        // title. The colours are ARGB: opaque white and opaque grey.
        g.centeredText(font, title, width / 2, Math.max(20, height / 2 - 77), 0xFFFFFFFF);
        g.centeredText(
                font,
                "Client-side settings",
                width / 2,
                Math.max(36, height / 2 - 57),
                0xFFB0B0B0
        );
    }
}
