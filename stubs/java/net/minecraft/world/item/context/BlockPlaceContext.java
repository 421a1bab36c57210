// Stand-in for Minecraft's BlockPlaceContext: placing a block next to the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
	public BlockPlaceContext(UseOnContext context) {
		super(context.getPlayer(), context.getHand(),
				new net.minecraft.world.phys.BlockHitResult(net.minecraft.world.phys.Vec3.atCenterOf(context.getClickedPos()),
						context.getClickedFace(), context.getClickedPos(), false));
	}

	/** The block next to the clicked one, on the clicked face. */
	@Override
	public BlockPos getClickedPos() { return super.getClickedPos().relative(getClickedFace()); }

	public boolean canPlace() { return getLevel().getBlockState(getClickedPos()).is(net.minecraft.world.level.block.Blocks.AIR); }
}
