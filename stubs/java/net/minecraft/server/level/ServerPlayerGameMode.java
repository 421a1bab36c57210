// Stand-in for Minecraft's ServerPlayerGameMode: a player's right-clicks and block breaking on the server.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	private final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

	/** UseBlockCallback listeners (a result other than PASS ends it), then the block, then the held item. */
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
		if (result != InteractionResult.PASS) return result;
		if (player.isSpectator()) return InteractionResult.PASS;
		if (hand == InteractionHand.MAIN_HAND) {
			result = level.getBlockState(hit.getBlockPos()).useWithoutItem(level, player, hit);
			if (result.consumesAction()) return result;
		}
		return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
	}

	/** playerWillDestroy, removal, then playerDestroy with the block entity unless creative. */
	public boolean destroyBlock(BlockPos pos) {
		Level level = player.level();
		BlockState state = level.getBlockState(pos);
		BlockEntity blockEntity = level.getBlockEntity(pos);
		Block block = state.getBlock();
		if (!player.mayBuild()) return false;
		state = block.playerWillDestroy(level, pos, state, player);
		boolean removed = level.removeBlock(pos, false);
		if (removed && !player.isCreative()) block.playerDestroy(level, player, pos, state, blockEntity, player.getMainHandItem().copy());
		return removed;
	}
}
