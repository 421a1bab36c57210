// Stand-in for Fabric API's FabricBlockStateModel: block models that emit quads with world context.
package net.fabricmc.fabric.api.client.renderer.v1.model;

import java.util.*;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface FabricBlockStateModel {
	default Object createGeometryKey(BlockAndTintGetter view, BlockPos pos, BlockState state, RandomSource random) { return null; }

	default void emitQuads(QuadEmitter emitter, BlockAndTintGetter view, BlockPos pos, BlockState state, RandomSource random, Predicate<Direction> cullTest) {
		List<BlockStateModelPart> parts = new ArrayList<>();
		((BlockStateModel) this).collectParts(random, parts);
		// Emits only unculled quads and ignores cullTest; Fabric's default also emits each face's
		// culled quads.
		for (BlockStateModelPart part : parts) for (var quad : part.getQuads(null)) emitter.fromBakedQuad(quad).cullFace(null).emit();
	}

	default int materialFlags(BlockAndTintGetter view, BlockPos pos, BlockState state, RandomSource random) { return 0; }
}
