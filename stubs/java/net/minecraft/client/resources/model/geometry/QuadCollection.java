// Stand-in for Minecraft's QuadCollection: a model's baked quads (all unculled here).
package net.minecraft.client.resources.model.geometry;

import java.util.List;
import net.minecraft.core.Direction;

public record QuadCollection(List<BakedQuad> getAll) {
	public List<BakedQuad> getQuads(Direction side) { return side == null ? getAll : List.of(); }
}
