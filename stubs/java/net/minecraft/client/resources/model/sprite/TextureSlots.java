// Stand-in for Minecraft's TextureSlots: a model's texture variables, resolved.
package net.minecraft.client.resources.model.sprite;

import java.util.Map;

public record TextureSlots(Map<String, Material> resolved) {
	public Material getMaterial(String name) { return resolved.get(name.startsWith("#") ? name.substring(1) : name); }
}
