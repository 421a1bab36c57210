// Stand-in for Minecraft's ItemStackRenderState: the layers an item model filled in, ready to submit.
package net.minecraft.client.renderer.item;

import java.util.*;
import java.util.function.Supplier;
import org.joml.*;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.geometry.*;

public class ItemStackRenderState {
	public final List<LayerRenderState> layers = new ArrayList<>();
	protected final List<Object> modelIdentity = new ArrayList<>();
	private boolean animated;
	public boolean usesBlockLight = true;

	public void clear() {
		layers.clear();
		modelIdentity.clear();
		animated = false;
	}

	public void appendModelIdentityElement(Object element) { modelIdentity.add(element); }

	public LayerRenderState newLayer() {
		LayerRenderState layer = new LayerRenderState();
		layers.add(layer);
		return layer;
	}

	public void setAnimated() { animated = true; }

	public boolean isAnimated() { return animated; }

	public boolean usesBlockLight() { return usesBlockLight; }

	/**
	 * The outline argument is ignored in this stub, while Minecraft passes it on to each layer's
	 * submission.
	 */
	public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outline) {
		for (LayerRenderState layer : layers) {
			pose.pushPose();
			pose.last().mul(layer.localTransform);
			collector.submitItem(pose, layer.quads, layer.tintLayers, light, overlay);
			pose.popPose();
		}
	}

	public static class LayerRenderState {
		private final Matrix4f localTransform = new Matrix4f();
		private List<BakedQuad> quads = List.of();
		private final List<Integer> tintLayers = new ArrayList<>();
		private Supplier<Vector3fc[]> extents = () -> new Vector3fc[0];
		public boolean usesBlockLight = true;

		public void setLocalTransform(Matrix4fc transform) { localTransform.set(transform); }

		public void setQuads(ItemQuads quads) { this.quads = quads.quads(); }

		public List<BakedQuad> quads() { return quads; }

		public void setExtents(Supplier<Vector3fc[]> extents) { this.extents = extents; }

		public Vector3fc[] extents() { return extents.get(); }

		public List<Integer> tintLayers() { return tintLayers; }
	}
}
