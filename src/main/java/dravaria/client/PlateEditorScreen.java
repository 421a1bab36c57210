/*
 * Client-side designer screen where the player drafts a plate appearance (symbol, background,
 * frame, tint, glow and light level) and sends it to the server for the open menu. Three tabs
 * share one grid area. Tab 0 splits it into a background pane and a frame pane, tab 1 lists
 * symbols filtered by category and search, and tab 2 lists tints beside the glow and light
 * controls. filter() rebuilds the lists of choice indexes and then calls refresh(), which clamps
 * the scroll positions, updates which widgets are shown and enabled, and moves the pooled
 * ChoiceButtons. containerTick() also runs refresh() each tick. Applying sends a packet and locks
 * the apply button until the menu reports the sent appearance or 40 ticks pass. Closing with
 * unapplied changes opens a modal prompt that takes over mouse and keyboard input.
 */
package dravaria.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.lwjgl.glfw.GLFW;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateLayers;
import dravaria.PlateStyle;
import dravaria.PlateTint;
import dravaria.VisualCost;
import dravaria.menu.PlateEditorMenu;

/**
 * The screen's size comes from designerWidth and designerHeight, which init() computes from the
 * window size. The image width and height accessors and the outside-click test report these
 * values.
 */
public final class PlateEditorScreen extends AbstractContainerScreen<PlateEditorMenu> {
    /**
     * Pixel pitch of one grid row or column. Choice buttons are 22 pixels square, which leaves a
     * 2-pixel gap between cells.
     */
    private static final int CELL = 24;
    /**
     * Offset of the grid's top edge below topPos. gridTop() raises the grid by one CELL on tab 0.
     */
    private static final int GRID_Y = 100;
    /**
     * Width of the right-hand column that holds the preview, the tab buttons and copy/paste.
     */
    private static final int SIDE = 112;
    private static final int PREVIEW_HEIGHT = 128;
    /**
     * The position of each entry is compared with PlateCatalog.category(i). Index 0 skips that
     * test in filter(). The buttons are laid out three per row.
     */
    private static final String[] CATEGORIES = {"all", "letters", "numbers", "arrows", "faces", "icons"};
    /**
     * Holds the choice indexes for the current tab: background indexes on tab 0, symbol indexes on
     * tab 1, and PlateTint ordinals on tab 2.
     */
    private final List<Integer> filtered = new ArrayList<>();
    /**
     * Frame indexes for the right pane. filter() fills this list only on tab 0.
     */
    private final List<Integer> frames = new ArrayList<>();
    /**
     * Button pools created in init(), with (rows + 1) * columns entries each. positionChoices()
     * gives each button a new choice and position on every refresh.
     */
    private final List<ChoiceButton> cells = new ArrayList<>();
    private final List<ChoiceButton> frameCells = new ArrayList<>();
    private final List<Button> categories = new ArrayList<>();
    private final List<Button> tabs = new ArrayList<>();
    private EditBox search;
    private Button glowButton;
    private Button applyButton;
    private Button leaveButton;
    private Button returnButton;
    private Button rotateButton;
    private Button copyButton;
    private Button pasteButton;
    private final List<Button> lightButtons = new ArrayList<>();
    /**
     * Static, so a copied appearance stays available to later instances of this screen while the
     * class is loaded.
     */
    private static PlateAppearance clipboard;

    /**
     * The appearance last sent by applyVisuals(). containerTick() compares it with
     * menu.appearance() to end the apply lock early.
     */
    private PlateAppearance sentAppearance;
    private int draftFrame;
    private int draftBackground;
    private int draftLight;
    private boolean angledPreview;
    private PlateTint draftTint;
    private boolean draftGlow;
    private boolean closePrompt;
    /**
     * Remaining ticks of the apply lock. Zero means the apply button may be enabled.
     */
    private int applyTicks;
    private int designerWidth;
    private int designerHeight;
    private int columns;
    private int rows;
    private int mainWidth;
    /**
     * 0 is backgrounds and frames, 1 is symbols, 2 is style. The screen opens on the symbols tab.
     */
    private int tab = 1;
    private int category;
    private int selected;
    /**
     * Pixel scroll of the main grid, or of the background pane on tab 0. frameScroll is the frame
     * pane's scroll on tab 0.
     */
    private double scroll;
    private double frameScroll;
    /**
     * Records which pane's scrollbar is being dragged on tab 0, so mouseDragged() keeps moving the
     * same pane.
     */
    private int dragPane;
    private boolean dragging;
    private String query = "";
    /**
     * Key of the tooltip currently on the apply button. refresh() builds a new Tooltip only when
     * the key changes.
     */
    private String applyTooltip = "";

    /**
     * Seeds every draft field from the menu's current state, so a freshly opened screen starts
     * clean and dirtyVisuals() is false. draftLight is copied raw here, while select() snaps it to
     * a LIGHT_LEVELS entry.
     */
    public PlateEditorScreen(PlateEditorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        selected = menu.initialSymbol();
        draftTint = menu.tint();
        draftGlow = menu.glow();
        draftFrame = menu.frame();
        draftBackground = menu.background();
        draftLight = menu.light();
    }

    /**
     * Returns 0 until init() has run, because designerWidth is set there.
     */
    public int getImageWidth() {
        return designerWidth;
    }

    public int getImageHeight() {
        return designerHeight;
    }

    /**
     * Tests against the designer rectangle instead of the inherited image size, so clicks anywhere
     * in the side column count as inside.
     */
    @Override
    protected boolean hasClickedOutside(double x, double y, int left, int top) {
        return x < left
            || y < top
            || x >= left + designerWidth
            || y >= top + designerHeight;
    }

    private static Component text(String key) {
        return Component.translatable("screen.sign_plates." + key);
    }

    /**
     * Builds a plate with the given symbol and frame and the rest of the current draft, so symbol
     * icons show the chosen background, tint, glow and light.
     */
    private ItemStack plate(int symbol, int frame) {
        return PlateStyle.stack(new PlateAppearance(symbol, frame, draftBackground, draftTint, draftGlow, draftLight));
    }

