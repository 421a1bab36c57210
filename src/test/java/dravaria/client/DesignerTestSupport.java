/*
 * Helpers for the designer tests, all built on one booted Game held in a static field. open places
 * a plate and right-clicks it through the server's game mode, so the designer opens the way it
 * does in play. The other helpers find widgets by label and feed clicks, typed text, keys and
 * draws to the screen. reset undoes what a test changed, so the next test starts in survival with
 * an empty main inventory, no open screen and no plates.
 */
package dravaria.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import dravaria.init.DravaRiaModBlocks;
import standin.Game;

/** Opens designers on placed plates and drives them as a player does. */
public final class DesignerTestSupport {
    public static final Game GAME = Game.boot();

    private DesignerTestSupport() {}

    /**
     * Sets the block with flag 3 and then uses an empty hand on the top face at the block's
     * centre. The cast returns null if no screen opened, and throws ClassCastException if some
     * other screen opened.
     */
    public static PlateEditorScreen open(BlockPos pos) {
        GAME.serverLevel.setBlock(pos, DravaRiaModBlocks.PLATE.get().defaultBlockState(), 3);
        GAME.serverPlayer.gameMode.useItemOn(GAME.serverPlayer, GAME.serverLevel, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        return (PlateEditorScreen) GAME.client.screen;
    }

    /**
     * Only visible widgets count, and the first one with a matching label wins. When none matches,
     * it throws an AssertionError naming the label, so the test fails with a readable message.
     */
    public static AbstractWidget widget(PlateEditorScreen screen, String message) {
        return screen.children().stream().filter(w -> w.visible && w.getMessage().getString().equals(message)).findFirst().orElseThrow(() -> new AssertionError("no " + message));
    }

    /**
     * Sends a release at the same point after the press, so a widget sees a whole click and any
     * drag the press began is ended.
     */
    public static void click(PlateEditorScreen screen, double x, double y) {
        screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
        screen.mouseReleased(new MouseButtonEvent(x, y, 0));
    }

    public static void click(PlateEditorScreen screen, String message) {
        AbstractWidget w = widget(screen, message);
        // Aims at the widget's centre. For example, a 22-wide cell at x=100 is clicked at x=111.0.
        click(screen, w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0);
    }

    static void type(PlateEditorScreen screen, String text) {
        // Each Unicode code point goes in as its own character event, so a character outside the
        // BMP arrives whole and not as two surrogates.
        text.codePoints().forEach(c -> screen.charTyped(new CharacterEvent(c, 0)));
    }

    static void key(PlateEditorScreen screen, int key) {
        screen.keyPressed(new KeyEvent(key, 0, 0));
    }

    /**
     * Uses a fresh recorder on every call, so the result holds only this frame's draws. The
     * partial tick is 0.
     */
    static GuiGraphicsExtractor draw(PlateEditorScreen screen, int mouseX, int mouseY) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(new GuiRenderState());
        screen.extractRenderState(g, mouseX, mouseY, 0);
        return g;
    }

    /** Closes the screen, removes the plates, empties the inventory and goes back to survival. */
    public static void reset(BlockPos... plates) {
        GAME.client.setScreen(null);
        GAME.player.closeContainer();
        for (BlockPos pos : plates) GAME.serverLevel.removeBlock(pos, false);
        // Clears slots 0 to 35 only; any slot past 35 keeps its item.
        for (int i = 0; i < 36; i++) GAME.serverPlayer.getInventory().setItem(i, ItemStack.EMPTY);
        // Sends the cleared slots out, so the client's copy of the inventory matches the server's
        // before the next test.
        GAME.serverPlayer.inventoryMenu.broadcastChanges();
        GAME.setGameMode(GameType.SURVIVAL);
    }
}
