// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock: hangs on a floor, wall or ceiling.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public abstract class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
	public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;

	protected FaceAttachedHorizontalDirectionalBlock(Properties properties) { super(properties); }

	@Override
	protected abstract MapCodec<? extends FaceAttachedHorizontalDirectionalBlock> codec();

	/** Attached to the clicked face: floor and ceiling face the player's way, walls face out. */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		Direction direction = context.getClickedFace().getOpposite();
		return direction.getAxis() == Direction.Axis.Y
				? defaultBlockState().setValue(FACE, direction == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR)
						.setValue(FACING, context.getHorizontalDirection())
				: defaultBlockState().setValue(FACE, AttachFace.WALL).setValue(FACING, direction.getOpposite());
	}
}
