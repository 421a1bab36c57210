// Stand-in for Fabric API's FabricBlockGetter: block entity render data by position.
package net.fabricmc.fabric.api.blockgetter.v2;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface FabricBlockGetter {
	BlockEntity getBlockEntity(BlockPos pos);

	default Object getBlockEntityRenderData(BlockPos pos) {
		return getBlockEntity(pos) instanceof RenderDataBlockEntity data ? data.getRenderData() : null;
	}
}
