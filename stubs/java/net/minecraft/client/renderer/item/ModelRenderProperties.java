// Stand-in for Minecraft's ModelRenderProperties: how an item model's layer is lit.
package net.minecraft.client.renderer.item;

import net.minecraft.client.resources.model.*;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.world.item.ItemDisplayContext;

public record ModelRenderProperties(boolean usesBlockLight) {
	/**
	 * Ignores the model in this stub; Minecraft reads its GUI light setting.
	 */
	public static ModelRenderProperties fromResolvedModel(ModelBaker baker, ResolvedModel model, TextureSlots slots) {
		return new ModelRenderProperties(true);
	}

	public void applyToLayer(ItemStackRenderState.LayerRenderState layer, ItemDisplayContext context) { layer.usesBlockLight = usesBlockLight; }
}
