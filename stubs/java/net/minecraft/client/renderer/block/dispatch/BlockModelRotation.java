// Stand-in for Minecraft's BlockModelRotation: the unrotated model state.
package net.minecraft.client.renderer.block.dispatch;

public final class BlockModelRotation implements ModelState {
	public static final BlockModelRotation IDENTITY = new BlockModelRotation();

	private BlockModelRotation() {}
}
