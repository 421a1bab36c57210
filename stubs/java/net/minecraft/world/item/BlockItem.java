// Stand-in for Minecraft's BlockItem: places its block where it is used.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	public Block getBlock() { return block; }

	@Override
	public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

	/** State for placement, setBlock, setPlacedBy, then the stack shrinks unless creative. */
	public InteractionResult place(BlockPlaceContext context) {
		if (!context.canPlace()) return InteractionResult.FAIL;
		BlockState state = block.getStateForPlacement(context);
		Level level = context.getLevel();
		if (state == null || !level.setBlock(context.getClickedPos(), state, 11)) return InteractionResult.FAIL;
		ItemStack stack = context.getItemInHand();
		Player player = context.getPlayer();
		block.setPlacedBy(level, context.getClickedPos(), state, player, stack);
		// Minecraft also plays the place sound and applies the stack's block entity data during
		// placement; this stub does neither.
		if (player == null || !player.getAbilities().instabuild) stack.shrink(1);
		return InteractionResult.SUCCESS;
	}
}
