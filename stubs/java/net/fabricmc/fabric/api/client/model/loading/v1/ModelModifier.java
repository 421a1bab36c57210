// Stand-in for Fabric API's ModelModifier: hooks that may replace baked models.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

public final class ModelModifier {
	@FunctionalInterface
	public interface AfterBakeBlock {
		BlockStateModel modifyModelAfterBake(BlockStateModel model, Context context);

		interface Context {
			BlockState state();
		}
	}

	private ModelModifier() {}
}
