// Stand-in for Minecraft's ItemQuads: an item layer's quads.
package net.minecraft.client.resources.model.geometry;

import java.util.List;

public record ItemQuads(List<BakedQuad> quads) {
	public static ItemQuads split(List<BakedQuad> quads) { return new ItemQuads(List.copyOf(quads)); }
}
