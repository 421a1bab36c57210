// Stand-in for Fabric API's RenderDataBlockEntity: a block entity that hands data to its model.
package net.fabricmc.fabric.api.blockgetter.v2;

public interface RenderDataBlockEntity {
	Object getRenderData();
}
