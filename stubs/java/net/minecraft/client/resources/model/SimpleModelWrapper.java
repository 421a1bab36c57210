// Stand-in for Minecraft's SimpleModelWrapper: one baked model as a block state model part.
package net.minecraft.client.resources.model;

import java.util.List;
import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.client.resources.model.geometry.*;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

/**
 * Holds only quads in this stub, unlike Minecraft's, which also keeps an ambient occlusion flag
 * and a particle texture.
 */
public record SimpleModelWrapper(QuadCollection quads) implements BlockStateModelPart {
	public static BlockStateModelPart bake(ModelBaker baker, Identifier id, ModelState state) {
		ResolvedModel model = baker.getModel(id);
		return new SimpleModelWrapper(model.bakeTopGeometry(model.getTopTextureSlots(), baker, state));
	}

	@Override
	public List<BakedQuad> getQuads(Direction side) { return quads.getQuads(side); }

	@Override
	public int materialFlags() {
		int flags = 0;
		for (BakedQuad quad : quads.getAll()) flags |= quad.materialInfo().flags();
		return flags;
	}
}
