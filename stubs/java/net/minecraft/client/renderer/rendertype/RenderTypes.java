// Stand-in for Minecraft's RenderTypes: the render types this mod asks for.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
	public static RenderType entityCutoutCull(Identifier texture) { return new RenderType("entity_cutout_cull", texture); }

	private RenderTypes() {}
}
