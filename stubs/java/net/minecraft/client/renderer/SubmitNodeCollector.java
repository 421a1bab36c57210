// Stand-in for Minecraft's SubmitNodeCollector: takes what a renderer submits to draw.
package net.minecraft.client.renderer;

import java.util.List;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.resources.model.geometry.BakedQuad;

public interface SubmitNodeCollector {
	void submitItem(PoseStack pose, List<BakedQuad> quads, List<Integer> tintLayers, int light, int overlay);
}