    /**
     * Builds a single-layer sample: pane 0 puts choice in the background slot and pane 1 puts it
     * in the frame slot, with symbol 0 and no tint. For example, layer(3, 1) yields frame 3 on
     * background 0.
     */
    private ItemStack layer(int choice, int pane) {
        return PlateStyle.stack(new PlateAppearance(0, pane == 1 ? choice : 0, pane == 0 ? choice : 0, PlateTint.NONE, false));
    }

    private int sideX() {
        return leftPos + mainWidth + 8;
    }

    private int contentX() {
        return leftPos + 12;
    }

    /**
     * On the symbols tab the grid moves 3 pixels right. The inset and scissor bounds follow it
     * because they are all derived from gridX().
     */
    private int gridX() {
        return contentX() + (tab == 1 ? 3 : 0);
    }

    /**
     * On tab 0 the grid starts one CELL higher. gridHeight() adds that CELL back, so the bottom
     * edge stays put. With GRID_Y = 100, the top is topPos + 76 on tab 0 and topPos + 100
     * elsewhere.
     */
    private int gridTop() {
        return topPos + GRID_Y - (tab == 0 ? CELL : 0);
    }

    private int clipTop() {
        return gridTop() - 2;
    }

    private int trackX() {
        return gridX() + columns * CELL;
    }

    /**
     * Spans the grid plus its 7-pixel scrollbar gutter. Both the search box and the category
     * buttons use this width.
     */
    private int headerWidth() {
        return trackX() + 7 - gridX();
    }

    /**
     * Fits the grid between the header and the cost footer, keeping at least one row. For example,
     * with 7 rows and a 32-pixel footer this is 168 - 32 = 136, or 160 on tab 0.
     */
    private int gridHeight() {
        return Math.max(CELL, rows * CELL - footerHeight()) + (tab == 0 ? CELL : 0);
    }

    private int viewportHeight() {
        return gridHeight() - 1;
    }

    /**
     * Used to ignore clicks on and hovers over cells that poke past the clipped viewport.
     */
    private boolean overGrid(double x, double y) {
        return x >= gridX()
            && x < trackX()
            && y >= clipTop()
            && y < gridTop() + viewportHeight();
    }

    /**
     * Creative instant-build skips the material check in canPay() and the shortage colouring of
     * costs.
     */
    private boolean creative() {
        return minecraft.player != null && minecraft.player.getAbilities().instabuild;
    }

    private PlateAppearance draft() {
        return new PlateAppearance(selected, draftFrame, draftBackground, draftTint, draftGlow, draftLight);
    }

    /**
     * Loads a whole appearance into the draft, as paste does. The light value is snapped through
     * lightOption() to one of LIGHT_LEVELS so a light button can match it. refresh() then updates
     * the cells and the apply state.
     */
    private void select(PlateAppearance a) {
        selected = a.symbol();
        draftFrame = a.frame();
        draftBackground = a.background();
        draftTint = a.tint();
        draftGlow = a.glow();
        draftLight = PlateAppearance.LIGHT_LEVELS.get(PlateAppearance.lightOption(a.light()));
        refresh();
    }

    /**
     * Number of 34-pixel cost slots that fit across the main panel after reserving 108 pixels. For
     * example, mainWidth 296 gives (296 - 108) / 34 = 5.
     */
    private int costColumns() {
        return Math.max(1, (mainWidth - 108) / 34);
    }

    /**
     * Reserves enough 18-pixel rows for five cost slots, plus 8 pixels, with a minimum of 32. Five
     * columns need 1 row, giving 26, so 32 is used. Two columns need 3 rows, giving 62.
     */
    private int footerHeight() {
        return Math.max(32, (5 + costColumns() - 1) / costColumns() * 18 + 8);
    }

    /**
     * Materials needed to go from the menu's current appearance to the draft. An unchanged draft
     * yields whatever VisualCost returns for equal inputs.
     */
    private List<VisualCost.Material> costs() {
        return VisualCost.between(menu.appearance(), draft());
    }

