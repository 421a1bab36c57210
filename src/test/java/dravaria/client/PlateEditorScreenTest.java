/*
 * Drives the plate designer as a player would: it opens the designer on a placed plate, clicks
 * tabs and cells, types into search, scrolls, and then checks what was drawn and what the
 * server-side block entity holds after Apply and a game tick. The tests cover symbol filtering,
 * the background and frame panes, the style tab's dye counts, glow and light, the cost footer,
 * copy and paste across two plates, and the prompt for unapplied changes. After each test, clean
 * restores the 480×300 window and the vanilla theme and removes both plates.
 */
package dravaria.client;

import static dravaria.client.DesignerTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import dravaria.DravaRiaConfig;
import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateTint;
import dravaria.block.PlateBlockEntity;

class PlateEditorScreenTest {
    /**
     * Two positions, so that the paste test can open a second designer on a different plate.
     */
    private static final BlockPos A = new BlockPos(2, 1, 0), B = new BlockPos(0, 1, 2);

    @AfterEach
    void clean() {
        GAME.client.width = 480;
        GAME.client.height = 300;
        DravaRiaConfig.setVanillaGui(true);
        reset(A, B);
    }

    /**
     * Grid cells are told apart from the other widgets by their width of 22. Returns the labels of
     * the visible cells in order.
     */
    private static List<String> cells(PlateEditorScreen s) {
        return s.children().stream().filter(w -> w.visible && w.getWidth() == 22).map(w -> w.getMessage().getString()).toList();
    }

    /**
     * Reads the server's block entity, so the result shows only what Apply sent and a tick
     * handled.
     */
    private static PlateAppearance applied(BlockPos pos) {
        return ((PlateBlockEntity) GAME.serverLevel.getBlockEntity(pos)).appearance();
    }

    @Test
    void symbolsTabFiltersByCategoryNameAndIdThenSelects() {
        PlateEditorScreen s = open(A);
        click(s, "Letters");
        assertEquals(List.of("Letter A Plate", "Letter B Plate"), cells(s));
        click(s, "All");
        click(s, "Search symbols");
        // "heart" matches by display name, giving the single Heart Plate cell.
        type(s, "heart");
        assertEquals(List.of("Heart Plate"), cells(s));
        // Five backspaces erase "heart". Then "number_2" matches by id, since the name reads
        // "Number 2".
        for (int i = 0; i < 5; i++) key(s, GLFW.GLFW_KEY_BACKSPACE);
        type(s, "number_2");
        assertEquals(List.of("Number 2 Plate"), cells(s));
        type(s, "x");
        assertTrue(draw(s, 0, 0).texts("text").contains("No symbols match."));
        // Nine backspaces clear all of "number_2x", so every symbol shows again.
        for (int i = 0; i < 9; i++) key(s, GLFW.GLFW_KEY_BACKSPACE);
        assertEquals(PlateCatalog.SYMBOLS.size(), cells(s).size());
        click(s, "Heart Plate");
        click(s, "Apply");
        // Apply only sends the change; the tick lets the server handle it before the block entity
        // is read.
        GAME.tick();
        assertEquals(PlateCatalog.SYMBOLS.indexOf("heart"), applied(A).symbol());
    }

    @Test
    void backgroundTabSearchesScrollsAndSelectsBothPanes() {
        // The small 300×160 window leaves too little room for either pane, so the test has to
        // scroll to reach later entries.
        GAME.client.width = 300;
        GAME.client.height = 160;
        PlateEditorScreen s = open(A);
        click(s, "Background");
        click(s, "Search symbols");
        type(s, "iron");
        assertEquals(List.of("Iron background", "Iron frame"), cells(s));
        // Four backspaces clear "iron". In the small window, Quartz background and Coal frame then
        // start out of view.
        for (int i = 0; i < 4; i++) key(s, GLFW.GLFW_KEY_BACKSPACE);
        assertFalse(cells(s).contains("Quartz background") || cells(s).contains("Coal frame"));
        AbstractWidget none = widget(s, "No background"), iron = widget(s, "Iron frame");
        // A wheel step of -3 over the background pane scrolls that pane down.
        s.mouseScrolled(none.getX() + 4, none.getY() + 4, 0, -3);
        // Grabs a point 25 pixels right of Iron frame's left edge, taken here as the frame pane's
        // scrollbar, and drags it 200 pixels down to scroll that pane to its end.
        double track = iron.getX() + 25, y = iron.getY();
        s.mouseClicked(new MouseButtonEvent(track, y, 0), false);
        s.mouseDragged(new MouseButtonEvent(track, y + 200, 0), 0, 200);
        s.mouseReleased(new MouseButtonEvent(track, y + 200, 0));
        assertFalse(cells(s).contains("No background") || cells(s).contains("No frame"));
        click(s, "Quartz background");
        click(s, "Coal frame");
        // The chosen background and frame show as their material items, Quartz Block and Coal.
        assertTrue(draw(s, 0, 0).texts("item").containsAll(List.of("Quartz Block", "Coal")));
    }

