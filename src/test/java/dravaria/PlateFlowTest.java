/*
 * Follows one plate through its life. It is placed from a styled stack against a wall, opened in
 * the designer and ignored by a spectator. It is then broken by a player and by the level, and
 * each break drops a stack with the same appearance.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import dravaria.block.PlateBlock;
import dravaria.block.PlateBlockEntity;
import dravaria.client.PlateEditorScreen;
import standin.Game;

class PlateFlowTest {
    /**
     * Uses the main-hand item on pos as if clicking its west face at the block's centre.
     */
    static void use(Game game, BlockPos pos) {
        ServerPlayer p = game.serverPlayer;
        p.gameMode.useItemOn(p, game.serverLevel, p.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.WEST, pos, false));
    }

    @Test
    void placeOpenAndBreak() {
        Game game = Game.boot();
        PlateAppearance look = new PlateAppearance(3, 2, 5, PlateTint.RED, true, 12);
        ItemStack stack = PlateStyle.stack(look);
        game.serverPlayer.getInventory().setItem(0, stack);
        BlockPos wall = new BlockPos(2, 1, 0), pos = new BlockPos(1, 1, 0);
        game.serverLevel.setBlock(wall, Blocks.STONE.defaultBlockState(), 3);
        // Clicking the west face of the stone at x 2 puts the plate at x 1, on the wall and facing
        // west.
        use(game, wall);
        BlockState state = game.serverLevel.getBlockState(pos);
        assertEquals(AttachFace.WALL, state.getValue(PlateBlock.FACE));
        assertEquals(Direction.WEST, state.getValue(PlateBlock.FACING));
        assertTrue(state.getValue(PlateBlock.GLOW));
        assertEquals(12, game.serverLevel.getLightEmission(pos));
        assertEquals(look, ((PlateBlockEntity) game.serverLevel.getBlockEntity(pos)).appearance());
        assertTrue(stack.isEmpty());

        use(game, pos);
        assertEquals(look, ((PlateEditorScreen) game.client.screen).getMenu().appearance());
        game.client.screen.onClose();
        game.setGameMode(GameType.SPECTATOR);
        // A spectator's use must not open the designer.
        use(game, pos);
        game.setGameMode(GameType.SURVIVAL);
        assertNull(game.client.screen);

        int drops = game.serverLevel.drops.size();
        assertTrue(game.serverPlayer.gameMode.destroyBlock(pos));
        // A survival break adds exactly one drop.
        assertEquals(drops + 1, game.serverLevel.drops.size());
        assertEquals(look, PlateStyle.appearance(game.serverLevel.drops.remove(drops)));
        // Losing its wall (or an explosion) breaks the plate without a player; it still drops.
        game.serverPlayer.getInventory().setItem(0, PlateStyle.stack(look));
        use(game, wall);
        // Breaking through the level, with no player, goes through getDrops and still yields the
        // styled plate.
        assertTrue(game.serverLevel.destroyBlock(pos, true));
        assertEquals(look, PlateStyle.appearance(game.serverLevel.drops.remove(drops)));
        // Symbols 3 and 4 must give different item names.
        assertNotEquals(PlateStyle.stack(look).getHoverName().getString(),
                PlateStyle.stack(new PlateAppearance(4, 1, 1, null, false)).getHoverName().getString());
        // Removes the wall so the level holds no leftover blocks.
        game.serverLevel.removeBlock(wall, false);
    }
}