    @Override
    protected void init() {
        // The total width is capped at 444 and kept 8 pixels inside each screen edge. The side
        // column and its gap are then subtracted. A 480-wide window gives 444 - 112 - 8 = 324.
        int availableMain = Math.min(444, width - 16) - SIDE - 8;
        // Continuing that example, (324 - 32) / 24 = 12, which is reduced to 11. An odd count lets
        // tab 0 split into two panes of (columns - 1) / 2 columns with one spare column between
        // them.
        columns = Math.max(3, (availableMain - 32) / CELL);
        if (columns % 2 == 0) {
            columns--;
        }
        mainWidth = columns * CELL + 32;
        designerWidth = mainWidth + SIDE + 8;
        // Between 1 and 7 rows fit below the 124-pixel header and footer allowance. A 300-high
        // window gives (300 - 124) / 24 = 7.
        rows = Math.max(1, Math.min(7, (height - 124) / CELL));
        designerHeight = Math.max(232, GRID_Y + rows * CELL + 12);
        // super.init() positions the screen from the inherited image size, so leftPos and topPos
        // are recentred afterwards from the designer size.
        super.init();
        leftPos = (width - designerWidth) / 2;
        topPos = (height - designerHeight) / 2;
        // init() runs again on resize, so the widget lists are emptied before new widgets are
        // created. query survives and is put back into the new search box.
        cells.clear();
        frameCells.clear();
        categories.clear();
        tabs.clear();
        lightButtons.clear();
        search = new EditBox(font, contentX(), topPos + 29, headerWidth(), 18, text("search"));
        search.setMaxLength(64);
        search.setHint(text("search"));
        search.setValue(query);
        // Any edit resets both scroll positions and refilters, so the view starts at the first
        // match.
        search.setResponder(value -> {
            query = value;
            frameScroll = 0;
            scroll = 0;
            filter();
        });
        addRenderableWidget(search);
        int categoryWidth = headerWidth();

        for (int i = 0; i < CATEGORIES.length; i++) {
            int choice = i;
            int column = i % 3;
            // Splits the header width into three columns with 2-pixel gaps. With a width of 271,
            // the columns run 0..89, 91..180 and 182..271, each 89 pixels wide.
            int start = column * (categoryWidth + 2) / 3;
            int end = (column + 1) * (categoryWidth + 2) / 3 - 2;
            categories.add(addRenderableWidget(Button.builder(text(CATEGORIES[i]),
                            b -> {
                                category = choice;
                                frameScroll = 0;
                                scroll = 0;
                                filter();
                            })
                    .bounds(contentX() + start, topPos + 51 + i / 3 * 22, end - start, 20)
                    .build()));
        }

        // One spare row beyond the visible rows covers the partly shown row while scrolling. Pool
        // buttons beyond the viewport are hidden by positionChoices().
        for (int i = 0; i < (rows + 1) * columns; i++) {
            cells.add(addRenderableWidget(new ChoiceButton(0)));
            frameCells.add(addRenderableWidget(new ChoiceButton(1)));
        }

        // Each array index is the tab number the button selects.
        String[] names = {"background_tab", "symbols", "style"};
        for (int i = 0; i < names.length; i++) {
            int choice = i;
            tabs.add(addRenderableWidget(Button.builder(text(names[i]), b -> {
                        tab = choice;
                        // Switching tabs clears the search and both scroll positions, and ends any
                        // scrollbar drag, before refiltering for the new tab.
                        query = "";
                        search.setValue("");
                        frameScroll = 0;
                        scroll = 0;
                        dragging = false;
                        filter();
                    })
                    .bounds(sideX(), topPos + PREVIEW_HEIGHT + 8 + i * 24, SIDE, 20)
                    .build()));
        }

        // Saves the draft to the static clipboard. refresh() then enables paste.
        copyButton = addRenderableWidget(Button.builder(text("copy"), b -> {
                    clipboard = draft();
                    refresh();
                })
                .bounds(sideX(), topPos + PREVIEW_HEIGHT + 80, 54, 20)
                .build());
        copyButton.setTooltip(Tooltip.create(text("copy_tip")));
        pasteButton = addRenderableWidget(Button.builder(text("paste"), b -> {
                    if (clipboard != null) {
                        select(clipboard);
                    }
                })
                .bounds(sideX() + 58, topPos + PREVIEW_HEIGHT + 80, 54, 20)
                .build());

        // The light buttons fill the right half of the main width, each labelled with its option
        // index rather than its light level.
        int lightX = contentX() + mainWidth / 2;
        int lightWidth = mainWidth / 2 - 24;

        for (int i = 0; i < PlateAppearance.LIGHT_LEVELS.size(); i++) {
            int option = i;
            int level = PlateAppearance.LIGHT_LEVELS.get(i);
            int start = i * (lightWidth + 2) / 4;
            int end = (i + 1) * (lightWidth + 2) / 4 - 2;
            Button button = addRenderableWidget(Button.builder(Component.literal(Integer.toString(option)), b -> {
                        draftLight = level;
                        refresh();
                    })
                    .bounds(lightX + start, topPos + 44, end - start, 20)
                    .build());
            lightButtons.add(button);
        }

        // Sits in the top-right corner of the preview panel.
        rotateButton = addRenderableWidget(new PreviewRotateButton(
                sideX() + SIDE - 24,
                topPos + 4));
        // The label is left empty here because refresh() sets it to on or off.
        glowButton = addRenderableWidget(Button.builder(Component.empty(), b -> {
                    draftGlow = !draftGlow;
                    refresh();
                })
                .bounds(contentX(), topPos + 44, 64, 20)
                .build());
        // Anchored to the bottom-right of the main panel. The cost footer fills the space to its
        // left.
        applyButton = addRenderableWidget(new VisualApplyButton(
                leftPos + mainWidth - 72 - 12,
                topPos + designerHeight - 30));
        // The modal geometry must match renderClosePrompt(), which recomputes the same width, x
        // and y for its 102-pixel panel.
        int modalWidth = Math.min(300, designerWidth - 16);
        int modalX = leftPos + (designerWidth - modalWidth) / 2;
        int modalY = topPos + (designerHeight - 102) / 2;
        // The leave and return buttons are not added as screen widgets. mouseClicked() and
        // renderClosePrompt() drive them by hand while the prompt is open.
        leaveButton = Button.builder(text("leave"), b -> leaveDesigner())
                .bounds(modalX + 8, modalY + 72, (modalWidth - 24) / 2, 20)
                .build();
        returnButton = Button.builder(text("return_style"), b -> returnToEditing())
                .bounds(modalX + 16 + (modalWidth - 24) / 2, modalY + 72, (modalWidth - 24) / 2, 20)
                .build();
        // Cleared so the first refresh() puts a tooltip on the newly built apply button.
        applyTooltip = "";
        filter();
    }

    private void filter() {
        filtered.clear();
        frames.clear();
        // Matching is a case-insensitive substring test using the root locale. An empty or
        // all-whitespace query matches everything.
        String needle = query.strip().toLowerCase(Locale.ROOT);

        // On the background tab, filtered receives background indexes for pane 0 and frames
        // receives frame indexes for pane 1.
        if (tab == 0) {
            for (int i = 0; i < PlateLayers.BACKGROUNDS.size(); i++) {
                if (needle.isEmpty() || backgroundName(i).getString().toLowerCase(Locale.ROOT).contains(needle)) {
                    filtered.add(i);
                }
            }
            for (int i = 0; i < PlateLayers.FRAMES.size(); i++) {
                if (needle.isEmpty() || frameName(i).getString().toLowerCase(Locale.ROOT).contains(needle)) {
                    frames.add(i);
                }
            }
        } else if (tab == 1) {
            for (int i = 0; i < PlateCatalog.SYMBOLS.size(); i++) {
                if (category == 0 || PlateCatalog.category(i) == category) {
                    // A symbol matches on its translated item name or on its raw SYMBOLS entry.
                    // The raw entry is not lower-cased before the test.
                    String name = plate(i, 0).getHoverName().getString().toLowerCase(Locale.ROOT);

                    if (
                        needle.isEmpty()
                            || name.contains(needle)
                            || PlateCatalog.SYMBOLS.get(i).contains(needle)
                    ) {
                        filtered.add(i);
                    }
                }
            }
        } else {
            // The style tab offers NONE plus every tint that has a dye item. Each is stored by
            // ordinal.
            for (PlateTint tint : PlateTint.values()) {
                if (tint == PlateTint.NONE || PlateStyle.dye(tint) != Items.AIR) {
                    filtered.add(tint.ordinal());
                }
            }
        }

        // refresh() clamps the scroll against the new list sizes and reassigns the cells.
        refresh();
    }

