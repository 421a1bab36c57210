// Stand-in for Minecraft's BakedQuad: four corners, packed UVs, a face and its material.
package net.minecraft.client.resources.model.geometry;

import org.joml.Vector3fc;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public record BakedQuad(Vector3fc position0, Vector3fc position1, Vector3fc position2, Vector3fc position3,
		long packedUV0, long packedUV1, long packedUV2, long packedUV3, Direction direction, MaterialInfo materialInfo) {
	public Vector3fc position(int index) {
		return switch (index) {
			case 0 -> position0;
			case 1 -> position1;
			case 2 -> position2;
			default -> position3;
		};
	}

	public record MaterialInfo(TextureAtlasSprite sprite, ChunkSectionLayer layer, RenderType itemRenderType,
			RenderType itemGlintRenderType, RenderType itemGlintSpecialRenderType, int tintIndex,
			Direction shadeDirectionOverride, int lightEmission) {
		/** Bit 1: translucent; bit 2: animated (never, in the stand-in). */
		public int flags() { return layer == ChunkSectionLayer.TRANSLUCENT ? 1 : 0; }
	}
}
