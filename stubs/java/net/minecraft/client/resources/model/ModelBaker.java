// Stand-in for Minecraft's ModelBaker: resolved models by id.
package net.minecraft.client.resources.model;

import net.minecraft.resources.Identifier;

public interface ModelBaker {
	ResolvedModel getModel(Identifier id);
}