    private static Component frameName(int frame) {
        return text("frame_" + PlateLayers.FRAMES.get(frame).id());
    }

    private static Component backgroundName(int choice) {
        return text("background_" + PlateLayers.BACKGROUNDS.get(choice).id());
    }

    /**
     * Pane 1 starts (columns + 1) / 2 columns to the right. With 11 columns, pane 0 covers 5
     * columns (120 pixels) and pane 1 starts 144 pixels in, past pane 0's scrollbar.
     */
    private int paneX(int pane) {
        return gridX() + pane * ((columns + 1) / 2) * CELL;
    }

    /**
     * Right edge of a pane's cells, where that pane's scrollbar track begins.
     */
    private int paneTrack(int pane) {
        return paneX(pane) + paneColumns(pane) * CELL;
    }

    private int paneColumns(int pane) {
        return (columns - 1) / 2;
    }

    private int columnX(int left, int column) {
        return left + column * CELL;
    }

    private boolean overPane(double x, double y, int pane) {
        return x >= paneX(pane)
            && x < paneTrack(pane)
            && y >= clipTop()
            && y < gridTop() + viewportHeight();
    }

    /**
     * Rows needed, rounded up, times CELL, minus the viewport. For example, 23 entries in 5
     * columns need 5 rows, or 120 pixels, which is less than a 159-pixel viewport, so the result
     * is 0 and no scrollbar is drawn.
     */
    private double paneMax(int pane) {
        int count = pane == 0 ? filtered.size() : frames.size();
        int cols = paneColumns(pane);
        return Math.max(0, (count + cols - 1) / cols * CELL - viewportHeight());
    }

    private double maxScroll() {
        // On the background tab, scroll belongs to pane 0. Pane 1 scrolls through frameScroll
        // against paneMax(1).
        return tab == 0
            ? paneMax(0)
            : Math.max(0, (filtered.size() + columns - 1) / columns * CELL - viewportHeight());
    }

    private boolean dirtyVisuals() {
        return !draft().equals(menu.appearance());
    }

    /**
     * The tint must be unchanged, NONE, or backed by a dye item. Materials must also be on hand
     * unless the player is in creative mode, which skips only the material part.
     */
    private boolean canPay() {
        return (
            draftTint == menu.tint()
                || draftTint == PlateTint.NONE
                || PlateStyle.dye(draftTint) != Items.AIR
        ) && (creative() || costs().stream().allMatch(c -> menu.count(c.item()) >= c.amount()));
    }

    /**
     * Ignored when nothing changed, when the player can't pay, or while an earlier apply is still
     * pending.
     */
    private void applyVisuals() {
        if (!dirtyVisuals() || !canPay() || applyTicks > 0) {
            return;
        }

        sentAppearance = draft();
        // Locks apply for up to 40 ticks. containerTick() ends the lock sooner once the menu shows
        // sentAppearance.
        applyTicks = 40;
        DesignerPackets.send(menu.containerId, sentAppearance);
        refresh();
    }

    /**
     * Calls the inherited onClose() directly, because the override below would reopen the prompt
     * while the draft is still dirty.
     */
    private void leaveDesigner() {
        closePrompt = false;
        super.onClose();
    }

    private void returnToEditing() {
        closePrompt = false;
        dragging = false;
        refresh();
    }

    @Override
    public void onClose() {
        // With unapplied changes, the modal prompt opens instead of the screen closing. Focus is
        // taken from the search box so keys reach the prompt handling.
        if (dirtyVisuals()) {
            closePrompt = true;
            dragging = false;
            search.setFocused(false);
            refresh();
        } else {
            super.onClose();
        }
    }

