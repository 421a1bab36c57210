// Stand-in for Minecraft's ResolvedModel: a model with its parents resolved, ready to bake.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.TextureSlots;

public interface ResolvedModel {
	TextureSlots getTopTextureSlots();

	QuadCollection bakeTopGeometry(TextureSlots slots, ModelBaker baker, ModelState state);
}
