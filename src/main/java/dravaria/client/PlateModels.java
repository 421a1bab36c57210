/*
 * Wires plate rendering into the client. It registers the designer's preview renderer and adds the
 * plate item model type under sign_plates:plate to the item model type map reached through
 * ItemModelsAccessor. It also wraps the baked model of every PlateBlock state in a
 * PlateBlockModel, while other blocks keep their models unchanged.
 */
package dravaria.client;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.client.rendering.v1.PictureInPictureRendererRegistry;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;

import dravaria.block.PlateBlock;
import dravaria.mixin.ItemModelsAccessor;

public final class PlateModels {
    public static void init() {
        PictureInPictureRendererRegistry.register(context -> new PlatePreviewRenderer());
        ItemModelsAccessor.dravaria$types().put(
            PlateModelCache.id("plate"), PlateItemModel.Unbaked.CODEC
        );
        ModelLoadingPlugin.register(context -> context.modifyBlockModelAfterBake().register(
            (ModelModifier.AfterBakeBlock) (model, ctx) ->
                ctx.state().getBlock() instanceof PlateBlock
                    ? new PlateBlockModel(ctx.state(), model)
                    : model
        ));
    }
}
