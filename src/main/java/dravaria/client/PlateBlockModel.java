/*
 * Replaces the baked model of each PlateBlock state so its geometry comes from PlateModelCache.
 * The constructor turns the state's attach face and facing into an orientation index from 0 to 11.
 * For each position the appearance is read from the block entity's render data, and the layers it
 * selects are fetched in that orientation. collectParts and the plain materialFlags take no
 * position, so they use the DEFAULT appearance and the cache-wide flags; only the particle
 * material comes from the wrapped model.
 */
package dravaria.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.blockgetter.v2.FabricBlockGetter;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.client.renderer.v1.model.FabricBlockStateModel;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;

import dravaria.PlateAppearance;
import dravaria.block.PlateBlock;

public final class PlateBlockModel implements BlockStateModel, FabricBlockStateModel {
    /**
     * Being a record, two keys with equal appearance and orientation compare equal, so positions
     * that look the same can share geometry.
     */
    private record Key(PlateAppearance appearance, int orientation) {
    }

    private final BlockStateModel original;
    private final int orientation;

    public PlateBlockModel(final BlockState state, final BlockStateModel original) {
        this.original = original;
        final int face = switch (state.getValue(PlateBlock.FACE)) {
            case FLOOR -> 0;
            case WALL -> 1;
            case CEILING -> 2;
        };
        final int yaw = switch (state.getValue(PlateBlock.FACING)) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        // Wall facing south gives 1 * 4 + 2 = 6; NORTH and any other facing give yaw 0, and the
        // index matches the order in which PlateModelCache.bake builds its rotations.
        orientation = face * 4 + yaw;
    }

    public static PlateAppearance appearance(final BlockAndTintGetter view, final BlockPos pos) {
        // Reads what PlateBlockEntity.getRenderData returned; null or any other type gives
        // DEFAULT.
        final Object value = ((FabricBlockGetter) view).getBlockEntityRenderData(pos);
        return value instanceof PlateAppearance appearance ? appearance : PlateAppearance.DEFAULT;
    }

    @Override
    public void collectParts(final RandomSource random, final List<BlockStateModelPart> parts) {
        // This path has no position to look up, so it always shows the DEFAULT appearance.
        PlateModelCache.collect(PlateAppearance.DEFAULT, orientation, parts);
    }

    @Override
    public Material.Baked particleMaterial() {
        return original.particleMaterial();
    }

    @Override
    public int materialFlags() {
        return PlateModelCache.flags();
    }

    @Override
    public Object createGeometryKey(
        final BlockAndTintGetter view, final BlockPos pos, final BlockState state,
        final RandomSource random
    ) {
        return new Key(appearance(view, pos), orientation);
    }

    @Override
    public void emitQuads(
        final QuadEmitter emitter, final BlockAndTintGetter view, final BlockPos pos,
        final BlockState state, final RandomSource random, final Predicate<Direction> cullTest
    ) {
        final ArrayList<BlockStateModelPart> parts = new ArrayList<>();
        PlateModelCache.collect(appearance(view, pos), orientation, parts);
        for (final var part : parts) {
            for (final var quad : part.getQuads(null)) {
                // Quads with no side are always emitted, with no cull face.
                emitter.fromBakedQuad(quad).cullFace(null).emit();
            }
            for (final var side : Direction.values()) {
                // Sided quads are dropped when cullTest reports that side as hidden.
                if (cullTest.test(side)) continue;
                for (final var quad : part.getQuads(side)) {
                    emitter.fromBakedQuad(quad).cullFace(side).emit();
                }
            }
        }
    }

    @Override
    public int materialFlags(
        final BlockAndTintGetter view, final BlockPos pos, final BlockState state,
        final RandomSource random
    ) {
        // Every position reports the same cache-wide flags, which cover all baked layers.
        return materialFlags();
    }
}
