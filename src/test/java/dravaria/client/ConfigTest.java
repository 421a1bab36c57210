/*
 * Tests the config screen reached through the NeoForge config-screen extension, and the tooltip
 * setting on plate items. The first test clicks the screen's buttons by index (tooltips toggle,
 * theme toggle, reset, done) and then reloads from disk to show what was saved. The second test
 * reads a plate's tooltip lines with shift up, with shift down and with tooltips off. The config
 * is static, so restore puts both settings back, clears shift and deletes the saved file after
 * each test, so that one test's state does not carry into the next.
 */
package dravaria.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dravaria.DravaRiaConfig;
import dravaria.PlateAppearance;
import dravaria.PlateStyle;
import standin.Game;

class ConfigTest {
    private final Game game = Game.boot();

    @AfterEach
    void restore() throws Exception {
        DravaRiaConfig.setShowTooltips(true);
        DravaRiaConfig.setVanillaGui(true);
        game.client.shiftDown = false;
        Files.deleteIfExists(Path.of("config", "sign_plates.properties"));
    }

    /**
     * Draws a 40×40 panel at (10,10) and returns the distinct draw kinds. This tells the theme
     * apart: the dark theme only fills rectangles, while the vanilla theme blits a texture.
     */
    private List<String> panel() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(new GuiRenderState());
        DesignerTheme.panel(g, 10, 10, 40, 40);
        return g.drawn.stream().map(GuiGraphicsExtractor.Drawn::kind).distinct().toList();
    }

    /**
     * Presses one pixel inside the widget's top-left corner, so the press lands within its bounds.
     * It returns the label after the click, so the caller sees the toggled state.
     */
    private String click(AbstractWidget button) {
        game.client.screen.mouseClicked(new MouseButtonEvent(button.getX() + 1, button.getY() + 1, 0), false);
        return button.getMessage().getString();
    }

    @Test
    void screenTogglesResetsSavesAndReloads() {
        Screen parent = new Screen(Component.literal("Mods")) { };
        game.client.setScreen(parent);
        // Takes the config factory from the first mod the game lists, then opens its screen over
        // parent, so that Done has a screen to return to.
        IConfigScreenFactory factory = game.neoForgeMods.get(0).getCustomExtension(IConfigScreenFactory.class);
        game.client.setScreen(factory.createScreen(game.client, parent));
        List<AbstractWidget> buttons = game.client.screen.children();
        // The indexes are fixed by the order of children(): 0 is the tooltips toggle, 1 the theme
        // toggle, 2 reset and 3 done.
        assertEquals("Item Tooltips: OFF", click(buttons.get(0)));
        assertEquals("Designer Theme: Dark", click(buttons.get(1)));
        assertEquals(List.of("fill"), panel());
        // Reset puts both settings back to their defaults, ON and Vanilla, and relabels both
        // buttons.
        click(buttons.get(2));
        assertEquals("Item Tooltips: ON", buttons.get(0).getMessage().getString());
        assertEquals("Designer Theme: Vanilla", buttons.get(1).getMessage().getString());
        assertEquals(List.of("blit"), panel());
        // Switches to Dark again and then presses Done, which returns to parent. The reload below
        // shows that Done also saved the settings.
        click(buttons.get(1));
        click(buttons.get(3));
        assertSame(parent, game.client.screen);
        // Setting vanillaGui back to true in memory just before load proves that load reads the
        // file: the saved Dark (false) replaces it.
        DravaRiaConfig.setVanillaGui(true);
        DravaRiaConfig.load();
        assertFalse(DravaRiaConfig.vanillaGui());
        assertTrue(DravaRiaConfig.showTooltips());
    }

    @Test
    void tooltipSettingShowsHintThenInstructions() {
        ItemStack plate = PlateStyle.stack(PlateAppearance.DEFAULT);
        // With shift up, only the item name and the hint show.
        assertEquals(List.of("Sign Plate", "Hold Shift for details"), lines(plate));
        game.client.shiftDown = true;
        assertEquals(List.of("Sign Plate", "Place it on a floor, wall or ceiling.",
                "Right-click it to open the designer.", "Each change costs materials."), lines(plate));
        // With tooltips off, only the name line is left, even while shift is still held.
        DravaRiaConfig.setShowTooltips(false);
        assertEquals(List.of("Sign Plate"), lines(plate));
    }

    private List<String> lines(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, game.player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
    }
}
