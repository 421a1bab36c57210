// Stand-in for Minecraft's TrackingItemStackRenderState: a render state that can name its model.
package net.minecraft.client.renderer.item;

import java.util.List;

public class TrackingItemStackRenderState extends ItemStackRenderState {
	public Object getModelIdentity() { return List.copyOf(modelIdentity); }
}
