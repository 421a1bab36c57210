// Stand-in for Fabric API's QuadEmitter: takes the quads a model emits.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;

public interface QuadEmitter {
	QuadEmitter fromBakedQuad(BakedQuad quad);

	QuadEmitter cullFace(Direction side);

	QuadEmitter emit();
}
