// Stand-in for Minecraft's ModelState: how a model is rotated when baked.
package net.minecraft.client.renderer.block.dispatch;

import com.mojang.math.Transformation;

public interface ModelState {
	default Transformation transformation() { return Transformation.IDENTITY; }
}