    private void refresh() {
        // Clamping comes first, because list sizes, the tab and the viewport may have changed
        // since the scroll was set, and positionChoices() relies on valid positions.
        scroll = Math.max(0, Math.min(scroll, maxScroll()));
        frameScroll = Math.max(0, Math.min(frameScroll, paneMax(1)));
        search.visible = tab != 2;
        search.active = tab != 2 && !closePrompt;
        search.setHint(text(tab == 0 ? "search_frames" : "search"));

        if (tab == 2) {
            search.setFocused(false);
        }

        for (int i = 0; i < categories.size(); i++) {
            Button b = categories.get(i);
            b.visible = tab == 1;
            b.active = i != category && !closePrompt;
        }

        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).active = i != tab && !closePrompt;
        }

        rotateButton.active = !closePrompt;
        copyButton.active = !closePrompt;
        // Paste stays disabled until something has been copied, and its tooltip says why.
        pasteButton.active = clipboard != null && !closePrompt;
        pasteButton.setTooltip(Tooltip.create(text(clipboard == null ? "paste_empty" : "paste_tip")));

        for (int i = 0; i < lightButtons.size(); i++) {
            Button button = lightButtons.get(i);
            button.visible = tab == 2;
            // The button for the current light level is disabled, which marks it as selected.
            button.active = !closePrompt && draftLight != PlateAppearance.LIGHT_LEVELS.get(i);
        }

        glowButton.visible = tab == 2;
        glowButton.active = !closePrompt;
        glowButton.setMessage(text(draftGlow ? "on" : "off"));
        applyButton.visible = true;
        applyButton.active = !closePrompt && dirtyVisuals() && canPay() && applyTicks == 0;
        // If both problems apply, no changes takes priority over missing materials.
        String applyTip = !dirtyVisuals() ? "no_style_changes" : !canPay() ? "missing_materials" : "apply_style";

        // refresh() runs every tick, so the tooltip is rebuilt only when its key changes.
        if (!applyTip.equals(applyTooltip)) {
            applyTooltip = applyTip;
            applyButton.setTooltip(Tooltip.create(text(applyTip)));
        }

        // frameCells are positioned on every tab, but the visibility test in positionChoices()
        // hides them outside tab 0.
        positionChoices(cells, filtered, 0, scroll);
        positionChoices(frameCells, frames, 1, frameScroll);
    }

    /**
     * Turns a pixel scroll into a first row and a sub-row offset. For example, position 60 gives
     * first = 2 and offset = 12, so button i shows choice index 2 * cols + i, drawn in row i /
     * cols and shifted 12 pixels up.
     */
    private void positionChoices(List<ChoiceButton> buttons, List<Integer> choices, int pane, double position) {
        int cols = tab == 0 ? paneColumns(pane) : columns;
        int first = (int) (position / CELL);
        int offset = (int) (position % CELL);

        for (int i = 0; i < buttons.size(); i++) {
            ChoiceButton b = buttons.get(i);
            int index = first * cols + i;
            // -1 marks an empty pool slot. onPress() and extractContents() both ignore it.
            b.choice = index < choices.size() ? choices.get(index) : -1;
            b.setX(columnX(tab == 0 ? paneX(pane) : gridX(), i % cols));
            b.setY(gridTop() + i / cols * CELL - offset);
            // A button stays visible while any part of it overlaps the viewport. The scissor in
            // extractContents() trims the overhang.
            b.visible = (pane == 0 || tab == 0)
                && b.choice >= 0
                && b.getY() < gridTop() + viewportHeight()
                && b.getY() + 22 > clipTop();
            b.active = b.visible && !closePrompt;

            if (b.visible) {
                Component label = tab == 0
                    ? (pane == 0 ? backgroundName(b.choice) : frameName(b.choice))
                    : tab == 1 ? plate(b.choice, draftFrame).getHoverName()
                    : colourName(PlateTint.values()[b.choice]);
                b.setMessage(label);

                // Dye cells get no text tooltip; dyeTooltip() shows the dye item's tooltip instead.
                if (tab == 2 && b.choice > 0) {
                    b.setTooltip(null);
                    b.tooltipText = "";
                } else if (!label.getString().equals(b.tooltipText)) {
                    b.tooltipText = label.getString();
                    b.setTooltip(Tooltip.create(label));
                }
            }
        }
    }

    private Component colourName(PlateTint tint) {
        return tint == PlateTint.NONE
            ? text("no_colour")
            : new ItemStack(PlateStyle.dye(tint)).getHoverName();
    }

    /**
     * After sending, the lock ends as soon as the menu shows the sent appearance. Otherwise it
     * counts down, so apply becomes possible again after 40 ticks even without confirmation.
     */
    @Override
    protected void containerTick() {
        super.containerTick();

        if (applyTicks > 0) {
            if (menu.appearance().equals(sentAppearance)) {
                applyTicks = 0;
            } else {
                applyTicks--;
            }
        }

        // If the prompt is open and the draft now matches the menu, nothing is left to lose, so
        // the screen closes without waiting for a choice.
        if (closePrompt && !dirtyVisuals()) {
            leaveDesigner();
            return;
        }

        // Refreshed every tick so costs, material counts and button states follow changes to the
        // menu's contents.
        refresh();
    }

    /**
     * Thumb length is proportional to the viewport over the total content, with a minimum of 18.
     * For example, a viewport of 159 and a max scroll of 300 give 159 * 159 / 459 = 55.
     */
    private int thumbHeight() {
        return Math.max(18, (int) ((double) viewportHeight() * viewportHeight() / (viewportHeight()
            + maxScroll())));
    }

    private int thumbY() {
        return gridTop() + (
            maxScroll() == 0 ? 0 : (int) (scroll / maxScroll() * (viewportHeight() - thumbHeight()))
        );
    }

    /**
     * Centres the thumb on the cursor and maps its travel linearly to 0..maxScroll. Values outside
     * that range are clamped by refresh().
     */
    private void dragScroll(double y) {
        double travel = viewportHeight() - thumbHeight();
        scroll = travel <= 0 ? 0 : (y - gridTop() - thumbHeight() / 2.0) / travel * maxScroll();
        refresh();
    }

    /**
     * Same mapping as dragScroll(), but the thumb height and range come from the dragged pane's
     * paneMax().
     */
    private void dragPane(double y) {
        double max = paneMax(dragPane);
        int h = Math.max(18, (int) ((double) viewportHeight() * viewportHeight() / (viewportHeight() + max)));
        double travel = viewportHeight() - h;
        double value = travel <= 0 ? 0 : (y - gridTop() - h / 2.0) / travel * max;

        if (dragPane == 0) {
            scroll = value;
        } else {
            frameScroll = value;
        }

        refresh();
    }

    /**
     * Panes with nothing to scroll get no track or thumb, which matches the paneMax() > 0 test in
     * mouseClicked().
     */
    private void drawPaneTrack(GuiGraphicsExtractor g, int pane) {
        double max = paneMax(pane);
        if (max <= 0) {
            return;
        }

        int h = Math.max(18, (int) ((double) viewportHeight() * viewportHeight() / (viewportHeight()
            + max)));
        double position = pane == 0 ? scroll : frameScroll;
        int y = gridTop() + (int) (position / max * (viewportHeight() - h));
        g.fill(
            paneTrack(pane),
            gridTop(),
            paneTrack(pane) + 6,
            gridTop() + viewportHeight(),
            DesignerTheme.vanilla() ? 0xFF8B8B8B : 0xFF101419
        );
        DesignerTheme.scrollbar(g, paneTrack(pane), y, h, dragging && dragPane == pane);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double x = event.x();
        double y = event.y();
        int button = event.button();

        // While the prompt is open, every click is consumed and offered to the two modal buttons
        // only.
        if (closePrompt) {
            leaveButton.mouseClicked(event, doubleClick);
            returnButton.mouseClicked(event, doubleClick);
            return true;
        }

        // Each pane's scrollbar hit zone is the 7 pixels right of its cells. A left click there
        // starts a drag and jumps the thumb to the cursor.
        if (tab == 0 && button == 0) {
            for (int pane = 0; pane < 2; pane++) {
                if (
                    x >= paneTrack(pane)
                        && x < paneTrack(pane) + 7
                        && y >= clipTop()
                        && y < gridTop() + viewportHeight()
                        && paneMax(pane) > 0
                ) {
                    dragging = true;
                    dragPane = pane;
                    dragPane(y);
                    return true;
                }
            }
        }

        if (
            tab != 0 && button == 0
                && x >= trackX()
                && x < trackX() + 7
                && y >= clipTop()
                && y < gridTop() + viewportHeight()
                && maxScroll() > 0
        ) {
            dragging = true;
            dragScroll(y);
            return true;
        }

        // Reaches the ChoiceButtons, which reject clicks outside their clipped area.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        double y = event.y();
        int button = event.button();

        // Drags are swallowed while the prompt is open.
        if (closePrompt) {
            return true;
        }

        if (dragging && button == 0) {
            if (tab == 0) {
                dragPane(y);
            } else {
                dragScroll(y);
            }

            return true;
        }

        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        int button = event.button();

        if (closePrompt) {
            return true;
        }

        // Ends a scrollbar drag and consumes the release so widgets don't also receive it.
        if (dragging && button == 0) {
            dragging = false;
            return true;
        }

        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        if (closePrompt) {
            return true;
        }

        // On tab 0 the wheel scrolls whichever pane, including its track, is under the cursor. One
        // notch moves one CELL, and refresh() clamps the result.
        if (tab == 0) {
            for (int pane = 0; pane < 2; pane++) {
                if (
                    x >= paneX(pane)
                        && x < paneTrack(pane) + 7
                        && y >= clipTop()
                        && y < gridTop() + viewportHeight()
                ) {
                    if (pane == 0) {
                        scroll -= vertical * CELL;
                    } else {
                        frameScroll -= vertical * CELL;
                    }

                    refresh();
                    return true;
                }
            }
        }

        if (
            tab != 0
                && x >= gridX()
                && x < trackX() + 7
                && y >= clipTop()
                && y < gridTop() + viewportHeight()
        ) {
            scroll -= vertical * CELL;
            refresh();
            return true;
        }

        return super.mouseScrolled(x, y, horizontal, vertical);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        int key = event.key();

        // In the prompt, Escape and Enter both return to editing, and every other key is consumed.
        if (closePrompt) {
            if (key == GLFW.GLFW_KEY_ESCAPE || key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
                returnToEditing();
            }

            return true;
        }

        // Escape is handled before the search box, so it always goes through onClose() and its
        // unapplied-changes prompt.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }

        if (search.visible && search.isFocused()) {
            // While the box can take input, keys are consumed even if it ignores them, so they
            // don't reach the inherited key handling.
            return search.keyPressed(event) || search.canConsumeInput();
        }

        return super.keyPressed(event);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        // The main panel and the grid insets are drawn first, followed by the preview column, the
        // scrollbars and finally the cost footer on top.
        panel(g, leftPos, topPos, mainWidth, designerHeight);

        if (tab == 0) {
            for (int pane = 0; pane < 2; pane++) {
                DesignerTheme.inset(
                    g,
                    paneX(pane) - 3,
                    gridTop() - 3,
                    paneTrack(pane) + 10 - paneX(pane),
                    gridHeight() + 3
                );
            }
        } else {
            DesignerTheme.inset(g, gridX() - 3, gridTop() - 3, trackX() + 10 - gridX(), gridHeight() + 3);
        }

        panel(g, sideX() + 1, topPos, SIDE - 2, PREVIEW_HEIGHT);
        g.text(font, text("preview"), sideX() + 8, topPos + 8, DesignerTheme.label(), false);
        renderPreview(g);

        if (tab == 0) {
            drawPaneTrack(g, 0);
            drawPaneTrack(g, 1);
        }

        if (tab != 0 && maxScroll() > 0) {
            g.fill(
                trackX(),
                gridTop(),
                trackX() + 6,
                gridTop() + viewportHeight(),
                DesignerTheme.vanilla() ? 0xFF8B8B8B : 0xFF101419
            );
            DesignerTheme.scrollbar(g, trackX(), thumbY(), thumbHeight(), dragging);
        }

        renderRequirements(g);
    }

    /**
     * Costs fill bottom-aligned rows of 34-pixel slots, each an amount label and an item icon. For
     * example, 3 costs in 5 columns make 1 row at y = topPos + designerHeight - 28. Amounts the
     * player can't cover are coloured as required unless in creative.
     */
    private void renderRequirements(GuiGraphicsExtractor g) {
        List<VisualCost.Material> costs = costs();
        int columns = costColumns();
        int rows = (costs.size() + columns - 1) / columns;

        for (int i = 0; i < costs.size(); i++) {
            VisualCost.Material c = costs.get(i);
            int x = contentX() + i % columns * 34;
            int y = topPos + designerHeight - 10 - Math.max(1, rows) * 18 + i / columns * 18;
            g.text(
                font,
                c.amount() + "×",
                x,
                y + 4,
                DesignerTheme.required(menu.count(c.item()) < c.amount() && !creative()),
                false);
            g.item(new ItemStack(c.item()), x + 14, y);
        }
    }

    /**
     * Uses the same slot geometry as renderRequirements(), so the two must change together. The
     * tooltip shows the needed amount and the count held in the menu.
     */
    private void requirementTooltips(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        List<VisualCost.Material> costs = costs();
        int columns = costColumns();
        int rows = (costs.size() + columns - 1) / columns;

        for (int i = 0; i < costs.size(); i++) {
            int x = contentX() + i % columns * 34;
            int y = topPos + designerHeight - 10 - Math.max(1, rows) * 18 + i / columns * 18;

            if (mouseX >= x && mouseX < x + 32 && mouseY >= y && mouseY < y + 16) {
                VisualCost.Material c = costs.get(i);
                g.setTooltipForNextFrame(
                    font,
                    List.of(
                        new ItemStack(c.item()).getHoverName(),
                        Component.translatable(
                            "screen.sign_plates.material_count",
                            c.amount(),
                            menu.count(c.item())
                        )
                    ),
                    Optional.empty(),
                    mouseX,
                    mouseY
                );
            }
        }
    }

    private static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        DesignerTheme.panel(g, x, y, w, h);
    }

    /**
     * A fresh stack is built each frame. The angled view swaps only its item model, so the draft's
     * components still decide the look.
     */
    private void renderPreview(GuiGraphicsExtractor g) {
        ItemStack stack = PlateStyle.stack(draft());

        if (angledPreview) {
            stack.set(DataComponents.ITEM_MODEL, Identifier.fromNamespaceAndPath(
                    "sign_plates",
                    "preview/sign_plate"
            ));
        }

        PlatePreviewState.submit(
            g,
            stack,
            sideX() + 1,
            topPos + 24,
            sideX() + SIDE - 1,
            topPos + PREVIEW_HEIGHT - 1
        );
    }

    /**
     * Label coordinates are relative to the screen origin, which is why paneX(1) and other
     * absolute positions subtract leftPos.
     */
    @Override
    protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        g.text(font, title, 12, 11, DesignerTheme.title(), false);

        if (tab == 0) {
            g.text(font, text("background_heading"), 12, 60, DesignerTheme.label(), false);
            g.text(font, text("frame_heading"), paneX(1) - leftPos, 60, DesignerTheme.label(), false);
        }

        if (tab == 2) {
            g.text(font, text("colour"), 12, 76, DesignerTheme.label(), false);
            g.text(font, text("emission"), 12, 29, DesignerTheme.label(), false);
            g.text(font, text("glow"), 12 + mainWidth / 2, 29, DesignerTheme.label(), false);
        }

        // On tab 0 each pane reports being empty on its own. Other tabs show one message across
        // the whole grid.
        if (tab == 0) {
            if (filtered.isEmpty()) {
                emptyMessage(g, "empty_backgrounds", 0);
            }

            if (frames.isEmpty()) {
                emptyMessage(g, "empty_frames", 1);
            }
        } else if (filtered.isEmpty()) {
            emptyMessage(g, "empty", -1);
        }
    }

    /**
     * A negative pane means the full grid. The wrapped lines are centred horizontally in the area
     * and vertically in the viewport.
     */
    private void emptyMessage(GuiGraphicsExtractor g, String key, int pane) {
        int x = pane < 0 ? gridX() - leftPos : paneX(pane) - leftPos;
        int width = pane < 0 ? trackX() - gridX() : paneTrack(pane) - paneX(pane);
        List<FormattedCharSequence> lines = font.split(text(key), Math.max(CELL, width - 8));
        int y = gridTop() - topPos + Math.max(0, (viewportHeight() - lines.size() * font.lineHeight) / 2);

        for (FormattedCharSequence line : lines) {
            g.centeredText(font, line, x + width / 2, y, 0xFFB0B0B0);
            y += font.lineHeight;
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        // During the prompt, the mouse position is moved far off-screen for the normal pass, so no
        // widget underneath shows hover or tooltips.
        super.extractRenderState(
            g,
            closePrompt ? -10000 : mouseX,
            closePrompt ? -10000 : mouseY,
            delta
        );

        if (closePrompt) {
            renderClosePrompt(g, mouseX, mouseY, delta);
        } else {
            extractTooltip(g, mouseX, mouseY);

            // Append a rich item-stack tooltip while hovering dye cells.
            dyeTooltip(g, mouseX, mouseY);
            requirementTooltips(g, mouseX, mouseY);
        }
    }

    /**
     * Shows the dye item's own tooltip for the hovered tint cell, but only when the cursor is
     * inside the clipped grid.
     */
    private void dyeTooltip(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        if (tab != 2 || !overGrid(mouseX, mouseY)) {
            return;
        }

        for (ChoiceButton cell : cells) {
            if (cell.visible && cell.choice > 0 && cell.isMouseOver(mouseX, mouseY)) {
                g.setTooltipForNextFrame(
                    font,
                    new ItemStack(PlateStyle.dye(PlateTint.values()[cell.choice])),
                    mouseX,
                    mouseY
                );
                return;
            }
        }
    }

    /**
     * A new stratum puts the dimming overlay, panel and buttons above every widget drawn earlier
     * in the frame.
     */
    private void renderClosePrompt(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        int w = Math.min(300, designerWidth - 16);
        int x = leftPos + (designerWidth - w) / 2;
        int y = topPos + (designerHeight - 102) / 2;
        g.pose().pushMatrix();
        g.nextStratum();
        g.fill(0, 0, width, height, 0xB0000000);
        panel(g, x, y, w, 102);
        g.text(font, text("unapplied_title"), x + 10, y + 10, DesignerTheme.vanilla() ? 0xFF404040 : 0xFFFFD166, false);
        g.textWithWordWrap(font, text("unapplied_message"), x + 10, y + 28, w - 20, DesignerTheme.label());
        leaveButton.extractRenderState(g, mouseX, mouseY, delta);
        returnButton.extractRenderState(g, mouseX, mouseY, delta);
        g.pose().popMatrix();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * The constructor's press handler does nothing because onPress() is overridden. The tooltip
     * names the view a press will switch to.
     */
    private final class PreviewRotateButton extends Button {
        private static final Identifier ICON = Identifier.fromNamespaceAndPath(
                "sign_plates",
                "textures/block/symbols/recycle.png"
        );

        PreviewRotateButton(int x, int y) {
            super(x, y, 18, 18, text("rotate_preview"), b -> {
            }, DEFAULT_NARRATION);
            updateTip();
        }

        private void updateTip() {
            setTooltip(Tooltip.create(text(angledPreview ? "preview_front" : "preview_angled")));
        }

        @Override
        public void onPress(InputWithModifiers input) {
            angledPreview = !angledPreview;
            updateTip();
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
            // The vanilla theme darkens the icon on hover or focus. Other themes draw it untinted.
            int tint = DesignerTheme.vanilla() ? isHoveredOrFocused() ? 0xFF191919 : 0xFF404040 : 0xFFFFFFFF;
            g.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ICON,
                    getX() + 3,
                    getY() + 3,
                    0,
                    0,
                    12,
                    12,
                    12,
                    12,
                    tint
            );
        }
    }

    /**
     * Suppresses the click sound. Its label is drawn grey when the button is disabled, for example
     * while an apply is pending.
     */
    private final class VisualApplyButton extends Button {
        VisualApplyButton(int x, int y) {
            super(
                    x,
                    y,
                    72,
                    20,
                    text("apply"),
                    b -> applyVisuals(),
                    DEFAULT_NARRATION
            );
        }

        @Override
        public void playDownSound(SoundManager sounds) {
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
            extractDefaultSprite(g);
            g.centeredText(
                    font,
                    getMessage(),
                    getX() + width / 2,
                    getY() + 6,
                    active ? 0xFFFFFFFF : 0xFFA0A0A0
            );
        }
    }

    /**
     * Pane 0 buttons show the entries in filtered and pane 1 buttons show frames. The pane also
     * picks which draft field a press sets on tab 0.
     */
    private final class ChoiceButton extends Button {
        private int choice = -1;
        private String tooltipText = "";
        private final int pane;

        ChoiceButton(int pane) {
            super(
                    0,
                    0,
                    22,
                    22,
                    Component.empty(),
                    b -> {
                    },
                    DEFAULT_NARRATION
            );
            this.pane = pane;
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Clicks only count inside the clipped viewport, so a partly scrolled-out cell can't
            // be pressed through its hidden part.
            return (tab == 0 ? overPane(event.x(), event.y(), pane) : overGrid(event.x(), event.y()))
                && super.mouseClicked(event, doubleClick);
        }

        @Override
        public void onPress(InputWithModifiers input) {
            if (choice < 0) {
                return;
            }

            // Each tab writes its own draft field: the symbol, the background or frame, or the
            // tint by ordinal.
            if (tab == 1) {
                selected = choice;
                refresh();
            } else if (tab == 0) {
                if (pane == 0) {
                    draftBackground = choice;
                } else {
                    draftFrame = choice;
                }

                refresh();
            } else {
                draftTint = PlateTint.values()[choice];
                refresh();
            }
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
            if (choice < 0) {
                return;
            }

            // Clears hover when the cursor is outside the clip, so cells under the header or
            // footer don't highlight.
            if (tab == 0 ? !overPane(mouseX, mouseY, pane) : !overGrid(mouseX, mouseY)) {
                isHovered = false;
            }

            // current highlights the draft's choice. original additionally marks, on the symbols
            // tab, the symbol the menu opened with.
            boolean current = tab == 0
                ? choice == (pane == 0 ? draftBackground : draftFrame)
                : tab == 1 ? choice == selected : choice == draftTint.ordinal();
            boolean original = tab == 1 && choice == menu.initialSymbol();
            // Clips drawing to the viewport of this button's pane, or to the whole grid on other
            // tabs.
            g.enableScissor(
                    tab == 0 ? paneX(pane) : gridX(),
                    clipTop(),
                    tab == 0 ? paneTrack(pane) : trackX(),
                    gridTop() + viewportHeight()
            );
            DesignerTheme.slot(
                g,
                getX(),
                getY(),
                width,
                height,
                isHoveredOrFocused(),
                current,
                original
            );

            // A tint cell draws a colour swatch, the dye icon and the player's dye count at 65%
            // scale, with the count red when it is zero. NONE is drawn as a checkerboard instead.
            if (tab == 2) {
                PlateTint tint = PlateTint.values()[choice];

                if (tint == PlateTint.NONE) {
                    checkerboard(g);
                } else {
                    g.fill(
                            getX() + 3,
                            getY() + 3,
                            getX() + 19,
                            getY() + 19,
                            0xFF000000 | tint.getTintColor()
                    );
                    g.item(new ItemStack(PlateStyle.dye(tint)), getX() + 3, getY() + 2);
                    g.pose().pushMatrix();
                    g.nextStratum();
                    g.pose().translate(getX() + 21, getY() + 15);
                    g.pose().scale(0.65F, 0.65F);
                    String count = Integer.toString(menu.dyeCount(tint));
                    g.text(font, count, -font.width(count), 0, menu.dyeCount(tint) == 0 ? 0xFFFF6868 : 0xFFFFFFFF, true);
                    g.pose().popMatrix();
                }
            } else if (tab == 0 && choice == 0) {
                checkerboard(g);
            } else {
                g.item(
                        tab == 0 ? layer(choice, pane) : plate(choice, draftFrame),
                        getX() + 3,
                        getY() + 3
                );
            }

            g.disableScissor();
        }

        /**
         * Draws a 4-by-4 grid of 4-pixel squares in alternating colours, filling the same 16-pixel
         * area as an item icon.
         */
        private void checkerboard(GuiGraphicsExtractor g) {
            for (int y = 0; y < 4; y++) {
                for (int x = 0; x < 4; x++) {
                    g.fill(
                            getX() + 3 + x * 4,
                            getY() + 3 + y * 4,
                            getX() + 7 + x * 4,
                            getY() + 7 + y * 4,
                            (x + y) % 2 == 0
                                ? (DesignerTheme.vanilla() ? 0xFFB4B4B4 : 0xFF98A3AE)
                                : (DesignerTheme.vanilla() ? 0xFF888888 : 0xFF52606E)
                    );
                }
            }
        }
    }
}