    @Test
    void styleTabListsDyesWithCountsTogglesGlowAndSetsLight() {
        // Five red dye go into the inventory before the designer opens, so the style tab can count
        // them.
        GAME.give(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("red_dye")), 5));
        PlateEditorScreen s = open(A);
        click(s, "Style");
        List<String> cells = cells(s);
        // The 17 cells are "No colour" plus the dyes.
        assertEquals(17, cells.size());
        assertTrue(cells.containsAll(List.of("No colour", "Red Dye", "Black Dye")));
        GuiGraphicsExtractor g = null;
        // Draws once in each theme; only the vanilla theme blits textures under designer/vanilla.
        // g keeps the dark-theme draw when the loop ends.
        for (boolean vanilla : new boolean[] {true, false}) {
            DravaRiaConfig.setVanillaGui(vanilla);
            g = draw(s, 0, 0);
            assertEquals(vanilla, g.texts("blit").stream().anyMatch(t -> t.contains("designer/vanilla")));
        }
        // The held count "5" is drawn once, in colour -1, which is opaque white 0xFFFFFFFF.
        assertEquals(List.of(-1), g.drawn.stream().filter(d -> d.text().equals("5")).map(d -> d.colour()).toList());
        // The 15 dyes that are not held show "0" in red 0xFFFF6868.
        assertEquals(15, g.drawn.stream().filter(d -> d.text().equals("0") && d.colour() == 0xFFFF6868).count());
        // Clicking Off turns glow on, as the applied true below shows. After the click, the light
        // button "2" is inactive, marking it as chosen.
        click(s, "Off");
        click(s, "2");
        assertFalse(widget(s, "2").active);
        // Creative mode lifts the material check, as the footer test shows, so Apply can go
        // through.
        GAME.setGameMode(GameType.CREATIVE);
        click(s, "Red Dye");
        click(s, "Apply");
        GAME.tick();
        assertEquals(new PlateAppearance(0, 1, 1, PlateTint.RED, true, 12), applied(A));
    }

    @Test
    void footerShowsCostsAndApplyWaitsForMaterials() {
        PlateEditorScreen s = open(A);
        AbstractWidget apply = widget(s, "Apply");
        int ax = apply.getX() + 1, ay = apply.getY() + 1;
        // Hovering Apply with no edits gives the "Nothing has changed" tooltip.
        assertTrue(draw(s, ax, ay).texts("tooltip").contains("Nothing has changed"));
        click(s, "Background");
        // In survival with no gold ingot held, the gold frame's cost cannot be met, so Apply goes
        // inactive.
        click(s, "Gold frame");
        GuiGraphicsExtractor g = draw(s, ax, ay);
        assertFalse(apply.active);
        assertTrue(g.texts("tooltip").contains("Missing materials"));
        // The cost entry "1×" is drawn in dark red 0xFFAA0000 while it is missing. Hovering 16
        // pixels to its right gives the needed and held counts.
        GuiGraphicsExtractor.Drawn cost = g.drawn.stream().filter(d -> d.text().equals("1×")).findFirst().orElseThrow();
        assertEquals(0xFFAA0000, cost.colour());
        assertTrue(draw(s, cost.x() + 16, cost.y()).texts("tooltip").contains("Gold Ingot\n1 needed, 0 held"));
        GAME.setGameMode(GameType.CREATIVE);
        // A tick follows each change of mode or inventory before Apply is checked again.
        GAME.tick();
        assertTrue(apply.active);
        assertTrue(draw(s, 0, 0).drawn.stream().noneMatch(d -> d.colour() == 0xFFAA0000));
        GAME.setGameMode(GameType.SURVIVAL);
        // Back in survival, one held ingot meets the "1×" cost, so Apply stays active.
        GAME.give(new ItemStack(Items.GOLD_INGOT));
        GAME.tick();
        assertTrue(apply.active);
        assertTrue(draw(s, ax, ay).texts("tooltip").contains("Apply the new look"));
    }

    @Test
    void pasteInAnotherDesignerGivesTheCopiedDraft() {
        GAME.setGameMode(GameType.CREATIVE);
        PlateEditorScreen s = open(A);
        click(s, "Heart Plate");
        click(s, "Style");
        click(s, "Off");
        // Copy keeps the draft on the client. reset then closes this screen and removes A, yet
        // Paste in B's designer still gives the draft, so the copy outlives the screen.
        click(s, "Copy");
        reset(A);
        // reset went back to survival, so creative is set again to let Apply pass without
        // materials.
        GAME.setGameMode(GameType.CREATIVE);
        s = open(B);
        click(s, "Paste");
        click(s, "Apply");
        GAME.tick();
        assertEquals(new PlateAppearance(PlateCatalog.SYMBOLS.indexOf("heart"), 1, 1, PlateTint.NONE, true, 0), applied(B));
    }

    @Test
    void unappliedChangesPromptBeforeClosing() {
        PlateEditorScreen s = open(A);
        // With no changes, Escape closes the designer at once.
        key(s, GLFW.GLFW_KEY_ESCAPE);
        assertNull(GAME.client.screen);
        s = open(A);
        click(s, "Heart Plate");
        // Escape and Enter each dismiss the prompt and keep the designer open with its draft.
        for (int returnKey : new int[] {GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_KEY_ENTER}) {
            key(s, GLFW.GLFW_KEY_ESCAPE);
            assertTrue(draw(s, 0, 0).texts("text").contains("Unapplied changes"));
            key(s, returnKey);
            assertFalse(draw(s, 0, 0).texts("text").contains("Unapplied changes"));
        }
        key(s, GLFW.GLFW_KEY_ESCAPE);
        // Leave is found by where its text was drawn and clicked 2 pixels inside it; the designer
        // then closes without applying.
        GuiGraphicsExtractor.Drawn leave = draw(s, 0, 0).drawn.stream().filter(d -> d.text().equals("Leave")).findFirst().orElseThrow();
        click(s, leave.x() + 2, leave.y() + 2);
        assertNull(GAME.client.screen);
    }
}
