/*
 * Drives the plate designer end to end. A full edit clicked through the screen must be paid for,
 * applied on the server and mirrored to the client. Refused edits must leave the plate and the
 * inventory untouched, whether they are unaffordable, denied by a use-block callback, or made
 * against a plate that changed underneath the menu.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dravaria.block.PlateBlock;
import dravaria.block.PlateBlockEntity;
import dravaria.client.DesignerTestSupport;
import dravaria.client.PlateEditorScreen;
import dravaria.menu.PlateEditPayload;
import dravaria.menu.PlateEditorMenu;
import standin.Game;

class DesignerEditTest {
    static final BlockPos POS = new BlockPos(1, 1, 0);
    final Game game = Game.boot();
    final ServerPlayer p = game.serverPlayer;

    PlateEditorScreen open() {
        return DesignerTestSupport.open(POS);
    }

    PlateBlockEntity plate() {
        return (PlateBlockEntity) game.serverLevel.getBlockEntity(POS);
    }

    @AfterEach
    void clean() {
        // Resets the plate at POS after each test so one test's edits do not carry into the next.
        DesignerTestSupport.reset(POS);
    }

    @Test
    void appliedEditIsCharged() {
        PlateEditorScreen screen = open();
        PlateAppearance next = PlateAppearance.fromIds("heart", "gold", "stone", "red", true, 12);
        List<VisualCost.Material> costs = VisualCost.between(PlateAppearance.DEFAULT, next);
        // Each material is given one more than it costs, so after applying exactly one must
        // remain, for both the server player and the client player.
        for (VisualCost.Material c : costs) game.give(new ItemStack(c.item(), c.amount() + 1));
        game.serverLevel.sounds.clear();
        for (String text : List.of("Heart Plate", "Background", "Stone background", "Gold frame", "Style", "Red Dye", "Off", "2", "Apply", "Symbols")) {
            DesignerTestSupport.click(screen, text);
            // Apply sends the edit to the server, and the tick processes it before the asserts
            // that follow.
            if (text.equals("Apply")) game.tick();
        }
        assertEquals(next, plate().appearance());
        assertTrue(game.serverLevel.getBlockState(POS).getValue(PlateBlock.GLOW));
        assertEquals(12, game.serverLevel.getLightEmission(POS));
        for (VisualCost.Material c : costs) assertEquals(List.of(1, 1), List.of(PlateStyle.count(p, c.item()), PlateStyle.count(game.player, c.item())));
        assertEquals(next, screen.getMenu().appearance());
        assertEquals(next, ((PlateBlockEntity) game.clientLevel.getBlockEntity(POS)).appearance());
        assertEquals(List.of(SoundEvents.UI_STONECUTTER_TAKE_RESULT), game.serverLevel.sounds);
        // With the draft equal to the applied appearance, Apply is disabled, and choosing another
        // symbol enables it again.
        assertFalse(DesignerTestSupport.widget(screen, "Apply").active);
        DesignerTestSupport.click(screen, "Letter A Plate");
        assertTrue(DesignerTestSupport.widget(screen, "Apply").active);
    }

    @Test
    void refusedEditsChangeNothing() {
        open();
        PlateEditorMenu menu = (PlateEditorMenu) p.containerMenu;
        game.give(new ItemStack(Items.GOLD_INGOT));
        // In survival with a single gold ingot, each of these is refused: a gold frame on a stone
        // background, light 5, and a maroon tint.
        for (PlateAppearance a : List.of(new PlateAppearance(0, 3, 5, null, false),
                new PlateAppearance(0, 1, 1, null, false, 5), new PlateAppearance(0, 1, 1, PlateTint.MAROON, false))) {
            assertFalse(menu.applyVisuals(p, a));
        }
        assertEquals(PlateAppearance.DEFAULT, plate().appearance());
        game.setGameMode(GameType.CREATIVE);
        PlateAppearance gold = new PlateAppearance(0, 3, 5, null, false);
        // Creative accepts the same gold edit without taking the ingot.
        assertTrue(menu.applyVisuals(p, gold));
        assertEquals(1, PlateStyle.count(p, Items.GOLD_INGOT));

        // A failing use-block callback makes the server refuse the payload, show the denied
        // message, close the screen and return the player to the inventory menu.
        UseBlockCallback deny = (player, level, hand, hit) -> InteractionResult.FAIL;
        UseBlockCallback.EVENT.register(deny);
        ClientPlayNetworking.send(new PlateEditPayload(menu.containerId, new PlateAppearance(1, 3, 5, null, false)));
        game.tick();
        UseBlockCallback.EVENT.unregister(deny);
        assertEquals(gold, plate().appearance());
        assertEquals(Component.translatable("screen.sign_plates.denied").getString(), game.client.gui.overlayMessage.getString());
        assertNull(game.client.screen);
        assertSame(p.inventoryMenu, p.containerMenu);

        open();
        // Changing the plate behind the open menu makes the menu's edit fail, even in creative.
        plate().update(PlateAppearance.DEFAULT);
        assertFalse(((PlateEditorMenu) p.containerMenu).applyVisuals(p, gold));
        assertEquals(PlateAppearance.DEFAULT, plate().appearance());
    }
}
